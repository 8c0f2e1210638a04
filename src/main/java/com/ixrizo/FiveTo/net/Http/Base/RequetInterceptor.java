/*
 * OkHttp interceptor that logs each request's URL, the form fields of POST bodies as JSON, up to 1
 * MiB of the response body and the time taken. It then saves a session value from the response.
 * The first Set-Cookie header, minus its first 12 characters, is stored under JavaSession in
 * shared preferences, and RequestMode reads it back for later posts.
 */
package com.ixrizo.FiveTo.net.Http.Base;

import android.util.Log;

import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.evlavan.skbaselibrary.util.mLog;
import com.ixrizo.FiveTo.core.MainApplication;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RequetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        Request request = builder.build();
        long t1 = System.currentTimeMillis();

        Log.e("TAG", "\nrequestUrl=" + request.url());
        String method = request.method();    // 请求的方法
        String strUrl = request.url().toString();

        //请求前拦截 入参
        if ("POST".equals(method)) {
            try {
                JSONObject jsonParam = new JSONObject();
                // Only FormBody fields are logged, and they stay URL-encoded; multipart and other
                // POST bodies pass on without being logged.
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        jsonParam.put(body.encodedName(i), body.encodedValue(i));
                    }
                    Log.e("TAG", "入参JSON= " + jsonParam.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Response response = chain.proceed(request);

        // peekBody copies at most 1024*1024 bytes without consuming the body, so the response
        // callback can still read the full stream.
        String strResponse = response.peekBody(1024 * 1024).string();

        mLog.printJson("RequetInterceptor", "格式化的json文件	" + strUrl, strResponse);

        Log.e("TAG", "----------耗时:"+(System.currentTimeMillis() - t1)+"毫秒" + "----------");

        List<String> cookieList = response.headers().values("Set-Cookie");
        // Only the first Set-Cookie value is used, and each response that carries one overwrites
        // the stored session.
        if (cookieList.size() > 0) {
            String cookie = cookieList.get(0);
            String result = cookie.substring(12, cookie.length());

            SharedPreferencesUtil.setString(MainApplication.getContext(), "JavaSession", result);
        }
        return response;
    }
}
