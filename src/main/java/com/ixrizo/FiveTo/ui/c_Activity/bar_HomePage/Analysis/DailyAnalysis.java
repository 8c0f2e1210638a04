/*
 * Shows daily statistics (temperature, or water or milk intake) for a class and for one chosen
 * child, on two ViewPager pages driven by a sliding tab bar. The pager adapter builds each page on
 * demand. The class page wires its calendar, chart and list, then calls post(), which loads the
 * student list once and requests sums for the class calendar's current range. Calendar picks and
 * child changes call temperatureSum or drinkSum, whose success handler passes the reply to
 * setLineChartData, which draws the chart and then fills the summary list through setAdapterData.
 * AnalysisType, kept in step with the selected page by the tab and page listeners, decides whether
 * each request is a class (1) or personal (2) query.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.CurtainFlow;
import com.qw.curtain.lib.flow.CurtainFlowInterface;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StatisticsApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Analysis.SumData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Analysis.SunItemData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchType;
import com.ixrizo.FiveTo.net.HttpInfor.StudentApi;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseAnalysisActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.AnalysisAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.AnalysisData;
import com.ixrizo.FiveTo.widget.Analysis.CalendarView;
import com.ixrizo.FiveTo.widget.charting.charts.LineChart;
import com.ixrizo.FiveTo.widget.charting.components.XAxis;
import com.ixrizo.FiveTo.widget.charting.components.YAxis;
import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.data.LineData;
import com.ixrizo.FiveTo.widget.charting.data.LineDataSet;
import com.ixrizo.FiveTo.widget.charting.formatter.IndexAxisValueFormatter;
import com.ixrizo.FiveTo.widget.charting.utils.Utils;
import com.ixrizo.PanelDialog.PanelDialog;
import com.ixrizo.SkDialog.DailyDialog.DailySelectChildPopup;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DailyAnalysis extends JBaseAnalysisActivity {
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    //菜单标题
    private String[] Titles = new String[]{"班级统计", "个人统计"};

    //查询的类型(1班级，2个人)
    private int AnalysisType = 1;

    //是否显示个人页的引导
    private boolean isShow =true;

    //班级
    private LineChart classLineChart;
    /**
     * Its current choice type and start and end times feed the first class request made in post().
     */
    private CalendarView classCalendarView;
    private RecyclerView classRecyclerView;
    /**
     * Receives the summary rows whenever setAdapterData runs with queryType 1.
     */
    private AnalysisAdapter classAnalysisAdapter;

    //个人
    private CalendarView personCalendarView;
    /**
     * Chart for personal queries; setLineChartData draws here for any queryType other than 1.
     */
    private LineChart personLineChart;
    private RecyclerView personRecyclerView;
    private AnalysisAdapter personAnalysisAdapter;

    /**
     * Header views of the personal page, filled by RefreshTop each time a child comes back in
     * onActivityResult.
     */
    private CircleImageView iv_head;
    private TextView tv_name, tv_rightTitle;
    /**
     * Built at the end of getPersonView, so setCurtainFlow needs the personal page to have been
     * inflated first.
     */
    private CurtainFlow curtainFlow;

    /**
     * Read from the launching intent; page titles, request choice and summary labels all branch on
     * its getDailyType(), so it must be set before any page is inflated.
     */
    private DailyType dailyType;
    /**
     * Stays null until getStudentList gets a non-empty list, so post() fetches again while it is
     * null; TransitionNew turns it into the child picker's choices.
     */
    private List<StudentBean> studentBeanList;
    /**
     * Null until a child comes back through onActivityResult; while it is null the personal
     * calendar refuses to confirm a pick.
     */
    private StudentInfo selectedStudent;

    /**
     * Builds plain views instead of fragments; building a page also stores its widgets in this
     * activity's fields as a side effect of getPageView.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return Titles.length;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // getPage maps 1 to the personal page and every other position to the class page.
            ContentPage page = ContentPage.getPage(position);
            View view = getPageView(page);
            // The page fills the pager and is also returned as the key object that
            // isViewFromObject compares against.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the fields that point at its chart, calendar and list
            // keep their references.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes any notifyDataSetChanged rebuild every page instead of
            // keeping existing ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * Gate for post(). getClassView sets it true once the class widgets exist, and a sum request
     * with a non-null reply clears it, so post() does nothing afterwards until the class page is
     * built again.
     */
    private boolean isEnabled = false;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_daily_analysis;
    }

    @Override
    protected void initView() {
        slidingTabLayout = findViewById(R.id.mSlidingTabLayout);
        viewPager = findViewById(R.id.mViewPager);
        // Callers must put a DailyType under the key DailyAnalysisType; the page builders call
        // getDailyType() on it without a null check.
        dailyType = getIntent().getParcelableExtra("DailyAnalysisType");
    }

    @Override
    protected void initWidget() {
        viewPager.setAdapter(pagerAdapter);
        // Binds one tab per title, two in all, matching the adapter's getCount.
        slidingTabLayout.setViewPager(viewPager, Titles);
        // Starting on tab 0 matches the initial AnalysisType of 1, the class query.
        slidingTabLayout.setCurrentTab(0);
    }

    /**
     * 加载view
     */
    private View getPageView(ContentPage page) {
        // Position 0 builds the class page; any other position builds the personal page.
        if (page.getPosition() == 0) {
            View classView = LayoutInflater.from(getJBaseContent()).inflate(R.layout.analysis_item_class, null, false);
            // getClassView ends by calling post(), so the first class request goes out while this
            // page is being created.
            getClassView(classView);
            return classView;
        } else {
            View personView = LayoutInflater.from(MainApplication.getContext()).inflate(R.layout.analysis_item_person, null, false);
            getPersonView(personView);
            return personView;
        }
    }

    /**
     * Wires the class page: title, a calendar callback that re-queries with an empty student ID,
     * the shared chart styling and the summary list. It then enables and calls post() for the
     * first load.
     */
    private void getClassView(View classView) {
        TextView title = classView.findViewById(R.id.title);
        classLineChart = classView.findViewById(R.id.mLineChart);
        classCalendarView = classView.findViewById(R.id.cv_class_analysis);
        classRecyclerView = classView.findViewById(R.id.mRecyclerView);

        // The title puts the daily type's display value between the class prefix and the
        // per-day-average suffix.
        title.setText("班级" + dailyType.getDailyType().getValue() + "统计(单日平均值)");

        //获取日历选择时间
        classCalendarView.setCallBack(new CalendarView.CallBack() {
            @Override
            public void chooseTime(CalendarView.choiceType choiceType, Long mStartTime, Long mEndTime) {
                System.out.println("选择的类型:{" + choiceType.getType() + "}"
                        + "开始的时间：{" + mStartTime + "}结束的时间{" + mEndTime + "}");

                // Temperature goes to temperatureSum, and every other daily type goes to drinkSum.
                // AnalysisType is read when the pick happens, so the query type follows whichever
                // tab is current at that moment.
                if (dailyType.getDailyType() == UpDataDailyBatchType.TEMP) {
                    temperatureSum(AnalysisType, choiceType.getType(), mStartTime, mEndTime, "");
                } else {
                    drinkSum(AnalysisType, choiceType.getType(), mStartTime, mEndTime, "");
                }
            }
        });

        //配置LineChart属性
        setLineChartConfigure(classLineChart);

        //recyclerView
        classAnalysisAdapter=new AnalysisAdapter(classView.getContext());
        // The override makes each row fill the list's width and wrap its own height.
        classRecyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        // A 30-unit light grey divider separates the summary rows; the personal list uses the same
        // divider.
        classRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext())
                .size(30)
                .color(Color.parseColor("#F6F6F6")).build());
        classRecyclerView.setAdapter(classAnalysisAdapter);

        // Must come before post(), which returns at once while isEnabled is false; by this point
        // classCalendarView is assigned, and post() reads it.
        isEnabled=true;
        post();
    }

    /**
     * Wires the personal page: header views, a calendar that accepts a pick only after a child is
     * chosen, a header row that opens the child picker, chart and list styling, and a one-step
     * guide that highlights that row.
     */
    private void getPersonView(View personView) {
        TextView title = personView.findViewById(R.id.title);
        personCalendarView = personView.findViewById(R.id.cv_class_analysis);
        personLineChart = personView.findViewById(R.id.mLineChart);
        personRecyclerView = personView.findViewById(R.id.mRecyclerView);
        RelativeLayout mRelativeLayout = personView.findViewById(R.id.mRelativeLayout);
        //头部
        iv_head = personView.findViewById(R.id.iv_head);
        tv_name = personView.findViewById(R.id.tv_name);
        tv_rightTitle = personView.findViewById(R.id.tv_rightTitle);

        // Same title pattern as the class page, with the student prefix.
        title.setText("学生" + dailyType.getDailyType().getValue() + "统计(单日平均值)");

        //获取日历选择时间
        personCalendarView.setOnGoOnCallBack(new CalendarView.onGoOnCallBack() {
            @Override
            public boolean OnSure() {
                // Returns true only when a child has been chosen. Otherwise it shows a tip whose
                // callback starts the guide pointing at the child switcher. The calendar's
                // CallBack is installed only here, and it reads selectedStudent when chooseTime fires,
                // so a later change of child applies to later picks.
                if ((null != selectedStudent)) {
                    personCalendarView.setCallBack(new CalendarView.CallBack() {
                        @Override
                        public void chooseTime(CalendarView.choiceType choiceType, Long mStartTime, Long mEndTime) {
                            System.out.println("选择的类型:{" + choiceType.getType() + "}"
                                    + "开始的时间：{" + mStartTime + "}结束的时间{" + mEndTime + "}");

                            if (dailyType.getDailyType() == UpDataDailyBatchType.TEMP) {
                                temperatureSum(AnalysisType, choiceType.getType(), mStartTime, mEndTime, selectedStudent.getStudentID().toString());
                            } else {
                                drinkSum(AnalysisType, choiceType.getType(), mStartTime, mEndTime, selectedStudent.getStudentID().toString());
                            }
                        }
                    });
                    return true;
                } else {
                    ShowDialog("请先选择孩子", JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            setCurtainFlow();
                        }
                    });
                    return false;
                }
            }
        });

        //切换孩子
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // TransitionNew returns an ArrayList, which this cast relies on. If the student
                // list hasn't loaded yet, the picker receives an empty list.
                mBundle.putParcelableArrayList("DialogSelectData", (ArrayList<? extends Parcelable>) TransitionNew(selectedStudent));
                // The chosen child is read back in onActivityResult under the same
                // DialogSelectData key when the result code is 10000.
                new PanelDialog.Builder(DailyAnalysis.this)
                        .setDraggable(true)
                        .setFullPanel(true)
                        .setOutsideTouchable(true)
                        .setPanelFragmentBuilder(DailySelectChildPopup.newBuilder(mBundle))
                        .show();
            }
        });

        //配置LineChart属性
        setLineChartConfigure(personLineChart);

        //recyclerView
        personAnalysisAdapter=new AnalysisAdapter(personView.getContext());
        personRecyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        personRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext())
                .size(30)
                .color(Color.parseColor("#F6F6F6")).build());
        personRecyclerView.setAdapter(personAnalysisAdapter);


        // The flow has a single step with index 1, the only case handled in setCurtainFlow's
        // onProcess.
        curtainFlow = new CurtainFlow.Builder().with(1, getStepOneGuide(mRelativeLayout)).create();
    }

    /**
     * Highlights the child switcher row and lays the guide layout over it. That layout must
     * contain tv_to_finish, because step 1 looks it up to attach the finish handler.
     */
    private Curtain getStepOneGuide(RelativeLayout childSwitcher) {
        return new Curtain(this).with(childSwitcher).setNoCurtainAnimation(false)
                .setTopView(R.layout.curtainflow_observation_analysis);
    }

    //开始步骤流程
    public void setCurtainFlow() {
        // Starts the guide 300 ms later through a Handler on the calling thread's looper. The call
        // depends on curtainFlow having been built by getPersonView.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                curtainFlow.start(new CurtainFlow.CallBack() {
                    @Override
                    public void onProcess(int index, final CurtainFlowInterface curtainFlowInterface) {
                        switch (index) {
                            case 1:
                                curtainFlowInterface.findViewInCurrentCurtain(R.id.tv_to_finish).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clearing isShow here stops onPageSelected from starting
                                        // the guide again on later visits to the personal page.
                                        isShow=false;
                                        curtainFlowInterface.finish();
                                    }
                                });
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }, 300);
    }

    /**
     * 数据转换
     */
    private List<StudentInfo> TransitionNew(StudentInfo studentNew) {
        // Copies each StudentBean into a new StudentInfo in list order, carrying ID, name, head
        // image and sex; if the list is null or empty, the result is an empty list.
        List<StudentInfo> mStudentInfoList = new ArrayList<>();
        if (studentBeanList != null && studentBeanList.size() > 0) {
            for (int i = 0; i < studentBeanList.size(); i++) {
                StudentBean mStudentBean = studentBeanList.get(i);
                StudentInfo studentInfo = new StudentInfo();
                if (studentNew != null) {
                    // IDs are compared as strings: a bean whose ID is 12 is marked selected when
                    // studentNew's ID is "12". If there is no current child, every entry stays
                    // unselected.
                    if (mStudentBean.getStudentID().toString().equals(studentNew.getStudentID())) {
                        studentInfo.setSelect(true);
                    } else {
                        studentInfo.setSelect(false);
                    }
                } else {
                    studentInfo.setSelect(false);
                }
                studentInfo.setStudentID(mStudentBean.getStudentID().toString());
                studentInfo.setRealName(mStudentBean.getRealName());
                studentInfo.setHeadImgUrl(mStudentBean.getHeadImgUrl());
                studentInfo.setSex(mStudentBean.getSex());
                mStudentInfoList.add(studentInfo);
            }
        }
        return mStudentInfoList;
    }

    /**
     * 刷新头部
     */
    private void RefreshTop(StudentInfo mStudentInfo) {
        // A null or empty URL falls back to the built-in header image chosen by sex, with 0 passed
        // as the fallback for a missing sex.
        if (mStudentInfo.getHeadImgUrl() == null || TextUtils.isEmpty(mStudentInfo.getHeadImgUrl())) {
            Glide.with(this).load(Resources.getHeaderImg(this, Resources.setValue(mStudentInfo.getSex(), 0))).into(iv_head);
        } else {
            Glide.with(this).load(mStudentInfo.getHeadImgUrl()).into(iv_head);
        }
        // A missing name falls back to an empty string.
        tv_name.setText(Resources.setValue(mStudentInfo.getRealName(), "").toString());
        tv_rightTitle.setText("切换孩子");
    }

    //获取返回参数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回参数
        if (10000 == resultCode) {
            selectedStudent = data.getParcelableExtra("DialogSelectData");
            RefreshTop(selectedStudent);
            //刷新个人数据
            if (dailyType.getDailyType() == UpDataDailyBatchType.TEMP) {
                // Re-queries using the personal calendar's current choice type and range and the
                // new child's ID; the query type is AnalysisType, which is 2 while the personal
                // page is selected.
                temperatureSum(AnalysisType, personCalendarView.getChoiceType().getType(), personCalendarView.getStartTime(), personCalendarView.getEndTime(), selectedStudent.getStudentID().toString());
            } else {
                drinkSum(AnalysisType, personCalendarView.getChoiceType().getType(), personCalendarView.getStartTime(), personCalendarView.getEndTime(), selectedStudent.getStudentID().toString());
            }
        }
    }

    @Override
    protected void listener() {
        // The tab and page listeners both set AnalysisType, so it agrees with the visible page
        // whether the user taps a tab or swipes.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    AnalysisType = 1;
                } else {
                    AnalysisType = 2;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    AnalysisType = 1;
                } else {
                    AnalysisType = 2;
                    // The guide starts on every move to the personal page until its finish button
                    // clears isShow.
                    if (isShow){setCurtainFlow();}
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * First data load, run from getClassView. It fetches the student list if it isn't loaded yet,
     * then requests sums for the class calendar's initial range.
     */
    @Override
    protected void post() {
        if (isEnabled){
            //获取学生列表
            if (null == studentBeanList) {
                getStudentList();
            }

            // Water and milk both go to drinkSum; a daily type outside these three sends no sum
            // request.
            if (dailyType.getDailyType() == UpDataDailyBatchType.TEMP) {
                temperatureSum(AnalysisType, classCalendarView.getChoiceType().getType(), classCalendarView.getStartTime(), classCalendarView.getEndTime(), "");
            } else if (dailyType.getDailyType() == UpDataDailyBatchType.DRINK_WATER) {
                drinkSum(AnalysisType, classCalendarView.getChoiceType().getType(), classCalendarView.getStartTime(), classCalendarView.getEndTime(), "");
            } else if (dailyType.getDailyType() == UpDataDailyBatchType.DRINK_MILk) {
                drinkSum(AnalysisType, classCalendarView.getChoiceType().getType(), classCalendarView.getStartTime(), classCalendarView.getEndTime(), "");
            }
        }
    }

    /**
     * 获取孩子列表
     */
    private void getStudentList() {
        // Shows a loading dialog and asks for the list with showMode fixed at 2.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("showMode", "2");

        StudentApi.getStudentList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (null != responseObj) {
                    StudentList mStudentList = (StudentList) responseObj;
                    if (mStudentList.getList() != null && mStudentList.getList().size() != 0) {
                        // The list is kept only when it is non-empty, so an empty reply leaves
                        // studentBeanList null and a later post() asks again.
                        studentBeanList = mStudentList.getList();
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // Failures go to the base activity's onFailure after the loading dialog is
                // dismissed; the same pattern appears in both sum requests.
                DailyAnalysis.super.onFailure(failuer);
            }
        });
    }

    /**
     * 体温统计
     *
     * @param queryType     查询类型(1班级，2个人)
     * @param queryTimeType 时间类型
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param studentID     学生ID
     */
    private void temperatureSum(final Integer queryType, Integer queryTimeType, Long startTime, Long endTime, String studentID) {
        // Shows a loading dialog that stays until the reply arrives. zeroTime and parkClassID are
        // sent empty, and class queries also send an empty studentID.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams params = new RequestParams();
        params.put("queryType", queryType.toString());
        params.put("queryTimeType", queryTimeType.toString());
        params.put("zeroTime", "");
        params.put("startTime", startTime.toString());
        params.put("endTime", endTime.toString());
        params.put("parkClassID", "");
        params.put("studentID", studentID);
        params.put("isShowDetail", "1");

        StatisticsApi.temperatureSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (null != responseObj) {
                    SumData mSumData = (SumData) responseObj;
                    // queryType is final so this callback can pass it on; it decides which chart
                    // and list receive the result.
                    setLineChartData(queryType, mSumData);
                    // Clearing isEnabled after a non-null reply turns later post() calls into
                    // no-ops; a null reply leaves it set and leaves the chart untouched.
                    isEnabled=false;
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                DailyAnalysis.super.onFailure(failuer);
            }
        });
    }

    /**
     * 饮水 饮奶统计
     *
     * @param queryType     查询类型(1班级，2个人)
     * @param queryTimeType 时间类型
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param studentID     学生ID
     */
    private void drinkSum(final Integer queryType, Integer queryTimeType, Long startTime, Long endTime, String studentID) {
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);

        RequestParams params = new RequestParams();
        params.put("queryType", queryType.toString());
        params.put("queryTimeType", queryTimeType.toString());
        params.put("zeroTime", "");
        params.put("startTime", startTime.toString());
        params.put("endTime", endTime.toString());
        params.put("parkClassID", "");
        params.put("studentID", studentID);
        params.put("isShowDetail", "1");
        // The one parameter temperatureSum doesn't send: the daily type's numeric code, which
        // distinguishes water from milk in this shared request.
        params.put("dailyType", String.valueOf(dailyType.getDailyType().getType()));
        StatisticsApi.drinkSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (null != responseObj) {
                    SumData mSumData = (SumData) responseObj;
                    setLineChartData(queryType, mSumData);
                    isEnabled=false;
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                DailyAnalysis.super.onFailure(failuer);
            }
        });
    }

    //配置LineChart属性
    private void setLineChartConfigure(LineChart mLineChart) {
        // Shared styling for both charts. Only horizontal zoom and dragging with inertia remain;
        // taps and drags don't highlight points. The legend, description and right axis are off,
        // and the left axis draws grey grid lines.
        mLineChart.setScaleYEnabled(false);//关闭y轴缩放
        mLineChart.setDoubleTapToZoomEnabled(false);//关闭双击缩放
        mLineChart.setDragEnabled(true); //能否拖拽
        mLineChart.setDragDecelerationEnabled(true);   //拖拽后惯性滑动
        mLineChart.setDragDecelerationFrictionCoef(0.9f);    //设置滑动摩擦系数
        mLineChart.setNoDataText("暂无操作记录");
        mLineChart.setNoDataTextColor(Color.BLACK);
        mLineChart.setDrawBorders(false);//是否在折线图上添加边框
        mLineChart.setHighlightPerTapEnabled(false);//点击显示数据

        mLineChart.getDescription().setEnabled(false);

        mLineChart.setDrawBorders(false);///是否禁止绘制图表边框的线
        mLineChart.setHighlightPerDragEnabled(false);
        mLineChart.setExtraBottomOffset(10);

        //设置图例
        mLineChart.getLegend().setEnabled(false);


        //X轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setAxisLineWidth(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        //y轴
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false); //不绘制y轴线
        rightAxis.setEnabled(false);

        YAxis axis = mLineChart.getAxisLeft();
        axis.setDrawGridLines(true);
        axis.setGridColor(Color.GRAY); //Y轴的网格线
        axis.setGridLineWidth(1f);

        // Dashes of 8 drawn and 4 skipped, starting at phase 0.
        axis.setGridDashedLine(new DashPathEffect(new float[]{8, 4}, 0));
    }

    /**
     * 设置lineChart数据
     */
    private void setLineChartData(Integer queryType, SumData mSumData) {
        if (mSumData != null) {
            // Draws only when the list for this query type is non-empty: class list for 1, student
            // list for 2. Anything else clears the chart that the query type selects.
            if ((queryType == 1 && (mSumData != null && mSumData.getClassDailyList() != null && mSumData.getClassDailyList().size() > 0)) ||
                    (queryType == 2 && (mSumData.getStudentDailyList() != null && mSumData.getStudentDailyList().size() > 0))) {

                String[] str = null;
                List<Entry> entries = new ArrayList<>();

                if (queryType == 1) {
                    XAxis xAxis = classLineChart.getXAxis();
                    str = new String[mSumData.getClassDailyList().size()];
                    for (int i = 0; i < mSumData.getClassDailyList().size(); i++) {
                        SunItemData sunItemData = mSumData.getClassDailyList().get(i);
                        // Class labels come from Time.getWeekOfSecond on each day's zeroTime,
                        // while personal labels use the day of the month plus 号.
                        str[i] = Time.getWeekOfSecond(sunItemData.getZeroTime());
                        // Each x is the list index, which IndexAxisValueFormatter maps back to
                        // str[i]; a null average plots as 0.
                        entries.add(new Entry(i, Resources.setValue(sunItemData.getTotalAverage(), 0f)));
                    }

                    xAxis.setValueFormatter(new IndexAxisValueFormatter(str));
                    xAxis.setSpaceMin(0.3f);
                    xAxis.setSpaceMax(0.3f);
                    // At most 7 labels are shown: 5 points give 5 labels, 12 points give 7.
                    xAxis.setLabelCount(str.length <= 7 ? str.length : 7);
                } else {
                    XAxis xAxis = personLineChart.getXAxis();
                    str = new String[mSumData.getStudentDailyList().size()];
                    for (int i = 0; i < mSumData.getStudentDailyList().size(); i++) {
                        SunItemData sunItemData = mSumData.getStudentDailyList().get(i);
                        str[i] = Time.secondToStringData(sunItemData.getZeroTime(), Time.DatePattern.DD) + "号";
                        entries.add(new Entry(i, Resources.setValue(sunItemData.getTotalAverage(), 0f)));
                    }

                    xAxis.setValueFormatter(new IndexAxisValueFormatter(str));
                    xAxis.setSpaceMin(0.3f);
                    xAxis.setSpaceMax(0.3f);
                    xAxis.setLabelCount(str.length <= 7 ? str.length : 7);
                }

                //展示
                LineDataSet lineDataSet = new LineDataSet(entries, "");
                lineDataSet.setDrawCircles(true);//是否绘制数据点的小圆圈
                lineDataSet.setCircleHoleColor(Color.parseColor("#F4b778"));
                lineDataSet.setCircleColor(Color.parseColor("#FFFFFF"));
                lineDataSet.setCircleRadius(4f);//设置小圆圈大小
                lineDataSet.setCircleHoleRadius(2f);//设置小圆圈大小
                lineDataSet.setDrawValues(true); //设置是否显示小圆圈数值！

                lineDataSet.setValueTextColor(Color.GRAY);
                lineDataSet.setValueTextSize(12f);

                lineDataSet.setDrawFilled(true);
                // Uses a drawable fill from API 18 (JELLY_BEAN_MR2) up, and a plain colour below
                // that.
                if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    lineDataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.chart_fill));
                } else {
                    lineDataSet.setFillColor(ContextCompat.getColor(this, R.color.subjectColor));
                }
                lineDataSet.setFillAlpha(40);//填充背景的透明度
                lineDataSet.setColor(Color.parseColor("#F4b778"));
                lineDataSet.setLineWidth(1f);//线的宽度
                // Horizontal bezier mode draws smooth curves between points while keeping each
                // point's x fixed.
                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);    //折线模式

                LineData lineData = new LineData(lineDataSet);
                if (queryType == 1) {
                    classLineChart.setData(lineData);
                    classLineChart.invalidate();
                } else {
                    personLineChart.setData(lineData);
                    personLineChart.invalidate();
                }
            } else {
                // With no data, the selected chart's data is cleared so earlier points aren't left
                // on screen.
                if (queryType == 1) {
                    classLineChart.setData(null);
                    classLineChart.invalidate();
                } else {
                    personLineChart.setData(null);
                    personLineChart.invalidate();
                }
            }
        } else {
            if (queryType == 1) {
                classLineChart.setData(null);
                classLineChart.invalidate();
            } else {
                personLineChart.setData(null);
                personLineChart.invalidate();
            }
        }

        // Runs in every branch, so the summary list is refreshed even when the chart was cleared.
        setAdapterData(queryType,mSumData);
    }

    /**
     * 设置统计列表数据
     */
    private void setAdapterData(Integer queryType,SumData mSumData) {
        // Temperature gives three rows (average, lowest, highest) in ℃; water and milk give four,
        // adding the total, in ML. A missing value shows as 0 with its unit, while an average of
        // 36.5 shows as 36.5℃.
        List<AnalysisData> mData = new ArrayList<>();
        if (dailyType.getDailyType().getType() == UpDataDailyBatchType.TEMP.getType()) {
            if (mSumData != null) {
                if (mSumData.getAverage() != null) {
                    mData.add(new AnalysisData("平均体温", Resources.setValue(mSumData.getAverage().floatValue() + "℃", "0℃").toString()));
                } else {
                    mData.add(new AnalysisData("平均体温", "0℃"));
                }

                if (mSumData.getMinimum() != null) {
                    mData.add(new AnalysisData("最低体温", Resources.setValue(mSumData.getMinimum().floatValue() + "℃", "0℃").toString()));
                } else {
                    mData.add(new AnalysisData("最低体温", "0℃"));
                }

                if (mSumData.getMaximum() != null) {
                    mData.add(new AnalysisData("最高体温", Resources.setValue(mSumData.getMaximum().floatValue() + "℃", "0℃").toString()));
                } else {
                    mData.add(new AnalysisData("最高体温", "0℃"));
                }
            } else {
                mData.add(new AnalysisData("平均体温", "0℃"));
                mData.add(new AnalysisData("最低体温", "0℃"));
                mData.add(new AnalysisData("最高体温", "0℃"));
            }
        } else if (dailyType.getDailyType().getType() == UpDataDailyBatchType.DRINK_WATER.getType()) {
            if (mSumData != null) {
                if (mSumData.getAverage() != null) {
                    mData.add(new AnalysisData("平均每天喝水量", Resources.setValue(mSumData.getAverage().floatValue() + "ML", "0ML").toString()));
                } else {
                    mData.add(new AnalysisData("平均每天喝水量", "0ML"));
                }

                if (mSumData.getMinimum() != null) {
                    mData.add(new AnalysisData("最小喝量", Resources.setValue(mSumData.getMinimum().floatValue() + "ML", "0ML").toString()));
                } else {
                    mData.add(new AnalysisData("最小喝量", "0ML"));
                }

                if (mSumData.getMaximum() != null) {
                    mData.add(new AnalysisData("最大喝水量", Resources.setValue(mSumData.getMaximum().floatValue() + "ML", "0ML").toString()));
                } else {
                    mData.add(new AnalysisData("最大喝水量", "0ML"));
                }

                if (mSumData.getTotalQuantity() != null) {
                    mData.add(new AnalysisData("喝水总量", Resources.setValue(mSumData.getTotalQuantity().floatValue() + "ML", "0ML").toString()));
                } else {
                    mData.add(new AnalysisData("喝水总量", "0ML"));
                }
            } else {
                mData.add(new AnalysisData("平均每天喝水量", "0ML"));
                mData.add(new AnalysisData("最小喝量", "0ML"));
                mData.add(new AnalysisData("最大喝水量", "0ML"));
                mData.add(new AnalysisData("喝水总量", "0ML"));
            }
        } else if (dailyType.getDailyType().getType() == UpDataDailyBatchType.DRINK_MILk.getType()) {
            if (mSumData != null) {
                if (mSumData.getAverage() != null) {
                    mData.add(new AnalysisData("平均每天喝奶量", Resources.setValue(mSumData.getAverage().floatValue() + "ML", "0ML").toString()));
                } else {
                    mData.add(new AnalysisData("平均每天喝奶量", "0ML"));
                }

                if (mSumData.getMinimum() != null) {
                    mData.add(new AnalysisData("最小喝奶量", Resources.setValue(mSumData.getMinimum().floatValue() + "ML", "0ML").toString()));
                } else {
                    mData.add(new AnalysisData("最小喝奶量", "0ML"));
                }

                if (mSumData.getMaximum() != null) {
                    mData.add(new AnalysisData("最大喝奶量", Resources.setValue(mSumData.getMaximum().floatValue() + "ML", "0ML").toString()));
                } else {
                    mData.add(new AnalysisData("最大喝奶量", "0ML"));
                }

                if (mSumData.getTotalQuantity() != null) {
                    mData.add(new AnalysisData("喝奶总量", Resources.setValue(mSumData.getTotalQuantity().floatValue() + "ML", "0ML").toString()));
                } else {
                    mData.add(new AnalysisData("喝奶总量", "0ML"));
                }
            } else {
                mData.add(new AnalysisData("平均每天喝奶量", "0ML"));
                mData.add(new AnalysisData("最小喝奶量", "0ML"));
                mData.add(new AnalysisData("最大喝奶量", "0ML"));
                mData.add(new AnalysisData("喝奶总量", "0ML"));
            }
        }

        // Any other daily type yields an empty list, which still replaces the adapter's rows.
        if (queryType==1){
            classAnalysisAdapter.setData(mData);
        }else {
            personAnalysisAdapter.setData(mData);
        }
    }

    //viewpager的页面
    public enum ContentPage {
        /**
         * Each constant carries its pager position: Item1 is the class page at 0 and Item2 the
         * personal page at 1.
         */
        Item1(0),
        Item2(1);

        private final int position;

        ContentPage(int position) {
            this.position = position;
        }

        /**
         * Unknown positions share the default branch with 0 and return Item1.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 0:
                default:
                    return Item1;
                case 1:
                    return Item2;
            }
        }

        /**
         * getPageView compares this against 0 to decide which layout to inflate.
         */
        public int getPosition() {
            return position;
        }
    }
}
