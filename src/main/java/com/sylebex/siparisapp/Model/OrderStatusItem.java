package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the status of an order.
 */
public class OrderStatusItem {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * No args constructor for use in serialization
     *
     */
    public OrderStatusItem() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
