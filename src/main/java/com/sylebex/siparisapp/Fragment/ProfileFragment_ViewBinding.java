/*
 * Fills ProfileFragment's name and email labels and routes taps on four rows to its handlers for
 * profile editing, logout, orders and addresses. Binding runs base class first. unbind releases
 * this class's views before calling the base unbind.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

/**
 * Binds fragment_profile's name and email labels and the four menu rows to ProfileFragment.
 */
public class ProfileFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private ProfileFragment target;

  /**
   * The four view fields keep rows that have no field in the fragment, so unbind can take their
   * listeners off.
   */
  private View view7f0900a4;

  private View view7f0900d1;

  private View view7f0900e8;

  private View view7f09004b;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    // The base class binds its views from the same source before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if fragment_profile lacks the id or the view is not a TextView.
    target.profileNameTxt = Utils.findRequiredViewAsType(source, R.id.profileNameTxt, "field 'profileNameTxt'", TextView.class);
    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.emailTxt, "field 'emailTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editProfileLayout, "method 'editProfileLayoutClick'");
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfileLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutLayout, "method 'logoutLayoutClick'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ordersLayout, "method 'ordersLayoutClick'");
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ordersLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addressLayout, "method 'addressLayoutClick'");
    view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into the exception above.
    this.target = null;

    target.profileNameTxt = null;
    target.emailTxt = null;

    // Removing the listeners drops the views' references to the fragment that the listeners
    // captured.
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;

    super.unbind();
  }
}
