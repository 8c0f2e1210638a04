/*
 * Displays, for the start of today, how often each meal was eaten or skipped, as bars in an
 * AbilityBarChart. start sends the day's zero-time timestamp to DailyApi.diningSum while the empty
 * view shows its loading state. A non-empty result goes to setChartData, which sorts entries by
 * dining type into five lists of eaten and skipped ratios. Each failure code gets its own
 * handling: a tip dialog, followed by a retry view, a move to Login, or nothing further.
 * ShowDialog keeps only the latest dialog in tipDialog, which DismissDialog and onStop close.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.Daily;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.IntakeData;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.ui.ability.view.AbilityBarChart;
import com.ixrizo.FiveTo.util.ButtonUtils;
import com.ixrizo.FiveTo.util.Time;

import java.util.ArrayList;
import java.util.List;

//吃饭统计界面
public class DailyIntakeStatistics extends AppCompatActivity {

    /**
     * Covers the chart while loading, and becomes the retry screen after several of the failure
     * codes.
     */
    private QMUIEmptyView qmuiEmptyView;
    //对话框
    private QMUITipDialog tipDialog;
    private QMUITopBar qmuiTopBar;//导航条
    private AbilityBarChart mChart;//能力柱状图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_intake_statistics);
        // ShowDialog and setChartData take their Context from MainApplication.getContext(), so
        // this activity is registered there before init and start run.
        MainApplication.setContext(DailyIntakeStatistics.this);
        //透明状态栏+状态栏字体样式
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        init();
        start();
    }



    @Override
    protected void onStop() {
        // Closes the current tip dialog when the screen stops being visible.
        if (tipDialog != null) {
            DismissDialog();
        }
        super.onStop();
    }

    //初始化对象
    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        qmuiEmptyView = findViewById(R.id.emptyView);
        // Turns on the loading indicator before the first request. Both onSuccess and onFailure
        // turn it off again.
        ShowEmptyView(true);
        //能力柱状图
        mChart = findViewById(R.id.chart);
    }

    //开始显示
    private void start() {
        // The first request asks for the start of today. Every retry button asks for the same
        // day again.
        TopBar();
        //当天零点时间戳
        diningSum(Time.getTimeInSecond2());


    }

    private void TopBar() {
        qmuiTopBar.setTitle("吃饭统计");

        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> finish());

    }

    //设置能力柱状图数据
    private void setChartData(List<IntakeData> list) {
        // Row height and spacing are set again on every call, before the data is replaced.
        mChart.setmItemHeight(120);
        mChart.setmItemSpace(50);
        // One BarData holds all five meal lists. It is passed to updateChart once, after the loop.
        AbilityBarChart.BarData barData = mChart.new BarData();
        List<AbilityBarChart.BarData.ArtBarData> artData = new ArrayList<>();
        List<AbilityBarChart.BarData.ArtBarData> scienceData = new ArrayList<>();
        List<AbilityBarChart.BarData.ArtBarData> societyData = new ArrayList<>();
        List<AbilityBarChart.BarData.ArtBarData> languageData = new ArrayList<>();
        List<AbilityBarChart.BarData.ArtBarData> healthyData = new ArrayList<>();


        // Entries are sorted by dining type 1 to 5, and any other type is skipped. Each list is
        // created once before the loop and set again after each add, so two entries of the same
        // type both end up as bars in that list.
        for (int i = 0; i < list.size(); i++) {
            //吃饭类型
            int temp = list.get(i).getDiningType();

            if (temp == 1) {
                // ArtBarData is an inner class of BarData, which is an inner class of
                // AbilityBarChart. Building one therefore needs an enclosing BarData, and this new
                // chart exists only to supply it. The finished bar goes into the outer barData.
                AbilityBarChart chart = new AbilityBarChart(MainApplication.getContext());
                AbilityBarChart.BarData BarData = chart.new BarData();

                AbilityBarChart.BarData.ArtBarData zaocanBarData = BarData.new ArtBarData();

                //不吃的次数
                int add = list.get(i).getUnDiningSum();
                //吃饭的次数
                int eat = list.get(i).getDinningSum();

                // The sum is a float, so add / sum is float division rather than int division. For
                // example, 3 skipped and 7 eaten give 0.3 and 0.7. If both are 0, both ratios are 0.
                float sum = Math.max(1, add + eat);
                //不吃
                zaocanBarData.setAppear(add / sum);
                //吃饭
                zaocanBarData.setMaster(eat / sum);
                zaocanBarData.setLeftText("早餐");
                zaocanBarData.setRightText("");
                artData.add(zaocanBarData);
                barData.setArtBarDataList(artData);
            } else if (temp == 2) {

                AbilityBarChart chart = new AbilityBarChart(MainApplication.getContext());
                AbilityBarChart.BarData BarData = chart.new BarData();

                AbilityBarChart.BarData.ArtBarData zaodianaBarData = BarData.new ArtBarData();
                //不吃的次数
                int add = list.get(i).getUnDiningSum();
                //吃饭的次数
                int eat = list.get(i).getDinningSum();
                // Computed the same way as breakfast. For example, 1 skipped and 4 eaten give 0.2
                // skipped and 0.8 eaten under the label 早点.
                float sum = Math.max(1, add + eat);

                //不吃
                zaodianaBarData.setAppear(add / sum);
                //吃饭
                zaodianaBarData.setMaster(eat / sum);
                zaodianaBarData.setLeftText("早点");
                zaodianaBarData.setRightText("");
                scienceData.add(zaodianaBarData);
                barData.setScienceBarDataList(scienceData);
            } else if (temp == 3) {

                AbilityBarChart chart = new AbilityBarChart(MainApplication.getContext());
                AbilityBarChart.BarData BarData = chart.new BarData();

                AbilityBarChart.BarData.ArtBarData wucanBarData = BarData.new ArtBarData();
                //不吃的次数
                int add = list.get(i).getUnDiningSum();
                //吃饭的次数
                int eat = list.get(i).getDinningSum();
                float sum = Math.max(1, add + eat);

                //不吃
                wucanBarData.setAppear(add / sum);
                //吃饭
                wucanBarData.setMaster(eat / sum);
                wucanBarData.setLeftText("午餐");
                wucanBarData.setRightText("");
                societyData.add(wucanBarData);
                barData.setSocietyDataList(societyData);
            } else if (temp == 4) {

                AbilityBarChart chart = new AbilityBarChart(MainApplication.getContext());
                AbilityBarChart.BarData BarData = chart.new BarData();

                AbilityBarChart.BarData.ArtBarData wanCanBarData = BarData.new ArtBarData();
                //不吃的次数
                int add = list.get(i).getUnDiningSum();
                //吃饭的次数
                int eat = list.get(i).getDinningSum();
                float sum = Math.max(1, add + eat);

                //不吃
                wanCanBarData.setAppear(add / sum);
                //吃饭
                wanCanBarData.setMaster(eat / sum);
                wanCanBarData.setLeftText("午点");
                wanCanBarData.setRightText("");
                languageData.add(wanCanBarData);
                barData.setLanguageDataList(languageData);
            } else if (temp == 5) {

                AbilityBarChart chart = new AbilityBarChart(MainApplication.getContext());
                AbilityBarChart.BarData BarData = chart.new BarData();

                AbilityBarChart.BarData.ArtBarData zaoCanBarData = BarData.new ArtBarData();
                //不吃的次数
                int add = list.get(i).getUnDiningSum();
                //吃饭的次数
                int eat = list.get(i).getDinningSum();
                float sum = Math.max(1, add + eat);

                //不吃
                zaoCanBarData.setAppear(add / sum);
                //吃饭
                zaoCanBarData.setMaster(eat / sum);
                zaoCanBarData.setLeftText("晚餐");
                zaoCanBarData.setRightText("");
                healthyData.add(zaoCanBarData);
                barData.setHealthyDataList(healthyData);
            }
        }
        // Redraws with whichever lists were filled. A type missing from the response never has its
        // setter called on barData.
        mChart.updateChart(barData);
    }

    //获取吃饭信息
    private void diningSum(Long timeInSecond) {
        RequestParams params = new RequestParams();
        // zeroTime is sent as the decimal string of the Long.
        params.put("zeroTime", timeInSecond.toString());
        DailyApi.diningSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Loading ends on any success, even a null or empty list. In that case the chart
                // is left as it was.
                ShowEmptyView(false);
                if (responseObj != null) {
                    // The callback returns an untyped Object. This cast assumes the diningSum
                    // response is a List of IntakeData.
                    List<IntakeData> list = (List<IntakeData>) responseObj;
                    if (list.size() != 0) {
                        setChartData(list);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                ShowEmptyView(false);
                // Code -1 shows an error dialog for 2 seconds. Then the empty view shows the
                // message with a retry button, which restarts loading and repeats the same
                // request. This check stands apart from the chain below, which tests only other
                // codes, so -1 reaches just this branch.
                if (failure.getEcode() == -1) {
                    ShowDialog(failure.getEmsg(), 3, null);

                    //取消对话框 提供重新加载界面
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.show(false, failure.getEmsg(), getResources().getString(R.string.emptyView_mode_desc_fail_desc),
                                    getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //点击重新加载 替换EmptyView
                                            ShowEmptyView(true);
                                            //重新请求数据
                                            diningSum(timeInSecond);
                                        }
                                    });
                        }
                    }, 2000);
                }

                // Code -4 follows the same pattern, with icon type 1, a 5-second delay and the
                // fail_loading description. Its retry calls qmuiEmptyView.show(true) directly
                // instead of ShowEmptyView.
                if (failure.getEcode() == -4) {
                    ShowDialog(failure.getEmsg(), 1, null);

                    //取消对话框 提供重新加载界面
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.show(false, failure.getEmsg(), getResources().getString(R.string.emptyView_mode_desc_fail_loading),
                                    getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //点击重新加载 替换EmptyView
                                            qmuiEmptyView.show(true);
                                            //重新请求数据
                                            diningSum(timeInSecond);
                                        }
                                    });
                        }
                    }, 5000);
                } else if (failure.getEcode() == -5) {
                    // Code -5 keeps the message up for 3 seconds, then opens Login and finishes
                    // this screen. No retry is offered.
                    ShowDialog(failure.getEmsg(), 4, null);
                    //提示后直接跳到登陆主界面
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(DailyIntakeStatistics.this, Login.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 3000);
                } else if (failure.getEcode() == -3) {
                    // Code -3 closes any open dialog and shows a new one that closes itself after
                    // 3000 ms. No retry view is shown.
                    DismissDialog();
                    ShowDialog(failure.getEmsg(), 3, 3000L);
                } else if (failure.getEcode() == -6) {
                    //当日无吃饭记录
                    DismissDialog();
                    // Code -6 shows the retry view at once, with no dialog, using a fixed text for
                    // a day without records.
                    qmuiEmptyView.show(false, failure.getEmsg(), "当日无数据记录",
                            getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry sends a new request only when
                                    // ButtonUtils.isFastClick() returns true. Otherwise a redo
                                    // message shows for 3.5 seconds and no request is sent.
                                    if (ButtonUtils.isFastClick()) {
                                        qmuiEmptyView.show(true);
                                        diningSum(timeInSecond);
                                    } else {
                                        ShowDialog(getResources().getString(R.string.emptyView_mode_desc_redo), 4, 3500L);
                                    }
                                }
                            });

                } else if (failure.getEcode() == -2 || failure.getEcode() == 500) {
                    // Codes -2 and 500 share one branch: icon type 3, a 5-second wait, then the
                    // fail_other retry view. Any code not tested here only ends the loading state.
                    ShowDialog(failure.getEmsg(), 3, null);

                    //取消对话框 提供重新加载界面
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.show(false, failure.getEmsg(), getResources().getString(R.string.emptyView_mode_desc_fail_other),
                                    getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //点击重新加载 替换EmptyView
                                            qmuiEmptyView.show(true);
                                            //重新请求数据
                                            diningSum(timeInSecond);
                                        }
                                    });
                        }
                    }, 5000);
                }
            }
        });
    }

    //显示对话框
    public void ShowDialog(String Message, int IconType, Long Duration) {
        // A null message is replaced before it reaches setTipWord.
        if (Message == null) {
            Message = "";
        }
        // Each call builds a new dialog and overwrites tipDialog, so DismissDialog and onStop can
        // only close the most recent one.
        tipDialog = new QMUITipDialog.Builder(MainApplication.getContext())
                .setIconType(IconType)
                .setTipWord(Message)
                .create();
        tipDialog.show();


        // With a null Duration, the dialog stays until DismissDialog is called. Otherwise the
        // timer dismisses whatever tipDialog holds when it fires, which may be a dialog shown
        // after this one.
        if (Duration != null) {
            //延时后取消对话框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipDialog.dismiss();
                }
            }, Duration);
        }
    }

    //取消对话框
    public void DismissDialog() {
        // Does nothing if no dialog has been built yet, or if the current one is already hidden.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    //取消或开始emptyView
    public void ShowEmptyView(boolean show) {
        // true turns the empty view's loading indicator on and false turns it off. The empty
        // view's message and retry button are set through its show calls in diningSum.
        if (show) {
            qmuiEmptyView.setLoadingShowing(true);
        } else {
            qmuiEmptyView.setLoadingShowing(false);
        }
    }
}
