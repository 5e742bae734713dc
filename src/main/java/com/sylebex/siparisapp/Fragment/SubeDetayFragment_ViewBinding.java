package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

/**
 * Binds the branch texts and the close button of SubeDetayFragment. The base binding runs first
 * for the empty-state views.
 */
public class SubeDetayFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private SubeDetayFragment target;

  private View closeButtonView;

  @UiThread
  public SubeDetayFragment_ViewBinding(final SubeDetayFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.sube_addressTxt, "field 'addressTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.sube_phoneTxt, "field 'phoneTxt'", TextView.class);
    target.hoursTxt = Utils.findRequiredViewAsType(source, R.id.sube_hoursTxt, "field 'hoursTxt'", TextView.class);
    // The close button has no field, so the kept View is the only handle unbind has to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonPressed'");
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
    SubeDetayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.addressTxt = null;
    target.phoneTxt = null;
    target.hoursTxt = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
