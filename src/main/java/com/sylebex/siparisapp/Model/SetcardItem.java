/*
 * Carries setcard merchant and terminal ids as Integer, an order id as String, a Double total
 * price, a store key and a return URL, all bound to JSON keys for Gson. There is no logic of its
 * own: each field is read or replaced through its accessor pair.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetcardItem {
    @Expose
    @SerializedName("setcard_merchant_id")
    private Integer setcard_merchant_id;
    @Expose
    @SerializedName("setcard_terminal_id")
    private Integer setcard_terminal_id;
    /**
     * order_id is a String here, whereas OrdersItem keeps its id as an Integer, so matching the
     * two needs a conversion by the caller.
     */
    @Expose
    @SerializedName("order_id")
    private String order_id;
    @Expose
    @SerializedName("total_price")
    private Double total_price;
    /**
     * Holds the string exactly as the JSON delivers it; nothing here checks or transforms it.
     */
    @Expose
    @SerializedName("store_key")
    private String store_key;
    @Expose
    @SerializedName("return_url")
    private String return_url;

    public Integer getSetcard_merchant_id() {
        return setcard_merchant_id;
    }

    public void setSetcard_merchant_id(Integer setcard_merchant_id) {
        this.setcard_merchant_id = setcard_merchant_id;
    }

    public Integer getSetcard_terminal_id() {
        return setcard_terminal_id;
    }

    public void setSetcard_terminal_id(Integer setcard_terminal_id) {
        this.setcard_terminal_id = setcard_terminal_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public Double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(Double total_price) {
        this.total_price = total_price;
    }

    public String getStore_key() {
        return store_key;
    }

    public void setStore_key(String store_key) {
        this.store_key = store_key;
    }

    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }
}
