/*
 * Linear search that returns the first element for which predicate.contains is true; an empty
 * collection or no match gives null.
 */
package com.sylebex.siparisapp.Helpers;

import java.util.Collection;

public class CollectionUtil {
    public static <T> T find(Collection<T> collection, Predicate<T> predicate) {
        T result = null;
        for (T element : collection) {
            if (predicate.contains(element)) {
                result = element;
                break;
            }
        }
        return result;
    }
}
