/*
 * Builds and sends the app's HTTP calls. Each static method turns a url and RequestParams into a
 * request through CommonRequest and hands it to CommonOkHttpClient, paired with either a
 * ResposeDataHandle for parsed replies or a ResponseByteCallback for image downloads. Only
 * postRequest and postRequestSubject prefix baseUrl and add appid, token and, when a stored
 * session exists, sessionID. The other methods use the url exactly as given.
 */
package com.ixrizo.FiveTo.net.Http;

import android.util.Log;

import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.CommonOkHttpClient;
import com.ixrizo.FiveTo.net.Http.Base.CommonRequest;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.Base.ResposeDataHandle;
import com.ixrizo.staticpage.util.SharedPreferencesUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class RequestMode {

    //服务器的地址
    private static String baseUrl = "http://www.server.example/apiwx";

    /**
     * Sent as appid and token on every request built by postRequest and postRequestSubject.
     */
    private static String appID = "YOUR_APP_ID";
    private static String token = "YOUR_TOKEN";


    /**
     * get请求
     *
     * @param url     请求地址
     * @param params  请求参数
     * @param mClass  返回数据解析类
     * @param handler 请求返回数据
     */
    public static void getRequest(
            String url,
            RequestParams params,
            ResponseCallback handler,
            Class<?> mClass ) {
        // The url is used unchanged here, unlike postRequest, so callers pass a full address.
        CommonOkHttpClient.get(
                CommonRequest.createGetRequest(url, params),
                new ResposeDataHandle(handler, mClass) );
    }

    /**
     * Requestmode添加appid、token和sessionID
     *
     * @param url
     * @param params
     * @param handler
     * @param mClass
     */
    public static void postRequest(
            String url,
            RequestParams params,
            ResponseCallback handler,
            Class<?> mClass )
    {
        //添加appid和token
        params.put("appid",appID);
        params.put("token",token);

        // The puts above write into the caller's params object, so reusing that object later
        // carries appid and token along. Anything thrown in this block is caught and only logged
        // under the tag, and then the handler gets no callback.
        try {
            String sessionId = SharedPreferencesUtil.getString(MainApplication.getContext(), "JavaSession");
            // The session is read from the "JavaSession" preference on every call. A null or empty
            // value, as left there after a successful logout, means no sessionID is sent.
            if (sessionId != null && !sessionId.equals("")) {
                params.put("sessionID", sessionId);
            }

            CommonOkHttpClient.post(
                    CommonRequest.createPostRequest(baseUrl + url, params),
                    new ResposeDataHandle(handler, mClass));
        }
        catch (Exception e){
            Log.e("无法获得到session",e.getMessage());
        }
    }

    /**
     * Takes a reflect Type rather than a Class, so the expected reply can be a parameterized type
     * such as a List of some DTO. The request goes out through postAbilityList instead of post.
     */
    public static void postRequestSubject(
            String url,
            RequestParams params,
            ResponseCallback handler,
            Type type )
    {
        // Adds the same parameters as postRequest, but with no try around them, so an exception
        // from the preference read or request building reaches the caller.
        params.put("appid",appID);
        params.put("token",token);

        String sessionId = SharedPreferencesUtil.getString(MainApplication.getContext(),"JavaSession");
        if(sessionId != null && !sessionId.equals("")){
            params.put("sessionID",sessionId);
        }
        //请求
        CommonOkHttpClient.postAbilityList(
                CommonRequest.createPostRequest(baseUrl + url, params),
                new ResposeDataHandle(handler, type) );
    }

    /**
     * GET获取图片并存储
     *
     * @param url
     * @param params
     * @param filePath 图片存储地址
     * @param handler  返回结果tag
     */
    public static void getLoadImg(
            String url,
            RequestParams params,
            String filePath,
            ResponseByteCallback handler ) {
        CommonOkHttpClient.downLadImg(
                CommonRequest.createGetRequest(url, params),
                filePath,
                handler );
    }

    /**
     * POST获取图片并存储
     *
     * @param url
     * @param params
     * @param filePath 图片存储地址
     * @param handler  返回结果tag
     */
    public static void postLoadImg(
            String url,
            RequestParams params,
            String filePath,
            ResponseByteCallback handler ) {
        // Same download path as getLoadImg but built as a POST; the url again gets no baseUrl
        // prefix.
        CommonOkHttpClient.downLadImg(
                CommonRequest.createPostRequest(url, params),
                filePath,
                handler );
    }

    /**
     * post请求依据字段multipart
     *
     * @param params
     * @param Files
     * @param handler
     * @param mClass
     */
    public static void postMultipart(
            String url,
            RequestParams params,
            List<File> Files,
            ResponseCallback handler,
            Class<?> mClass ) {
        // Multipart uploads reuse the plain post path and Class-based handling, without appid,
        // token or sessionID.
        CommonOkHttpClient.post(
                CommonRequest.createMultipartRequest(url, params, Files),
                new ResposeDataHandle(handler, mClass));
    }

}
