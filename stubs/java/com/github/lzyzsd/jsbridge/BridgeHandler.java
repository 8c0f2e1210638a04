// Stand-in for JsBridge's BridgeHandler (not served here).
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
