/*
 * Base SmartRefresh listener that carries three switches (refresh, load more and pure-scroll
 * mode), which the code configuring the refresh layout reads through the ism getters. Its
 * onRefresh and onLoadMore bodies are empty, so a pull or load-more does nothing until a subclass
 * overrides them.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget;

import androidx.annotation.NonNull;

import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.SmartRefresh.listener.OnLoadMoreListener;
import com.ixrizo.SmartRefresh.listener.OnRefreshListener;

public class SmartRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Defaults are refresh on, load more on and pure-scroll off. The two-argument constructor
     * leaves pure-scroll off, and the one-argument constructor leaves refresh and load more on.
     */
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnablePureScrollMode = false;


    public boolean ismEnablePureScrollMode() {
        return mEnablePureScrollMode;
    }

    /**
     * Setters return this so calls can chain, e.g. new
     * SmartRefreshListener().setEnableLoadMore(false).setEnableRefresh(true).
     */
    public SmartRefreshListener setEnableLoadMore(boolean mEnableLoadMore) {
        this.mEnableLoadMore = mEnableLoadMore;
        return this;
    }

    public SmartRefreshListener setEnablePureScrollMode(boolean mEnablePureScrollMode) {
        this.mEnablePureScrollMode = mEnablePureScrollMode;
        return this;
    }

    public SmartRefreshListener setEnableRefresh(boolean mEnableRefresh) {
        this.mEnableRefresh = mEnableRefresh;
        return this;
    }

    public boolean ismEnableRefresh() {
        return mEnableRefresh;
    }

    public boolean ismEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    public SmartRefreshListener() {
    }



    public SmartRefreshListener(boolean enableRefresh, boolean enableLoadMore) {
        mEnableRefresh = enableRefresh;
        mEnableLoadMore = enableLoadMore;
    }

    public SmartRefreshListener(boolean enablePureScrollMode) {
        mEnablePureScrollMode = enablePureScrollMode;
    }
}
