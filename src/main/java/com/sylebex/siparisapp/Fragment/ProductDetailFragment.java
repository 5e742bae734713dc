/*
 * Shows a product in a bottom sheet, lets the user pick count, weight, option and combo choices,
 * and posts the chosen set to the cart. The caller assigns product (and listener) before the view
 * is created; onViewCreated renders that product at once, then getProductDetail reloads it from
 * the server and generateDropDownList turns it into DropDownItem rows. dropDownItems is the shared
 * state: the adapter shows it, row clicks replace entries in it, getTotalPrice reads it for the
 * price label, and makeAddToCartRequest sends it. A successful add refreshes the cart badge, calls
 * listener.onProductAddedToCart and dismisses the sheet.
 */
package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Adapter.ProductDetailAdapter;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.DropDownItem;
import com.sylebex.siparisapp.Helpers.DropDownType;
import com.sylebex.siparisapp.Helpers.DropDownValueItem;
import com.sylebex.siparisapp.Helpers.Helper;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.ComboGroupsItem;
import com.sylebex.siparisapp.Model.ComboItem;
import com.sylebex.siparisapp.Model.OptionsItem;
import com.sylebex.siparisapp.Model.ProductItem;
import com.sylebex.siparisapp.Model.Response.CartResponse;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;
import com.sylebex.siparisapp.Service.FormData;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ProductDetailFragment extends BaseBottomSheetFragment {

    public static final String TAG = "ProductDetailFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.productImageView)
    ImageView productImageView;
    @BindView(R.id.productSloganTxt)
    TextView productSloganTxt;
    @BindView(R.id.productNameLabel)
    TextView productNameTxt;
    @BindView(R.id.productPriceLabel)
    TextView productPriceTxt;
    @BindView(R.id.productDescLabel)
    TextView productDescTxt;
    @BindView(R.id.addButton)
    TextView addToCartButton;
    @BindView(R.id.textView4)
    TextView comboMessageTxt;
    /**
     * Created in onViewCreated, so it is null before the view exists.
     */
    ProductDetailAdapter detailAdapter;
    /**
     * Notified after a successful add to cart; it must be set before then, because
     * makeAddToCartRequest calls it without a null check.
     */
    public Listener listener = null;
    /**
     * Must be assigned before the view is created, since setProduct and getProductDetail
     * dereference it at once. It is replaced by the server's copy when the detail response parses.
     */
    public ProductItem product = null;
    /**
     * Starts empty so getTotalPrice falls back to the base price on the first render.
     * generateDropDownList assigns a new list, so any reference to the old one goes stale.
     */
    List<DropDownItem> dropDownItems = new ArrayList<>();

    public static ProductDetailFragment newInstance() {
        return new ProductDetailFragment();
    }

    public interface Listener {
        void onProductAddedToCart();
    }


    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        return layoutInflater.inflate(R.layout.fragment_product_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Renders what the caller passed in right away; the full record arrives later through
        // getProductDetail.
        setProduct();

        detailAdapter = new ProductDetailAdapter(context, dropDownItems);
        detailAdapter.setClickListener(new ProductDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the field at click time, which by then holds the list built by
                // generateDropDownList. The host activity must be a MainActivity or the cast
                // throws.
                NavigationHelper.shared.SingleSelection((MainActivity) requireActivity(), dropDownItems.get(position), new SingleSelectionFragment.Listener() {
                    @Override
                    public void onItemSelected(DropDownItem item) {

                        // The picker hands back the whole row with its new value; it replaces the
                        // row at the same position before the price is recomputed from all rows.
                        dropDownItems.set(position, item);
                        detailAdapter.notifyDataSetChanged();

                        productPriceTxt.setText(Helper.toPrice(getTotalPrice(), product.getPriceDescription()));

                        // Only an options choice changes the picture: the matching option's image
                        // if it has one, else the product thumb, else the splash drawable.
                        if (item.type == DropDownType.options) {

                            if (product.getOptions() != null) {

                                for (OptionsItem option : product.getOptions()) {
                                    if (option.getId() != null && item.value != null && item.value.id != null) {
                                        if (option.getId().equals(item.value.id)) {
                                            if (option.getImage() != null && !option.getImage().equals("")) {
                                                Glide.with(context)
                                                        .load(option.getImage())
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .skipMemoryCache(true)
                                                        .placeholder(R.drawable.splash)
                                                        .error(R.drawable.splash)
                                                        .into(productImageView);
                                            } else {
                                                if (product.getThumb() != null && !product.getThumb().equals("")) {
                                                    Glide.with(context)
                                                            .load(product.getThumb())
                                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                            .skipMemoryCache(true)
                                                            .placeholder(R.drawable.splash)
                                                            .error(R.drawable.splash)
                                                            .into(productImageView);
                                                } else {
                                                    productImageView.setImageResource(R.drawable.splash);
                                                }
                                            }
                                            // Stops at the first option whose id matches the
                                            // chosen value.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        // One column makes the grid a plain vertical list of selection rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setAdapter(detailAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        getProductDetail();
    }

    void getProductDetail() {

        // Without an id there is nothing to load, so the sheet closes.
        if (product.getId() == null) {
            dismiss();
            return;
        }

        ApiRequest.getInstance().fetch(true, Request.Method.GET, api.mob_product(product.getId()), null, context, response -> {
            Log.w("getProduct", response.toString());

            try {
                // If parsing throws, product keeps its previous value; setProduct and
                // generateDropDownList below still run either way.
                product = gson.fromJson(response.toString(), ProductItem.class);
                // The full image, when present, becomes the displayed thumb. A null image throws
                // here and is caught, after product has already been replaced.
                if (!product.getImage().equals("")) {
                    product.setThumb(product.getImage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("getProduct", e.getMessage());
            }

            setProduct();

            generateDropDownList();
        }, error -> {
        }, (status, message) -> {

        });
    }

    /**
     * Builds the rows in order: a weight row (type 3) or a count row first, then an options row,
     * then one row per combo group that has items. Each row's value is its preselected default, or
     * null when none is marked.
     */
    void generateDropDownList() {

        List<DropDownItem> items = new ArrayList<>();

        if (product.getType() == 3) { // sold by gram
            List<DropDownValueItem> values = new ArrayList<>();
            Integer min_gr = product.getMin_gr();
            Integer max_gr = product.getMax_gr();
            Integer grx = product.getGrx();

            DropDownValueItem defaultValue = null;

            // The weight row is added only when min, max and step are all present; grx must be
            // non-zero, since i % grx divides by it.
            if (min_gr != null && max_gr != null && grx != null) {
                for (int i = min_gr; i <= max_gr; i++) {
                    if (i % grx == 0) {
                        // Price is per 1000 grams: with price 120 and i = 250, fiyat = 250 * 0.12
                        // = 30.0.
                        double fiyat = i * (product.getPrice() / 1000);
                        DropDownValueItem value = new DropDownValueItem();
                        value.title = i + " Gram";
                        value.price = fiyat;
                        // 1000 grams is preselected only if it lies in the range and is a multiple
                        // of grx; otherwise the row starts with no value.
                        value.is_default = i == 1000;
                        value.default_quantity = i;
                        value.id = i;
                        if (i == 1000) {
                            defaultValue = value;
                        }
                        values.add(value);
                    }
                }

                DropDownItem gramItem = new DropDownItem();
                gramItem.type = DropDownType.gram;
                gramItem.title = "Adet/Porsiyon";
                gramItem.value = defaultValue;
                gramItem.values = values;
                gramItem.required = true;

                items.add(gramItem);
            }
        } else {
            DropDownValueItem defaultValue = null;
            List<DropDownValueItem> values = new ArrayList<>();
            // Counts 1 to 100 carry no price; getTotalPrice uses default_quantity as the
            // multiplier, and 1 is preselected.
            for (int i = 1; i <= 100; i++) {
                DropDownValueItem value = new DropDownValueItem();
                value.title = i + "";
                value.is_default = i == 1;
                value.default_quantity = i;
                value.id = i;
                if (i == 1) {
                    defaultValue = value;
                }
                values.add(value);
            }

            DropDownItem countItem = new DropDownItem();
            countItem.type = DropDownType.count;
            countItem.title = "Adet/Porsiyon";
            countItem.value = defaultValue;
            countItem.values = values;
            countItem.required = true;

            items.add(countItem);
        }

        if (product.getOptions() != null) {
            if (!product.getOptions().isEmpty()) {

                DropDownValueItem defaultValue = null;
                List<DropDownValueItem> values = new ArrayList<>();

                for (OptionsItem option : product.getOptions()) {
                    DropDownValueItem value = new DropDownValueItem();
                    value.title = option.getTitle();
                    value.price = option.getFiyat();
                    value.id = option.getId();
                    // The option whose id equals first_opt is preselected; option ids must be
                    // non-null, since equals is called on them.
                    value.is_default = option.getId().equals(product.getFirst_opt());
                    if (option.getId().equals(product.getFirst_opt())) {
                        defaultValue = value;
                    }
                    values.add(value);
                }

                if (!values.isEmpty()) {
                    DropDownItem optionItem = new DropDownItem();
                    optionItem.type = DropDownType.options;
                    optionItem.title = "Gram/Ürün";
                    optionItem.value = defaultValue;
                    optionItem.values = values;
                    optionItem.required = true;

                    items.add(optionItem);
                }
            }
        }

        if (product.getCombo_groups() != null) {
            if (!product.getCombo_groups().isEmpty()) {

                for (ComboGroupsItem group : product.getCombo_groups()) {

                    if (group.getItems() != null) {

                        List<DropDownValueItem> values = new ArrayList<>();
                        DropDownValueItem defaultValue = null;

                        Boolean is_forced_group = group.getIs_forced_group();

                        for (ComboItem combo : group.getItems()) {

                            Double extra_price = combo.getExtra_price();

                            String title = combo.getLabel();

                            // A non-zero extra price is shown in the title, e.g. label "Cheese"
                            // with 5.0 becomes "Cheese +5.0 TL".
                            if (extra_price != 0) {
                                title = combo.getLabel() + " +" + combo.getExtra_price() + " TL";
                            }

                            DropDownValueItem value = new DropDownValueItem();
                            value.title = title;
                            value.price = extra_price;
                            value.id = combo.getId();
                            value.is_default = combo.getIs_default();
                            value.default_quantity = combo.getDefault_quantity();
                            // When several items are flagged default, the last one wins.
                            if (combo.getIs_default()) {
                                defaultValue = value;
                            }
                            values.add(value);

                        }

                        // A forced group with a single item always has that item chosen, whatever
                        // its default flag.
                        if (is_forced_group && values.size() == 1) {
                            defaultValue = values.get(0);
                        }

                        if (!values.isEmpty()) {
                            DropDownItem comboItem = new DropDownItem();
                            comboItem.type = DropDownType.combo;
                            comboItem.title = group.getLabel();
                            comboItem.value = defaultValue;
                            comboItem.values = values;
                            // Forced groups are marked required; others may be left without a
                            // value.
                            comboItem.required = is_forced_group;
                            items.add(comboItem);
                            // The message's visibility is set once per group with items, so the
                            // last such group decides it; with none it keeps its layout state.
                            comboMessageTxt.setVisibility(View.VISIBLE);

                        } else {
                            comboMessageTxt.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // The new list is in place before setProduct so the price label reflects the default
        // selections.
        dropDownItems = items;
        setProduct();
        detailAdapter.addAll(dropDownItems);
    }

    /**
     * Derives the label price from the current rows; with no rows yet it is the base price.
     */
    Double getTotalPrice() {

        if (dropDownItems.isEmpty()) {
            return product.getPrice();
        }

        Double comboPrices = 0.0;
        Integer quantity = 1;
        Double optionPrice = 0.0;

        for (DropDownItem item : dropDownItems) {
            if (item.type == DropDownType.gram) {
                // The weight row comes first in the list, so its value's price, already scaled to
                // the weight, is the whole result and all other rows are ignored.
                return item.value == null ? product.getPrice() : item.value.price;
            }
            if (item.type == DropDownType.count && item.value != null) {
                quantity = item.value.default_quantity;
            }
            if (item.type == DropDownType.options && item.value != null) {
                optionPrice = item.value.price;
            }
            if (item.type == DropDownType.combo) {
                comboPrices = comboPrices + (item.value == null ? 0.0 : item.value.price == null ? 0.0 : item.value.price);
            }
        }

        // A non-zero option price replaces the base price and combo extras add to it, all times
        // quantity: base 50, no option, combo 5, quantity 2 gives 2 * (5 + 50) = 110; option 60,
        // no combo, quantity 2 gives 120.
        if (optionPrice != 0.0 || comboPrices != 0.0) {
            optionPrice = optionPrice == 0.0 ? product.getPrice() : optionPrice;
            return quantity * (comboPrices + optionPrice);
        }

        // With no priced option or combo, quantity 3 at price 40 gives 120.
        return quantity * product.getPrice();
    }

    /**
     * Renders nothing while the product has no name. Runs on creation, after the detail load and
     * after the rows are built.
     */
    void setProduct() {

        if (product.getName() != null) {
            productNameTxt.setText(product.getName());
            productPriceTxt.setText(Helper.toPrice(getTotalPrice(), product.getPriceDescription()));
            if (product.getDetails() != null) {
                productDescTxt.setVisibility(View.VISIBLE);
                // The description is shown as plain text with markup removed.
                productDescTxt.setText(removeHtmlTagsAndEntities(product.getDetails()));
            } else {
                productDescTxt.setVisibility(View.GONE);
            }

            productSloganTxt.setText(product.getSlogan());
            productSloganTxt.setVisibility(product.getSlogan() == null || product.getSlogan().equals("") ? View.GONE : View.VISIBLE);

            if (product.getThumb() != null && !product.getThumb().equals("")) {
                try {
                    // Exceptions thrown while starting the load are logged and leave the current
                    // image in place.
                    Glide.with(context)
                            .load(product.getThumb())
                            .into(productImageView);
                } catch (Exception e) {
                    Log.e("setProduct Glide", e.getMessage());
                }

            } else {
                productImageView.setImageResource(R.drawable.splash);
            }
        }
    }

    /**
     * Tags and entities are deleted, not decoded: "<b>a</b> &amp; b" becomes "a  b". html must be
     * non-null.
     */
    public static String removeHtmlTagsAndEntities(String html) {

        // The first alternative matches a tag up to its closing angle bracket, the second an
        // entity from & to the next semicolon; "a & b; c" therefore loses "& b;".
        String regex = "<[^>]+>|&[^;]+;";

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(html);

        return matcher.replaceAll("");
    }

    void makeAddToCartRequest() {

        // Builds the cart payload from the current rows; a null payload means nothing is sent.
        JSONObject jsonObject = FormData.AddToCart(product.getId(), dropDownItems, context);

        if (jsonObject == null) {
            return;
        }

        ApiRequest.getInstance().fetch(true, Request.Method.POST, api.mob_cart, jsonObject, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getCart", response.toString());

                try {
                    // The returned cart is cached globally and its product count becomes the badge
                    // number. If any step here throws, for example with a null listener, the
                    // exception is logged and the sheet stays open.
                    CacheDatas.cartResponse = gson.fromJson(response.toString(), CartResponse.class);
                    app.getMainActivity().setBadge(CacheDatas.cartResponse.getProducts().size());
                    listener.onProductAddedToCart();
                    dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getCart", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String message) {

            }
        });
    }

    @OnClick(R.id.closeButton)
    void onCloseButtonPressed() {
        dismiss();
    }

    @OnClick(R.id.addButton)
    void onAddToCartButtonPressed() {
        // Logged-in users add at once; others are asked to log in first, and a successful login
        // continues with the same add request.
        if (manager.getAuth() != null) {
            makeAddToCartRequest();
        } else {
            AlertView.showDialog(context, "UYARI", "Devam etmek için lütfen üye girişi yapınız.", new AlertView.AlertViewDelegate() {
                @Override
                public void onDoneButtonPressed() {

                    NavigationHelper.shared.Login(app.getMainActivity(), new LoginFragment.Listener() {
                        @Override
                        public void onLoginSuccess() {
                            makeAddToCartRequest();
                        }

                        @Override
                        public void onLoginFailed() {

                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.productImageView)
    void onImageViewPressed() {

        // Without a thumb there is nothing to show full screen.
        if (product.getThumb() == null || product.getThumb().equals("")) {
            return;
        }

        // Opens the thumb full screen, animating out of the product image.
        new StfalconImageViewer.Builder<>(getContext(), Collections.singletonList(product.getThumb()), new ImageLoader<String>() {
            @Override
            public void loadImage(ImageView imageView, String url) {

                // Skips loading when context is null.
                if (context != null) {
                    Glide.with(context).load(url).into(imageView);
                }
            }
        }).withTransitionFrom(productImageView).show();
    }
}
