/*
 * Shows a class's ability statistics for a chosen period as a radar chart, a stacked bar chart and
 * a list. post() builds a period filter bar. Each filter item writes its label into tv_show and
 * sends classSum and classDetailSum with the same PostData, built from either a queryTimeType or a
 * start/end pair in seconds. A successful classSum stores its list in the shared radar field: the
 * radar chart plots one point per entry, and the bar chart shows the entry chosen by the current
 * tab, re-rendering from the same list when the tab changes. classDetailSum fills the
 * RecyclerView's adapter, and pull-to-refresh runs post() again.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AnalysisApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.AnalysisClassDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.LevelList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.RadarData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.ThreeList;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.AnalysisAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.firstNavigationData;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.RadarClassMarkerView;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.RadarMarkerView;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseCustom;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.widget.Decoration.DividerItemDecoration;
import com.ixrizo.FiveTo.widget.charting.animation.Easing;
import com.ixrizo.FiveTo.widget.charting.charts.BarChart;
import com.ixrizo.FiveTo.widget.charting.charts.RadarChart;
import com.ixrizo.FiveTo.widget.charting.components.AxisBase;
import com.ixrizo.FiveTo.widget.charting.components.Legend;
import com.ixrizo.FiveTo.widget.charting.components.XAxis;
import com.ixrizo.FiveTo.widget.charting.components.YAxis;
import com.ixrizo.FiveTo.widget.charting.data.BarData;
import com.ixrizo.FiveTo.widget.charting.data.BarDataSet;
import com.ixrizo.FiveTo.widget.charting.data.BarEntry;
import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.data.RadarDataSet;
import com.ixrizo.FiveTo.widget.charting.data.RadarEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.IAxisValueFormatter;
import com.ixrizo.FiveTo.widget.charting.formatter.IValueFormatter;
import com.ixrizo.FiveTo.widget.charting.formatter.MyValueFormatter;
import com.ixrizo.FiveTo.widget.charting.highlight.Highlight;
import com.ixrizo.FiveTo.widget.charting.listener.OnChartValueSelectedListener;
import com.ixrizo.FiveTo.widget.charting.utils.CustomXAxisRenderer;
import com.ixrizo.FiveTo.widget.charting.utils.ViewPortHandler;
import com.ixrizo.SmartRefresh.SmartRefreshLayout;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.SmartRefresh.listener.OnLoadMoreListener;
import com.ixrizo.SmartRefresh.listener.OnRefreshListener;
import com.ixrizo.consecutivescroller.ConsecutiveScrollerLayout;
import com.ixrizo.james.calendarpicker.CalendarPicker;
import com.ixrizo.james.calendarpicker.OnRangeDatePickListener;
import com.ixrizo.james.calendarpicker.core.DateUtils;
import com.ixrizo.skcustom.AnalysisWeight.AnalysisWeight;
import com.ixrizo.skcustom.AnalysisWeight.AnalysisWeightData;
import com.ixrizo.skcustom.AnalysisWeight.AnalysisWeightDataItem;
import com.ixrizo.skcustom.AnalysisWeight.OnItemClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fills the base class's top and content layouts from the two resource ids below. initView must
 * run before initWidget and listener, because both use the views it looks up.
 */
public class AnalysisActivity extends JBaseCustom {

    /**
     * Both request callbacks call finishRefresh on success and on failure, so the refresh
     * indicator stops as soon as either request returns.
     */
    private SmartRefreshLayout smartRefreshLayout;

    //时间权重
    private AnalysisWeight mAnalysisWeight;
    /**
     * Holds the label of the active period: a fixed word for the preset items, or two dates joined
     * by " - " for ranges.
     */
    private TextView tv_show;

    //雷达图
    private RadarChart radarChart;

    //柱状图
    private BarChart barChart;

    private ConsecutiveScrollerLayout consecutiveScrollerLayout;


    /**
     * The selected tab index is used as an index into radar when building the bar chart, so tab i
     * must describe the same group as radar entry i.
     */
    private CommonTabLayout commonTabLayout;
    //列表
    private RecyclerView recyclerView;
    /**
     * Receives only the classDetailSum results; initAnalysisClassDetail replaces its data.
     */
    private AnalysisAdapter analysisAdapter;

    /**
     * Last successful classSum result, null until the first one arrives. setRadarData2 plots entry
     * i at radar axis i, and setChartData2 reads entry i when tab i is selected.
     */
    private List<RadarData> radar;

    @Override
    protected int getTopLayoutResId() {
        return R.layout.activity_analysis_top;
    }

    @Override
    protected int getBottomLayoutResId() {
        return -1;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_analysis;
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(),"统计") {

        };
    }

    /**
     * onRefresh calls post(), which rebuilds the filter bar and sends requests with an empty
     * PostData, so a pull refresh asks for all-time data whatever tv_show currently shows.
     * listener() copies this object's enable flags into the layout and forwards both callbacks to
     * it.
     */
    private SmartRefreshListener initRefresh(){
        return new SmartRefreshListener(true,false) {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                AnalysisActivity.this.post();
            }
        };
    }


    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        mAnalysisWeight=findViewById(R.id.analysisWeight);
        tv_show=findViewById(R.id.tv_show);

        radarChart=findViewById(R.id.ClassAbilityStatistics);
        barChart=findViewById(R.id.classBarChart);
        commonTabLayout=findViewById(R.id.mCommonTabLayout);
        recyclerView=findViewById(R.id.rv_list);

        // The scroll listener adjusts the sticky offset so the pinned part scrolls smoothly with
        // the content.
        consecutiveScrollerLayout=findViewById(R.id.i_avatar);
        consecutiveScrollerLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View scrollView, int scrollY, int oldScrollY, int scrollState) {
                // titleBar comes from the base class. Example: with scrollY 100 below the title
                // bar height the offset is -50, so the sticky view moves at half the scroll speed
                // until the title bar has scrolled away.
                if (scrollY > titleBar.getHeight()) {
                    //如果滑动超过标题栏高度,吸附到顶部
                    consecutiveScrollerLayout.setStickyOffset(0);
                } else {
                    ///如果滑动小于顶部布局高度,内容都未滑动出来,则吸顶的时候和普通状态下显示一致
                    consecutiveScrollerLayout.setStickyOffset(-scrollY / 2);
                }
            }
        });
    }

    @Override
    protected void initWidget() {
        // The override gives list items full width and wrap-content height whenever they lack
        // layout params of their own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL,50,50));
        analysisAdapter=new AnalysisAdapter(this);
        recyclerView.setAdapter(analysisAdapter);

        // These only configure the charts; setRadarData2 and setChartData2 supply data once
        // classSum succeeds.
        initRadarChart();
        initBarChart();
    }

    /**
     * 初始化雷达图
     */
    private void initRadarChart() {
        radarChart.setBackgroundColor(Color.WHITE);
        radarChart.setHighlightPerTapEnabled(true);
        radarChart.setWebLineWidth(0.5f);
        radarChart.setWebLineWidthInner(0.375f);
        radarChart.setWebColor(getResources().getColor(R.color.black_555));
        radarChart.setMinOffset(0.f);
        // No data text is shown centered until setData is called with a non-empty radar list.
        radarChart.setExtraTopOffset(20.f);//整个图表靠上靠下偏移量
        radarChart.setExtraBottomOffset(15.f);
        radarChart.setNoDataText("暂无数据");
        radarChart.setNoDataTextAlignment(Paint.Align.CENTER);

        Legend l = radarChart.getLegend();
        l.setEnabled(false);


        //图表描述设置为 false
        radarChart.getDescription().setEnabled(false);

        //X轴标签多次行情况处理方式
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);

        xAxis.setTextColor(Color.parseColor("#9D4424"));
        // The leading newline pushes each label down one line below its axis point. The order must
        // match the bar chart tabs in initBarChart.
        final String[] abilityLabels = new String[]{"\n健康", "\n语言", "\n社会", "\n科学", "\n艺术"};
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps axis indices 0 to 4 to the five labels. Any other value, such as a
                // fractional 2.5, gives an empty label.
                if (value == 0) {
                    return abilityLabels[0];
                } else if (value == 1) {
                    return abilityLabels[1];
                }else if (value == 2) {
                    return abilityLabels[2];
                }else if (value == 3) {
                    return abilityLabels[3];
                } else if (value == 4) {
                    return abilityLabels[4];
                } else {
                    return "";
                }
            }
        });

        YAxis yAxis = radarChart.getYAxis();
        // With the minimum fixed at 0, a zero count is drawn at the web's center instead of at an
        // auto-scaled floor.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
        yAxis.setTypeface(Typeface.createFromAsset(getJBaseContent().getAssets(), "OpenSans-Light.ttf"));
        yAxis.setTextSize(9f);
        yAxis.setTextColor(Color.GRAY);
        yAxis.setGridColor(getResources().getColor(R.color.subjectColor));
        // false lets the chart place the 6 labels at rounded steps instead of forcing exact even
        // spacing.
        yAxis.setLabelCount(6, false);

        radarChart.setWebColorInner(getResources().getColor(R.color.black_555));
        // Highlight per tap is enabled above, so tapping a point shows this marker.
        RadarMarkerView mv = new RadarMarkerView(getJBaseContent(), R.layout.radar_markerview);
        mv.setChartView(radarChart); // For bounds control
        radarChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * 柱状图初始化
     */
    private void initBarChart() {
        // Same order as the radar labels, so tab i and radar axis i describe the same ability
        // group.
        String[] mTitles = new String[]{"健康", "语言", "社会", "科学", "艺术"};

        ArrayList<CustomTabEntity> ft = new ArrayList<>();
        for (String title : mTitles) {
            ft.add(new firstNavigationData(title));
        }

        commonTabLayout.setTabData(ft);
        // classSum's success handler reads getCurrentTab, so the first bar chart render shows tab
        // 0.
        commonTabLayout.setCurrentTab(0);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Hides any marker before the chart is rebuilt, so a marker made from the previous
                // tab's list is not drawn over the new bars. onValueSelected turns markers back
                // on.
                barChart.setDrawMarkers(false);
                setChartData2(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        Legend legend = barChart.getLegend();
        legend.setEnabled(true);
        legend.setWordWrapEnabled(false);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);


        barChart.getDescription().setEnabled(false);

        barChart.setFitBars(true);

        barChart.setHighlightFullBarEnabled(true);
        // Replaces the default X label renderer. It is built from the chart's own view port, X
        // axis and left transformer, so it shares the chart's coordinate mapping.
        barChart.setXAxisRenderer(new CustomXAxisRenderer(barChart.getViewPortHandler(), barChart.getXAxis(), barChart.getTransformer(YAxis.AxisDependency.LEFT)));
        barChart.setExtraOffsets(10, 10, 10, 40);
        barChart.setDrawValueAboveBar(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Starting the axis left of 0 leaves room for the left half of the bar centered at x = 0.
        xAxis.setAxisMinimum(-0.7f);
        xAxis.setDrawLabels(true);
        xAxis.setCenterAxisLabels(false);


        YAxis leftAxis = barChart.getAxisLeft();
        // Shows left axis values as whole counts, e.g. 3.7 becomes "3次".
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "次";
            }
        });
        // The maximum is set per render in setChartData2 from the tallest stack.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        barChart.getAxisRight().setEnabled(false);

        // Together these settings allow horizontal dragging with deceleration only; every zoom and
        // vertical drag is turned off.
        barChart.setDragEnabled(true);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setDragXEnabled(true);
        barChart.setDragYEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationFrictionCoef(0.9f);

        barChart.setKeepPositionOnRotation(true);
        barChart.setHighlightPerDragEnabled(false);//关闭拖动高亮显示
    }


    @Override
    protected void listener() {
        // The flags are taken from the object built by initRefresh, and both layout callbacks only
        // forward to it, so changing its behavior there is enough.
        SmartRefreshListener smartRefreshListener = initRefresh();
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


    @Override
    protected void post() {
        // The first item "全部" sends an empty PostData. The other five items follow in this order,
        // and each handler receives its tapped position and passes it to setChange.
        mAnalysisWeight.setData(new AnalysisWeightData.Builder("全部", new OnItemClick() {
            @Override
            public void OnClick(int position) {
                mAnalysisWeight.setChange(position, true);
                tv_show.setText("全时间");
                classSum(new PostData.Builder().build());
                classDetailSum(new PostData.Builder().build());
            }
        })
                .setItem(new AnalysisWeightDataItem("按时间段", new OnItemClick() {
                    @Override
                    public void OnClick(int position) {
                        // The range item does not call setChange here; the picker's callback does,
                        // only once a range is picked.
                        DataTimeDialog(position);
                    }
                }))
                .setItem(new AnalysisWeightDataItem("本周", new OnItemClick() {
                    @Override
                    public void OnClick(int position) {
                        mAnalysisWeight.setChange(position, true);
                        tv_show.setText("本周");
                        // 本周 and 本月 send only a queryTimeType, "2" and "3", with no times. The
                        // same PostData content goes to both requests.
                        classSum(new PostData.Builder().setQueryTimeType("2").build());
                        classDetailSum(new PostData.Builder().setQueryTimeType("2").build());
                    }
                }))
                .setItem(new AnalysisWeightDataItem("本月", new OnItemClick() {
                    @Override
                    public void OnClick(int position) {
                        mAnalysisWeight.setChange(position, true);
                        tv_show.setText("本月");
                        classSum(new PostData.Builder().setQueryTimeType("3").build());
                        classDetailSum(new PostData.Builder().setQueryTimeType("3").build());
                    }
                }))
                .setItem(new AnalysisWeightDataItem("近一周", new OnItemClick() {
                    @Override
                    public void OnClick(int position) {
                        mAnalysisWeight.setChange(position, true);
                        // Start is the value Time.getNearWeek returns for one week before now, and
                        // end is now. Both are sent in whole seconds by integer division, e.g.
                        // 12,345,678 ms becomes "12345".
                        long milliseconds = Time.getTimeInMillis();
                        long weekTime = Time.getNearWeek(Time.TimePattern.SUBTRACT, 1, milliseconds);
                        long todayTime = milliseconds;
                        String a = Time.long2String(weekTime, Time.DatePattern.YYYY_MM_DD.getValue("/")) + " - " + Time.long2String(todayTime, Time.DatePattern.YYYY_MM_DD.getValue("/"));
                        tv_show.setText(a);
                        classSum(new PostData.Builder().setTime(String.valueOf(weekTime/1000), String.valueOf(todayTime/1000)).build());
                        classDetailSum(new PostData.Builder().setTime(String.valueOf(weekTime/1000), String.valueOf(todayTime/1000)).build());
                    }
                }))
                .setItem(new AnalysisWeightDataItem("近一月", new OnItemClick() {
                    @Override
                    public void OnClick(int position) {
                        mAnalysisWeight.setChange(position, true);
                        long milliseconds = Time.getTimeInMillis();
                        // Same as the week item, but the start comes from Time.getNearMonth.
                        long mouthTime = Time.getNearMonth(Time.TimePattern.SUBTRACT,1,milliseconds);
                        long todayTime = milliseconds;
                        String a = Time.long2String(mouthTime, Time.DatePattern.YYYY_MM_DD.getValue("/")) + " - " + Time.long2String(todayTime, Time.DatePattern.YYYY_MM_DD.getValue("/"));
                        tv_show.setText(a);
                        classSum(new PostData.Builder().setTime(String.valueOf(mouthTime/1000), String.valueOf(todayTime/1000)).build());
                        classDetailSum(new PostData.Builder().setTime(String.valueOf(mouthTime/1000), String.valueOf(todayTime/1000)).build());
                    }
                }))
                .build());
        // Initial and refresh load with an empty PostData, so both requests get no time filter.
        // tv_show is left as it is.
        classSum(new PostData.Builder().build());
        classDetailSum(new PostData.Builder().build());
    }

    /**
     * The picker allows dates from the last day of the month twelve months back to the last day of
     * the month twelve months ahead.
     */
    private void DataTimeDialog(int position) {
        CalendarPicker picker = new CalendarPicker(getJBaseActivity());
        Date today = new Date(System.currentTimeMillis());
        Calendar instance = DateUtils.calendar(today);
        instance.add(Calendar.MONTH, -12);
        // The day is set after the month shift, so the bound lands on that month's real last day
        // (28 to 31).
        instance.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(instance.getTime()));
        Date startDate = instance.getTime();
        Calendar instance2 = DateUtils.calendar(today);
        instance2.setTime(today);
        instance2.add(Calendar.MONTH, 12);
        instance2.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(instance2.getTime()));
        Date endDate = instance2.getTime();

        picker.setTitle("请选择时间");
        picker.setRangeDate(startDate, endDate);
        // Both fields are 0 only while nothing has been stored in them. The default selection is
        // then today minus and plus three days, i.e. 259,200,000 ms each way. The 3L keeps the
        // product in long arithmetic.
        if (startTimeInMillis == 0 && endTimeInMillis == 0) {
            startTimeInMillis = today.getTime() - 1000 * 60 * 60 * 24 * 3L;
            endTimeInMillis = today.getTime() + 1000 * 60 * 60 * 24 * 3L;
        }
        picker.setSelectedDate(startTimeInMillis, endTimeInMillis);

        picker.setOnRangeDatePickListener(new OnRangeDatePickListener() {
            @Override
            public void onRangeDatePicked(Date startDate, Date endDate) {
                // The filter item is marked only on a confirmed pick, and the picked dates are
                // sent in whole seconds.
                mAnalysisWeight.setChange(position, true);
                String a = Time.date2String(startDate, Time.DatePattern.YYYY_MM_DD.getValue("/"))
                        + " - " + Time.date2String(endDate, Time.DatePattern.YYYY_MM_DD.getValue("/"));
                tv_show.setText(a);
                PostData postData = new PostData.Builder()
                        .setTime(String.valueOf(startDate.getTime()/1000), String.valueOf(endDate.getTime()/1000))
                        .build();
                classSum(postData);
                classDetailSum(postData);
            }
        });
        picker.show();
    }

    /**
     * Fields default to 0, which DataTimeDialog reads as no earlier selection for the start and
     * end pair.
     */
    long singleTimeInMillis, endTimeInMillis, startTimeInMillis;

    /**
     * Needs a non-empty radar; otherwise the chart keeps whatever it showed before.
     */
    private void setRadarData2() {
        if (radar != null && radar.size() > 0) {
            List<RadarEntry> entries1 = new ArrayList<>();
            float multi = 10;
            for (int i = 0; i < radar.size(); i++) {
                // intValue() drops any fraction of getClassOneSum before plotting, and entries
                // take list order, so list position sets the axis.
                entries1.add(new RadarEntry(radar.get(i).getClassOneSum().intValue()));
                if (radar.get(i).getClassOneSum().intValue() > multi) {
                    multi = (float) radar.get(i).getClassOneSum().intValue();
                }
            }

            RadarDataSet set1 = new RadarDataSet(entries1, "");
            set1.setColor(getResources().getColor(R.color.chart));
            set1.setFillColor(getResources().getColor(R.color.subjectColor));
            set1.setDrawFilled(true);
            set1.setFillAlpha(65);//透明度
            set1.setLineWidth(0.5f);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setDrawHighlightIndicators(false);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Point labels show the floored whole value.
                    return String.valueOf((int) Math.floor(value));
                }
            });

            // Fully qualified because the DTO type RadarData, imported above, has the same simple
            // name as the chart data class.
            com.ixrizo.FiveTo.widget.charting.data.RadarData data = new com.ixrizo.FiveTo.widget.charting.data.RadarData(set1);
            data.setValueTextSize(10f);
            data.setDrawValues(true);
            data.setValueTextColor(Color.parseColor("#9D4424"));

            radarChart.setData(data);
            radarChart.invalidate();

            // Animates both axes over 1000 ms each whenever new data is set.
            radarChart.animateXY(1000, 1000, Easing.EaseInOutQuad);
        }
    }

    /**
     * Builds one stacked bar per sub-item of radar[position], with one segment per ability level
     * kept for the login's park stage. It also installs a selection listener that builds markers
     * from the filtered list.
     */
    private void setChartData2(int position) {
        if (radar != null && radar.size() > 0) {
            XAxis xAxis = barChart.getXAxis();
            // The label count equals the number of sub-items, and the formatter returns a
            // sub-item's name only at integer x values that match a bar index.
            xAxis.setLabelCount(radar.get(position).getThreeList().size(), false);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    for (int i = 0; i < radar.get(position).getThreeList().size(); i++) {
                        if (value == i) {
                            return radar.get(position).getThreeList().get(i).getClassThreeName();
                        }
                    }
                    return "";
                }
            });

            YAxis leftAxis = barChart.getAxisLeft();

            // This is the DTO from radar, not the chart data class used in setRadarData2.
            RadarData data = radar.get(position);
            List<ThreeList> newThreeList = new ArrayList<>();
            for (int s = 0; s < data.getThreeList().size(); s++) {
                ThreeList newThree = new ThreeList();
                List<LevelList> list = data.getThreeList().get(s).getLevelList();
                List<LevelList> newLevelList = new ArrayList<>();
                for (int l = 0; l < list.size(); l++) {
                    LevelList newLevel = new LevelList();
                    String abilityLevel = list.get(l).getAbilityLevel();
                    Integer abilityLevelID = list.get(l).getAbilityLevelID();
                    Integer levelSum = list.get(l).getLevelSum();
                    // Stage null or 0 keeps no levels, so every bar gets an empty segment array.
                    // Stage 1 keeps G, F, E and D; stage 2 keeps D, C, B and A; stage 3 keeps C, B
                    // and A; any other stage also keeps none.
                    if (MainApplication.getLoginInfo().getParkStage() == null || MainApplication.getLoginInfo().getParkStage() == 0) {

                    } else if (MainApplication.getLoginInfo().getParkStage() == 1) {
                        if (abilityLevel.equals("G")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("F")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("E")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("D")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        }
                        // newLevel gets its fields only when one of the letters above matched, so
                        // the null check drops the other levels. Kept levels stay in server order.
                        if (newLevel.getAbilityLevel() != null) newLevelList.add(newLevel);
                    } else if (MainApplication.getLoginInfo().getParkStage() == 2) {
                        if (abilityLevel.equals("D")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("C")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("B")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("A")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        }
                        if (newLevel.getAbilityLevel() != null) newLevelList.add(newLevel);
                    } else if (MainApplication.getLoginInfo().getParkStage() == 3) {
                        if (abilityLevel.equals("C")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("B")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("A")) {
                            newLevel.setAbilityLevelID(abilityLevelID);
                            newLevel.setAbilityLevel(abilityLevel);
                            newLevel.setLevelSum(levelSum);
                        }
                        if (newLevel.getAbilityLevel() != null) newLevelList.add(newLevel);
                    }
                }
                // A new ThreeList is built even when no level survives, so bar positions still
                // match the X labels.
                newThree.setClassThreeName(data.getThreeList().get(s).getClassThreeName());
                newThree.setLevelList(newLevelList);
                newThreeList.add(newThree);
            }


            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            // Replaced on every render, so each marker reads this render's newThreeList.
            barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    barChart.setDrawMarkers(true);
                    RadarClassMarkerView mv = new RadarClassMarkerView(AnalysisActivity.this, R.layout.radar_markerview, newThreeList);
                    mv.setChartView(barChart); // For bounds control
                    barChart.setMarker(mv); // Set the marker to the chart
                }

                @Override
                public void onNothingSelected() {
                    barChart.setDrawMarkers(false);
                    System.out.println("没被选");
                }
            });
            // Floor of 10 for the axis top. Example: stack sums 4, 9 and 6 keep 10, so the maximum
            // becomes 11. A sum of 30 gives 33, leaving 10% headroom.
            float totalNum = 10;

            for (int i = 0; i < newThreeList.size(); i++) {
                float stackTotal = 0.0f;
                //每个字段的总和
                float[] vals = new float[newThreeList.get(i).getLevelList().size()];
                for (int j = 0; j < newThreeList.get(i).getLevelList().size(); j++) {
                    stackTotal += newThreeList.get(i).getLevelList().get(j).getLevelSum();
                    vals[j] = newThreeList.get(i).getLevelList().get(j).getLevelSum();
                }
                if (stackTotal > totalNum) {
                    totalNum = stackTotal;
                }

                // One stacked entry per sub-item at x = i, the index the X formatter names.
                yVals1.add(new BarEntry(i, vals));
            }
            leftAxis.setAxisMaximum((float) (totalNum + (totalNum * 0.1)));

            BarDataSet set1;

            set1 = new BarDataSet(yVals1, "");
            set1.setDrawIcons(false);
            // Colors and stack labels are applied to segment j by position, so they match the
            // levels only when the server lists them in the letter order that getColors and
            // getTitles assume. When the stage is not 1 to 3, getColors returns null and the
            // defaults stay.
            int[] colors = getColors();
            if (colors != null) {
                set1.setColors(colors);
                set1.setStackLabels(getTitles());
            }
            // Alpha 0 means a tap does not tint the bar; selection shows only the marker.
            set1.setHighLightAlpha(0);
            BarData barData = new BarData(set1);
            barData.setValueFormatter(new MyValueFormatter());
            barData.setValueTextColor(Color.WHITE);

            barChart.setData(barData);
            // notifyDataSetChanged follows setData so the chart recomputes its bounds from the new
            // entries.
            barChart.invalidate();
            barChart.notifyDataSetChanged();
        }
    }

    /**
     * Picks palette entries by stage: stage 1 uses indices 6 down to 3, stage 2 uses 3 down to 0,
     * stage 3 uses 2 down to 0. The counts 4, 4 and 3 match how many levels setChartData2 keeps
     * for each stage.
     */
    private int[] getColors() {
        String[] hexColorStrings = new String[]{"#B27D4A", "#805F53", "#B29C7D", "#E29826", "#e78168", "#D55817", "#A6310F"};
        int[] colors = null;
        if (MainApplication.getLoginInfo().getParkStage() == null) return colors;
        if (MainApplication.getLoginInfo().getParkStage() == 1) {
            colors = new int[]{
                    ColorTemplate.rgb(hexColorStrings[6]),
                    ColorTemplate.rgb(hexColorStrings[5]),
                    ColorTemplate.rgb(hexColorStrings[4]),
                    ColorTemplate.rgb(hexColorStrings[3])
            };
        } else if (MainApplication.getLoginInfo().getParkStage() == 2) {
            colors = new int[]{
                    ColorTemplate.rgb(hexColorStrings[3]),
                    ColorTemplate.rgb(hexColorStrings[2]),
                    ColorTemplate.rgb(hexColorStrings[1]),
                    ColorTemplate.rgb(hexColorStrings[0])
            };
        } else if (MainApplication.getLoginInfo().getParkStage() == 3) {
            colors = new int[]{
                    ColorTemplate.rgb(hexColorStrings[2]),
                    ColorTemplate.rgb(hexColorStrings[1]),
                    ColorTemplate.rgb(hexColorStrings[0])
            };
        }
        return colors;
    }


    /**
     * Uses the same index pattern as getColors, so segment j's title and color agree. For example,
     * stage 1 gives 水平G to 水平D, the letters kept for that stage.
     */
    private String[] getTitles() {
        String[] levelTitles = new String[]{"水平A", "水平B", "水平C", "水平D", "水平E", "水平F", "水平G"};
        String[] titles = null;
        if (MainApplication.getLoginInfo().getParkStage() == 1) {
            titles = new String[]{
                    levelTitles[6],
                    levelTitles[5],
                    levelTitles[4],
                    levelTitles[3]
            };
        } else if (MainApplication.getLoginInfo().getParkStage() == 2) {
            titles = new String[]{
                    levelTitles[3],
                    levelTitles[2],
                    levelTitles[1],
                    levelTitles[0]
            };
        } else if (MainApplication.getLoginInfo().getParkStage() == 3) {
            titles = new String[]{
                    levelTitles[2],
                    levelTitles[1],
                    levelTitles[0]
            };
        }
        return titles;
    }

    /**
     * 能力分析
     */
    private void classSum(PostData postData) {
        // All three keys are put from PostData; which of them carry a value depends on the builder
        // calls used by the filter item.
        RequestParams params = new RequestParams();
        params.put("startTime", postData.getStartTime());
        params.put("endTime", postData.getEndTime());
        params.put("queryTimeType", postData.getQueryTimeType());
        if (MainApplication.getLoginInfo() != null) {
            params.put("parkClassID", Resources.setValue(MainApplication.getLoginInfo().getParkClassID(), "").toString());
        }
        AnalysisApi.classSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Stops the refresh indicator before checking the result, so it ends even when the
                // list is empty.
                smartRefreshLayout.finishRefresh();
                if (responseObj != null) {
                    // The callback hands back an Object, which is cast to the list type without a
                    // check. An empty or null list leaves radar unchanged or sets it to an empty
                    // list without redrawing the charts.
                    radar = (List<RadarData>) responseObj;
                    if (radar != null && radar.size() > 0) {
                        setRadarData2();
                        // Redraws the bar chart for the tab already selected, so the new period's
                        // data matches what the user is looking at.
                        setChartData2(commonTabLayout.getCurrentTab());
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                smartRefreshLayout.finishRefresh();
                // Error display is left to the base class's onFailure.
                AnalysisActivity.super.onFailure(failuer);
            }
        });
    }

    /**
     * 班级视角统计数据
     */
    private void classDetailSum(PostData postData) {
        RequestParams params = new RequestParams();
        params.put("startTime", postData.getStartTime());
        params.put("endTime", postData.getEndTime());
        params.put("queryTimeType", postData.getQueryTimeType());
        // parkClassID is read from the login info here without the null check that classSum uses.
        params.put("parkClassID", Resources.setValue(MainApplication.getLoginInfo().getParkClassID(),"").toString());
        AnalysisApi.classDetailSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                smartRefreshLayout.finishRefresh();
                // Unchecked cast of the callback object; initAnalysisClassDetail handles null and
                // empty lists.
                List<AnalysisClassDetailBean> list = (List<AnalysisClassDetailBean>) responseObj;
                initAnalysisClassDetail(list);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                smartRefreshLayout.finishRefresh();
                AnalysisActivity.super.onFailure(failuer);
            }
        });
    }

    /**
     * A null or empty result leaves the adapter's previous rows on screen.
     */
    private void initAnalysisClassDetail(List<AnalysisClassDetailBean> beans) {
        if(beans!=null && beans.size()>0){
            analysisAdapter.setData(beans);
            analysisAdapter.notifyDataSetChanged();
        }
    }
}
