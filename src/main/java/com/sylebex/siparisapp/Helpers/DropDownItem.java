/*
 * Mutable drop-down data: type defaults to count, value starts null, values starts as an empty
 * list, and required starts false.
 */
package com.sylebex.siparisapp.Helpers;

import java.util.ArrayList;
import java.util.List;

public class DropDownItem {
    public DropDownType type = DropDownType.count;
    public String title = "";
    public DropDownValueItem value = null;
    public List<DropDownValueItem> values = new ArrayList<>();
    public Boolean required = false;
}
