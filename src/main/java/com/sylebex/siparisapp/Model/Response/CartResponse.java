package com.sylebex.siparisapp.Model.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sylebex.siparisapp.Model.CartItem;
import com.sylebex.siparisapp.Model.CartProductItem;

import java.util.List;

/**
 * Gson model for the cart: its lines and its totals.
 */
public class CartResponse {
    @Expose
    @SerializedName("products")
    private List<CartProductItem> products;
    @Expose
    @SerializedName("cart")
    private CartItem cart;

    /**
     * No args constructor for use in serialization
     *
     */
    public CartResponse() {
    }

    public List<CartProductItem> getProducts() {
        return products;
    }

    public void setProducts(List<CartProductItem> products) {
        this.products = products;
    }

    public CartItem getCart() {
        return cart;
    }

    public void setCart(CartItem cart) {
        this.cart = cart;
    }
}
