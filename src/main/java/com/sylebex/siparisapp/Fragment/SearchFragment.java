/*
 * Lets the user search the full product list in a bottom sheet. All products are fetched once when
 * the view is created and kept in products. filteredProducts holds the subset that is currently
 * shown. Typing, or pressing the keyboard's search action, filters the list by name or slogan and
 * pushes the result into the adapter. Tapping a row opens product detail for filteredProducts at
 * that position, so filteredProducts has to stay in step with what the adapter shows.
 */
package com.sylebex.siparisapp.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Adapter.SearchAdapter;
import com.sylebex.siparisapp.Helpers.Helper;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.ProductItem;
import com.sylebex.siparisapp.Model.Response.ProductsResponse;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseBottomSheetFragment {

        public static final String TAG = "SearchFragment";
        public Listener listener = null;

        @BindView(R.id.recyclerView)          RecyclerView recyclerView;
        @BindView(R.id.searchSingleTxt)       EditText    searchTxt;
        @BindView(R.id.titleTxt)              TextView      titleTxt;
        @BindView(R.id.closeButton)           ImageView closeButton;
            public SearchAdapter searchAdapter;
    /**
     * Full list from the server; empty until makeProductsRequest succeeds, so a search typed
     * before then matches nothing.
     */
    List<ProductItem> products         = new ArrayList<>();
    /**
     * Visible subset; at times it is the same list object as products rather than a copy.
     */
    List<ProductItem> filteredProducts = new ArrayList<>();

    public SearchFragment() { }

        public static SearchFragment newInstance(Context context) {
            return new SearchFragment();
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_search, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted. It is 0 for a pure deletion, and
                // then the list goes back to all products. Any other change searches the text.
                if (count == 0) {
                    filteredProducts = products;
                    searchAdapter.addAll(filteredProducts);
                } else {
                    performSearch(s.toString());
                }
            }
            @Override public void afterTextChanged(Editable s) {
            }
        });

        // Pressing search on the keyboard runs the same filter on the whole current text;
        // returning true tells the editor that the action was handled.
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(searchTxt.getText().toString());
                    return true;
                }
                return false;
            }
        });

      // The adapter starts with the initial empty products list; it receives data later through
      // addAll.
      searchAdapter = new SearchAdapter(context, products);
        searchAdapter.setClickListener(new SearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes filteredProducts, which matches the adapter only because every
                // addAll call above is given the list that filteredProducts holds.
                NavigationHelper.shared.ProductDetail((MainActivity) requireActivity(), filteredProducts.get(position), new ProductDetailFragment.Listener() {
                    @Override
                    public void onProductAddedToCart() {
                        // After an item is added to the cart, the main activity is told about the
                        // login only when the manager holds auth.
                        if (manager.getAuth() != null) {
                            app.getMainActivity().loginSuccess();
                        }
                    }

                });
            }

        });
        // A one-column grid lays the results out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setAdapter(searchAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // This sets the memory category on the shared Glide instance, so it affects image loading
        // for the whole app, not only this sheet.
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        makeProductsRequest();
    }

    /**
     * Both the query and each product's name and slogan pass through the same Helper.lowerCased
     * and Helper.cleanChars, so a match depends only on what those helpers leave. An item is kept
     * if either field contains the cleaned query; its order is kept.
     */
    void performSearch(String text) {
        List<ProductItem> filteredList = new ArrayList<>();
        for (ProductItem item : products) {
            String cleanedText   = Helper.cleanChars(Helper.lowerCased(text));
            if (Helper.cleanChars(Helper.lowerCased(item.getName())).contains(cleanedText)
                    || Helper.cleanChars(Helper.lowerCased(item.getSlogan())).contains(cleanedText)) {
                filteredList.add(item);
            }
        }
        // Assigning the field before updating the adapter keeps later row taps indexing the same
        // list that is displayed.
        this.filteredProducts = filteredList;
        searchAdapter.addAll(filteredList);
    }

    void makeProductsRequest(){
        // On success both lists are set to the returned data and shown unfiltered; a parse error
        // is only logged, and network errors leave the list empty.
        ApiRequest.getInstance().fetch(false, Request.Method.GET, api.mob_all_product, null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getProducts",response.toString());
                try {
                    ProductsResponse productsResponse = gson.fromJson(response.toString(), ProductsResponse.class );
                    products = productsResponse.getData();
                    filteredProducts = products;
                    searchAdapter.addAll(filteredProducts);
                }catch (Exception e){
                    e.printStackTrace();
                    Log.v("getProducts",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        },new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String message) {
            }
        });
    }

        @OnClick(R.id.closeButton) void onCloseButtonPressed() {
            dismiss();
        }

        /**
         * Callback type for a chosen product with its position.
         */
        public interface Listener {
            void onItemSelected(ProductItem productItem, int position);
        }

}
