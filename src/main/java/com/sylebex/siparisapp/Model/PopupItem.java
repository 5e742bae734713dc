/*
 * Holds one popup as Gson reads it: an image or video, an optional link, a show-once flag, and the
 * category and product ids it can point to. Every field is a nullable reference type, so an absent
 * key leaves null, and the accessors return it unchanged.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one popup.
 */
public class PopupItem {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("link")
    private String link;
    /**
     * May be null when the key is missing. Treat null apart from false instead of unboxing it
     * directly.
     */
    @Expose
    @SerializedName("is_visible_once")
    private Boolean is_visible_once;
    /**
     * category_id and product_id are boxed Integers, so a popup that points at neither can carry
     * null in both.
     */
    @Expose
    @SerializedName("category_id")
    private Integer category_id;
    @Expose
    @SerializedName("product_id")
    private Integer product_id;

    /**
     * No args constructor for use in serialization
     *
     */
    public PopupItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Boolean getIs_visible_once() {
        return is_visible_once;
    }

    public void setIs_visible_once(Boolean is_visible_once) {
        this.is_visible_once = is_visible_once;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }
}
