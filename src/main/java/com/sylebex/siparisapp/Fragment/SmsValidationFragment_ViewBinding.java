/*
 * The constructor does all the wiring, and unbind undoes it in reverse: it clears the two text
 * fields, detaches both click listeners and then hands off to the base unbind. The target field is
 * the only sign that bindings are live, so each instance can be unbound once.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

/**
 * Binds the hint, the code field and the verify and resend buttons of SmsValidationFragment. The
 * base binding runs first for the empty-state views.
 */
public class SmsValidationFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private SmsValidationFragment target;

  private View verifyButtonView;

  private View resendButtonView;

  /**
   * The parameter is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public SmsValidationFragment_ViewBinding(final SmsValidationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.hintTxt = Utils.findRequiredViewAsType(source, R.id.sms_hintTxt, "field 'hintTxt'", TextView.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.sms_codeText, "field 'codeTxt'", EditText.class);
    // The buttons have no field. They are kept here only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.sms_verifyButton, "method 'verifyButtonClick'");
    verifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This target is the constructor parameter, not the field, so it stays set after unbind
        // nulls the field. Detaching the listener in unbind is what stops a late click from
        // reaching the fragment.
        target.verifyButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_resendButton, "method 'resendButtonClick'");
    resendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SmsValidationFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintTxt = null;
    target.codeTxt = null;

    // Both listeners are removed before the base unbind, while the kept Views still hold their
    // references.
    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
    resendButtonView.setOnClickListener(null);
    resendButtonView = null;

    super.unbind();
  }
}
