/*
 * Shows a nap statistics screen. On creation it sets up the views, turns on the loading indicator
 * and asks DailyApi for the day's nap totals, keyed by a zeroTime value from Time. A successful
 * reply is only read for its "sleepSum" field, which is printed. A failure is routed by error code
 * to a tip dialog, an empty view whose retry button repeats the same request, or a jump to the
 * login screen. The shared handler delays these failure steps, and tipDialog holds the last dialog
 * so that onStop and the failure paths can close it. SA and setChartsData turn per-type log counts
 * into colored pie slices.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.Daily;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.SumData;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.ButtonUtils;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.FiveTo.widget.charting.charts.PieChart;
import com.ixrizo.FiveTo.widget.charting.data.PieData;
import com.ixrizo.FiveTo.widget.charting.data.PieDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailySiestaStatistics extends AppCompatActivity  {

    private QMUITopBar qmuiTopBar;
    /**
     * Last dialog made by ShowDialog. It is null until the first call, which is why onStop and
     * DismissDialog check it.
     */
    private QMUITipDialog tipDialog;
    private QMUIEmptyView qmuiEmptyView;
    private PieChart mPieChart;
    /**
     * Runs the delayed failure steps; onDestroy empties its queue.
     */
    private final Handler handler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up the top bar, empty view and
        // chart in it.
        setContentView(R.layout.daily_siesta_statistics);
        // Stores this activity as the shared application context.
        MainApplication.setContext(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // init has to come before start, since TopBar and the request callbacks use the views that
        // init finds.
        init();
        start();

    }

    @Override
    protected void onStop() {
        // Closes the last tip dialog when the screen stops. Tasks already posted to handler still
        // run later and may show another one.
        if (tipDialog != null){
            DismissDialog();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable, so no delayed dialog close, empty view or
        // login jump runs after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        qmuiEmptyView = findViewById(R.id.emptyView);
        // The loading indicator goes on before the request is sent; both onSuccess and onFailure
        // turn it off first.
        ShowEmptyView(true);
        mPieChart = (com.ixrizo.FiveTo.widget.charting.charts.PieChart) findViewById(R.id.chart1);
    }

    private void start() {
        TopBar();
        // The request starts at once, with the value from Time.getTimeInSecond2() sent on as
        // zeroTime.
        sleepSum(Time.getTimeInSecond2());
    }

    private void TopBar() {
        qmuiTopBar.setTitle("午睡统计");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1,R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailySiestaStatistics.this.finish();
            }
        });
    }

    /**
     * Sets how the chart looks, then shows the no-data placeholder by passing null to
     * setChartsData.
     */
    private void SA()
    {
        MultiDex.install(this);
        mPieChart.getDescription().setEnabled(false);   //设置饼状表的描述
        mPieChart.setDrawEntryLabels(false);    //设置上色部分的字是否显示
        mPieChart.setUsePercentValues(true);    //设置百分比
        mPieChart.setDrawHoleEnabled(false); //设置原点不是空心
        mPieChart.setHoleColor(Color.WHITE); //空心半径颜色
        mPieChart.setTransparentCircleRadius(0); //空心轮廓大小
        mPieChart.setRotationEnabled(true); //能否进行旋转。
        mPieChart.setHighlightPerTapEnabled(true);  //设置点击的部分高亮
        // A null list only sets the placeholder center text and redraws; any data already on the
        // chart is left in place.
        setChartsData(null);
        }

    /**
     * Builds one slice per list item of a known log type and puts the total count in the center.
     * Example: counts 3 (type 1), 5 (type 4) and 2 (type 9) give two slices, and the center reads
     * 10.
     */
    private void setChartsData(List<SumData> list) {

                if (list == null){
                    mPieChart.setCenterText("暂无数据");
                    mPieChart.invalidate();
                }
                else {
                    // Hole radius is set only when real data arrives; the null path leaves it as
                    // SA set it.
                    mPieChart.setHoleRadius(68);
                    Integer sum = 0;
                    List<PieEntry> yvalues = new ArrayList<PieEntry>();
                    List<Integer> colors=new ArrayList<Integer>();
                    // Each known type adds one entry and one color together, so colors stays
                    // index-aligned with yvalues. A type outside 1 to 7 adds neither, but its
                    // count still goes into sum.
                    for (int i=0;i<list.size();i++)
                    {
                        switch (list.get(i).getLogType())
                        {
                            case 1:
                                // The slice label is the type name, two tabs, then the count.
                                yvalues.add(new PieEntry(list.get(i).getLogSum(),"评价记录"+"\t\t"+list.get(i).getLogSum().toString()));
                                colors.add(Color.parseColor("#fac858"));
                                break;
                            case 2:
                                yvalues.add(new PieEntry(list.get(i).getLogSum(),"评估报告"+"\t\t"+list.get(i).getLogSum().toString()));
                                colors.add(Color.parseColor("#ee6666"));
                                break;
                            case 3:
                                yvalues.add(new PieEntry(list.get(i).getLogSum(),"班级圈"+"\t\t"+list.get(i).getLogSum().toString()));
                                colors.add(Color.parseColor("#73c0de"));
                                break;
                            case 4:
                                yvalues.add(new PieEntry(list.get(i).getLogSum(),"日报"+"\t\t"+list.get(i).getLogSum().toString()));
                                colors.add(Color.parseColor("#3ca272"));
                                break;
                            case 5:
                                yvalues.add(new PieEntry(list.get(i).getLogSum(),"周报"+"\t\t"+list.get(i).getLogSum().toString()));
                                colors.add(Color.parseColor("#fc8452"));
                                break;
                            case 6:
                                yvalues.add(new PieEntry(list.get(i).getLogSum(),"月报"+"\t\t"+list.get(i).getLogSum().toString()));
                                colors.add(Color.parseColor("#9a60b4"));
                                break;
                            case 7:
                                yvalues.add(new PieEntry(list.get(i).getLogSum(),"观察任务"+"\t\t"+list.get(i).getLogSum().toString()));
                                colors.add(Color.parseColor("#5470c6"));
                                break;
                        }
                        sum += list.get(i).getLogSum();
                    }

                    // The data set has no label; setColors takes the colors in the same order as
                    // the entries.
                    PieDataSet pieDataSet = new PieDataSet(yvalues,null);
                    pieDataSet.setValueTextSize(14f);
                    pieDataSet.setColors(colors);
                    pieDataSet.setSliceSpace(2f);  //设置饼状Item之间的间隙
                    pieDataSet.setDrawValues(true); //保证值在饼图上

//指示线使用与数据值相同的颜色
                    pieDataSet.setUseValueColorForLine(true);

                    pieDataSet.setValueLinePart1OffsetPercentage(100.f);//指示线起点的偏移百分比
                    pieDataSet.setValueLinePart1Length(0.3f); //值位置指定由IPieDataSet绘制的线的数据值和部分1的长度。
                    pieDataSet.setValueLinePart2Length(0.1f); //值位置指定由IPieDataSet绘制的线的部分2的长度。
                    //设置数据值的位置
                    pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//饼的外面

                    // Values are formatted by PercentFormatter, not shown as raw counts.
                    PieData data = new PieData(pieDataSet);
                    data.setValueFormatter(new PercentFormatter()); //设置百分比
                    mPieChart.setExtraRightOffset(50f);
                    // Center text is the total, a line break, then the caption.
                    mPieChart.setCenterText(sum+"\n总评估（篇）");
                    mPieChart.setData(data);
                    mPieChart.setExtraOffsets(20, 10, 60, 10);
                    mPieChart.setCenterTextColor(Color.parseColor("#222222"));
                    mPieChart.setCenterTextSize(16);
                    // Redraws so the new data and center text appear.
                    mPieChart.invalidate();
                }




    }

    /**
     * Holds a slept count and a not-slept count with plain getters and setters. It is an inner
     * class, so each instance belongs to an activity instance.
     */
    class data{
        int sleepSum;
        int unSleepSum;

        public int getSleepSum() {
            return sleepSum;
        }

        public void setSleepSum(int sleepSum) {
            this.sleepSum = sleepSum;
        }

        public int getUnSleepSum() {
            return unSleepSum;
        }

        public void setUnSleepSum(int unSleepSum) {
            this.unSleepSum = unSleepSum;
        }
    }

    /**
     * Sends zeroTime as a string parameter. Every retry in the failure paths calls this again with
     * the same value.
     */
    private void sleepSum(Long zeroTime) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("zeroTime",zeroTime.toString());
        DailyApi.sleepSum(requestParams,new ResponseCallback(){

            @Override
            public void onSuccess(Object responseObj) {
                ShowEmptyView(false);
                if (responseObj!=null){
                    // The cast assumes the callback hands over a JSONObject. A missing "sleepSum"
                    // key throws JSONException, which is caught and printed, and the screen stays
                    // with the loading indicator off.
                    JSONObject jsonObject = (JSONObject) responseObj;
                    try {
                        System.out.println("[][]"+jsonObject.getString("sleepSum"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ShowEmptyView(false);
                // Code -1 is tested by its own if, so the -4 chain below is still evaluated
                // afterwards, and none of its branches matches -1.
                if (failuer.getEcode() == -1){
                    ShowDialog(failuer.getEmsg(),3,null);
                    // After 2 seconds the dialog closes and the empty view shows the message with
                    // a retry button.
                    handler.postDelayed(new Runnable(){
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.show(false, failuer.getEmsg(),getResources().getString(R.string.emptyView_mode_desc_fail_desc), getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShowEmptyView(true);
                                    // A retry asks again for the same day.
                                    sleepSum(zeroTime);
                                }
                            });
                        }
                    }, 2000);
                }
                // Code -4 shows a dialog with icon type 1 for 5 seconds before the retry view
                // appears.
                if ((failuer.getEcode() == -4)){
                    ShowDialog(failuer.getEmsg(),1,null);
                    handler.postDelayed(new Runnable(){
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.show(false, failuer.getEmsg(),getResources().getString(R.string.emptyView_mode_desc_fail_loading), getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This retry turns the loading state on through
                                    // qmuiEmptyView.show(true) rather than ShowEmptyView.
                                    qmuiEmptyView.show(true);
                                    sleepSum(zeroTime);
                                }
                            });
                        }
                    }, 5000);
                }
                else if(failuer.getEcode() == -5){
                    // Code -5 opens Login after 3 seconds and finishes this activity, so going
                    // back does not return here.
                    ShowDialog(failuer.getEmsg(),4,null);
                    handler.postDelayed(new Runnable(){
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(DailySiestaStatistics.this,Login.class);
                            startActivity(intent);
                            DailySiestaStatistics.this.finish();
                        }
                    }, 3000);
                }
                else if(failuer.getEcode() == -3){
                    // Code -3 only shows a dialog that closes itself after 3000 ms. No empty view
                    // or retry button is offered.
                    DismissDialog();
                    ShowDialog(failuer.getEmsg(),3, Long.valueOf(3000));
                }
                else if (failuer.getEcode() == -6){
                    DismissDialog();
                    // Code -6 shows the empty view at once, without a dialog or delay.
                    qmuiEmptyView.show(false, failuer.getEmsg(),"当日无数据记录", getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new request is sent only when ButtonUtils.isFastClick() returns
                            // true. Otherwise a dialog with the redo text shows for 3.5 seconds
                            // and nothing is requested.
                            if (ButtonUtils.isFastClick()){
                                qmuiEmptyView.show(true);
                                sleepSum(zeroTime);
                            }
                            else {
                                ShowDialog(getResources().getString(R.string.emptyView_mode_desc_redo),4,Long.valueOf(3500));
                            }
                        }
                    });
                }
                else if ((failuer.getEcode() == -2) || (failuer.getEcode() == 500)){
                    ShowDialog(failuer.getEmsg(),3,null);
                    handler.postDelayed(new Runnable(){
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.show(false, failuer.getEmsg(),getResources().getString(R.string.emptyView_mode_desc_fail_other), getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    qmuiEmptyView.show(true);
                                    sleepSum(zeroTime);
                                }
                            });
                        }
                    }, 5000);
                }
            }
        });
    }

    /**
     * Shows a tip dialog with the given icon type. When time is set, it is the delay in
     * milliseconds before that dialog closes.
     */
    public void ShowDialog(String tipWord,int iconType,Long time)
    {
        // On an ending activity nothing is shown, and tipDialog keeps its old value.
        if (isFinishing()) return;
        if (tipWord == null){
            // A null word becomes empty, so the builder always gets a string.
            tipWord = "";
        }
        // The dialog is built on this activity.
        tipDialog = new QMUITipDialog.Builder(DailySiestaStatistics.this)
                .setIconType(iconType)
                .setTipWord(tipWord)
                .create();
        tipDialog.show();
        // A null time leaves the dialog open until DismissDialog runs. Each call replaces
        // tipDialog, so DismissDialog acts on whichever dialog was shown last, while this
        // delayed dismiss closes the dialog it was posted for.
        if (time != null){
            final QMUITipDialog shownDialog = tipDialog;
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    shownDialog.dismiss();
                }
            }, time);
        }
    }

    /**
     * Does nothing before the first ShowDialog call, or when the last dialog is already closed.
     */
    public void DismissDialog(){
        if (tipDialog != null){
            if (tipDialog.isShowing()){
                tipDialog.dismiss();
            }
        }
    }

    /**
     * Only the empty view's loading indicator is switched, on for true and off for false.
     */
    public void ShowEmptyView(boolean bn){
        if (bn){
            qmuiEmptyView.setLoadingShowing(true);
        }else{
            qmuiEmptyView.setLoadingShowing(false);
        }
    }
}
