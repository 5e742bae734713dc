/*
 * Describes one combo group as Gson reads it: a label, a forced-group flag and the list of
 * ComboItem entries the group offers. Each value is kept exactly as parsed and handed out by plain
 * accessors.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one combo group of a product.
 */
public class ComboGroupsItem {
    @Expose
    @SerializedName("label")
    private String label;
    /**
     * Boolean rather than boolean, so a missing "is_forced_group" key leaves null, and testing it
     * directly in a condition would throw on unboxing.
     */
    @Expose
    @SerializedName("is_forced_group")
    private Boolean is_forced_group;
    /**
     * Holds whatever list Gson builds from "items"; it is null when the key is absent.
     */
    @Expose
    @SerializedName("items")
    private List<ComboItem> items;

    /**
     * No args constructor for use in serialization
     *
     */
    public ComboGroupsItem() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getIs_forced_group() {
        return is_forced_group;
    }

    public void setIs_forced_group(Boolean is_forced_group) {
        this.is_forced_group = is_forced_group;
    }

    public List<ComboItem> getItems() {
        return items;
    }

    public void setItems(List<ComboItem> items) {
        this.items = items;
    }
}
