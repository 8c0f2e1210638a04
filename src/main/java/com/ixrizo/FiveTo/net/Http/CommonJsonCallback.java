/*
 * Generic OkHttp callback that unwraps the server's JSON envelope and delivers the result or the
 * error to the listener on the main thread. A body with a code field is read as code 0 for success
 * with an optional data field, and other codes as errors. A body with only a status field is
 * always treated as an error. Object data is converted with Gson into mClass, array data element
 * by element into a list, and other values are passed through. Failures reach the listener as
 * OkHttpException codes: -1 no network or empty body, -2 unparseable or empty data, -3 server or
 * request error, -4 timeout, -5 expired login, -6 server code -1, and 500.
 */
package com.ixrizo.FiveTo.net.Http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.ResposeDataHandle;
import com.ixrizo.FiveTo.net.Http.Base.Utils;
import com.ixrizo.FiveTo.net.Http.CallBack.CallbackParent;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommonJsonCallback extends CallbackParent implements Callback {

    public CommonJsonCallback(ResposeDataHandle handle) {
        this.mListener = handle.mListener;
        this.mClass = handle.mClass;
        this.mDeliveryHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        Log.e("TAG", "请求失败=" + e.getMessage());
        mDeliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                // Connectivity is checked first, so when the device is offline any IOException is
                // reported as -1, whatever its type.
                if (!Utils.isConnected(MainApplication.getContext())) {
                    mListener.onFailure(new OkHttpException(-1, "请检查网络"));
                } else {
                    if (e instanceof SocketTimeoutException) {
                        mListener.onFailure(new OkHttpException(-4, "请求服务器超时"));
                    } else if (e instanceof ConnectException) {
                        mListener.onFailure(new OkHttpException(-3, "请求服务器失败"));
                    } else {
                        mListener.onFailure(new OkHttpException(-3, e.getMessage()));
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read on OkHttp's thread, and only the finished string is handed to the main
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
        // An empty or blank body is reported as -1, the same as being offline.
        if (responseObj == null || responseObj.toString().trim().equals("")) {
            mListener.onFailure(new OkHttpException(-1, "请检查网络"));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseObj.toString());
            if (jsonObject.has("code")) {
                if (jsonObject.getInt("code") == 0) {
                    if (jsonObject.has("data")) {
                        // Re-parses the text of data to tell its kind: an object, an array, or a
                        // plain value or JSON null.
                        Object dataValue = new JSONTokener(jsonObject.get("data").toString()).nextValue();
                        if (dataValue instanceof JSONObject) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A retMsg field is delivered as a success string and skips conversion
                            // to mClass; a JSON null retMsg gives success with null.
                            if (data.has("retMsg")) { //提示错误信息情况
                                if (!data.isNull("retMsg")) {
                                    String retmsg = data.getString("retMsg");
                                    mListener.onSuccess(retmsg);
                                } else {
                                    mListener.onSuccess(null);
                                }
                            } else {
                                if (mClass == null) {
                                    mListener.onSuccess(data);
                                } else {
                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    // An empty object {} is reported as -2 rather than converted
                                    // into an empty instance.
                                    if (data.length() != 0) {
                                        Object obj = gson.fromJson(data.toString(), mClass);
                                        if (obj != null) {
                                            mListener.onSuccess(obj);
                                        } else {
                                            mListener.onFailure(new OkHttpException(-2, "解析失败"));
                                        }
                                    } else {
                                        mListener.onFailure(new OkHttpException(-2, "数据为空"));
                                    }
                                }
                            }
                        } else if (dataValue instanceof JSONArray) {
                            // An empty array gives success with null, not an empty list.
                            if ("[]".equals(dataValue.toString())) {
                                mListener.onSuccess(null);
                            } else {
                                JSONArray data = jsonObject.getJSONArray("data");
                                if (mClass == null) {
                                    mListener.onSuccess(data);
                                } else {
                                    // Each element is converted separately into mClass and the
                                    // results are delivered as a List. A non-object element makes
                                    // getJSONObject throw, which the catch reports as -3.
                                    List datas = new ArrayList();
                                    for (int j = 0; j < data.length(); j++) {
                                        JSONObject json = data.getJSONObject(j);
                                        Object obj = new GsonBuilder().serializeNulls().create().
                                                fromJson(json.toString(), mClass);
                                        datas.add(obj);
                                    }
                                    mListener.onSuccess(datas);
                                }
                            }
                        } else if (mClass == null || jsonObject.isNull("data")) {
                            // A plain value is delivered as is when no class is set, and JSON null
                            // always gives null. A plain value with a class set falls through to
                            // -2.
                            mListener.onSuccess(jsonObject.isNull("data") ? null : jsonObject.get("data"));
                        } else {
                            mListener.onFailure(new OkHttpException(-2, "解析失败"));
                        }
                    } else {
                        // Code 0 with no data field counts as a success with null.
                        mListener.onSuccess(null);
                    }
                } else if (jsonObject.getInt("code") == -1) {
                    if (jsonObject.has("error_msg")) {
                        String error = jsonObject.getString("error_msg");
                        mListener.onFailure(new OkHttpException(-6, error));
                    } else {
                        mListener.onFailure(new OkHttpException(-6, "请求服务器失败"));
                    }
                } else if (jsonObject.getInt("code") == 404) {
                    //未登录,或者长时间未活动被挤下线,session失效或者已下线
                    mListener.onFailure(new OkHttpException(-5, "登录已过期，或被多次登录"));
                } else if (jsonObject.getInt("code") == 500) {//服务器内部错误
                    mListener.onFailure(new OkHttpException(500, "服务器内部错误"));
                } else {//其他
                    // When error_msg is missing, get throws, and the catch reports the generic -3
                    // message.
                    mListener.onFailure(new OkHttpException(-3, jsonObject.get("error_msg").toString()));
                }
            } else if (jsonObject.has("status")) {
                // status is compared as a string. All three cases report -3, and they differ only
                // in the message.
                String status = jsonObject.getString("status").toString();
                if (status.equals("404")) {
                    mListener.onFailure(new OkHttpException(-3, "服务器地址为空"));
                } else if (status.equals("500")) {
                    mListener.onFailure(new OkHttpException(-3, "服务器内部错误"));
                } else {
                    mListener.onFailure(new OkHttpException(-3, "请求服务器失败"));
                }
            } else {
                // A body with neither code nor status is reported as a failed request.
                mListener.onFailure(new OkHttpException(-3, "请求服务器失败"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a body that is not JSON, ends here as -3 with the generic
            // message.
            mListener.onFailure(new OkHttpException(-3, "请求服务器失败"));
        }
    }
}
