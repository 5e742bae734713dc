/*
 * Holds one user record as Gson reads it, and the same class also takes the fields of the login,
 * register and profile answers. Besides the user's id, name, email, telephone and token, it has
 * room for the status, message, action and gsm_validation_data that an answer can carry. Every
 * field is a nullable reference, so any key an answer omits stays null, and the accessors only
 * store and return values.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the signed-in user and for the login, register and profile answers.
 */
public class UserItem {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name_surname")
    private String name_surname;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("telephone")
    private String telephone;
    /**
     * The token is held exactly as received; nothing in this class alters or checks it.
     */
    @Expose
    @SerializedName("token")
    private String token;
    /**
     * Null when the key is absent, which is distinct from false, so unboxing it needs a null check
     * first.
     */
    @Expose
    @SerializedName("is_temporary")
    private Boolean is_temporary;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * status, message and action share this object with the user fields, so one parse yields both
     * the answer's outcome and the user data.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("action")
    private String action;
    /**
     * Gson builds a GsmValidateItem from the nested "gsm_validation_data" object, or leaves null
     * when the key is missing.
     */
    @Expose
    @SerializedName("gsm_validation_data")
    private GsmValidateItem gsm_validation_data;

    /**
     * No args constructor for use in serialization
     *
     */
    public UserItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName_surname() {
        return name_surname;
    }

    public void setName_surname(String name_surname) {
        this.name_surname = name_surname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Boolean getIs_temporary() {
        return is_temporary;
    }

    public void setIs_temporary(Boolean is_temporary) {
        this.is_temporary = is_temporary;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public GsmValidateItem getGsm_validation_data() {
        return gsm_validation_data;
    }

    public void setGsm_validation_data(GsmValidateItem gsm_validation_data) {
        this.gsm_validation_data = gsm_validation_data;
    }
}
