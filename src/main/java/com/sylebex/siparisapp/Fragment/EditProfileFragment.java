/*
 * Shows the signed-in user's name, email and phone in an editable bottom sheet and sends the
 * changes to the profile endpoint as a PATCH. onViewCreated calls loadFields, which fills the
 * fields from the stored auth user. The save button asks for the password, then makeRequest checks
 * the phone, builds the parameters and sends them. If the server asks for GSM verification, the
 * SMS screen opens, and its success callback resends the same parameters through
 * makeUpdateProfileRequest. Every successful path stores the returned user, rebuilds the side menu
 * and closes the sheet.
 */
package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.MaskWatcher;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.UserItem;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileFragment extends BaseBottomSheetFragment {

    /**
     * Assigned by the binding class from the inflated layout and set back to null on unbind, so
     * they are only usable between those two points.
     */
    @BindView(R.id.nameSurnameTxt) TextView nameSurnameTxt;
    @BindView(R.id.emailTxt) TextView emailTxt;
    @BindView(R.id.phoneNumberTxt) TextView phoneTxt;

    public static EditProfileFragment newInstance() { return new EditProfileFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout is kept in the inherited view field and returned, and the return
        // value of the super call is dropped.
        view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFields();
    }

    void loadFields() {
        // The mask is attached before setText, so the stored telephone also passes through it. The
        // mask has 11 digit slots, which matches the length check in makeRequest.
        phoneTxt.addTextChangedListener(new MaskWatcher("#(###) ### ####"));
        UserItem item = manager.getAuth();
        // With no stored user the fields keep their layout defaults, though the mask is still
        // attached.
        if (null != item) {
            nameSurnameTxt.setText(item.getName_surname());
            emailTxt.setText(item.getEmail());
            phoneTxt.setText(item.getTelephone());
        }
    }

    @OnClick(R.id.closeButton)
    public void closeButtonClick() { dismiss(); }

    @OnClick(R.id.saveButton)
    public void saveButtonClick() {
        // Nothing is sent until the prompt's done button supplies a password, which is forwarded
        // into the request body.
        AlertView.showPasswordPromt(context, new AlertView.AlertViewPassPromtDelegate() {
            @Override
            public void onDoneButtonPressed(String pass) {
                makeRequest(pass);
            }
        });
    }

    /**
     * Resends an already built parameter set, password included, once SMS verification succeeds.
     * Unlike makeRequest it does not look for a token or a verification action: any parsed
     * response without a message is stored as the new auth user.
     */
    public void makeUpdateProfileRequest(JSONObject params) {
        ApiRequest.getInstance().fetch(false, Request.Method.PATCH, api.mob_profile, params, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                try {
                    UserItem data = gson.fromJson(response.toString(), UserItem.class);
                    // A non-null message is taken as a rejection. It is shown in a warning dialog
                    // and the stored user is left unchanged.
                    if (null != data.getMessage()) {
                        AlertView.showDialog(context, "UYARI", data.getMessage(), null);
                        return;
                    }
                    manager.setAuth(data);
                    AlertView.showDialog(context, "İşlem Başarılı", "Profil bilgileriniz güncellendi.", new AlertView.AlertViewDelegate() {
                        @Override
                        public void onDoneButtonPressed() {
                            // The side menu is rebuilt from the updated auth data before the sheet
                            // closes.
                            app.getMainActivity().setupSideMenu();
                            dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getProfile", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {  }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int status, String message) { }
        });
    }

    /**
     * pass is final because the resend callback captures it to call this method again.
     */
    public void makeRequest(final String pass) {
        final String nameSurname = nameSurnameTxt.getText().toString();
        String telephone = phoneTxt.getText().toString();
        // Strips the mask's formatting. For example, "0(532) 123 4567" becomes "05321234567",
        // which is 11 characters and passes the check below.
        telephone = telephone.replace(" ","").replace("+","").replace("(","").replace(")","");
        // A partly filled mask gives fewer than 11 characters, so a dialog is shown and no request
        // is sent.
        if (telephone.length() < 11) {
            AlertView.showDialog(context, "Eksik Numara", "Telefon numarası eksik", null);
            return;
        }
        final String email = emailTxt.getText().toString();
        final JSONObject params = new JSONObject();
        try {
            params.put("telephone", telephone);
            params.put("name_surname", nameSurname);
            params.put("email", email);
            params.put("password", pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.getInstance().fetch(false, Request.Method.PATCH, api.mob_profile, params, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                try {
                    UserItem data = gson.fromJson(response.toString(), UserItem.class);
                    if (null != data.getMessage()) {
                        AlertView.showDialog(context, "UYARI", data.getMessage(), null);
                        return;
                    }
                    // A token in the response means the update was applied directly, so it
                    // replaces the stored auth user.
                    if (null != data.getToken()) {
                        manager.setAuth(data);
                        AlertView.showDialog(context, "İşlem Başarılı", "Profil bilgileriniz güncellendi.", new AlertView.AlertViewDelegate() {
                            @Override
                            public void onDoneButtonPressed() {
                                app.getMainActivity().setupSideMenu();
                                dismiss();
                            }
                        });
                    } else if (data.getStatus() != null && data.getStatus() && data.getAction().equals("gsm_verification")) { //onaya gönderilmesi istenmiş
                        // The server's validation data is passed to the SMS screen. The cast
                        // assumes the host activity is MainActivity.
                        NavigationHelper.shared.SmsValidation((MainActivity) requireActivity(), data.getGsm_validation_data(), null, new SmsValidationFragment.Listener() {
                            @Override
                            public void onValidateSuccess() {
                                // After the code is confirmed, the same parameters object is sent
                                // again through the method that skips the verification branch.
                                makeUpdateProfileRequest(params);
                            }

                            @Override
                            public void onValidateResendPressed() {
                                // Re-reads the fields and sends a fresh PATCH with the same
                                // password, so the server can start a new verification.
                                makeRequest(pass);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getProfile", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {  }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int status, String message) { }
        });
    }
}
