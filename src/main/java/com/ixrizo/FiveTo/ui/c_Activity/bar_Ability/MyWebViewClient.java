package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The report page's WebView client: pages open inside the report's BridgeWebView, whose bridge
 * keeps working (it does not go through the client).
 */
public class MyWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public MyWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
