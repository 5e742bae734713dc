/*
 * Three menu entries, each holding a fragment class name that getFragment returns.
 */
package com.sylebex.siparisapp.Helpers;

public enum MenuItem {
    HomePage("HomePageFragment"), Cart("CartFragment"), Profile("ProfileFragment");

    private String fragment;

    MenuItem(String fragment) {
        this.fragment = fragment;
    }

    public String getFragment() {
        return fragment;
    }
}
