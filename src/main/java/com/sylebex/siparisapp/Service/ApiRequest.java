/*
 * Sends JSON requests through one lazily built Volley queue and passes each reply to caller
 * callbacks while managing a shared waiting indicator. Callers take the single instance from
 * getInstance and call fetch. fetch settles the context, shows the indicator if asked, refreshes
 * the shared header map from the stored auth, and queues a StringRequest built by request. That
 * request reports the status and body to apiStatus during Volley's parse step, then hides the
 * indicator and calls the success or error listener. Errors that carry a body become an alert
 * through errorParser, and a 401 clears the preference store.
 */
package com.sylebex.siparisapp.Service;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.sylebex.siparisapp.Helpers.APP;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.CustomHurlStack;
import com.sylebex.siparisapp.Helpers.IndicatorView;
import com.sylebex.siparisapp.Helpers.MyPreferenceManager;
import com.sylebex.siparisapp.Model.Response.BaseResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiRequest extends Application {
    /**
     * Set once by getInstance; the private constructor throws if it runs while this is already
     * set.
     */
    private static ApiRequest sharedInstance;
    /**
     * Static and shared by every request. getHeaders hands Volley this same map rather than a
     * copy, so a queued request sends whatever headers the latest fetch left in it.
     */
    private static HashMap<String, String> mHeaderParams = new HashMap<String, String>();
    //IndicatorView'in hafızada bulunması için ekledik...
    private IndicatorView indicatorView = null;
    //İstekler cevaplanınca içeriği ve HTTP code durumunu döndürür...
    public interface apiStatus {
        /**
         * Called from parseNetworkResponse with the raw HTTP status and the body decoded as UTF-8,
         * before the success listener runs.
         */
        void onStatus(int responseCode, String content);
    }

    private MyPreferenceManager manager  = null;
    RequestQueue queue = null;
    Context context = null;
    StringRequest stringRequest = null;

    private ApiRequest() {
        if(sharedInstance != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Returns the one shared instance and creates it on first use; the queue, indicator and
     * context below live on it.
     */
    public static ApiRequest getInstance(){
        if(sharedInstance == null){
            sharedInstance = new ApiRequest();
        }
        return sharedInstance;
    }


    /*
    * @param showIndicator      - Bekleme indikatörü gösterilsin mi
    * @param httpMethod         - GET, POST, PUT, DELETE
    * @param url                - Web Service URL,Örnek: BASE_URL + "/branches"
    * @param jsonObject         - Web Servisine gönderilecek olan veriyi taşı
    * @param context            - İçinde bulunan Activity
    * @param responseListener   - Web Servisten başarılı cevap döndüğülerinde çalışacak metod...
    * @param errorListener      - Web Servisten hata döndüğülerinde çalışacak metod...
    * @param listener           - Seçilen apı isteğinin cevabını döndürür...
    * */

    public void fetch(
            Boolean showIndicator,
            int httpMethod,
            String url,
            JSONObject jsonObject,
            Context context,
            Response.Listener responseListener,
            Response.ErrorListener errorListener,
            final apiStatus listener) {


        // The latest caller's context replaces the previous one, and errorParser later shows its
        // dialog on this field.
        this.context = context;

        //Eğer context nesnesi boş gelmesi halinde Application seviyesinden çekmeye çalışıyoruz...
        if(this.context == null){
            this.context = APP.getInstance().getApplicationContext();
        }

        // Rebuilt on each call from the chosen context; the 401 handler in request clears this
        // same object.
        manager = new MyPreferenceManager(this.context);

            //Eğer bekleme indikatörü aktif ise..show değişkeni işleyecek...
            if (showIndicator) {

                //Eğer bekleme indikatörü daha önce çağrılmış ise hafızadan siliyoruz
                if (indicatorView != null) {
                    indicatorView.hide();
                    indicatorView = null;
                }

                // Uses the context argument as passed. Both callbacks in request hide whatever
                // this shared field holds when they run, so they hide the indicator of the newest
                // fetch.
                indicatorView = new IndicatorView(context);
                indicatorView.show();
            }

            Log.v("URL(" + httpMethod + ")", url);

            if (queue == null) {
                // Created only here, so the context of the first fetch backs the queue for the
                // life of the instance.
                queue = Volley.newRequestQueue(this.context, new CustomHurlStack());
            }

            // Put again on every call, so the map always carries it whatever happens to the auth
            // keys.
            mHeaderParams.put("Content-Type", "application/json");

            // Token and id both come from the auth stored at this moment; a later sign-in or
            // sign-out changes them only on the next fetch.
            if(manager.getAuth() != null){
                mHeaderParams.put("Authorization", "Bearer " + manager.getAuth().getToken());
                mHeaderParams.put("Authorizer", "Id " + manager.getAuth().getId());
                Log.v("Authorizer", "Id " + manager.getAuth().getId());
            } else {
                // A signed-out user's token is not sent on.
                mHeaderParams.remove("Authorization");
                mHeaderParams.remove("Authorizer");
            }

            // fetch returns as soon as the request is queued; results arrive later through the
            // callbacks built in request.
            queue.add(request(httpMethod, url, jsonObject, responseListener, errorListener, context, listener));


    }

    /**
     * Expects a body that Gson can map to BaseResponse and shows its message in an alert on the
     * context of the last fetch. A body that fails to parse is only logged.
     */
    public void errorParser(String response){
        Log.w("errorParser", response );
        try {
            BaseResponse errorResponse = new Gson().fromJson(response, BaseResponse.class);
            AlertView.showDialog(context, "UYARI", errorResponse.getMessage(),null);
        }catch (Exception e){
            e.printStackTrace();
            Log.v("errorParser", e.getMessage());
        };
    }

    private StringRequest request(int httpMethod, String url, JSONObject jsonObject, Response.Listener responseListener, final Response.ErrorListener errorListener, Context context, final apiStatus listener) {


        // Volley delivers this listener after parseNetworkResponse has already reported the status
        // to apiStatus.
        stringRequest = new StringRequest(httpMethod, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                //Gelen cevap başarılı olsa da olmasa da, indikatörü kaldırıyoruz...
                if (indicatorView == null) indicatorView = new IndicatorView(context);

                // When no indicator was shown, a fresh one is made only so hide has a target; the
                // field then stays non-null for later replies.
                indicatorView.hide();
                // responseListener may be null, and then only apiStatus sees the body.
                if (responseListener != null) responseListener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                //Gelen cevap başarılı olsa da olmasa da, indikatörü kaldırıyoruz...
                if (indicatorView == null) indicatorView = new IndicatorView(context);

                indicatorView.hide();
                // A null error still hides the indicator but skips both the listener and the
                // alert.
                if (error == null) return;

                // errorListener is called without a null check, so fetch callers must pass one. It
                // runs before the alert and before any 401 sign-out below.
                errorListener.onErrorResponse(error);

                if (error.networkResponse != null) {

                    // Decoded as UTF-8 whatever charset the server declares, the same as the
                    // status path.
                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);

                    errorParser(responseBody);
                    Log.v("ResponseErroGet", error.networkResponse.statusCode + "");


                    //Eğer istek 401 Unauthorize olursa kullanıcıyı çıkart...
                    if (error.networkResponse.statusCode == 401) {
                        // clear wipes the stored preferences, so the next fetch finds no auth and
                        // removes both auth headers.
                        manager.clear();
                    }
                }
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Runs on a Volley worker thread only for responses Volley accepts as successful,
                // so apiStatus is called off the main thread and must be non-null. Failed statuses
                // go to the error listener instead.
                String responseBody = new String(response.data, StandardCharsets.UTF_8);
                listener.onStatus(response.statusCode, responseBody);
                // The superclass decodes the body again, using the response charset, for the
                // success listener.
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return mHeaderParams;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Null when no JSON object was given, so such requests carry no body; an encoding
                // failure is swallowed and also yields null.
                byte[] body = null;
                try {
                    if (jsonObject != null) {
                        body = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
                    }

                } catch (Exception e) {
                }
                return body;
            }

        };

        // Volley's DefaultRetryPolicy with an initial timeout of 0 ms and a max retry count of -1,
        // so a failed attempt is not retried.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(0, -1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        return stringRequest;

    }
}
