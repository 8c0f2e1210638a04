/*
 * Builds a root view with pull-to-refresh around one scrolling content view. getBaseLayoutView
 * inflates base_refresh, whose root must be a SmartRefreshLayout. It then applies the subclass's
 * SmartRefreshListener settings and callbacks. Only after that does it place the subclass content
 * inside the NestedScrollView with id ll_base. The smartRefreshLayout field is set during that
 * build and is what subclasses use afterwards.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.evlavan.skbaselibrary.util.mLog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipTitleActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.SmartRefresh.SmartRefreshLayout;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.SmartRefresh.listener.OnLoadMoreListener;
import com.ixrizo.SmartRefresh.listener.OnRefreshListener;

public abstract class JBaseRefresh extends JBaseTipTitleActivity {

    private static String TAG = "JBaseRefresh";

    /**
     * Null until getBaseLayoutView has run.
     */
    protected SmartRefreshLayout smartRefreshLayout;


    protected abstract SmartRefreshListener initRefresh();

    protected abstract int getContentLayoutResId();


    @Override
    protected View getBaseLayoutView() {
        return JBaseInitContentView(R.layout.base_refresh);
    }

    /**
     * 初始化refresh组件
     *
     * @param baseResId layout的根资源ID
     */
    private View JBaseInitContentView(int baseResId) {
        SmartRefreshLayout layoutView;
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // There is no try here, so a root that is not a SmartRefreshLayout throws out of
        // getBaseLayoutView.
        layoutView = (SmartRefreshLayout) layoutInflater.inflate(baseResId, null);

        // Refresh setup runs first, so smartRefreshLayout is set before the content is inflated;
        // an exception here, such as one from a null listener, is not caught.
        JBaseInitRefresh(layoutView);
        JBaseInitContent(layoutView);
        return layoutView;
    }

    /**
     * 初始化refresh下拉刷新组
     *
     * @param layoutView layout的根视图
     */
    private void JBaseInitRefresh(SmartRefreshLayout layoutView) {
        smartRefreshLayout = layoutView.findViewById(R.id.refreshLayout);
        SmartRefreshListener smartRefreshListener = initRefresh();

        // The three enable flags are read once, when the view is built; later changes on the
        // listener object do not reach the layout.
        smartRefreshLayout.setEnablePureScrollMode(smartRefreshListener.ismEnablePureScrollMode());
        smartRefreshLayout.setEnableRefresh(smartRefreshListener.ismEnableRefresh());
        smartRefreshLayout.setEnableLoadMore(smartRefreshListener.ismEnableLoadMore());

        // Both callbacks forward the RefreshLayout to the same listener object that initRefresh
        // returned.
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


    protected void JBaseInitContent(SmartRefreshLayout layoutView) {
        NestedScrollView nestedScrollView = layoutView.findViewById(R.id.ll_base);

        View contentLayout;
        try {
            // There is no -1 check here: any id that fails to inflate is logged, and the scroll
            // view stays empty. A NestedScrollView takes only one direct child, so adding content
            // a second time to the same root throws outside this try.
            contentLayout = LayoutInflater.from(this).inflate(startContentLayoutResId(), nestedScrollView, false);
        } catch (Exception e) {
            mLog.printJson(TAG, "getContentLayoutResId()\t" + getJBaseContent() + "\t失败", e.getMessage());
            return;
        }
        nestedScrollView.addView(contentLayout);
    }

    protected int startContentLayoutResId() throws Exception {
        try {
            return getContentLayoutResId();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }
}
