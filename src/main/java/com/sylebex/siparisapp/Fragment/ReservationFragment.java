/*
 * Shows a reservation web page inside a bottom sheet. The page address comes from the cached app
 * config when the cache holds a reservation entry. Otherwise the config is fetched again, stored
 * in the shared cache, used to update the manager's base URL and then used to load the page.
 */
package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Model.Response.Config.ConfigResponse;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.Api;
import com.sylebex.siparisapp.Service.ApiRequest;

public class ReservationFragment extends BaseBottomSheetFragment {

    @BindView(R.id.webView)               WebView webview;
    public static ReservationFragment newInstance() {
        return new ReservationFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout is stored in the inherited view field as well as returned.
        view = inflater.inflate(R.layout.fragment_reservation, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // JavaScript is switched on before any loadUrl call, so the page runs its scripts from the
        // first load.
        webview.getSettings().setJavaScriptEnabled(true);
        // Both the config and its reservation entry must exist; a cached config without a
        // reservation entry also causes a fresh fetch.
        if (CacheDatas.configResponse!=null && CacheDatas.configResponse.getReservation() != null) {
            webview.loadUrl(CacheDatas.configResponse.getReservation().getHref());
        }else{
            makeConfigRequest();
        }
    }


    /**
     * Fetches the config with a GET request. On success it replaces the shared
     * CacheDatas.configResponse for every screen that reads it, then points the manager at the
     * returned base API address before loading the page.
     */
    void makeConfigRequest(){
        ApiRequest.getInstance().fetch(true, Request.Method.GET, Api.mob_config, null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("makeConfigRequest",response.toString());
                try {
                    ConfigResponse configResponse = gson.fromJson(response.toString(), ConfigResponse.class );
                    CacheDatas.configResponse = configResponse;
                    manager.setBaseURL(CacheDatas.configResponse.getBase_api());
                    webview.loadUrl(CacheDatas.configResponse.getReservation().getHref());
                }catch (Exception e){
                    e.printStackTrace();
                    Log.v("makeConfigRequest",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        },new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String message) {
            }
        });
    }





    /**
     * Closing the sheet only dismisses it; nothing is passed back to the caller.
     */
    @OnClick(R.id.closeButton)   public void  closeButtonClick() {
        dismiss();
    }

}
