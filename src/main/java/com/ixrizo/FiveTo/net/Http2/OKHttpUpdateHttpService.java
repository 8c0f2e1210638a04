/*
 * Performs the update checker's GET requests on a private OkHttp client and reports the body text
 * or an error to the given callback.
 */
package com.ixrizo.FiveTo.net.Http2;

import com.ixrizo.SkUpdate.proxy.IUpdateHttpService;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check's HTTP calls, made with OkHttp: a GET with the parameters in the query.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * Separate from CommonOkHttpClient, so these calls get OkHttp's default timeouts and neither
     * the server redirect nor RequetInterceptor.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, Object> params, final IUpdateHttpService.Callback callBack) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // params must not be null. Each value is turned to text with String.valueOf, so a null
        // value is sent as "null".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Both callback methods run on an OkHttp worker thread, not the main thread.
        client.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(response.body().string());
                    } else {
                        callBack.onError(new IOException("HTTP " + response.code()));
                    }
                } finally {
                    // Frees the connection even when the status is not 2xx or the callback throws.
                    response.close();
                }
            }
        });
    }
}
