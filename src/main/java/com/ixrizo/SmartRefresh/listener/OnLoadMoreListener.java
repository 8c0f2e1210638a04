package com.ixrizo.SmartRefresh.listener;

import androidx.annotation.NonNull;

import com.ixrizo.SmartRefresh.api.RefreshLayout;

/** Called when the user pulls up at the end of the content to load more. */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
