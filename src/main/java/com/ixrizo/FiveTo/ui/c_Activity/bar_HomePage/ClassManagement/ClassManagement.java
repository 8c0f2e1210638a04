/*
 * Shows a class's child and teacher counts, a pie chart with a side list that breaks operation
 * counts down by log type for a chosen period, and a five-column grid of students. post() starts
 * three separate requests (counts, per-type sums, student list) and also sets up the student grid.
 * Each response callback writes straight into its views, and failures go to the base class's
 * onFailure. The period picker reruns only the sums request with its own type code, while
 * returning from the student details screen with result code 16 reruns all of post(). The student
 * list response is kept in stuList so loadData can rebuild the grid from it.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.ClassManagementApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.CountInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.SumData;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.ClassManagementAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.ClassManagementData;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.ClassManagementEnum;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.RightDetailsAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement.RightDetailsData;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.charting.charts.PieChart;
import com.ixrizo.FiveTo.widget.charting.components.Description;
import com.ixrizo.FiveTo.widget.charting.data.PieData;
import com.ixrizo.FiveTo.widget.charting.data.PieDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.PercentFormatter;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 班级管理
 */
public class ClassManagement extends JBaseRefresh {
    private TextView childNum, teacherNum, selectMonth;
    private RecyclerView rightDetails;
    private RightDetailsAdapter rightDetailsAdapter;
    private QMUIPopup mNormalPopup;
    private PieChart pieChart;
    private SwipeRecyclerView recyclerView;//班级成员列表
    private ClassManagementAdapter classManagementAdapter;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; only students opened from the grid go
     * through it.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // 16 is the result code the details screen must return to trigger a reload;
                    // any other code, including a plain back press (RESULT_CANCELED), leaves the
                    // page as it is.
                    if(result.getResultCode() == 16){
                        post();
                    }
                }});
    private ImageView right2;

    /**
     * Latest student list response; null until getList succeeds, and reused by loadData each time
     * the grid adapter is rebuilt.
     */
    private StuList stuList;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.one_class_management;
    }

    @Override
    protected TitleListener initHeader() {
        // The title is the logged-in user's class name.
        return new TitleListener(getJBaseActivity(), MainApplication.getLoginInformation().getClassName()) {
        };
    }

    @Override
    protected void listener() {

    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected void initView() {
        childNum = findViewById(R.id.tv_childNum);
        teacherNum = findViewById(R.id.tv_teacherNum);
        pieChart = findViewById(R.id.mPieChart);
        selectMonth = findViewById(R.id.selectMonth);
        rightDetails = findViewById(R.id.rightDetails);
        recyclerView = findViewById(R.id.mRecyclerView);
        right2 = findViewById(R.id.right2);

    }

    @Override
    protected void initWidget() {
        // Counts show 0 until the info request answers; the chart and its side list are configured
        // here once, before post() feeds them data.
        setCountNum(0, 0);
        setCharts();
        screen();
    }

    @Override
    protected void post() {
        info();
        // 3 is the code the period picker sends for its third entry, 本月, because the picker sends
        // position + 1.
        sum(3);
        // Runs before getList so the grid adapter exists when the list response arrives; on a
        // reload it builds a fresh adapter and fills it from the previous stuList until the new
        // response replaces it.
        setChild();
        getList();
    }

    //设置图表
    private void setCharts() {
        Description description = new Description();
        // Description and legend are turned off; the right-hand list shows each type with its
        // count and share instead.
        description.setEnabled(false);
        pieChart.setDescription(description);

        pieChart.getLegend().setEnabled(false);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(50f);
        pieChart.setHoleColor(Color.parseColor("#FFFFFF"));

        // The translucent circle radius is larger than the hole radius, so a shaded band shows
        // around the white hole.
        pieChart.setTransparentCircleRadius(55f);
        pieChart.setTransparentCircleColor(Color.BLACK);
        pieChart.setTransparentCircleAlpha(50);

        pieChart.setUsePercentValues(true);
        // Rotation and drag deceleration are off, so the chart stays fixed when touched.
        pieChart.setDragDecelerationEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawSlicesUnderHole(true);

        pieChart.setDrawCenterText(true);
        pieChart.setDrawEntryLabels(true);

        pieChart.setCenterTextColor(Color.BLACK);
        pieChart.setCenterTextSize(18f);

        pieChart.setNoDataText("暂无观察统计");
        pieChart.setNoDataTextAlignment(Paint.Align.CENTER);
        pieChart.setNoDataTextColor(Color.parseColor("#999999"));

        rightDetails.setLayoutManager(new LinearLayoutManager(this));
        // The divider colour is fully transparent, so it only adds spacing between rows.
        rightDetails.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext()).
                size(35).color(Color.parseColor("#00000000")).build());
        rightDetailsAdapter = new RightDetailsAdapter(this);
        rightDetails.setAdapter(rightDetailsAdapter);
    }

    //选择统计时间范围
    private void screen() {
        selectMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position i in this list is sent to sum as i + 1: 本日 1, 本周 2, 本月 3, 近一年 4.
                String[] stringArray = new String[]{"本日", "本周", "本月", "近一年"};
                List<String> data = new ArrayList<>();
                Collections.addAll(data, stringArray);
                // The label list and adapter are rebuilt on every click from these fixed labels,
                // using the simple_item_textview row layout.
                ArrayAdapter adapter = new ArrayAdapter(MainApplication.getContext(), R.layout.simple_item_textview, data);
                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        selectMonth.setText(data.get(i) + " ▼");
                        sum(i + 1);
                        // The popup is kept in a field so that this listener, created before the
                        // popup exists, can dismiss it.
                        if (mNormalPopup != null) mNormalPopup.dismiss();
                    }
                };

                // A new list popup is built on every click and prefers to open below the clicked
                // label, dimming the screen behind it.
                mNormalPopup = QMUIPopups.listPopup(MainApplication.getContext(),
                        QMUIDisplayHelper.dp2px(MainApplication.getContext(), 100),
                        QMUIDisplayHelper.dp2px(MainApplication.getContext(), 300),
                        adapter,
                        onItemClickListener)
                        .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                        .shadow(true)
                        .dimAmount(0.6f)
                        .offsetYIfTop(QMUIDisplayHelper.dp2px(MainApplication.getContext(), 5))
                        .skinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()));
                mNormalPopup.show(v);
            }
        });
    }

    //设置数量
    private void setCountNum(int _childNum, int _teacherNum) {
        childNum.setText(_childNum + "");
        teacherNum.setText(_teacherNum + "");
    }

    //设置图表数据
    private void setChartsData(List<SumData> sumData) {
        // Builds slices, their colours and the running total in one pass, so entries[i] and
        // mColor[i] always describe the same SumData. Every item gets a slice, even one whose type
        // has no enum constant; that slice gets gray from findColor.
        List<PieEntry> entries = new ArrayList<>();
        int[] mColor = new int[sumData.size()];
        Integer total = 0;

        for (int i = 0; i < sumData.size(); i++) {
            entries.add(new PieEntry(sumData.get(i).getLogSum(), i + 1));
            mColor[i] = findColor(sumData.get(i).getLogType());
            // The sum of all logSum values, used for the centre text and for each row's share.
            total = total + sumData.get(i).getLogSum();
        }

        //右边列表
        List<RightDetailsData> list = new ArrayList<>();
        for (int i = 0; i < sumData.size(); i++) {
            SumData mSumData = sumData.get(i);
            RightDetailsData rightDetailsData = new RightDetailsData();
            // Finds the enum constant whose index equals the log type. Items with no match add no
            // row, so the side list can be shorter than the slice count.
            for (int j = 0; j < ClassManagementEnum.values().length; j++) {
                if (mSumData.getLogType() != ClassManagementEnum.values()[j].getIndex()) {
                    continue;
                }
                rightDetailsData.setType(ClassManagementEnum.values()[j]);
                rightDetailsData.setSum(mSumData.getLogSum().toString());
                // A non-positive sum is shown as 0% without dividing, which also avoids dividing
                // by a zero total.
                if (mSumData.getLogSum() <= 0) {
                    rightDetailsData.setValue("0%");
                } else {
                    DecimalFormat df = new DecimalFormat("0");
                    // Example: sums 2 and 1 give a total of 3, so 2/3*100 = 66.67 and 1/3*100 =
                    // 33.33, shown as 67% and 33% because pattern "0" rounds to whole numbers.
                    String format = df.format((float) mSumData.getLogSum() / total * 100);
                    rightDetailsData.setValue(format + "%");
                }
                list.add(rightDetailsData);
                break;
            }
        }
        // Replaces the side list's rows with the ones built above.
        rightDetailsAdapter.setDataList(list);

        //图表
        String strTotal = total + "\n总操作次数";
        SpannableString mSpannableString = new SpannableString(strTotal);
        // The last 5 characters are the label "总操作次数", shrunk to half size. Changing the label
        // text means changing this 5 too.
        mSpannableString.setSpan(new RelativeSizeSpan(0.5f), strTotal.length() - 5, strTotal.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Bold covers the whole text, both the number and the label.
        mSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, strTotal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        pieChart.setCenterText(mSpannableString);

        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(1);
        dataSet.setSelectionShift(8);

        dataSet.setDrawValues(true);
        dataSet.setHighlightEnabled(true);

        // Colours are applied in slice order, matching the indices filled in the first loop.
        dataSet.setColors(mColor);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setAutomaticallyDisableSliceSpacing(true);
        dataSet.setUseValueColorForLine(true);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##")));
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(12f);

        pieChart.setData(data);
        pieChart.invalidate();

        pieChart.animateXY(1000, 1000);
    }

    //设置对应的颜色
    private int findColor(Integer logType) {
        // Scans the enum in order; the first constant whose index equals logType supplies the
        // colour string, which Color.parseColor turns into an int.
        for (int i = 0; i < ClassManagementEnum.values().length; i++) {
            if (logType == ClassManagementEnum.values()[i].getIndex()) {
                return Color.parseColor(ClassManagementEnum.values()[i].getColor());
            }
        }
        return Color.parseColor("#999999");//未知颜色
    }

    private void setChild() {
        // The header button opens student management with a plain startActivity, so returning from
        // it does not reload this page.
        right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassManagement.this, StudentManagement.class);
                startActivity(intent);
            }
        });

        // Five students per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        classManagementAdapter = new ClassManagementAdapter(this, new InnerItemOnclickListener() {
            @Override
            public void OnClick(int position, View v) {
                Intent intent = new Intent(ClassManagement.this, StudentDetails.class);
                // The child id comes from the adapter at the tapped position. The screen opens
                // through startActivityLaunch, so a result code of 16 refreshes this page.
                intent.putExtra("childId", classManagementAdapter.getChildId(position));
                intent.putExtra("childPosition",position);
                startActivityLaunch.launch(intent);
            }

            @Override
            public void onLongClick(int position, View v) {

            }
        });

        // Attaches the library's default load-more footer to the grid.
        recyclerView.useDefaultLoadMore();
        recyclerView.setAdapter(classManagementAdapter);
        loadData();
    }

    //加载数据
    private void loadData() {
        // Turns each student in stuList into a ClassManagementData row. A null stuList pushes an
        // empty list, which clears the grid; a stuList whose list is null or empty leaves the
        // adapter's current rows as they are.
        List<ClassManagementData> classManagementDataList = new ArrayList<>();
        if (stuList != null) {
            if (stuList.getList()!= null) {
                if (stuList.getList().size() != 0) {
                    for (int i = 0; i < stuList.getList().size(); i++) {
                        ClassManagementData classManagementData = new ClassManagementData();
                        classManagementData.setStuId(stuList.getList().get(i).getStudentID());
                        classManagementData.setHeadImgUrl(stuList.getList().get(i).getHeadImgUrl());
                        classManagementData.setRealName(stuList.getList().get(i).getRealName());
                        classManagementData.setSex(stuList.getList().get(i).getSex());
                        if (stuList.getList().get(i).getLastPostTime() != null) {
                            // Days since the last post come from Time.getDaysTimeFormatText, whose
                            // text must parse as an integer; a student with no last post time gets
                            // 0.
                            classManagementData.setLastDays(Integer.valueOf(Time.getDaysTimeFormatText(stuList.getList().get(i).getLastPostTime())));
                        } else {
                            classManagementData.setLastDays(0);
                        }
                        classManagementDataList.add(classManagementData);
                    }
                    classManagementAdapter.notifyDataSetChanged(classManagementDataList);
                }
            }
        } else {
            classManagementAdapter.notifyDataSetChanged(classManagementDataList);
        }

    }

    //班级信息
    private void info() {
        RequestParams params = new RequestParams();
        // The class id comes from the login info; sum() sends the same parameter.
        params.put("parkClassID", Resources.setValue(MainApplication.getLoginInfo().getParkClassID().toString(), "").toString());
        ClassManagementApi.info(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    CountInfo countInfo = (CountInfo) responseObj;
                    // Counts update only when both totals are present; otherwise the previous
                    // numbers stay on screen.
                    if (countInfo.getStuTotal() != null && countInfo.getTeacherTotal() != null) {
                        setCountNum(countInfo.getStuTotal(), countInfo.getTeacherTotal());
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ClassManagement.super.onFailure(failuer);
            }
        });
    }

    //统计班级信息
    private void sum(Integer queryTimeType) {
        RequestParams params = new RequestParams();
        params.put("parkClassID", Resources.setValue(MainApplication.getLoginInfo().getParkClassID().toString(), "").toString());
        // 1 to 4 as chosen in the period picker, or 3 when called from post().
        params.put("queryTimeType", queryTimeType.toString());
        ClassManagementApi.sum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    // The callback hands back an untyped object, cast here to a SumData list
                    // without a type check.
                    List<SumData> sumDataList = (List<SumData>) responseObj;
                    if (sumDataList != null) {
                        // An empty result clears the chart to its "暂无观察统计" no-data text and
                        // empties the right-hand list.
                        if (sumDataList.size() != 0) {
                            setChartsData(sumDataList);
                        } else {
                            pieChart.setData(null);
                            rightDetailsAdapter.setDataList(new ArrayList<>());
                        }
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ClassManagement.super.onFailure(failuer);
            }
        });
    }

    //学生列表
    private void getList() {
        RequestParams params = new RequestParams();
        // Unlike info and sum, this request sends no class id.
        params.put("showMode", "2");
        ClassManagementApi.getList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    // The response is kept so that a later setChild can refill a fresh adapter
                    // from it before the next list arrives.
                    stuList = (StuList) responseObj;
                    loadData();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ClassManagement.super.onFailure(failuer);
            }
        });
    }
}
