/*
 * Shows a class's attendance for one day as a pie chart and as a five-column grid of student
 * groups. The day arrives as a "yyyy-MM-dd" string in the launching intent's "timeData" extra.
 * onCreate first binds the views, then sets up the top bar, an empty placeholder chart and the
 * pull-to-refresh list, and the list setup sends the first request. A successful response, a list
 * of CountData keyed by absence type, goes two ways: setCharts reduces each type to a head count
 * for the chart, and setData regroups the students for the adapter. Pull-to-refresh repeats the
 * same request.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.Daily;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.manager.StateGridLayoutManager;
import com.ixrizo.FiveTo.Adapter.DailyAdapter.CountAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.SumData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.CountData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.StudentInfo;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.FiveTo.widget.charting.charts.PieChart;
import com.ixrizo.FiveTo.widget.charting.components.Legend;
import com.ixrizo.FiveTo.widget.charting.data.PieData;
import com.ixrizo.FiveTo.widget.charting.data.PieDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are only valid after init and initView have run, and countAdapter must exist
 * before any response reaches setData.
 */
public class DailyStatistics extends AppCompatActivity {
    private QMUITopBar qmuiTopBar;
    private XRecyclerView xRecyclerView;
    private PieChart pieChart;
    private CountAdapter countAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily__statistics);
        QMUIStatusBarHelper.translucent(this);//设置状态栏为透明
        QMUIStatusBarHelper.setStatusBarLightMode(this);//设置状态栏为亮色模式

        // init must run before start, because every step of start dereferences the views it binds.
        init();//初始化
        start();//开始操作
    }

    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        pieChart = findViewById(R.id.mPieChart);
    }

    // 开始操作
    private void start() {
        TopBar();
        // The chart is configured and drawn in its empty state before the list setup starts the
        // network request, so the placeholder shows while data loads.
        initChart();
        initView();
    }

    //设置topbar
    private void TopBar() {
        qmuiTopBar.setTitle("出勤统计");
        // The back button only finishes this activity; it does not return a result.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * With slice labels turned off, the legend in the top-right corner is the only place the
     * category names and head counts appear. The slices themselves show percentages.
     */
    private void initChart() {
        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); // 垂直位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT); // 水平位置
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);  // 排列方式
        legend.setForm(Legend.LegendForm.CIRCLE);  // 图例形状
        legend.setFormToTextSpace(10f); // 图例形状与文字的距离
        legend.setFormSize(12f); // 图例形状大小
        legend.setTextSize(12f); // 字体大小
        legend.setYEntrySpace(15f); // 每条间距
        // Drawing the legend inside the chart area relies on the extra left and right offsets set
        // in setChartsData to leave room for it.
        legend.setDrawInside(true);
        legend.setEnabled(true); // 是否显示图例
        pieChart.getDescription().setEnabled(false);  // 图表描述
        pieChart.setDrawEntryLabels(false);  // 在扇形上是否显示文字，我们看到的上面的文字都不显示了
        // Each slice shows its share of the total, not the raw count. For example, counts 18, 1,
        // 1, 0 and 0 are drawn as 90%, 5%, 5%, 0% and 0%.
        pieChart.setUsePercentValues(true); // 显示成百分比
        pieChart.setDrawHoleEnabled(true); // 绘制孔洞
        pieChart.setHoleColor(Color.WHITE);  // 孔洞背景颜色
        pieChart.setTransparentCircleRadius(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // Null selects the placeholder branch of setChartsData, so the chart reads "暂无数据" until a
        // non-empty response replaces it.
        setChartsData(null);
    }

    //初始化View
    private void initView() {
        xRecyclerView = findViewById(R.id.mXRecyclerView);

        // Data is not paged, so load-more stays disabled and onLoadMore is left empty. Only a pull
        // calls onRefreshData.
        xRecyclerView.setRefreshProgressStyle(23);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshing(true);
        View view = getLayoutInflater().inflate(R.layout.view_bottom, (ViewGroup) xRecyclerView.getParent(), false);
        xRecyclerView.addFooterView(view);

        //是否加载更多
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        StateGridLayoutManager gridLayoutManager = new StateGridLayoutManager(this, 5);
        xRecyclerView.setLayoutManager(gridLayoutManager);

        countAdapter = new CountAdapter(this);
        xRecyclerView.setAdapter(countAdapter);

        // The first request is sent only after the adapter is attached, so a fast response always
        // finds countAdapter set.
        firstLoad();
    }

    /**
     * Builds one slice, one legend label and one colour per SumData, chosen by logType 1 to 5.
     * Null gives an empty chart whose hole radius is 100 instead of 68, and that center text
     * stands in for data.
     */
    private void setChartsData(List<SumData> sumData) {
        ArrayList<PieEntry> pies = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        //出勤人数
        int attendanceSum = 0;

        // The placeholder data set has no entries and no colours. It keeps the same value styling
        // so the chart stays configured when real data arrives.
        if (sumData == null) {
            pieChart.setHoleRadius(100f);
            PieDataSet dataSet = new PieDataSet(null, null);
            dataSet.setValueTextSize(14f);
            dataSet.setSliceSpace(1f);
            dataSet.setDrawValues(true);
            dataSet.setUseValueColorForLine(true);
            dataSet.setValueLinePart1OffsetPercentage(100f);        //饼状图相对于文字的长度
            dataSet.setValueLinePart1Length(0.2f);      //湾内的长度
            dataSet.setValueLinePart2Length(0.4f);      //弯外的长度

            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            pieChart.setExtraRightOffset(50f);
            pieChart.setCenterText("暂无数据");
            pieChart.setData(data);
            pieChart.setExtraOffsets(0F, 10F, 0F, 10F);
            pieChart.setCenterTextColor(Color.parseColor("#000000"));
            pieChart.setCenterTextSize(24f);
            pieChart.invalidate();
        } else {
            pieChart.setHoleRadius(68f);
            // Each case appends an entry and its colour together, so entries and colours stay
            // index-aligned for setColors. A logType outside 1 to 5 appends neither and is
            // ignored.
            for (int i = 0; i < sumData.size(); i++) {
                switch (sumData.get(i).getLogType()) {
                    case 1:
                        // A null count still produces a zero-sized slice and a label with 0, so
                        // the legend always lists every type that setCharts supplied.
                        if (sumData.get(i).getLogSum() != null) {
                            pies.add(new PieEntry((float) sumData.get(i).getLogSum(), "出勤" + "\t\t" + sumData.get(i).getLogSum().toString() + "人"));
                            // Only the type-1 count is remembered. It becomes the number under the
                            // center title, e.g. 18 present students gives "本月出勤率\n18".
                            attendanceSum = sumData.get(i).getLogSum();
                        } else {
                            pies.add(new PieEntry(0f, "出勤" + "\t\t" + 0));
                            attendanceSum = 0;
                        }
                        colors.add(Color.parseColor("#07C160"));
                        break;
                    case 2:
                        if (sumData.get(i).getLogSum() != null) {
                            pies.add(new PieEntry((float) sumData.get(i).getLogSum(), "病假" + "\t\t" + sumData.get(i).getLogSum().toString() + "人"));
                        } else {
                            pies.add(new PieEntry(0f, "病假" + "\t\t" + 0));
                        }
                        colors.add(Color.parseColor("#E6A23C"));

                        break;
                    case 3:
                        if (sumData.get(i).getLogSum() != null) {
                            pies.add(new PieEntry((float) sumData.get(i).getLogSum(), "事假" + "\t\t" + sumData.get(i).getLogSum().toString() + "人"));
                        } else {
                            pies.add(new PieEntry(0f, "事假" + "\t\t" + 0));
                        }
                        colors.add(Color.parseColor("#409EFF"));

                        break;
                    case 4:
                        if (sumData.get(i).getLogSum() != null) {
                            pies.add(new PieEntry((float) sumData.get(i).getLogSum(), "缺勤" + "\t\t" + sumData.get(i).getLogSum().toString() + "人"));
                        } else {
                            pies.add(new PieEntry(0f, "缺勤" + "\t\t" + 0));
                        }
                        colors.add(Color.parseColor("#F56C6C"));

                        break;
                    case 5:
                        if (sumData.get(i).getLogSum() != null) {
                            pies.add(new PieEntry((float) sumData.get(i).getLogSum(), "未操作" + "\t\t" + sumData.get(i).getLogSum().toString() + "人"));
                        } else {
                            pies.add(new PieEntry(0f, "未操作" + "\t\t" + 0));
                        }
                        colors.add(Color.parseColor("#999999"));

                        break;
                }
            }

            //pieentry中包含的属性是两个，绘图中所占的区域大小（由values控制），每个实体的标签（由label控制）

            PieDataSet dataSet = new PieDataSet(pies, null);
            dataSet.setValueTextSize(14f);
            dataSet.setColors(colors);
            dataSet.setSliceSpace(2f);
            dataSet.setDrawValues(true);
            dataSet.setUseValueColorForLine(true);
            dataSet.setValueLinePart1OffsetPercentage(100f);     //饼状图相对于文字的长度
            dataSet.setValueLinePart1Length(0.3f);     //湾内的长度
            dataSet.setValueLinePart2Length(0.1f);     //弯外的长度

            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            // The percent formatter works together with setUsePercentValues(true) from initChart
            // to render each value as a percentage.
            PieData aa = new PieData(dataSet);
            aa.setValueFormatter(new PercentFormatter());
            pieChart.setExtraRightOffset(50f);
            pieChart.setCenterText("本月出勤率" + "\n" + attendanceSum);
            pieChart.setData(aa);
            // These offsets leave 60 units on the right for the in-chart legend and 20 on the
            // left.
            pieChart.setExtraOffsets(20F, 10F, 60F, 10F);
            pieChart.setCenterTextColor(Color.parseColor("#222222"));
            pieChart.setCenterTextSize(16f);
            pieChart.invalidate();
            // invalidate redraws the chart, and notifyDataSetChanged lets it recompute from the
            // newly set data.
            pieChart.notifyDataSetChanged();
        }
    }

    //设置CountAdapter的数据
    private void setData(List<CountData> countDataList) {
        List<CountData> countData = new ArrayList<>();

        CountData data0 = new CountData();
        data0.setAbsenceType(0);

        CountData data1 = new CountData();
        data1.setAbsenceType(1);

        CountData data2 = new CountData();
        data2.setAbsenceType(2);

        CountData data3 = new CountData();
        data3.setAbsenceType(3);

        CountData data4 = new CountData();
        data4.setAbsenceType(4);

        // One empty list instance is shared by every group that has no students.
        ArrayList<StudentInfo> studentInfos = new ArrayList<>();

        // If the response repeats an absence type, the later entry's list replaces the earlier
        // one.
        for (int i = 0; i < countDataList.size(); i++) {
            if (countDataList.get(i).getAbsenceType() == 0) {        //未操作
                if (countDataList.get(i).getStudentList() != null) {
                    data4.setStudentList(countDataList.get(i).getStudentList());
                } else {
                    data4.setStudentList(studentInfos);
                }
            } else if (countDataList.get(i).getAbsenceType() == 1) {     //出勤
                if (countDataList.get(i).getStudentList() != null) {
                    data0.setStudentList(countDataList.get(i).getStudentList());
                } else {
                    data0.setStudentList(studentInfos);
                }
            } else if (countDataList.get(i).getAbsenceType() == 2) {     //病假
                if (countDataList.get(i).getStudentList() != null) {
                    data1.setStudentList(countDataList.get(i).getStudentList());
                } else {
                    data1.setStudentList(studentInfos);
                }
            } else if (countDataList.get(i).getAbsenceType() == 3) {     //事假
                if (countDataList.get(i).getStudentList() != null) {
                    data2.setStudentList(countDataList.get(i).getStudentList());
                } else {
                    data2.setStudentList(studentInfos);
                }
            } else if (countDataList.get(i).getAbsenceType() == 4) {     //缺勤
                if (countDataList.get(i).getStudentList() != null) {
                    data3.setStudentList(countDataList.get(i).getStudentList());
                } else {
                    data3.setStudentList(studentInfos);
                }
            }
        }

        // These checks cover types that never appeared in the response, which the loop above never
        // touched.
        if (data0.getStudentList() == null) {
            data0.setStudentList(studentInfos);
        }
        countData.add(data0);

        if (data1.getStudentList() == null) {
            data1.setStudentList(studentInfos);
        }
        countData.add(data1);

        if (data2.getStudentList() == null) {
            data2.setStudentList(studentInfos);
        }
        countData.add(data2);

        if (data3.getStudentList() == null) {
            data3.setStudentList(studentInfos);
        }
        countData.add(data3);

        if (data4.getStudentList() == null) {
            data4.setStudentList(studentInfos);
        }
        countData.add(data4);

        // Replaces the adapter's whole content with the five groups. Nothing is merged with
        // earlier data.
        countAdapter.setGroups(countData);
    }

    //设置图饼的数据
    private void setCharts(List<CountData> countDataList) {
        List<SumData> sumDataList = new ArrayList<>();

        SumData sumData0 = new SumData();
        sumData0.setLogType(1);

        SumData sumData1 = new SumData();
        sumData1.setLogType(2);

        SumData sumData2 = new SumData();
        sumData2.setLogType(3);

        SumData sumData3 = new SumData();
        sumData3.setLogType(4);

        SumData sumData4 = new SumData();
        sumData4.setLogType(5);

        // This zero is the count for a null or empty student list.
        int a = 0;

        for (int i = 0; i < countDataList.size(); i++) {
            if (countDataList.get(i).getAbsenceType() == 0) {        //未操作
                if (countDataList.get(i).getStudentList() != null && countDataList.get(i).getStudentList().size() != 0) {
                    sumData4.setLogSum(countDataList.get(i).getStudentList().size());
                } else {
                    sumData4.setLogSum(a);
                }
            } else if (countDataList.get(i).getAbsenceType() == 1) {     //出勤
                if (countDataList.get(i).getStudentList() != null && countDataList.get(i).getStudentList().size() != 0) {
                    sumData0.setLogSum(countDataList.get(i).getStudentList().size());
                } else {
                    sumData0.setLogSum(a);
                }
            } else if (countDataList.get(i).getAbsenceType() == 2) {     //病假
                if (countDataList.get(i).getStudentList() != null && countDataList.get(i).getStudentList().size() != 0) {
                    sumData1.setLogSum(countDataList.get(i).getStudentList().size());
                } else {
                    sumData1.setLogSum(a);
                }
            } else if (countDataList.get(i).getAbsenceType() == 3) {     //事假
                if (countDataList.get(i).getStudentList() != null && countDataList.get(i).getStudentList().size() != 0) {
                    sumData2.setLogSum(countDataList.get(i).getStudentList().size());
                } else {
                    sumData2.setLogSum(a);
                }
            } else if (countDataList.get(i).getAbsenceType() == 4) {     //缺勤
                if (countDataList.get(i).getStudentList() != null && countDataList.get(i).getStudentList().size() != 0) {
                    sumData3.setLogSum(countDataList.get(i).getStudentList().size());
                } else {
                    sumData3.setLogSum(a);
                }
            }
        }
        // The SumData objects are added in logType order 1 to 5, which fixes the order of slices,
        // colours and legend rows.
        sumDataList.add(sumData0);
        sumDataList.add(sumData1);
        sumDataList.add(sumData2);
        sumDataList.add(sumData3);
        sumDataList.add(sumData4);

        setChartsData(sumDataList);
    }

    //获取考勤统计
    private void attendanceSum(final Long zeroTime) {
        RequestParams params = new RequestParams();
        // zeroTime is sent as the decimal string of the value that firstLoad computed.
        params.put("zeroTime", zeroTime.toString());
        DailyApi.attendanceSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    // This unchecked cast relies on DailyApi delivering a List of CountData to
                    // onSuccess.
                    List<CountData> countDataInfo = (List<CountData>) responseObj;
                    if (countDataInfo.size() != 0) {
                        // Both calls read countDataInfo but do not change it, so their order does
                        // not matter.
                        setCharts(countDataInfo);
                        setData(countDataInfo);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuireEvent) {
                // Codes -1 to -4 and 500 only show the error message. Code -5 also opens Login,
                // and this activity stays on the back stack. Any other code is dropped silently.
                if (failuireEvent.getEcode() == -1 || failuireEvent.getEcode() == -2 || failuireEvent.getEcode() == -3 || failuireEvent.getEcode() == -4 || failuireEvent.getEcode() == 500) {
                    Toast.makeText(MainApplication.getContext(), failuireEvent.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuireEvent.getEcode() == -5) {       //重新登录
                    Toast.makeText(MainApplication.getContext(), failuireEvent.getEmsg(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(MainApplication.getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    //首次加载
    private void firstLoad() {
        // The extra is read again on every call, so each refresh asks for the same day that
        // launched the activity.
        Intent intent = getIntent();
        String data = intent.getStringExtra("timeData");
        // The parsed "yyyy-MM-dd" value is divided by 1000 before sending. For example, a parse
        // result of 1,600,000,000,000 is sent as 1,600,000,000.
        Long timeData = Time.string2Long(data, "yyyy-MM-dd") / 1000;
        attendanceSum(timeData);
    }

    //刷新数据
    private void onRefreshData() {
        // The request is asynchronous, so refreshComplete ends the pull indicator as soon as the
        // request is sent, before onSuccess or onFailure runs.
        firstLoad();

        xRecyclerView.refreshComplete();
    }
}
