package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Adapter.CartAdapter;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.Helper;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.CartItem;
import com.sylebex.siparisapp.Model.CartProductItem;
import com.sylebex.siparisapp.Model.Response.CartResponse;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;
import com.sylebex.siparisapp.Service.FormData;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart tab, hosted in MainActivity's content_frame. It loads the cart, lets each line grow or
 * shrink by one, shows the totals and the server's cart messages, and goes on to checkout. Every
 * cart answer replaces CacheDatas.cartResponse and the tab badge.
 */
public class CartFragment extends BaseBottomSheetFragment {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.cart_totalsLayout) LinearLayout totalsLayout;
    @BindView(R.id.cart_totalTxt) TextView totalTxt;
    @BindView(R.id.cart_feeTxt) TextView feeTxt;
    @BindView(R.id.cart_feeLimitTxt) TextView feeLimitTxt;
    @BindView(R.id.cart_messagesTxt) TextView messagesTxt;

    public CartAdapter cartAdapter;
    List<CartProductItem> products = new ArrayList<>();

    public CartFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_cart, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cartAdapter = new CartAdapter(context, products);
        cartAdapter.setClickListener(new CartAdapter.ItemClickListener() {
            @Override
            public void onPlusButtonClick(int position) {
                makePlusRequest(products.get(position));
            }

            @Override
            public void onMinusButtonClick(int position) {
                makeMinusRequest(products.get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(cartAdapter);

        makeCartRequest();
    }

    /**
     * Every cart call answers with the whole cart, so one listener serves all three.
     */
    final Response.Listener cartListener = new Response.Listener() {
        @Override
        public void onResponse(Object response) {
            Log.w("getCart", response.toString());
            try {
                CacheDatas.cartResponse = gson.fromJson(response.toString(), CartResponse.class);
                app.getMainActivity().setBadge(CacheDatas.cartResponse.getProducts().size());
                setupCart(CacheDatas.cartResponse);
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("getCart", e.getMessage());
            }
        }
    };

    final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error.getMessage() != null) {
                Log.w("getCart", error.getMessage());
            }
        }
    };

    final ApiRequest.apiStatus statusListener = new ApiRequest.apiStatus() {
        @Override
        public void onStatus(int statusCode, String body) {}
    };

    void makeCartRequest() {
        ApiRequest.getInstance().fetch(true, Request.Method.GET, api.mob_cart, null, context, cartListener, errorListener, statusListener);
    }

    /**
     * One more of the line: the same body as adding the product again.
     */
    void makePlusRequest(CartProductItem item) {
        ApiRequest.getInstance().fetch(true, Request.Method.POST, api.mob_cart, FormData.CartProductPlus(item), context, cartListener, errorListener, statusListener);
    }

    /**
     * One less of the line. It is a PATCH because the body must be sent; a line reaching 0 goes.
     */
    void makeMinusRequest(CartProductItem item) {
        ApiRequest.getInstance().fetch(true, Request.Method.PATCH, api.mob_cart, FormData.RemoveCartItem(item.getId(), 1), context, cartListener, errorListener, statusListener);
    }

    /**
     * An empty cart shows the empty view and hides the totals and the checkout button.
     */
    void setupCart(CartResponse cartResponse) {
        products = cartResponse.getProducts();
        cartAdapter.addAll(products);

        if (products.isEmpty()) {
            totalsLayout.setVisibility(View.GONE);
            showEmptyView("Sepetinizde ürün bulunmamaktadır.", "");
            return;
        }

        hideEmptyView();
        totalsLayout.setVisibility(View.VISIBLE);

        CartItem cart = cartResponse.getCart();
        // total_price already holds the delivery fee, so it is shown as the total, after the fee.
        feeTxt.setText(Helper.toPrice(cart.getFee(), "TL"));
        feeLimitTxt.setText(Helper.toPrice(cart.getFee_limit(), "TL"));
        totalTxt.setText(Helper.toPrice(cart.getTotal_price(), "TL"));

        if (cart.getCart_messages() != null && !cart.getCart_messages().isEmpty()) {
            messagesTxt.setText(TextUtils.join("\n", cart.getCart_messages()));
            messagesTxt.setVisibility(View.VISIBLE);
        } else {
            messagesTxt.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.cart_checkoutButton)
    void checkoutButtonClick() {
        NavigationHelper.shared.OrderDetail((MainActivity) requireActivity());
    }
}
