/*
 * The four kinds a DropDownItem can have; count is its default.
 */
package com.sylebex.siparisapp.Helpers;

public enum DropDownType {
    count, combo, options, gram
}
