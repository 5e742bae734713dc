/*
 * Holds one product category as Gson reads it: each private field is filled from the JSON key
 * named in its @SerializedName, and the getters and setters only store and return those values
 * with no checks.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one product category.
 */
public class CategoryItem {
    /**
     * A boxed Integer, so an answer without an "id" key leaves it null, and unboxing it without a
     * check would throw.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;

    /**
     * No args constructor for use in serialization
     *
     */
    public CategoryItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
