/*
 * Fills CartFragment's list, totals and message views and routes the checkout button's taps to
 * checkoutButtonClick. unbind clears this class's part before calling the base unbind, the reverse
 * of the order the constructor uses.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

/**
 * Binds the cart list, the totals and the checkout button of CartFragment. The base binding runs
 * first for the empty-state views, which the empty cart uses.
 */
public class CartFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private CartFragment target;

  private View checkoutButtonView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    // Must run first: the base class binds its empty-state views from the same source before this
    // class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalsLayout = Utils.findRequiredViewAsType(source, R.id.cart_totalsLayout, "field 'totalsLayout'", LinearLayout.class);
    target.totalTxt = Utils.findRequiredViewAsType(source, R.id.cart_totalTxt, "field 'totalTxt'", TextView.class);
    target.feeTxt = Utils.findRequiredViewAsType(source, R.id.cart_feeTxt, "field 'feeTxt'", TextView.class);
    target.feeLimitTxt = Utils.findRequiredViewAsType(source, R.id.cart_feeLimitTxt, "field 'feeLimitTxt'", TextView.class);
    target.messagesTxt = Utils.findRequiredViewAsType(source, R.id.cart_messagesTxt, "field 'messagesTxt'", TextView.class);
    // The checkout button has no field. It is kept here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cart_checkoutButton, "method 'checkoutButtonClick'");
    checkoutButtonView = view;
    // Debounced, so a double tap on checkout calls checkoutButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkoutButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.totalsLayout = null;
    target.totalTxt = null;
    target.feeTxt = null;
    target.feeLimitTxt = null;
    target.messagesTxt = null;

    checkoutButtonView.setOnClickListener(null);
    checkoutButtonView = null;

    // Runs last, so the base views are released only after this class's fields and listener are
    // gone.
    super.unbind();
  }
}
