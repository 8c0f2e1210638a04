/*
 * Builds a root view that combines pull-to-refresh with top, content and bottom slots filled from
 * subclass layout ids. getBaseLayoutView inflates base_inclusive with a RelativeLayout root and
 * configures the SmartRefreshLayout with id refreshLayout from the subclass's
 * SmartRefreshListener. It then fills ll_top, the NestedScrollView ll_base and ll_bottom, in that
 * order. Refresh setup is not guarded, while each slot filler catches and logs its own failure so
 * the other slots still appear. The refresh layout and the content scroll view are kept in fields
 * for subclasses.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.evlavan.skbaselibrary.util.mLog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipTitleActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.SmartRefresh.SmartRefreshLayout;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.SmartRefresh.listener.OnLoadMoreListener;
import com.ixrizo.SmartRefresh.listener.OnRefreshListener;

public abstract class JBaseRefreshInclusive extends JBaseTipTitleActivity {

    private static String TAG = "JBaseTipTitleBottomActivity";

    /**
     * Set by JBaseInitRefresh while the view is built; null before that.
     */
    protected SmartRefreshLayout smartRefreshLayout;

    protected abstract SmartRefreshListener initRefresh();

    protected abstract int getTopLayoutResId();

    protected abstract int getContentLayoutResId();

    protected abstract int getBottomLayoutResId();


    /**
     * Assigned only when getting the content id succeeds and the id is not -1, so it can stay
     * null.
     */
    protected NestedScrollView mNestedScrollView;

    @Override
    protected View getBaseLayoutView() {
        return JBaseInitContentView(R.layout.base_inclusive);
    }


    /**
     * 初始化refresh组件
     *
     * @param baseResId layout的根资源ID
     */
    private View JBaseInitContentView(int baseResId) {
        RelativeLayout layoutView;
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast is not caught. A root that is not a RelativeLayout throws out of
        // getBaseLayoutView.
        layoutView = (RelativeLayout) layoutInflater.inflate(baseResId, null);

        // Apart from the cast above, this is the only step whose exceptions, such as one from a
        // null result of initRefresh, escape getBaseLayoutView.
        JBaseInitRefresh(layoutView);
        JBaseInitTopView(layoutView);
        JBaseInitContent(layoutView);
        JBaseInitBottomView(layoutView);
        return layoutView;
    }


    /**
     * 初始化refresh下拉刷新组
     *
     * @param layoutView layout的根视图
     */
    protected void JBaseInitRefresh(RelativeLayout layoutView) {
        smartRefreshLayout = layoutView.findViewById(R.id.refreshLayout);
        SmartRefreshListener smartRefreshListener = initRefresh();

        // The flags are copied once, at build time; after that the listener is used only through
        // the two forwarding callbacks below.
        smartRefreshLayout.setEnablePureScrollMode(smartRefreshListener.ismEnablePureScrollMode());
        smartRefreshLayout.setEnableRefresh(smartRefreshListener.ismEnableRefresh());
        smartRefreshLayout.setEnableLoadMore(smartRefreshListener.ismEnableLoadMore());

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefreshListener.onRefresh(refreshLayout);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshListener.onLoadMore(refreshLayout);
            }
        });
    }


    protected void JBaseInitTopView(RelativeLayout layoutView) {
        try {
            int topLayoutResId = startTopLayoutResId();

            // -1 means no top view; otherwise the view is inflated against ll_top to get its
            // layout params and is added once.
            if (topLayoutResId != -1) {
                LinearLayout ll_top = layoutView.findViewById(R.id.ll_top);
                View top_view = LayoutInflater.from(this).inflate(topLayoutResId, ll_top, false);
                ll_top.addView(top_view);
            }
        } catch (Exception e) {
            // The message names the getter even when the failure came from findViewById or
            // inflate.
            mLog.printJson(TAG, "getTopLayoutResId()\t" + getJBaseContent() + "\t失败", e.getMessage());
        }
    }

    protected void JBaseInitContent(RelativeLayout layoutView) {
        try {
            int contentLayoutResId = startContentLayoutResId();

            if (contentLayoutResId != -1) {
                mNestedScrollView = layoutView.findViewById(R.id.ll_base);
                // A NestedScrollView holds one direct child, so this slot takes exactly one
                // content layout.
                View contentLayout = LayoutInflater.from(this).inflate(contentLayoutResId, mNestedScrollView, false);
                mNestedScrollView.addView(contentLayout);
            }
        } catch (Exception e) {
            mLog.printJson(TAG, "getContentLayoutResId()\t" + getJBaseContent() + "\t失败", e.getMessage());
        }
    }

    protected void JBaseInitBottomView(RelativeLayout layoutView) {
        try {
            int bottomLayoutResId = startBottomLayoutResId();

            // Only -1 is skipped here, so an id of 0 is passed on to inflate, and any failure
            // lands in the log below.
            if (bottomLayoutResId != -1) {
                LinearLayout ll_bottom = layoutView.findViewById(R.id.ll_bottom);
                View bottom_view = LayoutInflater.from(this).inflate(bottomLayoutResId, ll_bottom, false);
                ll_bottom.addView(bottom_view);
            }
        } catch (Exception e) {
            mLog.printJson(TAG, "getBottomLayoutResId()\t" + getJBaseContent() + "\t失败", e.getMessage());
        }
    }

    /**
     * Each wrapper rethrows with only the original message, dropping its type and stack, before
     * the slot filler logs it.
     */
    private int startTopLayoutResId() throws Exception {
        try {
            return getTopLayoutResId();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    private int startContentLayoutResId() throws Exception {
        try {
            return getContentLayoutResId();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    private int startBottomLayoutResId() throws Exception {
        try {
            return getBottomLayoutResId();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }
}
