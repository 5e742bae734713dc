/*
 * Binds ReservationFragment's web view field and connects its close button to closeButtonClick.
 * The base binding runs first. The close view is kept so that unbind can detach its listener
 * before handing over to the base unbind. unbind clears the fragment's field as well.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class ReservationFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private ReservationFragment target;

  private View view7f080057;

  @UiThread
  public ReservationFragment_ViewBinding(final ReservationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    // The close button is bound for its click only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClick'");
    view7f080057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReservationFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    view7f080057.setOnClickListener(null);
    view7f080057 = null;

    super.unbind();
  }
}
