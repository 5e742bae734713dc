/*
 * Holds the two values of a GSM verification response, a hash string and a dead_at string, mapped
 * from their JSON keys by Gson.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GsmValidateItem {

    @Expose
    @SerializedName("gsm_verification_hash")
    private String gsm_verification_hash;
    /**
     * Kept as the raw string from JSON with no date parsing here, so any time comparison needs the
     * caller to parse it.
     */
    @Expose
    @SerializedName("dead_at")
    private String dead_at;

    /**
     * No args constructor for use in serialization
     *
     */
    public GsmValidateItem() {
    }

    public String getDead_at() {
        return dead_at;
    }

    public void setDead_at(String dead_at) {
        this.dead_at = dead_at;
    }

    public String getGsm_verification_hash() {
        return gsm_verification_hash;
    }

    public void setGsm_verification_hash(String gsm_verification_hash) {
        this.gsm_verification_hash = gsm_verification_hash;
    }
}
