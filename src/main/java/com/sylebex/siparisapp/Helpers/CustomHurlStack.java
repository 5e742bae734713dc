package com.sylebex.siparisapp.Helpers;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

/**
 * Volley stack whose connections come from OkHttp, so PATCH requests can be sent.
 */
public class CustomHurlStack extends HurlStack {
    private final OkHttpClient client;

    public CustomHurlStack() {
        super();
        client = new OkHttpClient();
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return new OkUrlFactory(client).open(url);
    }
}
