/*
 * Represents one order as Gson reads it from JSON, with scalar fields for id, completion date,
 * prices, payment type and address alongside nested data. The products array becomes a list of
 * CartProductItem objects and order_status becomes one OrderStatusItem; Gson builds both through
 * the annotations on those types. Every field is a boxed or reference type, so absent keys come
 * through as null.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdersItem {
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Stored as the JSON string, without conversion to a date type.
     */
    @Expose
    @SerializedName("complete_date")
    private String complete_date;

    @Expose
    @SerializedName("total_price")
    private Double total_price;

    @Expose
    @SerializedName("delivery_price")
    private Double delivery_price;

    @Expose
    @SerializedName("payment_type")
    private String payment_type;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * This flag and detailed are null when their key is missing, so unboxing either one directly
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("reorder_available")
    private Boolean reorder_available;

    /**
     * Gson builds this list from a JSON array; a missing key leaves null rather than an empty
     * list.
     */
    @Expose
    @SerializedName("products")
    private List<CartProductItem> products;

    @Expose
    @SerializedName("order_status")
    private OrderStatusItem order_status;

    /**
     * Exposed like the other fields, so a value set here is also written out when Gson serializes
     * the order.
     */
    @Expose
    @SerializedName("detailed")
    private Boolean detailed;

    /**
     * No args constructor for use in serialization
     *
     */
    public OrdersItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getComplete_date() {
        return complete_date;
    }

    public void setComplete_date(String complete_date) {
        this.complete_date = complete_date;
    }

    public Double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(Double total_price) {
        this.total_price = total_price;
    }

    public Double getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(Double delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean getReorder_available() {
        return reorder_available;
    }

    public void setReorder_available(Boolean reorder_available) {
        this.reorder_available = reorder_available;
    }

    public List<CartProductItem> getProducts() {
        return products;
    }

    public void setProducts(List<CartProductItem> products) {
        this.products = products;
    }

    public OrderStatusItem getOrder_status() {
        return order_status;
    }

    public void setOrder_status(OrderStatusItem order_status) {
        this.order_status = order_status;
    }

    public Boolean getDetailed() {
        return detailed;
    }

    public void setDetailed(Boolean detailed) {
        this.detailed = detailed;
    }

}
