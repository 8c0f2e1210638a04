/*
 * Shows a hosted web page inside this screen's content layout, under a header whose title comes
 * from R.string.privacy. initView looks up the loading layout, refresh layout and WebView.
 * initWidget, listener and post all dereference those fields, so initView must run before them.
 * initWidget enables JavaScript and installs a client that keeps navigation in the same WebView
 * and reveals the content when a page finishes. post then starts the load, and listener copies the
 * refresh flags from initRefresh onto the refresh layout.
 */
package com.ixrizo.FiveTo.widget.PrivacyPolicy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseCustom;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.LoadingLayout.LoadingLayout;
import com.ixrizo.SmartRefresh.SmartRefreshLayout;

public class user_policy extends JBaseCustom {

    /**
     * Stays empty until post assigns the page address; post is its only reader.
     */
    private String                    mUrl              = "";
    private LoadingLayout             loading;
    private SmartRefreshLayout        smartRefreshLayout;
    private WebView                   webView;
    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), getResources().getString(R.string.privacy)) {
        };
    }

    /**
     * A new listener is built on each call, and listener reads its flags only once.
     */
    private SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(false) {
        };
    }

    @Override
    protected void initView() {
        loading = findViewById(R.id.loading);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        webView = findViewById(R.id.web_view);

    }

    @Override
    protected void initWidget() {
        // A WebView has JavaScript off by default, so pages that rely on scripts would not run
        // them without this.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every followed link inside this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This fires for each finished page, including pages reached through links, so
                // showContent may be called more than once.
                loading.showContent();
            }
        });
    }

    @Override
    protected void listener() {

        SmartRefreshListener smartRefreshListener = initRefresh();

        smartRefreshLayout.setEnablePureScrollMode(smartRefreshListener.ismEnablePureScrollMode());
        smartRefreshLayout.setEnableRefresh(smartRefreshListener.ismEnableRefresh());
        smartRefreshLayout.setEnableLoadMore(smartRefreshListener.ismEnableLoadMore());

    }

    @Override
    protected void post() {
        mUrl = "http://www.app-docs.example/privacy_policy/privacy.html";
        // If initView has not set webView, this call throws a NullPointerException.
        webView.loadUrl(mUrl);
    }

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.w_p_activity_user_policy;
    }

    @Override
    protected int getBottomLayoutResId() {
        return -1;
    }

}
