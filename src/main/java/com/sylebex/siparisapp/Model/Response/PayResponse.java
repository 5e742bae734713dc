/*
 * Carries the answer to a payment call as Gson parses it: a status and message, an action string,
 * an html body, and two nested objects, GsmValidateItem and SetcardItem, which Gson fills from
 * their own JSON objects. The class holds no logic: callers read whichever parts the answer holds,
 * and any absent key stays null.
 */
package com.sylebex.siparisapp.Model.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sylebex.siparisapp.Model.GsmValidateItem;
import com.sylebex.siparisapp.Model.SetcardItem;

/**
 * Gson model for the answer to a payment.
 */
public class PayResponse {
    /**
     * The action is free text from the answer; nothing here limits it to known values.
     */
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Kept as the raw string from the JSON, with no decoding applied.
     */
    @Expose
    @SerializedName("html")
    private String html;
    @Expose
    @SerializedName("gsm_validation_data")
    private GsmValidateItem gsm_validation_data;
    /**
     * The JSON key is "data" but the type is SetcardItem, so Gson fills that class's fields from
     * the nested object.
     */
    @Expose
    @SerializedName("data")
    private SetcardItem data;

    /**
     * No args constructor for use in serialization
     *
     */
    public PayResponse() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public GsmValidateItem getGsm_validation_data() {
        return gsm_validation_data;
    }

    public void setGsm_validation_data(GsmValidateItem gsm_validation_data) {
        this.gsm_validation_data = gsm_validation_data;
    }

    public SetcardItem getData() {
        return data;
    }

    public void setData(SetcardItem data) {
        this.data = data;
    }
}
