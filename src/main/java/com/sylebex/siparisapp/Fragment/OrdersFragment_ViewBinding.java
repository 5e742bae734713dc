/*
 * Binds an OrdersFragment to its layout. The constructor looks up the list, title and close views
 * by id, stores them on the fragment and routes close clicks to onCloseButtonPressed. unbind nulls
 * those fields, detaches the close listener and then releases the base binding.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class OrdersFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private OrdersFragment target;

  /**
   * Kept only so unbind can detach the listener from the close view.
   */
  private View closeButtonView;

  @UiThread
  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonPressed'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws.
    OrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTxt = null;
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
