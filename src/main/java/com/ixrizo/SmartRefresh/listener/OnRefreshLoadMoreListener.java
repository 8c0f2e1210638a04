package com.ixrizo.SmartRefresh.listener;

/** Both the refresh and the load-more callbacks. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
