/*
 * Builds the home tab of the main screen. Once the view exists it looks up the widgets, then sets
 * up the quick button, title, pull-to-refresh, banner, grid of feature buttons, counters, pie
 * chart and activity list, and then requests data. Four FirstApi calls feed the screen, and each
 * success callback hands its DTO to one render method: banner URLs go to setBannerData, counts to
 * count, per-type sums to setChartsData and the class log to RAM. Pull-to-refresh repeats postAll,
 * which reloads the banner, counters and chart but not the log list. Every failure callback
 * handles error codes the same way.
 */
package com.ixrizo.FiveTo.ui.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.ixrizo.FiveTo.Adapter.OneFragment.RamAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.FirstApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog.ClassLogD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.SumData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.mBanner.BannerD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.mBanner.BannerDto;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.ui.MainActivity;
import com.ixrizo.FiveTo.ui.bar_HomePage.Album.Album;
import com.ixrizo.FiveTo.ui.bar_HomePage.ClassManagement.ClassManagement;
import com.ixrizo.FiveTo.ui.bar_HomePage.ClassManagement.StudentManagement;
import com.ixrizo.FiveTo.ui.bar_HomePage.Daily.DailyActivity;
import com.ixrizo.FiveTo.ui.bar_HomePage.TeachingPlan.TeachingPlanActivity;
import com.ixrizo.FiveTo.ui.bar_HomePage.WeeklyMonthly.WeeklyMonthlyActivity;
import com.ixrizo.FiveTo.ui.bar_HomePage.button.ButtonData;
import com.ixrizo.FiveTo.ui.bar_Mine.HelpPage.Help;
import com.ixrizo.FiveTo.widget.Automatic.AutoFlowLayout;
import com.ixrizo.FiveTo.widget.Automatic.FlowAdapter;
import com.ixrizo.FiveTo.widget.Timeline.DividerItemDecoration;
import com.ixrizo.FiveTo.widget.charting.charts.PieChart;
import com.ixrizo.FiveTo.widget.charting.components.Legend;
import com.ixrizo.FiveTo.widget.charting.data.PieData;
import com.ixrizo.FiveTo.widget.charting.data.PieDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.PercentFormatter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must be MainActivity, because several grid buttons cast getActivity() to it.
 */
public class OneFragment extends Fragment {

    private QMUITopBar qmuiTopBar;
    private QMUIPullRefreshLayout qmuiPullRefreshLayout;
    //便捷弹窗按钮
    private ImageView imageView;
    //界面：bannerParent
    private LinearLayout l_BannerParent;
    //轮播图
    private Banner banner;
    //轮播图适配器
    private BannerImageAdapter bannerImageAdapter;
    //photoList
    private List<String> photo;

    //按钮区
    private AutoFlowLayout autoFlowLayout;
    /**
     * Created in AreaButton and used by the flow adapter's getView to inflate each button cell.
     */
    private LayoutInflater mLayoutInflater;

    //评价统计
    private PieChart mPieChart;

    //统计区
    private TextView t_day;
    private TextView t_week;
    private TextView t_month;
    private TextView t_year;
    private TextView t_total;
    private Integer Total = 0;

    //班级人员动态区
    private RecyclerView swipeRecyclerView;
    /**
     * Replaced by a new adapter each time RAM receives a log list.
     */
    private RamAdapter ramAdapter;

    /**
     * The fragment framework needs this public no-argument constructor to recreate the fragment.
     */
    public OneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching (false), because the fragment manager adds the returned view
        // to the container itself.
        return inflater.inflate(R.layout.u_one_fragment, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run first, since start and postAll use the fields it fills. start then
        // installs adapters and listeners, so the data from postAll has somewhere to go.
        init();
        start();
        postAll();
    }

    @Override
    public void onStart() {
        // Runs on every start of the fragment and switches the host window to fullscreen; nothing
        // in this class clears the flag again.
        super.onStart();
        //设置全屏
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Views found through getActivity() are searched in the whole activity window, so they must be
     * reachable there when onViewCreated runs. Views found through getView() are searched only in
     * this fragment's layout.
     */
    private void init(){

        //标题栏拿到
        qmuiTopBar = getActivity().findViewById(R.id.TopBar);
        //主界面拿到
        qmuiPullRefreshLayout = getView().findViewById(R.id.pull_to_refresh);
        //快捷按钮拿到
        imageView = getView().findViewById(R.id.photograph);
        //轮播图区拿到
        l_BannerParent = getActivity().findViewById(R.id.BannerParent);
        banner = getView().findViewById(R.id.bannerDto);
        //按钮区拿到
        autoFlowLayout = getView().findViewById(R.id.AllButton);
        //评价统计拿到
        mPieChart = getView().findViewById(R.id.chart1);
        //统计区拿到
        t_day = getActivity().findViewById(R.id.t_day);
        t_week = getActivity().findViewById(R.id.t_week);
        t_month = getActivity().findViewById(R.id.t_month);
        t_year = getActivity().findViewById(R.id.t_year);
        t_total = getActivity().findViewById(R.id.t_total);
        //班级人员动态
        swipeRecyclerView = getActivity().findViewById(R.id.mSwipeRecyclerView);
    }

    //启动
    private void start(){
        //快捷按钮
        QuickAdd();
        //设置标题栏
        TopBar();
        //刷新
        Refresh();
        //轮播图
        setBanner();
        //区域按钮
        AreaButton();
        //统计区
        count(new ConutD());
        //得到统计的数量
        getPostListForClass();
        //饼图加载方法，评价统计
        SA();
        //班级人员动态
        getLogList();
    }

    //快捷按钮设置
    private void QuickAdd(){
        // Tapping the quick button only shows a short toast.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(),"点击了",Toast.LENGTH_SHORT).show();
            }
        });
    }

    //设置标题栏
    private void TopBar(){

        // The top bar belongs to the activity, so this replaces whatever title the activity had
        // set.
        qmuiTopBar.setTitle("首页");
    }

    //设置刷新
    private void Refresh(){
        // Only onRefresh does work; the two move callbacks are left empty.
        qmuiPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                //延迟0.2s后重新请求数据
                qmuiPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // After the 200 ms delay, postAll reissues the banner, counter and chart
                        // requests; the class log list is not among them.
                        postAll();

                        // finishRefresh runs as soon as postAll returns, so the indicator is not
                        // tied to any of the request callbacks.
                        qmuiPullRefreshLayout.finishRefresh();
                    }
                },200);
            }
        });
    }

    //轮播图设置
    private void setBanner(){

        // The adapter is built over photo, which is still unset here because only setBannerData
        // fills it. Later data reaches the banner through setDatas rather than through a new
        // adapter.
        bannerImageAdapter = new BannerImageAdapter<String>(photo) {

            // Each page loads its URL with Glide into the holder's image view, using the activity
            // as the request scope.
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现
                Glide.with(getActivity())
                        .load(data)
                        .into(holder.imageView);
            }
        };
        banner.setAdapter(bannerImageAdapter);
        // The fragment is registered as lifecycle observer so the banner follows the fragment's
        // lifecycle, and a circle indicator is attached for the pages.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()));

    }

    //区域按钮
    private void AreaButton(){
        //重复加载时候清除
        autoFlowLayout.clearViews();
        mLayoutInflater = LayoutInflater.from(getContext());
        // The order of this list fixes each button's position, and the click listener below maps
        // those positions to screens. Adding or moving an entry means updating both places.
        List<ButtonData> list = new ArrayList<>();
        list.add(new ButtonData("日报", getResources().getDrawable(R.mipmap.icon1)));
        list.add(new ButtonData("记录", getResources().getDrawable(R.mipmap.icon2)));
        list.add(new ButtonData("班级圈", getResources().getDrawable(R.mipmap.icon3)));
        list.add(new ButtonData("学生", getResources().getDrawable(R.mipmap.icon4)));
        list.add(new ButtonData("教学资源", getResources().getDrawable(R.mipmap.icon5)));
        list.add(new ButtonData("周报", getResources().getDrawable(R.mipmap.icon6)));
        list.add(new ButtonData("月报", getResources().getDrawable(R.mipmap.icon7)));
        list.add(new ButtonData("分析", getResources().getDrawable(R.mipmap.icon8)));
        list.add(new ButtonData("报告", getResources().getDrawable(R.mipmap.icon9)));
        list.add(new ButtonData("班级管理",getResources().getDrawable(R.mipmap.icon11)));
        list.add(new ButtonData("教案",getResources().getDrawable(R.mipmap.icon12)));
        list.add(new ButtonData("云相册",getResources().getDrawable(R.mipmap.icon13)));
        list.add(new ButtonData("帮助",getResources().getDrawable(R.mipmap.icon14)));

        autoFlowLayout.setAdapter(new FlowAdapter(list) {

            @Override
            public View getView(int position) {
                // Inflated with a null parent, so the root layout params from the XML are not
                // applied; the sizes are set in code below.
                View inflate = mLayoutInflater.inflate(R.layout.button_activity, null);
                ImageView titleImg = inflate.findViewById(R.id.title_view);
                // Positions 0 to 4 get a 130 px icon in a 320 px tall cell, and every later
                // position gets a 70 px icon with the XML cell height. For example, position 5
                // (周报) uses the small size.
                if (position > 4){
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(70, 70);
                    layoutParams.gravity = Gravity.CENTER;
                    titleImg.setLayoutParams(layoutParams);
                }else {
                    LinearLayout linear = inflate.findViewById(R.id.linear);

                    LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 320);
                    linear.setLayoutParams(linlayoutParams);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(130, 130);
                    layoutParams.gravity = Gravity.CENTER;
                    titleImg.setLayoutParams(layoutParams);
                }
                // The drawable is set as the background, so it stretches to the icon size chosen
                // above.
                titleImg.setBackground(list.get(position).getDrawable());
                TextView textView = inflate.findViewById(R.id.text_title);
                textView.setText(list.get(position).getTitle());
                return inflate;
            }
        });



        autoFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent();
                // Positions follow the list above: 0 daily, 3 students, 4 and 10 the teaching plan
                // screen, 5 and 6 weekly/monthly, 9 class management, 11 album and 12 help. Any
                // other position does nothing.
                if (position==0){
                    intent.setClass(getContext(), DailyActivity.class);
                }else if (position==1){
                    ((MainActivity) getActivity()).getAbility();
                    // Positions 1, 7 and 8 go to MainActivity.getAbility and position 2 to
                    // getClassRang, and each returns before startActivity. The cast throws
                    // ClassCastException if the host is another activity.
                    return;
                }else if (position==2){
                    ((MainActivity) getActivity()).getClassRang();
                    return;
                }else if (position==3){
                    intent.setClass(getContext(), StudentManagement.class);
                }else if (position==4){
                    intent.setClass(getContext(), TeachingPlanActivity.class);
                }else if (position==5){
                    intent.setClass(getContext(), WeeklyMonthlyActivity.class);
                    // Weekly and monthly share one activity and are told apart by the Type extra,
                    // weekly or monthly.
                    intent.putExtra("Type","weekly");
                }else if (position==6){
                    intent.setClass(getContext(), WeeklyMonthlyActivity.class);
                    intent.putExtra("Type","monthly");
                }else if (position==7){
                    ((MainActivity) getActivity()).getAbility();
                    return;
                }else if (position==8){
                    ((MainActivity) getActivity()).getAbility();
                    return;
                }else if(position==9){
                    intent.setClass(getContext(), ClassManagement.class);
                }else if(position==10){
                    intent.setClass(getContext(), TeachingPlanActivity.class);
                }else if(position==11){
                    intent.setClass(getContext(), Album.class);
                }else if(position==12){
                    intent.setClass(getContext(), Help.class);
                }else {return;}

                // Reached only by the positions that set a target class.
                startActivity(intent);

            }
        });
    }

    //饼图
    private void SA(){

        // Configures the legend and chart style once, then ends with setChartsData(null), so the
        // chart shows its empty placeholder until sum() delivers data.
        MultiDex.install(getContext());

        //构造图例
        Legend l = mPieChart.getLegend();

        //把右上角标签变为居右由上至下方式
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormToTextSpace(10f);
        l.setFormSize(12f);
        l.setTextSize(12f);
        l.setYEntrySpace(15f);

        //图例绘制在chart内侧
        l.setDrawInside(true);
        l.setEnabled(true);

        //关闭右下角标签说明
        mPieChart.getDescription().setEnabled(false);

        //关闭中间的标签
        mPieChart.setDrawEntryLabels(false);

        //饼形图上显示百分比数值
        mPieChart.setUsePercentValues(true);

        //是否绘制中间空心
        mPieChart.setDrawHoleEnabled(true);
        //中间空心颜色
        mPieChart.setHoleColor(Color.WHITE);
        //中间透明圆半径
        mPieChart.setTransparentCircleRadius(0);

        //设置图可否进行旋转操作
        mPieChart.setRotationEnabled(true);
        //设置点击时是否高亮数据
        mPieChart.setHighlightPerTapEnabled(true);

        //设置输入数据
        setChartsData(null);

    }

    //班级人员动态
    private void RAM(ClassLogD mClassLogD){



        // Builds a new adapter over the list from mClassLogD on every call; it replaces the
        // previous adapter when it is set below.
        ramAdapter = new RamAdapter(getContext(), mClassLogD.getList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        swipeRecyclerView.setLayoutManager(layoutManager);
        // 优化项，提升性能
        swipeRecyclerView.setHasFixedSize(true);
        // 添加分割线
        if (swipeRecyclerView.getItemDecorationCount() == 0) {
            // The count check stops repeated calls from stacking a second divider decoration.
            swipeRecyclerView.addItemDecoration(new DividerItemDecoration());
        }
        // 为RecyclerView设置适配器
        swipeRecyclerView.setAdapter(ramAdapter);

    }

    //全部数据请求
    private void postAll(){

        // Three separate requests, each of which updates only its own part of the screen in its
        // callback, so they can finish in any order.
        getBanner();
        getPostListForClass();
        sum();
    }

    //轮播图数据
    private void setBannerData(BannerD mBannerD){
        if (mBannerD != null){
            l_BannerParent.setVisibility(View.VISIBLE);
            // A new list is made on each call, so banner URLs from an earlier load are dropped on
            // refresh.
            photo = new ArrayList<>();
            // Takes items in list order, only below index Information.BannerNum, and skips null or
            // empty URLs, so the banner can end up with fewer pages than the cap. For example,
            // with a cap of 3 and five items whose second URL is empty, indices 0 and 2 are kept:
            // two pages.
            for (int j = 0; j < mBannerD.getList().size(); j++){
                if (j < Information.BannerNum){
                    if (mBannerD.getList().get(j).getBannerUrl() != null && !mBannerD.getList().get(j).getBannerUrl().isEmpty()){
                        photo.add(mBannerD.getList().get(j).getBannerUrl());
                    }
                }
            }
            // setDatas gives the new list to the adapter that setBanner created.
            banner.setDatas(photo);
        }else {
            l_BannerParent.setVisibility(View.GONE);
        }

    }

    //统计区数量
    private void count(ConutD mConutD){

        // Each counter shows its sum as text, or 0 when the sum is null. start() calls this with a
        // new ConutD so the counters have text before getPostListForClass answers.
        if (mConutD.getTodaySum() != null){
            t_day.setText(mConutD.getTodaySum().toString());
        }else {
            t_day.setText("0");
        }

        if (mConutD.getWeekSum() != null){
            t_week.setText(mConutD.getWeekSum().toString());
        }else {
            t_week.setText("0");
        }

        if (mConutD.getMonthSum() != null){
            t_month.setText(mConutD.getMonthSum().toString());
        }else {
            t_month.setText("0");
        }

        if (mConutD.getYearSum() != null){
            t_year.setText(mConutD.getYearSum().toString());
        }else {
            t_year.setText("0");
        }
        if (mConutD.getAllSum() != null){
            t_total.setText(mConutD.getAllSum().toString());
        }else {
            t_total.setText("0");
        }
    }

    //统计数据
    private void setChartsData(List<SumData> mSumDataList) {

        //两个变量：name与logSum colors
        //先判断 如果为空，创建一格空数据
        if (mSumDataList == null){
            // With no data the hole radius is 100, so the hole fills the pie and only the centre
            // text 暂无数据 shows.
            mPieChart.setHoleRadius(100);
            PieDataSet dataSet = new PieDataSet(null, null);
            dataSet.setValueTextSize(14f);
            dataSet.setSliceSpace(1.0f);
            //绘制数值
            dataSet.setDrawValues(true);

            //设置折线的颜色使用饼图颜色
            dataSet.setUseValueColorForLine(true);
            //设置折线第一段的偏移量比例
            dataSet.setValueLinePart1OffsetPercentage(100f);
            //设置折线第一段的比例
            dataSet.setValueLinePart1Length(0.2f);
            //设置折线第二段的比例
            dataSet.setValueLinePart2Length(0.4f);

            //文字放置在外面
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            //创建饼图数据集实例

            PieData pieData = new PieData(dataSet);
            pieData.setValueFormatter(new PercentFormatter());

            mPieChart.setExtraRightOffset(50.0f);
            mPieChart.setCenterText("暂无数据");

            //输入数据
            mPieChart.setData(pieData);

            //设置饼图边距
            mPieChart.setExtraOffsets(0, 10, 0, 10);
            // The placeholder uses larger black centre text (24) than the filled chart, which uses
            // dark grey at 16.
            mPieChart.setCenterTextColor(Color.parseColor("#000000"));
            mPieChart.setCenterTextSize(24f);
            mPieChart.invalidate();
        }else {
            // A hole radius of 68 leaves a ring for the slices and room in the centre for the
            // total.
            mPieChart.setHoleRadius(68);
            //创建数据集合序列
            //Y轴数据集合
            List<PieEntry> yVals = new ArrayList<>();
            //颜色数据集合
            List<Integer> colors = new ArrayList<>();
            // This Total is summed from zero on every call.
            Integer Total = 0;
            //数据，将XY轴数据保存
            for (int i = 0; i < mSumDataList.size(); i++){

                // Each log type from 1 to 7 gets a fixed label and colour. The entry and its
                // colour are added in the same case, so colours line up with slices by index. A
                // type outside 1 to 7 gets no slice but still adds to Total.
                switch (mSumDataList.get(i).getLogType()){
                    case 1:
                        // The label carries the raw count after two tabs, while the slice value
                        // itself is shown as a percentage.
                        yVals.add(new PieEntry(mSumDataList.get(i).getLogSum(), "评价记录"+"\t\t"+mSumDataList.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#fac858"));
                        break;
                    case 2:
                        yVals.add(new PieEntry(mSumDataList.get(i).getLogSum(), "评估报告"+"\t\t"+mSumDataList.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#ee6666"));
                        break;
                    case 3:
                        yVals.add(new PieEntry(mSumDataList.get(i).getLogSum(), "班级圈"+"\t\t"+mSumDataList.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#73c0de"));
                        break;
                    case 4:
                        yVals.add(new PieEntry(mSumDataList.get(i).getLogSum(), "日报"+"\t\t"+mSumDataList.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#3ca272"));
                        break;
                    case 5:
                        yVals.add(new PieEntry(mSumDataList.get(i).getLogSum(), "周报"+"\t\t"+mSumDataList.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#fc8452"));
                        break;
                    case 6:
                        yVals.add(new PieEntry(mSumDataList.get(i).getLogSum(), "月报"+"\t\t"+mSumDataList.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#9a60b4"));
                        break;
                    case 7:
                        yVals.add(new PieEntry(mSumDataList.get(i).getLogSum(), "观察任务"+"\t\t"+mSumDataList.get(i).getLogSum().toString()));
                        colors.add(Color.parseColor("#5470c6"));
                        break;
                }
                // Example: type 1 with 3 and type 4 with 5 give slices of 37.5% and 62.5%, and
                // centre text 8 above 总评估（篇）.
                Total += mSumDataList.get(i).getLogSum();
            }

            PieDataSet dataSet = new PieDataSet(yVals, null);

            //设置饼块文字大小
            dataSet.setValueTextSize(14f);
            //设置饼块颜色
            dataSet.setColors(colors);
            //设置饼块之间的间隔
            dataSet.setSliceSpace(2f);
            //绘制数值
            dataSet.setDrawValues(true);
            //设置折线的颜色使用饼图颜色
            dataSet.setUseValueColorForLine(true);
            //设置折线第一段的偏移量比例
            dataSet.setValueLinePart1OffsetPercentage(100f);
            //设置折线第一段的比例
            dataSet.setValueLinePart1Length(0.3f);
            //设置折线第二段的比例
            dataSet.setValueLinePart2Length(0.1f);

            //文字放置在外面
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            //创建饼图数据集实例

            PieData pieData = new PieData(dataSet);
            // Percent formatting pairs with setUsePercentValues(true) in SA, which turns each
            // slice value into its share of the whole.
            pieData.setValueFormatter(new PercentFormatter());

            mPieChart.setExtraRightOffset(50.0f);
            // The centre shows the summed count on one line and the caption on the next.
            mPieChart.setCenterText(Total+"\n总评估（篇）");

            //输入数据
            mPieChart.setData(pieData);

            //设置饼图边距
            mPieChart.setExtraOffsets(20, 10, 60, 10);

            mPieChart.setCenterTextColor(Color.parseColor("#222222"));
            mPieChart.setCenterTextSize(16f);
            mPieChart.invalidate();
        }
    }

    private void changeToAnotherFragment(){

    }

    //轮播图得到数据
    private void getBanner(){

        RequestParams requestParams = new RequestParams();
        // type is sent empty and bannerNum as 3; setBannerData also applies its own cap from
        // Information.BannerNum.
        requestParams.put("type","");
        requestParams.put("bannerNum","3");
        FirstApi.getList(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null){
                    // The cast relies on FirstApi.getList delivering a BannerD; any other type
                    // would throw ClassCastException here.
                    BannerD mBannerD = (BannerD)responseObj;
                    if (mBannerD != null){
                        setBannerData(mBannerD);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // A fragment left in the meantime has no context for the toast or Login.
                if (!isAdded()) return;
                // Codes -1 to -4 and 500 only show the message, -5 also opens Login, and any other
                // code is dropped without feedback.
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500 ){
                    Toast.makeText(getContext(),failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                }else if (failuer.getEcode() == -5){
                    Toast.makeText(getContext(),failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     *
     * 得到统计区数据：日、周、月、年、总
     *
     * */
    private void getPostListForClass(){

        // No parameters are sent; the result fills the five counters through count.
        RequestParams requestParams = new RequestParams();
        FirstApi.getPostListForClass(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null){
                    ConutD mConutD = (ConutD)responseObj;
                    if (mConutD != null){
                        count(mConutD);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Same isAdded guard and error-code handling as in getBanner.
                if (!isAdded()) return;
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500 ){
                    Toast.makeText(getContext(),failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                }else if (failuer.getEcode() == -5){
                    Toast.makeText(getContext(),failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     *
     * 本班级统计评价分析接口
     *
     * */
    private void sum(){

        RequestParams requestParams = new RequestParams();
        FirstApi.sum(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null){
                    // A null or empty list leaves the chart as it was, which on first load is the
                    // placeholder from SA.
                    List<SumData> mSumDataList = (List<SumData>)responseObj;
                    if (mSumDataList != null && mSumDataList.size() != 0){
                        setChartsData(mSumDataList);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Same isAdded guard and error-code handling as in getBanner.
                if (!isAdded()) return;
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500 ){
                    Toast.makeText(getContext(),failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                }else if (failuer.getEcode() == -5){
                    Toast.makeText(getContext(),failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     *
     * 得到最近发表的班级圈数据
     *
     * */
    private void getLogList(){
        // Called only from start, so the class activity list loads once per view creation and is
        // not refreshed by pull-to-refresh.
        RequestParams requestParams = new RequestParams();
        FirstApi.getLogList(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null){
                    ClassLogD mClassLogD = (ClassLogD)responseObj;
                    if (mClassLogD != null){
                        // RAM rebuilds the list view with a new adapter for this log.
                        RAM(mClassLogD);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Same isAdded guard and error-code handling as in getBanner.
                if (!isAdded()) return;
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500 ){
                    Toast.makeText(getContext(),failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                }else if (failuer.getEcode() == -5){
                    Toast.makeText(getContext(),failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }

}
