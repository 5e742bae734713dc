/*
 * Runs the checkout sheet. On creation it wires up the invoice checkbox, the payment spinner and
 * the input masks, then starts three requests at once: payment types, saved addresses and profile
 * invoice data. The spinner's choice decides which input block is shown. After a confirmation
 * dialog, the done button checks only that type's fields, builds the pay form and posts it. The
 * reply's action picks the next step: an SMS check that resends the same form, a result dialog, an
 * HTML page in the Threed screen, or a hashed record posted to an external payment service whose
 * app is then opened. selectedPaymentType and doneButton's enabled state are shared by all of
 * these paths.
 */
package com.sylebex.siparisapp.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.MaskWatcher;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.AddressItem;
import com.sylebex.siparisapp.Model.PaymentTypeItem;
import com.sylebex.siparisapp.Model.ProfileItem;
import com.sylebex.siparisapp.Model.Response.PayResponse;
import com.sylebex.siparisapp.Model.Response.PaymentTypeResponse;
import com.sylebex.siparisapp.Model.Response.Setcard.SetcardResponse;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;
import com.sylebex.siparisapp.Service.FormData;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends BaseBottomSheetFragment {


    /**
     * ButterKnife bindings to the order detail layout. onViewCreated uses them right after the
     * superclass call, so they must be bound by then. The four card fields are read only when the
     * selected type is ONLINE_BANKA_KREDI_KARTI.
     */
    @BindView(R.id.detail_address) EditText  addressText;
    @BindView(R.id.detail_note) EditText  noteText;
    @BindView(R.id.detail_cc_name) EditText  cardNameTxt;
    @BindView(R.id.detail_cc_number) EditText  cardNumberTxt;
    @BindView(R.id.detail_cc_date) EditText  cardDateTxt;
    @BindView(R.id.detail_cc_cvv) EditText  cardCvvTxt;
    /**
     * Shows or hides invoiceLayout, and decides in makeOrderRequest whether the invoice fields are
     * sent at all.
     */
    @BindView(R.id.detail_invoice_picker) CheckBox invoiceCheckBox ;
    @BindView(R.id.detail_delivery_contract) CheckBox deliveryContractCheckBox;
    @BindView(R.id.detail_delivery_sale_contract) CheckBox deliverySalesContractCheckBox;
    @BindView(R.id.detail_sale_contract) CheckBox saleContractCheckBox;
    @BindView(R.id.detail_delivery_contract_text) TextView contractText;
    @BindView(R.id.detail_done_button) TextView doneButton;
    @BindView(R.id.detail_payment_payment_Type_spinner) Spinner paymentTypeSpinner;
    /**
     * One input block per payment type (ids 1, 7, 17 and 5). The ids differ, so the spinner
     * listener shows at most one of these four blocks at a time.
     */
    @BindView(R.id.detail_payment_info) LinearLayout paymentLayout;
    @BindView(R.id.detail_online_sodexo_info) LinearLayout sodexoOnlineLayout;
    @BindView(R.id.detail_online_tokenflex_info) LinearLayout tokenflexLayout;
    @BindView(R.id.detail_online_metropol) LinearLayout metropolOnlineLayout;


    @BindView(R.id.detail_invoice_container) LinearLayout invoiceLayout;
    /**
     * Shown only for ONLINE_BANKA_KREDI_KARTI, KREDİ and NAKİT, and hidden for every other type.
     */
    @BindView(R.id.detail_invoice_container2) LinearLayout invoiceLayout2;
    /**
     * Filled from the profile by makeInfoRequest and read back by makeOrderRequest, so the user
     * can edit the loaded values before ordering.
     */
    @BindView(R.id.detail_invoice_name) TextView invoiceName;
    @BindView(R.id.detail_invoice_tax) TextView invoiceTax;
    @BindView(R.id.detail_invoice_identity) TextView invoiceIdentity;
    @BindView(R.id.detail_invoice_adress) TextView invoiceAddress;

    /**
     * Inputs for the other online types. Each is read and checked only when its own type is
     * selected; otherwise its value goes to the form as null.
     */
    @BindView(R.id.txtSodexoPhoneNumber) EditText txtSodexoPhoneNumber;
    @BindView(R.id.txtSodexoOtpCode) EditText txtSodexoOtpCode;
    @BindView(R.id.txtTokenFlexCode) EditText txtTokenFlexCode;
    @BindView(R.id.txtMetropolCard) EditText txtMetropolCard;


    /**
     * Takes no arguments; all the sheet's data comes from its own requests and from the shared app
     * and manager objects.
     */
    public static OrderDetailFragment newInstance() {
        return new OrderDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself. It is also stored in the inherited view field.
        view = inflater.inflate(R.layout.fragment_order_detail, container, false);

        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and listeners are set up before any request starts, because the payment-type
        // response calls paymentAdapter.addAll and needs the adapter that setupSpinner creates.
        setupCheckBoxes();
        setupSpinner();
        setupEditTexts();
        // The three requests are not chained. Their responses can arrive in any order, and each
        // writes only to its own views or lists.
        makePaymentTypesRequest();
        makeAddressRequest();
        makeInfoRequest();
    }

    public void setupEditTexts(){
        // The card number mask is four groups of four. The expiry mask puts a slash between two
        // pairs, and makeOrderRequest later splits on that slash to get month and year.
        cardNumberTxt.addTextChangedListener(new MaskWatcher("#### #### #### ####"));
        cardDateTxt.addTextChangedListener(new MaskWatcher("##/##"));
    }

    public void setupCheckBoxes(){
        invoiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // GONE, not INVISIBLE, so the hidden invoice block also gives up its space in the
                // layout.
                int visible_status = View.GONE;
                if (isChecked) {
                    visible_status = View.VISIBLE;
                }

                invoiceLayout.setVisibility(visible_status);
            }
        });
    }

    //region Payment Type Spinner Methods
    ArrayAdapter paymentAdapter = null;
    List<PaymentTypeItem> paymentTypes = new ArrayList<>();
    /**
     * Null until the types load. makeOrderRequest refuses to post while it is still null.
     */
    PaymentTypeItem selectedPaymentType = null;

    /**
     * Compared against PaymentTypeItem.getId() values from the server. Id 17 is ONLINE_TOKENFLEX,
     * so the ids are not one contiguous range.
     */
    int ONLINE_BANKA_KREDI_KARTI = 1;
    int ONLINE_MULTINET = 2;
    int ONLINE_SETCARD = 3;
    int ONLINE_TICKET = 4;
    int ONLINE_METROPOL = 5;
    int ONLINE_PAYE = 6;
    int ONLINE_SODEXO = 7;
    int NAKİT = 8;
    int KREDİ = 9;
    int ONLINE_TOKENFLEX=17;

    public void setupSpinner(){
        // Created empty. makePaymentTypesRequest fills it once the server answers.
        paymentAdapter = new ArrayAdapter(context, R.layout.spinner_cell);
        paymentAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        paymentTypeSpinner.setAdapter(paymentAdapter);


        paymentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position can be used as an index into paymentTypes because the adapter was
                // filled from that list in the same order.
                PaymentTypeItem item = paymentTypes.get(position);
                selectedPaymentType = item;
                // Each block's visibility is set on its own from GONE. For example, id 1 shows
                // paymentLayout and invoiceLayout2 and hides the other three blocks.
                int visible_status = View.GONE;
                if (item.getId() == ONLINE_BANKA_KREDI_KARTI){
                    visible_status = View.VISIBLE;
                }
                paymentLayout.setVisibility(visible_status);

                visible_status = View.GONE;
                if (item.getId() == ONLINE_SODEXO){
                   visible_status = View.VISIBLE;
                }
                sodexoOnlineLayout.setVisibility(visible_status);


                visible_status = View.GONE;
                if (item.getId() == ONLINE_TOKENFLEX){
                    visible_status = View.VISIBLE;
                }
                tokenflexLayout.setVisibility(visible_status);


                visible_status = View.GONE;
                if (item.getId() == ONLINE_METROPOL){
                    visible_status = View.VISIBLE;
                }
                metropolOnlineLayout.setVisibility(visible_status);

                visible_status=View.GONE;
                // For example, NAKİT (8) shows only this invoice block, while ONLINE_SODEXO (7)
                // shows sodexoOnlineLayout and hides this one.
                if (item.getId() ==ONLINE_BANKA_KREDI_KARTI || item.getId()==KREDİ || item.getId()==NAKİT){
                    visible_status=View.VISIBLE;
                }

                invoiceLayout2.setVisibility(visible_status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    //endregion

    public void makeInfoRequest(){
        // GET with no body. The profile's invoice fields prefill the invoice TextViews.
        ApiRequest.getInstance().fetch(false, Request.Method.GET, api.mob_profile,
                null, context, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.w("getProfile", response.toString());
                        try {
                            ProfileItem item = gson.fromJson(response.toString(), ProfileItem.class);
                            invoiceAddress.setText(item.getInvoice_address());
                            // invoiceIdentity receives the tax number, and makeOrderRequest reads
                            // it back as invoice_tax_no, so the pairing stays consistent both
                            // ways.
                            invoiceIdentity.setText(item.getInvoice_tax_no());
                            invoiceName.setText(item.getInvoice_author());
                            invoiceTax.setText(item.getInvoice_tax());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v("getProfile", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    // The error and status callbacks of this load do nothing, so a failed profile
                    // fetch leaves the invoice fields as they were.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, new ApiRequest.apiStatus() {
                    @Override
                    public void onStatus(int errorCode, String errorMessage) {

                    }
                });
    }

    public void makeAddressRequest(){
        ApiRequest.getInstance().fetch(false, Request.Method.GET, api.mob_address,
                null, context, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.w("getAddress", response.toString());
                        try {
                            // The whole address list in app is replaced with the parsed array.
                            AddressItem[] addresses = gson.fromJson(response.toString(), AddressItem[].class);
                            app.setAddresses(new ArrayList<>(Arrays.asList(addresses)));
                            // The address field is filled only when app has a selected address;
                            // otherwise it keeps its current text.
                            if (app.getSelectedAddress() != null){
                                addressText.setText(app.getSelectedAddress().getNew_full_address());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v("getAddress", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, new ApiRequest.apiStatus() {
                    @Override
                    public void onStatus(int errorCode, String errorMessage) {

                    }
                });
    }

    public void makePaymentTypesRequest(){
        ApiRequest.getInstance().fetch(true, Request.Method.GET, api.mob_payment_type,
                null, context, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.w("getPaymentType", response.toString());
                        try {
                            PaymentTypeResponse res = gson.fromJson(response.toString(), PaymentTypeResponse.class);
                            // The first item is preselected so that an order can be placed without
                            // touching the spinner. An empty list leaves selectedPaymentType null.
                            paymentTypes = res.getData();
                            if (paymentTypes.size() > 0){
                                selectedPaymentType = paymentTypes.get(0);
                            }

                            List<String> list = new ArrayList<>();
                            for (PaymentTypeItem item : paymentTypes){
                                list.add(item.getType_name());
                            }
                            // Names are appended in the same order as paymentTypes, which keeps
                            // the spinner positions and list indexes aligned.
                            paymentAdapter.addAll(list);
                            paymentAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v("getPaymentType", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, new ApiRequest.apiStatus() {
                    @Override
                    public void onStatus(int errorCode, String errorMessage) {

                    }
                });
    }

    public void makePaymentCompleteRequest(JSONObject params){
        // POSTs the pay form. params is captured by the callbacks, so SMS retries in
        // onOrderSuccess resend exactly the same object.
        ApiRequest.getInstance().fetch(false, Request.Method.POST, api.mob_pay,
                params, context, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.v("makePaymentCompleteResponse", response.toString());
                        try {
                            PayResponse res = gson.fromJson(response.toString(), PayResponse.class);
                            onOrderSuccess(params, res);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v("makePaymentCompleteResponse", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, new ApiRequest.apiStatus() {
                    // Failures arrive here with a code and message. completeMessage re-enables the
                    // done button and reports the error.
                    @Override
                    public void onStatus(int errorCode, String errorMessage) {
                        Log.v("makePaymentCompleteRequest", errorMessage);
                        completeMessage(errorCode, errorMessage);
                    }
                });
    }

    public void onOrderSuccess(JSONObject params, PayResponse response){
        // Branches on the reply's action string. An action matching none of the four branches
        // leads to no further step.
        if (response.getAction().equals("gsm_verification")){

            // Both validation success and resend post the same params again. The server's next
            // reply goes through this method once more.
            NavigationHelper.shared.SmsValidation((MainActivity) getActivity(), response.getGsm_validation_data(), response.getMessage(), new SmsValidationFragment.Listener() {
                @Override
                public void onValidateSuccess() {
                    makePaymentCompleteRequest(params);
                }

                @Override
                public void onValidateResendPressed() {
                    makePaymentCompleteRequest(params);
                }
            });
        }
        else if (response.getAction().equals("status")){
            // A true status shows the success dialog. Navigation waits until the user confirms it.
            if (response.getStatus()){

                AlertView.showDialog(context, "Sipariş İletildi", response.getMessage(), new AlertView.AlertViewDelegate() {
                    @Override
                    public void onDoneButtonPressed() {
                        // A temporary account's cached data and manager state are cleared once the
                        // order completes, so it does not carry over to the next session.
                        if (manager.getAuth() != null){
                            if (manager.getAuth().getIs_temporary()){
                                CacheDatas.clear();
                                manager.clear();
                            }
                        }
                        // The cart badge is reset to zero before returning to the main activity.
                        app.getMainActivity().setBadge(0);
                        NavigationHelper.shared.MainActivity(context);
                    }
                });
            } else {
                // On a false status only the server's message is shown, and the sheet stays open.
                AlertView.showDialog(context, "UYARI", response.getMessage(), null);

            }
        }
        else if (response.getAction().equals("render")){

            // The server's HTML is shown in the Threed screen. On success it runs the same cleanup
            // as the status path and also drops the cached cart.
            NavigationHelper.shared.Threed((MainActivity) requireActivity(), null, response.getHtml(), new ThreedFragment.Listener() {
                @Override
                public void onSuccess() {
                    if (manager.getAuth() != null){
                        if (manager.getAuth().getIs_temporary()){
                            CacheDatas.clear();
                            manager.clear();
                        }
                    }
                    app.getMainActivity().setBadge(0);

                    CacheDatas.cartResponse = null;
                    NavigationHelper.shared.MainActivity(context);
                }

                @Override
                public void onError() {

                }
            });

        }
        else if (response.getAction().equals("data")){

            // Numeric ids and the amount go through toString. The hash input is plain string
            // concatenation with no separators, so the exact text matters.
            String merchant_id = response.getData().getSetcard_merchant_id().toString();
            String terminal_id = response.getData().getSetcard_terminal_id().toString();
            String order_id = response.getData().getOrder_id();
            String amount = response.getData().getTotal_price().toString();
            String key = response.getData().getStore_key();
            String returnurl = response.getData().getReturn_url();

            // SetCard hashes: SHA-256 over the concatenated fields followed by the store key
            String hash = hashedString(merchant_id + terminal_id + order_id + amount + key);
            // The first hash covers merchant, terminal, order, amount and key. It is appended to
            // returnurl together with the selected type's is_key. If hashing fails and returns
            // empty, returnurl is left unchanged.
            if (!hash.equals("")) {
                // '+' and '/' from the Base64 hash are percent-encoded because a raw '+' in a
                // query string is read as a space.
                returnurl += "?merchantid=" + merchant_id + "&terminalid=" + terminal_id + "&orderid=" + order_id + "&amount=" + amount + "&hash=" + hash.replace("+", "%2B").replace("/", "%2F") + "&is_key=" + selectedPaymentType.getIs_key();
            }

            // The second hash includes returnurl, which already carries the first hash, so these
            // two steps must run in this order.
            hash = hashedString(merchant_id + terminal_id + order_id + amount + returnurl + key);
            if (!hash.equals("") )
            {
                // The request body for the external service: the same fields, plus the second hash
                // and the extended return URL.
                JSONObject object = new JSONObject();
                try {
                    object.put("merchantid", merchant_id);
                    object.put("terminalid", terminal_id);
                    object.put("orderid", order_id);
                    object.put("amount", amount);
                    object.put("hash", hash);
                    object.put("returnurl", returnurl);

                    // The JSONException handler only covers the put calls. The request is sent
                    // only if all six fields were added.
                    goForSetCard(object);
                } catch (JSONException e) {
                    Log.e("OnOrderSuccess", e.getMessage());
                }

            }

        }
    }

    public void goForSetCard(JSONObject object){
        Log.w("goForSetCard", object.toString());
        // POSTs the record to the external payment service. Its reply is expected to carry an app
        // link for that service's mobile app.
        ApiRequest.getInstance().fetch(false, Request.Method.POST, "https://api.setcard.com.tr/VirtualPaymentServices/VirtualPayment/CreatePaymentRecord",
                object, context, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.v("goForSetCardResponse", response.toString());
                        try {
                            SetcardResponse res = gson.fromJson(response.toString(), SetcardResponse.class);
                            // With response data present, the app link's scheme and package are
                            // handed to startSetCard. Otherwise a dialog shows the service's error
                            // as "(code) message".
                            if (res.getResponseData() != null){
                                startSetCard(res.getResponseData().getAppLink().getAndroidSchema(), res.getResponseData().getAppLink().getAndroidPackageName());
                            } else {
                                AlertView.showDialog(context, "UYARI", "("+res.getErrorCode()+") " + res.getErrorMessage(), null);
                            }

                        } catch (Exception e) {
                            // Any parse failure or null in the app-link chain is shown to the user
                            // as a dialog with the exception message.
                            AlertView.showDialog(context, "UYARI", e.getMessage(), null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, new ApiRequest.apiStatus() {
                    @Override
                    public void onStatus(int errorCode, String errorMessage) {

                    }
                });
    }

    public void startSetCard(String androidSchema, String packageName){

        Uri schemaUri = Uri.parse(androidSchema);
        Intent appIntent = new Intent(Intent.ACTION_VIEW, schemaUri);
        PackageManager packageManager = context.getPackageManager();
        // queryIntentActivities lists the installed activities that can handle the scheme URI. An
        // empty or null list means no app handles it.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(appIntent, 0);
        boolean isIntentSafe = activities != null && activities.size() > 0;

        if (isIntentSafe)
        {
            // The sheet is closed through the back action before the external app is started.
            requireActivity().onBackPressed();
            context.startActivity(appIntent);

        }
        else
        {
            // With no handler installed, the user is sent to the package's store page. The market:
            // scheme is tried first, and the web page is opened if no app handles that scheme.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }

        }
    }

    /**
     * Encodes the text as ISO-8859-9, hashes it with SHA-256 and returns the 32-byte digest as
     * Base64 without line breaks (44 characters). It returns an empty string if the algorithm is
     * missing, and both callers check for that.
     */
    public String hashedString(String data){
        // ISO-8859-9 uses one byte per character; characters outside it are replaced when encoded,
        // which changes the hash input.
        byte[] dataBytes = data.getBytes(Charset.forName("ISO-8859-9"));
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(dataBytes);
            return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Called from the pay request's status callback. The button change is posted with
     * runOnUiThread, and if the fragment is detached, the exception from getActivity is caught and
     * logged.
     */
    void completeMessage(final int errorCode, final String errorMessage)  {

        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doneButton.setEnabled(true);
                }
            });

        } catch (Exception e) {
            Log.e("completeMessageCatch", e.toString());
        }

        // An empty message is treated as a connection problem. Otherwise only codes other than 200
        // are handed to errorParser, so a 200 with a message shows nothing here.
        if(errorMessage.equals("")){
            AlertView.showDialog(context, "Uyarı", "Lütfen bağlantınızı kontrol ediniz.", null);
        } else{
            if(errorCode != 200)
                ApiRequest.getInstance().errorParser(errorMessage);
        }
    }


    /**
     * Checks only the fields of the selected type. Each failed check shows an alert, re-enables
     * the done button and returns before anything is posted.
     */
    public void makeOrderRequest(){
        if (selectedPaymentType == null) {
            // In the null case the button is re-enabled only when the user dismisses the alert,
            // unlike the other checks, which re-enable it at once.
            AlertView.showDialog(context, "UYARI", "Lütfen ödeme türünü seçiniz.", new AlertView.AlertViewDelegate() {
                @Override
                public void onDoneButtonPressed() {
                    doneButton.setEnabled(true);
                }
            });
            return;
        }

        // All start as null. Only the selected type's fields get values; the rest reach
        // FormData.Pay as null.
        String card_name = null;
        String card_number = null;
        String month = null;
        String year = null;
        String cvv = null;
        String sodexo_phone=null;
        String sodexo_otp=null;
        String tokenFlex_code=null;
        String metropol_card=null;

        if (selectedPaymentType.getId() == ONLINE_BANKA_KREDI_KARTI) {
             card_name = cardNameTxt.getText().toString();
            card_number = cardNumberTxt.getText().toString() ;
            if (card_name.isEmpty()) {
                AlertView.showDialog(getContext(), "UYARI","Lütfen kart üzerindeki isim alanını doldurunuz.",null);
                doneButton.setEnabled(true);
                return;
            }
            if (card_number.isEmpty()) {
                AlertView.showDialog(getContext(), "UYARI","Lütfen kart numarası alanını doldurunuz.",null);
                doneButton.setEnabled(true);
                return;
            }
            // Spaces are removed first, then the text is split on '/'. For example, "12/25" gives
            // month "12" and year "25". "12/" splits to just ["12"], so month stays null and the
            // expiry alert is shown.
            if (cardDateTxt.getText().toString().replace(" ", "").split("/").length == 2) {
                month = cardDateTxt.getText().toString().replace(" ", "").split("/")[0];
                year = cardDateTxt.getText().toString().replace(" ", "").split("/")[1];
            }
            if (month == null || month.isEmpty()) {
                AlertView.showDialog(getContext(), "UYARI","Lütfen kredi kartı son kullanma tarihi alanını doldurunuz.",null);
                doneButton.setEnabled(true);
                return;
            }
            cvv = cardCvvTxt.getText().toString();
            if (cvv.isEmpty()){
                AlertView.showDialog(getContext(), "UYARI", "Lütfen kredi kartı CVC/CVV alanını doldurunuz.",null);
                doneButton.setEnabled(true);
                return;
            }
        }

        if (selectedPaymentType.getId() == ONLINE_SODEXO) {
            sodexo_phone = txtSodexoPhoneNumber.getText().toString();
            sodexo_otp = txtSodexoOtpCode.getText().toString();
            if (sodexo_phone.isEmpty()) {
                AlertView.showDialog(getContext(), "UYARI", "Lütfen Sodexo'ya kayıtlı telefon numarası alanını doldurunuz.", null);
                doneButton.setEnabled(true);
                return;
            }

            if (sodexo_otp.isEmpty()) {
                AlertView.showDialog(getContext(), "UYARI", "Lütfen mobil ödeme kodu alanını doldurunuz.", null);
                doneButton.setEnabled(true);
                return;
            }
        }


        if (selectedPaymentType.getId() == ONLINE_TOKENFLEX) {
            tokenFlex_code = txtTokenFlexCode.getText().toString();

            if (tokenFlex_code.isEmpty()) {
                AlertView.showDialog(getContext(), "UYARI", "Lütfen TokenFlex kodunuzu doldurunuz.", null);
                doneButton.setEnabled(true);
                return;
            }
        }

        if (selectedPaymentType.getId() == ONLINE_METROPOL) {
            metropol_card = txtMetropolCard.getText().toString();

            if (metropol_card.isEmpty()) {
                AlertView.showDialog(getContext(), "UYARI", "Lütfen Metropol Kart numaranızı doldurunuz.", null);
                doneButton.setEnabled(true);
                return;
            }
        }
        //region Invoice Information
        String invoice_name = null;
        String invoice_tax = null;
        String invoice_tax_no = null;
        String invoice_address = null;

        // Invoice values are read only when the checkbox is ticked; otherwise they stay null, even
        // though the profile filled the views.
        if (invoiceCheckBox.isChecked()) {
             invoice_name = invoiceName.getText().toString();
              invoice_tax = invoiceTax.getText().toString();
              invoice_tax_no = invoiceIdentity.getText().toString();
              invoice_address = invoiceAddress.getText().toString();

        }
        //endregion

        JSONObject params = FormData.Pay(selectedPaymentType, noteText.getText().toString(),card_name,card_number, month, year, cvv,
                                         invoiceCheckBox.isChecked(), invoice_name, invoice_tax_no,invoice_tax , invoice_address,
                                         deliveryContractCheckBox.isChecked(), deliverySalesContractCheckBox.isChecked() , saleContractCheckBox.isChecked(),
                                        sodexo_phone ,sodexo_otp,tokenFlex_code,metropol_card);
        // The form also carries the note, the invoice flag and the three contract checkbox states.
        // The same object is reused for any SMS resend.
        makePaymentCompleteRequest(params);
    }

    /**
     * Closes the sheet without placing an order.
     */
    @OnClick(R.id.navigationBackButton)
    public void backButtonClick(){
        dismiss();
    }


    @OnClick(R.id.detail_done_button)
    public void doneButtonClick(){

        AlertView.showConfirmationDialog(context, "Siparişi Tamamla", "Siparişinizi onaylayın.", new AlertView.AlertViewDelegate() {
            @Override
            public void onDoneButtonPressed() {
                // Disabled before the request so that repeated taps cannot post twice. Failed
                // validations and pay errors turn it back on.
                doneButton.setEnabled(false);
                makeOrderRequest();
            }
        });
    }

}
