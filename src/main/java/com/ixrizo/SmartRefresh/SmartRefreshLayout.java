/*
 * Adds load-more to SwipeRefreshLayout and routes both gestures to the library's own listeners,
 * which receive the layout as a RefreshLayout. Refresh starts from the base class's pull gesture,
 * forwarded by the listener installed in the constructor, or from autoRefresh; load-more is
 * detected in dispatchTouchEvent from an upward drag past the touch slop while the content cannot
 * scroll further down. The listener ends each with finishRefresh or finishLoadMore, and until
 * finishLoadMore no further load-more is fired.
 */
package com.ixrizo.SmartRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.SmartRefresh.listener.OnLoadMoreListener;
import com.ixrizo.SmartRefresh.listener.OnRefreshLoadMoreListener;

/**
 * Layout around one scrolling content view: pulling the content down at its top refreshes (the
 * SwipeRefreshLayout gesture and spinner), pulling it up once it can scroll no further loads
 * more. In pure scroll mode it does neither; after setNoMoreData(true) it stops loading more.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.ixrizo.SmartRefresh.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean pureScrollMode;
    private boolean noMoreData;
    /**
     * Set when onLoadMore is called and cleared only by finishLoadMore, so one drag fires
     * load-more at most once.
     */
    private boolean loadingMore;
    /**
     * Minimum movement in pixels before a drag counts, from the system's view configuration.
     */
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN, from which the upward drag distance is measured.
     */
    private float downY;

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The base class's listener is installed once here; the public setOnRefreshListener
        // overloads below only store the library listener, so this bridge stays in place. With no
        // listener the spinner is stopped at once instead of spinning.
        super.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            } else {
                setRefreshing(false);
            }
        });
    }

    public RefreshLayout setOnRefreshListener(com.ixrizo.SmartRefresh.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        // One object serves as both listeners, since the combined interface extends the two.
        loadMoreListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        // The base class's enabled flag is what allows the pull-down gesture, so it is on only
        // when refresh is enabled and pure scroll mode is off.
        super.setEnabled(enabled && !pureScrollMode);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        pureScrollMode = enabled;
        // Reapplies the stored refresh flag so the base class's enabled state matches the new
        // mode.
        return setEnableRefresh(enableRefresh);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        // Stops the spinner and blocks load-more until setNoMoreData(false).
        finishRefresh();
        return setNoMoreData(true);
    }

    /** Shows the refresh spinner and calls the refresh listener, as a pull would. */
    public boolean autoRefresh() {
        // Returns false and does nothing when refresh is disabled, in pure scroll mode or already
        // refreshing; otherwise it returns true.
        if (!enableRefresh || pureScrollMode || isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            setRefreshing(false);
        }
        return true;
    }

    /**
     * The content is the first visible child that is not an ImageView; null when there is none,
     * which blocks load-more.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && !(child instanceof android.widget.ImageView)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                // Example: with a touch slop of 24 px, a finger down at y=800 moved to y=770 gives
                // 30 > 24, so load-more fires if the content cannot scroll further down and no
                // blocking flag is set. Later moves in the same drag do not fire again, since
                // loadingMore is now true.
                if (downY - ev.getY() > touchSlop && enableLoadMore && !pureScrollMode && !noMoreData
                        && !loadingMore && !isRefreshing() && loadMoreListener != null
                        && content != null && !content.canScrollVertically(1)) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore(this);
                }
                break;
            default:
                break;
        }
        // Every event still goes to the base class, so load-more detection never consumes touches.
        return super.dispatchTouchEvent(ev);
    }
}
