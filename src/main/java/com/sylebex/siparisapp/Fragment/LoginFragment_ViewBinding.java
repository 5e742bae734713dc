/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up each required view by
 * id, stores the three widget fields on the fragment and attaches click listeners that call the
 * fragment's handlers; unbind undoes all of this. The views that carry listeners are kept here so
 * unbind can detach them. findRequiredView fails, quoting the given description, if an id is
 * absent from the layout.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class LoginFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private LoginFragment target;

  /**
   * Kept only so unbind can remove its listener. The same view is also stored on the fragment as
   * logoImageView.
   */
  private View logoImageClickView;

  private View forgotButtonView;

  private View registerButtonView;

  private View temporaryRegisterButtonView;

  private View loginButtonView;

  /**
   * Every listener is a DebouncingOnClickListener, so taps are debounced before they reach the
   * fragment. The logo counter only sees the taps that get through.
   */
  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logoImageView, "field 'logoImageView' and method 'onLogoImageViewClick'");
    target.logoImageView = Utils.castView(view, R.id.logoImageView, "field 'logoImageView'", ImageView.class);
    logoImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoImageViewClick();
      }
    });
    // Views without a click handler are found and cast in one step.
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameTxt'", EditText.class);
    target.passwordTxt = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_forgot_button, "method 'loginForgotButtonClick'");
    forgotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginForgotButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_button, "method 'loginRegisterButtonClick'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginRegisterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_temporary_register_button, "method 'loginTemporaryRegisterButtonClick'");
    temporaryRegisterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginTemporaryRegisterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginButtonPressed'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonPressed();
      }
    });
  }

  /**
   * May be called only once. A second call finds target null and throws.
   */
  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call fails at once.
    this.target = null;

    target.logoImageView = null;
    target.usernameTxt = null;
    target.passwordTxt = null;

    // Removing the listeners stops the views from calling into the released fragment.
    logoImageClickView.setOnClickListener(null);
    logoImageClickView = null;
    forgotButtonView.setOnClickListener(null);
    forgotButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    temporaryRegisterButtonView.setOnClickListener(null);
    temporaryRegisterButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
