/*
 * Wraps the caller's adapter in WrapAdapter, which lays out the refresh header at position 0, then
 * the added header views, the inner items, the added footer views and, while load-more is on, the
 * load-more footer. The observer forwards the inner adapter's changes shifted by headerOffset.
 * onTouchEvent stretches the refresh header while the list is at its top and starts a refresh on
 * release past the threshold, and onScrollStateChanged starts load-more when the list stops at its
 * last row. The flags refreshing, loadingData and noMore block further triggers until
 * refreshComplete, setNoMore or reset clear them.
 */
package com.ixrizo.SkRecycleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.manager.StateGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header and footer views, pull-down refresh and load-more at the end.
 * Pulling the list down at its top past the threshold and letting go calls onRefresh; reaching
 * the last row calls onLoadMore. refreshComplete ends both; setNoMore shows that all is loaded.
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Added headers get types counting down from -6000 and added footers from -7000, one per view,
     * and onCreateViewHolder maps them back to list indexes; inner view types in these bands would
     * be read as headers or footers.
     */
    private static final int TYPE_REFRESH_HEADER = -5001;
    private static final int TYPE_LOAD_FOOTER = -5002;
    private static final int TYPE_HEADER_BASE = -6000;
    private static final int TYPE_FOOTER_BASE = -7000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private final LinearLayout refreshHeader;
    private final ImageView arrowView;
    private final TextView refreshText;
    private final TextView loadFooter;
    /**
     * 60dp in pixels: the pull distance that starts a refresh, the header height held while
     * refreshing, and four times the footer padding. At density 3 it is 180px, with 45px padding.
     */
    private final int threshold;
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private Adapter<ViewHolder> inner;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    /**
     * -1 means no previous touch point is known.
     */
    private float lastY = -1;

    /**
     * Example: with 2 added headers, headerOffset is 3, so an insert at inner position 0 is
     * reported at wrap position 3. Moves are reported as a full change.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            wrapAdapter.notifyItemRangeChanged(start + headerOffset(), count);
        }

        @Override
        public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
            wrapAdapter.notifyItemRangeChanged(start + headerOffset(), count, payload);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            wrapAdapter.notifyItemRangeInserted(start + headerOffset(), count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            wrapAdapter.notifyItemRangeRemoved(start + headerOffset(), count);
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            wrapAdapter.notifyDataSetChanged();
        }
    };

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        refreshHeader.addView(arrowView);
        refreshText = new TextView(context);
        refreshHeader.addView(refreshText);
        // Height 0 keeps the refresh header invisible until it is pulled.
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        loadFooter = new TextView(context);
        loadFooter.setGravity(Gravity.CENTER);
        int pad = threshold / 4;
        loadFooter.setPadding(pad, pad, pad, pad);
        // With neither noMore nor loadingData set, the footer starts out hidden.
        updateFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        // Only collapses the header; its row stays at position 0.
        if (!enabled) {
            setHeaderHeight(0);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        // The load-more footer row exists only while this is on, so toggling it changes the item
        // count and needs a full notify.
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            wrapAdapter.notifyDataSetChanged();
        }
        if (!enabled) {
            loadingData = false;
        }
    }

    /** The spinner style of the refresh header; the header draws one indicator for every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The spinner style of the load-more footer; the footer draws one indicator for every style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    public void addHeaderView(View view) {
        // Placed after the refresh header and earlier headers; everything after it shifts, hence
        // the full notify.
        headerViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    /** Shows that every page is loaded (true) and stops load-more, or lifts that again (false). */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Clears loadingData so a finished load is no longer marked as running; the no-more text
        // then takes priority in updateFooter.
        loadingData = false;
        updateFooter();
    }

    /** Starts a refresh as if the user had pulled the list (true), or ends it (false). */
    public void setRefreshing(boolean refreshing) {
        // A true request is ignored when pull refresh is off or no listener is set.
        if (refreshing && pullRefreshEnabled && loadingListener != null) {
            startRefresh();
        } else if (!refreshing) {
            refreshComplete();
        }
    }

    /** Ends a refresh or a load-more that is running. */
    public void refreshComplete() {
        refreshing = false;
        loadingData = false;
        setHeaderHeight(0);
        refreshText.setText(R.string.sk_list_pull_to_refresh);
        updateFooter();
    }

    /** Back to the first state: refresh and load-more ended, load-more allowed again. */
    public void reset() {
        setNoMore(false);
        refreshComplete();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The old adapter is unregistered so its changes stop reaching wrapAdapter; the list
        // itself always gets wrapAdapter, even for null, so headers and footers stay.
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        if (inner != null) {
            inner.registerAdapterDataObserver(observer);
        }
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Rows outside the inner range (refresh header, headers, footers, load footer) span the
        // whole row. Inner rows span it only when StateGridLayoutManager.isFullRow says so, and
        // that is asked only for a StateGridLayoutManager or a GroupedRecyclerViewAdapter.
        // Example: span count 3 with 1 added header gives positions 0 and 1 a span of 3, and
        // position 2 is inner item 0. inner is read on each call, so setAdapter and this method
        // can run in either order.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final boolean byState = layout instanceof StateGridLayoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int innerPosition = position - headerOffset();
                    boolean own = innerPosition < 0 || inner == null || innerPosition >= inner.getItemCount();
                    boolean full = own || ((byState || inner instanceof GroupedRecyclerViewAdapter) && StateGridLayoutManager.isFullRow(inner, innerPosition));
                    return full ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * The 1 is the refresh header row, which is counted even when pull refresh is off.
     */
    private int headerOffset() {
        return 1 + headerViews.size();
    }

    /**
     * Negative heights clamp to 0, and setting the params again makes the header lay out anew.
     */
    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    private void startRefresh() {
        // The state is set before onRefresh runs, so a refreshComplete called from inside
        // onRefresh still ends the refresh.
        refreshing = true;
        setHeaderHeight(threshold);
        refreshText.setText(R.string.sk_list_refreshing);
        loadingListener.onRefresh();
    }

    private void updateFooter() {
        // noMore takes priority over loadingData.
        if (noMore) {
            loadFooter.setText(R.string.sk_list_no_more);
            loadFooter.setVisibility(VISIBLE);
        } else if (loadingData) {
            loadFooter.setText(R.string.sk_list_loading_more);
            loadFooter.setVisibility(VISIBLE);
        } else {
            loadFooter.setVisibility(GONE);
        }
    }

    /**
     * The header has a parent only while its row is laid out in the list, so pulling acts only
     * when position 0 is on screen.
     */
    private boolean headerAttached() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The first event after a release has no previous point, so the current one is used.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && headerAttached() && !canScrollVertically(-1)) {
                    // Half the finger distance, for resistance: with a threshold of 180px, the
                    // header passes it after about 360px of drag, and dragging back up shrinks it.
                    int height = refreshHeader.getLayoutParams().height + (int) (dy / 2);
                    setHeaderHeight(height);
                    refreshText.setText(height > threshold ? R.string.sk_list_release_to_refresh : R.string.sk_list_pull_to_refresh);
                    if (height > 0) {
                        // While the header is open the event skips super, so the list does not
                        // scroll under the pull.
                        return false;
                    }
                }
                break;
            // Up, cancel and every other action land here: a release past the threshold starts the
            // refresh, and anything shorter collapses the header; during a refresh the header is
            // left at its height.
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && headerAttached()) {
                    if (refreshHeader.getLayoutParams().height > threshold && loadingListener != null) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more starts only when the list is idle, a listener is set, load-more is on, and no
        // load, refresh or no-more state is active.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingData || noMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only LinearLayoutManager and its subclasses, GridLayoutManager included, can report the
        // last visible position here.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The last wrap row is the load footer, since load-more is on here; the inner check stops
        // an empty list from loading more. Example: 10 items with no added headers or footers give
        // 12 rows, so row 11 must be visible.
        if (last >= wrapAdapter.getItemCount() - 1 && inner != null && inner.getItemCount() > 0) {
            loadingData = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            // Example: 2 headers, 5 items, 1 footer and load-more on give 1 + 2 + 5 + 1 + 1 = 10
            // rows.
            return headerOffset() + (inner == null ? 0 : inner.getItemCount()) + footerViews.size()
                    + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerOffset()) {
                // Example with 2 headers: position 1 is -6000 and position 2 is -6001.
                return TYPE_HEADER_BASE - (position - 1);
            }
            int innerCount = inner == null ? 0 : inner.getItemCount();
            int innerPosition = position - headerOffset();
            if (innerPosition < innerCount) {
                return inner.getItemViewType(innerPosition);
            }
            int footer = innerPosition - innerCount;
            // After the inner items, footer 0 is -7000 and so on; past the footers comes the load
            // footer.
            return footer < footerViews.size() ? TYPE_FOOTER_BASE - footer : TYPE_LOAD_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int innerPosition = position - headerOffset();
            if (inner != null && innerPosition >= 0 && innerPosition < inner.getItemCount()) {
                return inner.getItemId(innerPosition);
            }
            // Header and footer rows have no stable id.
            return NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_LOAD_FOOTER) {
                view = loadFooter;
            } else if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - 1000 && TYPE_HEADER_BASE - viewType < headerViews.size()) {
                view = headerViews.get(TYPE_HEADER_BASE - viewType);
            } else if (viewType <= TYPE_FOOTER_BASE && viewType > TYPE_FOOTER_BASE - 1000 && TYPE_FOOTER_BASE - viewType < footerViews.size()) {
                view = footerViews.get(TYPE_FOOTER_BASE - viewType);
            } else {
                // Every other type belongs to the inner adapter, so inner must be set here.
                return inner.onCreateViewHolder(parent, viewType);
            }
            // The same view object is reused for its type, so it is detached from any previous
            // parent before a new holder wraps it.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The list needs its own LayoutParams; the refresh header already has them, with
            // height 0, so its height is kept.
            if (!(view.getLayoutParams() instanceof LayoutParams)) {
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // ViewHolder is abstract, so an empty subclass wraps the view.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer rows need no binding; inner rows are bound at their inner
            // position.
            int innerPosition = position - headerOffset();
            if (inner != null && innerPosition >= 0 && innerPosition < inner.getItemCount()) {
                inner.onBindViewHolder(holder, innerPosition);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Same mapping as above, passing the payloads through.
            int innerPosition = position - headerOffset();
            if (inner != null && innerPosition >= 0 && innerPosition < inner.getItemCount()) {
                inner.onBindViewHolder(holder, innerPosition, payloads);
            }
        }
    }
}
