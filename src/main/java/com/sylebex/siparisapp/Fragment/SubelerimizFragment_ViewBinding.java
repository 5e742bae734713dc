/*
 * Connects SubelerimizFragment to its layout. The constructor finds the RecyclerView and three
 * clickable views in source, assigns the list to the fragment, and routes each click through a
 * DebouncingOnClickListener to closestBranchClick, citySelectionClick or onCloseButtonPressed.
 * unbind undoes all of this once; a second call throws IllegalStateException.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class SubelerimizFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  /**
   * Set to null by unbind; the null is what marks the bindings as cleared.
   */
  private SubelerimizFragment target;

  private View view7f0900b0;

  private View view7f0900a8;

  private View view7f0900ad;

  @UiThread
  public SubelerimizFragment_ViewBinding(final SubelerimizFragment target, View source) {
    // The parent binding runs first and binds whatever BaseBottomSheetFragment_ViewBinding
    // handles.
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id, so fragment_subelerimiz must contain
    // all four views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.closestBranchLayout, "method 'closestBranchClick'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closestBranchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cityLayout, "method 'citySelectionClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.citySelectionClick();
      }
    });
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
    SubelerimizFragment target = this.target;
    // Makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
