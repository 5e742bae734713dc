/*
 * Lists the user's past orders in a bottom sheet. When the view is created, it sets up a
 * single-column RecyclerView over the orders list and fetches the orders with a GET, replacing the
 * list with the parsed array and showing or hiding an empty-state message. Tapping a row opens a
 * detail view for that order; its reorder button posts a reorder request and shows the server's
 * message in a dialog. The adapter's click handler and the fetch callback share the orders field,
 * so taps always index into the most recently assigned list.
 */
package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Adapter.OrdersAdapter;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.ProductDetailView;
import com.sylebex.siparisapp.Model.OrdersItem;
import com.sylebex.siparisapp.Model.Response.BaseResponse;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;
import com.sylebex.siparisapp.Service.FormData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrdersFragment extends BaseBottomSheetFragment {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.titleTxt) TextView titleTxt;
    @BindView(R.id.closeButton) ImageView closeButton;

    public OrdersAdapter ordersAdapter;
    /**
     * Starts empty and is replaced, not filled, by makeOrdersRequest. The click handler reads this
     * field, so its positions must match the adapter's rows.
     */
    List<OrdersItem> orders = new ArrayList<>();

    public static OrdersFragment newInstance() {
        return new OrdersFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Stored in the base class's view field as well as returned.
        view = inflater.inflate(R.layout.fragment_orders, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ordersAdapter = new OrdersAdapter(context, orders);
        ordersAdapter.setClickListener(new OrdersAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // orders.get(position) is evaluated when the row is tapped and again when reorder
                // is pressed, each time against the current list.
                ProductDetailView.show(context, orders.get(position), new ProductDetailView.ProductDetailDelegate() {
                    @Override
                    public void onReorderButtonPressed() {
                        makeReOrderRequest(orders.get(position));
                    }
                });
            }
        });
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(context,1));
        recyclerView.setAdapter(ordersAdapter);
        // A fixed size and a 20-view cache favour scrolling speed over memory. The fixed-size hint
        // assumes adapter changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Runs after the adapter is attached, so the response always has an adapter to add into.
        makeOrdersRequest();
    }

    void makeReOrderRequest(OrdersItem ordersItem) {
        // Sends only the order id. The error and status callbacks are empty, so the user sees a
        // dialog only when a response parses.
        ApiRequest.getInstance().fetch(false, Request.Method.POST, api.mob_reorder, FormData.ReOrder(ordersItem.getId()), context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("makeReOrderRequest", response.toString());
                try {
                    BaseResponse baseResponse = gson.fromJson(response.toString(), BaseResponse.class);
                    // The status flag chooses between the success and failure titles; both dialogs
                    // show the server's message.
                    if (baseResponse.getStatus()) {
                        AlertView.showDialog(context, "İşlem Başarılı", baseResponse.getMessage(), new AlertView.AlertViewDelegate() {
                            // The success dialog's done callback does nothing, so closing it
                            // leaves the list unchanged.
                            @Override
                            public void onDoneButtonPressed() {

                            }
                        });
                    }
                    else {
                        AlertView.showDialog(context, "İşlem Başarısız", baseResponse.getMessage(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getProfile", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String errorMessage) {

            }

        });
    }

    void makeOrdersRequest() {
        // A GET with no form data. The body is parsed as a JSON array of orders.
        ApiRequest.getInstance().fetch(false, Request.Method.GET, api.mob_orders, null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getOrders", response.toString());
                try {
                    OrdersItem[] objects = gson.fromJson(response.toString(), OrdersItem[].class);
                    // Arrays.asList wraps the parsed array in a fixed-size list. It replaces the
                    // field the click handler reads and is also handed to the adapter.
                    orders = Arrays.asList(objects);
                    ordersAdapter.addAll(orders);

                    // An empty array, for example [] from the server, shows the empty-state
                    // message instead of rows.
                    if (orders.isEmpty()) {
                        showEmptyView("Henüz siparişiniz bulunmamaktadır.", "");
                    }
                    else {
                        hideEmptyView();
                    }

                } catch (Exception e) {
                    // A failure in fromJson lands here with the list unchanged.
                    e.printStackTrace();
                    Log.v("getOrders", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors are only logged; the sheet stays as it was, with no message to the
                // user.
                if (error.getMessage() != null) {
                    Log.w("getOrders", error.getMessage());
                }
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String errorMessage) {

            }

        });
    }

    @OnClick(R.id.closeButton)
    void onCloseButtonPressed() { dismiss(); }

}
