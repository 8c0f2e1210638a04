/*
 * Shows a paged list of weekly or monthly reports and lets the user open, edit or delete them
 * through swipe menus. The "Type" extra picks the title, the server filter and the mode passed to
 * the editor. Pull-to-refresh, load-more and the editor's result all go through post, which calls
 * getList and moves the shared offset Total forward. The asynchronous reply then reaches
 * refreshAdapter, which reads Total to decide whether to replace the rows or append to them.
 * Server failures stop the loading indicators, and some error codes show a toast or open the login
 * screen.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.WeeklyMonthly;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.Adapter.WeeklyActivity.WeeklyMonthlyAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.WeeklyMonthlyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDt;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/*
周报/月报列表界面
 */
public class WeeklyMonthlyActivity extends AppCompatActivity {
    /**
     * Holds the "Type" extra, expected to be "weekly" or "monthly". Any other value leaves the
     * title unset, sends no monthlyType filter and forwards no Type to the editor.
     */
    private String type;
    private QMUITopBar qmuiTopBar;
    private SwipeRecyclerView swipeRecyclerView;
    private WeeklyMonthlyAdapter weeklyMonthlyAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Offset of the next page to request. post sets it right after each request is sent, and
     * refreshAdapter reads the updated value when the reply arrives.
     */
    private Integer Total = 0;
    private WeeklyMonthlyD weeklyMonthlyD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weeklymonthly);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // type is used with equals in several places later, so a missing "Type" extra would fail
        // there.
        type = getIntent().getStringExtra("Type");
        init();
        // init must run first, because start and the methods it calls use the views that init
        // looks up.
        start();
    }


    /*
    初始化控件
     */
    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        swipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
    }

    private void start(){
        TopBar();
        setAdapter();
    }
    /*
     自定义标题栏
     */
    private void TopBar() {
        if(type.equals("weekly")){
            qmuiTopBar.setTitle("周报");
        }else if(type.equals("monthly")){
            qmuiTopBar.setTitle("月报");
        }
        qmuiTopBar.addLeftImageButton(R.mipmap.back1,R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WeeklyMonthlyActivity.this.finish();
                    }
                });
        // The add button opens the editor with no weeklyMonthlyId, so the editor starts an empty,
        // new entry. Its result comes back through startActivitylaunch.
        qmuiTopBar.addRightImageButton(R.mipmap.teachingplan_add,R.id.qmui_dialog_edit_right_icon)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(WeeklyMonthlyActivity.this, WeeklyMonthlyCompile.class);
                        if(type.equals("weekly")){
                            intent.putExtra("Type","weekly");
                        }else if(type.equals("monthly")){
                            intent.putExtra("Type","monthly");
                        }
                        startActivitylaunch.launch(intent);
                    }
                });
    }
    /*
      适配器设置
     */
    private void setAdapter(){
        weeklyMonthlyAdapter = new WeeklyMonthlyAdapter(this);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 菜单创建器。在Item要创建菜单的时候调用。
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // 添加右侧的，如果不添加，则右侧不会出现菜单。
                {
                    // The menu items are added in this order: edit first, then delete. That order
                    // gives them positions 0 and 1, which onItemClick checks through
                    // menuBridge.getPosition().
                    SwipeMenuItem editItem = new SwipeMenuItem(WeeklyMonthlyActivity.this)
                            .setBackground(R.drawable.selector_orange)
                            .setText("编辑")
                            .setTextColor(Color.WHITE)
                            .setWidth(160)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    swipeRightMenu.addMenuItem(editItem); // 在Item右侧添加一个菜单。
                    SwipeMenuItem deleteItem = new SwipeMenuItem(WeeklyMonthlyActivity.this)
                            .setBackground(R.drawable.selector_red)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(160)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
                }
            }
        };
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单点击监听。
        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Read the row and its id first; the delete branch removes that row once deleted.
                WeeklyMonthlyDt weeklyMonthlyDt = weeklyMonthlyAdapter.getData(position);
                Integer weeklyId = weeklyMonthlyDt.getBatchMonthlyID();
                // Edit: the editor receives the row's id and loads that entry from the server
                // before showing it.
                if(menuBridge.getPosition() == 0){
                    Intent intent = new Intent(WeeklyMonthlyActivity.this, WeeklyMonthlyCompile.class);
                    if(type.equals("weekly")){
                        intent.putExtra("Type","weekly");
                    }else if(type.equals("monthly")){
                        intent.putExtra("Type","monthly");
                    }
                    intent.putExtra("weeklyMonthlyId",weeklyId);
                    startActivitylaunch.launch(intent);
                }
                else if(menuBridge.getPosition() == 1){
                    // The server delete runs only with a non-null id, and the row leaves the list
                    // once the server has deleted it.
                    if(weeklyId != null){
                        del(weeklyId, weeklyMonthlyDt);
                    }
                }
                // The swipe menu is closed after either action, and also when the position matches
                // neither item.
                menuBridge.closeMenu();
            }
        };
        // 添加菜单点击监听。
        swipeRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        // Pull-to-refresh restarts paging from the first row.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                post(false);
            }
        });
        // Reaching the end of the list requests the page at the current Total offset.
        swipeRecyclerView.useDefaultLoadMore();
        swipeRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                post(true);
            }
        });
        swipeRecyclerView.setAdapter(weeklyMonthlyAdapter);
        // The first page is requested only after the adapter is attached, so the reply always has
        // an adapter to fill.
        post(false);
    }
    /**
     * A next-page request asks for rows at Total and then moves Total forward by one page. A
     * refresh asks from firstRow and sets Total to one page past it. For example, with firstRow 0
     * and perPageNum 10: a refresh sets Total to 10, and load-more then requests offset 10 and
     * sets Total to 20.
     */
    private void post(boolean isPull){
        if(isPull){
            getList(false,Total);
            Total = Total + Information.perPageNum;
        }else{
            getList(false,Information.firstRow);
            Total = Information.firstRow + Information.perPageNum;
        }
    }
    /**
     * Total was already moved forward by post when this runs, so Total equal to perPageNum marks a
     * reply to a request that started at offset 0. For example, with firstRow 0 and perPageNum 10,
     * a refresh leaves Total at 10 and the rows are replaced. After one load-more, Total is 20 and
     * the rows are appended. Either way the refresh spinner is stopped here.
     */
    private void refreshAdapter(boolean isPull, WeeklyMonthlyD weeklyMonthlyD){
        if(isPull){
            weeklyMonthlyAdapter.addAndNotifyItems(weeklyMonthlyD.getList());
        }else{
            if(Total == Information.perPageNum){
                weeklyMonthlyAdapter.setListAll(weeklyMonthlyD.getList());
            }
            else{
                weeklyMonthlyAdapter.addAndNotifyItems(weeklyMonthlyD.getList());
            }
            swipeRefreshLayout.setRefreshing(false);
        }
        // Only a full page (at least perPageNum rows) tells the load-more footer that more may
        // follow. A null or short list ends paging.
        boolean hasMore = weeklyMonthlyD.getList() != null
                && weeklyMonthlyD.getList().size() >= Information.perPageNum;
        swipeRecyclerView.loadMoreFinish(false, hasMore);
    }
    /*
    获取数据
     */
    private void  getList(boolean isPull,Integer Total){
        RequestParams requestParams = new RequestParams();
        // The server filter is monthlyType "1" for weekly and "2" for monthly. The offset and page
        // size are sent as strings.
        if(type.equals("weekly")){
            requestParams.put("monthlyType","1");
        }else if(type.equals("monthly")){
            requestParams.put("monthlyType","2");
        }
        requestParams.put("firstRow",Total.toString());
        requestParams.put("perPageNum", Information.perPageNum.toString());
        WeeklyMonthlyApi.list(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // An empty reply still stops the spinner and leaves load-more enabled, so the user
                // can try again.
                if(responseObj != null){
                    WeeklyMonthlyD weeklyMonthlyD = (WeeklyMonthlyD) responseObj;
                    refreshAdapter(isPull,weeklyMonthlyD);
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRecyclerView.loadMoreFinish(false, true);
                }
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRecyclerView.loadMoreFinish(false, true);
                // Codes -1 to -4 and 500 only show the server message. Code -5 also opens the
                // login screen. Any other code does nothing beyond stopping the indicators above.
                if(failuer.getEcode() == -1 ||
                        failuer.getEcode() == -2||
                        failuer.getEcode() == -3 ||
                        failuer.getEcode() == -4 ||
                        failuer.getEcode() == 500){
                    Toast.makeText(WeeklyMonthlyActivity.this,failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                }else if(failuer.getEcode() == -5){
                    Toast.makeText(WeeklyMonthlyActivity.this,failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WeeklyMonthlyActivity.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }
    /*
     删除
     */
    private void del(Integer weeklyMonthlyId, WeeklyMonthlyDt row){
        // The server is told which entry to delete by its batchMonthlyID. The list changes only in
        // onSuccess.
        RequestParams requestParams = new RequestParams();
        requestParams.put("batchMonthlyID",weeklyMonthlyId.toString());
        WeeklyMonthlyApi.del(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The row is looked up by the object captured at tap time, not by the tapped
                // position, because the list may have shifted while the request was running.
                weeklyMonthlyAdapter.removeToIndex(weeklyMonthlyAdapter.getList().indexOf(row));
                Toast.makeText(WeeklyMonthlyActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                if(failuer.getEcode() == -1 ||
                        failuer.getEcode() == -2||
                        failuer.getEcode() == -3 ||
                        failuer.getEcode() == -4 ||
                        failuer.getEcode() == 500){
                    Toast.makeText(WeeklyMonthlyActivity.this,failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                }else if(failuer.getEcode() == -5){
                    Toast.makeText(WeeklyMonthlyActivity.this,failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WeeklyMonthlyActivity.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * The launcher is created as a field so that it is registered before the activity starts,
     * which registerForActivityResult requires. A result code of 404 from the editor reloads the
     * first page.
     */
    private ActivityResultLauncher<Intent> startActivitylaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if(result.getResultCode() == 404){
                        post(false);
                    }
                }
            });
}
