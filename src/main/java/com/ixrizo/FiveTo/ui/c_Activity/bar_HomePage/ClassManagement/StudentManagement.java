/*
 * Shows a class's students in a five-column grid, with a swipeable list of pending registration
 * requests above it that can be approved or rejected. post() reloads both parts: getList fills the
 * grid through setData and setChild, and getRegisterList fills the pending list through
 * setRegisterData, which hides that section when nothing comes back. Every success and failure
 * callback of these two requests ends the pull-to-refresh. Swiping a pending row offers a reject
 * item and an approve item; either one calls confirm and removes the row at once, and post() runs
 * again after the server's success tip. Tapping a student opens StudentDetails, and a result code
 * of 16 on return also triggers post().
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.DensityUtil;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.ClassManagementApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.RegisterData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuListD;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.RecyclerItemClickListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.ClassManagementData;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.StuAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.StuRegister;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学生管理
 */
public class StudentManagement extends JBaseRefresh {
    private  RecyclerView recyclerView;
    private  LinearLayout layout;
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Adapter behind swipeRecyclerView; the menu click handler reads registration ids from it by
     * row position.
     */
    private StuRegister stuRegister;
    private StuAdapter stuAdapter;
    /**
     * -1 means there is no code to hand back. post() sets it from the "CallBackCode" intent extra,
     * and onLeftClick passes it to setResult only when it is not -1.
     */
    private int MissionObservesBackCode = -1;

    /**
     * Registered as a field initializer, which meets the AndroidX rule that launchers are
     * registered before the activity is started. Only result code 16 reloads the page; any other
     * code, including a plain back press, leaves the lists as they are.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult o) {
                    if (o.getResultCode() == 16) {
                        post(); //重新发送请求刷新页面
                    }
                }
            });

    @Override
    protected SmartRefreshListener initRefresh() {
        // A pull-to-refresh reruns post(), which reloads both lists and reads CallBackCode again.
        return new SmartRefreshListener(true,false) {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                post();
            }
        };
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(),"学生管理","家长添加") {
            @Override
            public void onLeftClick(View view) {
                // When post() has not run yet, or the starting intent had no CallBackCode extra,
                // the field is still -1 and no result is set here before the default left-click
                // handling.
                if (MissionObservesBackCode != -1) setResult(MissionObservesBackCode);
                super.onLeftClick(view);
            }

            @Override
            public void onRightClick(View view) {
                // Opened with plain startActivity, not the launcher, so coming back from
                // ParentsAdd does not reload this page.
                Intent intent = new Intent(StudentManagement.this, ParentsAdd.class);
                startActivity(intent);
            }
        };
    }

    @Override
    public void initView() {
        // initWidget and listener dereference these three fields, so they depend on this method
        // having run first.
        recyclerView =findViewById(R.id.mRecyclerView);
        layout = findViewById(R.id.ReviewStudents);
        swipeRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initWidget() {
        // The pending section starts hidden. setRegisterData shows it only when the server returns
        // at least one request.
        layout.setVisibility(View.GONE);
        swipeRecyclerView.setVisibility(View.GONE);
        stuAdapter = new StuAdapter(this);
        // The grid lays out five students per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        stuRegister = new StuRegister(this);
        // 添加自定义分割线。
        swipeRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtil.sp2px(this,18))
                .color(Color.parseColor("#FFFBFBFB"))
                .build());
        // 设置布局管理器。
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void listener() {
        // menuBridge.getPosition() is the index of the item inside the row's menu: 0 is the reject
        // item and 1 the approve item, matching the order onCreateMenu adds them. position is the
        // adapter row. The row is removed locally before the server answers, and the list is
        // reloaded only after confirm succeeds.
        swipeRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                /**
                 * 1.同意注册
                 * 0.不同意注册
                 */
                if (menuBridge.getPosition() == 0) { //不同意注册
                    // The id is read before removeToIndex, because after the removal position
                    // would point at the following row.
                    confirm(stuRegister.getRegisterId(position), 0);
                    stuRegister.removeToIndex(position);
                    menuBridge.closeMenu();
                } else { //同意注册
                    confirm(stuRegister.getRegisterId(position), 1);
                    stuRegister.removeToIndex(position);
                    menuBridge.closeMenu();
                }
            }
        });
        // Tapping a row opens the same right menu that a swipe would.
        swipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 直接打开侧滑菜单。
                swipeRecyclerView.smoothOpenRightMenu(position);
            }
        });
        // Called for every row. Adding reject first and approve second is what gives them menu
        // positions 0 and 1.
        swipeRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {

                // A width of 160 is in pixels and is not density-scaled.
                SwipeMenuItem rejectItem = new SwipeMenuItem(StudentManagement.this)
                        .setBackground(R.drawable.shuffle_red)
                        .setText("不通过")
                        .setTextColor(Color.WHITE)
                        .setWidth(160)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(rejectItem);
                /**
                 * 添加多个菜单。
                 */

                SwipeMenuItem approveItem = new SwipeMenuItem(StudentManagement.this)
                        .setBackground(R.drawable.shuffle_orange)
                        .setText("通过")
                        .setTextColor(Color.WHITE)
                        .setWidth(160)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(approveItem);
            }
        });

        // Both branches open StudentDetails with childId through the launcher, so a result of 16
        // reloads the page. Items whose view type is not 1 also pass their adapter position as
        // childPosition.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (stuAdapter.getItemViewType(position) == 1) {
                    Intent intent = new Intent(StudentManagement.this, StudentDetails.class);
                    intent.putExtra("childId", stuAdapter.getChildId(position));
                    startActivityLaunch.launch(intent);
                } else {
                    Intent intent = new Intent(StudentManagement.this, StudentDetails.class);
                    intent.putExtra("childId", stuAdapter.getChildId(position));
                    intent.putExtra("childPosition", position);
                    startActivityLaunch.launch(intent);
                }
            }
        }));

        // SwipeRecyclerView refuses a menu creator or click listeners once its adapter is set, so
        // the adapter is attached after they are registered.
        swipeRecyclerView.setAdapter(stuRegister);
        recyclerView.setAdapter(stuAdapter);
    }

    @Override
    public void post() {
        // The value comes from the same intent each time, so every reload yields the same code, or
        // -1 if the extra is absent.
        MissionObservesBackCode = getIntent().getIntExtra("CallBackCode",-1);
        // The two requests run independently with no ordering. Whichever returns first ends the
        // refresh spinner.
        getList();
        getRegisterList();
    }

    private void setChild(List<ClassManagementData> childList) {
        // A null list and an empty list both reach the adapter as null.
        if (childList != null && childList.size() > 0) {
            stuAdapter.setDataList(childList);
        } else {
            stuAdapter.setDataList(null);
        }
    }

    /**
     * Converts each StuListD into a ClassManagementData, then sorts the list with
     * Collections.reverseOrder(), which reverses ClassManagementData's own natural ordering. A
     * null mData, or a null or empty list, ends with setChild receiving null or an empty list, and
     * setChild passes null to the adapter in both cases.
     */
    private void setData(StuList mData){
        List<ClassManagementData> childList = new ArrayList<>();

        if (mData != null){
            if (mData.getList() != null) {
                if (mData.getList().size() != 0) {
                    for (int i = 0; i < mData.getList().size(); i++) {
                        StuListD stu = mData.getList().get(i);
                        ClassManagementData classManagementData = new ClassManagementData();
                        classManagementData.setStuId(stu.getStudentID());
                        classManagementData.setHeadImgUrl(stu.getHeadImgUrl());
                        classManagementData.setSex(stu.getSex());
                        classManagementData.setRealName(stu.getRealName());
                        // When lastDays is null, the value that ClassManagementData starts with is
                        // kept.
                        if (stu.getLastDays() != null) {
                            classManagementData.setLastDays(stu.getLastDays());
                        }
                        childList.add(classManagementData);
                    }
                    // 按逆序排序
                    Collections.sort(childList, Collections.<ClassManagementData>reverseOrder());
                }
            }
            setChild(childList);
        } else {
            setChild(null);
        }
    }

    /**
     * A non-empty list shows the section and replaces the adapter's items. A null or empty list
     * hides both views and does not touch stuRegister's current items.
     */
    private void setRegisterData(List<RegisterData> mData){
        /**
         * 判断是否有数据，有则显示
         */
        if (mData != null && mData.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            swipeRecyclerView.setVisibility(View.VISIBLE);
            stuRegister.setListAll(mData);
        } else {
            layout.setVisibility(View.GONE);
            swipeRecyclerView.setVisibility(View.GONE);
        }
    }

    private void getList(){
        RequestParams params = new RequestParams();
        params.put("showMode","2");
        params.put("isShowLastDays","1");

        ClassManagementApi.getList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                smartRefreshLayout.finishRefresh();
                // A null response clears the grid through setData(null).
                if (responseObj != null){
                    StuList mData = (StuList) responseObj;

                    setData(mData);
                } else {
                    setData(null);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Ends the spinner, closes any dialog, then hands the error to the base class's
                // handling.
                smartRefreshLayout.finishRefresh();
                DismissDialog();
                StudentManagement.super.onFailure(failuer);
            }
        });
    }

    private void getRegisterList(){
        RequestParams params = new RequestParams();
        params.put("status","0");

        ClassManagementApi.list(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                smartRefreshLayout.finishRefresh();
                // Unchecked cast. A null response reaches setRegisterData, which hides the pending
                // section.
                List<RegisterData> mData = (List<RegisterData>) responseObj;
                setRegisterData(mData);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                smartRefreshLayout.finishRefresh();
                DismissDialog();
                StudentManagement.super.onFailure(failuer);
            }
        });
    }

    /**
     * type is 1 to approve and 0 to reject, as chosen by the menu handler. A loading dialog stays
     * up until the server answers. On success it is replaced by a success tip showing the response
     * text, and post() reloads both lists once that tip's callback runs.
     */
    private void confirm(Integer Id,Integer type) {
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);

        RequestParams params = new RequestParams();
        params.put("studentRegisterID",Id.toString());
        params.put("isConfirm",type.toString());

        ClassManagementApi.confirm(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                ShowDialog(responseObj.toString(), JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.ONE, new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        post();
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // On failure no reload happens, so the row already removed from stuRegister stays
                // gone until the next refresh.
                DismissDialog();
                StudentManagement.super.onFailure(failuer);
            }
        });
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.one_student_management;
    }
}
