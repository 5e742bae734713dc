/*
 * Startup screen that runs a fixed chain of requests before opening the main screen. On create, it
 * wipes the cached data and preferences if the stored auth is temporary or has no flag. On each
 * resume, it fetches the config, stores its base URL, and after one second checks the app version.
 * If the version is current, a logged-in user gets an address-branch refresh and then a cart
 * fetch; otherwise the main screen opens at once. A failed config or version request shows a
 * dialog whose button repeats that step.
 */
package com.sylebex.siparisapp.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.Response.CartResponse;
import com.sylebex.siparisapp.Model.Response.Config.ConfigResponse;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.Api;
import com.sylebex.siparisapp.Service.ApiRequest;

import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        if (this.manager.getAuth() != null) {
            Boolean is_temporary = this.manager.getAuth().getIs_temporary();
            // A missing flag counts as temporary, so only an explicit false keeps the session.
            if (is_temporary == null || is_temporary.booleanValue()) {
                CacheDatas.clear();
                this.manager.clear();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the chain on resume restarts it each time the screen returns, for example after
        // coming back from the store page.
        makeConfigRequest();
    }

    void makeConfigRequest() {
        ApiRequest.getInstance().fetch(true, Request.Method.GET, Api.mob_config, null, this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("makeConfigRequest", response.toString());
                try {
                    ConfigResponse configResponse = (CacheDatas.configResponse = LaunchActivity.this.gson.fromJson(response.toString(), ConfigResponse.class));
                    // The chain only goes on when setBaseURL returns true; otherwise nothing
                    // further happens and no dialog is shown.
                    if (LaunchActivity.this.manager.setBaseURL(configResponse.getBase_api())) {
                        Log.v("baseurl", LaunchActivity.this.manager.getBaseURL());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LaunchActivity.this.checkVersion();
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("makeConfigRequest", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertView.showDialog(LaunchActivity.this, "UYARI", "Lütfen bağlantınızı kontrol ediniz.", () -> makeConfigRequest());
            }

        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String body) {

            }
        });
    }

    void nextStep() {
        if (this.manager.getAuth() != null) {
            refreshAddressBranch();
        } else {
            goToMain();
            finish();
        }
    }

    void goToMain() {
        // The activity itself is used as the context when the application context is null.
        if (getApplicationContext() != null) {
            NavigationHelper.shared.MainActivity(getApplicationContext());
        } else {
            NavigationHelper.shared.MainActivity(this);
        }
    }

    void checkVersion() {
        Log.v("api", this.api.mob_app_version_check);
        ApiRequest.getInstance().fetch(true, Request.Method.GET, this.api.mob_app_version_check, null, this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("checkVersion", response.toString());
                try {
                    // The response must be JSON with an "android" field holding a numeric string.
                    // For example, a server value of "20" against a local versionNo of 19 shows
                    // the update dialog instead of going on.
                    int versionNo = Integer.parseInt(new JSONObject(response.toString()).getString("android"));
                    if (Api.versionNo >= versionNo) {
                        nextStep();
                    } else {
                        AlertView.showDialog(LaunchActivity.this, "Güncelleme", "Sizlere daha iyi hizmet verebilmemiz için lütfen uygulamanızı güncelleyiniz.", () -> {
                            try {
                                // The store app URI is tried first; if starting it throws, the web
                                // store page is opened instead.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                                startActivity(intent);
                            } catch (Exception e1) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                                startActivity(intent);
                            }

                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("checkVersion", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertView.showDialog(LaunchActivity.this, "UYARI", "Lütfen bağlantınızı kontrol ediniz.", () -> checkVersion());
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String body) {

            }
        });
    }

    void refreshAddressBranch() {
        // Both success and failure go on to the cart check, so this refresh never blocks startup.
        ApiRequest.getInstance().fetch(true, Request.Method.GET, this.api.mob_refresh_address_branch, null, this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                checkUser();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkUser();
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String body) {

            }
        });
    }

    void checkUser() {
        ApiRequest.getInstance().fetch(true, Request.Method.GET, this.api.mob_cart, null, this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getCart", response.toString());
                try {
                    // The parsed cart is cached for later screens; on a parse failure the main
                    // screen still opens.
                    CacheDatas.cartResponse = gson.fromJson(response.toString(), CartResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getCategories", e.getMessage());
                }
                goToMain();
                // Finishing keeps the launch screen out of the back stack.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                goToMain();
                finish();
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String body) {
                // Any status other than 200 on the cart request clears the stored preferences,
                // which logs the user out.
                if (statusCode != 200) {
                    manager.clear();
                }
            }
        });
    }
}
