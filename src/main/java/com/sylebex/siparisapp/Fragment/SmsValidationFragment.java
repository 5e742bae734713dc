package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Model.GsmValidateItem;
import com.sylebex.siparisapp.Model.Response.BaseResponse;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet asking for the code sent by SMS. The code goes with the verification hash to
 * gsm_verification; success and resend are handed back to the opener through listener, which
 * repeats its own request.
 */
public class SmsValidationFragment extends BaseBottomSheetFragment {

    public interface Listener {
        void onValidateSuccess();
        void onValidateResendPressed();
    }

    @BindView(R.id.sms_hintTxt) TextView hintTxt;
    @BindView(R.id.sms_codeText) EditText codeTxt;

    /**
     * Set before the sheet is shown. hint may be null, and then a default line is shown.
     */
    public Listener listener = null;
    public GsmValidateItem validationData = null;
    public String hint = null;

    public static SmsValidationFragment newInstance() {
        return new SmsValidationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_sms_validation, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hintTxt.setText(hint != null ? hint : "Telefonunuza gönderilen doğrulama kodunu giriniz.");
    }

    /**
     * A 200 answer with status true closes the sheet before the listener runs. A wrong or expired
     * code comes as a 4xx, whose message ApiRequest's errorParser already shows.
     */
    public void makeValidateRequest(String code) {
        JSONObject params = new JSONObject();
        try {
            params.put("gsm_verification_hash", validationData.getGsm_verification_hash());
            params.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.getInstance().fetch(true, Request.Method.POST, api.mob_validate, params, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("validateRequest", response.toString());
                try {
                    BaseResponse data = gson.fromJson(response.toString(), BaseResponse.class);
                    if (data.getStatus()) {
                        dismiss();
                        listener.onValidateSuccess();
                    } else {
                        AlertView.showDialog(context, "UYARI", data.getMessage(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("validateRequest", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int status, String message) {}
        });
    }

    @OnClick(R.id.sms_verifyButton)
    void verifyButtonClick() {
        String code = codeTxt.getText().toString();
        // An empty code is refused before any request, as the login form refuses empty fields.
        if (code.equals("")) {
            AlertView.showDialog(context, "Dikkat", "Lütfen doğrulama kodunu giriniz.", null);
            return;
        }
        makeValidateRequest(code);
    }

    @OnClick(R.id.sms_resendButton)
    void resendButtonClick() {
        dismiss();
        listener.onValidateResendPressed();
    }
}
