/*
 * Wires an OrderDetailFragment to its layout. The constructor resolves each required view by id,
 * casts it to the declared widget type and stores it on the fragment; these cover the note and
 * address inputs, the payment spinner and per-method payment panels, the invoice and contract
 * controls, and the card entry fields. The done and back views get listeners that call
 * doneButtonClick and backButtonClick. unbind nulls the fields, detaches both listeners and then
 * releases the base binding, and it may run only once.
 */
package com.sylebex.siparisapp.Fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.siparisapp.R;

public class OrderDetailFragment_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private OrderDetailFragment target;

  /**
   * Held so unbind can detach its listener. The fragment also gets this view as doneButton.
   */
  private View doneButtonView;

  /**
   * The back view has no field on the fragment, so this is the binding's only reference to it.
   */
  private View backButtonView;

  /**
   * Must run on the UI thread once the layout contains every id used below. A missing id, or a
   * view of another type, makes construction fail with a message naming the field.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // All plain fields are assigned first; the two clickable views follow.
    target.noteText = Utils.findRequiredViewAsType(source, R.id.detail_note, "field 'noteText'", EditText.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'addressText'", EditText.class);
    // Cast to Spinner; a different widget type under this id throws here.
    target.paymentTypeSpinner = Utils.findRequiredViewAsType(source, R.id.detail_payment_payment_Type_spinner, "field 'paymentTypeSpinner'", Spinner.class);
    target.metropolOnlineLayout = Utils.findRequiredViewAsType(source, R.id.detail_online_metropol, "field 'metropolOnlineLayout'", LinearLayout.class);
    target.txtMetropolCard = Utils.findRequiredViewAsType(source, R.id.txtMetropolCard, "field 'txtMetropolCard'", EditText.class);
    target.tokenflexLayout = Utils.findRequiredViewAsType(source, R.id.detail_online_tokenflex_info, "field 'tokenflexLayout'", LinearLayout.class);
    target.txtTokenFlexCode = Utils.findRequiredViewAsType(source, R.id.txtTokenFlexCode, "field 'txtTokenFlexCode'", EditText.class);
    target.sodexoOnlineLayout = Utils.findRequiredViewAsType(source, R.id.detail_online_sodexo_info, "field 'sodexoOnlineLayout'", LinearLayout.class);
    target.txtSodexoPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtSodexoPhoneNumber, "field 'txtSodexoPhoneNumber'", EditText.class);
    target.txtSodexoOtpCode = Utils.findRequiredViewAsType(source, R.id.txtSodexoOtpCode, "field 'txtSodexoOtpCode'", EditText.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.detail_payment_info, "field 'paymentLayout'", LinearLayout.class);
    target.invoiceCheckBox = Utils.findRequiredViewAsType(source, R.id.detail_invoice_picker, "field 'invoiceCheckBox'", CheckBox.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.detail_invoice_container, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceLayout2 = Utils.findRequiredViewAsType(source, R.id.detail_invoice_container2, "field 'invoiceLayout2'", LinearLayout.class);
    target.deliveryContractCheckBox = Utils.findRequiredViewAsType(source, R.id.detail_delivery_contract, "field 'deliveryContractCheckBox'", CheckBox.class);
    target.deliverySalesContractCheckBox = Utils.findRequiredViewAsType(source, R.id.detail_delivery_sale_contract, "field 'deliverySalesContractCheckBox'", CheckBox.class);
    target.saleContractCheckBox = Utils.findRequiredViewAsType(source, R.id.detail_sale_contract, "field 'saleContractCheckBox'", CheckBox.class);
    target.contractText = Utils.findRequiredViewAsType(source, R.id.detail_delivery_contract_text, "field 'contractText'", TextView.class);
    target.invoiceAddress = Utils.findRequiredViewAsType(source, R.id.detail_invoice_adress, "field 'invoiceAddress'", TextView.class);
    target.invoiceName = Utils.findRequiredViewAsType(source, R.id.detail_invoice_name, "field 'invoiceName'", TextView.class);
    target.invoiceTax = Utils.findRequiredViewAsType(source, R.id.detail_invoice_tax, "field 'invoiceTax'", TextView.class);
    target.invoiceIdentity = Utils.findRequiredViewAsType(source, R.id.detail_invoice_identity, "field 'invoiceIdentity'", TextView.class);
    target.cardNameTxt = Utils.findRequiredViewAsType(source, R.id.detail_cc_name, "field 'cardNameTxt'", EditText.class);
    target.cardNumberTxt = Utils.findRequiredViewAsType(source, R.id.detail_cc_number, "field 'cardNumberTxt'", EditText.class);
    target.cardCvvTxt = Utils.findRequiredViewAsType(source, R.id.detail_cc_cvv, "field 'cardCvvTxt'", EditText.class);
    target.cardDateTxt = Utils.findRequiredViewAsType(source, R.id.detail_cc_date, "field 'cardDateTxt'", EditText.class);
    // One lookup serves both the doneButton field and its click listener, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.detail_done_button, "field 'doneButton' and method 'doneButtonClick'");
    target.doneButton = Utils.castView(view, R.id.detail_done_button, "field 'doneButton'", TextView.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneButtonClick();
      }
    });
    // The back view is only needed for its click, so it is not cast to any widget type.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClick();
      }
    });
  }

  /**
   * Throws on a second call, because the first call clears target.
   */
  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views. Fragment code that runs
    // after unbind sees null here.
    target.noteText = null;
    target.addressText = null;
    target.paymentTypeSpinner = null;
    target.metropolOnlineLayout = null;
    target.txtMetropolCard = null;
    target.tokenflexLayout = null;
    target.txtTokenFlexCode = null;
    target.sodexoOnlineLayout = null;
    target.txtSodexoPhoneNumber = null;
    target.txtSodexoOtpCode = null;
    target.paymentLayout = null;
    target.invoiceCheckBox = null;
    target.invoiceLayout = null;
    target.invoiceLayout2 = null;
    target.deliveryContractCheckBox = null;
    target.deliverySalesContractCheckBox = null;
    target.saleContractCheckBox = null;
    target.contractText = null;
    target.invoiceAddress = null;
    target.invoiceName = null;
    target.invoiceTax = null;
    target.invoiceIdentity = null;
    target.cardNameTxt = null;
    target.cardNumberTxt = null;
    target.cardCvvTxt = null;
    target.cardDateTxt = null;
    target.doneButton = null;

    // Detaching the listeners stops clicks from reaching the fragment after it is released.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // The base bindings are released only after this class's own.
    super.unbind();
  }
}
