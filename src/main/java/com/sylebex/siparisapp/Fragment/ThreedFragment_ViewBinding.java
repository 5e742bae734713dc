/*
 * Binds ThreedFragment's views on top of the base sheet binding. The constructor sets webView from
 * threed_webview and sends closeButton clicks through a debouncing listener to closeButtonClick,
 * throwing if either view is missing. unbind undoes this once, nulling the field and the listener
 * before the parent unbind runs.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class ThreedFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private ThreedFragment target;

  /**
   * Close button held so unbind can detach its click listener.
   */
  private View view7f0900ad;

  public ThreedFragment_ViewBinding(final ThreedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.threed_webview, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClick'");
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ThreedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;

    super.unbind();
  }
}
