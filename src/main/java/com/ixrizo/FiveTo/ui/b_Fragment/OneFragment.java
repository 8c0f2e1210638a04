/*
 * Drives a home-screen fragment that shows class record counters, a pie chart of record totals by
 * type, a list of recent class log entries, two grids of shortcut buttons and a popup menu of add
 * actions. onViewCreated binds the views in init, then start wires the listeners, paints
 * placeholder counters and chart, and fires the count and log requests; postAll then fires the
 * count and per-type sum requests. Each request goes through FirstApi with an empty RequestParams,
 * and its result is written back into the views by count, setChartsData or RAM. Pull-to-refresh
 * reruns postAll only, so the log list loads once per view creation. Navigation either starts
 * activities with extras or calls back into the host, which must be a MainActivity.
 */
package com.ixrizo.FiveTo.ui.b_Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.FirstApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog.ClassLogD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.SumData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.a_Home.MainActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AbilityRecordDetailActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AddInfoActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.ChooseReportTypeActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.ClassRingCompile;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.ClassRingDetails;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Album.Album;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement.ClassManagement;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement.StudentDetails;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement.StudentManagement;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily.DailyActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.TeachingPlan.AddTeachingPlan;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.TeachingPlan.TeachingPlanActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly.WeeklyMonthlyActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly.WeeklyMonthlyCompile;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.button.ButtonData;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.HelpPage.Help;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.RamAdapter;
import com.evlavan.skbaselibrary.util.DensityUtil;
import com.ixrizo.skAutoFlowLayout.AutoFlowLayout;
import com.ixrizo.skAutoFlowLayout.FlowAdapter;
import com.ixrizo.FiveTo.widget.Timeline.DividerItemDecoration;
import com.ixrizo.FiveTo.widget.charting.charts.PieChart;
import com.ixrizo.FiveTo.widget.charting.components.Legend;
import com.ixrizo.FiveTo.widget.charting.data.PieData;
import com.ixrizo.FiveTo.widget.charting.data.PieDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.PercentFormatter;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OneFragment extends Fragment {
    /**
     * Holds the most recently built add-menu popup so the item click handler can dismiss it; each
     * tap on the add area builds a new popup and replaces it here.
     */
    private QMUIPopup mNormalPopup;
    private QMUIPullRefreshLayout qmuiPullRefreshLayout;
    private PieChart mPieChart;//饼图表
    private AutoFlowLayout autoFlowLayout4;
    private AutoFlowLayout autoFlowLayout5;
    private LayoutInflater mLayoutInflater4;
    private LayoutInflater mLayoutInflater5;
    private RelativeLayout classAdd;
    private ImageView imageView;
    /**
     * Shows the class name from the login information; it keeps the layout's own text when that
     * name is null.
     */
    private TextView className;
    /**
     * Five counter labels filled by count(); each shows "0" when its total is null.
     */
    private TextView t_day;
    private TextView t_week;
    private TextView t_month;
    private TextView t_year;
    private TextView t_total;
    /**
     * Recent-log list; RAM() sets its layout manager, adapter and click handling each time log
     * data arrives.
     */
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * The item click handler reads the record type and id from this field at click time, so it
     * must be the adapter currently set on swipeRecyclerView.
     */
    private RamAdapter ramAdapter;
    private Integer Total = 0;


    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

        // Inflated without attaching to the container; init() reaches these views later through
        // getView(), which only returns this root once onCreateView has returned it.
        return layoutInflater.inflate(R.layout.u_one_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //声明组件
        init();
        start();
        // postAll also calls getPostListForClass, which start has just called, and it adds the
        // per-type sum request that feeds the chart.
        postAll();

    }


    @Override
    public void onStart() {
        super.onStart();
        // Applies the full-screen flags to the host activity's window each time this fragment
        // starts.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    private void init() {
        // Uses getView(), so this only works from onViewCreated onward, when the fragment's root
        // view exists.
        qmuiPullRefreshLayout = getView().findViewById(R.id.pull_to_refresh);
        imageView = getView().findViewById(R.id.photograph);
        className = getView().findViewById(R.id.mTextView);
        classAdd = getView().findViewById(R.id.ll_add);
        autoFlowLayout4 = getView().findViewById(R.id.button4);
        autoFlowLayout5 = getView().findViewById(R.id.AllButton5);
        mPieChart = getView().findViewById(R.id.chart1);
        // These counter and list views are resolved through the host activity's view hierarchy
        // rather than this fragment's root, so their ids have to be reachable from the activity's
        // window at this point.
        t_day = getActivity().findViewById(R.id.t_day);
        t_week = getActivity().findViewById(R.id.t_week);
        t_month = getActivity().findViewById(R.id.t_month);
        t_year = getActivity().findViewById(R.id.t_year);
        t_total = getActivity().findViewById(R.id.t_total);
        swipeRecyclerView = getActivity().findViewById(R.id.mSwipeRecyclerView);

    }

    /**
     * Sets up the listeners first, then paints placeholder content: count with a fresh ConutD
     * fills the counters, and SA configures the chart and draws its empty state before the count
     * and log requests supply real data.
     */
    private void start() {
        //快捷添加按钮
        QuickAdd();
        //顶栏控制
        TopBar();
        //刷新
        Refresh();
        //应用模块控制

        AreaButton();


        // A fresh ConutD carries only its defaults; count turns each null total into "0", so the
        // counters show numbers before any response arrives.
        count(new ConutD());

        getPostListForClass();


        // SA runs here, before postAll calls sum, so the legend and hole settings are already in
        // place when sum data reaches setChartsData.
        SA();

        // Called only from start, so pull-to-refresh does not reload the recent-log list.
        getLogList();

    }

    private void QuickAdd() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a toast only; the quick-add image opens nothing.
                Toast.makeText(getContext(), "点击了", Toast.LENGTH_SHORT).show();
            }
        });
    }

/**
 * 顶栏
 */
    private void TopBar() {
        // The name is written only when present, so a null class name leaves mTextView with the
        // text the layout gives it.
        if (MainApplication.getLoginInformation().getClassName() != null) {
            className.setText(MainApplication.getLoginInformation().getClassName());
        }
        classAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The order of these labels is tied to the switch below, where index i of this
                // array selects case i; reordering or inserting an entry has to be matched there.
                String[] list = {"新增观察", "新增动态", "新增通知", "新增周报", "新增月报", "新增报告", "新增资源库", "新增学生"};

                List<String> listArr = new ArrayList<String>();
                Collections.addAll(listArr, list);

                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.gm_simple_item, listArr);

                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                        switch (i) {
                            case 0:
                                Intent Observation_intent = new Intent(getActivity(), AddInfoActivity.class);
                                startActivity(Observation_intent);
                                break;
                            case 1:
                                Intent dynamic_intent = new Intent(getContext(), ClassRingCompile.class);
                                // ClassRingCompile serves cases 1 and 2; only the post_type extra
                                // tells it which kind to create, 3 here and 4 for a notice.
                                dynamic_intent.putExtra("post_type", 3);
                                startActivity(dynamic_intent);
                                break;
                            case 2:
                                Intent notice_intent = new Intent(getContext(), ClassRingCompile.class);
                                notice_intent.putExtra("post_type", 4);
                                startActivity(notice_intent);
                                break;
                            case 3:
                                Intent weekly_intent = new Intent(getContext(), WeeklyMonthlyCompile.class);
                                // WeeklyMonthlyCompile handles both weekly and monthly reports,
                                // told apart by the Type string "weekly" or "monthly"; here no
                                // weeklyMonthlyId is passed, unlike in RAM's click handler, which
                                // opens an existing record.
                                weekly_intent.putExtra("Type", "weekly");
                                startActivity(weekly_intent);
                                break;
                            case 4:
                                Intent monthly_intent = new Intent(getContext(), WeeklyMonthlyCompile.class);
                                monthly_intent.putExtra("Type", "monthly");
                                startActivity(monthly_intent);
                                break;
                            case 5:
                                Intent re_intent = new Intent(getActivity(), ChooseReportTypeActivity.class);
                                startActivity(re_intent);
                                break;
                            case 6:
                                // The resource-library entry opens AddTeachingPlan, in line with
                                // the 资源库 grid button that opens TeachingPlanActivity.
                                Intent Teach_intent = new Intent(getContext(), AddTeachingPlan.class);
                                startActivity(Teach_intent);
                                break;

                            case 7:
                                Intent intent=new Intent(getContext(), StudentDetails.class);
                                // The new-student entry opens StudentDetails with childId 0 rather
                                // than an existing student's id.
                                intent.putExtra("childId", 0);
                                startActivity(intent);
                                break;
                        }
                        // Closes the menu after any item is handled, including items that have
                        // just started an activity.
                        if (mNormalPopup != null) {
                            mNormalPopup.dismiss();
                        }
                    }
                };
                // Built on each tap as a 100 dp wide list popup with a 0.6 dim behind it, 10 dp
                // kept clear of the screen edges and a 5 dp vertical offset when placed above the
                // anchor.
                mNormalPopup = QMUIPopups.listPopup(getContext(),
                        QMUIDisplayHelper.dp2px(getContext(), 100),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        arrayAdapter,
                        onItemClickListener)
                        .animStyle(3)
                        .preferredDirection(0)
                        .dimAmount(0.6f)
                        .edgeProtection(QMUIDisplayHelper.dp2px(getContext(), 10))
                        .shadow(true)
                        .offsetYIfTop(QMUIDisplayHelper.dp2px(getContext(), 5))
                        .skinManager(QMUISkinManager.defaultInstance(getContext()));
                // Anchored to the tapped add area v.
                mNormalPopup.show(v);

            }
        });
    }

    /**
     * 刷新
     */

    private void Refresh() {

        // Only onRefresh acts; the two move callbacks belong to the listener interface and are
        // left empty.
        qmuiPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {

            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                // After a 200 ms delay postAll fires the count and sum requests, and finishRefresh
                // is called right after postAll returns, without waiting for the request
                // callbacks; the views update whenever those callbacks run.
                qmuiPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postAll();

                        qmuiPullRefreshLayout.finishRefresh();
                    }
                }, 200);
            }
        });
    }


    /**
     * 应用模块控制
     */

    private void AreaButton() {

        // Cleared before the adapter is set, so the grid holds only the views built below.
        autoFlowLayout4.clearViews();
        autoFlowLayout4.setLineCenter(true);
        mLayoutInflater4 = LayoutInflater.from(getContext());
        // list4 is final because getView in the adapter reads it by position; positions 0 to 3
        // here are the same indices the click listener below switches on.
        final List<ButtonData> list4 = new ArrayList<>();
        list4.add(new ButtonData("学生", getResources().getDrawable(R.mipmap.icon4)));
        list4.add(new ButtonData("观察", getResources().getDrawable(R.mipmap.icon2)));
        list4.add(new ButtonData("统计", getResources().getDrawable(R.mipmap.icon8)));
        list4.add(new ButtonData("报告", getResources().getDrawable(R.mipmap.icon9)));
        autoFlowLayout4.setAdapter(new FlowAdapter(list4) {

            @Override
            public View getView(int position) {
                // Each cell gets a fixed height of 320 px and a 30 dp square icon with a 3 px
                // bottom margin, and its text is white at 15 sp.
                View itemView = mLayoutInflater4.inflate(R.layout.button_activity, null);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 320);
                LinearLayout linearLayout1 = itemView.findViewById(R.id.linear);
                linearLayout1.setLayoutParams(layoutParams2);


                ImageView imageView = itemView.findViewById(R.id.title_view);
                //设置图片大小
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 30), DensityUtil.dip2px(getActivity(), 30));
                layoutParams1.gravity = Gravity.CENTER;
                layoutParams1.setMargins(0,0,0,3);
                imageView.setLayoutParams(layoutParams1);
                //设置图片
                imageView.setBackground(list4.get(position).getDrawable());


                TextView textView = (TextView) itemView.findViewById(R.id.text_title);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(15);
                textView.setText(list4.get(position).getTitle());
                return itemView;
            }


        });

        autoFlowLayout4.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                // Position 0 opens StudentManagement; positions 1 to 3 hand off to
                // MainActivity.getAbility() and return before startActivity, so the host must be a
                // MainActivity or the cast throws ClassCastException.
                Intent intent = new Intent();


                if (position == 0) {
                    intent.setClass(getContext(), StudentManagement.class);
                } else if (position == 1) {
                    ((MainActivity) getActivity()).getAbility();
                    return;
                } else if (position == 2) {
                    ((MainActivity) getActivity()).getAbility();
                    return;
                } else if (position == 3) {
                    ((MainActivity) getActivity()).getAbility();
                    return;
                }

                startActivity(intent);

            }
        });



        autoFlowLayout5.clearViews();

        mLayoutInflater5 = LayoutInflater.from(getContext());
        final List<ButtonData> list5 = new ArrayList<>();
        list5.add(new ButtonData("日报", getResources().getDrawable(R.mipmap.icon1)));
        list5.add(new ButtonData("周报", getResources().getDrawable(R.mipmap.icon6)));
        list5.add(new ButtonData("月报", getResources().getDrawable(R.mipmap.icon7)));
        list5.add(new ButtonData("班级圈", getResources().getDrawable(R.mipmap.icon3)));
        list5.add(new ButtonData("班级管理", getResources().getDrawable(R.mipmap.icon11)));
        list5.add(new ButtonData("资源库", getResources().getDrawable(R.mipmap.icon12)));
        list5.add(new ButtonData("云相册", getResources().getDrawable(R.mipmap.icon13)));
        list5.add(new ButtonData("帮助", getResources().getDrawable(R.mipmap.icon14)));
        autoFlowLayout5.setAdapter(new FlowAdapter(list5) {

            @Override
            public View getView(int position) {
                // Unlike in the first grid, cells keep the layout's own height and text styling;
                // only the icon is sized, to 70 by 70 px.
                View itemView = mLayoutInflater5.inflate(R.layout.button_activity, null);


                ImageView imageView = itemView.findViewById(R.id.title_view);
                //设置图片大小
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(70, 70);
                layoutParams1.gravity = Gravity.CENTER;
                imageView.setLayoutParams(layoutParams1);
                //设置图片
                imageView.setBackground(list5.get(position).getDrawable());


                TextView textView = (TextView) itemView.findViewById(R.id.text_title);

                textView.setText(list5.get(position).getTitle());
                return itemView;
            }


        });

        autoFlowLayout5.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                // Positions 1 and 2 open the same WeeklyMonthlyActivity, told apart only by the
                // Type extra; position 3 delegates to MainActivity.getClassRang() and returns, and
                // any position above 7 returns through the final else, so no empty intent is
                // started.
                Intent intent = new Intent();


                if (position == 0) {
                    intent.setClass(getContext(), DailyActivity.class);
                } else if (position == 1) {
                    intent.setClass(getContext(), WeeklyMonthlyActivity.class);
                    intent.putExtra("Type", "weekly");
                } else if (position == 2) {
                    intent.setClass(getContext(), WeeklyMonthlyActivity.class);
                    intent.putExtra("Type", "monthly");
                } else if (position == 3) {
                    ((MainActivity) getActivity()).getClassRang();
                    return;
                } else if (position == 4) {
                    intent.setClass(getContext(), ClassManagement.class);
                } else if (position == 5) {
                    intent.setClass(getContext(), TeachingPlanActivity.class);
                } else if (position == 6) {
                    intent.setClass(getContext(), Album.class);
                } else if (position == 7) {
                    intent.setClass(getContext(), Help.class);
                } else {
                    return;
                }
                startActivity(intent);

            }
        });
    }

/**
 * 饼状图
 */
    private void SA() {

        MultiDex.install(getContext());


        // The legend is drawn inside the chart at the top right as a vertical list of circles; the
        // extra right offset set in setChartsData keeps room beside the ring for entries such as
        // 日报 followed by its count.
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormToTextSpace(10f);
        l.setFormSize(12f);
        l.setTextSize(12f);
        l.setYEntrySpace(15f);
        l.setDrawInside(true);
        l.setEnabled(true);


        //去掉右下角的描述
        mPieChart.getDescription().setEnabled(false);
        //不在饼图内显示标签文字
        mPieChart.setDrawEntryLabels(false);

        //显示百分比
        mPieChart.setUsePercentValues(true);

        //是否开启绘制中间的空心 false则绘制出来的是饼图
        mPieChart.setDrawHoleEnabled(true);
        //设置中间空心的颜色
        mPieChart.setHoleColor(0xFFFFFFFF);
        // 去掉透明圆环
        mPieChart.setTransparentCircleRadius(0f);
        // 设置饼图是否可以手动旋转
        mPieChart.setRotationEnabled(true);
        //设置点击某一块后，该区域是否突出显示
        mPieChart.setHighlightPerTapEnabled(true);
        // Passing null draws the empty placeholder state until sum() supplies a non-empty list.
        setChartsData(null);

    }


    /**
     * Shows at most the first 10 entries of classLogD's list: a list of 25 yields entries 0 to 9,
     * and a list of 4 yields all 4.
     */
    private void RAM(ClassLogD classLogD) {
        List list = new ArrayList<>();

        for (int i = 0; i < classLogD.getList().size(); i++) {

            if (i < 10) {
                list.add(classLogD.getList().get(i));
            } else {
                break;
            }

        }
        // A new adapter and layout manager are installed on each call, so each response replaces
        // the list completely instead of merging with the previous one.
        ramAdapter = new RamAdapter(getContext(), list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        swipeRecyclerView.setLayoutManager(layoutManager);
        swipeRecyclerView.setHasFixedSize(true);
        // 为SwipeRecyclerView的Item创建分割线；
        if (swipeRecyclerView.getItemDecorationCount() == 0) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration();
            swipeRecyclerView.addItemDecoration(itemDecoration);
        }

        swipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // ils[0] 为动态类型，ils[1] 为对应记录的 id
                int[] ils = ramAdapter.getDynamicType(position);
                // Types 1, 3, 5 and 6 open a screen for record ils[1], each under its own extra
                // key (postID, post_id or weeklyMonthlyId); type 4 opens the daily list without an
                // id, and any other type, 2 included, starts nothing.
                if (ils[0] == 1) {
                    Intent intent = new Intent(getActivity(), AbilityRecordDetailActivity.class);
                    intent.putExtra("postID", ils[1]);
                    startActivity(intent);
                } else if (ils[0] == 2) {
                } else if (ils[0] == 3) {
                    Intent intent = new Intent(getContext(), ClassRingDetails.class);
                    intent.putExtra("post_id", ils[1]);
                    startActivity(intent);
                } else if (ils[0] == 4) {
                    Intent intent = new Intent(getContext(), DailyActivity.class);
                    startActivity(intent);
                } else if (ils[0] == 5) {
                    Intent intent = new Intent(getContext(), WeeklyMonthlyCompile.class);
                    intent.putExtra("Type", "weekly");
                    intent.putExtra("weeklyMonthlyId", ils[1]);
                    startActivity(intent);
                } else if (ils[0] == 6) {
                    Intent intent = new Intent(getContext(), WeeklyMonthlyCompile.class);
                    intent.putExtra("Type", "monthly");
                    intent.putExtra("weeklyMonthlyId", ils[1]);
                    startActivity(intent);
                }

            }
        });
        // The listener above reads ramAdapter when a click happens, so it consults whichever
        // adapter this line has installed.
        swipeRecyclerView.setAdapter(ramAdapter);
    }


    /**
     * Refresh path shared by onViewCreated and pull-to-refresh; it reloads the counters and the
     * chart but not the log list.
     */
    private void postAll() {

        getPostListForClass();

        sum();

    }

    /**
     * Writes each of the five totals as text, with null shown as "0": for example, todaySum 3 and
     * weekSum null give t_day "3" and t_week "0".
     */
    private void count(ConutD conutD) {
        if (conutD.getTodaySum() != null) {
            t_day.setText(conutD.getTodaySum().toString());

        } else {
            t_day.setText("0");
        }
        if (conutD.getWeekSum() != null) {
            t_week.setText(conutD.getWeekSum().toString());
        } else {
            t_week.setText("0");
        }
        if (conutD.getMonthSum() != null) {
            t_month.setText(conutD.getMonthSum().toString());
        } else {
            t_month.setText("0");
        }
        if (conutD.getYearSum() != null) {
            t_year.setText(conutD.getYearSum().toString());
        } else {
            t_year.setText("0");
        }
        if (conutD.getAllSum() != null) {
            t_total.setText(conutD.getAllSum().toString());
        } else {
            t_total.setText("0");
        }
    }

    /**
     * null draws the placeholder: a hole radius of 100 so the hole fills the chart, an empty data
     * set and the centre text 暂无数据. A list draws one slice for each recognised log type.
     */
    private void setChartsData(List<SumData> sumData) {
        if (sumData == null) {
            mPieChart.setHoleRadius(100f);
            //第一个参数是数据源，第二个参数是描述
            PieDataSet set = new PieDataSet(null, null);

            set.setValueTextSize(14f);
            // 设置扇形之间的空隙
            set.setSliceSpace(1f);
            /**
             * 设置是否显示数值
             */
            set.setDrawValues(true);
            set.setUseValueColorForLine(true);
            /**
             * 设置折线的位置
             */
            set.setValueLinePart1OffsetPercentage(100.f);
            /**
             * 设置折线的长度
             */
            set.setValueLinePart1Length(0.2f);
            set.setValueLinePart2Length(0.4f);
            /**
             * 数值显示在扇形外
             */
            set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData data = new PieData(set);
            data.setValueFormatter(new PercentFormatter());
            mPieChart.setExtraRightOffset(50);
            mPieChart.setCenterText("暂无数据");
            //饼图
            mPieChart.setData(data);
            mPieChart.setExtraOffsets(0, 10f, 0, 10f);
            mPieChart.setCenterTextColor(Color.parseColor("#000000"));
            mPieChart.setCenterTextSize(24);
            mPieChart.invalidate();
        } else {
            // The hole radius drops to 68 so the coloured ring shows around the centre total.
            mPieChart.setHoleRadius(68f);
            List<PieEntry> yvals = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            Integer Total=0;

            // Each known logType from 1 to 7 adds one entry and one colour together, which keeps
            // yvals and colors index-aligned for setColors; an unknown type adds neither, but its
            // logSum still counts toward the local Total. Example: type 1 with sum 3, type 4 with
            // sum 5 and type 9 with sum 2 give slices 评价记录 3 and 日报 5 in #fac858 and #3ca272, with
            // centre text "10" above 总评估（篇）.
            for (int i = 0; i < sumData.size(); i++) {
                switch (sumData.get(i).getLogType()) {
                    case 1:
                        yvals.add(new PieEntry(sumData.get(i).getLogSum(), "评价记录\t\t" + sumData.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#fac858"));
                        break;
                    case 2:
                        yvals.add(new PieEntry(sumData.get(i).getLogSum(), "评估报告\t\t" + sumData.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#ee6666"));
                        break;
                    case 3:
                        yvals.add(new PieEntry(sumData.get(i).getLogSum(), "班级圈\t\t" + sumData.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#73c0de"));
                        break;
                    case 4:
                        yvals.add(new PieEntry(sumData.get(i).getLogSum(), "日报\t\t" + sumData.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#3ca272"));
                        break;
                    case 5:
                        yvals.add(new PieEntry(sumData.get(i).getLogSum(), "周报\t\t" + sumData.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#fc8452"));
                        break;
                    case 6:
                        yvals.add(new PieEntry(sumData.get(i).getLogSum(), "月报\t\t" + sumData.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#9a60b4"));
                        break;
                    case 7:
                        yvals.add(new PieEntry(sumData.get(i).getLogSum(), "观察任务\t\t" + sumData.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#5470c6"));
                        break;
                }
                Total+=sumData.get(i).getLogSum();
            }
            //第一个参数是数据源，第二个参数是描述
            PieDataSet set = new PieDataSet(yvals, null);

            set.setValueTextSize(14f);
            set.setColors(colors);
            // 设置扇形之间的空隙
            set.setSliceSpace(2f);
            /**
             * 设置是否显示数值
             */
            set.setDrawValues(true);
            set.setUseValueColorForLine(true);
            /**
             * 设置折线的位置
             */
            set.setValueLinePart1OffsetPercentage(100.f);
            /**
             * 设置折线的长度
             */
            set.setValueLinePart1Length(0.3f);
            set.setValueLinePart2Length(0.1f);
            /**
             * 数值显示在扇形外
             */
            set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData data = new PieData(set);
            data.setValueFormatter(new PercentFormatter());
            mPieChart.setExtraRightOffset(50);
            mPieChart.setCenterText(Total + "\n总评估（篇）");
            mPieChart.setData(data);
            // Larger left and right offsets than in the placeholder make room for the slice value
            // lines and for the legend that SA placed inside at the top right.
            mPieChart.setExtraOffsets(20f, 10f, 60f, 10f);
            mPieChart.setCenterTextColor(Color.parseColor("#222222"));
            mPieChart.setCenterTextSize(16f);
            mPieChart.invalidate();
        }
    }

    //获取班级记录数量统计
    private void getPostListForClass() {

        // The response is cast to ConutD; a null body keeps the current counters.
        FirstApi.getPostListForClass(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    ConutD conutD = (ConutD) responseObj;
                    if (conutD != null) {
                        count(conutD);
                    }

                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // A fragment left in the meantime has no context for the toast or Login.
                if (!isAdded()) return;
                // Codes -1 to -4 and 500 only show the message; -5 also opens Login; any other
                // code is ignored without feedback.
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });

    }

    private void sum() {

        // The response is cast to a list of SumData; a null or empty list leaves the chart as it
        // is, placeholder or last data, rather than redrawing it.
        FirstApi.sum(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    List<SumData> sumData = (List<SumData>) responseObj;
                    if (sumData!=null&&sumData.size()!=0) {

                        setChartsData(sumData);
                    }

                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                if (!isAdded()) return;
                // Same mapping as for the count request: a message for -1 to -4 and 500, a message
                // plus Login for -5, and nothing for other codes.
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });

    }


    private void getLogList() {

        // Fills the recent-log list through RAM; a null body leaves the list unchanged.
        FirstApi.getLogList(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    ClassLogD classLogD = (ClassLogD) responseObj;

                    if (classLogD != null) {
                        RAM(classLogD);
                    }

                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                if (!isAdded()) return;
                // Failure codes follow the same mapping as the count and sum requests.
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }
}
