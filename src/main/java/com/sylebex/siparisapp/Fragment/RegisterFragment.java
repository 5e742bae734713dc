/*
 * Collects the sign-up form, posts it to the register endpoint and acts on the answer. The four
 * location pickers form a cascade. Each level's options are fetched from the locations endpoint on
 * the first tap, using the id of the pick above, and a new pick empties every list and pick below
 * it through the set methods. registerClick runs checkRequiredFields and then makeRegisterRequest.
 * makeRegisterRequest reads the picks directly, so it depends on that check having passed. The
 * KVKK text is loaded into the web view as soon as the view exists.
 */
package com.sylebex.siparisapp.Fragment;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Helpers.APP;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.DropDownItem;
import com.sylebex.siparisapp.Helpers.DropDownType;
import com.sylebex.siparisapp.Helpers.DropDownValueItem;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.UserItem;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.Api;
import com.sylebex.siparisapp.Service.ApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up sheet: personal data, email and password, the first address (type plus the province,
 * district, neighbourhood and street cascade) and the KVKK consent. TemporaryRegisterFragment
 * reuses the sheet without email, password and address type.
 */
public class RegisterFragment extends BaseBottomSheetFragment {
    public static final String TAG = "RegisterFragment";

    @BindView(R.id.registerScroll) NestedScrollView scrollView;
    @BindView(R.id.register_nameText) EditText nameTxt;
    @BindView(R.id.register_surnameText) EditText surnameTxt;
    @BindView(R.id.register_mailText) EditText emailTxt;
    @BindView(R.id.register_phoneText) EditText phoneTxt;
    @BindView(R.id.register_passwordText) EditText passwordTxt;
    @BindView(R.id.register_adress_type) TextView addressTypeTxt;
    @BindView(R.id.register_province) TextView provinceTxt;
    @BindView(R.id.register_district) TextView districtTxt;
    @BindView(R.id.register_neigh) TextView neighTxt;
    @BindView(R.id.register_street) TextView streetTxt;
    @BindView(R.id.register_apt_name) EditText apartmentNameTxt;
    @BindView(R.id.register_door_noText) TextView doorNoTxt;
    @BindView(R.id.register_floorText) TextView floorTxt;
    @BindView(R.id.register_room) TextView roomTxt;
    @BindView(R.id.register_description) TextView descriptionTxt;
    @BindView(R.id.register_province_picker) CardView provincePicker;
    @BindView(R.id.register_district_picker) CardView districtPicker;
    @BindView(R.id.register_neigh_picker) CardView neighPicker;
    @BindView(R.id.register_street_picker) CardView streetPicker;
    @BindView(R.id.kvkkCheckBox) CheckBox kvkkCheckBox;
    @BindView(R.id.kvkkWebView) WebView kvkkWebView;

    /**
     * Option lists for each level. An empty array means not loaded yet, and the picker handlers
     * fetch when they find one empty.
     */
    JSONArray provinces = new JSONArray();
    JSONArray districts = new JSONArray();
    JSONArray neighs = new JSONArray();
    JSONArray streets = new JSONArray();

    /**
     * Current picks. Null means nothing is chosen at that level.
     */
    DropDownValueItem province = null;
    DropDownValueItem district = null;
    DropDownValueItem neigh = null;
    DropDownValueItem street = null;
    /**
     * Set only by addressTypeClick and kept outside the cascade, so location changes never clear
     * it.
     */
    DropDownValueItem addressType = null;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_register, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so the consent text is fetched again whenever the sheet's
        // view is rebuilt.
        makeKvkkRequest();
    }

    /**
     * Loads the KVKK text (corporate page 27) into kvkkWebView, wrapped as WebFragment wraps
     * corporate pages.
     */
    public void makeKvkkRequest() {
        JSONObject body = new JSONObject();
        // put with a fixed key and a string value cannot throw here; the empty catch only meets
        // the checked exception.
        try {
            body.put("id", "27");
        } catch (JSONException exception) {}
        ApiRequest.getInstance().fetch(true, Request.Method.POST, api.mob_corporate, body, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getKvkk", response.toString());
                try {
                    // getString throws when the answer has no content field. The catch below logs
                    // it, and the web view keeps whatever it showed before.
                    String data = "<html><body style = 'font-size:14px; font-family:sans-serif;'>" + new JSONObject(response.toString()).getString("content") + "</body></html>";
                    // A base URL is given so that relative references in the HTML resolve against
                    // it.
                    kvkkWebView.loadDataWithBaseURL("https://restaurant.example", data, "text/html", "UTF-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getKvkk", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int code, String message) {}
        });
    }

    /**
     * TemporaryRegisterFragment's check with email, password and address type added. An empty
     * field or pick gets one warning; the KVKK consent, checked last, gets its own.
     */
    public boolean checkRequiredFields() {
        // The text checks are exact, so a field holding only spaces is not empty and passes.
        if (nameTxt.getText().toString().equals("") || surnameTxt.getText().toString().equals("")
                || emailTxt.getText().toString().equals("") || phoneTxt.getText().toString().equals("")
                || passwordTxt.getText().toString().equals("") || addressType == null
                || province == null || district == null || neigh == null || street == null) {
            AlertView.showDialog(context, "Dikkat", "Lütfen zorunlu alanları doldurunuz.", null);
            return false;
        }
        // Checked after the fields, so a form missing both shows only the fields warning. The
        // consent warning appears once the fields are complete.
        if (!kvkkCheckBox.isChecked()) {
            AlertView.showDialog(context, "UYARI", "KVKK kanunu kapsamında hazırlanan aydınlatma metnini kabul ediniz.", null);
            return false;
        }
        return true;
    }

    /**
     * TemporaryRegisterFragment's request plus email, password and address_type2. The answer is
     * handled the same way: a token signs the user in; status true with action
     * "gsm_verification" opens the SMS sheet, and both its success and its resend send this
     * request again.
     */
    public void makeRegisterRequest() {
        // Strips brackets and spaces from the masked phone, so "(555) 123 45 67" becomes
        // "5551234567". Other characters, such as a dash, are sent as typed.
        String phone = phoneTxt.getText().toString();
        phone = phone.replace("(", "");
        phone = phone.replace(")", "");
        phone = phone.replace(" ", "");

        String doorNo = doorNoTxt.getText().toString();

        // Upper-cased with the default locale, so under a Turkish locale an "i" becomes a dotted
        // "İ"; the model keeps its case. For example, manufacturer "acme", device "d1" and model
        // "M1" give device_model "ACME_D1_M1".
        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.getDefault());
        String device = Build.DEVICE.toUpperCase(Locale.getDefault());
        String model = Build.MODEL;

        JSONObject formData = new JSONObject();
        try {
            formData.put("name", nameTxt.getText().toString());
            formData.put("surname", surnameTxt.getText().toString());
            formData.put("email", emailTxt.getText().toString());
            formData.put("telephone", phone);
            formData.put("password", passwordTxt.getText().toString());
            // These reads have no null checks, so the method needs every pick that
            // checkRequiredFields requires.
            formData.put("address_type2", addressType.title);
            formData.put("province", province.id);
            formData.put("district", district.id);
            formData.put("neigh", neigh.id);
            formData.put("street", street.id);
            formData.put("door_no", doorNo);
            formData.put("apartment", apartmentNameTxt.getText().toString());
            formData.put("floor", floorTxt.getText().toString());
            formData.put("room", roomTxt.getText().toString());
            formData.put("directions", descriptionTxt.getText().toString());

            // Sent as true outright, because registerClick reaches this method only after the
            // consent check.
            formData.put("kvkk", true);
            formData.put("device_type", "Android");
            formData.put("device_model", manufacturer + "_" + device + "_" + model);
            formData.put("app_version", Api.version_text);
            formData.put("os_version", Api.getAndroidVersion());
        } catch (JSONException ex) {
            Log.e("makeRegisterRequest", ex.toString());
        }

        ApiRequest.getInstance().fetch(true, Request.Method.POST, api.mob_register, formData, context, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("registerRequest", response);

                try {
                    // A body that is not a JSON object makes Gson throw. The catch below logs it
                    // without telling the user.
                    UserItem user = gson.fromJson(response, UserItem.class);

                    // A non-empty token means the user is signed in. The user is stored through
                    // manager before the dialog, and Done starts MainActivity from the application
                    // context.
                    if (user.getToken() != null && !user.getToken().equals("")) {
                        manager.setAuth(user);

                        AlertView.showDialog(context, "İşlem Başarılı", user.getMessage(), new AlertView.AlertViewDelegate() {
                            @Override
                            public void onDoneButtonPressed() {
                                NavigationHelper.shared.MainActivity(APP.getInstance().getApplicationContext());
                            }
                        });
                    } else {
                        // Without a token, the action is compared first and then the status. Any
                        // other combination shows the server's message.
                        if (user.getAction().equals("gsm_verification") && user.getStatus()) {
                            // The validation data from this answer goes to the SMS sheet. Both
                            // callbacks post the same form again, and that answer runs through
                            // this listener once more.
                            NavigationHelper.shared.SmsValidation((MainActivity) getActivity(), user.getGsm_validation_data(), null, new SmsValidationFragment.Listener() {
                                @Override
                                public void onValidateSuccess() {
                                    makeRegisterRequest();
                                }

                                @Override
                                public void onValidateResendPressed() {
                                    makeRegisterRequest();
                                }
                            });
                        } else {
                            AlertView.showDialog(context, "UYARI", user.getMessage(), null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("registerRequest", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int type, @Nullable String data) {}
        });
    }

    /**
     * GETs one level of the locations (provinces/all, districts/{id}, neighs/{id} or streets/{id}),
     * a list of {label, value} entries, and hands it on unless it is empty.
     */
    void getLocations(String path, Response.Listener<JSONArray> then) {
        ApiRequest.getInstance().fetch(true, Request.Method.GET, api.mob_locations(path), null, context, response -> {
            Log.v("getLocations", response.toString());
            try {
                JSONArray data = new JSONArray(response.toString());
                // An empty list never reaches then, so the caller's list stays empty and the next
                // tap fetches again instead of opening an empty sheet. A body that is not an array
                // is dropped the same way.
                if (data.length() > 0) then.onResponse(data);
            } catch (JSONException ignore) {}
        }, error -> {}, (code, message) -> {});
    }

    /**
     * Turns a list of {label, value} entries into picker values. Entries missing a label or an
     * integer value are left out.
     */
    List<DropDownValueItem> toValues(JSONArray array) {
        List<DropDownValueItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                DropDownValueItem valueItem = new DropDownValueItem();
                valueItem.title = array.getJSONObject(i).getString("label");
                // org.json's getInt also accepts a numeric string, so a value of "7" yields 7.
                valueItem.id = array.getJSONObject(i).getInt("value");
                items.add(valueItem);
            } catch (JSONException ignore) {
            }
        }
        return items;
    }

    /**
     * Shakes the picker of the level above, which must be chosen first.
     */
    void shake(View picker) {
        // The offsets are in pixels. They shrink from 25 to 6 and end at 0 so the picker returns
        // to its place, all within 500 ms.
        ObjectAnimator
                .ofFloat(picker, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                .setDuration(500)
                .start();
    }

    /**
     * Opens the selection sheet for one picker with its current value.
     */
    void showPicker(String title, DropDownValueItem value, List<DropDownValueItem> values, SingleSelectionFragment.Listener listener) {
        DropDownItem item = new DropDownItem();
        // Every picker here is a required single choice from a list of options.
        item.required = true;
        item.title = title;
        item.type = DropDownType.options;
        item.value = value;
        item.values = values;
        NavigationHelper.shared.SingleSelection((MainActivity) getActivity(), item, listener);
    }

    /**
     * Each level loads its list first when it has none, then opens again; a level below one with no
     * pick shakes that parent picker instead.
     */
    @OnClick(R.id.register_province_picker)
    void registerProvincePicker() {
        if (provinces.length() == 0) {
            // After storing the data, the method calls itself. The list is now non-empty, so this
            // second pass opens the picker. getLocations calls back only with a non-empty list, so
            // this cannot loop.
            getLocations("provinces/all", data -> { setProvinces(data); registerProvincePicker(); });
            return;
        }
        showPicker("İl Seçimi", province, toValues(provinces), item -> setProvince(item.value));
    }

    @OnClick(R.id.register_district_picker)
    void districtClick() {
        if (province == null) {
            shake(provincePicker);
        } else if (districts.length() == 0) {
            // The path carries the chosen province's id, so province id 34 fetches "districts/34".
            getLocations("districts/" + province.id, data -> { setDistricts(data); districtClick(); });
        } else {
            showPicker("İlçe Seçimi", district, toValues(districts), item -> setDistrict(item.value));
        }
    }

    @OnClick(R.id.register_neigh_picker)
    void neighClick() {
        if (district == null) {
            shake(districtPicker);
        } else if (neighs.length() == 0) {
            getLocations("neighs/" + district.id, data -> { setNeighs(data); neighClick(); });
        } else {
            showPicker("Mahalle Seçimi", neigh, toValues(neighs), item -> setNeigh(item.value));
        }
    }

    @OnClick(R.id.register_street_picker)
    void streetClick() {
        if (neigh == null) {
            shake(neighPicker);
        } else if (streets.length() == 0) {
            getLocations("streets/" + neigh.id, data -> { setStreets(data); streetClick(); });
        } else {
            showPicker("Cadde/Sokak Seçimi", street, toValues(streets), item -> setStreet(item.value));
        }
    }

    /**
     * The address types are fixed: "Ev", "İş" and "Diğer". The chosen title is sent as
     * address_type2.
     */
    @OnClick(R.id.register_adress_type_picker)
    void addressTypeClick() {
        // Ids 1 to 3 are used only by the picker; makeRegisterRequest sends the title.
        String[] titles = {"Ev", "İş", "Diğer"};
        List<DropDownValueItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            DropDownValueItem valueItem = new DropDownValueItem();
            valueItem.id = i + 1;
            valueItem.title = titles[i];
            items.add(valueItem);
        }
        showPicker("Adres Tipi", addressType, items, item -> {
            addressType = item.value;
            // A null result clears the label as well as the pick.
            addressTypeTxt.setText(addressType == null ? "" : addressType.title);
        });
    }

    /**
     * Called virtually, so TemporaryRegisterFragment's check and request run for its sheet.
     */
    @OnClick(R.id.register_button)
    void registerClick() {
        if (checkRequiredFields()) {
            makeRegisterRequest();
        }
    }

    @OnClick(R.id.cancelButton2)
    void closeButtonClick() {
        dismiss();
    }

    /**
     * An empty list also clears the selection at this level, which cascades down through the
     * setters below.
     */
    public void setProvinces(JSONArray value) {
        // The pick is cleared before the list is stored. setProvince(null) runs its cascade only
        // if a province was set.
        if (value.length() == 0) setProvince(null);
        provinces = value;
    }

    public void setDistricts(JSONArray value) {
        if (value.length() == 0) setDistrict(null);
        districts = value;
    }

    public void setNeighs(JSONArray value) {
        if (value.length() == 0) setNeigh(null);
        neighs = value;
    }

    public void setStreets(JSONArray value) {
        if (value.length() == 0) setStreet(null);
        streets = value;
    }

    /**
     * A new pick empties the lists below it, and each empty list clears its own pick and label.
     */
    public void setProvince(DropDownValueItem value) {
        // The comparison is by reference. Only a different object empties the lower lists, and the
        // label is refreshed either way.
        if (province != value) {
            province = value;
            // All three lower lists are emptied explicitly because setDistricts cascades only when
            // a district is set. For example, with districts loaded but no district picked, a new
            // province still has its districts emptied here, and the neigh and street calls empty
            // those lists too.
            setDistricts(new JSONArray());
            setNeighs(new JSONArray());
            setStreets(new JSONArray());
        }
        provinceTxt.setText(value == null ? "" : value.title);
    }

    public void setDistrict(DropDownValueItem value) {
        if (district != value) {
            district = value;
            setNeighs(new JSONArray());
            setStreets(new JSONArray());
        }
        districtTxt.setText(value == null ? "" : value.title);
    }

    public void setNeigh(DropDownValueItem value) {
        if (neigh != value) {
            neigh = value;
            setStreets(new JSONArray());
        }
        neighTxt.setText(value == null ? "" : value.title);
    }

    public void setStreet(DropDownValueItem value) {
        // Street is the last level, so there is nothing below to empty and no comparison is
        // needed.
        street = value;
        streetTxt.setText(value == null ? "" : value.title);
    }
}
