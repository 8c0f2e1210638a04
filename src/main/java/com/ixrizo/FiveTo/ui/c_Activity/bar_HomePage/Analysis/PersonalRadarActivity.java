/*
 * Shows one student's ability profile as a five-axis radar chart plus a stacked bar chart for the
 * ability area picked in a tab strip. initView finds the three widgets, initWidget styles both
 * charts, and each refresh runs post and then initData, which requests the student's totals by
 * studentID. On success the response is kept in radarList, the radar gets one point per element,
 * and setChartData2 builds the bars for the current tab and installs the tab listener that
 * rebuilds them later. Which ability levels are stacked, and their colors and legend labels, all
 * depend on the logged-in user's park stage read from MainApplication.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AnalysisApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.LevelList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.RadarData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.ThreeList;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.firstNavigationData;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.RadarClassMarkerView;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.RadarMarkerView;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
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
import com.ixrizo.SmartRefresh.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：个人评价
 */

public class PersonalRadarActivity extends JBaseRefresh {
    private static final String TAG = "PersonalRadarActivity";

    /**
     * Taken from the intent extra with a default of 0, and sent as the only request parameter in
     * initData.
     */
    private int studentID;
    /**
     * Used as the page title; getStringExtra yields null when the intent carries no "name" extra.
     */
    private String name;

    private RadarChart radarChart;
    private CommonTabLayout commonTabLayout;
    private BarChart barChart;
    /**
     * Filled only by a successful initData response. Element i is drawn as radar point i and is
     * also the data for bar tab i, so its order must match the five labels and tab titles.
     */
    private List<RadarData> radarList;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_personal_radar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so they are already set should the base
        // class's setup call initHeader or post.
        studentID = getIntent().getIntExtra("studentID", 0);
        name = getIntent().getStringExtra("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), name) {
        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true,false) {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads everything through post, the same path as the first
                // load.
                post();
            }
        };
    }

    @Override
    protected void listener() {

    }

    @Override
    protected void initView() {
        radarChart =findViewById(R.id.chart1);
        barChart =findViewById(R.id.classBarChart);
        commonTabLayout =findViewById(R.id.mCommonTabLayout);
    }

    @Override
    protected void initWidget() {
        // Only styling happens here; both charts stay empty until initData returns data.
        initRadarChart();
        initBarChart();
    }

    private void initRadarChart() {
        radarChart.setBackgroundColor(Color.WHITE);
        // A tap highlights a radar point, and the RadarMarkerView set at the end of this method
        // then shows it.
        radarChart.setHighlightPerTapEnabled(true);

        radarChart.setWebLineWidth(0.5f);
        radarChart.setWebLineWidthInner(0.375f);
        radarChart.setWebColor(getResources().getColor(R.color.black_555));
        radarChart.setMinOffset(0f);
        radarChart.setExtraTopOffset(20f);
        radarChart.setExtraBottomOffset(15f);
        radarChart.setNoDataText("暂无数据");
        radarChart.setNoDataTextAlignment(Paint.Align.CENTER);

        radarChart.getLegend().setEnabled(false);
        radarChart.getDescription().setEnabled(false);
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        xAxis.setTextColor(Color.parseColor("#9D4424"));
        // The five labels follow the order of radarList and of the bar tab titles.
        final String[] abilityLabels = new String[]{"\n健康", "\n语言", "\n社会", "\n科学", "\n艺术"};
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Radar x values are entry indices 0 to 4, so exact float comparison matches them,
                // and any other value gets a blank label.
                if(value==0f){
                    return abilityLabels[0];
                }else if(value==1f){
                    return abilityLabels[1];
                }else if(value==2f){
                    return abilityLabels[2];
                }else if(value==3f){
                    return abilityLabels[3];
                }else if(value==4f){
                    return abilityLabels[4];
                }else {
                    return "";
                }
            }
        });

        YAxis yAxis = radarChart.getYAxis();
        // Fixing the minimum at 0 anchors the web's centre at zero, so point values scale from the
        // centre.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
        yAxis.setTypeface(Typeface.createFromAsset(getJBaseContent().getAssets(), "OpenSans-Light.ttf"));
        yAxis.setTextSize(9f);
        yAxis.setTextColor(Color.GRAY);
        yAxis.setGridColor(getResources().getColor(R.color.subjectColor));
        yAxis.setLabelCount(6, false);
        radarChart.setWebColorInner(getResources().getColor(R.color.black_555));
        RadarMarkerView mv = new RadarMarkerView(getJBaseContent(), R.layout.radar_markerview);
        mv.setChartView(radarChart); // For bounds control
        // Set the marker to the chart
        radarChart.setMarker(mv);
    }

    /**
     * Styles the stacked bar chart: the legend is shown at top right, the right axis is hidden,
     * value text is drawn inside the bars, and only horizontal dragging is allowed.
     */
    private void initBarChart() {
        // The tab index is used directly as the index into radarList in setChartData2. These titles
        // must stay in the same order as the radar labels and the list returned by studentSum.
        String[] titles = {"健康", "语言", "社会", "科学", "艺术"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            firstNavigationData tabEntity = new firstNavigationData(titles[i]);
            tabEntities.add(tabEntity);
        }
        commonTabLayout.setTabData(tabEntities);
        // Starts on the first tab; the bar chart is filled for the current tab once data has
        // loaded.
        commonTabLayout.setCurrentTab(0);

        Legend l = barChart.getLegend();
        l.setEnabled(true);
        l.setWordWrapEnabled(false);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        barChart.getDescription().setEnabled(false);
        barChart.setFitBars(true);
        barChart.setHighlightFullBarEnabled(true);
        // The custom renderer draws the x labels in place of the default one; the extra 40 of
        // bottom offset leaves room for them.
        barChart.setXAxisRenderer(new CustomXAxisRenderer(barChart.getViewPortHandler(), barChart.getXAxis(), barChart.getTransformer(YAxis.AxisDependency.LEFT)));
        barChart.setExtraOffsets(10f, 10f, 10f, 40f);
        // Values sit inside the bars, which is why setChartData2 colors the value text white.
        barChart.setDrawValueAboveBar(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Bar 0 is centred at x = 0, so starting the axis at -0.7 leaves room for its left half
        // instead of clipping it at the edge.
        xAxis.setAxisMinimum(-0.7f);
        xAxis.setDrawLabels(true);
        xAxis.setCenterAxisLabels(false);

        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {

                // The cast truncates toward zero, so 2.7 is shown as "2次".
                int v2 = (int) v;
                return v2 + "次";
            }
        });

        yAxis.setAxisMinimum(0f);
        yAxis.setDrawGridLines(true);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        // Panning is limited to the x axis with deceleration, and every zoom gesture is off, so
        // the bar scale stays fixed.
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
        barChart.setHighlightPerDragEnabled(false);
    }

    @Override
    protected void post() {
        initData();
    }

    /**
     * Builds the radar data from radarList: one RadarEntry per element, taken from getClassOneSum
     * in list order.
     */
    private void setRadarData2() {
        List<RadarEntry> entries1 = new ArrayList<>();
        float max=10;
        for (int i = 0; i < radarList.size(); i++) {
            entries1.add(new RadarEntry(radarList.get(i).getClassOneSum()));
            if(radarList.get(i).getClassOneSum()>max){
                max=radarList.get(i).getClassOneSum();
            }
        }
        RadarDataSet set = new RadarDataSet(entries1, "");
        set.setColor(getResources().getColor(R.color.chart));
        set.setFillColor(getResources().getColor(R.color.subjectColor));
        set.setDrawFilled(true);
        set.setFillAlpha(65);
        set.setLineWidth(0.5f);
        set.setDrawHighlightCircleEnabled(true);
        set.setDrawHighlightIndicators(false);

        // Point labels are floored to whole numbers: 7.6 is shown as "7".
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // The fully qualified name is needed because the imported RadarData is the response DTO,
        // which has the same simple name.
        com.ixrizo.FiveTo.widget.charting.data.RadarData data = new com.ixrizo.FiveTo.widget.charting.data.RadarData(set);
        data.setValueTextSize(10f);
        data.setDrawValues(true);
        data.setValueTextColor(Color.parseColor("#9D4424"));
        radarChart.setData(data);
        radarChart.invalidate();
        // Each load replaces the data and replays the one-second grow animation on both axes.
        radarChart.animateXY(1000, 1000, Easing.EaseInOutQuad);
    }

    /**
     * Builds the stacked bars for radarList element position. Each bar is one third-level class,
     * and its segments are the level counts kept for the user's park stage. The tab listener is
     * registered here, so before the first successful load a tab tap only switches the tab.
     */
    private void setChartData2(int position) {
        // Every call replaces the listener. A later tab selection hides any open marker and
        // rebuilds the chart for the new index; the inner position shadows the method parameter.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                barChart.setDrawMarkers(false);
                setChartData2(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        XAxis xAxis = barChart.getXAxis();
        // One label per third-level class. position must be a valid index into radarList.
        xAxis.setLabelCount(radarList.get(position).getThreeList().size(), false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The formatter holds on to position, so labels always come from the tab it was
                // built for; bar i sits at x = i, and any non-integer value gets a blank label.
                for (int i = 0; i < radarList.get(position).getThreeList().size(); i++) {
                    if (value == i) {
                        return radarList.get(position).getThreeList().get(i).getClassThreeName();
                    }
                }
                return "";
            }
        });

        YAxis yAxis = barChart.getAxisLeft();
        // A filtered copy is built rather than changing the response, because the same radarList
        // element is read again whenever its tab is selected again.
        final RadarData data = radarList.get(position);
        List<ThreeList> newThreeLists = new ArrayList<>();
        for (int i = 0; i < data.getThreeList().size(); i++) {
            ThreeList newThreeList = new ThreeList();
            List<LevelList> levelLists = data.getThreeList().get(i).getLevelList();
            List<LevelList> newLevelLists = new ArrayList<>();
            for (int j = 0; j < levelLists.size(); j++) {
                LevelList newLevelList = new LevelList();
                String abilityLevel = levelLists.get(j).getAbilityLevel();
                Integer abilityLevelID = levelLists.get(j).getAbilityLevelID();
                Integer levelSum = levelLists.get(j).getLevelSum();
                // Levels kept per stage: 1 keeps G, F, E, D; 2 keeps D, C, B, A; 3 keeps C, B, A.
                // When the stage is null, 0 or any other value, nothing is added and each bar has
                // no segments.
                if(MainApplication.getLoginInfo().getParkStage()!=null
                        &&MainApplication.getLoginInfo().getParkStage()!=0){
                    if (MainApplication.getLoginInfo().getParkStage() == 1) {
                        if (abilityLevel.equals("G")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("F")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("E")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("D")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        }
                        // An entry is added even when the level is not one of the stage's levels;
                        // that entry has only null fields, so it adds a zero-height segment to the
                        // stack.
                        newLevelLists.add(newLevelList);
                    } else if (MainApplication.getLoginInfo().getParkStage() == 2) {
                        if (abilityLevel.equals("D")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("C")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("B")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("A")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        }
                        newLevelLists.add(newLevelList);
                    } else if (MainApplication.getLoginInfo().getParkStage() == 3) {
                        if (abilityLevel.equals("C")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("B")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        } else if (abilityLevel.equals("A")) {
                            newLevelList.setAbilityLevelID(abilityLevelID);
                            newLevelList.setAbilityLevel(abilityLevel);
                            newLevelList.setLevelSum(levelSum);
                        }
                        newLevelLists.add(newLevelList);
                    }
                }
            }
            // The class name is copied so the marker and axis labels can use the filtered list.
            newThreeList.setClassThreeName(data.getThreeList().get(i).getClassThreeName());
            newThreeList.setLevelList(newLevelLists);
            newThreeLists.add(newThreeList);
        }

        ArrayList<BarEntry> values = new ArrayList<>();

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                barChart.setDrawMarkers(true);
                // A new marker is built on each selection with this tab's filtered lists, so its
                // text matches the bars currently shown.
                RadarClassMarkerView mv = new RadarClassMarkerView(PersonalRadarActivity.this, R.layout.radar_markerview, newThreeLists);
                mv.setChartView(barChart); // For bounds control
                barChart.setMarker(mv);
            }

            @Override
            public void onNothingSelected() {
                // Markers are switched off again when the selection clears, matching the reset
                // done on tab change.
                barChart.setDrawMarkers(false);
                System.out.println("没被选");
            }
        });

        // Starting at 10 sets a floor for the y axis. With stack totals of 4 and 7, max stays 10
        // and the axis tops out at 11; with a total of 30, the top is 33.
        float max = 10;
        for (int i = 0; i < newThreeLists.size(); i++) {
            float stackTotal = 0f;
            // One slot per level entry, in server order; entries with a null sum, including the
            // placeholders above, stay 0.
            float[] vals = new float[newThreeLists.get(i).getLevelList().size()];
            for (int j = 0; j < newThreeLists.get(i).getLevelList().size(); j++) {
                if (newThreeLists.get(i).getLevelList().get(j).getLevelSum() != null) {
                    stackTotal += newThreeLists.get(i).getLevelList().get(j).getLevelSum();
                    vals[j] = newThreeLists.get(i).getLevelList().get(j).getLevelSum();
                }
            }
            if (stackTotal > max) {
                max = stackTotal;
            }
            // The bar's x is its index, which is what the x-axis formatter above matches against.
            values.add(new BarEntry(i, vals));
        }
        // The top gets 10% headroom above the tallest stack, so the highest bar never touches the
        // chart edge.
        yAxis.setAxisMaximum(max + (float) (max * 0.1));
        BarDataSet set = new BarDataSet(values, "");
        set.setDrawIcons(false);
        int[] colors = getColors();
        // With no stage the dataset keeps its default colors; an unmatched stage also returns null
        // here.
        if (colors != null) {
            set.setColors(colors);
        }
        // Colors and stack labels are applied by segment index, so they line up only if the server
        // lists a stage's levels in the same order as getColors and getTitles.
        set.setStackLabels(getTitles());
        // Zero alpha makes a highlighted bar look unchanged; the selection is shown only through
        // the marker.
        set.setHighLightAlpha(0);

        BarData data2 = new BarData(set);
        // White text suits the values being drawn inside the bars (setDrawValueAboveBar(false)).
        data2.setValueFormatter(new MyValueFormatter());
        data2.setValueTextColor(Color.WHITE);
        barChart.setData(data2);
        barChart.invalidate();
        barChart.notifyDataSetChanged();
    }

    /**
     * Returns one color per stacked level for the user's park stage, or null when the stage is
     * null or not 1 to 3. colorString index k belongs to level A + k in every stage, so level D is
     * colorString[3] in both stage 1 and stage 2.
     */
    private int[] getColors() {
        String[] colorString = new String[]{"#B27D4A", "#805F53","#B29C7D", "#E29826", "#e78168", "#D55817", "#A6310F"};
        int[] colors = null;
        if (MainApplication.getLoginInfo().getParkStage() == null) {
            return colors;
        }
        if (MainApplication.getLoginInfo().getParkStage()==1) {
            // Stage 1 uses indices 6 down to 3, which is G, F, E, D, the same order as getTitles.
            colors = new int[]{ColorTemplate.rgb(colorString[6]), ColorTemplate.rgb(colorString[5]),ColorTemplate.rgb(colorString[4]), ColorTemplate.rgb(colorString[3])};
        } else if (MainApplication.getLoginInfo().getParkStage()==2) {
            colors = new int[]{ColorTemplate.rgb(colorString[3]),ColorTemplate.rgb(colorString[2]), ColorTemplate.rgb(colorString[1]),ColorTemplate.rgb(colorString[0])};
        } else if (MainApplication.getLoginInfo().getParkStage()==3) {
            colors = new int[]{ColorTemplate.rgb(colorString[2]), ColorTemplate.rgb(colorString[1]),ColorTemplate.rgb(colorString[0])};
        }
        return colors;
    }

    /**
     * Builds the legend labels for the stacked levels, with the same stage rules and index order
     * as getColors. It returns null for a null stage or any stage other than 1 to 3.
     */
    private String[] getTitles() {
        String[] levelTitles = new String[]{"水平A", "水平B", "水平C", "水平D", "水平E", "水平F", "水平G"};
        String[] title = null;
        if (MainApplication.getLoginInfo().getParkStage() == null) {
            return title;
        }
        if (MainApplication.getLoginInfo().getParkStage()==1) {
            title = new String[]{levelTitles[6], levelTitles[5], levelTitles[4], levelTitles[3]};
        } else if (MainApplication.getLoginInfo().getParkStage()==2) {
            title = new String[]{levelTitles[3], levelTitles[2], levelTitles[1],levelTitles[0]};
        } else if (MainApplication.getLoginInfo().getParkStage()==3) {
            title = new String[]{levelTitles[2], levelTitles[1],levelTitles[0]};
        }
        return title;
    }

    /**
     * Loads the student's per-area totals and fills both charts. The callback casts the response
     * to a list of RadarData without checking.
     */
    private void initData() {
        // The loading dialog is dismissed on both success and failure, before anything else runs
        // in the callback.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("studentID", String.valueOf(studentID));
        AnalysisApi.studentSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // A null response leaves both charts and radarList as they were, but the refresh
                // indicator is still stopped below.
                if(responseObj!=null){
                    radarList = (List<RadarData>) responseObj;
                    setRadarData2();
                    // The radar chart is filled first, then the bars for the currently selected
                    // tab.
                    setChartData2(commonTabLayout.getCurrentTab());
                }
                // finishRefresh runs on every outcome, so the pull-to-refresh spinner never stays
                // open.
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                smartRefreshLayout.finishRefresh();
                // After the local cleanup, the error is passed to the base class's handler.
                PersonalRadarActivity.super.onFailure(failuer);
            }
        });
    }
}
