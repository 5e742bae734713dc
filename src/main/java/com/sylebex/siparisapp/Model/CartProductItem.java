/*
 * Gson fills one cart or order line from JSON, matching each key through @SerializedName, and
 * @Expose keeps every field in play when Gson is set to skip fields without it. All fields are
 * boxed or reference types, so a missing key leaves null. Unboxing getNumber, getGram,
 * getOption_id or getTotal_price into a primitive then throws NullPointerException.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one cart or order line.
 */
public class CartProductItem {
    /**
     * id and product_id come from two separate keys, and neither is derived from the other here.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("product_id")
    private Integer product_id;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Gson reads number and gram straight from JSON; no check here ties the two together or
     * enforces a range.
     */
    @Expose
    @SerializedName("number")
    private Integer number;
    @Expose
    @SerializedName("gram")
    private Integer gram;
    @Expose
    @SerializedName("option_id")
    private Integer option_id;
    /**
     * combo_items is null when the key is absent but an empty list when the JSON holds [], so
     * callers must check for both.
     */
    @Expose
    @SerializedName("combo_items")
    private List<CartProductsComboItems> combo_items;
    /**
     * Double, so adding up line totals needs a null check on each item before unboxing.
     */
    @Expose
    @SerializedName("total_price")
    private Double total_price;

    /**
     * No args constructor for use in serialization
     *
     */
    public CartProductItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getGram() {
        return gram;
    }

    public void setGram(Integer gram) {
        this.gram = gram;
    }

    public Integer getOption_id() {
        return option_id;
    }

    public void setOption_id(Integer option_id) {
        this.option_id = option_id;
    }

    public List<CartProductsComboItems> getCombo_items() {
        return combo_items;
    }

    public void setCombo_items(List<CartProductsComboItems> combo_items) {
        this.combo_items = combo_items;
    }

    /**
     * Returns the price from the server as-is; nothing here recomputes it from number, gram or
     * combo_items.
     */
    public Double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(Double total_price) {
        this.total_price = total_price;
    }
}
