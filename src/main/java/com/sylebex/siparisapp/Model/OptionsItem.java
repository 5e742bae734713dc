/*
 * Holds one product option as parsed by Gson: its id, title, price and image. Each value is mapped
 * from the JSON key named above its field and exposed through plain getters and setters.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one product option.
 */
public class OptionsItem {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("fiyat")
    private Double fiyat;
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * No args constructor for use in serialization
     *
     */
    public OptionsItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getFiyat() {
        return fiyat;
    }

    public void setFiyat(Double fiyat) {
        this.fiyat = fiyat;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
