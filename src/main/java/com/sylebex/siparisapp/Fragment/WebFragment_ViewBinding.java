/*
 * Binds WebFragment's webView, titleTxt and close button on top of the base sheet binding,
 * throwing if any is missing from the layout; closeButton clicks go through a debouncing listener
 * to onCloseButtonPressed. unbind can run only once: it clears target first, so a second call
 * throws, then nulls both fields and the listener before the parent unbind.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class WebFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private WebFragment target;

  private View view7f0900ad;

  public WebFragment_ViewBinding(final WebFragment target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    View view;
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
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTxt = null;

    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;

    super.unbind();
  }
}
