/*
 * Shows a web page in a bottom sheet, loading url when it is set and otherwise htmlstring, and
 * watches the address of each finished page for a success or failure marker. A match calls
 * dismissDelayed, which after 5 seconds closes the sheet and reports the result to listener
 * through onSuccess or onError. onViewCreated reads url and htmlstring only once, so a caller must
 * set them, and listener, before the view is created.
 */
package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylebex.siparisapp.R;

public class ThreedFragment extends BaseBottomSheetFragment {
    public static final String TAG = "ThreedFragment";

    /**
     * htmlstring is loaded only when url is null or the text "null".
     */
    public String htmlstring = "";
    public String url = "";
    public interface Listener {
        void onSuccess();

        void onError();
    }

    public static ThreedFragment newInstance() {
        return new ThreedFragment();
    }

    @BindView(R.id.threed_webview)
    WebView webView;

    public Listener listener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_threed, container, false);
        return view;
    }

    /**
     * Posts to the main looper with a 5000 ms delay. If the fragment's state has been saved by
     * then, neither dismiss nor the listener runs. Each call posts its own runnable, and nothing
     * cancels one already posted.
     */
    public void dismissDelayed(boolean success) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isStateSaved()) {
                    dismiss();

                    if (listener != null) {
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onError();
                        }
                    }
                }
            }
        }, 5000);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebSettings settings = webView.getSettings();
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // With LOAD_NO_CACHE, every load is fetched from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.w("onPageFinished", url);

                // The status query markers and the api.multinet_success and api.multinet_error
                // addresses are checked independently, so a page address that matches one marker
                // from each group schedules two delayed runs.
                if (url != null) {
                    if (url.contains("status=failure")) {
                        dismissDelayed(false);
                    } else if (url.contains("status=success")) {
                        dismissDelayed(true);
                    }

                    if (url.contains(api.multinet_success)) {
                        dismissDelayed(true);
                    } else if (url.contains(api.multinet_error)) {
                        dismissDelayed(false);
                    }
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.w("shouldOverrideUrlLoading", request.getUrl().toString());

                if (request.getUrl() != null) {
                    // Each navigation is loaded into this same WebView, and returning true keeps
                    // it from being handed to another app.
                    view.loadUrl(request.getUrl().toString());
                }

                return true;
            }
        });

        // The "null" text check covers a url that was set from a string of that value.
        if(url != null && !url.equals("null")) {
            webView.loadUrl(url);
        }else{
            Log.w("html:", htmlstring);
            webView.loadDataWithBaseURL(null, htmlstring, "text/html", "UTF-8", null);
        }

    }

    @OnClick(R.id.closeButton)
    public void closeButtonClick() {
        dismiss();
    }
}
