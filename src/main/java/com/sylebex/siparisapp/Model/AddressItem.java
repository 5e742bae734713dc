/*
 * Holds one address record read from or written to JSON with Gson. Each field is bound to its JSON
 * key by @SerializedName and is reached through a plain getter and setter pair. The four location
 * parts province, district, neigh and street are Integer values. The finer parts such as
 * apartment, door number, floor and room stay String, so text like "3A" fits there but not in the
 * numeric fields. Every field is a boxed or reference type, so a key missing from the JSON leaves
 * its field null rather than zero or false.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressItem {

    /**
     * The explicit null is the same as Java's default for an object field, so a new AddressItem
     * and one parsed from JSON without "id" both report null here.
     */
    @Expose
    @SerializedName("id")
    private Integer id = null;
    /**
     * As with the other Integer fields, a JSON value that is not a whole number makes Gson fail
     * the whole parse instead of rounding it.
     */
    @Expose
    @SerializedName("active")
    private Integer active;
    @Expose
    @SerializedName("province")
    private Integer province;
    @Expose
    @SerializedName("district")
    private Integer district;
    @Expose
    @SerializedName("neigh")
    private Integer neigh;
    @Expose
    @SerializedName("street")
    private Integer street;
    @Expose
    @SerializedName("apartment")
    private String apartment;
    @Expose
    @SerializedName("door_no")
    private String door_no;
    @Expose
    @SerializedName("floor")
    private String floor;
    @Expose
    @SerializedName("room")
    private String room;
    @Expose
    @SerializedName("directions")
    private String directions;
    @Expose
    @SerializedName("new_full_address")
    private String new_full_address;
    @Expose
    @SerializedName("full_address2")
    private String full_address2;
    @Expose
    @SerializedName("address_type2")
    private String address_type2;
    @Expose
    @SerializedName("BMP")
    private String BMP;
    @Expose
    @SerializedName("BDP")
    private String BDP;
    /**
     * Exposed with default settings, loading is both read from and written to JSON like the
     * address fields, so a value set here goes out with the object whenever Gson serializes it.
     */
    @Expose
    @SerializedName("loading")
    private Boolean loading;

    /**
     * No args constructor for use in serialization
     *
     */
    public AddressItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getDistrict() {
        return district;
    }

    public void setDistrict(Integer district) {
        this.district = district;
    }

    public Integer getNeigh() {
        return neigh;
    }

    public void setNeigh(Integer neigh) {
        this.neigh = neigh;
    }

    public Integer getStreet() {
        return street;
    }

    public void setStreet(Integer street) {
        this.street = street;
    }

    public String getApartment() {
        return apartment;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public String getDoor_no() {
        return door_no;
    }

    public void setDoor_no(String door_no) {
        this.door_no = door_no;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getDirections() {
        return directions;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public String getNew_full_address() {
        return new_full_address;
    }

    public void setNew_full_address(String new_full_address) {
        this.new_full_address = new_full_address;
    }

    public String getFull_address2() {
        return full_address2;
    }

    public void setFull_address2(String full_address2) {
        this.full_address2 = full_address2;
    }

    public String getAddress_type2() {
        return address_type2;
    }

    public void setAddress_type2(String address_type2) {
        this.address_type2 = address_type2;
    }

    /**
     * Returns the boxed value, which is null until it is set or parsed; unboxing it in a condition
     * such as if (item.getLoading()) then throws NullPointerException.
     */
    public Boolean getLoading() {
        return loading;
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
    }

    public String getBMP() {
        return BMP;
    }

    public void setBMP(String bmp) {
        this.BMP = bmp;
    }

    public String getBDP() {
        return BDP;
    }

    public void setBDP(String bdp) {
        this.BDP = bdp;
    }
}
