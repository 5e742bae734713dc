/*
 * Holds one choice inside a combo group as Gson reads it. The fields keep the JSON values
 * unchanged and the accessors add no defaults, so every field can be null when its key is absent.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one item of a combo group.
 */
public class ComboItem {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("label")
    private String label;
    /**
     * A Double read straight from JSON, so fractional prices keep binary floating-point rounding;
     * for example, adding 0.1 and 0.2 gives 0.30000000000000004, not 0.3.
     */
    @Expose
    @SerializedName("extra_price")
    private Double extra_price;
    /**
     * is_default and default_quantity are boxed, so null means the key was missing, which is not
     * the same as false or 0.
     */
    @Expose
    @SerializedName("is_default")
    private Boolean is_default;
    @Expose
    @SerializedName("default_quantity")
    private Integer default_quantity;

    /**
     * No args constructor for use in serialization
     *
     */
    public ComboItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getExtra_price() {
        return extra_price;
    }

    public void setExtra_price(Double extra_price) {
        this.extra_price = extra_price;
    }

    public Boolean getIs_default() {
        return is_default;
    }

    public void setIs_default(Boolean is_default) {
        this.is_default = is_default;
    }

    public Integer getDefault_quantity() {
        return default_quantity;
    }

    public void setDefault_quantity(Integer default_quantity) {
        this.default_quantity = default_quantity;
    }
}
