package com.ixrizo.SkUpdate.proxy;

import java.util.Map;

/**
 * The network calls the update check makes.
 */
public interface IUpdateHttpService {
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }
}
