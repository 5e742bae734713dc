/*
 * Wires SingleSelectionFragment's views in the constructor and undoes that wiring in unbind. The
 * constructor runs the base binding first, then looks up each required view in source, stores it
 * in the fragment's fields and attaches a debouncing click listener to the done button. unbind
 * clears those fields and the listener before calling the base unbind, so the subclass state is
 * released before the base state.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

/**
 * Binds fragment_single_selection's list, title and done button to SingleSelectionFragment.
 */
public class SingleSelectionFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private SingleSelectionFragment target;

  /**
   * Keeps the done button so unbind can still reach it and detach its listener after
   * target.doneButton has been set to null.
   */
  private View view7f09004c;

  @UiThread
  public SingleSelectionFragment_ViewBinding(SingleSelectionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the doneButton field and the click handler, and the description
    // string names both for the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.addButton3, "field 'doneButton' and method 'onDoneButtonPressed'");
    target.doneButton = Utils.castView(view, R.id.addButton3, "field 'doneButton'", TextView.class);
    view7f09004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonPressed();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleSelectionFragment target = this.target;
    // target is set to null just below, so a second unbind on the same binding fails here instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.doneButton = null;
    target.titleTxt = null;

    view7f09004c.setOnClickListener(null);
    view7f09004c = null;

    // Called last, which mirrors the constructor, where the base binding runs first.
    super.unbind();
  }
}
