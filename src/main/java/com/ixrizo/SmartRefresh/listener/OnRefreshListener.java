package com.ixrizo.SmartRefresh.listener;

import androidx.annotation.NonNull;

import com.ixrizo.SmartRefresh.api.RefreshLayout;

/** Called when the user pulls the layout down to refresh. */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
