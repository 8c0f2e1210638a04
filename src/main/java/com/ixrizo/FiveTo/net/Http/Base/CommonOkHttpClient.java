/*
 * Sends the app's HTTP requests on one shared OkHttp client and passes each reply to a callback
 * chosen by the entry method. Every request first passes the redirect interceptor, which may
 * replace scheme, host and port from a system property, and then RequetInterceptor. Calls run
 * asynchronously on OkHttp's threads. get and post use CommonJsonCallback, postAbilityList uses
 * AbilityListCommonJsonCallback and postFace uses FaceJsonCallback, each with the caller's handle.
 * downLadImg streams the body to a temporary file, renames it into place and posts the outcome to
 * the main thread.
 */
package com.ixrizo.FiveTo.net.Http.Base;

import android.os.Handler;
import android.os.Looper;

import com.ixrizo.FiveTo.net.Http.AbilityListCommonJsonCallback;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseByteCallback;
import com.ixrizo.FiveTo.net.Http.CommonJsonCallback;
import com.ixrizo.FiveTo.net.Http.FaceJsonCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one OkHttp client of the app, with RequetInterceptor (logging, session cookie). Replies are
 * read by CommonJsonCallback (post, get), AbilityListCommonJsonCallback (postAbilityList) and
 * FaceJsonCallback (postFace); downLadImg writes the body to a file.
 * <p>
 * Setting: when the system property {@value #SERVER_PROPERTY} holds a URL such as
 * http://127.0.0.1:8089, every request goes to that scheme, host and port instead of the one in
 * RequestMode's addresses; the path is kept (so baseUrl's calls arrive under /apiwx/nursery/...).
 */
public class CommonOkHttpClient {

    public static final String SERVER_PROPERTY = "fiveto.server";

    /**
     * Seconds, applied alike to the connect, read and write timeouts.
     */
    private static final int TIME_OUT = 30;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static and shared, so every request reuses one connection pool and dispatcher. Application
     * interceptors run in the order they are added, so RequetInterceptor already sees the
     * redirected URL.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
            .addInterceptor(new RequetInterceptor())
            .build();

    private static Request redirect(Request request) {
        // The property is read on each request, so a change at run time affects the next call
        // without rebuilding the client. A null or empty value leaves the request as it is.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return request;
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }

    /**
     * get and post differ only in name. The HTTP method comes from the Request itself, and both
     * read the reply with CommonJsonCallback.
     */
    public static Call get(Request request, ResposeDataHandle handle) {
        return enqueue(request, new CommonJsonCallback(handle));
    }

    public static Call post(Request request, ResposeDataHandle handle) {
        return enqueue(request, new CommonJsonCallback(handle));
    }

    public static Call postAbilityList(Request request, ResposeDataHandle handle) {
        return enqueue(request, new AbilityListCommonJsonCallback(handle));
    }

    public static Call postFace(Request request, ResposeDataHandle handle) {
        return enqueue(request, new FaceJsonCallback(handle));
    }

    /**
     * Saves the reply body to filePath; the callback runs on the main thread.
     */
    public static Call downLadImg(Request request, final String filePath, final ResponseByteCallback callback) {
        return enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp calls this on its own thread, so the failure is re-posted to the main
                // looper. The message may be null.
                mainHandler.post(() -> callback.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final File file = new File(filePath);
                // Bytes go to a sibling .part file and are renamed only when complete, so a failed
                // download never leaves a truncated file at filePath.
                final File part = new File(filePath + ".part");
                // Closing the response here releases the connection on every path. The .part file
                // is opened before the status check, so an error reply also creates it briefly.
                try (Response r = response; InputStream in = r.body().byteStream();
                     FileOutputStream out = new FileOutputStream(part)) {
                    // A non-2xx status becomes an IOException so it takes the same cleanup path as
                    // a read error. Example: a 404 reports "HTTP 404".
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (final IOException e) {
                    part.delete();
                    mainHandler.post(() -> callback.onFailure(e.getMessage()));
                    return;
                }
                // Any existing file at filePath stays untouched until this rename succeeds. If the
                // rename fails, the downloaded bytes are dropped.
                if (!part.renameTo(file)) {
                    part.delete();
                    mainHandler.post(() -> callback.onFailure("Cannot replace " + filePath));
                    return;
                }
                mainHandler.post(() -> callback.onSuccess(file));
            }
        });
    }

    /**
     * Returns the Call so the caller can cancel it. A cancelled call reaches the callback's
     * onFailure.
     */
    private static Call enqueue(Request request, Callback callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }
}
