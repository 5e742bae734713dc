package com.sylebex.siparisapp.Helpers;

/**
 * Generic single-method test reporting whether an element matches, usable as a lambda.
 */
public interface Predicate<T> {
    boolean contains(T element);
}
