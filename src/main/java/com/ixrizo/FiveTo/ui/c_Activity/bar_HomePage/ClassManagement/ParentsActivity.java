/*
 * Lists the parents of one child, passed in by the caller as a serialized list together with the
 * child's name, without any network request. listener() creates the adapter and sets up the swipe
 * list, where each row has a red 解除绑定 action on its right. post() and pull-to-refresh both hand
 * the same stored list to the adapter again. A missing ParentsList extra leaves parentInfoList
 * null, and that null is what the adapter receives.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlavan.skbaselibrary.util.DensityUtil;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.ParentInfo;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.ParentsAdapter;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class ParentsActivity extends JBaseTipGeneralActivity {
    private QMUITopBar qmuiTopBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    private ParentsAdapter parentsAdapter;

    private String ChildName="";
    private List<ParentInfo> parentInfoList;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_parents_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so they are already set for any overridden hook
        // the base class runs during it; a missing ChildName extra replaces the "" default with
        // null.
        ChildName = getIntent().getStringExtra("ChildName");
        parentInfoList=(List<ParentInfo>) getIntent().getSerializableExtra("ParentsList");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.TopBar);
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        swipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
    }

    @Override
    protected void initWidget() {
        qmuiTopBar.setTitle("家长列表");
    }

    @Override
    protected void listener() {
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only resets the adapter to the list from the intent; nothing is fetched
                // again.
                parentsAdapter.setListAll(parentInfoList);
                swipeRefreshLayout.setRefreshing(false);//取消刷新状态
            }
        });

        // The adapter is created here and post() depends on it, so this method must run before
        // post().
        parentsAdapter = new ParentsAdapter(this,ChildName);

        // Rows are separated by a near-white gap of 25 sp, converted to pixels.
        swipeRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this).
                size(DensityUtil.sp2px(this,25)).color(Color.parseColor("#FFFBFBFB")).build());
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Each row gets one right-side item, 230 px wide and as tall as the row.
                SwipeMenuItem unbindItem =
                        new SwipeMenuItem(ParentsActivity.this)
                                .setBackground(R.drawable.shuffle_red)
                                .setText("解除绑定")
                                .setTextColor(Color.WHITE)
                                .setWidth(230)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(unbindItem);
            }
        });

        swipeRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) { }
        });

        swipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int adapterPosition) {
                // Tapping a row slides its swipe menu open, so the action can be reached without
                // swiping.
                swipeRecyclerView.smoothOpenRightMenu(adapterPosition);
            }
        });

        swipeRecyclerView.useDefaultLoadMore();
        swipeRecyclerView.setAdapter(parentsAdapter);

    }

    @Override
    protected void post() {
        parentsAdapter.setListAll(parentInfoList);
        // Tells the load-more footer that the list is not empty and that there is nothing more to
        // load, since the whole list arrives at once.
        swipeRecyclerView.loadMoreFinish(false, false);
    }
}
