/*
 * Gson maps one branch object from JSON onto these fields, using @SerializedName for the key of
 * each field and @Expose to keep each field included when a Gson instance skips fields without
 * that mark. Every field is a boxed or reference type, so a key missing from the JSON leaves it
 * null instead of zero. SubeDetayFragment reads the title, address, phone and working-hours
 * getters straight into its text views.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one branch.
 */
public class BranchItem {
    /**
     * Integer rather than int, so callers that unbox getId() must handle a missing id.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("working_hours")
    private String working_hours;
    /**
     * Coordinates are kept as text exactly as the JSON gives them, so numeric use needs parsing
     * first.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;

    /**
     * No args constructor for use in serialization
     *
     */
    public BranchItem() {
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns null when the JSON had no working_hours key.
     */
    public String getWorking_hours() {
        return working_hours;
    }

    public void setWorking_hours(String working_hours) {
        this.working_hours = working_hours;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
