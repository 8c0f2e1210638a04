/*
 * Charts, for one day, how many children ate or did not eat each of five meal types. post() takes
 * the day's timestamp from the "currentTime" extra, falling back to Time.getTimeInSecond2(), and
 * calls diningSum. diningSum requests counts from DailyApi; on success it hides the loading
 * indicator and hands the list to setChartData. setChartData groups entries by diningType 1 to 5
 * into separate ArtBarData lists, each with an eaten and a not-eaten ratio and a label, and pushes
 * one BarData into mChart. Failures are sorted by error code into tip dialogs, an empty view whose
 * retry repeats the same request, or a jump to Login.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.IntakeData;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view.AbilityBarChart;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 各餐摄入量统计
 */
public class DailyIntakeStatistics extends JBaseTipGeneralActivity {

    private QMUITopBar qmuiTopBar;
    private QMUIEmptyView qmuiEmptyView;
    /**
     * The on-screen chart. It is redrawn once per successful load that returns a non-null list.
     */
    private AbilityBarChart mChart;

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.TopBar);
        qmuiEmptyView = findViewById(R.id.emptyView);
        // The loading indicator is shown from the start and stays until diningSum answers, whether
        // it succeeds or fails.
        ShowEmptyView(true);

        mChart = findViewById(R.id.chart);
    }

    @Override
    protected void initWidget() {
        qmuiTopBar.setTitle("吃饭统计");
    }

    @Override
    protected void listener() {
        // The back button simply finishes the screen.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1,R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void post() {
        // When the extra is missing, the current value of Time.getTimeInSecond2() is used as the
        // day to query.
        Long currentTime = getIntent().getLongExtra("currentTime", Time.getTimeInSecond2());
        diningSum(currentTime);
    }

    /**
     * 将信息转换为指定的数组对象，填充到mChart中
     */
    private void setChartData(List<IntakeData> countData) {
        // Height and spacing are set on every call, before the null check, so they apply even when
        // no data arrives.
        mChart.setmItemHeight(60);
        mChart.setmItemSpace(5);

        // A null list is only logged, and the chart keeps whatever it showed before. The caller
        // has already hidden the loading indicator.
        if (countData == null) {
            Log.i("DailyIntakeStatistics", "数据为空");
        } else {
            // One BarData, created on mChart, collects every meal group and is passed to
            // updateChart once after the loop.
            AbilityBarChart.BarData mData = mChart.new BarData();

            List<AbilityBarChart.BarData.ArtBarData> breakfastBars = new ArrayList<>();
            List<AbilityBarChart.BarData.ArtBarData> morningSnackBars = new ArrayList<>();
            List<AbilityBarChart.BarData.ArtBarData> lunchBars = new ArrayList<>();
            List<AbilityBarChart.BarData.ArtBarData> afternoonSnackBars = new ArrayList<>();
            List<AbilityBarChart.BarData.ArtBarData> dinnerBars = new ArrayList<>();

            // Each entry's diningType picks its group: 1 早餐 goes to setArtBarDataList, 2 早点 to
            // setScienceBarDataList, 3 午餐 to setSocietyDataList, 4 午点 to setLanguageDataList and 5
            // 晚餐 to setHealthyDataList. Any other type is skipped. A type that never appears
            // leaves its list unset in mData.
            for (int i = 0; i < countData.size(); i++) {
                if (countData.get(i).getDiningType() == 1) {
                    // This local is only used to build the inner BarData and ArtBarData instances.
                    // mChart.updateChart(mData) after the loop updates the field's chart.
                    AbilityBarChart scratchChart = new AbilityBarChart(this);
                    AbilityBarChart.BarData barData = scratchChart.new BarData();
                    AbilityBarChart.BarData.ArtBarData artBarData = barData.new ArtBarData();

                    // The float cast on the sum forces floating-point division. For example, 3 not
                    // eaten and 7 eaten gives notEatenRatio 0.3 and eatenRatio 0.7. If both counts are 0, both
                    // ratios are 0.
                    float notEatenRatio = (countData.get(i).getUnDiningSum() / (float) Math.max(1, countData.get(i).getUnDiningSum() + countData.get(i).getDinningSum()));
                    float eatenRatio = (countData.get(i).getDinningSum() / (float) Math.max(1, countData.get(i).getUnDiningSum() + countData.get(i).getDinningSum()));

                    // appear receives the not-eaten share and master the eaten share, and the
                    // right-hand text is left blank.
                    artBarData.setAppear(notEatenRatio);
                    artBarData.setMaster(eatenRatio);
                    artBarData.setLeftText("早餐");
                    artBarData.setRightText("");

                    breakfastBars.add(artBarData);
                    // The same list object is set again on each matching entry, so several type-1
                    // entries all end up in one group.
                    mData.setArtBarDataList(breakfastBars);
                } else if (countData.get(i).getDiningType() == 2) {
                    // Built the same way as the type-1 branch; only the label text and the BarData
                    // setter differ.
                    AbilityBarChart scratchChart = new AbilityBarChart(this);
                    AbilityBarChart.BarData barData = scratchChart.new BarData();
                    AbilityBarChart.BarData.ArtBarData artBarData = barData.new ArtBarData();

                    float notEatenRatio = (countData.get(i).getUnDiningSum() / (float) Math.max(1, countData.get(i).getUnDiningSum() + countData.get(i).getDinningSum()));
                    float eatenRatio = (countData.get(i).getDinningSum() / (float) Math.max(1, countData.get(i).getUnDiningSum() + countData.get(i).getDinningSum()));

                    artBarData.setAppear(notEatenRatio);
                    artBarData.setMaster(eatenRatio);
                    artBarData.setLeftText("早点");
                    artBarData.setRightText("");

                    morningSnackBars.add(artBarData);
                    mData.setScienceBarDataList(morningSnackBars);
                } else if (countData.get(i).getDiningType() == 3) {
                    AbilityBarChart scratchChart = new AbilityBarChart(this);
                    AbilityBarChart.BarData barData = scratchChart.new BarData();
                    AbilityBarChart.BarData.ArtBarData artBarData = barData.new ArtBarData();

                    float notEatenRatio = (countData.get(i).getUnDiningSum() / (float) Math.max(1, countData.get(i).getUnDiningSum() + countData.get(i).getDinningSum()));
                    float eatenRatio = (countData.get(i).getDinningSum() / (float) Math.max(1, countData.get(i).getUnDiningSum() + countData.get(i).getDinningSum()));

                    artBarData.setAppear(notEatenRatio);
                    artBarData.setMaster(eatenRatio);
                    artBarData.setLeftText("午餐");
                    artBarData.setRightText("");

                    lunchBars.add(artBarData);
                    // With counts of 3 not eaten and 1 eaten, this bar gets appear 0.75 and master
                    // 0.25.
                    mData.setSocietyDataList(lunchBars);
                } else if (countData.get(i).getDiningType() == 4) {
                    AbilityBarChart scratchChart = new AbilityBarChart(this);
                    AbilityBarChart.BarData barData = scratchChart.new BarData();
                    AbilityBarChart.BarData.ArtBarData artBarData = barData.new ArtBarData();

                    float notEatenRatio = (countData.get(i).getUnDiningSum() / (float) Math.max(1, countData.get(i).getUnDiningSum() + countData.get(i).getDinningSum()));
                    float eatenRatio = (countData.get(i).getDinningSum() / (float) Math.max(1, countData.get(i).getUnDiningSum() + countData.get(i).getDinningSum()));

                    artBarData.setAppear(notEatenRatio);
                    artBarData.setMaster(eatenRatio);
                    artBarData.setLeftText("午点");
                    artBarData.setRightText("");

                    afternoonSnackBars.add(artBarData);
                    mData.setLanguageDataList(afternoonSnackBars);
                } else if (countData.get(i).getDiningType() == 5) {
                    AbilityBarChart scratchChart = new AbilityBarChart(this);
                    AbilityBarChart.BarData barData = scratchChart.new BarData();
                    AbilityBarChart.BarData.ArtBarData artBarData = barData.new ArtBarData();

                    float notEatenRatio = (countData.get(i).getUnDiningSum() / (float) Math.max(1, countData.get(i).getUnDiningSum() + countData.get(i).getDinningSum()));
                    float eatenRatio = (countData.get(i).getDinningSum() / (float) Math.max(1, countData.get(i).getUnDiningSum() + countData.get(i).getDinningSum()));

                    artBarData.setAppear(notEatenRatio);
                    artBarData.setMaster(eatenRatio);
                    artBarData.setLeftText("晚餐");
                    artBarData.setRightText("");

                    dinnerBars.add(artBarData);
                    mData.setHealthyDataList(dinnerBars);
                }
            }

            // An empty response still arrives here, with an mData whose groups were never set.
            mChart.updateChart(mData);
        }
    }

    /**
     * TimeStamp is final so the retry click handlers below can resend the original request
     * unchanged.
     */
    private void diningSum(final Long TimeStamp) {
        RequestParams params = new RequestParams();
        // The timestamp is sent as its decimal string under "zeroTime".
        params.put("zeroTime", TimeStamp.toString());

        DailyApi.diningSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Unchecked cast. A null response reaches setChartData, which only logs it.
                ShowEmptyView(false);
                List<IntakeData> mData = (List<IntakeData>) responseObj;
                setChartData(mData);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Every failure first hides the loading indicator, whatever its code.
                ShowEmptyView(false);

                // This if stands apart from the else-if chain below, but -1 matches none of the
                // later tests, so only this block runs for it. After the fail tip, the empty view
                // shows the error with a retry button; retry turns loading back on through
                // ShowEmptyView and repeats the request.
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            qmuiEmptyView.show(false, failuer.getEmsg()
                                    , getResources().getString(R.string.emptyView_mode_desc_fail_desc)
                                    , getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShowEmptyView(true);
                                            // Retries request the same timestamp as the
                                            // original call.
                                            diningSum(TimeStamp);
                                        }
                                    });
                        }
                    });
                }

                // Code -4 is shown with a loading-style dialog. Afterwards the empty view offers a
                // retry, which calls qmuiEmptyView.show(true) directly rather than ShowEmptyView.
                if (failuer.getEcode() == -4) { //按Loading处理
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.FIVE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            qmuiEmptyView.show(false, failuer.getEmsg()
                                    , getResources().getString(R.string.emptyView_mode_desc_fail_loading)
                                    , getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            qmuiEmptyView.show(true);
                                            diningSum(TimeStamp);
                                        }
                                    });
                        }
                    });
                } else if (failuer.getEcode() == -5) { //重新登录
                    // Code -5 shows an info tip, then opens Login and finishes this screen so that
                    // going back does not return here.
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.THREE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            Intent intent = new Intent(DailyIntakeStatistics.this, Login.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else if (failuer.getEcode() == -3) {
                    // Code -3 closes any open dialog and shows a fail tip only. No retry is
                    // offered for it.
                    DismissDialog();
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.THREE);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.FIVE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            qmuiEmptyView.show(false, failuer.getEmsg()
                                    , getResources().getString(R.string.emptyView_mode_desc_fail_other)
                                    , getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            qmuiEmptyView.show(true);
                                            diningSum(TimeStamp);
                                        }
                                    });
                        }
                    });
                }
            }
        });
    }

    /**
     * 填补数据前先初始化页面（添加加载过度图）
     **/
    public void ShowEmptyView(boolean setLoadingShowing) {
        // Both branches pass the flag straight to setLoadingShowing. It is called with true before
        // the first request and by the -1 retry, and with false when a request returns.
        if (setLoadingShowing) {
            qmuiEmptyView.setLoadingShowing(true);
        } else {
            qmuiEmptyView.setLoadingShowing(false);
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.daily_intake_statistics;
    }
}
