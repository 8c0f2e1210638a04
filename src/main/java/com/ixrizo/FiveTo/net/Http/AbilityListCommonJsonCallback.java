/*
 * Handles an HTTP response whose data field is a JSON array, and delivers the result or the error
 * to the listener on the main thread. The whole array is either passed on raw or converted in one
 * step with Gson into mType, which can be a generic list type. It keeps its own listener, type and
 * handler and overrides both callbacks, so the parent's handling is not used. Failures reach the
 * listener as OkHttpException codes: -4 timeout, -3 connect or server error, -5 expired login, -6
 * server code -1, -2 unparseable, and 500.
 */
package com.ixrizo.FiveTo.net.Http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixrizo.FiveTo.net.Http.Base.ResposeDataHandle;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbilityListCommonJsonCallback extends CommonJsonCallback {

    private ResponseCallback mListener;

    private Type mType;

    private Handler mDeliveryHandler;

    public AbilityListCommonJsonCallback(ResposeDataHandle handle) {
        super(handle);
        this.mListener = handle.mListener;
        this.mType = handle.mType;

        this.mDeliveryHandler = new Handler(Looper.getMainLooper());


    }

    /**
     * Unlike the parent, this does not check device connectivity, so any other IOException is
     * reported as -1 with its own message.
     */
    @Override
    public void onFailure(Call call, final IOException e) {
        mDeliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e instanceof SocketTimeoutException) {
                    mListener.onFailure(new OkHttpException(-4, "请求超时"));
                } else if (e instanceof ConnectException) {
                    mListener.onFailure(new OkHttpException(-3, "请求服务器失败"));
                } else {
                    mListener.onFailure(new OkHttpException(-1, e.getMessage()));
                }
            }
        });

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read on OkHttp's thread; only the finished string is posted to the main
        // thread.
        final String result = response.body().string();
        mDeliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                handleResponse(result);
            }
        });
    }

    private void handleResponse(Object responseObj) {
        // An empty or blank body is reported as -1.
        if (responseObj == null || responseObj.toString().trim().equals("")) {
            mListener.onFailure(new OkHttpException(-1, "请检查网络"));
            return;
        }
        try {

            JSONObject jsonObject = new JSONObject(responseObj.toString());
            if (jsonObject.has("code")) {
                if (jsonObject.getInt("code") == 0) {
                    if (jsonObject.has("data")) {
                        // If data is not an array, getJSONArray throws, and the catch below
                        // reports -3 with the exception message.
                        JSONArray data = jsonObject.getJSONArray("data");
                        // When no type is given, the raw JSONArray is delivered.
                        if (mType == null) {
                            mListener.onSuccess(data);
                        } else {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Object obj = gson.fromJson(data.toString(), mType);
                            if (obj != null) {
                                mListener.onSuccess(obj);
                            } else {
                                mListener.onFailure(new OkHttpException(-2, "解析失败"));
                            }
                        }
                    } else {
                        // A response with code 0 but no data counts as a success with null.
                        mListener.onSuccess(null);
                    }
                } else {
                    //请求后台失败,会有错误信息放在error_msg里面
                    if (jsonObject.getInt("code") != -1) {
                        //未登录,或者长时间未活动被挤下线,session失效或者已下线
                        if (jsonObject.getInt("code") == 404) {
                            mListener.onFailure(new OkHttpException(-5, "登录已过期，或被多次登录"));
                            Log.e("Session失效", "==================[404]==================");
                        } else if (jsonObject.getInt("code") == 500) {
                            mListener.onFailure(new OkHttpException(500, "服务器内部错误"));
                            Log.e("内部服务器错误", "==================[500]==================");
                        } else {
                            // When error_msg is missing, get throws, and the catch reports -3 with
                            // that exception's message instead.
                            mListener.onFailure(new OkHttpException(-3, jsonObject.get("error_msg") + ""));
                            Log.e("TAG", "onResponse处理失败");
                        }
                    } else {
                        // Server code -1 maps to -6, with a default message when error_msg is
                        // absent.
                        mListener.onFailure(new OkHttpException(-6, jsonObject.optString("error_msg", "请求服务器失败")));
                    }
                }
            } else {
                // A body without a code field is reported as -2.
                mListener.onFailure(new OkHttpException(-2, "解析失败"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mListener.onFailure(new OkHttpException(-3, e.getMessage()));
            Log.e("TAG", "onResponse处理失败=" + e.getMessage());
        }
    }
}
