/*
 * Binds the address list layout to AddressFragment. After the base bindings, it fills the
 * recycler, title and close-button fields and wires debounced clicks on the close and add buttons
 * to the fragment's handlers. unbind drops the target, nulls those fields, detaches both
 * listeners, then calls the base unbind; a second call throws.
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

public class AddressFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private AddressFragment target;

  /**
   * The view7f fields keep the clicked views so unbind can remove their listeners. The add button
   * has no fragment field, so this is its only reference.
   */
  private View view7f0900ad;

  private View view7f090049;

  @UiThread
  public AddressFragment_ViewBinding(AddressFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonPressed'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageView.class);
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonPressed();
      }
    });
    // The add button is looked up only to attach onAddButtonPressed.
    view = Utils.findRequiredView(source, R.id.addButton, "method 'onAddButtonPressed'");
    view7f090049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTxt = null;
    target.closeButton = null;

    // Listeners are removed before the base unbind clears the empty-state bindings.
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f090049.setOnClickListener(null);
    view7f090049 = null;

    super.unbind();
  }
}
