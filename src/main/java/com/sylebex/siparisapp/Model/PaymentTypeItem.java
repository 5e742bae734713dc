/*
 * Holds one payment type as Gson reads it, pairing a numeric id with a name, a value and an is_key
 * entry. The class only stores and returns these values.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one payment type.
 */
public class PaymentTypeItem {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("type_name")
    private String type_name;
    @Expose
    @SerializedName("type_value")
    private String type_value;
    /**
     * Declared as String, so Gson hands the value over as text. A caller must compare it as a
     * string rather than test it as a flag.
     */
    @Expose
    @SerializedName("is_key")
    private String is_key;

    /**
     * No args constructor for use in serialization
     *
     */
    public PaymentTypeItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_value() {
        return type_value;
    }

    public void setType_value(String type_value) {
        this.type_value = type_value;
    }

    public String getIs_key() {
        return is_key;
    }

    public void setIs_key(String is_key) {
        this.is_key = is_key;
    }
}
