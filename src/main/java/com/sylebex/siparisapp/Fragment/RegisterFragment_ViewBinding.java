/*
 * Binds the registration form's views to RegisterFragment's fields and connects its pickers and
 * buttons to the fragment's handler methods. The constructor runs the base binding first. It then
 * looks up each view by id and casts it to the field's type. For every clickable view it keeps the
 * View in a field, so that unbind can later detach its listener. unbind clears the fields, removes
 * the listeners and then calls the base unbind, in the reverse of the constructor's order; it
 * works only once per binding.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class RegisterFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  /**
   * Holds the fragment until unbind sets it to null; a null value is how unbind detects that it
   * was already called.
   */
  private RegisterFragment target;

  /**
   * These View fields exist only so unbind can remove the click listeners set in the constructor;
   * the fields of the fragment itself are cleared separately.
   */
  private View view7f080155;

  private View view7f080152;

  private View view7f080151;

  private View view7f080153;

  private View view7f080150;

  private View view7f0801ba;

  private View view7f080057;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    // The base binding runs first, so any views that BaseBottomSheetFragment binds are in place
    // before this subclass binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.registerScroll, "field 'scrollView'", NestedScrollView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.register_nameText, "field 'nameTxt'", EditText.class);
    target.surnameTxt = Utils.findRequiredViewAsType(source, R.id.register_surnameText, "field 'surnameTxt'", EditText.class);
    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.register_mailText, "field 'emailTxt'", EditText.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.register_phoneText, "field 'phoneTxt'", EditText.class);
    target.passwordTxt = Utils.findRequiredViewAsType(source, R.id.register_passwordText, "field 'passwordTxt'", EditText.class);
    target.addressTypeTxt = Utils.findRequiredViewAsType(source, R.id.register_adress_type, "field 'addressTypeTxt'", TextView.class);
    target.provinceTxt = Utils.findRequiredViewAsType(source, R.id.register_province, "field 'provinceTxt'", TextView.class);
    target.districtTxt = Utils.findRequiredViewAsType(source, R.id.register_district, "field 'districtTxt'", TextView.class);
    target.neighTxt = Utils.findRequiredViewAsType(source, R.id.register_neigh, "field 'neighTxt'", TextView.class);
    target.streetTxt = Utils.findRequiredViewAsType(source, R.id.register_street, "field 'streetTxt'", TextView.class);
    target.apartmentNameTxt = Utils.findRequiredViewAsType(source, R.id.register_apt_name, "field 'apartmentNameTxt'", EditText.class);
    target.doorNoTxt = Utils.findRequiredViewAsType(source, R.id.register_door_noText, "field 'doorNoTxt'", TextView.class);
    target.floorTxt = Utils.findRequiredViewAsType(source, R.id.register_floorText, "field 'floorTxt'", TextView.class);
    target.roomTxt = Utils.findRequiredViewAsType(source, R.id.register_room, "field 'roomTxt'", TextView.class);
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.register_description, "field 'descriptionTxt'", TextView.class);
    // A single lookup serves both the provincePicker field and its click handler, so the
    // description string names both; castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.register_province_picker, "field 'provincePicker' and method 'registerProvincePicker'");
    target.provincePicker = Utils.castView(view, R.id.register_province_picker, "field 'provincePicker'", CardView.class);
    // Kept so unbind can call setOnClickListener(null) on the same view.
    view7f080155 = view;
    // Each tap is routed through the library's debouncing listener to the fragment method with no
    // argument, so the handler cannot tell which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerProvincePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_district_picker, "field 'districtPicker' and method 'districtClick'");
    target.districtPicker = Utils.castView(view, R.id.register_district_picker, "field 'districtPicker'", CardView.class);
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.districtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_neigh_picker, "field 'neighPicker' and method 'neighClick'");
    target.neighPicker = Utils.castView(view, R.id.register_neigh_picker, "field 'neighPicker'", CardView.class);
    view7f080151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.neighClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_street_picker, "field 'streetPicker' and method 'streetClick'");
    target.streetPicker = Utils.castView(view, R.id.register_street_picker, "field 'streetPicker'", CardView.class);
    view7f080153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.streetClick();
      }
    });
    // The consent checkbox and web view are bound as fields only; no click handler is attached to
    // them here.
    target.kvkkCheckBox = Utils.findRequiredViewAsType(source, R.id.kvkkCheckBox, "field 'kvkkCheckBox'", CheckBox.class);
    target.kvkkWebView = Utils.findRequiredViewAsType(source, R.id.kvkkWebView, "field 'kvkkWebView'", WebView.class);
    // The address-type picker is bound only for its click method, so the fragment has no field for
    // it and unbind clears nothing on the fragment for it.
    view = Utils.findRequiredView(source, R.id.register_adress_type_picker, "method 'addressTypeClick'");
    view7f080150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "method 'registerClick'");
    view7f0801ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton2, "method 'closeButtonClick'");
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
    RegisterFragment target = this.target;
    // A second unbind call fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps marks the binding as used even if a later step
    // throws.
    this.target = null;

    target.scrollView = null;
    target.nameTxt = null;
    target.surnameTxt = null;
    target.emailTxt = null;
    target.phoneTxt = null;
    target.passwordTxt = null;
    target.addressTypeTxt = null;
    target.provinceTxt = null;
    target.districtTxt = null;
    target.neighTxt = null;
    target.streetTxt = null;
    target.apartmentNameTxt = null;
    target.doorNoTxt = null;
    target.floorTxt = null;
    target.roomTxt = null;
    target.descriptionTxt = null;
    target.provincePicker = null;
    target.districtPicker = null;
    target.neighPicker = null;
    target.streetPicker = null;
    target.kvkkCheckBox = null;
    target.kvkkWebView = null;

    // Removing each listener drops the anonymous class, which captured target, so the views no
    // longer keep the fragment reachable.
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
    view7f080153.setOnClickListener(null);
    view7f080153 = null;
    view7f080150.setOnClickListener(null);
    view7f080150 = null;
    view7f0801ba.setOnClickListener(null);
    view7f0801ba = null;
    view7f080057.setOnClickListener(null);
    view7f080057 = null;

    // The base unbind runs last, after this subclass has cleared its own fields and listeners.
    super.unbind();
  }
}
