/*
 * Fetches one day's siesta counts from the server and shows them as a two-slice pie chart of slept
 * against not slept. onCreate lays out the screen, init finds the views and starts the loading
 * animation, and start builds the top bar, sets up an empty chart and sends the request for the
 * day given by the "currentTime" extra. Success hides the loading view and fills the chart.
 * Failure picks a path by error code: a tip dialog, then after a delay either a retry view or the
 * Login screen. Delayed steps share the handler field, and the latest dialog is kept in tipDialog.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.SiestaData;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.widget.charting.charts.PieChart;
import com.ixrizo.FiveTo.widget.charting.data.PieData;
import com.ixrizo.FiveTo.widget.charting.data.PieDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public class DailySiestaStatistics extends AppCompatActivity {

    private QMUITopBar qmuiTopBar;
    private PieChart mPieChart;
    private QMUIEmptyView qmuiEmptyView;
    /**
     * Holds only the most recently built dialog, so DismissDialog can close just that one; a
     * dialog replaced by a later ShowDialog call is no longer referenced here.
     */
    private QMUITipDialog tipDialog;
    /**
     * Created with the activity on the main thread, so posted runnables may touch views; every
     * delayed failure step is posted here so onDestroy can drop them all at once.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_siesta_statistics);
        // Called before start() sends the request.
        MainApplication.setContext(this);
        QMUIStatusBarHelper.translucent(this);  // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this); // 状态栏深色
        init();
        start();
    }

    @Override
    protected void onStop() {
        // Pending postDelayed runnables are not removed here; onDestroy cancels the pending
        // failure views and Login opening.
        if (tipDialog != null)
            DismissDialog();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every runnable and message queued on this handler. The timed
        // dismiss in ShowDialog uses its own Handler and is not removed here.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        qmuiEmptyView = findViewById(R.id.emptyView);
        // The loading animation runs until either callback of the request turns it off.
        ShowEmptyView(true);
        mPieChart = findViewById(R.id.chart1);
    }

    /**
     * 后续处理
     */
    private void start() {
        TopBar();
        initPieChart();
        // The day is read from the "currentTime" long extra; when the extra is absent,
        // Time.getTimeInSecond2() is used instead.
        sleepSum(getIntent().getLongExtra("currentTime", Time.getTimeInSecond2()));
    }

    /**
     * title_bar
     */
    private void TopBar() {
        qmuiTopBar.setTitle("午睡统计");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(	new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailySiestaStatistics.this.finish();
            }
        });
    }

    /**
     * 统计图相关
     */
    private void initPieChart() {
        // Slices are shown as shares of the total: sleepSum 3 and unSleepSum 1 give 75% and 25%
        // once PercentFormatter adds the sign.
        mPieChart.setUsePercentValues(true);    //数值以百分比显示
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.setDrawHoleEnabled(false);
        mPieChart.setHoleRadius(0f);
        mPieChart.setTransparentCircleRadius(0f);
        mPieChart.setDrawCenterText(false);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        // Gives the chart its no-data state before any response arrives.
        setChartsData(null);
    }

    /**
     * A null argument only sets the placeholder text and redraws. Otherwise the chart is rebuilt
     * from the two counts, each converted with intValue.
     */
    private void setChartsData(SiestaData siestaData) {

        if (siestaData == null)
        {
            mPieChart.setCenterText("暂无数据");
            mPieChart.invalidate();
            return;
        }
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(siestaData.getSleepSum().intValue(), "已睡"));
        entries.add(new PieEntry(siestaData.getUnSleepSum().intValue(), "未睡"));

        // Colors are matched to entries by position, so green goes to 已睡 and red to 未睡; reordering
        // one list without the other swaps the colors.
        List<Integer> colors = new ArrayList<>();

        colors.add(Color.parseColor("#8ECB71"));
        colors.add(Color.parseColor("#ffee6666"));

        PieDataSet dataSet = new PieDataSet(entries, null /* no description */);
        dataSet.setValueTextSize(14f);
        dataSet.setColors(colors);

        dataSet.setSliceSpace(2f);              //pieChart分块儿的间距
        dataSet.setDrawValues(true);           //突出数据值
        dataSet.setUseValueColorForLine(true); //指示线使用数据颜色

        dataSet.setValueLinePart1OffsetPercentage(100);                       // The percentage of the maximum radius for the first line
        dataSet.setValueLinePart1Length(1f);                      // The length of the first part the line
        dataSet.setValueLinePart2Length(1f);                      // The length of the second part the line

        // Values are drawn outside the slices, joined by the lines set up above, so the chart
        // needs the extra offsets set below.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());

        mPieChart.setExtraRightOffset(50f);
        // The new data is only drawn after the invalidate that follows.
        mPieChart.setData(data);
        mPieChart.setExtraOffsets(10, 20, 10, 20);
        mPieChart.invalidate();
    }


    /**
     * 获取睡觉统计
     */
    private void sleepSum(Long TimeStamp) {
        RequestParams params = new RequestParams();
        // The timestamp is sent as its decimal string under the key "zeroTime".
        params.put("zeroTime", TimeStamp.toString());
        DailyApi.sleepSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                ShowEmptyView(false);
                // The cast expects DailyApi to deliver a SiestaData; any other type throws
                // ClassCastException here.
                SiestaData siestaData = (SiestaData) responseObj;
                setChartsData(siestaData);
            }

            @Override
            public void onFailure(OkHttpException failure) {
                ShowEmptyView(false);
                // This check stands alone, while the chain below is if/else-if; a code of -1 also
                // passes through that chain and matches none of its branches. Codes not listed
                // only stop the loading animation.
                if (failure.getEcode() == -1) {
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.show(false, failure.getEmsg(), getResources().getString(R.string.emptyView_mode_desc_fail_desc), getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ShowEmptyView(true);
                                    // A retry asks again for the same day.
                                    sleepSum(TimeStamp);
                                }
                            });
                        }
                    }, 2000);
                }
                // For -4 the dialog uses the loading icon, and the retry view appears after 5000
                // ms.
                if (failure.getEcode() == -4) {
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.show(false, failure.getEmsg(), getResources().getString(R.string.emptyView_mode_desc_fail_loading), getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    qmuiEmptyView.show(true);
                                    sleepSum(TimeStamp);
                                }
                            });
                        }
                    }, 5000);
                } else if (failure.getEcode() == -5) {
                    // For -5 an info tip shows for 3000 ms, then Login is opened and this activity
                    // finishes, so no retry is offered.
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(DailySiestaStatistics.this, Login.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 3000);
                } else if (failure.getEcode() == -3) {
                    // For -3 the previous dialog is closed, and the new one closes itself after
                    // 3000 ms through ShowDialog; no retry view follows.
                    DismissDialog();
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 3000L);
                } else if (failure.getEcode() == -2 || failure.getEcode() == 500) {
                    // For -2 or 500 the failure tip stays for 5000 ms before the retry view
                    // replaces it.
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.show(false, failure.getEmsg(), getResources().getString(R.string.emptyView_mode_desc_fail_other), getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    qmuiEmptyView.show(true);
                                    sleepSum(TimeStamp);
                                }
                            });
                        }
                    }, 5000);
                }
            }
        });
    }

    /**
     * 展示对话框
     *
     * @param tip      对话框内容提示
     * @param showTime 停留时间
     */
    public void ShowDialog(String tip, int type, Long showTime) {
        // No dialog is built once the activity is finishing. A null tip is shown as empty text.
        if (isFinishing()) return;
        if (tip == null)
            tip = "";
        // The dialog is built on this activity.
        tipDialog = new QMUITipDialog.Builder(DailySiestaStatistics.this)
                .setIconType(type)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        if (showTime != null) {
            // A final copy is captured so the timed dismiss targets this dialog even if tipDialog
            // is reassigned.
            final QMUITipDialog shownDialog = tipDialog;
            // A fresh Handler, separate from the field, so onDestroy does not cancel this dismiss.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Closes the dialog created in this call, not whichever is current by then.
                    shownDialog.dismiss();
                }
            }, showTime);
        }
    }

    /**
     * 隐藏对话框
     */
    public void DismissDialog() {
        // Safe to call before any dialog exists, and a dialog that is already closed is left
        // alone.
        if (tipDialog != null) {
            if (tipDialog.isShowing())
                tipDialog.dismiss();
        }
    }

    /**
     * 展示EmptyView(加载等待动画)
     *
     */
    public void ShowEmptyView(boolean setLoadingShowing) {
        // The flag is passed straight through: true starts the loading animation, false stops it.
        if (setLoadingShowing)
            qmuiEmptyView.setLoadingShowing(true);
        else
            qmuiEmptyView.setLoadingShowing(false);
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the enclosing activity. It
     * pairs two int counts, each with a getter and a setter.
     */
    class data {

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
}
