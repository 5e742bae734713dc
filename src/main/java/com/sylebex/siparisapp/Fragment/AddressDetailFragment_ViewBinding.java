/*
 * Connects the address-detail bottom sheet's layout to its fragment. The constructor calls the
 * base binding first, so the shared empty-state views are bound too. It then looks up each
 * required view by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that forward to the fragment's handler methods. unbind undoes this in order: it drops the
 * target, nulls every field, removes each listener it attached, and finally lets the base binding
 * clear its own views. A second unbind throws, because the target is already null.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class AddressDetailFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AddressDetailFragment target;

  /**
   * Each view7f field keeps a view that received a click listener, so unbind can remove that
   * listener. This includes the close and bottom buttons, which have no field on the fragment.
   */
  private View view7f09005e;

  private View view7f090054;

  private View view7f09005c;

  private View view7f090061;

  private View view7f0900cb;

  private View view7f0900ad;

  private View view7f09004e;

  @UiThread
  public AddressDetailFragment_ViewBinding(AddressDetailFragment target, View source) {
    // Binds the empty-state views declared on BaseBottomSheetFragment before the fields specific
    // to this screen.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.adress_scroll, "field 'scrollView'", NestedScrollView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.addressNameTxt = Utils.findRequiredViewAsType(source, R.id.adress_edit1, "field 'addressNameTxt'", EditText.class);
    target.apartmentTxt = Utils.findRequiredViewAsType(source, R.id.adress_edit2, "field 'apartmentTxt'", EditText.class);
    target.doorTxt = Utils.findRequiredViewAsType(source, R.id.adress_edit3, "field 'doorTxt'", EditText.class);
    target.floorTxt = Utils.findRequiredViewAsType(source, R.id.adress_edit4, "field 'floorTxt'", EditText.class);
    target.roomTxt = Utils.findRequiredViewAsType(source, R.id.adress_edit5, "field 'roomTxt'", EditText.class);
    target.fullAddressTxt = Utils.findRequiredViewAsType(source, R.id.adress_edit6, "field 'fullAddressTxt'", EditText.class);
    // Each picker card is both a fragment field and a click target. The view is found once, cast
    // for the field, kept for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.adress_province_picker, "field 'provincePicker' and method 'onAddressProvincePickerPressed'");
    target.provincePicker = Utils.castView(view, R.id.adress_province_picker, "field 'provincePicker'", CardView.class);
    view7f09005e = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a double tap calls onAddressProvincePickerPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressProvincePickerPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.adress_district_picker, "field 'districtPicker' and method 'onAddressDistrictPickerPressed'");
    target.districtPicker = Utils.castView(view, R.id.adress_district_picker, "field 'districtPicker'", CardView.class);
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressDistrictPickerPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.adress_neigh_picker, "field 'neighPicker' and method 'onAddressNeighPickerPressed'");
    target.neighPicker = Utils.castView(view, R.id.adress_neigh_picker, "field 'neighPicker'", CardView.class);
    view7f09005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressNeighPickerPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.adress_street_picker, "field 'streetPicker' and method 'onAddressStreetPickerPressed'");
    target.streetPicker = Utils.castView(view, R.id.adress_street_picker, "field 'streetPicker'", CardView.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressStreetPickerPressed();
      }
    });
    // The label fields are plain text views with no click handling, so only the field is set.
    target.provinceLabel = Utils.findRequiredViewAsType(source, R.id.adress_province_label, "field 'provinceLabel'", TextView.class);
    target.districtLabel = Utils.findRequiredViewAsType(source, R.id.adress_district_label, "field 'districtLabel'", TextView.class);
    target.neighLabel = Utils.findRequiredViewAsType(source, R.id.adress_neigh_label, "field 'neighLabel'", TextView.class);
    target.streetLabel = Utils.findRequiredViewAsType(source, R.id.adress_street_label, "field 'streetLabel'", TextView.class);
    // The delete button is both a field and a click target, unlike closeButton and addButton6
    // below, which are bound only to their handlers.
    view = Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteButton' and method 'deleteButtonPressed'");
    target.deleteButton = Utils.castView(view, R.id.deleteButton, "field 'deleteButton'", TextView.class);
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteButtonPressed();
      }
    });
    // Only a listener is attached here, because the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonPressed'");
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.addButton6, "method 'onBottomButtonPressed'");
    view7f09004e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    AddressDetailFragment target = this.target;
    // Reading and clearing the target first makes any later call fail here instead of touching
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.titleTxt = null;
    target.addressNameTxt = null;
    target.apartmentTxt = null;
    target.doorTxt = null;
    target.floorTxt = null;
    target.roomTxt = null;
    target.fullAddressTxt = null;
    target.provincePicker = null;
    target.districtPicker = null;
    target.neighPicker = null;
    target.streetPicker = null;
    target.provinceLabel = null;
    target.districtLabel = null;
    target.neighLabel = null;
    target.streetLabel = null;
    target.deleteButton = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener objects.
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f09004e.setOnClickListener(null);
    view7f09004e = null;

    // The base unbind runs last. It clears the empty-state fields and its own listener and checks
    // its own target.
    super.unbind();
  }
}
