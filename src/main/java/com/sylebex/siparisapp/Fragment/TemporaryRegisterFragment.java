/*
 * Guest-order variant of RegisterFragment: it reuses the parent's form but hides the email,
 * password and address-type sections and relabels the button and the headers. It checks only the
 * contact and address fields and the consent box, then posts the form to mob_register. The reply
 * takes one of three paths: it stores the returned token and reopens MainActivity, opens SMS
 * validation when the server asks for gsm_verification, or shows the server's message. After SMS
 * validation succeeds, or a resend is asked for, makeRegisterRequest runs again and reads the form
 * afresh.
 */
package com.sylebex.siparisapp.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Helpers.APP;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.UserItem;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.Api;
import com.sylebex.siparisapp.Service.ApiRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TemporaryRegisterFragment extends RegisterFragment {
    public static TemporaryRegisterFragment newInstance() {
        return new TemporaryRegisterFragment();
    }

    @BindView(R.id.emailLayout)
    LinearLayout emailLayout;
    @BindView(R.id.passwordLayout)
    LinearLayout passwordLayout;
    @BindView(R.id.addressTypeLayout)
    LinearLayout addressTypeLayout;
    @BindView(R.id.register_button)
    Button registerButton;
    @BindView(R.id.textView12)
    TextView userInfoTextView;
    @BindView(R.id.textView6)
    TextView headerTitleTextView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Because these sections are hidden, their inputs are neither checked in
        // checkRequiredFields nor sent by makeRegisterRequest here.
        emailLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        addressTypeLayout.setVisibility(View.GONE);
        registerButton.setText("DEVAM ET");
        userInfoTextView.setText("KİŞİ BİLGİLERİ");
        headerTitleTextView.setText("ÜYELİKSİZ SİPARİŞ");
    }

    /**
     * Returns false at the first missing field. Only the consent case shows a dialog; the other
     * misses return without a message. Door number, apartment, floor, room and directions are
     * optional. The test is equals(""), so text made only of spaces passes.
     */
    @Override
    public boolean checkRequiredFields() {
        if (nameTxt.getText().toString().equals("")) {
            return false;
        }
        if (surnameTxt.getText().toString().equals("")) {
            return false;
        }
        if (phoneTxt.getText().toString().equals("")) {
            return false;
        }

        // The four address choices are objects; null means the user has not picked one.
        if (province == null) {
            return false;
        }

        if (district == null) {
            return false;
        }

        if (neigh == null) {
            return false;
        }

        if (street == null) {
            return false;
        }

        if (!kvkkCheckBox.isChecked()) {
            AlertView.showDialog(context, "UYARI", "KVKK kanunu kapsamında hazırlanan aydınlatma metnini kabul ediniz.", null);

            return false;
        }

        return true;
    }

    @Override
    public void makeRegisterRequest() {
        // Removes only parentheses and spaces: "(500) 000 00 00" becomes "5000000000", while
        // characters such as dashes or a leading plus stay in.
        String phone = phoneTxt.getText().toString();
        phone = phone.replace("(", "");
        phone = phone.replace(")", "");
        phone = phone.replace(" ", "");

        String doorNo = doorNoTxt.getText().toString();

        // Upper-casing uses the default locale, so under a Turkish locale a lowercase i becomes a
        // dotted İ in device_model.
        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.getDefault());
        String device = Build.DEVICE.toUpperCase(Locale.getDefault());
        String model = Build.MODEL;

        JSONObject formData = new JSONObject();
        try {
            formData.put("name", nameTxt.getText().toString());
            formData.put("surname", surnameTxt.getText().toString());
            formData.put("telephone", phone);
            formData.put("province", province.id);
            formData.put("district", district.id);
            formData.put("neigh", neigh.id);
            formData.put("street", street.id);
            formData.put("door_no", doorNo);
            formData.put("apartment", apartmentNameTxt.getText().toString());
            formData.put("floor", floorTxt.getText().toString());
            formData.put("room", roomTxt.getText().toString());
            formData.put("directions", descriptionTxt.getText().toString());

            // Sent as true without reading the checkbox; the box is enforced only in
            // checkRequiredFields.
            formData.put("kvkk", true);
            formData.put("device_type", "Android");
            formData.put("device_model", manufacturer + "_" + device + "_" + model);
            formData.put("app_version", Api.version_text);
            formData.put("os_version", Api.getAndroidVersion());
        } catch (JSONException ex) {
            Log.e("checkRequiredFields", ex.toString());
        }

        Log.w("FormData", formData.toString());

        ApiRequest.getInstance().fetch(true, Request.Method.POST, api.mob_register, formData, context, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("registerRequest", response.toString());

                try {
                    UserItem user = gson.fromJson(response.toString(), UserItem.class);

                    // A non-empty token means the registration is done. The user is stored through
                    // manager.setAuth, and the dialog's button reopens MainActivity using the
                    // application context.
                    if (user.getToken() != null && !user.getToken().equals("")) {
                        manager.setAuth(user);

                        AlertView.showDialog(context, "İşlem Başarılı", user.getMessage(), new AlertView.AlertViewDelegate() {
                            @Override
                            public void onDoneButtonPressed() {
                                NavigationHelper.shared.MainActivity(APP.getInstance().getApplicationContext());
                            }
                        });
                    } else {
                        // Only a null or empty token reaches here. A null action throws
                        // NullPointerException, which the catch below logs.
                        if (user.getAction().equals("gsm_verification") && user.getStatus()) {
                            NavigationHelper.shared.SmsValidation((MainActivity) getActivity(), user.getGsm_validation_data(), null, new SmsValidationFragment.Listener() {
                                @Override
                                public void onValidateSuccess() {
                                    // Both callbacks resend the whole registration, reading the
                                    // form fields as they stand at that moment.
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
                    // Parse errors are only logged; the user sees no dialog.
                    e.printStackTrace();

                    Log.v("registerRequest", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int type, @Nullable String data) {

            }
        });
    }
}
