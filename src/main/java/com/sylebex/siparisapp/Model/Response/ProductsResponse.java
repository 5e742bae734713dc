package com.sylebex.siparisapp.Model.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sylebex.siparisapp.Model.ProductItem;

import java.util.List;

/**
 * Gson model for the list of products.
 */
public class ProductsResponse {
    @Expose
    @SerializedName("data")
    private List<ProductItem> data;

    /**
     * No args constructor for use in serialization
     *
     */
    public ProductsResponse() {
    }

    public List<ProductItem> getData() {
        return data;
    }

    public void setData(List<ProductItem> data) {
        this.data = data;
    }
}
