/*
 * Drives a screen made of an image slider, a category list headed by a favorites entry the code
 * adds itself, a product list filtered to the selected category, and a delivery address bar shown
 * only to signed-in users. Slides, categories, products and addresses are fetched as soon as the
 * fragment is created, and each response handler rebuilds its own part of the screen. The
 * downloaded lists and selectedCategory are kept in fields. Category taps, slider taps and
 * finished downloads all go through updateSelectedCategory or updateProductList to recompute
 * filteredProducts. The address bar's height feeds updateRecyclerViewHeight, which sizes the
 * category list to fill the rest of the root view.
 */
package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Adapter.CategoriesAdapter;
import com.sylebex.siparisapp.Adapter.ProductsAdapter;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.AddressItem;
import com.sylebex.siparisapp.Model.CategoryItem;
import com.sylebex.siparisapp.Model.ProductItem;
import com.sylebex.siparisapp.Model.Response.ProductsResponse;
import com.sylebex.siparisapp.Model.SliderItem;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * manager, app, api, gson, context and view are not declared here and come from
 * BaseBottomSheetFragment; the view fields below are filled by HomePageFragment_ViewBinding.
 */
public class HomePageFragment extends BaseBottomSheetFragment {
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.sliderLayout)
    ConstraintLayout sliderLayout;
    @BindView(R.id.image_slider)
    ImageSlider imageSlider;
    @BindView(R.id.productsRecyclerView)
    RecyclerView productsRecyclerView;
    @BindView(R.id.categoriesRecyclerView)
    RecyclerView categoriesRecyclerView;
    @BindView(R.id.constraintRecyclers)
    ConstraintLayout recyclersLayout;
    @BindView(R.id.constraintLayout5)
    ConstraintLayout addressLayout;
    @BindView(R.id.addressView)
    LinearLayout addressView;
    @BindView(R.id.deliveryAddressTxt)
    TextView deliveryAddressTxt;
    @BindView(R.id.deliveryTitleTxt)
    TextView deliveryTitleTxt;
    public CategoriesAdapter categoriesAdapter;
    public ProductsAdapter productsAdapter;
    /**
     * Slide data from the last slider response; setupSlider turns it into images, and the slider's
     * click handler indexes it by slide position.
     */
    List<SliderItem> sliders = new ArrayList<>();
    List<CategoryItem> categories = new ArrayList<>();
    /**
     * Every product from the last product response; updateProductList filters it, and the slider
     * click handler searches it by id.
     */
    List<ProductItem> products = new ArrayList<>();
    /**
     * The current filtered and sorted products; updateProductList replaces this list rather than
     * changing it, and the product click handler indexes it by the tapped position.
     */
    List<ProductItem> filteredProducts = new ArrayList<>();
    /**
     * Id of the chosen category. 100203 is the id the code gives the favorites entry it adds to
     * the categories, so the screen starts on favorites, and updateProductList reads this id as
     * "favorite products" rather than a real category.
     */
    public int selectedCategory = 100203;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requests start before any view exists. Their handlers later use the adapters and
        // views set up in onViewCreated, and any exception raised while handling a response is
        // caught and logged.
        makeSliderRequest();
        makeCategoriesRequest();
        makeProductsRequest();
        // Addresses are fetched only for a signed-in user.
        if (manager.getAuth() != null) {
            makeAddressRequest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the address bar by sign-in state before the lists are built, so the first height
        // calculation already accounts for it.
        checkAddressView();


        categoriesAdapter = new CategoriesAdapter(context, categories);
        // Index 0 is the favorites entry, because the category response always inserts it at the
        // front. When the page is rebuilt, the category chosen before is highlighted again.
        categoriesAdapter.selectedIndex = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(selectedCategory)) {
                categoriesAdapter.selectedIndex = i;
            }
        }
        // A tap stores the id so a rebuilt page can highlight it again, then refilters the
        // products.
        categoriesAdapter.setClickListener(new CategoriesAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedCategory = categories.get(position).getId();
                updateProductList(selectedCategory);
            }
        });
        // A one-column grid makes the category list behave as a plain vertical list.
        categoriesRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        categoriesRecyclerView.setAdapter(categoriesAdapter);
        categoriesRecyclerView.setHasFixedSize(true);
        categoriesRecyclerView.setItemViewCacheSize(20);
        categoriesRecyclerView.setDrawingCacheEnabled(true);
        categoriesRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        productsAdapter = new ProductsAdapter(context, filteredProducts);
        productsAdapter.setClickListener(new ProductsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row has no adapter position, for example while it is being removed.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (getActivity() != null) {
                    // Opens the detail view for the tapped product. When that view reports an add
                    // to cart and the user is signed in, the main activity's loginSuccess is
                    // called.
                    NavigationHelper.shared.ProductDetail((MainActivity) getActivity(), filteredProducts.get(position), new ProductDetailFragment.Listener() {
                        @Override
                        public void onProductAddedToCart() {
                            if (manager.getAuth() != null) {
                                app.getMainActivity().loginSuccess();
                            }
                        }
                    });
                }
            }
        });
        productsRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        productsRecyclerView.setAdapter(productsAdapter);
        productsRecyclerView.setHasFixedSize(true);
        productsRecyclerView.setItemViewCacheSize(20);
        productsRecyclerView.setDrawingCacheEnabled(true);
        productsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Returning true consumes every touch on the outer scroll view, so the user cannot scroll
        // it directly. It moves only through the product list's scroll listener below.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        productsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are passed on. Scrolling the products down by dy pixels
                // also scrolls the outer view by dy, which pushes the slider out of view;
                // scrolling up leaves the outer view where it is.
                if (dy > 0) {
                    scrollView.scrollBy(dx, dy);
                }
            }
        });

        // Builds the slider from the slides received so far, possibly none; makeSliderRequest
        // calls it again when its response arrives.
        setupSlider();
    }


    /**
     * Selects a category from code, for example after a download or a slider tap. It refilters the
     * products and moves the highlight to the entry with that id; if no category has the id, the
     * highlight stays where it was.
     */
    public void updateSelectedCategory(int category_id) {
        selectedCategory = category_id;
        updateProductList(selectedCategory);
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(selectedCategory)) {
                categoriesAdapter.selectedIndex = i;
                categoriesAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Rebuilds the filtered list from all products for one category. The favorites id picks
     * products flagged favorite and orders them by getFrow; any other id picks products whose
     * category equals it and orders them by getRow. Example: category 7 with products at rows 3, 1
     * and 2 yields them in the order 1, 2, 3.
     */
    public void updateProductList(int category_id) {
        List<ProductItem> filteredProducts = new ArrayList<>();
        for (ProductItem prod : products) {
            if (category_id == 100203) {
                if (prod.getFavorite()) {
                    filteredProducts.add(prod);
                }
            } else {
                if (prod.getCategory().equals(category_id)) {

                    filteredProducts.add(prod);
                }
            }
        }
        Collections.sort(filteredProducts, new Comparator<ProductItem>() {
            @Override
            public int compare(ProductItem o1, ProductItem o2) {
                if (category_id == 100203) {
                    return o1.getFrow() - o2.getFrow();
                } else {
                    return o1.getRow() - o2.getRow();
                }
            }
        });
        // The field takes the new list, so the click handler indexes the same list that was just
        // passed to the adapter. Scrolling to position 0 shows the start of the new selection.
        this.filteredProducts = filteredProducts;
        productsAdapter.addAll(this.filteredProducts);
        productsRecyclerView.smoothScrollToPosition(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("onResume", "onResumeStart");
        checkAddressView();
        // Addresses are fetched again only when none are cached and the user is signed in, so a
        // resume with addresses already loaded sends no request.
        if (app.getAddresses() == null || app.getAddresses().isEmpty()) {

            if (manager.getAuth() != null) {
                makeAddressRequest();
            }
        }
    }

    /**
     * Loads the user's addresses into the app's shared list. Success shows the address bar and
     * refreshes its text; a network error or a non-200 status hides it. Every outcome recomputes
     * the category list height, because the bar's height changes how much room is left.
     */
    public void makeAddressRequest() {
        ApiRequest.getInstance().fetch(false, Request.Method.GET, api.mob_address, null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getAddress", response.toString());

                try {
                    AddressItem[] items = gson.fromJson(response.toString(), AddressItem[].class);
                    app.setAddresses(new ArrayList<AddressItem>(Arrays.asList(items)));
                    addressLayout.setVisibility(View.VISIBLE);
                    updateRecyclerViewHeight();
                    updateAddressField();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getAddress", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.getMessage() != null) {
                    Log.w("getAddress", error);
                }
                // The views may already be unbound to null when the error arrives, so the bar is
                // checked first.
                if (addressLayout != null) {
                    addressLayout.setVisibility(View.GONE);
                }
                updateRecyclerViewHeight();
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String message) {
                if (statusCode != 200) {
                    addressLayout.setVisibility(View.GONE);
                    updateRecyclerViewHeight();
                }
            }
        });
    }

    /**
     * Replaces the slide data with the response and rebuilds the slider. A failure is only logged,
     * so the previous slides stay.
     */
    void makeSliderRequest() {
        ApiRequest.getInstance().fetch(false, Request.Method.GET, api.mob_slides, null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getSlides", response.toString());

                try {
                    SliderItem[] items = gson.fromJson(response.toString(), SliderItem[].class);
                    // Arrays.asList returns a fixed-size list backed by the parsed array; this
                    // list is only read afterwards.
                    sliders = Arrays.asList(items);
                    setupSlider();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getSlides", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.getMessage() != null) {
                    Log.w("getSlides", error.getMessage());
                }
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String message) {

            }
        });
    }

    /**
     * Replaces the categories with the response and puts the favorites entry at index 0, then
     * selects favorites again, so every successful reload returns the screen to favorite products.
     */
    void makeCategoriesRequest() {
        ApiRequest.getInstance().fetch(false, Request.Method.GET, api.mob_categories, null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getCategories", response.toString());

                try {
                    CategoryItem[] items = gson.fromJson(response.toString(), CategoryItem[].class);
                    // The list is copied into an ArrayList because the add at index 0 below needs
                    // a resizable list, which Arrays.asList does not give.
                    categories = new ArrayList<>(Arrays.asList(items));
                    CategoryItem favCat = new CategoryItem();
                    favCat.setId(100203);
                    favCat.setName("Favori Lezzetler");
                    favCat.setThumbnail("favicon");
                    categories.add(0, favCat);
                    categoriesAdapter.addAll(categories);
                    updateSelectedCategory(100203);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getCategories", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error.getMessage() != null) {
                    Log.w("getCategories", error.getMessage());
                }
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String message) {

            }
        });
    }

    /**
     * Replaces all products with the response's data, then selects favorites again, which also
     * refilters the products shown.
     */
    void makeProductsRequest() {
        ApiRequest.getInstance().fetch(false, Request.Method.GET, api.mob_all_product, null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getProducts", response.toString());

                try {
                    ProductsResponse productsResponse = gson.fromJson(response.toString(), ProductsResponse.class);
                    products = productsResponse.getData();
                    // The adapter first receives every product; updateSelectedCategory then
                    // replaces them with the favorites subset.
                    productsAdapter.addAll(products);
                    updateSelectedCategory(100203);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getCategories", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error.getMessage() != null) {
                    Log.w("getCategories", error.getMessage());
                }
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String message) {

            }
        });
    }

    /**
     * Turns each slide into a slider image. A non-empty thumbnail is loaded with center crop; a
     * null or empty one falls back to the launch icon drawable with fit. The order is kept, so the
     * click index i also indexes sliders.
     */
    void setupSlider() {
        List<SlideModel> slideModels = new ArrayList<>();
        for (SliderItem slider : sliders) {
            if (slider.getThumbnail() != null && !slider.getThumbnail().equals("")) {
                slideModels.add(new SlideModel(slider.getThumbnail(), ScaleTypes.CENTER_CROP));
            } else {
                slideModels.add(new SlideModel(R.drawable.launch_icon, ScaleTypes.FIT));
            }
        }
        imageSlider.setImageList(slideModels);
        imageSlider.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSelected(int i) {
                String link = sliders.get(i).getLink();
                Log.w("SLIDER", link);

                // Link segments: index 4 is the category id, index 5 (optional) the product id
                int category_id;
                // Example: "a/b/c/d/12/34" splits into 6 parts, giving category 12 and product 34.
                // A link with fewer than 5 parts, or with a segment there that is not a number, is
                // ignored.
                String[] split = link.split("/");
                if (split.length < 5) {
                    return;
                }
                int product_id = -1;
                try {
                    category_id = Integer.parseInt(split[4]);
                    if (split.length > 5) {
                        product_id = Integer.parseInt(split[5]);
                    }
                } catch (NumberFormatException e) {
                    return;
                }

                // The category is selected even when the link also names a product.
                updateSelectedCategory(category_id);

                if (product_id != -1) {
                    // If no loaded product has that id, the detail view receives this empty
                    // ProductItem.
                    ProductItem product = new ProductItem();

                    for (ProductItem prod : products) {
                        if (prod.getId() == product_id) {
                            product = prod;
                            break;
                        }
                    }

                    // requireActivity throws if the fragment is detached, whereas the product
                    // list's click handler checks getActivity for null instead.
                    NavigationHelper.shared.ProductDetail((MainActivity) requireActivity(), product, new ProductDetailFragment.Listener() {
                        @Override
                        public void onProductAddedToCart() {
                            if (manager.getAuth() != null) {
                                app.getMainActivity().loginSuccess();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Signed-out users never see the address bar; signed-in users see it with the current address
     * text. The category list height is recomputed in both cases.
     */
    void checkAddressView() {
        if (manager.getAuth() == null) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            updateAddressField();
        }

        addressLayout.invalidate();
        updateRecyclerViewHeight();
    }

    /**
     * Sets the bar's two texts from the app's addresses. The texts are blank when the list is
     * empty and show a prompt when no address is selected. Otherwise the title is the selected
     * address's type, or a default title when that is null, followed by a comma, with the full
     * address below it. If getAddresses returns null, the resulting exception is caught and
     * logged.
     */
    private void updateAddressField() {
        try {
            if (app.getAddresses().isEmpty()) {
                deliveryTitleTxt.setText("");
                deliveryAddressTxt.setText("");
                addressView.invalidate();
                return;
            }
            if (app.getSelectedAddress() == null) {
                deliveryTitleTxt.setText("Teslimat Adresi Seçiniz");
                deliveryAddressTxt.setText("");
            } else {
                deliveryTitleTxt.setText((app.getSelectedAddress().getAddress_type2() == null ? "Teslimat Adresi" : app.getSelectedAddress().getAddress_type2()) + ",");
                deliveryAddressTxt.setText(app.getSelectedAddress().getNew_full_address());
            }
            addressView.invalidate();
        } catch (Exception e) {
            Log.e("updateAddressField", e.getMessage());
        }
    }

    /**
     * Sizes the category list to the root height minus the address bar height; for example 1800
     * minus 200 gives 1600 pixels. The work is posted to the root view so it runs later on the UI
     * thread, after the current changes, rather than reading sizes mid-update. Nothing is done
     * before the root view exists.
     */
    private void updateRecyclerViewHeight() {
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    float parentHeight = view.getHeight();
                    int addressLayoutHeight = addressLayout.getHeight();
                    int spaceBetween = (int) (parentHeight - addressLayoutHeight);
                    ViewGroup.LayoutParams params = categoriesRecyclerView.getLayoutParams();
                    params.height = spaceBetween;
                    categoriesRecyclerView.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * Opens the address list. Choosing an address refreshes the bar, reloads slides, categories
     * and products, sets the cart badge to 0 and clears the cached cart response. An updated list
     * only refreshes the bar text.
     */
    @OnClick(R.id.addressView)
    public void onAddressViewPressed() {
        NavigationHelper.shared.Addresses((AppCompatActivity) requireActivity(), new AddressFragment.Listener() {
            @Override
            public void onAddressSelected(AddressItem item, int index) {
                // Reload on the main thread after the address changes
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAddressField();
                        makeSliderRequest();
                        makeCategoriesRequest();
                        makeProductsRequest();
                        app.getMainActivity().setBadge(0);
                        CacheDatas.cartResponse = null;
                    }
                });
            }

            @Override
            public void onAddressListUpdated(List<AddressItem> items) {
                updateAddressField();
            }
        });
    }


}
