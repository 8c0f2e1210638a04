package com.ixrizo.FiveTo.net.Http;

public interface ResponseCallback {
    void onSuccess(Object obj);

    void onFailure(OkHttpException e);
}
