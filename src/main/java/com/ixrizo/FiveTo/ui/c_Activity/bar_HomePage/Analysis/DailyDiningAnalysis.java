/*
 * Shows dining statistics for a class and for one child as two ViewPager pages, each with segment
 * tabs, a line chart, a calendar range picker and a list of summary rows. Calendar choices, the
 * child picker result and post() all call diningSum. It stores the returned SumData in
 * classSumData or personSumData by query type, then drives setLineChartData, setScreenTitleData,
 * setScreenData and setAdapterData to redraw that page. AnalysisType is the shared query type, set
 * to 1 or 2 by the tab and page listeners. The child page needs a student chosen through the panel
 * dialog, whose result arrives in onActivityResult before any personal query is sent.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.CurtainFlow;
import com.qw.curtain.lib.flow.CurtainFlowInterface;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StatisticsApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Analysis.DiningListInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Analysis.SumData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Analysis.SunItemData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchType;
import com.ixrizo.FiveTo.net.HttpInfor.StudentApi;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseAnalysisActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.AnalysisAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.AnalysisData;
import com.ixrizo.FiveTo.widget.Analysis.CalendarView;
import com.ixrizo.FiveTo.widget.charting.charts.LineChart;
import com.ixrizo.FiveTo.widget.charting.components.AxisBase;
import com.ixrizo.FiveTo.widget.charting.components.Legend;
import com.ixrizo.FiveTo.widget.charting.components.XAxis;
import com.ixrizo.FiveTo.widget.charting.components.YAxis;
import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.data.LineData;
import com.ixrizo.FiveTo.widget.charting.data.LineDataSet;
import com.ixrizo.FiveTo.widget.charting.formatter.IAxisValueFormatter;
import com.ixrizo.FiveTo.widget.charting.formatter.IValueFormatter;
import com.ixrizo.FiveTo.widget.charting.formatter.IndexAxisValueFormatter;
import com.ixrizo.FiveTo.widget.charting.interfaces.datasets.ILineDataSet;
import com.ixrizo.FiveTo.widget.charting.utils.Utils;
import com.ixrizo.FiveTo.widget.charting.utils.ViewPortHandler;
import com.ixrizo.PanelDialog.PanelDialog;
import com.ixrizo.SkDialog.DailyDialog.DailySelectChildPopup;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Both pages are built lazily by the pager adapter, so the page view fields below stay null until
 * their page is instantiated. Methods that touch a page's chart, tabs or adapter rely on that page
 * having been built first.
 */
public class DailyDiningAnalysis extends JBaseAnalysisActivity {

    /**
     * 班级统计、个人统计切换
     */
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    /**
     * Its length sets the pager's page count. Index 0 maps to the class page and index 1 to the
     * personal page through ContentPage.
     */
    private String[] Titles = {"班级统计", "个人统计"};

    /**
     * 班级统计布局的控件(title)
     */
    private SegmentTabLayout classSegmentTabLayout;
    private LineChart classLineChart;
    private CalendarView classCalendarView;
    private RecyclerView classRecyclerView;
    private AnalysisAdapter classAnalysisAdapter;
    private SumData classSumData;

    /**
     * 个人统计布局的控件(title)
     */
    private SegmentTabLayout personSegmentTabLayout;
    private LineChart personLineChart;
    private CalendarView personCalendarView;
    private RecyclerView personRecyclerView;
    private AnalysisAdapter personAnalysisAdapter;
    private SumData personSumData;

    /**
     * 个人统计选择孩子的布局控件
     */
    private CircleImageView iv_head;
    private TextView tv_name;
    private TextView tv_rightTitle;
    /**
     * Query type sent to the server: 1 for class, 2 for personal. It starts at 1 because tab 0 is
     * selected first, and the tab and page listeners keep it in step with the visible page.
     */
    private int AnalysisType = 1;

    /**
     * 类型传递用的传递
     */
    private DailyType dailyType;

    /**
     * 获得学生列表
     */
    private List<StudentBean> studentBeanList;
    /**
     * Null until a child is picked in the selection dialog. While it is null the personal calendar
     * refuses to confirm and TransitionNew marks no entry as selected.
     */
    private StudentInfo selectedStudent;

    /**
     * 幕布效果
     */
    private boolean isShow = true;
    /**
     * Built when the personal page is instantiated, so setCurtainFlow can only run after that page
     * exists.
     */
    private CurtainFlow curtainFlow;

    /**
     * 是否启用post
     */
    private boolean isEnabled = false;

    /**
     * Maps a pager position to its page; any position other than 1 falls back to Item1, the class
     * page.
     */
    public enum ContentPage {
        Item1(0),
        Item2(1);
        private final int position;

        private ContentPage(int pos) {
            this.position = pos;
        }

        public static ContentPage getPage(int pos) {
            switch (pos) {
                case 0:
                    return ContentPage.Item1;
                case 1:
                    return ContentPage.Item2;
                default:
                    return ContentPage.Item1;
            }
        }

        public int getPosition() {
            return position;
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_daily_analysis;
    }

    /**
     * Only a result code of 10000 is handled. The returned student replaces selectedStudent and
     * the header shows their photo and name. A personal query is then sent with the personal
     * calendar's current choice type and range plus that student's ID.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10000 == resultCode) {
            selectedStudent = data.getParcelableExtra("DialogSelectData");
            RefreshTop(selectedStudent);
            diningSum(AnalysisType, personCalendarView.getChoiceType().getType(),
                    personCalendarView.getStartTime(), personCalendarView.getEndTime(), selectedStudent.getStudentID().toString()
            );
        }
    }

    @Override
    protected void initView() {
        slidingTabLayout = findViewById(R.id.mSlidingTabLayout);
        viewPager = findViewById(R.id.mViewPager);
        // Read here and then used by both page builders for their titles, and by every query path
        // to check for the dining type.
        dailyType = getIntent().getParcelableExtra("DailyAnalysisType");
    }

    @Override
    protected void initWidget() {
        // The pager gets its adapter before the tab layout binds to it; the titles array supplies
        // the tab labels.
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager, Titles);
        slidingTabLayout.setCurrentTab(0);
    }

    /**
     * Every page view is inflated afresh in instantiateItem, which also replaces that page's view
     * fields. POSITION_NONE makes the pager treat existing pages as gone on a data change so they
     * are rebuilt.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return Titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ContentPage page = ContentPage.getPage(position);
            View view = getPageView(page);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the key object returned by instantiateItem, which is why
            // removal casts it back to a View and isViewFromObject compares by identity.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    };

    /**
     * Position 0 inflates the class layout and wires it through getClassView; any other position
     * inflates the personal layout through getPersonView.
     */
    private View getPageView(ContentPage page) {
        View view;
        if (page.getPosition() == 0) {
            view = LayoutInflater.from(getJBaseContent()).inflate(R.layout.analysis_dining_item_class, null, false);
            getClassView(view);
        } else {
            view = LayoutInflater.from(getJBaseContent()).inflate(R.layout.analysis_dining_item_person, null, false);
            getPersonView(view);
        }
        return view;
    }

    /**
     * Wires the class page. The calendar callback queries class data with an empty student ID when
     * the analysis type is dining, the chart gets the shared style, and the list gets a vertical
     * layout with 30-pixel dividers.
     */
    private void getClassView(View view) {
        TextView title = view.findViewById(R.id.title);
        classSegmentTabLayout = view.findViewById(R.id.mSegmentTabLayout);
        classLineChart = view.findViewById(R.id.mLineChart);
        classCalendarView = view.findViewById(R.id.cv_class_analysis);
        classRecyclerView = view.findViewById(R.id.mRecyclerView);
        title.setText("班级" + dailyType.getDailyType().getValue() + "统计(单日平均值)");
        classCalendarView.setCallBack(new CalendarView.CallBack() {
            @Override
            public void chooseTime(CalendarView.choiceType choiceType, Long startTime, Long endTime) {
                System.out.println("选择的类型:{" + choiceType.getType() + "}开始的时间：{" + startTime + "}结束的时间{" + endTime + "}");
                if (dailyType.getDailyType() == UpDataDailyBatchType.DINING) {
                    // The query type is read from AnalysisType at the moment of the choice, so the
                    // response lands in the SumData field matching that value.
                    diningSum(AnalysisType, choiceType.getType(), startTime, endTime, "");
                }
            }
        });

        setLineChartConfigure(classLineChart);

        classAnalysisAdapter = new AnalysisAdapter(view.getContext());
        // Overriding generateDefaultLayoutParams makes rows created without their own params fill
        // the list's width and wrap their height.
        classRecyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        classRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext()).size(30).color(Color.parseColor("#F6F6F6")).build());
        classRecyclerView.setAdapter(classAnalysisAdapter);


        // Turning isEnabled on right before post() lets the initial class query run now that
        // classCalendarView exists. A successful diningSum turns it back off, so later post()
        // calls do nothing until the class page is built again.
        isEnabled = true;
        post();
    }

    /**
     * Wires the personal page: the calendar only confirms once a child is chosen, and tapping the
     * header row opens the child picker. The chart and list are set up like the class page, and
     * the first-use guide is prepared around the header row.
     */
    private void getPersonView(View view) {
        TextView title = view.findViewById(R.id.title);
        personSegmentTabLayout = view.findViewById(R.id.mSegmentTabLayout);
        personCalendarView = view.findViewById(R.id.cv_class_analysis);
        personLineChart = view.findViewById(R.id.mLineChart);
        personRecyclerView = view.findViewById(R.id.mRecyclerView);
        RelativeLayout mRelativeLayout = view.findViewById(R.id.mRelativeLayout);

        iv_head = view.findViewById(R.id.iv_head);
        tv_name = view.findViewById(R.id.tv_name);
        tv_rightTitle = view.findViewById(R.id.tv_rightTitle);

        title.setText("学生" + dailyType.getDailyType().getValue() + "统计(单日平均值)");
        personCalendarView.setOnGoOnCallBack(new CalendarView.onGoOnCallBack() {
            @Override
            public boolean OnSure() {
                // The time-range callback is installed only once a child is chosen. It is
                // reinstalled on each confirm so it reads the current selectedStudent. Returning false
                // blocks the confirm, and the tip's callback starts the child-picker guide.
                if (selectedStudent != null) {
                    personCalendarView.setCallBack(new CalendarView.CallBack() {
                        @Override
                        public void chooseTime(CalendarView.choiceType choiceType, Long startTime, Long endTime) {
                            System.out.println("选择的类型:{" + choiceType.getType() + "}开始的时间：{" + startTime + "}结束的时间{" + endTime + "}");
                            if (dailyType.getDailyType() == UpDataDailyBatchType.DINING) {
                                diningSum(AnalysisType, choiceType.getType(), startTime,
                                        endTime, selectedStudent.getStudentID().toString());
                            }
                        }
                    });
                    return true;
                } else {
                    ShowDialog("请先选择孩子", JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            setCurtainFlow();
                        }
                    });
                    return false;
                }
            }
        });

        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the full student list with the current child flagged, under the
                // same key name that onActivityResult reads the chosen student from.
                Bundle data = new Bundle();
                data.putParcelableArrayList("DialogSelectData", (ArrayList<? extends Parcelable>)
                        TransitionNew(selectedStudent));
                new PanelDialog.Builder(DailyDiningAnalysis.this).
                        setDraggable(true).
                        setFullPanel(true).
                        setOutsideTouchable(true).
                        setPanelFragmentBuilder(DailySelectChildPopup.newBuilder(data))
                        .show();
            }
        });

        setLineChartConfigure(personLineChart);

        personAnalysisAdapter = new AnalysisAdapter(view.getContext());
        personRecyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        personRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext()).size(30).color(Color.parseColor("#F6F6F6")).build());
        personRecyclerView.setAdapter(personAnalysisAdapter);

        /**
         * 第一次提示
         */
        curtainFlow = new CurtainFlow.Builder()
                .with(1, getStepOneGuide(mRelativeLayout))
                .create();
    }

    /**
     * A single guide step that highlights the header row and places the tip layout on top of it.
     */
    private Curtain getStepOneGuide(RelativeLayout mRelativeLayout) {
        return new Curtain(this)
                .with(mRelativeLayout)
                .setNoCurtainAnimation(false)
                .setTopView(R.layout.curtainflow_observation_analysis);
    }

    /**
     * 第一次提示框
     */
    public void setCurtainFlow() {
        // The guide starts 300 ms after the call, posted through a Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                curtainFlow.start(new CurtainFlow.CallBack() {
                    @Override
                    public void onProcess(int currentId, final CurtainFlowInterface curtainFlow) {
                        // Tapping the finish view ends the guide and clears isShow, so switching
                        // to the personal page no longer replays it; isShow is cleared only here.
                        View view = curtainFlow.findViewInCurrentCurtain(R.id.tv_to_finish);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isShow = false;
                                curtainFlow.finish();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }, 300);
    }

    /**
     * 转化成选择孩子弹窗的数据
     */
    private List<StudentInfo> TransitionNew(StudentInfo selectedStudent) {
        // Returns an empty list when no students have been loaded. Otherwise it returns one entry
        // per student in list order, flagged as selected where its ID string equals the current
        // child's ID.
        List<StudentInfo> studentInfos = new ArrayList<>();
        if (studentBeanList != null && studentBeanList.size() > 0) {
            for (int i = 0; i < studentBeanList.size(); i++) {
                StudentBean bean = studentBeanList.get(i);
                StudentInfo studentInfo = new StudentInfo();
                if (selectedStudent != null) {
                    if (bean.getStudentID().toString().equals(selectedStudent.getStudentID())) {
                        studentInfo.setSelect(true);
                    } else {
                        studentInfo.setSelect(false);
                    }
                } else {
                    studentInfo.setSelect(false);
                }

                studentInfo.setStudentID(bean.getStudentID().toString());
                studentInfo.setRealName(bean.getRealName());
                studentInfo.setHeadImgUrl(bean.getHeadImgUrl());
                studentInfo.setSex(bean.getSex());
                studentInfos.add(studentInfo);
            }
        }
        return studentInfos;
    }

    /**
     * 刷新Top
     */
    private void RefreshTop(StudentInfo selectedStudent) {
        // A non-empty photo URL is loaded into the header; otherwise a default head image chosen
        // from the student's sex is used.
        if (selectedStudent.getHeadImgUrl() != null && !TextUtils.isEmpty(selectedStudent.getHeadImgUrl())) {
            Glide.with(this).load(selectedStudent.getHeadImgUrl()).into(iv_head);
        } else {
            Glide.with(this).load(Resources.getHeaderImg(this, Resources.setValue(selectedStudent.getSex(), 0))).into(iv_head);
        }
        tv_name.setText(Resources.setValue(selectedStudent.getRealName(), "").toString());
        // After the first pick, the right-hand label reads as a switch-child action.
        tv_rightTitle.setText("切换孩子");
    }

    /**
     * Shared style for both charts: drag with deceleration, no Y zoom or double-tap zoom, no tap
     * or drag highlight, and no description or legend (setScreenData re-enables the legend once
     * data arrives). The X axis sits at the bottom without grid lines, the right axis is hidden,
     * and the left grid lines are grey dashes of 8 pixels on and 4 off.
     */
    private void setLineChartConfigure(LineChart lineChart) {
        // 禁用Y轴缩放
        lineChart.setScaleYEnabled(false);
        // 设置是否可以双击放大缩小Chart
        lineChart.setDoubleTapToZoomEnabled(false);
        //启用拖动手势
        lineChart.setDragEnabled(true);
        //拖拽后的减速摩擦系数
        lineChart.setDragDecelerationEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        // 图标没数据展示
        lineChart.setNoDataText("暂无操作记录");
        // 当没有数据时文本的颜色
        lineChart.setNoDataTextColor(Color.BLACK);
        // 不绘制边框
        lineChart.setDrawBorders(false);
        lineChart.setHighlightPerTapEnabled(false);
        // 不显示描述文本
        lineChart.getDescription().setEnabled(false);
        // 不绘制边框
        lineChart.setDrawBorders(false);
        //阻止在每个数据上显示图标的高亮指示符。如果设为true，则启用选择在每个值上显示图标的高亮指示符。
        lineChart.setHighlightPerDragEnabled(false);
        //在图表的底部设置额外的偏移量
        lineChart.setExtraBottomOffset(10);
        // 获取此Chart的图例。它为图例定制。可通过setEnable(false)删除该图例
        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        /**
         * X轴配置
         */
        XAxis xAxis = lineChart.getXAxis();
        //设置坐标轴宽度
        xAxis.setAxisLineWidth(1);
        //X轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);


        /**
         * 右Y轴配置
         */
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawLabels(false);// 取消绘制标签
        rightAxis.setDrawAxisLine(false); // 取消绘制轴线
        rightAxis.setEnabled(false);

        /**
         * 左Y轴配置
         */
        YAxis leftAxis = lineChart.getAxisLeft();
        //绘制网格线
        leftAxis.setDrawGridLines(true);
        //设置网格颜色
        leftAxis.setGridColor(Color.GRAY);
        //宽度
        leftAxis.setGridLineWidth(1f);
        //设置网格线为虚线效果
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{8, 4}, 0));
    }

    /**
     * 配置图表
     *
     * @param queryType 查询类型：1班级，2人
     */
    private void setLineChartData(Integer queryType) {
        // queryType 1 refers to the class page and anything else to the personal page. When the
        // stored SumData is missing or has no series, the segment tabs are hidden, the chart data
        // is cleared and the list shows three zero rows. Otherwise tab building and drawing go
        // through setScreenTitleData.
        if (queryType == 1) {
            if (classSumData != null) {
                if (classSumData.getList() != null && classSumData.getList().size() > 0) {
                    classSegmentTabLayout.setVisibility(View.VISIBLE);
                    setScreenTitleData(queryType, classSumData.getList());
                } else {
                    classSegmentTabLayout.setVisibility(View.GONE);
                    classLineChart.setData(null);
                    classLineChart.invalidate();
                    setAdapterData(queryType, 0, null);
                }
            } else {
                classSegmentTabLayout.setVisibility(View.GONE);
                classLineChart.setData(null);
                classLineChart.invalidate();
                setAdapterData(queryType, 0, null);
            }
        } else {
            if (personSumData != null) {
                if (personSumData.getList() != null && personSumData.getList().size() > 0) {
                    personSegmentTabLayout.setVisibility(View.VISIBLE);
                    setScreenTitleData(queryType, personSumData.getList());
                } else {
                    personSegmentTabLayout.setVisibility(View.GONE);
                    personLineChart.setData(null);
                    personLineChart.invalidate();
                    setAdapterData(queryType, 0, null);
                }
            } else {
                personSegmentTabLayout.setVisibility(View.GONE);
                personLineChart.setData(null);
                personLineChart.invalidate();
                setAdapterData(queryType, 0, null);
            }
        }
    }

    /**
     * 按照类型添加图标Title
     *
     * @param queryType 1 班级 2 个人
     * @param list      数据
     */
    private void setScreenTitleData(Integer queryType, List<DiningListInfo> list) {
        // Tab 0 is the combined view and tab i+1 is the meal type of series i, so tab positions
        // are list indexes shifted by one. For example, series of types 1, 3 and 5 give the tabs
        // 全部, 早餐, 午餐, 晚餐.
        String[] tableData = new String[list.size() + 1];
        tableData[0] = "全部";
        for (int i = 0; i < list.size(); i++) {
            DiningListInfo info = list.get(i);
            tableData[(i + 1)] = getScreenTitle(info.getType());
        }
        if (queryType == 1) {
            classSegmentTabLayout.setTabData(tableData);
            // The listener captures this list, so switching tabs redraws from the response that
            // last rebuilt the tabs.
            classSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    setScreenData(queryType, position, list);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        } else {
            personSegmentTabLayout.setTabData(tableData);
            personSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    setScreenData(queryType, position, list);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
        // Draws the combined tab 0 view right after the tabs are rebuilt.
        setScreenData(queryType, 0, list);
    }

    /**
     * 按照类型筛选
     *
     * @param queryType 1 班级 2 个人
     * @param screenType 筛选
     * @param list       数据
     */
    private void setScreenData(Integer queryType, int screenType, List<DiningListInfo> list) {

        // Builds one line series per meal type from either the class or the student daily list,
        // and collects the distinct day timestamps for the X labels. It then formats the page's
        // axes and legend, installs the chosen series and refreshes the summary rows.
        List<Long> labelTitle = new ArrayList<>();
        List<ILineDataSet> lineDataSets = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            DiningListInfo info = list.get(i);
            List<SunItemData> diningItem;
            if (queryType == 1) {
                diningItem = info.getClassDailyList();
            } else {
                diningItem = info.getStudentDailyList();
            }
            List<Entry> yVals = new ArrayList<>();
            if (diningItem != null && diningItem.size() > 0) {
                for (int j = 0; j < diningItem.size(); j++) {
                    SunItemData data = diningItem.get(j);
                    screenLabelTitle(labelTitle, data.getZeroTime());
                    // Each point's X is its index j within its own series, and the X labels are
                    // the sorted distinct timestamps, so index j is labelled with the j-th
                    // earliest day across all series. The total average is passed through
                    // Resources.setValue with 0f as the fallback value.
                    yVals.add(new Entry(j, Resources.setValue(data.getTotalAverage(), 0f)));
                }
            }
            LineDataSet lineDataSet;
            // Series are built the same way for every tab; only the fill differs. The combined tab
            // draws plain lines, while a single-type tab fills under its line.
            if (screenType == 0) {
                lineDataSet = new LineDataSet(yVals, getScreenTitle(info.getType()));
                setLineDataSet(lineDataSet, false, getLineDataColor(info.getType()), getLineDataDrawable(info.getType()));
            } else {
                lineDataSet = new LineDataSet(yVals, getScreenTitle(info.getType()));
                setLineDataSet(lineDataSet, true, getLineDataColor(info.getType()), getLineDataDrawable(info.getType()));
            }
            lineDataSets.add(lineDataSet);

        }
        // Sorting ascending puts the labels in time order whichever series reported each day
        // first.
        Collections.sort(labelTitle);

        XAxis xAxis;
        YAxis leftAxis;
        Legend l;
        String[] LabelArray = new String[labelTitle.size()];
        if (queryType == 1) {
            xAxis = classLineChart.getXAxis();
            leftAxis = classLineChart.getAxisLeft();
            l = classLineChart.getLegend();
            for (int i = 0; i < labelTitle.size(); i++) {
                Long timestamp = labelTitle.get(i);
                // Class labels come from Time.getWeekOfSecond, while personal labels below use the
                // day of month with the 号 suffix.
                LabelArray[i] = Time.getWeekOfSecond(timestamp);
            }
        } else {
            xAxis = personLineChart.getXAxis();
            leftAxis = personLineChart.getAxisLeft();
            l = personLineChart.getLegend();
            for (int i = 0; i < labelTitle.size(); i++) {
                Long timestamp = labelTitle.get(i);
                LabelArray[i] = Time.secondToStringData(timestamp, Time.DatePattern.DD) + "号";
            }
        }

        l.setEnabled(true);
        //图例样式为线条
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        //设置属性
        leftAxis.setGridLineWidth(1f);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // DecimalFormat with a percent suffix multiplies by 100 and rounds to a whole
                // number, so an axis value of 0.85 prints as 85% and 1 prints as 100%.
                return new DecimalFormat("#0%").format(value);
            }
        });
        xAxis.setValueFormatter(new IndexAxisValueFormatter(LabelArray));
        //X轴两端留白
        xAxis.setSpaceMin(0.3f);
        xAxis.setSpaceMax(0.3f);
        //设置X轴标签数量，最多7个
        xAxis.setLabelCount(labelTitle.size() > 7 ? 7 : labelTitle.size());
        LineData lineData = null;
        // Tab 0 packs every series into one LineData by count. Any other tab p shows only series
        // p-1, matching the tab order from setScreenTitleData.
        if (screenType == 0) {
            if (lineDataSets.size() == 1) {
                lineData = new LineData(lineDataSets.get(0));
            } else if (lineDataSets.size() == 2) {
                lineData = new LineData(lineDataSets.get(0), lineDataSets.get(1));
            } else if (lineDataSets.size() == 3) {
                lineData = new LineData(lineDataSets.get(0), lineDataSets.get(1), lineDataSets.get(2));
            } else if (lineDataSets.size() == 4) {
                lineData = new LineData(lineDataSets.get(0), lineDataSets.get(1), lineDataSets.get(2), lineDataSets.get(3));
            } else if (lineDataSets.size() == 5) {
                lineData = new LineData(lineDataSets.get(0), lineDataSets.get(1), lineDataSets.get(2), lineDataSets.get(3), lineDataSets.get(4));
            }
        } else {
            lineData = new LineData(lineDataSets.get(screenType - 1));
        }

        if (queryType == 1) {
            classLineChart.setData(lineData);
            classLineChart.invalidate();
            // Passes the tab position on so the summary rows match the series being shown.
            setAdapterData(queryType, screenType, classSumData);
        } else {
            personLineChart.setData(lineData);
            personLineChart.invalidate();
            setAdapterData(queryType, screenType, personSumData);
        }
    }

    /**
     * 设置线段样式
     */
    private void setLineDataSet(LineDataSet lineDataSet, boolean isFill, String color, int drawableId) {
        // Point labels use the same percent format as the axis, so a value of 0.5 is drawn as 50%
        // above its point.
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return new DecimalFormat("#0%").format(value);
            }
        });
        lineDataSet.setDrawCircles(true);
        // Each marker is a white ring of radius 4 around a hole of radius 2 in the series colour.
        lineDataSet.setCircleHoleColor(Color.parseColor(color));
        lineDataSet.setCircleColor(Color.parseColor("#FFFFFF"));
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setCircleHoleRadius(2f);
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextColor(Color.GRAY);
        lineDataSet.setValueTextSize(12f);
        //填充曲线下方的区域
        if (isFill) {
            // 设置一个已定义的Drawable，需要API>=18(Android4.3)
            lineDataSet.setDrawFilled(true);
            // On API 18 and up the fill uses the meal type's drawable; older versions fall back to
            // the app's subject colour. The fill alpha of 40 out of 255 that follows is set even
            // when the fill is off.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                lineDataSet.setFillDrawable(ContextCompat.getDrawable(this, drawableId));
            } else { // 填充区域的颜色
                lineDataSet.setFillColor(ContextCompat.getColor(this, R.color.subjectColor));
            }
        }
        //填充透明度
        lineDataSet.setFillAlpha(40);
        //设置折线的颜色
        lineDataSet.setColor(Color.parseColor(color));
        //设置宽度
        lineDataSet.setLineWidth(1f);
        //设置为平滑曲线
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    }

    /**
     * 设置时间轴数据
     *
     * @param labelTitle
     * @param zeroTime
     */
    private void screenLabelTitle(List<Long> labelTitle, Long zeroTime) {
        // Adds zeroTime only when it is non-null and not already present, comparing long values
        // rather than Long identity, so labelTitle keeps one entry per distinct day. For example,
        // two series that both report days t1 and t2 leave [t1, t2].
        if (zeroTime != null) {
            if (labelTitle.size() > 0) {
                //每次插入前都判断里面有没有相同的，有相同的就不添加
                boolean isAdd = true;
                for (int j = 0; j < labelTitle.size(); j++) {
                    Long labelTime = labelTitle.get(j);
                    if (labelTime.longValue() == zeroTime.longValue()) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    labelTitle.add(zeroTime);
                }
            } else {
                labelTitle.add(zeroTime);
            }
        }
    }

    /**
     * 适配器数据
     *
     * @param queryType  查询类型：1班级，2人
     * @param position  位置
     * @param sumData   数据
     */
    private void setAdapterData(Integer queryType, int position, SumData sumData) {
        // Rows are produced only for the dining type; any other type hands the adapter an empty
        // list.
        List<AnalysisData> analysisDataList = new ArrayList<>();
        if (dailyType.getDailyType().getType() == UpDataDailyBatchType.DINING.getType()) {
            DecimalFormat decimalFormat;
            if (sumData != null) {
                decimalFormat = new DecimalFormat("#0%");
                // Position 0 summarises the overall average, minimum and maximum. Position p reads
                // series p-1 and puts its meal name in each label, so type 3 gives 平均每天午餐比例. Each
                // value is formatted as a percentage, so 0.5 becomes 50%, and a null value shows
                // 0%.
                if (position == 0) {
                    if (sumData.getAverage() != null) {
                        analysisDataList.add(new AnalysisData("平均每天进餐比例", Resources.setValue(decimalFormat.format(sumData.getAverage().floatValue()), "0%").toString()));
                    } else {
                        analysisDataList.add(new AnalysisData("平均每天进餐比例", "0%"));
                    }

                    if (sumData.getMinimum() != null) {
                        analysisDataList.add(new AnalysisData("平均最小进餐比例", Resources.setValue(decimalFormat.format(sumData.getMinimum().floatValue()), "0%").toString()));
                    } else {
                        analysisDataList.add(new AnalysisData("平均最小进餐比例", "0%"));
                    }

                    if (sumData.getMaximum() != null) {
                        analysisDataList.add(new AnalysisData("平均最大进餐比例", Resources.setValue(decimalFormat.format(sumData.getMaximum().floatValue()), "0%").toString()));
                    } else {
                        analysisDataList.add(new AnalysisData("平均最大进餐比例", "0%"));
                    }
                } else {
                    DiningListInfo diningListInfo = sumData.getList().get(position - 1);
                    if (diningListInfo.getAverage() != null) {
                        analysisDataList.add(new AnalysisData("平均每天" + getScreenTitle(diningListInfo.getType()) + "比例", Resources.setValue(decimalFormat.format(diningListInfo.getAverage().floatValue()), "0%").toString()));
                    } else {
                        analysisDataList.add(new AnalysisData("平均每天" + getScreenTitle(diningListInfo.getType()) + "比例", "0%"));
                    }

                    if (diningListInfo.getMinimum() != null) {
                        analysisDataList.add(new AnalysisData("平均最小" + getScreenTitle(diningListInfo.getType()) + "比例", Resources.setValue(decimalFormat.format(diningListInfo.getMinimum().floatValue()), "0%").toString()));
                    } else {
                        analysisDataList.add(new AnalysisData("平均最小" + getScreenTitle(diningListInfo.getType()) + "比例", "0%"));
                    }

                    if (diningListInfo.getMaximum() != null) {
                        analysisDataList.add(new AnalysisData("平均最大" + getScreenTitle(diningListInfo.getType()) + "比例", Resources.setValue(decimalFormat.format(diningListInfo.getMaximum().floatValue()), "0%").toString()));
                    } else {
                        analysisDataList.add(new AnalysisData("平均最大" + getScreenTitle(diningListInfo.getType()) + "比例", "0%"));
                    }
                }
            } else {
                // With no data, three zero rows keep the list the same shape as a normal combined
                // view.
                analysisDataList.add(new AnalysisData("平均每天进餐比例", "0%"));
                analysisDataList.add(new AnalysisData("平均最小进餐比例", "0%"));
                analysisDataList.add(new AnalysisData("平均最大进餐比例", "0%"));
            }
        }

        // The rows go to the adapter of the page named by queryType: class for 1 and personal
        // otherwise.
        if (queryType == 1) {
            classAnalysisAdapter.setData(analysisDataList);
        } else {
            personAnalysisAdapter.setData(analysisDataList);
        }
    }

    @Override
    protected void listener() {
        /**
         * Title上的点击
         */
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    AnalysisType = 1;
                } else {
                    AnalysisType = 2;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    AnalysisType = 1;
                } else {
                    AnalysisType = 2;
                    // The child-picker guide replays on each switch to the personal page until it
                    // has been finished through its finish view.
                    if (isShow) {
                        setCurtainFlow();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void post() {
        // Does nothing unless isEnabled is on; getClassView sets it and a successful diningSum
        // clears it, which also means classCalendarView exists before it is read. The student list
        // is requested only while it has not been loaded.
        if (isEnabled) {
            if (studentBeanList == null) {
                getStudentList();
            }
            if (dailyType.getDailyType() == UpDataDailyBatchType.DINING) {
                diningSum(AnalysisType, classCalendarView.getChoiceType().getType(),
                        classCalendarView.getStartTime(), classCalendarView.getEndTime(), "");
            }
        }
    }


    /**
     * 获得孩子们的信息
     */
    private void getStudentList() {
        // Shows a loading dialog for the request and dismisses it on either outcome; on failure
        // the error goes to the base class handler.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("showMode", "2");
        StudentApi.getStudentList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    StudentList studentList = (StudentList) responseObj;
                    if (studentList.getList() != null && studentList.getList().size() != 0) {
                        // An empty or missing list leaves studentBeanList null, so the next
                        // enabled post() requests it again.
                        studentBeanList = studentList.getList();
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                DailyDiningAnalysis.super.onFailure(failure);
            }
        });
    }

    /**
     * Sends a dining summary request with the given query type, time type and range. zeroTime and
     * parkClassID are sent empty, and studentID is empty for class queries. The boxed arguments
     * are converted with toString, so none of them may be null.
     */
    private void diningSum(Integer queryType,Integer queryTimeType,Long startTime,Long endTime,String studentID){
        ShowDialog(null,JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams params = new RequestParams();
        params.put("queryType",queryType.toString());
        params.put("queryTimeType",queryTimeType.toString());
        params.put("zeroTime","");
        params.put("startTime",startTime.toString());
        params.put("endTime",endTime.toString());
        params.put("parkClassID","");
        params.put("studentID",studentID);
        params.put("isShowDetail","1");
        StatisticsApi.diningSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    // The response replaces the SumData of the requested page, and only that page
                    // is redrawn. isEnabled is cleared only after a non-null response.
                    if (queryType == 1){
                        classSumData = (SumData) responseObj;
                    }else{
                        personSumData = (SumData) responseObj;
                    }
                    setLineChartData(queryType);
                    isEnabled = false;
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                DailyDiningAnalysis.super.onFailure(failure);
            }
        });
    }


    /**
     * Series colour by meal type 1 to 5; any other type draws in black.
     */
    private String getLineDataColor(int type) {
        String color;
        switch (type) {
            case 1:
                color = "#cddc39";
                break;
            case 2:
                color = "#ffee58";
                break;
            case 3:
                color = "#FF9800";
                break;
            case 4:
                color = "#E64A19";
                break;
            case 5:
                color = "#795548";
                break;
            default:
                color = "#000000";
                break;
        }
        return color;
    }

    /**
     * Fill drawable per meal type, kept in step with getLineDataColor; other types use the generic
     * chart fill.
     */
    private int getLineDataDrawable(int type) {
        int drawableId;
        switch (type) {
            case 1:
                drawableId = R.drawable.chart_cddc39;
                break;
            case 2:
                drawableId = R.drawable.chart_ffee58;
                break;
            case 3:
                drawableId = R.drawable.chart_ff9800;
                break;
            case 4:
                drawableId = R.drawable.chart_e64a19;
                break;
            case 5:
                drawableId = R.drawable.chart_795548;
                break;
            default:
                drawableId = R.drawable.chart_fill;
                break;
        }
        return drawableId;
    }

    /**
     * Meal name for types 1 to 5, used in tab labels, series labels and summary rows; other types
     * give an empty name.
     */
    private String getScreenTitle(int type) {
        String title;
        switch (type) {
            case 1:
                title = "早餐";
                break;
            case 2:
                title = "早点";
                break;
            case 3:
                title = "午餐";
                break;
            case 4:
                title = "午点";
                break;
            case 5:
                title = "晚餐";
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

}
