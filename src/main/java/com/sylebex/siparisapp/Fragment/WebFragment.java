/*
 * Bottom sheet that shows one HTML document in a web view, fetched in one of two ways picked by
 * public fields the caller fills in after newInstance. Once the view exists, configureWebView sets
 * the title and starts either a contract GET or a corporate POST. The contract GET gets the
 * signed-in user's details filled into its placeholders. The corporate POST has its content string
 * wrapped in a styled page. Each response is loaded into webView on success and only logged when
 * it can't be handled.
 */
package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Model.UserItem;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseBottomSheetFragment  {
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.titleTxt) TextView titleTxt;

    /**
     * Read in onViewCreated, so these must be set before the sheet's view is created; an empty
     * contractId and a zero kurumsalId mean nothing is fetched.
     */
    public String contractId = "";
    public int kurumsalId = 0;
    public String title = "";

    public static WebFragment newInstance() {
        return new WebFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_web, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureWebView();
    }

    public void configureWebView(){
        titleTxt.setText(title);
        // contractId wins when both are set; with neither, only the title is shown and the web
        // view stays blank.
        if (!contractId.equals("")) {
            makeContractRequest();
        } else if (kurumsalId != 0) {
            makeKurumsalRequest();
        }
    }

    public void makeContractRequest() {
        ApiRequest.getInstance().fetch(true, Request.Method.GET, api.mob_contracts(contractId),
                null, context, response -> {
                    Log.w("getContract", response.toString());
                    try {
                        String data = response.toString();
                        String filledData;

                        // Logged out, every placeholder becomes empty. Signed in, {{telefon}}
                        // becomes the user's phone and {{adres}} the selected address's full text.
                        // With no selected address, or a null user value, the replace chain throws
                        // and the catch below only logs it, so nothing is loaded.
                        if (manager.getAuth() == null) {
                            filledData = data.replace("{{adsoyad}}", "").replace("{{telefon}}", "")
                                    .replace("{{eposta}}", "").replace("{{adres}}", "");

                        } else {
                            UserItem user = manager.getAuth();
                            filledData = data.replace("{{adsoyad}}", user.getName_surname()).replace("{{telefon}}", user.getTelephone())
                                    .replace("{{eposta}}", user.getEmail()).replace("{{adres}}", Objects.requireNonNull(app.getSelectedAddress()).getNew_full_address());

                        }

                        webView.loadDataWithBaseURL("https://restaurant.example", filledData, "text/html", "UTF-8", null);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.v("getAddress" , e.getMessage());
                    }
                }, error -> {
        }, ((status, error) -> {
        }));
    }

    public void makeKurumsalRequest() {
        JSONObject body = new JSONObject();
        try {
            // The id is sent as a string: kurumsalId 42 sends {"id":"42"}.
            body.put("id", "" +kurumsalId);
        } catch (JSONException exception) {}
        ApiRequest.getInstance().fetch(true, Request.Method.POST, api.mob_corporate,
                body, context, response -> {
                    Log.w("getCorporate", response.toString());
                    try {
                        String data = response.toString();
                        // A response without a content string throws here and is only logged.
                        data = "<html><body style = 'font-size:17px; font-family:sans-serif;'>" + new JSONObject(data).getString("content") + "</body></html>";
                        webView.loadDataWithBaseURL("https://restaurant.example", data, "text/html", "UTF-8", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.v("getAddress" , e.getMessage());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int code, String message) {
            }
        });
    }

    @OnClick(R.id.closeButton) void onCloseButtonPressed() {
        dismiss();
    }

}
