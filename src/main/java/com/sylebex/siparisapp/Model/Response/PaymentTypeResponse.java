package com.sylebex.siparisapp.Model.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sylebex.siparisapp.Model.PaymentTypeItem;

import java.util.List;

/**
 * Gson model for the list of payment types.
 */
public class PaymentTypeResponse {
    @Expose
    @SerializedName("data")
    private List<PaymentTypeItem> data;

    /**
     * No args constructor for use in serialization
     *
     */
    public PaymentTypeResponse() {
    }

    public List<PaymentTypeItem> getData() {
        return data;
    }

    public void setData(List<PaymentTypeItem> data) {
        this.data = data;
    }
}
