/*
 * Lists weekly or monthly reports in a swipeable, paged list and launches screens to create, edit
 * or view them. The "Type" extra, "weekly" or "monthly", drives the title, the monthlyType request
 * parameter and the extra passed to each launched screen. getList fetches pages, either resetting
 * the page counter on pull-to-refresh or appending on load-more, and recordPageInfo holds the
 * paging state between calls. Each row offers an edit/delete swipe menu, a read-status panel and a
 * tap that opens the details. When a launched screen returns result code 404, the list reloads
 * from the first page.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrizo.FiveTo.util.PageUtils;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.WeeklyMonthlyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.ReadStatusData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDt;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.WeeklyActivity.WeeklyMonthlyAdapter;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.PanelDialog.PanelDialog;
import com.ixrizo.SkDialog.WeeklyMonthly.WeeklyMonthlyPopup;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

public class WeeklyMonthlyActivity extends JBaseRefresh {

    private SwipeRecyclerView swipeRecyclerView;
    private WeeklyMonthlyAdapter weeklyMonthlyAdapter;

    /**
     * Must be non-null because equals is called on it throughout. A value other than the two known
     * ones gives an empty title, no monthlyType parameter and no "Type" extra on launched screens.
     */
    private String type;//weekly：周报 monthly：月报

    /**
     * Paging cursor shared by every getList call. It is reset on refresh and advanced only after a
     * full page is received.
     */
    private PageUtils recordPageInfo=new PageUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type is assigned before super.onCreate so that it is already set if the base class
        // calls initHeader or post during its own onCreate.
        Intent intent = getIntent();
        type = intent.getStringExtra("Type");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true, true) {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList(false);
            }
        };
    }

    @Override
    protected TitleListener initHeader() {
        String title = "";
        if (type.equals("weekly")) {
            title = "周报";
        } else if (type.equals("monthly")) {
            title = "月报";
        }
        return new TitleListener(getJBaseActivity(), title, R.mipmap.teachingplan_add) {
            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(WeeklyMonthlyActivity.this, WeeklyMonthlyCompile.class);
                if (type.equals("weekly")) {
                    intent.putExtra("Type", "weekly");
                } else if (type.equals("monthly")) {
                    intent.putExtra("Type", "monthly");
                }
                // Launches through the registered launcher so that the creation screen's result
                // can trigger a reload.
                startActivitylaunch.launch(intent);
            }
        };
    }

    @Override
    protected void initView() {
        swipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
    }

    @Override
    protected void initWidget() {
        weeklyMonthlyAdapter = new WeeklyMonthlyAdapter(this, new InnerItemOnclickListener() {
            @Override
            public void OnClick(int position, View v) {
                if (v.getId() == R.id.iv_Pen) {
                    // The pen icon opens the same right-hand swipe menu that a swipe would, so
                    // editing and deleting go through the menu listener below.
                    swipeRecyclerView.smoothOpenRightMenu(position);
                } else if (v.getId() == R.id.tv_Reading) {
                    //已读未读
                    WeeklyMonthlyDt weeklyMonthlyDt = weeklyMonthlyAdapter.getData(position);
                    // Fetches who has and has not read this report and shows it in a panel.
                    readStatus(weeklyMonthlyDt.getBatchMonthlyID());
                }
            }

            @Override
            public void onLongClick(int position, View v) {

            }
        });
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The order items are added here sets their index in menuBridge.getPosition(): 0
                // is edit and 1 is delete. Reordering these calls swaps the actions.
                rightMenu.addMenuItem(new SwipeMenuItem(WeeklyMonthlyActivity.this)
                        .setBackground(R.drawable.shuffle_orange)
                        .setText("编辑")
                        .setTextColor(Color.WHITE)
                        .setWidth(160)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                rightMenu.addMenuItem(new SwipeMenuItem(WeeklyMonthlyActivity.this)
                        .setBackground(R.drawable.shuffle_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(160)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @Override
    protected void listener() {
        swipeRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                WeeklyMonthlyDt weeklyMonthlyDt = weeklyMonthlyAdapter.getData(adapterPosition);
                Integer batchMonthlyId = weeklyMonthlyDt.getBatchMonthlyID();
                if (menuBridge.getPosition() == 0) {
                    Intent intent = new Intent(WeeklyMonthlyActivity.this, WeeklyMonthlyCompile.class);
                    if (type.equals("weekly")) {
                        intent.putExtra("Type", "weekly");
                    } else if (type.equals("monthly")) {
                        intent.putExtra("Type", "monthly");
                    }
                    // The id is passed so that the compile screen edits this record instead of
                    // creating a new one.
                    intent.putExtra("weeklyMonthlyId", batchMonthlyId);
                    startActivitylaunch.launch(intent);
                } else if (menuBridge.getPosition() == 1) {
                    // A delete is only requested when the row has an id; either way the menu is
                    // closed afterwards.
                    if (batchMonthlyId != null) {
                        del(batchMonthlyId, weeklyMonthlyDt);
                    }
                }
                menuBridge.closeMenu();
            }
        });
        swipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WeeklyMonthlyDt weeklyMonthlyDt = weeklyMonthlyAdapter.getData(position);
                Integer batchMonthlyId = weeklyMonthlyDt.getBatchMonthlyID();
                Intent intent1 = new Intent(WeeklyMonthlyActivity.this, WeeklyMonthlyDetails.class);
                if (type.equals("weekly")) {
                    intent1.putExtra("Type", "weekly");
                } else if (type.equals("monthly")) {
                    intent1.putExtra("Type", "monthly");
                }
                intent1.putExtra("weeklyMonthlyId", batchMonthlyId);
                startActivitylaunch.launch(intent1);
            }
        });
        swipeRecyclerView.setAdapter(weeklyMonthlyAdapter);
    }

    @Override
    protected void post() {
        getList(true);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.weeklymonthly;
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity is started,
     * which the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> startActivitylaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 404 reloads the list; any other result, including a cancel,
                    // leaves it as is.
                    if (result.getResultCode() == 404) {
                       getList(true);
                    }
                }
            });

    /**
     * On a refresh the adapter's list is replaced; on a load-more the new page is appended.
     */
    private void refreshAdapter(boolean refresh, WeeklyMonthlyD weeklyMonthlyD) {
        if (refresh) {
            weeklyMonthlyAdapter.setListAll(weeklyMonthlyD.getList());
        } else {
            weeklyMonthlyAdapter.addAndNotifyItems(weeklyMonthlyD.getList());
        }
    }

    private void getList(boolean isPull) {
        RequestParams params = new RequestParams();
        if (isPull){
            // A pull restarts from the first page. A load-more keeps the page that was advanced
            // after the last full response.
            recordPageInfo.reset();
        }
        if (type.equals("weekly")) {
            params.put("monthlyType", "1");
        } else if (type.equals("monthly")) {
            params.put("monthlyType", "2");
        }
        params.put("firstRow", String.valueOf(recordPageInfo.getPage()));
        params.put("perPageNum", String.valueOf(Information.perPageNum));
        WeeklyMonthlyApi.list(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The spinner is stopped before the null check, so the refresh or load-more
                // indicator ends even if the response is null.
                if (isPull) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                if (responseObj != null) {
                    WeeklyMonthlyD weeklyMonthlyD = (WeeklyMonthlyD) responseObj;
                    // A short page marks the end. For example, with perPageNum 10, a response of
                    // 10 rows advances the page and keeps load-more enabled, while 7 rows disables
                    // load-more and leaves the page unchanged.
                    if (weeklyMonthlyD.getList().size()<Information.perPageNum){
                        smartRefreshLayout.setNoMoreData(true);
                    }else{
                        recordPageInfo.nextPage();
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    refreshAdapter(isPull, weeklyMonthlyD);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                if (isPull) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                WeeklyMonthlyActivity.super.onFailure(failuer);
            }
        });
    }

    private void del(Integer batchMonthlyId, WeeklyMonthlyDt row) {
        RequestParams params = new RequestParams();
        params.put("batchMonthlyID", batchMonthlyId.toString());
        WeeklyMonthlyApi.del(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The row is located by identity at the moment the delete succeeds, rather than by
                // the position that was swiped, so the right item is removed even if the list
                // shifted while the request was pending.
                weeklyMonthlyAdapter.removeToIndex(weeklyMonthlyAdapter.getList().indexOf(row));
                Toast.makeText(WeeklyMonthlyActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                WeeklyMonthlyActivity.super.onFailure(failuer);
            }
        });
    }

    private void readStatus(Integer batchMonthlyId) {
        RequestParams params = new RequestParams();
        params.put("batchMonthlyID", batchMonthlyId.toString());
        WeeklyMonthlyApi.readStatus(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                ReadStatusData readStatusData = (ReadStatusData) responseObj;
                Bundle bundle = new Bundle();
                // Bundle only accepts ArrayList, so these casts require the DTO lists to actually
                // be ArrayLists of Parcelable elements; otherwise they throw ClassCastException.
                bundle.putParcelableArrayList("hasReadStudentList", (ArrayList<? extends Parcelable>) readStatusData.getHasReadStudentList());
                bundle.putParcelableArrayList("unReadStudentList", (ArrayList<? extends Parcelable>) readStatusData.getUnReadStudentList());
                // The panel is not draggable, takes less than the full height, and closes on an
                // outside touch. It reads both lists from the bundle keys set above.
                PanelDialog.Builder builder = new PanelDialog.Builder(WeeklyMonthlyActivity.this)
                        .setDraggable(false)
                        .setFullPanel(false)
                        .setOutsideTouchable(true)
                        .setPanelFragmentBuilder(WeeklyMonthlyPopup.newBuilder(bundle));
                builder.show();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                WeeklyMonthlyActivity.super.onFailure(failuer);
            }
        });
    }
}
