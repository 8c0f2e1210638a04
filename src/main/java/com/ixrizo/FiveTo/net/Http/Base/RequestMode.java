/*
 * Static entry points that build OkHttp requests through CommonRequest and hand them to
 * CommonOkHttpClient, with a ResposeDataHandle wrapping the caller's callback and its target Class
 * or Type. Requests to baseUrl through postRequest and postRequestSubject get appid and token
 * fields. They also get a sessionID field when one has been stored under JavaSession, a preference
 * that RequetInterceptor writes from Set-Cookie headers. Face requests go to faceUrl through
 * postFace, and image requests write their result to a file path through a byte callback.
 */
package com.ixrizo.FiveTo.net.Http.Base;

import android.util.Log;

import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseByteCallback;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class RequestMode {
    private static String appID = "YOUR_APP_ID";
    private static String token = "YOUR_TOKEN";
    private static String baseUrl = "https://www.service.example/apiwx";

    private static String faceUrl = "https://api-cn.faceplusplus.com/facepp/v3";

    /**
     * Unlike the post methods, this adds no prefix and no credential fields; url goes to
     * createGetRequest exactly as given.
     */
    public static void getRequest(String url, RequestParams params, ResponseCallback responseCallback, Class<?> cls) {
        CommonOkHttpClient.get(CommonRequest.createGetRequest(url, params), new ResposeDataHandle(responseCallback, cls));
    }

    public static void postRequest(String url, RequestParams params, ResponseCallback responseCallback, Class<?> cls) {
        // These puts change the caller's own params object, so the same object still holds appid
        // and token after the call.
        params.put("appid", appID);
        params.put("token", token);
        try {
            String sessionID = SharedPreferencesUtil.getString(MainApplication.getContext(), "JavaSession");
            // A missing or empty stored session is skipped, so a request made before any
            // Set-Cookie has been saved goes out without sessionID.
            if (sessionID != null && !sessionID.equals("")) {
                params.put("sessionID", sessionID);
            }
            CommonOkHttpClient.post(CommonRequest.createPostRequest(baseUrl + url, params), new ResposeDataHandle(responseCallback, cls));
        } catch (Exception e) {
            Log.e("无法获得到session", e.getMessage());
        }
    }

    /**
     * Same field setup as postRequest but without the try/catch, and it passes a reflect Type
     * instead of a Class and sends through postAbilityList.
     */
    public static void postRequestSubject(String api, RequestParams params, ResponseCallback responseCallback, Type type) {
        params.put("appid", appID);
        params.put("token", token);
        String sessionID = SharedPreferencesUtil.getString(MainApplication.getContext(), "JavaSession");
        if (sessionID != null && !sessionID.equals("")) {
            params.put("sessionID", sessionID);
        }
        CommonOkHttpClient.postAbilityList(CommonRequest.createPostRequest(baseUrl + api, params), new ResposeDataHandle(responseCallback, type));
    }

    public static void getLoadImg(String imgUrl, RequestParams params, String filePath, ResponseByteCallback callback) {
        CommonOkHttpClient.downLadImg(CommonRequest.createGetRequest(imgUrl, params), filePath, callback);
    }

    /**
     * imgUrl is used as a full address, since neither image method adds baseUrl or faceUrl.
     */
    public static void postLoadImg(String imgUrl, RequestParams params, String filePath, ResponseByteCallback callback) {
        CommonOkHttpClient.downLadImg(CommonRequest.createPostRequest(imgUrl, params), filePath, callback);
    }

    public static void postMultipart(String url, RequestParams params, List<File> files, ResponseCallback responseCallback, Class<?> cls) {
        CommonOkHttpClient.postFace(CommonRequest.createMultipartRequest(faceUrl + url, params, files), new ResposeDataHandle(responseCallback, cls));
    }

    public static void faceRequest(String url, RequestParams params, ResponseCallback responseCallback, Class<?> cls) {
        CommonOkHttpClient.postFace(CommonRequest.createPostRequest(faceUrl + url, params), new ResposeDataHandle(responseCallback, cls));
    }
}
