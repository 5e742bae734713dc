/*
 * Connects ForgotPasswordFragment to its layout. The constructor stores the input field in the
 * fragment. It also wires the cancel button to closeButtonClick and the login button to
 * loginButtonClick. unbind clears the field and listeners, then calls the base unbind.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class ForgotPasswordFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private ForgotPasswordFragment target;

  private View cancelButtonView;

  private View loginButtonView;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id, naming the field in the message.
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'closeButtonClick'");
    cancelButtonView = view;
    // Debounced so rapid repeated taps do not trigger dismiss or a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'loginButtonClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;

    // Removing the listeners drops the views' references to the fragment.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    super.unbind();
  }
}
