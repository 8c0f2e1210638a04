/*
 * Builds a class home screen with a back button, student and teacher counts, a pie chart of record
 * counts by type for a chosen period, and a five-column grid of students. onCreate binds the views
 * in init, then start wires the UI and sends three requests through ClassManagementApi: info fills
 * the counts, sum fills the chart, and getList stores stuList, which loadData turns into grid
 * items. The period picker calls sum again with the tapped position plus one. For every request,
 * failure codes -1 to -4 and 500 show the message and close the page, and -5 also opens Login.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.ClassManagement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.ixrizo.FiveTo.Adapter.ClassManagement.ClassManagementAdapter;
import com.ixrizo.FiveTo.Adapter.ClassManagement.ClassManagementData;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.ClassManagementApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.CountInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.SumData;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.charting.charts.PieChart;
import com.ixrizo.FiveTo.widget.charting.components.Legend;
import com.ixrizo.FiveTo.widget.charting.data.PieData;
import com.ixrizo.FiveTo.widget.charting.data.PieDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.PercentFormatter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClassManagement extends AppCompatActivity{
    private QMUITopBar qmuiTopBar;
    private TextView selectMonth;
    private TextView childNum;
    private TextView teacherNum;
    private SwipeRecyclerView recyclerView;
    private ClassManagementAdapter classManagementAdapter;
    /**
     * Null until getList succeeds; loadData reads it and pushes an empty item list while it is
     * null.
     */
    private StuList stuList;
    /**
     * Holds the latest picker popup so the item listener can dismiss it; a new popup replaces it
     * on every tap of selectMonth.
     */
    private QMUIPopup mNormalPopup;
    private ImageView right2;
    private PieChart pieChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_class_management);
        QMUIStatusBarHelper.translucent(this);//透明化状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);//状态栏字体深色
        // init must run before start, because every method start calls uses the view fields that
        // init assigns.
        init();
        start();
    }

    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        childNum = findViewById(R.id.tv_childNum);
        teacherNum = findViewById(R.id.tv_teacherNum);
        pieChart =findViewById(R.id.mPieChart);
        selectMonth = findViewById(R.id.selectMonth);
        recyclerView = findViewById(R.id.mRecyclerView);
        right2 = findViewById(R.id.right2);
    }

    private void start() {
        TopBar();
        // Shows zeros until info returns both totals.
        setCountNum(0,0);
        info();
        // Configures the chart and draws the empty placeholder before sum asks for real data, so
        // the chart is never shown unconfigured.
        setCharts();
        // Asks for period type 3, which is the value the picker sends for "本月" (position 2 plus
        // one). The label shown in selectMonth comes from the layout, not from this call.
        sum(3);
        screen();
        // Must run before getList, because loadData, called from getList's success callback, uses
        // the adapter that setChild creates.
        setChild();
        getList();
    }
    private void TopBar() {
        qmuiTopBar.setTitle("班级主页");
        // The back button only closes this activity.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The legend sits inside the chart at the top right as a vertical list of circles. Slice
     * labels are hidden, so the legend text carries each type's name and count.
     */
    private void setCharts() {
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//设置图例垂直对齐
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//设置图例水平对齐
        l.setOrientation(Legend.LegendOrientation.VERTICAL);//设置图例排放方向，vertical垂直 ；horizontal水平
        l.setForm(Legend.LegendForm.CIRCLE);//设置图例形状
        l.setFormToTextSpace(10f);//设置图例标识和说明文字距离   单位dp
        l.setFormSize(12);//设置图例标识大小     单位dp
        l.setTextSize(12);//设置说明文字大小     单位sp
        l.setYEntrySpace(15f);//设置图例之间距离   单位dp
        l.setDrawInside(true);//设置图例显示在图内
        l.setEnabled(true);//设置标签可用

        pieChart.getDescription().setEnabled(false); //设置描述
        pieChart.setDrawEntryLabels(false);
        // With percent values on and the PercentFormatter set later, each slice shows its share of
        // the total. For example, counts 3 and 1 show as 75% and 25%.
        pieChart.setUsePercentValues(true); //设置图表以百分比显示
        pieChart.setDrawHoleEnabled(true);//绘制中间空心
        pieChart.setHoleColor(Color.WHITE);
        // A radius of zero removes the translucent ring around the hole.
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setRotationEnabled(true); //是否可以通过手势转动饼图
        pieChart.setHighlightPerTapEnabled(true);//点击选中突出显示
        // Draws the placeholder state until sum delivers data.
        setChartsData(null);
    }

    private void screen() {
        selectMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order matters, because position + 1 becomes queryTimeType. Reordering the
                // options would change which period each label requests.
                String[] TimeOptions = {"本日", "本周", "本月","近一年"};
                final List<String> data = new ArrayList<>();
                Collections.addAll(data, TimeOptions);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(MainApplication.getContext(),
                        R.layout.simple_item_textview, data);
                AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Copies the chosen label into the trigger and appends " ▼" so it still
                        // reads as a dropdown.
                        selectMonth.setText(data.get(position) + " ▼");
                        // For example, tapping "近一年" (position 3) requests type 4 and redraws the
                        // chart when the reply arrives.
                        sum(position + 1);
                        if (mNormalPopup != null) {
                            mNormalPopup.dismiss();
                        }
                    }
                };
                // The width and maximum height are given in dp (100 and 300) and converted to
                // pixels for the current screen density.
                mNormalPopup = QMUIPopups.listPopup(
                        MainApplication.getContext(),
                        QMUIDisplayHelper.dp2px(MainApplication.getContext(), 100),
                        QMUIDisplayHelper.dp2px(MainApplication.getContext(), 300),
                        adapter,
                        itemClickListener)
                        .animStyle(3)
                        .preferredDirection(1)
                        .shadow(true)
                        .dimAmount(0.6f)
                        .offsetYIfTop(QMUIDisplayHelper.dp2px(MainApplication.getContext(), 5))
                        .skinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()));
                // Anchors the popup to the tapped selectMonth view.
                mNormalPopup.show(view);
            }
        });
    }

    /**
     * Concatenating with "" turns each number into text. TextView.setText(int) would instead treat
     * the value as a string resource id.
     */
    private void setCountNum(int childNum_num,int teacherNum_num){
        childNum.setText(childNum_num+"");
        teacherNum.setText(teacherNum_num+"");
    }
    /**
     * A null list draws the "暂无数据" placeholder. Otherwise each record whose logType is 1 to 7
     * becomes one coloured slice, and the sum of all counts goes in the centre.
     */
    private void setChartsData(List<SumData> dataList) {
        if (dataList==null){
            // A hole radius of 100 percent covers the whole pie, so only the centre text is
            // visible.
            pieChart.setHoleRadius(100);
            // A data set with no entries gives the chart data to draw without any slices.
            PieDataSet set1 = new PieDataSet(null,null);

            set1.setValueTextSize(14);
            //设置数据块间隔，这个间隔是用背景颜色填充的。
            set1.setSliceSpace(1f);
            //数据块上是否显示数据。
            set1.setDrawValues(true);
            //线的颜色同数据块的颜色。
            set1.setUseValueColorForLine(true);
            //引出线起点相对数据块的偏移百分比。
            set1.setValueLinePart1OffsetPercentage(100);
            //此值为外边短线的长度。
            set1.setValueLinePart1Length(0.2f);
//外边线长度
            set1.setValueLinePart2Length(0.4f);
            set1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            final PieData data = new PieData(set1);
            data.setValueFormatter(new PercentFormatter());
            pieChart.setExtraRightOffset(50f);
            pieChart.setCenterText("暂无数据");
            pieChart.setData(data);
            // setExtraOffsets sets all four margins, so the right offset of 50 set above ends up
            // as 0 here.
            pieChart.setExtraOffsets(0f, 10, 0, 10);
            pieChart.setCenterTextColor(Color.parseColor("#000000"));
            pieChart.setCenterTextSize(24f);
            pieChart.invalidate();
        }else {
            // A radius of 68 percent leaves a ring for the slices around the centre total.
            pieChart.setHoleRadius(68);
            List<PieEntry> entries = new ArrayList<>();
            List<Integer> mColors = new ArrayList<>();
            Integer All_num = 0;
            for (int i = 0; i < dataList.size(); i++) {
                // Types outside 1 to 7 add no slice and no colour, but their count still reaches
                // the total below. For example, type 1 with 4 and type 9 with 2 give one slice and
                // a centre value of 6.
                switch (dataList.get(i).getLogType()) {
                    case 1:
                        // The label holds the type name, two tabs and the count. Because slice
                        // labels are hidden, this text appears only in the legend.
                        entries.add(new PieEntry(dataList.get(i).getLogSum(), "评价记录\t\t" + dataList.get(i).getLogSum().toString()));
                        mColors.add(Color.parseColor("#fac858"));
                        break;
                    case 2:
                        entries.add(new PieEntry(dataList.get(i).getLogSum(), "评估报告\t\t" + dataList.get(i).getLogSum().toString()));
                        mColors.add(Color.parseColor("#ee6666"));
                        break;
                    case 3:
                        entries.add(new PieEntry(dataList.get(i).getLogSum(), "班级圈\t\t" + dataList.get(i).getLogSum().toString()));
                        mColors.add(Color.parseColor("#73c0de"));
                        break;
                    case 4:
                        entries.add(new PieEntry(dataList.get(i).getLogSum(), "日报\t\t" + dataList.get(i).getLogSum().toString()));
                        mColors.add(Color.parseColor("#3ca272"));
                        break;
                    case 5:
                        entries.add(new PieEntry(dataList.get(i).getLogSum(), "周报\t\t" + dataList.get(i).getLogSum().toString()));
                        mColors.add(Color.parseColor("#fc8452"));
                        break;
                    case 6:
                        entries.add(new PieEntry(dataList.get(i).getLogSum(), "月报\t\t" + dataList.get(i).getLogSum().toString()));
                        mColors.add(Color.parseColor("#9a60b4"));
                        break;
                    case 7:
                        entries.add(new PieEntry(dataList.get(i).getLogSum(), "观察任务\t\t" + dataList.get(i).getLogSum().toString()));
                        mColors.add(Color.parseColor("#5470c6"));
                        break;
                }
                All_num += dataList.get(i).getLogSum();
            }
            PieDataSet set1 = new PieDataSet(entries, null);
            set1.setValueTextSize(14);
            // Colours are added in the same order as the entries, so each slice gets the colour of
            // its type.
            set1.setColors(mColors); //设置个饼状图中每块的颜色
            //设置数据块间隔，这个间隔是用背景颜色填充的。
            set1.setSliceSpace(2f);
            //数据块上是否显示数据。
            set1.setDrawValues(true);
            //线的颜色同数据块的颜色。
            set1.setUseValueColorForLine(true);
            //引出线起点相对数据块的偏移百分比。
            set1.setValueLinePart1OffsetPercentage(100);
            //此值为外边短线的长度。
            set1.setValueLinePart1Length(0.3f);
//外边线长度
            set1.setValueLinePart2Length(0.1f);
            set1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            final PieData data = new PieData(set1);
            data.setValueFormatter(new PercentFormatter());

            pieChart.setExtraRightOffset(50f);
            // The total is shown above the caption, separated by a newline.
            pieChart.setCenterText(All_num + "\n总评估（篇）");
            pieChart.setData(data);
            // Sets the margins to left 20, top 10, right 60 and bottom 10. This replaces the right
            // offset of 50 set just above.
            pieChart.setExtraOffsets(20f, 10, 60, 10);
            pieChart.setCenterTextColor(Color.parseColor("#222222"));
            pieChart.setCenterTextSize(16f);
            pieChart.invalidate();
        }
    }

    /**
     * right2 opens the student management screen. Tapping the view with id Click inside a grid
     * cell opens StudentDetails, passing the childId that the adapter holds for that position.
     */
    private void setChild() {
        right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClassManagement.this,StudentManagement.class);
                startActivity(intent);
            }
        });
        // Lays the students out five per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        classManagementAdapter = new ClassManagementAdapter(this, new InnerItemOnclickListener() {
            @Override
            public void OnClick(int position, View v) {
                //查看详情
                if(v.getId() == R.id.Click){
                    Intent intent = new Intent(ClassManagement.this, StudentDetails.class);
                    intent.putExtra("childId",classManagementAdapter.getChildId(position));
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(int position, View v) {

            }
        });
        recyclerView.useDefaultLoadMore();
        recyclerView.setAdapter(classManagementAdapter);
        // stuList is normally still null here, so this starts the grid with an empty list.
        loadData();
    }
    /**
     * Converts stuList into adapter items, copying id, head image, name and a days text from the
     * last post time. When the list is null or empty, nothing is pushed, so the grid keeps the
     * items it already shows.
     */
    private void loadData() {
        /**
         * 组装数据
         */
        List<ClassManagementData> itemList = new ArrayList<>();
        if(stuList ==null){
            classManagementAdapter.notifyDataSetChanged(itemList);
        }else if(stuList.getList()!=null&&stuList.getList().size()!=0){
            for (int i = 0; i < stuList.getList().size(); i++) {
                ClassManagementData data = new ClassManagementData();
                data.setStuId(stuList.getList().get(i).getStudentID());
                data.setHeadImgUrl(stuList.getList().get(i).getHeadImgUrl());
                data.setRealName(stuList.getList().get(i).getRealName());
                // A student with no last post time gets "0" instead of a formatted days value.
                if(stuList.getList().get(i).getLastPostTime()!=null){
                    data.setOperatingDays(Time.getDaysTimeFormatText(stuList.getList().get(i).getLastPostTime()));
                }else {
                    data.setOperatingDays("0");
                }
                itemList.add(data);
            }
            classManagementAdapter.notifyDataSetChanged(itemList);
        }
    }
    //班级信息统计
    private void info(){
        RequestParams params =new RequestParams();
        params.put("parkClassID", MainApplication.getLoginInfo().getParkClassID().toString());
        ClassManagementApi.info(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object!=null){
                    CountInfo info = (CountInfo)object;
                    if(info.getStuTotal()!=null&&info.getTeacherTotal()!=null)
                        setCountNum(info.getStuTotal(),info.getTeacherTotal());
                }
            }
            @Override
            public void onFailure(final OkHttpException failuer) {
                /** 网络、连接错误*/
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 ||
                        failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(ClassManagement.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    //直接结束当前页面
                    finish();
                } else if (failuer.getEcode() == -5) {
                    //跳转到登录界面等操作
                    Toast.makeText(ClassManagement.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ClassManagement.this, Login.class);
                    startActivity(intent);
                    //直接结束当前页面
                    finish();
                }
            }
        });
    }
    //班级数据统计
    private void sum(Integer QueryTimeType){
        RequestParams params =new RequestParams();
        params.put("parkClassID",MainApplication.getLoginInfo().getParkClassID().toString());
        params.put("queryTimeType",QueryTimeType.toString());
        ClassManagementApi.sum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // A null reply leaves the chart as it was.
                if(object!=null){
                    List<SumData> getSumData = (List<SumData>) object;
                    // An empty result redraws the "暂无数据" placeholder, so the previous period's
                    // slices and total are not left on screen.
                    if(getSumData!=null&&getSumData.size()!=0){
                        setChartsData(getSumData);
                    }else {
                        setChartsData(null);
                    }
                }
            }
            @Override
            public void onFailure(final OkHttpException failuer) {
                /** 网络、连接错误*/
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 ||
                        failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(ClassManagement.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    //直接结束当前页面
                    finish();
                } else if (failuer.getEcode() == -5) {
                    //跳转到登录界面等操作
                    Toast.makeText(ClassManagement.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ClassManagement.this, Login.class);
                    startActivity(intent);
                    //直接结束当前页面
                    finish();
                }
            }
        });
    }
    //获取孩子列表
    private void getList(){
        RequestParams params =new RequestParams();
        params.put("showMode","2");
        ClassManagementApi.getList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object!=null){
                    // Stores the list before loadData, because loadData reads the field rather
                    // than taking a parameter.
                    stuList = (StuList) object;
                    loadData();
                }
            }
            @Override
            public void onFailure(final OkHttpException failuer) {
                /** 网络、连接错误*/
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 ||
                        failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(ClassManagement.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    //直接结束当前页面
                    finish();
                } else if (failuer.getEcode() == -5) {
                    //跳转到登录界面等操作
                    Toast.makeText(ClassManagement.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ClassManagement.this, Login.class);
                    startActivity(intent);
                    //直接结束当前页面
                    finish();
                }
            }
        });
    }
}
