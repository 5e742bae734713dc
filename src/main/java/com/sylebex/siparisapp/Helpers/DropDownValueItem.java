/*
 * One drop-down choice; all five fields are nullable and start null.
 */
package com.sylebex.siparisapp.Helpers;

public class DropDownValueItem {
    public String title = null;
    public Double price = null;
    public Integer id = null;
    public Boolean is_default = null;
    public Integer default_quantity = null;
}
