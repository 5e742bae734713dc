/*
 * Connects HomePageFragment's view fields to the views of its inflated layout, and clears them
 * again. The constructor lets the superclass bind its own fields first, then looks up each
 * required id in the source view and assigns it to the matching field. The address row also gets a
 * debouncing click listener that calls onAddressViewPressed. unbind reverses all of this and may
 * be called only once.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.denzcoskun.imageslider.ImageSlider;
import com.sylebex.siparisapp.R;

public class HomePageFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
    /**
     * The bound fragment. unbind sets it to null, which is how a second call is detected.
     */
    private HomePageFragment target;

    /**
     * Kept so unbind can remove the click listener set on this view.
     */
    private View addressViewClickTarget;

    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has a different type.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", ConstraintLayout.class);
        target.imageSlider = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'imageSlider'", ImageSlider.class);
        target.productsRecyclerView = Utils.findRequiredViewAsType(source, R.id.productsRecyclerView, "field 'productsRecyclerView'", RecyclerView.class);
        target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoriesRecyclerView, "field 'categoriesRecyclerView'", RecyclerView.class);
        target.recyclersLayout = Utils.findRequiredViewAsType(source, R.id.constraintRecyclers, "field 'recyclersLayout'", ConstraintLayout.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'addressLayout'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.addressView, "field 'addressView' and method 'onAddressViewPressed'");
        target.addressView = Utils.castView(view, R.id.addressView, "field 'addressView'", LinearLayout.class);
        addressViewClickTarget = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly, so a burst of taps
        // opens the address list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressViewPressed();
            }
        });
        target.deliveryAddressTxt = Utils.findRequiredViewAsType(source, R.id.deliveryAddressTxt, "field 'deliveryAddressTxt'", TextView.class);
        target.deliveryTitleTxt = Utils.findRequiredViewAsType(source, R.id.deliveryTitleTxt, "field 'deliveryTitleTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // A second call throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.sliderLayout = null;
        target.imageSlider = null;
        target.productsRecyclerView = null;
        target.categoriesRecyclerView = null;
        target.recyclersLayout = null;
        target.addressLayout = null;
        target.addressView = null;
        target.deliveryAddressTxt = null;
        target.deliveryTitleTxt = null;

        // Removing the listener stops the view from calling back into a fragment whose view fields
        // are now null.
        addressViewClickTarget.setOnClickListener(null);
        addressViewClickTarget = null;

        // The superclass clears its own bindings last.
        super.unbind();
    }
}
