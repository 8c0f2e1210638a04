// Stand-in for JsBridge's CallBackFunction (not served here).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
