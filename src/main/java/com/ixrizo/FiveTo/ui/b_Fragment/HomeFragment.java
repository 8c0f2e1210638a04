/*
 * Builds the home tab for the logged-in class: the class logo and name, two grids of feature
 * buttons that open other screens, five stroke-text counters, a bar chart of log counts by type,
 * up to ten recent class dynamics and a mission-observation list. post() fires four FirstApi
 * requests whose callbacks share the finishedRequests counter; whichever callback brings it to
 * four stops the pull-to-refresh and resets it, and most success paths also start the one-step
 * curtain guide a second later. listener() attaches a click listener to missionObservesAdapter,
 * which initWidget creates through missionObserves(), so initWidget must run before listener. The
 * click handlers turn list positions into target screens, so the button order built in AreaButton
 * and the position checks in listener must change together.
 */
package com.ixrizo.FiveTo.ui.b_Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evlavan.skbaselibrary.util.DensityUtil;
import com.evlavan.skbaselibrary.util.Resources;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.CurtainFlow;
import com.qw.curtain.lib.flow.CurtainFlowInterface;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.FirstApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog.ClassLogD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog.ClassLogDto;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.SumData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.a_Home.MainActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AbilityRecordDetailActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AddInfoActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.ClassRingCompile;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.ClassRingDetails;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Album.Album;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis.AnalysisActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement.ClassManagement;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement.StudentDetails;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement.StudentManagement;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily.DailyActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily.DailyAttendanceActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.MissionObservesListTipGeneralActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.ChooseReportTypeTipGeneralActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.ReportManageTipGeneralActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.TeachingPlan.AddTeachingPlan;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.TeachingPlan.TeachingPlanActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly.WeeklyMonthlyActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly.WeeklyMonthlyCompile;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.button.ButtonData;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.HelpPage.Help;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralFragment;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObservesAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObservesData;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.RamAdapter;
import com.ixrizo.FiveTo.widget.Timeline.DividerItemDecoration;
import com.ixrizo.FiveTo.widget.Timeline.DividerItemDecorationNoLine;
import com.ixrizo.SkTextView.RTextView;
import com.ixrizo.SkTextView.StrokeTextView;
import com.ixrizo.SmartRefresh.SmartRefreshLayout;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.SmartRefresh.listener.OnRefreshListener;
import com.ixrizo.skAutoFlowLayout.AutoFlowLayout;
import com.ixrizo.skAutoFlowLayout.FlowAdapter;
import com.ixrizo.skcustom.ChatView.HomePageSingleView;
import com.ixrizo.skcustom.ChatView.SingleViewData;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All views are looked up in initView and used by the other overrides, so no other method here may
 * run before initView has filled the fields.
 */
public class HomeFragment extends JBaseTipGeneralFragment {

    //下拉刷新控件
    private SmartRefreshLayout pull_to_refresh;

    //头像
    private QMUIRadiusImageView qiv_Head;

    //班级名称
    private TextView className;

    //班级添加
    private RelativeLayout classAdd;

    //自定义流式布局1参数
    private AutoFlowLayout autoFlowLayout4;
    /**
     * Reassigned on every AreaButton call and read lazily by the first grid's adapter, so getView
     * always uses the inflater from the latest context.
     */
    private LayoutInflater mLayoutInflater4;

    //自定义流式布局2参数
    private AutoFlowLayout autoFlowLayout5;
    /**
     * Plays the same role for the second grid as mLayoutInflater4 does for the first.
     */
    private LayoutInflater mLayoutInflater5;

    //今天、本周、本月、本年、总共 ，文字控件
    private StrokeTextView t_day,t_week,t_month,t_year,t_total;

    //已完成请求的计数器，满4个后结束刷新
    private int finishedRequests = 0;

    //班级动态的控件
    private SwipeRecyclerView swipeRecyclerView;

    //班级动态的数据适配器
    private RamAdapter ramAdapter;

    //“+”的弹窗
    private QMUIPopup mNormalPopup;

    //班级日志的数图
    private HomePageSingleView homePageSingleView;

    //任务观察标题
    private RTextView rtv_missionObserves_Title;

    //任务观察无数据时的提示
    private TextView tv_show_missionObserves;

    //任务观察列表数据
    private SwipeRecyclerView rlv_missionObserves;

    //任务观察列表数据适配器
    private MissionObservesAdapter missionObservesAdapter;

    //控件初始化
    @Override
    protected void initView(View inflate) {

        // Only pull-down refresh is enabled; the refresh listener set in listener() calls post(),
        // and finishRefresh is called once the shared counter reaches four.
        pull_to_refresh = inflate.findViewById(R.id.pull_to_refresh);
        pull_to_refresh.setEnableRefresh(true);//启用刷新
        pull_to_refresh.setEnableLoadMore(false);//禁用加载更多

        qiv_Head = inflate.findViewById(R.id.qiv_Head);

        className = inflate.findViewById(R.id.mTextView);

        classAdd = inflate.findViewById(R.id.ll_add);

        autoFlowLayout4 = inflate.findViewById(R.id.button4);

        autoFlowLayout5 = inflate.findViewById(R.id.AllButton5);

        tv_show_missionObserves = inflate.findViewById(R.id.tv_show_missionObserves);

        rtv_missionObserves_Title = inflate.findViewById(R.id.rtv_missionObserves_Title);

        rlv_missionObserves = inflate.findViewById(R.id.rlv_missionObserves);

        // The font is loaded from the app's assets folder by exact file name, and creating the
        // typeface fails if that file is missing, so a rename must change both the asset and this
        // string.
        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "Georgia-Bold-Italic-copy-2-.ttf");
        // The five counters are looked up through the host activity rather than the inflated
        // fragment view, so they must already be in the activity's view hierarchy when initView
        // runs; a null here would fail on the next setStrokeTypeface call.
        t_day = getActivity().findViewById(R.id.t_day);
        t_day.setStrokeTypeface(tf,null);
        t_week = getActivity().findViewById(R.id.t_week);
        t_week.setStrokeTypeface(tf,null);
        t_month = getActivity().findViewById(R.id.t_month);
        t_month.setStrokeTypeface(tf,null);
        t_year = getActivity().findViewById(R.id.t_year);
        t_year.setStrokeTypeface(tf,null);
        t_total = getActivity().findViewById(R.id.t_total);
        t_total.setStrokeTypeface(tf,null);

        homePageSingleView=inflate.findViewById(R.id.mhomePageSingleView);

        swipeRecyclerView = inflate.findViewById(R.id.mSwipeRecyclerView);

    }

    //首页填充数据
    @Override
    protected void initWidget() {

        // Loads into the round head image whatever Resources.setValue returns for the stored class
        // logo, with image2_two passed as its second argument.
        Glide.with(this)
                .load(
                        Resources.setValue(
                                MainApplication.getLoginInformation().getClassLogo(),R.drawable.image2_two)
                )
                .into(qiv_Head);

        // The class name is written only when it is non-null and non-empty; otherwise the text
        // from the layout stays in place.
        if( MainApplication.getLoginInformation().getClassName()!=null &&
                !MainApplication.getLoginInformation().getClassName().isEmpty()
        ){
            className.setText(MainApplication.getLoginInformation().getClassName());
        }


        // Each call rebuilds both button grids from scratch, because AreaButton clears the flow
        // layouts before it sets new adapters.
        AreaButton();

        // Creates missionObservesAdapter, which listener() later dereferences, so this call must
        // come before listener runs.
        missionObserves();

        // Fills the counters from a freshly built ConutD before any response arrives; every getter
        // that returns null shows as "0" through the fallbacks in count.
        count(new ConutD());

    }

    //功能区域填充数据
    private void AreaButton() {
        //  功能区域填充数据
        autoFlowLayout4.clearViews();
        // Centres each row of the first grid; the second grid below does not set this.
        autoFlowLayout4.setLineCenter(true);
        mLayoutInflater4 = LayoutInflater.from(getContext());
        // The order of list4 is the contract with autoFlowLayout4's click handler: position 0
        // opens StudentManagement, 1 calls MainActivity.getAbility, 2 opens AnalysisActivity and 3
        // opens ReportManageTipGeneralActivity.
        List<ButtonData> list4 = new ArrayList<>();
        ButtonData data0 = new ButtonData("学生", getResources().getDrawable(R.mipmap.icon4));
        list4.add(data0);
        ButtonData data1 = new ButtonData("观察", getResources().getDrawable(R.mipmap.icon2));
        list4.add(data1);
        ButtonData data2 = new ButtonData("统计", getResources().getDrawable(R.mipmap.icon8));
        list4.add(data2);
        ButtonData data3 = new ButtonData("报告", getResources().getDrawable(R.mipmap.icon9));
        list4.add(data3);
        // 设置适配器
        autoFlowLayout4.setAdapter(new FlowAdapter(list4) {

            @Override
            public View getView(int position) {

                // Each cell is inflated anew with no parent, and the cell's title and icon are
                // read from list4 by the position the flow layout passes in.
                View sysFlowView = mLayoutInflater4.inflate(R.layout.button_activity, null);
                LinearLayout.LayoutParams mm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout = sysFlowView.findViewById(R.id.linear);
                // setMargins takes raw pixels, so these 25 and 22 px margins do not scale with
                // screen density, unlike the icon size below.
                mm.setMargins(0, 25, 0, 22);
                linearLayout.setLayoutParams(mm);
                ImageView icon = sysFlowView.findViewById(R.id.title_view);
                // The icon is sized in dp and converted, so on a density of 2.0 it becomes 60 by
                // 50 pixels.
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 30), DensityUtil.dip2px(getActivity(), 25));
                iconParams.gravity = Gravity.CENTER;
                iconParams.setMargins(0, 3, 0, 5);
                icon.setLayoutParams(iconParams);
                icon.setBackground(list4.get(position).getDrawable());
                TextView tv = sysFlowView.findViewById(R.id.text_title);
                tv.setTextSize(16);
                tv.setText(list4.get(position).getTitle());

                return sysFlowView;
            }

        });

        // Clearing first keeps a second AreaButton call from adding another full set of buttons to
        // the second grid.
        autoFlowLayout5.clearViews();
        mLayoutInflater5 = LayoutInflater.from(getContext());
        // The order of list5 must match autoFlowLayout5's click chain: 0 attendance, 1 daily
        // report, 2 weekly, 3 monthly, 4 class management, 5 teaching plan, 6 album, 7 help.
        List<ButtonData> list5 = new ArrayList<>();
        ButtonData data5 = new ButtonData("出勤", getResources().getDrawable(R.mipmap.icon15));
        list5.add(data5);
        ButtonData data6 = new ButtonData("照护日报", getResources().getDrawable(R.mipmap.icon1));
        list5.add(data6);
        ButtonData data7 = new ButtonData("周报", getResources().getDrawable(R.mipmap.icon6));
        list5.add(data7);
        ButtonData data8 = new ButtonData("月报", getResources().getDrawable(R.mipmap.icon7));
        list5.add(data8);
        ButtonData data9 = new ButtonData("班级管理", getResources().getDrawable(R.mipmap.icon11));
        list5.add(data9);
        ButtonData data10 = new ButtonData("资源库", getResources().getDrawable(R.mipmap.icon12));
        list5.add(data10);
        ButtonData data11 = new ButtonData("云相册", getResources().getDrawable(R.mipmap.icon13));
        list5.add(data11);
        ButtonData data12 = new ButtonData("帮助", getResources().getDrawable(R.mipmap.icon14));
        list5.add(data12);
        //设置适配器
        autoFlowLayout5.setAdapter(new FlowAdapter(list5) {

            @Override
            public View getView(int position) {

                View sysFlowView = mLayoutInflater5.inflate(R.layout.button_activity, null);
                ImageView icon = sysFlowView.findViewById(R.id.title_view);
                LinearLayout.LayoutParams mm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout = sysFlowView.findViewById(R.id.linear);
                mm.setMargins(0, 10, 0, 10);
                linearLayout.setLayoutParams(mm);
                // This icon is a fixed 70 by 70 raw pixels, so its size on screen depends on the
                // device density, unlike the dp-based icons of the first grid.
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(70, 70);
                iconParams.gravity = Gravity.CENTER;
                iconParams.setMargins(0, 10, 0, 10);
                icon.setLayoutParams(iconParams);
                icon.setBackground(list5.get(position).getDrawable());
                TextView tv = sysFlowView.findViewById(R.id.text_title);
                tv.setTextSize(16);
                tv.setText(list5.get(position).getTitle());

                return sysFlowView;
            }

        });
    }

    //任务观察
    private void missionObserves() {

        // Tapping the section title opens the full mission-observation list, the same screen a tap
        // on a list row opens.
        rtv_missionObserves_Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), MissionObservesListTipGeneralActivity.class);
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rlv_missionObserves.setLayoutManager(linearLayoutManager);// 布局管理器。
        // Safe only while row height does not depend on the adapter's content; setData changes the
        // rows but not the list's own size.
        rlv_missionObserves.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开它以提高性能。

        // The count check stops repeated calls from stacking a second divider on the list.
        if (rlv_missionObserves.getItemDecorationCount() == 0) {
            rlv_missionObserves.addItemDecoration(new DividerItemDecorationNoLine());
        }

        // A new adapter replaces any earlier one; getMsg later fills it with setData and
        // listener() attaches its click handler.
        missionObservesAdapter = new MissionObservesAdapter(getActivity());
        rlv_missionObserves.setAdapter(missionObservesAdapter);// 设置适配器。
    }

    //班级动态展示界面
    private void RAM(ClassLogD classLogD){

        // Copies at most the first ten dynamics so the home page shows a short preview.
        List<ClassLogDto> classLogDtoList =new ArrayList<>();
        for (int x=0;x<classLogD.getList().size();x++){
            // The loop stops once x reaches 10, so only indices 0 to 9 are copied: a list of 15
            // entries yields 10, and a list of 4 yields 4.
            if(x >9){
                break;
            }

            classLogDtoList.add(classLogD.getList().get(x));
        }

        // An empty first list leaves ramAdapter unset; once an adapter exists, every list replaces
        // it.
        if(classLogDtoList.size()>0 || ramAdapter != null){
            ramAdapter = new RamAdapter(getContext(), classLogDtoList);
        }
        // A new layout manager is set on every response, which resets the list's scroll state on
        // each refresh.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        swipeRecyclerView.setLayoutManager(linearLayoutManager);// 布局管理器。
        swipeRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开它以提高性能。

        // The divider is added only on the first call so refreshes do not draw doubled dividers.
        if (swipeRecyclerView.getItemDecorationCount() == 0) {
            swipeRecyclerView.addItemDecoration(new DividerItemDecoration());
        }

        // When the first response was empty, ramAdapter is still null and the list is given no
        // adapter.
        swipeRecyclerView.setAdapter(ramAdapter);// 设置适配器。

    }

    //首页各个控件的监听事件写入
    @Override
    protected void listener() {

        //突出的弹窗+
        classAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup offers three entries, so the item listener receives positions 0 to 2
                // and runs the first three cases.
                String[] listItems = new String[]{"新增观察", "新增动态", "新增通知"};
                ArrayList<String> data = new ArrayList<>();
                Collections.addAll(data, listItems);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.gm_simple_item, data);
                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0://新增观察
                                Intent intentAdd2 = new Intent(getActivity(), AddInfoActivity.class);
                                startActivity(intentAdd2);
                                break;

                            case 1://新增动态
                                Intent intentAdd3 = new Intent(getContext(), ClassRingCompile.class);
                                // Dynamics and notices both open ClassRingCompile; only the
                                // post_type extra, 3 or 4, tells that screen which kind of post to
                                // create.
                                int post_type = 3;
                                intentAdd3.putExtra("post_type", post_type);
                                startActivity(intentAdd3);
                                break;

                            case 2://新增通知
                                Intent intentAdd4 = new Intent(getContext(), ClassRingCompile.class);
                                int noticeType = 4;
                                intentAdd4.putExtra("post_type", noticeType);
                                startActivity(intentAdd4);
                                break;

                            case 3://新增周报
                                Intent intentAddZ = new Intent(getContext(), WeeklyMonthlyCompile.class);
                                intentAddZ.putExtra("Type", "weekly");
                                startActivity(intentAddZ);
                                break;

                            case 4://新增月报
                                Intent intentAddY = new Intent(getContext(), WeeklyMonthlyCompile.class);
                                intentAddY.putExtra("Type", "monthly");
                                startActivity(intentAddY);
                                break;

                            case 5://新增报告
                                Intent intentAdd = new Intent(getActivity(), ChooseReportTypeTipGeneralActivity.class);
                                startActivity(intentAdd);
                                break;

                            case 6://新增教学计划
                                startActivity(new Intent(getContext(),AddTeachingPlan.class));
                                break;

                            case 7://新增学生
                                Intent intent = new Intent(getContext(),StudentDetails.class);
                                intent.putExtra("childId", 0);
                                startActivity(intent);
                                break;

                            default:
                                break;
                        }
                        // The popup is closed after every selection, whether or not a screen was
                        // started.
                        if (mNormalPopup != null) {
                            mNormalPopup.dismiss();
                        }
                    }
                };

                // A new popup is built on each tap and kept in mNormalPopup so the item listener
                // above can dismiss it; it prefers to open above the tapped view, with a dimmed
                // background.
                mNormalPopup = QMUIPopups.listPopup(getContext(),
                        QMUIDisplayHelper.dp2px(getContext(), 100),
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        adapter,
                        onItemClickListener)
                        .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_TOP)
                        .dimAmount(0.6f)
                        .edgeProtection(QMUIDisplayHelper.dp2px(getContext(), 10))
                        .shadow(true)
                        .offsetYIfTop(QMUIDisplayHelper.dp2px(getContext(), 5))
                        .skinManager(QMUISkinManager.defaultInstance(getContext()))
                        .show(v);
            }

        });

        //控件下拉刷新写入
        pull_to_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A pull-down re-runs all four home requests; the refresh spinner stops only when
                // the shared counter reaches four.
                post();

            }
        });

        //班级管理功能区域的点击事件
        autoFlowLayout4.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Position 1 starts no activity; it casts the host to MainActivity and calls
                // getAbility there, so this fragment must be hosted by MainActivity.
                Intent intent = new Intent();
                if(position ==(0)) {
                    intent.setClass(getContext(), StudentManagement.class);
                    startActivity(intent);
                } else if(position ==(1)) {
                    ((MainActivity)getActivity()).getAbility();
                } else if(position ==(2)) {
                    intent.setClass(getContext(), AnalysisActivity.class);
                    startActivity(intent);
                } else if(position ==(3)) {
                    intent.setClass(getContext(), ReportManageTipGeneralActivity.class);
                    startActivity(intent);
                }

            }
        });

        //班级服务功能区域的点击事件
        autoFlowLayout5.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent();
                // Each branch only sets the target class, and the weekly and monthly entries share
                // WeeklyMonthlyActivity, told apart by the Type extra.
                if(position ==(0)){
                    intent.setClass(getContext(), DailyAttendanceActivity.class);
                }else if(position ==(1)){
                    intent.setClass(getContext(), DailyActivity.class);
                }else if(position ==(2)){
                    intent.setClass(getContext(), WeeklyMonthlyActivity.class);
                    intent.putExtra("Type", "weekly");
                }else if(position ==(3)){
                    intent.setClass(getContext(), WeeklyMonthlyActivity.class);
                    intent.putExtra("Type", "monthly");
                } else if(position ==(4)){
                    intent.setClass(getContext(), ClassManagement.class);
                }else if(position ==(5)){
                    intent.setClass(getContext(), TeachingPlanActivity.class);
                }else if(position ==(6)){
                    intent.setClass(getContext(), Album.class);
                } else if(position ==(7)){
                    intent.setClass(getContext(), Help.class);
                }else {
                    // Any position outside 0 to 7 returns early, so an intent with no target class
                    // is never started.
                    return;
                }

                // Started once here for every matched branch of the chain above.
                startActivity(intent);

            }
        });

        //任务观察列表的点击事件
        missionObservesAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tap on a mission-observation row opens the full list screen; the row's own
                // data is not passed on.
                Intent intent = new Intent(view.getContext(), MissionObservesListTipGeneralActivity.class);
                startActivity(intent);
            }
        });

        //班级动态界面点击事件
        swipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // The adapter returns the dynamic's type in element 0 and its record id in element
                // 1, and the branches below open a different screen for each type.
                int[] dynamicType = ramAdapter.getDynamicType(adapterPosition);
                if(dynamicType[0]==1){
                    Intent intent = new Intent(getActivity(), AbilityRecordDetailActivity.class);
                    // Each target screen reads its own extra name, postID for ability records and
                    // post_id for class-ring posts, so these keys must match the receiving
                    // activity.
                    intent.putExtra("postID",dynamicType[1]);
                    startActivity(intent);
                } else if(dynamicType[0]==2){
                    // 类型2不跳转
                }else if(dynamicType[0]==3){
                    Intent intent = new Intent(getContext(), ClassRingDetails.class);
                    intent.putExtra("post_id", dynamicType[1]);
                    startActivity(intent);
                }else if(dynamicType[0]==4){
                    // Type 4 opens the daily screen without passing the record id.
                    Intent intent = new Intent(getContext(),DailyActivity.class);
                    startActivity(intent);
                }else if(dynamicType[0]==5){
                    // Types 5 and 6 open the same editor with the record id, told apart only by
                    // the Type extra, weekly or monthly.
                    Intent intent = new Intent(getContext(), WeeklyMonthlyCompile.class);
                    intent.putExtra("Type", "weekly");
                    intent.putExtra("weeklyMonthlyId",dynamicType[1]);
                    startActivity(intent);

                }else if(dynamicType[0]==6){
                    Intent intent = new Intent(getContext(), WeeklyMonthlyCompile.class);
                    intent.putExtra("Type", "monthly");
                    intent.putExtra("weeklyMonthlyId",dynamicType[1]);
                    startActivity(intent);
                }
            }
        });

    }

    //首页的各个数据的请求并写入
    @Override
    protected void post() {
        // The four requests run without waiting for one another and may finish in any order; each
        // callback adds one to finishedRequests, and the refresh ends when the count reaches four.
        getLogList();
        getPostListForClass();
        sum();
        getMsg();
    }

    //首页新手提示
    private void showInitGuide() {
        // Builds a single-step guide with id 1 whose curtain is the one made by getStepOneGuide.
        new CurtainFlow.Builder()
                .with(1, getStepOneGuide())
                .create().start(new CurtainFlow.CallBack() {
            @Override
            public void onProcess(final int currentId, final CurtainFlowInterface curtainFlow) {
                // tv_to_next lives in the guide's top layout, curtainflow_home_1, and it is the
                // only control that advances the guide.
                View button = curtainFlow.findViewInCurrentCurtain(R.id.tv_to_next);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pushing moves the flow past the current step; with just one step
                        // registered, nothing else follows.
                        curtainFlow.push();
                    }
                });
            }

            @Override
            public void onFinish() {

            }
        });
    }
    private Curtain getStepOneGuide() {
        // Highlights the first button grid, found through the activity by the same id initView
        // used for autoFlowLayout4, and shows the guide layout above it.
        return new Curtain(this)
                .with(getActivity().findViewById(R.id.button4))
                .setNoCurtainAnimation(true)
                .setTopView(R.layout.curtainflow_home_1);
    }

    //首页统计方法
    private void count(ConutD conutD) {
        // Each of the five counters falls back to the text "0" when its getter returns null, so a
        // partial response still shows a number in every slot.
        if(conutD.getTodaySum() !=null){
            t_day.setText(conutD.getTodaySum().toString());
        }else{
            t_day.setText("0");
        }

        if(conutD.getWeekSum() !=null){
            t_week.setText(conutD.getWeekSum().toString());
        }else{
            t_week.setText("0");
        }

        if(conutD.getMonthSum() !=null){
            t_month.setText(conutD.getMonthSum().toString());
        }else{
            t_month.setText("0");
        }

        if(conutD.getYearSum() !=null){
            t_year.setText(conutD.getYearSum().toString());
        }else{
            t_year.setText("0");
        }

        if(conutD.getAllSum() !=null){
            t_total.setText(conutD.getAllSum().toString());
        }else{
            t_total.setText("0");
        }

    }

    //班级日志数据
    private void setChartsData(List<SumData> sumData) {
        // Builds one bar per SumData entry in the order received, with its height value taken from
        // getLogSum.
        List<SingleViewData> singleViewDataList=new ArrayList<>();
        for (int i=0;i<sumData.size();i++){
            SingleViewData singleViewData=new SingleViewData();
            singleViewData.setNum(sumData.get(i).getLogSum());
            // Log types 1 to 6 each get their own fixed column colour; any other type leaves the
            // colour as the new SingleViewData has it.
            switch (sumData.get(i).getLogType()){
                case 1:
                    singleViewData.setColumnColor(Color.parseColor("#A6310F"));
                    break;
                case 2:
                    singleViewData.setColumnColor(Color.parseColor("#D55817"));
                    break;
                case 3:
                    singleViewData.setColumnColor(Color.parseColor("#E29826"));
                    break;
                case 4:
                    singleViewData.setColumnColor(Color.parseColor("#B29C7D"));
                    break;
                case 5:
                    singleViewData.setColumnColor(Color.parseColor("#805F53"));
                    break;
                case 6:
                    singleViewData.setColumnColor(Color.parseColor("#B27D4A"));
                    break;
            }
            singleViewDataList.add(singleViewData);

        }

        // The whole chart list is replaced on each call.
        homePageSingleView.setList(singleViewDataList);

    }

    /*--------------------------------------------------网络请求的各个模块--------------------------------------------------------*/
    //首页统计数据
    private void getPostListForClass() {

        // Counter data for today, this week, this month, this year and in total, shown by count.
        FirstApi.getPostListForClass(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                // The count goes up before the response is checked, so a null body still counts
                // toward the four completions.
                finishedRequests += 1;

                // The callback delivers an untyped object, and this branch treats it as a ConutD.
                if (responseObj != null) {
                    ConutD countD = (ConutD) responseObj;
                    if (countD != null) {
                        count(countD);
                    }
                }
                // When this callback is the fourth to finish, it stops the refresh, resets the
                // counter and starts the guide one second later.
                if (finishedRequests >= 4) {
                    pull_to_refresh.finishRefresh();
                    pull_to_refresh.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    finishedRequests = 0;

                    // A Handler built with no arguments posts to the looper of the thread running
                    // this callback.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInitGuide();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // The failure is counted before the isAdded check so that leaving the fragment
                // cannot keep the counter below four.
                finishedRequests += 1;
                finishRefreshIfDone();
                // A fragment left in the meantime has no context for the toast or Login.
                if (!isAdded()) return;
                // Codes -1 to -4 and 500 only show the server message; -5 also sends the user to
                // Login, and any other code is ignored without a message.
                if (failuer.getEcode() == -1 ||
                        failuer.getEcode() == -2 ||
                        failuer.getEcode() == -3 ||
                        failuer.getEcode() == -4 ||
                        failuer.getEcode() == 500) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });


    }

    //班级日志数据
    private void sum() {

        // Log counts by type for the chart on the home page.
        FirstApi.sum(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                // Counted first, as in the other three success handlers.
                finishedRequests += 1;

                if (responseObj != null) {
                    // The response is cast to a list of SumData without a type check.
                    List<SumData> sumData = (List<SumData>) responseObj;
                    // A null or empty list leaves the chart as it was drawn before.
                    if (sumData != null && sumData.size() != 0) {
                        setChartsData(sumData);
                    }
                }
                if (finishedRequests >= 4) {
                    pull_to_refresh.finishRefresh();
                    finishedRequests = 0;

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInitGuide();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                finishedRequests += 1;
                finishRefreshIfDone();
                if (!isAdded()) return;
                if (failuer.getEcode() == -1 ||
                        failuer.getEcode() == -2 ||
                        failuer.getEcode() == -3 ||
                        failuer.getEcode() == -4 ||
                        failuer.getEcode() == 500) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    //班级动态数据
    private void getLogList() {

        // Recent class dynamics, which RAM trims to the first ten for the home list.
        FirstApi.getLogList(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                // Counted before parsing, so a null body still counts toward the four completions.
                finishedRequests += 1;
                if (responseObj != null) {
                    ClassLogD classLogD = (ClassLogD) responseObj;
                    // RAM also runs on an empty list, which replaces an existing adapter with an
                    // empty one.
                    if (classLogD != null) {
                        RAM(classLogD);
                    }
                }
                if (finishedRequests >= 4) {
                    pull_to_refresh.finishRefresh();
                    finishedRequests = 0;


                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInitGuide();
                        }
                    }, 1000);

                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                finishedRequests += 1;
                finishRefreshIfDone();
                if (!isAdded()) return;
                if (failuer.getEcode() == -1 ||
                        failuer.getEcode() == -2 ||
                        failuer.getEcode() == -3 ||
                        failuer.getEcode() == -4 ||
                        failuer.getEcode() == 500) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });

    }

    //获取任务观察数据
    private void getMsg() {
        // Returns the student-review flag and the mission-observation messages together in one
        // JSON response.
        FirstApi.getMsg(new RequestParams(), new ResponseCallback() {

            @Override
            public void onSuccess(Object responseObj) {

                // Counted before the JSON is parsed, so even a parse failure advances the counter.
                finishedRequests += 1;

                if (responseObj != null) {
                    try {
                        // The response is parsed from its string form. A missing isStuReg key
                        // throws and skips everything down to the catch, including msgList; the
                        // catch still runs the finish check.
                        JSONObject jsonObject = new JSONObject(responseObj.toString());
                        // The value is compared as text, so only an isStuReg that prints as "1"
                        // opens the review dialog.
                        String isStuReg = jsonObject.get("isStuReg").toString();
                        if (isStuReg.equals("1")) {
                            //弹出审核学生的弹窗

                            new QMUIDialog.MessageDialogBuilder(getActivity())
                                    .setTitle("审核学生提示")
                                    .setMessage("您的班级有新的小朋友加入,快去审核吧？")
                                    .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                                    .addAction(0, "暂不审核", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        // Declining the review closes the dialog and starts the
                                        // guide at once, the only way the dialog branch starts it.
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();

                                            showInitGuide();

                                        }
                                    })
                                    .addAction("去审核", new QMUIDialogAction.ActionListener() {
                                        // Accepting opens StudentManagement and starts no guide.
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            Intent intent = new Intent();
                                            intent.setClass(getContext(), StudentManagement.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create().show();
                            // The dialog branch uses the plain finish check, so when this callback
                            // is the fourth to finish the refresh stops without a delayed guide.
                            finishRefreshIfDone();
                        } else {
                            // When the dialog is not shown, the finish check also starts the guide,
                            // like the other three.
                            if (finishedRequests >= 4) {
                                pull_to_refresh.finishRefresh();
                                finishedRequests = 0;

                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInitGuide();
                                    }
                                }, 1000);
                            }
                        }
                        // getJSONArray throws when msgList is absent or not an array, which jumps
                        // to the catch and leaves the list as it was.
                        JSONArray msgList = jsonObject.getJSONArray("msgList");
                        if (msgList != null && msgList.length() > 0) {
                            List<MissionObservesData> missionObservesDataList = new ArrayList<>();
                            for (int i = 0; i < msgList.length(); i++) {
                                JSONObject msgJson = msgList.getJSONObject(i);
                                // Each array element is turned back into its JSON text and mapped
                                // onto MissionObservesData with Gson.
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                MissionObservesData missionObservesData = gson.fromJson(msgJson.toString(), MissionObservesData.class);
                                missionObservesDataList.add(missionObservesData);
                            }
                            // Replaces the adapter's rows, then shows the section title and hides
                            // the empty hint.
                            missionObservesAdapter.setData(missionObservesDataList);
                            tv_show_missionObserves.setVisibility(View.GONE);
                            rtv_missionObserves_Title.setVisibility(View.VISIBLE);
                        } else {
                            // An empty array shows the empty hint and hides the title, so the
                            // title's tap target also disappears.
                            tv_show_missionObserves.setVisibility(View.VISIBLE);
                            rtv_missionObserves_Title.setVisibility(View.GONE);
                        }
                    } catch (JSONException jsonException) {
                        // After a parse error the counter has already been increased, so the
                        // finish check here can still end the refresh.
                        jsonException.printStackTrace();
                        finishRefreshIfDone();
                    }
                } else {
                    // A null body still runs the finish check so the refresh can end.
                    finishRefreshIfDone();
                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Counted before the isAdded check, like the other three failure handlers.
                finishedRequests += 1;
                finishRefreshIfDone();
                if (!isAdded()) return;
                if (failuer.getEcode() == -1 ||
                        failuer.getEcode() == -2 ||
                        failuer.getEcode() == -3 ||
                        failuer.getEcode() == -4 ||
                        failuer.getEcode() == 500) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    //四个请求都结束后停止刷新并重置计数器
    private void finishRefreshIfDone() {
        // Unlike the success paths, this check ends the refresh and resets the counter but never
        // starts the guide.
        if (finishedRequests >= 4) {
            pull_to_refresh.finishRefresh();
            finishedRequests = 0;
        }
    }

    @Override
    protected int getContentLayoutResId() {
        // The base fragment inflates this layout and hands the inflated view to initView.
        return R.layout.u_one_fragment;
    }
}
