/*
 * Connects EditProfileFragment to its layout. The constructor looks up the three text views by id
 * and stores them in the fragment's fields. It also attaches click listeners that call
 * closeButtonClick and saveButtonClick. unbind reverses all of this and then lets the base binding
 * clear its own part.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class EditProfileFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private EditProfileFragment target;

  private View closeButtonView;

  private View saveButtonView;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is missing. The quoted text names the field or method in
    // the error.
    target.nameSurnameTxt = Utils.findRequiredViewAsType(source, R.id.nameSurnameTxt, "field 'nameSurnameTxt'", TextView.class);
    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.emailTxt, "field 'emailTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneNumberTxt, "field 'phoneTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClick'");
    closeButtonView = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps does not open
    // several prompts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'saveButtonClick'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameSurnameTxt = null;
    target.emailTxt = null;
    target.phoneTxt = null;

    // Listeners are removed so the views stop referring to the fragment.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
