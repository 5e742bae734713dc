/*
 * Binds the six views that TemporaryRegisterFragment hides or relabels, after the parent binding
 * has handled RegisterFragment's own fields. unbind clears them, throws IllegalStateException when
 * called a second time, and then lets the parent clear its fields.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class TemporaryRegisterFragment_ViewBinding extends RegisterFragment_ViewBinding {
  private TemporaryRegisterFragment target;

  @UiThread
  public TemporaryRegisterFragment_ViewBinding(TemporaryRegisterFragment target, View source) {
    // The parent runs first, so the fields inherited from RegisterFragment are bound before these
    // six.
    super(target, source);

    this.target = target;

    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", LinearLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", LinearLayout.class);
    target.addressTypeLayout = Utils.findRequiredViewAsType(source, R.id.addressTypeLayout, "field 'addressTypeLayout'", LinearLayout.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'registerButton'", Button.class);
    // The two text fields are bound to the ids textView12 and textView6 exactly as those ids stand
    // in the layout.
    target.userInfoTextView = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'userInfoTextView'", TextView.class);
    target.headerTitleTextView = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'headerTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TemporaryRegisterFragment target = this.target;
    // Makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailLayout = null;
    target.passwordLayout = null;
    target.addressTypeLayout = null;
    target.registerButton = null;
    target.userInfoTextView = null;
    target.headerTitleTextView = null;

    // The parent's fields are cleared last.
    super.unbind();
  }
}
