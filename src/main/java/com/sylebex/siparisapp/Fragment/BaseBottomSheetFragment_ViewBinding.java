/*
 * Binds the empty-state views shared by all bottom sheets. Subclass bindings call this constructor
 * first and this unbind last. Every view here is optional, so a layout without them leaves the
 * fields null and attaches no listener. unbind nulls the fields, removes the button listener only
 * if one was attached, and throws if run twice.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class BaseBottomSheetFragment_ViewBinding implements Unbinder {
  private BaseBottomSheetFragment target;

  private View view7f090113;

  @UiThread
  public BaseBottomSheetFragment_ViewBinding(BaseBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findOptionalViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.emptyTxt = Utils.findOptionalViewAsType(source, R.id.emptyTxt, "field 'emptyTxt'", TextView.class);
    // findViewById returns null when the id is absent, and castView passes null through. Both the
    // field and the listener therefore depend on the button existing.
    view = source.findViewById(R.id.emptyButton);
    target.emptyButton = Utils.castView(view, R.id.emptyButton, "field 'emptyButton'", TextView.class);
    if (view != null) {
      view7f090113 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.emptyButtonClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.emptyTxt = null;
    target.emptyButton = null;

    // The null check matches the constructor, where the listener is attached only if the button
    // was found.
    if (view7f090113 != null) {
      view7f090113.setOnClickListener(null);
      view7f090113 = null;
    }
  }
}
