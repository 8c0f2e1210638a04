/*
 * OkHttp callback for face requests that reads the body on the network thread and moves both
 * failures and results to the main thread through a main-looper Handler. Network failures become
 * OkHttpException codes: -1 when offline, -4 for a timeout, and -3 otherwise. A body carrying
 * error_message is matched against the list from getFaceError. Any other body is delivered as a
 * JSONObject when no class is set, or is parsed with Gson into mClass.
 */
package com.ixrizo.FiveTo.net.Http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.ResposeDataHandle;
import com.ixrizo.FiveTo.net.Http.Base.Utils;
import com.ixrizo.FiveTo.net.Http.CallBack.CallbackParent;
import com.ixrizo.FiveTo.net.Http.CallBack.CallbackParentError;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class FaceJsonCallback extends CallbackParent implements Callback {

    /**
     * Only mListener and mClass are copied, so a handle built with a Type leaves mClass null here,
     * and its results arrive as a raw JSONObject.
     */
    public FaceJsonCallback(ResposeDataHandle handle) {
        this.mListener = handle.mListener;
        this.mClass = handle.mClass;
        this.mDeliveryHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        mDeliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                // Connectivity is checked first, so an offline device reports -1 whatever the
                // exception type.
                if (!Utils.isConnected(MainApplication.getContext())) {
                    mListener.onFailure(new OkHttpException(-1, "请检查网络"));
                } else if (e instanceof SocketTimeoutException) {
                    // 发生超时异常
                    mListener.onFailure(new OkHttpException(-4, "请求服务器超时"));
                } else if (e instanceof ConnectException) {
                    mListener.onFailure(new OkHttpException(-3, "请求服务器失败"));
                } else {
                    // ConnectException and any other IOException share code -3; here the
                    // exception's own message is passed through.
                    mListener.onFailure(new OkHttpException(-3, e.getMessage()));
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() blocks and can be read only once, so it runs on the network thread and only the
        // resulting String crosses to the handler.
        final String result = response.body().string();
        mDeliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                handleResponse(result);
            }
        });
    }

    private void handleResponse(Object responseObj) {
        // A null or blank body, such as "  ", fails with -2 before any JSON parsing.
        if (responseObj == null || responseObj.toString().trim().equals("")) {
            mListener.onFailure(new OkHttpException(-2, "Json数据为空"));
            return;
        }
        try {
            JSONObject json = new JSONObject(responseObj.toString());
            if (json.has("error_message")) {
                List<CallbackParentError> errorList = getFaceError();
                String error_message = (String) json.get("error_message");
                // The first entry whose text appears inside error_message wins and reports that
                // entry's code and hint. If no entry matches, the server's message itself goes out
                // with -3.
                for (int i = 0; i < errorList.size(); i++) {
                    CallbackParentError error = errorList.get(i);
                    if (error_message.contains(error.getError_message())) {
                        mListener.onFailure(new OkHttpException(error.getCode(), error.getError_message_hint()));
                        return;
                    }
                }
                mListener.onFailure(new OkHttpException(-3, error_message));
                return;
            }
            if (mClass == null) {
                mListener.onSuccess(json);
            } else {
                // An empty object {} is reported as -2 instead of being parsed into an empty
                // instance.
                if (json.length() == 0) {
                    mListener.onFailure(new OkHttpException(-2, "数据为空"));
                } else {
                    Gson gson = new GsonBuilder()
                            .serializeNulls()
                            .create();
                    Object obj = gson.fromJson(json.toString(), mClass);
                    if (obj != null) {
                        mListener.onSuccess(obj);
                    } else {
                        mListener.onFailure(new OkHttpException(-2, "解析失败"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mListener.onFailure(new OkHttpException(-2, "解析失败"));
        }
    }
}
