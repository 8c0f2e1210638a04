// Stand-in for JsBridge's BridgeWebView (not served here): a WebView bridge. The page calls
// window.AndroidBridge.send(name, data, id) to reach a registered Java handler (the default one
// when none has that name); the reply goes to window.WebViewJavascriptBridge._reply(id, data).
// callHandler(name, data, cb) runs window.WebViewJavascriptBridge._handle(name, data) in the page
// and hands its result to cb.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String name, final String data, final String id) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(name, data, id);
                    }
                });
            }
        }, "AndroidBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Runs a message from the page through its handler; the reply goes back to the page.
     */
    public void dispatch(String name, String data, final String id) {
        BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String reply) {
                if (id != null) {
                    evaluateJavascript("window.WebViewJavascriptBridge && WebViewJavascriptBridge._reply("
                            + JSONObject.quote(id) + "," + JSONObject.quote(reply == null ? "" : reply) + ")", null);
                }
            }
        });
    }

    public void callHandler(String name, String data, final CallBackFunction callBack) {
        evaluateJavascript("window.WebViewJavascriptBridge && WebViewJavascriptBridge._handle("
                + JSONObject.quote(name) + "," + JSONObject.quote(data == null ? "" : data) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callBack != null) {
                    callBack.onCallBack(value);
                }
            }
        });
    }
}
