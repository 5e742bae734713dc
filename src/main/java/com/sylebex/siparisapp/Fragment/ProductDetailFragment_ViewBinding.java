/*
 * Connects ProductDetailFragment's annotated fields and click handlers to the views of its layout,
 * and undoes that on unbind. The constructor looks up each view by id, assigns it to the
 * fragment's field and attaches debouncing click listeners that call onImageViewPressed,
 * onAddToCartButtonPressed and onCloseButtonPressed; unbind nulls the fields, detaches those
 * listeners, then lets the superclass clear its own bindings.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class ProductDetailFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  /**
   * Cleared by unbind, so a second unbind finds it null and throws.
   */
  private ProductDetailFragment target;

  /**
   * These three view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f090049;

  private View view7f0900ad;

  private View view7f090227;

  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing or wrongly typed view throws, naming the quoted field in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.productImageView, "field 'productImageView' and method 'onImageViewPressed'");
    target.productImageView = Utils.castView(view, R.id.productImageView, "field 'productImageView'", ImageView.class);
    view7f090227 = view;
    // Debouncing drops clicks that come too quickly after one another, so a double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewPressed();
      }
    });
    target.productSloganTxt = Utils.findRequiredViewAsType(source, R.id.productSloganTxt, "field 'productSloganTxt'", TextView.class);
    target.productNameTxt = Utils.findRequiredViewAsType(source, R.id.productNameLabel, "field 'productNameTxt'", TextView.class);
    target.productPriceTxt = Utils.findRequiredViewAsType(source, R.id.productPriceLabel, "field 'productPriceTxt'", TextView.class);
    target.productDescTxt = Utils.findRequiredViewAsType(source, R.id.productDescLabel, "field 'productDescTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addButton, "field 'addToCartButton' and method 'onAddToCartButtonPressed'");
    target.addToCartButton = Utils.castView(view, R.id.addButton, "field 'addToCartButton'", TextView.class);
    view7f090049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartButtonPressed();
      }
    });
    target.comboMessageTxt = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'comboMessageTxt'", TextView.class);
    // The close button has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonPressed'");
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.productImageView = null;
    target.productSloganTxt = null;
    target.productNameTxt = null;
    target.productPriceTxt = null;
    target.productDescTxt = null;
    target.addToCartButton = null;
    target.comboMessageTxt = null;

    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f090049.setOnClickListener(null);
    view7f090049 = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;

    // Superclass bindings are cleared last, after this class's own.
    super.unbind();
  }
}
