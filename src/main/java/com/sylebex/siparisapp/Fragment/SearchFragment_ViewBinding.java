/*
 * Binds SearchFragment's list, search field, title and close button to its fields. It also
 * connects the close button to onCloseButtonPressed. The base binding runs first. The close view
 * is kept so unbind can remove its listener, and unbind clears the fields before the base unbind
 * runs.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class SearchFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private SearchFragment target;

  private View view7f080057;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.searchSingleTxt, "field 'searchTxt'", EditText.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    // One lookup gives both the closeButton field and its click handler; castView checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonPressed'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageView.class);
    view7f080057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchTxt = null;
    target.titleTxt = null;
    target.closeButton = null;

    view7f080057.setOnClickListener(null);
    view7f080057 = null;

    super.unbind();
  }
}
