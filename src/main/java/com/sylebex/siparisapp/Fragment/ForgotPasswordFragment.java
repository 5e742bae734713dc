/*
 * A bottom sheet that takes an email address and posts it to the lost-password endpoint. The login
 * button first checks that the field is not empty; if it is, the field shakes and nothing is sent.
 * Otherwise makeRequest sends the address. The response is parsed as a BaseResponse, and its
 * status picks the dialog. On success, pressing done rebuilds the side menu and dismisses the
 * sheet. On failure the sheet stays open so the user can retry.
 */
package com.sylebex.siparisapp.Fragment;

import android.animation.ObjectAnimator;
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
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Model.Response.BaseResponse;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordFragment extends BaseBottomSheetFragment {

    @BindView(R.id.usernameEditText) TextView usernameEditText;

    public static ForgotPasswordFragment newInstance() { return new ForgotPasswordFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.cancelButton)
    public void closeButtonClick() { dismiss(); }

    @OnClick(R.id.login_button)
    public void loginButtonClick() {
        // Only an empty field is rejected, so whitespace alone passes and is sent.
        if (usernameEditText.getText().length() == 0) {
            // Shakes the field sideways with shrinking offsets over 500 ms, ending at 0 so it
            // returns to its original place.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(usernameEditText, "translationX", 0, 25, -25, 25, -25,15, -15, 6, -6, 0).setDuration(500);
            objectAnimator.start();
            return;
        }
        makeRequest();
    }

    public void makeRequest() {
        JSONObject params = new JSONObject();
        try {
            // Whatever the field holds is sent under the "email" key.
            params.put("email", usernameEditText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.getInstance().fetch(false, Request.Method.POST, api.mob_lostpass, params, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getProfile", response.toString());
                try {
                    BaseResponse data = gson.fromJson(response.toString(), BaseResponse.class);
                    // Both dialogs show the server's message. Only the success dialog has a done
                    // callback.
                    if (data.getStatus()) {
                        AlertView.showDialog(context, "İşlem Başarılı", data.getMessage(), new AlertView.AlertViewDelegate() {
                            @Override
                            public void onDoneButtonPressed() {
                                app.getMainActivity().setupSideMenu();
                                dismiss();
                            }
                        });
                    } else {
                        AlertView.showDialog(context, "İşlem Başarısız", data.getMessage(), null);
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
