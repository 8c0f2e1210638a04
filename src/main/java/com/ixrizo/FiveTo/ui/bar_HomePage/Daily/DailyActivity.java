/*
 * Shows and edits one day's class record across four paged tabs: attendance, meals, nap, and a
 * push list for parents. Loading starts from the day string YMD, which is converted to seconds and
 * sent by getDetail. A successful reply goes to setData, which splits each student's entry into
 * per-tab lists, rebuilds the tabs and pager, feeds the three list adapters and keeps the daily ID
 * for batch calls. Taps in a row update the adapter flag and send updateStudentDaily; header and
 * sheet actions send updateDailyBatchAPi; the push button calls send. One tip dialog field is
 * shared by every request's progress and result display.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.Daily;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.FiveTo.Adapter.DailyAdapter.AllData;
import com.ixrizo.FiveTo.Adapter.DailyAdapter.AttendanceAdapter;
import com.ixrizo.FiveTo.Adapter.DailyAdapter.AttendanceData;
import com.ixrizo.FiveTo.Adapter.DailyAdapter.DiningAdapter;
import com.ixrizo.FiveTo.Adapter.DailyAdapter.DiningData;
import com.ixrizo.FiveTo.Adapter.DailyAdapter.NapAdapter;
import com.ixrizo.FiveTo.Adapter.DailyAdapter.NapData;
import com.ixrizo.FiveTo.Adapter.DailyAdapter.PushAdapter;
import com.ixrizo.FiveTo.Adapter.DailyAdapter.PushData;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Daily_getDetail;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.UpDataDailyBatch;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.UpDataStudentDaily;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.Pagelet.PullListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks itself only for the two day arrows and the date title; every other listener is an
 * anonymous class created in the page builders. The fields below hold the views found in init, the
 * three list adapters created by the page builders, and the state one fetch leaves behind for the
 * next user action.
 */
public class DailyActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Calendar popup opened from the date title. It is kept in a field so the calendar's change
     * listener can dismiss it, which in turn runs the reload placed in its dismiss listener.
     */
    private QMUIPopup mNormalPopup;
    private QMUITopBar qmuiTopBar;
    /**
     * Previous-day and next-day arrows. Both route to onClick, which moves YMD by one day and
     * reloads.
     */
    private ImageView left,right;
    /**
     * Title text that shows YMD after each change and, when tapped, opens the calendar popup.
     */
    private TextView time_middle;
    /**
     * Day currently shown, as text in the yyyy-MM-dd pattern that every reload parses back into a
     * timestamp. start fills it during onCreate; after that only the arrows and the calendar
     * change it.
     */
    private String YMD="";
    /**
     * Most recent dialog made by ShowDialog. Only this one reference is kept, so DismissDialog and
     * onStop can close only the latest dialog.
     */
    private QMUITipDialog tipDialog;
    /**
     * Holds the daily ID of the last loaded day; every batch handler reads getDailyID from it to
     * build its request. It is assigned only in setBatchData, so batch actions depend on at least
     * one successful fetch.
     */
    private UpDataDailyBatch upDataDailyBatch;
    /**
     * Per-tab lists built from the last reply. getPushData later swaps its meal and nap lists for
     * the adapters' own lists before reading it.
     */
    private AllData allData;
    /**
     * List adapters for the first three pages. They are created inside the page builders, not in
     * onCreate, so any code that uses them needs those pages to have been built first.
     */
    private AttendanceAdapter attendanceadapter;
    private DiningAdapter diningadapter;
    private NapAdapter napAdapter;
    private QMUITabSegment mTabSegment;
    private ViewPager mContentViewPager;
    /**
     * List on the push page; a new one replaces it each time the push page is rebuilt.
     */
    private PullListView plvList;

    /**
     * Adapter for the push list, built from getPushData; the push button reads the student IDs to
     * send from it.
     */
    private PushAdapter pushAdapter;
    /**
     * Tab listener added by the last setPDG call. Keeping it lets the next call remove it before
     * adding a new one, so repeated fetches leave a single listener on the tab bar.
     */
    private QMUITabSegment.OnTabSelectedListener mTabSelectedListener;

    /**
     * Pager positions 0 to 3, in the order setPDG adds the tabs: attendance, meals, nap, push.
     * SIZE is the page count, used both by the pager adapter and as the off-screen limit.
     */
    public enum ContentPage {
        Item1(0),
        Item2(1),
        Item3(2),
        Item4(3);

        private final int position;
        public static final int SIZE = 4;
        ContentPage(int position) {
            this.position = position;
        }

        /**
         * Maps a pager or tab index back to its page. Any index outside 0 to 3 falls back to
         * Item1, so for example an index of 7 shows the attendance page rather than failing.
         */
        public static DailyActivity.ContentPage getPage(int position)
        {
            switch (position) {
                case 0:
                    return Item1;
                case 1:
                    return Item2;
                case 2:
                    return Item3;
                case 3:
                    return Item4;
                default:
                    return Item1;
            }
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Cache of built page views keyed by page. A view stays here after the pager removes it, so
     * the next instantiateItem reuses it together with its adapter and listeners.
     */
    private Map<DailyActivity.ContentPage, View> mPageMap = new HashMap<>();
    /**
     * Tab the user last selected. The tab listener updates it and setData restores it after
     * rebuilding the pager, so a reload keeps the user on the same tab; it starts on the
     * attendance page.
     */
    private DailyActivity.ContentPage mDestPage = DailyActivity.ContentPage.Item1;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_daily);
        QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        init();
        start();
    }
    @Override
    public void onStop() {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        super.onStop();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                Calendar cLeft = Calendar.getInstance();
                cLeft.setTime(Time.string2Date(YMD,"yyyy-MM-dd"));
                cLeft.add(Calendar.DAY_OF_MONTH,-1);
                YMD=Time.date2String(cLeft.getTime(),"yyyy-MM-dd");
                time_middle.setText(YMD);
                // string2Long gives milliseconds for the parsed day, and the division turns them
                // into the seconds getDetail sends; for example, 86,400,000 ms becomes 86,400 s.
                getDetail(Time.string2Long(YMD,"yyyy-MM-dd")/1000);
                break;
            case R.id.right:
                Calendar cRight = Calendar.getInstance();
                cRight.setTime(Time.string2Date(YMD,"yyyy-MM-dd"));
                cRight.add(Calendar.DAY_OF_MONTH,1);
                YMD=Time.date2String(cRight.getTime(),"yyyy-MM-dd");
                time_middle.setText(YMD);
                getDetail(Time.string2Long(YMD,"yyyy-MM-dd")/1000);
                break;
            // Opens a calendar in a popup under the title. Picking a day stores it in YMD and
            // dismisses the popup. The reload lives in the dismiss listener, so any dismissal of
            // the popup, not only a pick, shows and reloads whatever day YMD then holds.
            case R.id.title_time:
                //日历日期选择
                View contentView = LayoutInflater.from(this).inflate(R.layout.apply_daily_date, null);
                // CalendarView inside the inflated popup layout. Its listener is the only way the
                // popup puts a new day into YMD.
                CalendarView mData = contentView.findViewById(R.id.cv_MDate);
                mData.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    //设置日期的改变事件
                    @Override
                    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                        // CalendarView reports months from 0, so 1 is added: month 0 with day 5
                        // gives the parts 1 and 5. The parts are joined as they are, with no
                        // leading zeros.
                        YMD=year+"-"+(month+1)+"-"+dayOfMonth;
                        mNormalPopup.dismiss();
                    }
                });
                // Built on the application context with a width of 300 dp, a 20 dp margin kept
                // from the screen edges and a 60 percent dim behind it. show anchors it to the
                // tapped title view, and the preferred direction places it below.
                mNormalPopup = QMUIPopups.popup(MainApplication.getContext(),QMUIDisplayHelper.dp2px(MainApplication.getContext(),300))
                        .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                        .view(contentView)
                        .edgeProtection(QMUIDisplayHelper.dp2px(MainApplication.getContext(), 20))
                        .dimAmount(0.6f)
                        .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .skinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                        .onDismiss(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                time_middle.setText(YMD);
                                // The reload runs here, after the popup has closed, rather than
                                // inside the date listener.
                                getDetail(Time.string2Long(YMD,"yyyy-MM-dd")/1000);
                            }
                        });
                mNormalPopup.show(v);
                break;
        }
    }
    /**
     * Looks up the views the rest of the screen uses and registers this activity as the click
     * handler for both arrows and the title. The page views are found later, inside the page
     * builders.
     */
    private void init() {
        qmuiTopBar=findViewById(R.id.TopBar);
        left=findViewById(R.id.left);
        left.setOnClickListener(this);
        right=findViewById(R.id.right);
        right.setOnClickListener(this);
        time_middle=findViewById(R.id.title_time);
        time_middle.setOnClickListener(this);
        mTabSegment = (QMUITabSegment)findViewById(R.id.tabSegment);
        mContentViewPager = (ViewPager)findViewById(R.id.contentViewPager);
    }
    /**
     * First load: adds the back button, puts today's date in YMD in the same pattern the other
     * paths parse, shows it, and fetches that day.
     */
    private void start() {
        TopBar();
        YMD=Time.getTimeInString("yyyy-MM-dd");
        time_middle.setText(YMD);
        getDetail(Time.string2Long(YMD,"yyyy-MM-dd")/1000);
    }
    /**
     * Adds a back button on the left of the top bar that finishes the activity.
     */
    private void TopBar(){
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }
    //设置viewPager
    private void setPDG()
    {
        // With four pages and a limit of four, every page lies within the off-screen range of any
        // current page, so the pager keeps all four built rather than dropping distant ones.
        mContentViewPager.setOffscreenPageLimit(DailyActivity.ContentPage.SIZE);
        // Jumps without animation to the page last recorded in mDestPage.
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);
        QMUITabBuilder builder = mTabSegment.tabBuilder()
                .setGravity(Gravity.CENTER);
        builder.setSelectColor(this.getResources().getColor(R.color.mine_red));
        mTabSegment.reset();
        mTabSegment.addTab(builder.setText("出勤").build(MainApplication.getContext()));
        mTabSegment.addTab(builder.setText("吃饭").build(MainApplication.getContext()));
        mTabSegment.addTab(builder.setText("午睡").build(MainApplication.getContext()));
        mTabSegment.addTab(builder.setText("推送").build(MainApplication.getContext()));
        //初始化
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        // Fixed mode spreads the four tabs across the bar, and no indicator is drawn under the
        // selected tab.
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setIndicator(null);
        // The previous listener is removed before the new one is added, so only one listener
        // updates mDestPage however many times data has been loaded.
        if (mTabSelectedListener != null) {
            mTabSegment.removeOnTabSelectedListener(mTabSelectedListener);
        }
        mTabSegment.addOnTabSelectedListener(mTabSelectedListener = new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Records the selected page so the next setData returns to it.
                mDestPage = DailyActivity.ContentPage.getPage(index);
                // Reaching the push page only logs to standard output; setData rebuilds the push
                // rows, not this listener.
                if(mDestPage==DailyActivity.ContentPage.Item4){
                    System.out.println("推送页被加载");
                }
            }

            @Override
            public void onTabUnselected(int index) {}

            @Override
            public void onTabReselected(int index) {}

            // A double tap clears the badge count shown on that tab.
            @Override
            public void onDoubleTap(int index) {
                mTabSegment.clearSignCountView(index);
            }
        });
        // Asks the tab bar to redraw with the tabs and settings just applied.
        mTabSegment.notifyDataChanged();
    }
    //设置数据
    private void setData(Daily_getDetail daily_getDetail){
        allData=new AllData();
        List<AttendanceData> attendanceData= new ArrayList<>();
        List<DiningData> diningData= new ArrayList<>();
        List<NapData>   napData= new ArrayList<>();
        AttendanceData    att;
        DiningData          din;
        NapData              nap;
        //解析Daily的数据给allData;
        if (daily_getDetail.getStuDailyList() != null && daily_getDetail.getStuDailyList().size() != 0)
        {
            // Each setter below runs only when the reply field is non-null, so a missing field
            // leaves the new row's default value instead of writing null.
            for (int j = 0; j < daily_getDetail.getStuDailyList().size(); j++) {
                //增加AttendanceData
                att=new AttendanceData();
                if (daily_getDetail.getDailyID() != null) {
                    att.setDailyID(daily_getDetail.getDailyID());
                }
                if (daily_getDetail.getStuDailyList().get(j).getStudentInfo() != null) {
                    att.setStudentInfo(daily_getDetail.getStuDailyList().get(j).getStudentInfo());
                }
                if (daily_getDetail.getStuDailyList().get(j).getIsSignIn() != null) {
                    att.setIsSignIn(daily_getDetail.getStuDailyList().get(j).getIsSignIn());
                }
                if (daily_getDetail.getStuDailyList().get(j).getIsSignOut() != null) {
                    att.setIsSignOut(daily_getDetail.getStuDailyList().get(j).getIsSignOut());
                }
                if (daily_getDetail.getStuDailyList().get(j).getSignInTime() != null) {
                    att.setSignInTime(daily_getDetail.getStuDailyList().get(j).getSignInTime());
                }
                if (daily_getDetail.getStuDailyList().get(j).getSignOutTime() != null) {
                    att.setSignOutTime(daily_getDetail.getStuDailyList().get(j).getSignOutTime());
                }
                if (daily_getDetail.getStuDailyList().get(j).getAbsenceType() != null) {
                    att.setAbsenceType(daily_getDetail.getStuDailyList().get(j).getAbsenceType());
                }
                //增加
                attendanceData.add(j,att);
                //增加Dining
               if(daily_getDetail.getStuDailyList().get(j).getDiningList() != null && daily_getDetail.getStuDailyList().get(j).getDiningList().size() != 0) {
                   din=new DiningData();
                   if (daily_getDetail.getDailyID() != null) {
                       din.setDailyID(daily_getDetail.getDailyID());
                   }
                   if (daily_getDetail.getStuDailyList().get(j).getStudentInfo() != null) {
                       din.setStudentInfo(daily_getDetail.getStuDailyList().get(j).getStudentInfo());
                   }
                   if (daily_getDetail.getStuDailyList().get(j).getDiningList() != null && daily_getDetail.getStuDailyList().get(j).getDiningList().size() != 0) {
                       din.setDiningList(daily_getDetail.getStuDailyList().get(j).getDiningList());
                   }
                   diningData.add(din);
                }
                //增加NapData
                nap=new NapData();
                if (daily_getDetail.getDailyID() != null) {
                    nap.setDailyID(daily_getDetail.getDailyID());
                }
                if (daily_getDetail.getStuDailyList().get(j).getStudentInfo() != null) {
                    nap.setStudentInfo(daily_getDetail.getStuDailyList().get(j).getStudentInfo());
                }
                if (daily_getDetail.getStuDailyList().get(j).getIsSleep() != null) {
                    nap.setIsSleep(daily_getDetail.getStuDailyList().get(j).getIsSleep());
                }
                // Same index j as the attendance row. The nap handlers and getPushData rely on
                // this when they read IDs or flags from the attendance side for a nap row.
                napData.add(j,nap);
            }
        }
        //填充AllData数据
        allData.setAttendanceDataList(attendanceData);
        allData.setDiningDataList(diningData);
        allData.setNapDataList(napData);
        //设置ViewPager(每日页面)
        DailyActivity.ContentPage destPage = mDestPage;
        setPDG();
        // The adapter is set again on every fetch. After the first fetch the pages come back from
        // the mPageMap cache, so the first three views and their adapters survive a reload.
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(destPage.getPosition(), false);
        // 出勤页面传数据到adapter
        attendanceadapter.setListAll(allData.getAttendanceDataList());
        // 吃饭页面传数据到adapter
        diningadapter.setListAll(allData.getDiningDataList());
        // 午睡页面传数据到adapter
        napAdapter.setListAll(allData.getNapDataList());
        // The push page is dropped from the cache and built again with this day's rows.
        mPageMap.remove(DailyActivity.ContentPage.Item4);
        // Because getItemPosition always returns POSITION_NONE, this makes the pager remove every
        // page and instantiate it again. The first three come back from the cache. The push page,
        // just removed from it, is built anew by getPushData from the lists set above.
        mPagerAdapter.notifyDataSetChanged();
        //初始化详情数据,给批量类
        UpDataDailyBatch upDailyBatch= new UpDataDailyBatch();
        if (daily_getDetail.getDailyID() != null )
        {
            upDailyBatch.setDailyID(daily_getDetail.getDailyID());
        }
        setBatchData(upDailyBatch);
    }
    //设置批量数据
    private void setBatchData(UpDataDailyBatch up){
        upDataDailyBatch= new UpDataDailyBatch();
        if(up.getDailyID() != null)
        {
            upDataDailyBatch.setDailyID(up.getDailyID());
        }
    }
    /**
     * PagerAdapter
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return DailyActivity.ContentPage.SIZE;
        }
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DailyActivity.ContentPage contentPage = DailyActivity.ContentPage.getPage(position);
            View page = getPageView(contentPage);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
    private View getPageView(DailyActivity.ContentPage contentPage) {
        // Each page view is built once and cached, and later calls reuse it; setData drops the push
        // page after each fetch so it is built again. The list adapters are
        // created inside these builders, so each fetch pushes its data into the same adapter
        // instances through setData.
        View view = mPageMap.get(contentPage);
        // The first three pages are inflated from layouts and then wired by their builder methods;
        // the push page is assembled in code by getPushView.
        if (view == null) {
            if (contentPage == DailyActivity.ContentPage.Item1) {
                System.out.println("Item1");
                view = LayoutInflater.from(this).inflate(R.layout.daily_attendance_activity, null, false);
                //追加出勤页面
                this.getAttendanceView(view);
            } else if (contentPage == DailyActivity.ContentPage.Item2) {
                System.out.println("Item2");
                view = LayoutInflater.from(this).inflate(R.layout.daily_dining_activity, null, false);
                //追加吃饭页面
                this.getDiningView(view);
            } else if (contentPage == DailyActivity.ContentPage.Item3) {
                System.out.println("Item3");
                view = LayoutInflater.from(this).inflate(R.layout.daily_nap_activity, null, false);
                //追加午睡页面
                this.getNapView(view);
            } else if (contentPage == DailyActivity.ContentPage.Item4) {
                System.out.println("Item4");
                //追加推送页面
                view = this.getPushView();
            }
            mPageMap.put(contentPage, view);
        }
        return view;
    }
    /**
     * Wires the attendance page. Pull-to-refresh and the adapter's reload listener both reload
     * YMD. Row taps change one student's sign-in, sign-out or absence. The header texts open
     * statistics or run batch arrive and leave.
     */
    private void getAttendanceView(final View view){
        TextView                                        attendanceCount=view.findViewById(R.id.tv_attendance_count);
        TextView                                        attendanceLeave=view.findViewById(R.id.tv_attendance_leave);
        TextView                                        attendanceEarly=view.findViewById(R.id.tv_attendance_early);
        final XRecyclerView                            recyclerView=view.findViewById(R.id.recyclerView);
        // Only pull-to-refresh is on. Loading more is off and its callback is empty, since each
        // fetch replaces the whole day.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingListener( new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh() {
                // Reloads the same day, then resets the list's refresh state at once instead of
                // waiting for the reply.
                getDetail(Time.string2Long(YMD,"yyyy-MM-dd")/1000);
                recyclerView.reset();
            }
            @Override
            public void onLoadMore() {

            }
        });
        // Rows default to full width and wrap their content height.
        recyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        // Draws a 3 px light gray line between rows.
        recyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext()).size(3).color(Color.parseColor("#F6F6F6")).build());
        // The plain click listener given to the adapter reloads the day and resets the list, like
        // a pull-to-refresh.
        attendanceadapter=new AttendanceAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail(Time.string2Long(YMD,"yyyy-MM-dd")/1000);
                recyclerView.reset();
            }
        }, new InnerItemOnclickListener() {
            @Override
            public void OnClick(final int Position, View v) {//Position代表当前选中的item
                switch (v.getId()) {
                    // Arrive button. A student already signed out cannot be toggled here and only
                    // gets a one-second note. If not yet signed in with absence type 2 or 3, the
                    // user must confirm, and the type drops back to 1 as arrival is recorded. Any
                    // other type signs in at once. If already signed in, confirming cancels the
                    // arrival.
                    case  R.id.Early:           // 到校签到
                        TextView textView_Early= (TextView) v;
                        if(attendanceadapter.getSignOutButton(Position)==1){
                            ShowDialog("\""+attendanceadapter.getStudentName(Position) +"\""+"已经离校", 0, 1000L);
                            break;
                        }
                        if(attendanceadapter.getSignInButton(Position) ==0){
                            if(attendanceadapter.getAbsenceButtonType(Position)==2||attendanceadapter.getAbsenceButtonType(Position)==3){
                                new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                        .setTitle("到校")
                                        .setMessage("已有缺勤记录，确定到校？")
                                        .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                        .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                // The absence button is found through the tapped
                                                // view's parent, so it must sit in the same row
                                                // container as the arrive button.
                                                TextView absenceEarly= (TextView) ( (View) (textView_Early.getParent())).findViewById(R.id.absence);
                                                absenceEarly.setText("缺勤");
                                                attendanceadapter.setAbsenceButtonType(Position,1);
                                                attendanceadapter.setSignInButton(Position,1);
                                                // The request carries the daily ID, the student ID
                                                // and the sign-in time in seconds;
                                                // updateStudentDaily leaves out every field that
                                                // stays null.
                                                UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                                                up.setSignInTime(Time.getTimeInSecond());
                                                updateStudentDaily(up);
                                                dialog.dismiss();

                                            }
                                        })
                                        .create(R.style.QMUI_Dialog).show();
                            }else {
                                attendanceadapter.setSignInButton(Position,1);
                                UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                                up.setSignInTime(Time.getTimeInSecond());
                                updateStudentDaily(up);
                            }
                        }else {
                            //提示
                            new  QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                    .setTitle("到校")
                                    .setMessage("确定要取消吗？")
                                    .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                    .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            attendanceadapter.setSignInButton(Position,0);
                                            UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                                            // A sign-in time of 0 is what this screen sends to
                                            // cancel an arrival.
                                            up.setSignInTime(0L);
                                            updateStudentDaily(up);
                                            dialog.dismiss();

                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                        break;
                    // Leave button. It is refused with a note until the student has arrived.
                    // Signing out is sent at once. Undoing a sign-out asks first and also sets the
                    // absence flag to 1 locally, but that undo request carries only a sign-out
                    // time of 0.
                    case  R.id.leaveSchool:     // 离校签退
                        if(attendanceadapter.getSignInButton(Position)==0){
                            ShowDialog("\""+attendanceadapter.getStudentName(Position)+"\""+ "还未到校", 0, 1000L);
                            break;
                        }
                        if(attendanceadapter.getSignOutButton(Position)==0){
                            attendanceadapter.setSignOutButton(Position,1);
                            UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                            up.setSignOutTime(Time.getTimeInSecond());
                            updateStudentDaily(up);
                        }else {
                            //提示
                            new  QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                    .setTitle("离校")
                                    .setMessage("确定要取消吗？")
                                    .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                    .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                   .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            attendanceadapter.setSignOutButton(Position,0);
                                            attendanceadapter.setAbsenceButtonType(Position,1);
                                            UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                                            up.setSignOutTime(0L);
                                            updateStudentDaily(up);
                                            dialog.dismiss();

                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                        break;
                    // Absence button. With type 0 or 1, a sheet asks for the reason; types 2, 3
                    // and 4 instead offer to cancel back to 1. Sheet positions map to types as 0
                    // to 3, 1 to 2 and 2 to 4, so picking the second item labels the row 事假 and
                    // sends type 2.
                    case  R.id.absence:       // 缺勤
                        final TextView textView_absence= (TextView) v;
                        if(attendanceadapter.getAbsenceButtonType(Position) ==0||attendanceadapter.getAbsenceButtonType(Position)==1){
                            final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(DailyActivity.this);
                            builder.setGravityCenter(true)
                                    .setSkinManager(QMUISkinManager.defaultInstance(DailyActivity.this))
                                    .setTitle("请选择事由")
                                    .setAddCancelBtn(true)
                                    .setAllowDrag(true)
                                    .setNeedRightMark(false)
                                    .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                            //病假
                                            if(position==0){
                                                textView_absence.setText("病假");
                                                attendanceadapter.setAbsenceButtonType(Position,3);
                                                UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                                                up.setAbsenceType(3);
                                                updateStudentDaily(up);
                                            }
                                            //事假
                                            else if(position==1){
                                                textView_absence.setText("事假");
                                                attendanceadapter.setAbsenceButtonType(Position,2);
                                                UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                                                up.setAbsenceType(2);
                                                updateStudentDaily(up);
                                            }
                                            //无故缺勤
                                            else if(position==2){
                                                textView_absence.setText("无故缺勤");
                                                attendanceadapter.setAbsenceButtonType(Position,4);
                                                UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                                                up.setAbsenceType(4);
                                                updateStudentDaily(up);
                                            }
                                            // The two leave types also clear the local arrive and
                                            // leave flags, while the unexcused type keeps them. No
                                            // sign-in or sign-out time is sent in either case.
                                            if(position==0||position==1){
                                                //修改到校字按钮和离校按钮
                                                attendanceadapter.setSignInButton(Position,0);
                                                attendanceadapter.setSignOutButton(Position,0);
                                            }
                                            // Dismisses the sheet whichever item was picked.
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.addItem("病假");
                                    builder.addItem("事假");
                                    builder.addItem("无故缺勤");
                                    builder.build().show();
                        } else {
                            //提示
                            new  QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                    .setTitle("缺勤")
                                    .setMessage("确定要取消吗？")
                                    .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                    .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            // Canceling returns the label and type to plain
                                            // absence, 1, and sends that type.
                                            textView_absence.setText("缺勤");
                                            attendanceadapter.setAbsenceButtonType(Position,1);
                                            UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                                            up.setAbsenceType(1);
                                            updateStudentDaily(up);
                                            dialog.dismiss();

                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                        break;
                }
            }
            @Override
            public void onLongClick(int Position, View v) {

            }
        });
        recyclerView.setAdapter(attendanceadapter);
        // Opens the attendance statistics screen and passes the current day as the timeData extra.
        attendanceCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailyActivity.this,DailyStatistics.class);
                intent.putExtra("timeData",YMD);
                startActivity(intent);
            }
        });
        // Batch leave toggles on the adapter's batch flag. At 0 it confirms and sends type 2 with
        // status 1; otherwise it confirms and sends type 2 with status 0. The flag is changed
        // before the request goes out.
        attendanceLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(attendanceadapter.getBatchLeaveSchoolButton()==0){
                    new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                            .setTitle("批量离校")
                            .setMessage("确定将所有学生的状态设置为离校吗？")
                            .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // This needs a completed fetch, because upDataDailyBatch is
                                    // assigned only by setData.
                                    UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),2,1);
                                    attendanceadapter.setBatchLeaveSchoolButton(true);
                                    updateDailyBatchAPi(upBatch);
                                    dialog.dismiss();
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                }
                else {
                    new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                            .setTitle("批量离校")
                            .setMessage("确定取消将所有学生的状态设置为离校吗？")
                            .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),2,0);
                                    attendanceadapter.setBatchLeaveSchoolButton(false);
                                    updateDailyBatchAPi(upBatch);
                                    dialog.dismiss();
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                }

            }
        });
        // Batch arrive works the same way with 1 in place of 2. It sends status 1 after a
        // confirmed set and status 0 after a confirmed cancel, each preceded by an update of the
        // adapter's batch arrive flag.
        attendanceEarly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(attendanceadapter.getBatchGetSchoolButton()==0){
                    new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                            .setTitle("批量到校")
                            .setMessage("确定将所有学生的状态设置为到校吗？")
                            .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),1,1);
                                    attendanceadapter.setBatchGetSchoolButton(true);
                                    updateDailyBatchAPi(upBatch);
                                    dialog.dismiss();
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                }
                else {
                    new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                            .setTitle("批量到校")
                            .setMessage("确定取消将所有学生的状态设置为到校吗？")
                            .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),1,0);
                                    attendanceadapter.setBatchGetSchoolButton(false);
                                    updateDailyBatchAPi(upBatch);
                                    dialog.dismiss();
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                }

            }
        });
    }
    /**
     * Wires the meal page like the attendance page. Refresh reloads YMD, row taps toggle one meal
     * for one student, and the header texts open intake statistics or a batch sheet.
     */
    private void getDiningView(View view){
        TextView                                         diningCount=view.findViewById(R.id.tv_dining_count);
        TextView                                         diningBatch=view.findViewById(R.id.tv_dining_batch);
        final XRecyclerView                            diningRecyclerView=view.findViewById(R.id.dining_recyclerView);
        diningRecyclerView.setPullRefreshEnabled(true);
        diningRecyclerView.setLoadingMoreEnabled(false);
        diningRecyclerView.setRefreshProgressStyle(22);
        diningRecyclerView.setLoadingListener( new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh() {
                getDetail(Time.string2Long(YMD,"yyyy-MM-dd")/1000);
                diningRecyclerView.reset();
            }
            @Override
            public void onLoadMore() {

            }
        });
        diningRecyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        diningRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext()).size(3).color(Color.parseColor("#F6F6F6")).build());
        diningadapter =new DiningAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail(Time.string2Long(YMD,"yyyy-MM-dd")/1000);
                diningRecyclerView.reset();
            }
        }, new InnerItemOnclickListener() {
            @Override
            public void OnClick(final int Position, View v) {
                // Each meal button follows one pattern. A null or 0 flag sets the meal at once
                // with diningNumber 1; any other value asks first and clears it with diningNumber
                // 0. The request is a one-element JSON array whose values are all strings, with
                // diningTime 0 and an empty imgUrl. Button ids map to dining types as breakfast 2,
                // breaker 1, lunch 3, snack 4 and dinner 5.
                switch (v.getId()) {
                    // 单减按钮
                    case R.id.breakfast:
                        // A null flag is treated like 0, so a row with no stored state for this
                        // meal is set rather than canceled.
                        Integer gB=diningadapter.getBreakfastButton(Position);
                        if(gB==null||gB==0){
                            diningadapter.setBreakfastButton(Position,1);
                            UpDataStudentDaily up = new UpDataStudentDaily(diningadapter.getDailyID(Position),diningadapter.getStudentID(Position));
                            up.setDiningJson("[{\"diningType\":\"2\",\"diningNumber\":\"1\",\"diningTime\":\"0\",\"imgUrl\":\"\"}]");
                            updateStudentDaily(up);
                        }else{
                            new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                    .setTitle("早点")
                                    .setMessage("确定要取消吗？")
                                    .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                    .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                  .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            diningadapter.setBreakfastButton(Position,0);
                                            UpDataStudentDaily up = new UpDataStudentDaily(diningadapter.getDailyID(Position),diningadapter.getStudentID(Position));
                                            up.setDiningJson("[{\"diningType\":\"2\",\"diningNumber\":\"0\",\"diningTime\":\"0\",\"imgUrl\":\"\"}]");
                                            updateStudentDaily(up);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                        break;
                    case R.id.breaker:
                        Integer gr=diningadapter.getBreakerButton(Position);
                        if(gr==null||gr==0){
                            diningadapter.setBreakerButton(Position,1);
                            UpDataStudentDaily up = new UpDataStudentDaily(diningadapter.getDailyID(Position),diningadapter.getStudentID(Position));
                            up.setDiningJson("[{\"diningType\":\"1\",\"diningNumber\":\"1\",\"diningTime\":\"0\",\"imgUrl\":\"\"}]");
                            updateStudentDaily(up);
                        }else{
                            new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                    .setTitle("早餐")
                                    .setMessage("确定要取消吗？")
                                    .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                    .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            diningadapter.setBreakerButton(Position,0);
                                            UpDataStudentDaily up = new UpDataStudentDaily(diningadapter.getDailyID(Position),diningadapter.getStudentID(Position));
                                            up.setDiningJson("[{\"diningType\":\"1\",\"diningNumber\":\"0\",\"diningTime\":\"0\",\"imgUrl\":\"\"}]");
                                            updateStudentDaily(up);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                        break;
                    case R.id.lunch:
                        Integer gL=diningadapter.getLunchButton(Position);
                        if(gL==null||gL==0){
                            diningadapter.setLunchButton(Position,1);
                            UpDataStudentDaily up = new UpDataStudentDaily(diningadapter.getDailyID(Position),diningadapter.getStudentID(Position));
                            up.setDiningJson("[{\"diningType\":\"3\",\"diningNumber\":\"1\",\"diningTime\":\"0\",\"imgUrl\":\"\"}]");
                            updateStudentDaily(up);
                        }else{
                            new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                    .setTitle("午餐")
                                    .setMessage("确定要取消吗？")
                                    .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                    .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            diningadapter.setLunchButton(Position,0);
                                            UpDataStudentDaily up = new UpDataStudentDaily(diningadapter.getDailyID(Position),diningadapter.getStudentID(Position));
                                            up.setDiningJson("[{\"diningType\":\"3\",\"diningNumber\":\"0\",\"diningTime\":\"0\",\"imgUrl\":\"\"}]");
                                            updateStudentDaily(up);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                        break;
                    case R.id.dinner:

                        Integer gD=diningadapter.getDinnerButton(Position);
                        if(gD==null||gD==0){
                            diningadapter.setDinnerButton(Position,1);
                            UpDataStudentDaily up = new UpDataStudentDaily(diningadapter.getDailyID(Position),diningadapter.getStudentID(Position));
                            up.setDiningJson("[{\"diningType\":\"5\",\"diningNumber\":\"1\",\"diningTime\":\"0\",\"imgUrl\":\"\"}]");
                            updateStudentDaily(up);
                        }else{
                            new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                    .setTitle("晚餐")
                                    .setMessage("确定要取消吗？")
                                    .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                    .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            diningadapter.setDinnerButton(Position,0);
                                            UpDataStudentDaily up = new UpDataStudentDaily(diningadapter.getDailyID(Position),diningadapter.getStudentID(Position));
                                            up.setDiningJson("[{\"diningType\":\"5\",\"diningNumber\":\"0\",\"diningTime\":\"0\",\"imgUrl\":\"\"}]");
                                            updateStudentDaily(up);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                        break;
                    case R.id.snack:
                        Integer gS=diningadapter.getSnackButton(Position);
                        if(gS==null||gS==0){
                            diningadapter.setSnackButton(Position,1);
                            UpDataStudentDaily up = new UpDataStudentDaily(diningadapter.getDailyID(Position),diningadapter.getStudentID(Position));
                            up.setDiningJson("[{\"diningType\":\"4\",\"diningNumber\":\"1\",\"diningTime\":\"0\",\"imgUrl\":\"\"}]");
                            updateStudentDaily(up);
                        }else{
                            new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                    .setTitle("午点")
                                    .setMessage("确定要取消吗？")
                                    .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                    .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            diningadapter.setSnackButton(Position,0);
                                            UpDataStudentDaily up = new UpDataStudentDaily(diningadapter.getDailyID(Position),diningadapter.getStudentID(Position));
                                            up.setDiningJson("[{\"diningType\":\"4\",\"diningNumber\":\"0\",\"diningTime\":\"0\",\"imgUrl\":\"\"}]");
                                            updateStudentDaily(up);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onLongClick(final int Position, View v) {

            }
        });

        diningRecyclerView.setAdapter(diningadapter);
        // Opens the meal intake statistics screen; unlike the attendance statistics, no day is
        // passed.
        diningCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailyActivity.this,DailyIntakeStatistics.class);
                startActivity(intent);
            }
        });
        // The sheet lists 早餐, 早点, 午餐, 午点 and 晚餐 in that order, and position p selects dining type
        // p plus 1, so position 4 acts on dinner with type 5. Every choice sends batch type 4 with
        // a dining number and status of 1 to set or 0 to cancel, chosen by that meal's batch flag.
        diningBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(DailyActivity.this);
                builder.setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                        .setTitle(null)
                        .setAddCancelBtn(true)
                        .setAllowDrag(false)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                if(position==0){
                                    if(diningadapter.getBatchBreakerButton()==0){
                                        new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                                .setTitle("批量设置早餐")
                                                .setMessage("确定设置所有学生的早餐吗？")
                                                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),4,1);
                                                        upBatch.setDiningType(1);
                                                        upBatch.setDiningNumber(1);
                                                        diningadapter.setBatchBreakerButton(true);
                                                        updateDailyBatchAPi(upBatch);
                                                        dialog.dismiss();

                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }
                                    else {
                                        new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                                .setTitle("批量取消早餐")
                                                .setMessage("确定取消所有学生的早餐吗？")
                                                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),4,0);
                                                        upBatch.setDiningType(1);
                                                        upBatch.setDiningNumber(0);
                                                        diningadapter.setBatchBreakerButton(false);
                                                        updateDailyBatchAPi(upBatch);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }
                                }
                                else if(position==1){
                                    if(diningadapter.getBatchBreakfastButton()==0){
                                        new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                                .setTitle("批量设置早点")
                                                .setMessage("确定设置所有学生的早点吗？")
                                                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),4,1);
                                                        upBatch.setDiningType(2);
                                                        upBatch.setDiningNumber(1);
                                                        diningadapter.setBatchBreakfastButton(true);
                                                        updateDailyBatchAPi(upBatch);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }
                                    else {
                                        new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                                .setTitle("批量取消早点")
                                                .setMessage("确定取消所有学生的早点吗？")
                                                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),4,0);
                                                        upBatch.setDiningType(2);
                                                        upBatch.setDiningNumber(0);
                                                        diningadapter.setBatchBreakfastButton(false);
                                                        updateDailyBatchAPi(upBatch);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }
                                }
                                else if(position==2){
                                    if(diningadapter.getBatchLunchButton()==0){
                                        new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                                .setTitle("批量设置午餐")
                                                .setMessage("确定设置所有学生的午餐吗？")
                                                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),4,1);
                                                        upBatch.setDiningType(3);
                                                        upBatch.setDiningNumber(1);
                                                        diningadapter.setBatchLunchButton(true);
                                                        updateDailyBatchAPi(upBatch);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }
                                    else {
                                        new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                                .setTitle("批量取消午餐")
                                                .setMessage("确定取消所有学生的午餐吗？")
                                                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),4,0);
                                                        upBatch.setDiningType(3);
                                                        upBatch.setDiningNumber(0);
                                                        diningadapter.setBatchLunchButton(false);
                                                        updateDailyBatchAPi(upBatch);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }
                                }
                                else if(position==3){
                                    if(diningadapter.getBatchSnackButton()==0){
                                        new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                                .setTitle("批量设置午点")
                                                .setMessage("确定设置所有学生的午点吗？")
                                                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),4,1);
                                                        upBatch.setDiningType(4);
                                                        upBatch.setDiningNumber(1);
                                                        diningadapter.setBatchSnackButton(true);
                                                        updateDailyBatchAPi(upBatch);
                                                        dialog.dismiss();

                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }
                                    else {
                                        new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                                .setTitle("批量取消午点")
                                                .setMessage("确定取消所有学生的午点吗？")
                                                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),4,0);
                                                        upBatch.setDiningType(4);
                                                        upBatch.setDiningNumber(0);
                                                        diningadapter.setBatchSnackButton(false);
                                                        updateDailyBatchAPi(upBatch);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }
                                }
                                else if(position==4){
                                    if(diningadapter.getBatchDinnerButton()==0){
                                        new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                                .setTitle("批量设置晚餐")
                                                .setMessage("确定设置所有学生的晚餐吗？")
                                                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),4,1);
                                                        upBatch.setDiningType(5);
                                                        upBatch.setDiningNumber(1);
                                                        diningadapter.setBatchDinnerButton(true);
                                                        updateDailyBatchAPi(upBatch);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }
                                    else {
                                        new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                                                .setTitle("批量取消晚餐")
                                                .setMessage("确定取消所有学生的晚餐吗？")
                                                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),4,0);
                                                        upBatch.setDiningType(5);
                                                        upBatch.setDiningNumber(0);
                                                        diningadapter.setBatchDinnerButton(false);
                                                        updateDailyBatchAPi(upBatch);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }
                                }
                                // The sheet closes right after the confirm dialog is shown; the
                                // confirm dialog stays open until it is answered.
                                dialog.dismiss();
                            }
                        });
                builder.addItem("批量设置早餐");
                builder.addItem("批量设置早点");
                builder.addItem("批量设置午餐");
                builder.addItem("批量设置午点");
                builder.addItem("批量设置晚餐");
                builder.build().show();
            }
        });
    }
    /**
     * Wires the nap page. Refresh reloads YMD, the two row buttons set one student's nap flag, and
     * the header texts open nap statistics or a batch sheet.
     */
    private void getNapView(View view){
        TextView                                        napCount=view.findViewById(R.id.tv_nap_count);
        TextView                                        napBatch=view.findViewById(R.id.tv_nap_batch);
        final  XRecyclerView                            napRecyclerView=view.findViewById(R.id.nap_recyclerView);
        napRecyclerView.setPullRefreshEnabled(true);
        napRecyclerView.setLoadingMoreEnabled(false);
        napRecyclerView.setRefreshProgressStyle(22);
        napRecyclerView.setLoadingListener( new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh() {
                getDetail(Time.string2Long(YMD,"yyyy-MM-dd")/1000);
                napRecyclerView.reset();
            }
            @Override
            public void onLoadMore() {

            }
        });
        napRecyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        napRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext()).size(3).color(Color.parseColor("#F6F6F6")).build());
        napAdapter=new NapAdapter(this,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail(Time.string2Long(YMD,"yyyy-MM-dd")/1000);
                napRecyclerView.reset();
            }
        },  new InnerItemOnclickListener() {
            @Override
            public void OnClick(final int Position, View v) {
                // IsSleep and NoSleep set the flag to 1 or 0. Tapping the button that matches the
                // current value only shows a toast and sends nothing.
                switch (v.getId()) {
                    // 已睡
                    case R.id.IsSleep:
                        if(napAdapter.getSleep(Position)==1){
                            Toast.makeText(DailyActivity.this,"请勿重复操作",Toast.LENGTH_SHORT).show();
                        }else {
                            napAdapter.setSleep(Position,1);
                            // The IDs come from the attendance adapter at the same Position. This
                            // works because setData builds attendance and nap rows one per student
                            // at the same index.
                            UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                            up.setIsSleep(1);
                            updateStudentDaily(up);
                        }

                        break;
                    // 未睡
                    case R.id.NoSleep:
                        if(napAdapter.getSleep(Position)==0){
                            Toast.makeText(DailyActivity.this,"请勿重复操作",Toast.LENGTH_SHORT).show();
                        }else{
                            napAdapter.setSleep(Position,0);
                            UpDataStudentDaily up = new UpDataStudentDaily(attendanceadapter.getDailyID(Position),attendanceadapter.getStudentID(Position));
                            up.setIsSleep(0);
                            updateStudentDaily(up);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLongClick(int Position, View v) {

            }
        });
        napRecyclerView.setAdapter(napAdapter);
        // Opens the nap statistics screen with no extras.
        napCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailyActivity.this,DailySiestaStatistics.class);
                startActivity(intent);
            }
        });
        // The nap batch runs without a confirm step. Position 0 sends type 3 with status 1 and
        // position 1 sends type 3 with status 0, each after setting the adapter's batch flag.
        napBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(DailyActivity.this);
                builder.setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                        .setTitle(null)
                        .setAddCancelBtn(true)
                        .setAllowDrag(false)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                if(position==0){
                                    UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),3,1);
                                    napAdapter.setSleepButton(true);
                                    updateDailyBatchAPi(upBatch);
                                }
                                else if(position==1){
                                    UpDataDailyBatch  upBatch = new UpDataDailyBatch(upDataDailyBatch.getDailyID(),3,0);
                                    napAdapter.setSleepButton(false);
                                    updateDailyBatchAPi(upBatch);
                                }
                                dialog.dismiss();
                            }
                        });
                        builder.addItem("批量设置已睡");
                        builder.addItem("批量设置未睡");
                        builder.build().show();
            }
        });
    }
    /**
     * Builds the push page in code: the push list fills a frame, and a red button sits at the
     * bottom.
     */
    private View getPushView()
    {
        FrameLayout layout = new FrameLayout(this);
        // The gray background shows in the margins around the list.
        layout.setBackground(getResources().getDrawable(R.color.gray));
        plvList = new PullListView(this);
        plvList.setDividerHeight(3);
        // Push rows come from getPushData when this page is built. setData drops the cached view
        // after each fetch, so the rows follow the day shown.
        pushAdapter = new PushAdapter(plvList.getContext(),  getPushData());
        // The push list has pull refresh turned off; new rows arrive only when setData rebuilds
        // this page.
        plvList.setCanRefresh(false);
        plvList.setAdapter(pushAdapter);
        //设置LayoutParams
        LinearLayout.LayoutParams params1 = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Margins are in pixels. The 190 px bottom gap clears the 130 px button plus its 30 px
        // bottom margin, 160 px in all, so the last rows are not hidden behind it.
        params1.setMargins(0,20,0,190);
        plvList.setLayoutParams(params1);
        //设置按钮
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 130);
        params2.gravity = Gravity.BOTTOM;
        params2.setMargins(30, 0,30,30);
        TextView            btT = new TextView(this);
        btT.setText("批量推送给家长");
        btT.setTextSize(16);
        btT.setTextColor(getResources().getColor(R.color.white));
        btT.setBackground(getResources().getDrawable(R.drawable.w_p_dialog_privacy_bg_red));
        btT.setGravity(Gravity.CENTER);
        btT.setLayoutParams(params2);
        //批量推送点击事件
        btT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QMUIDialog.MessageDialogBuilder(DailyActivity.this)
                        .setTitle("日报推送")
                        .setMessage("确定推送学生日报吗？")
                        .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Sends the student IDs the push adapter reports; the request is
                                // built from that list, not from the attendance rows.
                                send(pushAdapter.getChildIds());
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            }
        });
        layout.addView(plvList);
        layout.addView(btT);
        return layout;
    }

    /**
     * Builds one push row per attendance row, so it needs setData to have run and the meal and nap
     * pages to have been built. It first copies the meal and nap adapters' lists into allData, so
     * taps made since the last fetch count. Each row takes the student's name, ID, sign-in flag as
     * attendance, a 0 or 1 meal flag and the nap flag at the same index.
     */
    private List<PushData> getPushData()
    {
        PushData                    push;
        // Each adapter list is copied only when non-null; otherwise the list from setData stays in
        // place.
        if(diningadapter.getDiningDataData()!=null){
            allData.setDiningDataList( diningadapter.getDiningDataData());
        }
        if(napAdapter.getNapData()!=null){
            allData.setNapDataList(napAdapter.getNapData());
        }

            List<PushData> list = new ArrayList<>();
            if(allData!=null){
                for(int i=0;i<allData.getAttendanceDataList().size();i++){
                    push=new PushData();
                    // Name, ID and sign-in are copied only when non-null; otherwise the push row
                    // keeps its default.
                    String realName=allData.getAttendanceDataList().get(i).getStudentInfo().getRealName();
                    if(realName!=null){
                        push.setRealName(realName);
                    }
                    String studentID=allData.getAttendanceDataList().get(i).getStudentInfo().getStudentID();
                    if(studentID!=null){
                        push.setStudentID(studentID);
                    }
                    Integer isSignIn=allData.getAttendanceDataList().get(i).getIsSignIn();
                    if(isSignIn!=null){
                        push.setAttendance(isSignIn);
                    }
                    //第一个非空的餐食数量决定是否用餐
                    int r=0;
                    // This student's meals are read in order, stopping at the first entry whose
                    // number is not null. Zero there means the student did not eat; any other
                    // value means they did. If all numbers are null, or the student has no dining
                    // row, the flag stays 0. For numbers null, 0, 2 the result is 0, because the 0
                    // is met first.
                    for(int k=0;studentID!=null&&k<allData.getDiningDataList().size();k++){
                        // The dining row is found by student ID, because setData adds a dining
                        // entry only for students whose dining list is non-empty.
                        if(!studentID.equals(String.valueOf(diningadapter.getStudentID(k)))){
                            continue;
                        }
                        // Reading index k from both the adapter and allData works because the copy
                        // above made them share the adapter's meal list when the adapter returned
                        // one.
                        for(int j=0;j<allData.getDiningDataList().get(k).getDiningList().size();j++){
                            Integer diningNumber=allData.getDiningDataList().get(k).getDiningList().get(j).getDiningNumber();
                            if(diningNumber!=null){
                                if(diningNumber==0){
                                    break;
                                }else {
                                    r=1;
                                    break;
                                }
                            }
                        }
                        // Stops after the first row that matches the student, so at most one meal
                        // row is read per student.
                        break;
                    }
                    // Any non-zero result sets the meal flag to 1; otherwise it is set to 0.
                    if(r!=0){
                        push.setDinging(1);
                    }else {
                        push.setDinging(0);
                    }
                    // Read by index i, which matches the attendance row because setData builds
                    // both lists one per student.
                    Integer isSleep=allData.getNapDataList().get(i).getIsSleep();
                    if(isSleep!=null){
                        push.setSleep(isSleep);
                    }
                    // i equals the list's size here, so this appends.
                    list.add(i,push);
                }
                return list;
            }
        return null;
    }
    //接口请求
    //每日详情接口
    private void getDetail(Long ts) {
        ShowDialog(null,1,null);
        RequestParams requestParams=new RequestParams();
        //接口请求
        requestParams.put("zeroTime",ts.toString());
        DailyApi.getDetail(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if(responseObj != null){
                    Daily_getDetail daily_getDetail=(Daily_getDetail) responseObj;
                    setData(daily_getDetail);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                if(failuer.getEcode() == -1){
                    ShowDialog(failuer.getEmsg(),3,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    },3000);
                }
                if(failuer.getEcode() == -4)
                {
                    ShowDialog(failuer.getEmsg(), 1, null);
                    //可以把过程5秒加载  在返回失败信息
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(),4,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            // The login screen is started without finishing this activity, which
                            // stays in the back stack.
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(),3,4000L);/**长时间等待*/
                } else if(failuer.getEcode()==-2||failuer.getEcode()==500){
                    ShowDialog(failuer.getEmsg(),3,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }
    //学生日报编辑接口
    private void updateStudentDaily(UpDataStudentDaily upDSDaily) {
        ShowDialog(null,1,null);
        RequestParams requestParams = new RequestParams();
        if (upDSDaily.getDailyID() != null) {//日报id
            requestParams.put("dailyID", upDSDaily.getDailyID().toString());
        }
        if (upDSDaily.getStudentID()!= null) {//学生id
            requestParams.put("studentID", upDSDaily.getStudentID().toString());
        }
        if (upDSDaily.getAbsenceType()!= null) {//缺勤类型 0（未缺勤） 1缺勤 2事假 3病假 4无故缺勤
            requestParams.put("absenceType", upDSDaily.getAbsenceType().toString());
        }
        if (upDSDaily.getIsSleep()!= null) {//是否睡觉 0未睡 1已睡
            requestParams.put("isSleep", upDSDaily.getIsSleep().toString());
        }
        if (upDSDaily.getIsBowels()!= null) {//是否排便
            requestParams.put("isBowels", upDSDaily.getIsBowels().toString());
        }
        if (upDSDaily.getComment()!= null) {//其他信息备注
            requestParams.put("comment", upDSDaily.getComment());
        }
        if (upDSDaily.getSignInTime()!= null) {//到校时间戳 (秒
            requestParams.put("signInTime", upDSDaily.getSignInTime().toString());
        }
        if (upDSDaily.getSignOutTime()!= null) {//离校时间戳 (秒
            requestParams.put("signOutTime", upDSDaily.getSignOutTime().toString());
        }
        if (upDSDaily.getDiningJson()!= null) {//餐食
            requestParams.put("diningJson", upDSDaily.getDiningJson());
        }
        //接口请求
        DailyApi.updateStudentDaily(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                ShowDialog("请求成功",2,1000L);
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
            if(failuer.getEcode() == -1){
                ShowDialog(failuer.getEmsg(),3,null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DismissDialog();
                    }
                },3000);
            }
            if(failuer.getEcode() == -4)
            {
                ShowDialog(failuer.getEmsg(), 1, null);
                //可以把过程5秒加载  在返回失败信息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DismissDialog();
                    }
                }, 5000);
            } else if (failuer.getEcode() == -5) {
                ShowDialog(failuer.getEmsg(),4,null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DismissDialog();
                        Intent intent = new Intent(MainApplication.getContext(), Login.class);
                        startActivity(intent);
                    }
                }, 2000);
            } else if (failuer.getEcode() == -3) {
                ShowDialog(failuer.getEmsg(),3,4000L);/**长时间等待*/
            } else if(failuer.getEcode()==-2||failuer.getEcode()==500){
                ShowDialog(failuer.getEmsg(),3,null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DismissDialog();
                    }
                }, 2000);
            }

            }
        });

    }
    //日报批量编辑接口
    private void updateDailyBatchAPi(UpDataDailyBatch up){
        RequestParams requestParams = new RequestParams();
        if (up.getDailyID() != null) {//日报id
            requestParams.put("dailyID", up.getDailyID().toString());
        }
        if (up.getType()!= null) {//批量类型
            requestParams.put("type", up.getType().toString());
        }
        if (up.getStatus()!= null) {//状态
            requestParams.put("status", up.getStatus().toString());
        }
        if (up.getDiningType()!= null) {//餐食类型
            requestParams.put("diningType", up.getDiningType().toString());
        }
        if (up.getDiningNumber()!= null) {//餐食数量
            requestParams.put("diningNumber", up.getDiningNumber().toString());
        }
        DailyApi.updateDailyBatch(requestParams, new ResponseCallback(){
            @Override
            public void onSuccess(Object responseObj) {
                Toast.makeText(DailyActivity.this,"批量请求成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Codes -1 to -4 and 500 show a toast with the message. -5 shows it and opens the
                // login screen at once, without the 2 s delay used in the other request paths.
                if (failuer.getEcode() == -1 ||  failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4||failuer.getEcode() == 500){
                    Toast.makeText(MainApplication.getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5){
                    Toast.makeText(MainApplication.getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    final Intent intent = new Intent(MainApplication.getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }
    //日报批量提交
    private void send(String []studentIDs ){
        RequestParams requestParams = new RequestParams();
        String reQuestArray="[";
        for(int i=0;i<studentIDs.length;i++){
            // The last element is added without a trailing comma.
            if(i==studentIDs.length-1){
                reQuestArray+=studentIDs[i];
                continue;
            }
            reQuestArray+=studentIDs[i]+",";
        }
        reQuestArray+="]";
        requestParams.put("studentIDs",reQuestArray);
        requestParams.put("zeroTime",Time.getTimeInSecond().toString());
        DailyApi.send(requestParams,new ResponseCallback(){
            @Override
            public void onSuccess(Object responseObj) {

            }
            @Override
            public void onFailure(OkHttpException failuer) {
                if (failuer.getEcode() == -1 ||  failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4||failuer.getEcode() == 500){
                    Toast.makeText(MainApplication.getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5){
                    Toast.makeText(MainApplication.getContext(), failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    final Intent intent = new Intent(MainApplication.getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    /*
    *  旋转菊花弹窗
    *  type 0 无图标 1 加载中 2 成功 3 失败 4 信息
    * duration 为自动消失时间
    * message 为弹窗消息可空
    * */
    public void ShowDialog(String message, int type, Long duration){
        String messageText = message;
        if(messageText == null ){
            messageText = "";
        }
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(type)
                .setTipWord(messageText)
                .create();
        tipDialog.show();
        if (duration != null){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipDialog.dismiss();
                }
            }, duration);
        }
    }
    /**
     * Closes the latest tip dialog only if one exists and is showing, so it can be called after a
     * reply even when no dialog is up.
     */
    public void DismissDialog(){
        if (tipDialog != null){
            if (tipDialog.isShowing()){
                tipDialog.dismiss();
            }
        }
    }
}
