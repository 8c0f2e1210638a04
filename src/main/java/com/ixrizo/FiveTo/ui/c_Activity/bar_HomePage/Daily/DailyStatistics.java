/*
 * Shows one day's attendance for a class as a pie chart of head counts per attendance kind and a
 * grid list of the students in each kind. onCreate binds the views. start then sets up the top
 * bar, the chart (drawing an empty placeholder) and the list, and the list setup ends by calling
 * firstLoad. firstLoad turns the "timeData" intent extra into a timestamp and asks DailyApi for
 * per-kind student lists. A non-empty reply feeds both setCharts, which counts students per kind
 * for setChartsData, and setData, which regroups them for CountAdapter; pull-to-refresh repeats
 * firstLoad.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.SumData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.CountData;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.CountAdapter;
import com.ixrizo.FiveTo.widget.charting.charts.PieChart;
import com.ixrizo.FiveTo.widget.charting.components.Legend;
import com.ixrizo.FiveTo.widget.charting.data.PieData;
import com.ixrizo.FiveTo.widget.charting.data.PieDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.PercentFormatter;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.manager.StateGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chart, list and adapter as fields so the network callback can update them after the
 * views are bound.
 */
public class DailyStatistics extends AppCompatActivity  {
    private QMUITopBar qmuiTopBar;
    private XRecyclerView xRecyclerView;
    /**
     * Created once in initView; setData replaces its groups on every successful load, so no reply
     * may be handled before initView has assigned it.
     */
    private CountAdapter countAdapter;
    /**
     * Bound in init, which must run before initChart and setChartsData, since both dereference it.
     */
    private PieChart pieChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily__statistics);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // init must come before start, because every step of start uses qmuiTopBar or pieChart
        // found there.
        init();
        start();
    }

    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        pieChart = findViewById(R.id.mPieChart);
    }

    private void start() {
        TopBar();
        initChart();
        // initView goes last because it ends by sending the first request, and the chart must
        // already be configured when the reply arrives.
        initView();
    }

    /**
     * 设置顶部状态栏
     */
    private void TopBar() {
        qmuiTopBar.setTitle("出勤统计");
        // Adds the back button under the fixed id id_Left; tapping it only finishes this activity.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 设置图表控件样式
     */
    private void initChart() {

        // The legend sits inside the chart at the top right, one entry per line. Its labels come
        // from the PieEntry labels built in setChartsData, which carry the kind name and the head
        // count.
        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormToTextSpace(10f);
        legend.setFormSize(12);
        legend.setTextSize(12);
        legend.setYEntrySpace(15);
        legend.setDrawInside(true);
        legend.setEnabled(true);


        pieChart.getDescription().setEnabled(false);

        // Slice labels are hidden, so kind names appear only in the legend and the slices show
        // only their percentage values.
        pieChart.setDrawEntryLabels(false);
        //以百分比显示数值
        pieChart.setUsePercentValues(true);
        //设置是否显示中间空洞
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        //设置中间透明圆半径
        pieChart.setTransparentCircleRadius(0);
        //设置是否可以手动旋转
        pieChart.setRotationEnabled(true);
        //设置是否可以点击
        pieChart.setHighlightPerTapEnabled(true);
        // Draws the empty-state chart right away, so something is shown until the first request
        // returns a non-empty list.
        setChartsData(null);
    }

    /**
     * 设置列表
     */
    private void initView() {
        xRecyclerView = findViewById(R.id.mXRecyclerView);
        xRecyclerView.setRefreshProgressStyle(23);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshing(true);
        View footerView = getLayoutInflater().inflate(R.layout.view_bottom, (ViewGroup)xRecyclerView.getParent(), false);
        xRecyclerView.addFooterView(footerView);
        // Only pull-to-refresh is used; onLoadMore stays empty because loading more is switched
        // off here.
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
        // Five student avatars per row; group headers and footers span the whole row.
        StateGridLayoutManager gridLayoutManager = new StateGridLayoutManager(this, 5);
        xRecyclerView.setLayoutManager(gridLayoutManager);
        countAdapter = new CountAdapter(this);
        xRecyclerView.setAdapter(countAdapter);
        // Sends the first request only after the adapter is attached, because the success callback
        // writes into countAdapter.
        firstLoad();
    }

    /**
     * 设置饼状图信息
     */
    private void setChartsData(List<SumData> list) {
        PieData pieData;
        List<PieEntry> yVals = new ArrayList<>();

        // A null list selects the empty-state chart: a dataset with no entries, a hole radius of
        // 100 so the whole circle is the white hole, and large centre text.
        if (list == null) {
            pieChart.setHoleRadius(100);
            PieDataSet pieDataSet = new PieDataSet(null, null);
            pieDataSet.setValueTextSize(14);
            pieDataSet.setSliceSpace(1);
            pieDataSet.setDrawValues(true);
            pieDataSet.setUseValueColorForLine(true);

            //设置饼状Item之间的连接线
            pieDataSet.setValueLinePart1OffsetPercentage(100);
            pieDataSet.setValueLinePart1Length(0.2f);
            pieDataSet.setValueLinePart2Length(0.4f);

            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            pieData = new PieData(pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());

            pieChart.setExtraRightOffset(50);
            // Placeholder centre text that stays until a successful load replaces the data.
            pieChart.setCenterText("暂无数据");

            pieChart.setData(pieData);
            pieChart.setExtraOffsets(0, 10, 0, 10);
            pieChart.setCenterTextColor(Color.parseColor("#000000"));
            pieChart.setCenterTextSize(24);
            pieChart.invalidate();
        } else {
            List<Integer> colors = new ArrayList<>();
            // A smaller hole of 68 leaves a ring for the slices to show in.
            pieChart.setHoleRadius(68);
            // Holds the type-1 head count for the centre text; it stays 0 if no type-1 item
            // arrives or if its sum is null.
            Integer attendance=0;//出勤人数
            // Each case adds one entry and one colour together, so colors[i] belongs to yVals[i].
            // A logType outside 1..5 adds neither, and a null logSum still gives a zero-value
            // slice so the legend keeps that kind.
            for (int i = 0; i < list.size(); i++) {
                switch (list.get(i).getLogType()){
                    case 1://出勤
                        if(list.get(i).getLogSum() != null)
                        {
                            // The entry value is the count, and the label joins the kind name and
                            // the count for the legend.
                            yVals.add(new PieEntry(list.get(i).getLogSum(),"出勤"+"\t\t"+list.get(i).getLogSum().toString()+"人"));
                            attendance = list.get(i).getLogSum();
                        } else {
                            yVals.add(new PieEntry(0.0f,"出勤"+"\t\t"+"0"));
                        }
                        colors.add(Color.parseColor("#07C160"));
                        break;
                    case 2://病假
                        if(list.get(i).getLogSum() != null)
                        {
                            yVals.add(new PieEntry(list.get(i).getLogSum(),"病假"+"\t\t"+list.get(i).getLogSum().toString()+"人"));
                        } else {
                            yVals.add(new PieEntry(0.0f,"病假"+"\t\t"+"0"));
                        }
                        colors.add(Color.parseColor("#E6A23C"));
                        break;
                    case 3://事假
                        if(list.get(i).getLogSum() != null)
                        {
                            yVals.add(new PieEntry(list.get(i).getLogSum(),"事假"+"\t\t"+list.get(i).getLogSum().toString()+"人"));
                        } else {
                            yVals.add(new PieEntry(0.0f,"事假"+"\t\t"+"0"));
                        }
                        colors.add(Color.parseColor("#409EFF"));
                        break;
                    case 4://缺勤
                        if(list.get(i).getLogSum() != null)
                        {
                            yVals.add(new PieEntry(list.get(i).getLogSum(),"缺勤"+"\t\t"+list.get(i).getLogSum().toString()+"人"));
                        } else {
                            yVals.add(new PieEntry(0.0f,"缺勤"+"\t\t"+"0"));
                        }
                        colors.add(Color.parseColor("#F56C6C"));
                        break;
                    case 5://未操作
                        if(list.get(i).getLogSum() != null)
                        {
                            yVals.add(new PieEntry(list.get(i).getLogSum(),"未操作"+"\t\t"+list.get(i).getLogSum().toString()+"人"));
                        } else {
                            yVals.add(new PieEntry(0.0f,"未操作"+"\t\t"+"0"));
                        }
                        colors.add(Color.parseColor("#999999"));
                        break;
                }
            }

            PieDataSet pieDataSet = new PieDataSet(yVals, null);
            //设置饼状显示文字和颜色
            pieDataSet.setValueTextSize(14);
            // Colours are applied by index in the order the slices were added, which is the order
            // setCharts builds: types 1 to 5.
            pieDataSet.setColors(colors);
            pieDataSet.setSliceSpace(2);
            pieDataSet.setDrawValues(true);
            pieDataSet.setUseValueColorForLine(true);

            //设置饼状Item之间的连接线
            pieDataSet.setValueLinePart1OffsetPercentage(100);
            pieDataSet.setValueLinePart1Length(0.3f);
            pieDataSet.setValueLinePart2Length(0.1f);

            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            pieData = new PieData(pieDataSet);
            // With setUsePercentValues(true) the formatter prints each slice as a share of the
            // total. Counts of 30, 2, 1, 2 and 5 add up to 40, so the slices read 75%, 5%, 2.5%,
            // 5% and 12.5%.
            pieData.setValueFormatter(new PercentFormatter());
            pieChart.setExtraRightOffset(50);
            // The centre shows the caption above the raw head count stored in attendance, for
            // example 30 for the counts above.
            pieChart.setCenterText("本日出勤率"+"\n"+attendance);
            pieChart.setData(pieData);
            pieChart.setExtraOffsets(20, 10, 60, 10);
            pieChart.setCenterTextColor(Color.parseColor("#222222"));
            pieChart.setCenterTextSize(16);
            pieChart.invalidate();
            pieChart.notifyDataSetChanged();
        }
    }

    /**
     * 设置列表信息
     */
    private void setData(List<CountData> list)
    {
        // Regroups the server lists into exactly five rows in a fixed order for CountAdapter. Each
        // row's absenceType is its position 0..4, not the server code: server type 1 fills row 0,
        // type 2 row 1, type 3 row 2, type 4 row 3 and type 0 row 4.
        List<CountData> rows = new ArrayList<>();
        CountData data1 = new CountData();
        data1.setAbsenceType(0);
        CountData data2 = new CountData();
        data2.setAbsenceType(1);
        CountData data3 = new CountData();
        data3.setAbsenceType(2);
        CountData data4 = new CountData();
        data4.setAbsenceType(3);
        CountData data5 = new CountData();
        data5.setAbsenceType(4);
        // One shared empty list stands in for any kind with no students, so the adapter never
        // receives a null student list; all such rows share this single instance.
        ArrayList<StudentInfo> zhanwei = new ArrayList<>();
        // If the reply holds the same absenceType twice, the later item's list replaces the
        // earlier one; unknown types are ignored.
        for (int i=0;i<list.size();i++)
        {
            if (list.get(i).getAbsenceType() == 0)//未操作
            {
                if(list.get(i).getStudentList() != null)
                {
                    data5.setStudentList(list.get(i).getStudentList());
                } else {
                    data5.setStudentList(zhanwei);
                }
            } else if (list.get(i).getAbsenceType() == 1)//出勤
            {
                if(list.get(i).getStudentList() != null)
                {
                    data1.setStudentList(list.get(i).getStudentList());
                } else {
                    data1.setStudentList(zhanwei);
                }
            } else if (list.get(i).getAbsenceType() == 2)//病假
            {
                if(list.get(i).getStudentList() != null)
                {
                    data2.setStudentList(list.get(i).getStudentList());
                } else {
                    data2.setStudentList(zhanwei);
                }
            } else if (list.get(i).getAbsenceType() == 3)//事假
            {
                if(list.get(i).getStudentList() != null)
                {
                    data3.setStudentList(list.get(i).getStudentList());
                } else {
                    data3.setStudentList(zhanwei);
                }
            } else if (list.get(i).getAbsenceType() == 4)//缺勤
            {
                if(list.get(i).getStudentList() != null)
                {
                    data4.setStudentList(list.get(i).getStudentList());
                } else {
                    data4.setStudentList(zhanwei);
                }
            }
        }
        // Kinds missing from the reply are filled in here, so all five rows are present even when
        // the server sends fewer groups.
        if(data1.getStudentList() == null)
        {
            data1.setStudentList(zhanwei);
        }
        rows.add(data1);
        if(data2.getStudentList() == null)
        {
            data2.setStudentList(zhanwei);
        }
        rows.add(data2);
        if(data3.getStudentList() == null)
        {
            data3.setStudentList(zhanwei);
        }
        rows.add(data3);
        if(data4.getStudentList() == null)
        {
            data4.setStudentList(zhanwei);
        }
        rows.add(data4);
        if(data5.getStudentList() == null)
        {
            data5.setStudentList(zhanwei);
        }
        rows.add(data5);
        // Hands the adapter five rows in this order: attendance, sick leave, personal leave,
        // absence, not yet marked.
        countAdapter.setGroups(rows);
    }

    /**
     * 设置图表信息
     */
    private void setCharts(List<CountData> list)
    {
        // Counts students per kind and maps them to the chart's logType codes. Server types 1..4
        // keep their number and server type 0 becomes 5, so sums is ordered 1 to 5.
        List<SumData> sums = new ArrayList<>();
        SumData data1 = new SumData();
        data1.setLogType(1);
        SumData data2 = new SumData();
        data2.setLogType(2);
        SumData data3 = new SumData();
        data3.setLogType(3);
        SumData data4 = new SumData();
        data4.setLogType(4);
        SumData data5 = new SumData();
        data5.setLogType(5);
        // A null or empty student list gives a count of 0. For a kind missing from the reply,
        // setLogSum is never called, so its SumData keeps the logSum it was constructed with;
        // setChartsData's null checks cover the case where that value is null.
        for (int i=0;i<list.size();i++)
        {
            if (list.get(i).getAbsenceType() == 0)//未操作
            {
                if(list.get(i).getStudentList() != null && list.get(i).getStudentList().size()!=0)
                {
                    data5.setLogSum(list.get(i).getStudentList().size());
                } else {
                    data5.setLogSum(0);
                }
            } else if (list.get(i).getAbsenceType() == 1)//出勤
            {
                if(list.get(i).getStudentList() != null&& list.get(i).getStudentList().size()!=0)
                {
                    data1.setLogSum(list.get(i).getStudentList().size());
                } else {
                    data1.setLogSum(0);
                }
            } else if (list.get(i).getAbsenceType() == 2)//病假
            {
                if(list.get(i).getStudentList() != null&& list.get(i).getStudentList().size()!=0)
                {
                    data2.setLogSum(list.get(i).getStudentList().size());
                } else {
                    data2.setLogSum(0);
                }
            } else if (list.get(i).getAbsenceType() == 3)//事假
            {
                if(list.get(i).getStudentList() != null&& list.get(i).getStudentList().size()!=0)
                {
                    data3.setLogSum(list.get(i).getStudentList().size());
                } else {
                    data3.setLogSum(0);
                }
            } else if (list.get(i).getAbsenceType() == 4)//缺勤
            {
                if(list.get(i).getStudentList() != null&& list.get(i).getStudentList().size()!=0)
                {
                    data4.setLogSum(list.get(i).getStudentList().size());
                } else {
                    data4.setLogSum(0);
                }
            }
        }
        sums.add(data1);
        sums.add(data2);
        sums.add(data3);
        sums.add(data4);
        sums.add(data5);
        setChartsData(sums);
    }


    /**
     * 通过时间戳，获取当天出勤统计
     */
    private void attendanceSum(Long TimeStamp)
    {
        // The API takes the day's timestamp as a string under zeroTime. TimeStamp must be
        // non-null, because toString is called on it.
        RequestParams params=new RequestParams();
        params.put("zeroTime",TimeStamp.toString());
        DailyApi.attendanceSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    // Unchecked cast: the callback hands back an Object that is taken to be the
                    // parsed List<CountData>.
                    List<CountData> d = (List<CountData>) responseObj;
                    // A null or empty reply changes nothing, so the previous chart and list, or
                    // the first placeholder, stay on screen.
                    if(d.size()!=0)
                    {

                        // The chart and the list are built from the same reply independently, and
                        // neither call changes the lists inside d.
                        setCharts(d);
                        setData(d);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                //请求异常后的错误信息
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(MainApplication.getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if(failuer.getEcode() == -5)//请重新登录
                {
                    Toast.makeText(MainApplication.getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    // Opens the login screen on top of this activity, which is not finished.
                    Intent intent = new Intent(MainApplication.getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }
    private void firstLoad() {
        // Parses the yyyy-MM-dd date passed in the timeData extra and divides the result by 1000
        // before sending; a parse result of 1700000000000 becomes 1700000000. If the extra is
        // missing, getStringExtra passes null to string2Long.
        Long selectTime = Time.string2Long(getIntent().getStringExtra("timeData"), "yyyy-MM-dd") / 1000;
        attendanceSum(selectTime);
    }

    private void onRefreshData() {
        firstLoad();
        // refreshComplete runs as soon as firstLoad returns, not from the request's callback.
        xRecyclerView.refreshComplete();
    }
}
