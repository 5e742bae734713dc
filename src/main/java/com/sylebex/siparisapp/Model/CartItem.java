/*
 * Carries cart totals parsed by Gson from JSON: total_price, fee and fee_limit as Double values
 * plus a list of message strings, each read and replaced through plain accessors.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartItem {
    @Expose
    @SerializedName("total_price")
    private Double total_price;
    @Expose
    @SerializedName("fee")
    private Double fee;
    @Expose
    @SerializedName("fee_limit")
    private Double fee_limit;
    /**
     * Gson fills this from a JSON array of strings; when the key is absent the list stays null,
     * not empty, so callers that iterate it must check for null first.
     */
    @Expose
    @SerializedName("cart_messages")
    private List<String> cart_messages;

    /**
     * No args constructor for use in serialization
     *
     */
    public CartItem() {
    }

    public Double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(Double total_price) {
        this.total_price = total_price;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public Double getFee_limit() {
        return fee_limit;
    }

    public void setFee_limit(Double fee_limit) {
        this.fee_limit = fee_limit;
    }

    public List<String> getCart_messages() {
        return cart_messages;
    }

    public void setCart_messages(List<String> cart_messages) {
        this.cart_messages = cart_messages;
    }
}
