/*
 * Shows two tabbed, paged lists of reports, class reports on the first page and student reports on
 * the second, each with filter chips, swipe menus, pull-to-refresh and load-more paging backed by
 * ReportApi. The pager inflates each page once, caches it, and bindPage wires that page's chips,
 * list, menus and adapter into activity fields. Filter changes, refresh, load more and results
 * from launched screens all pass through the getClassReportList and getStudentReportList
 * overloads. Those overloads update the matching ScreenStatus and PageUtils before requesting, and
 * replies reach the adapters through refreshAdapter. mDestPage records the selected tab so that
 * the shared refresh layout and the add button act on the right list; delete and send ask for
 * confirmation, call the API, then patch the adapter in place.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrizo.FiveTo.util.PageUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.SubReportList;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.OnAdapterRightSlide;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ReportClassAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ReportStudentAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.BaseInfo.ScreenStatus;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.BaseInfo.ScreenType;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.widget.Automatic.CheckTextGroupView;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.evlavan.skbaselibrary.util.DensityUtil;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportManageTipGeneralActivity extends JBaseTipGeneralActivity {

    /**
     * Maps pager positions to the two pages: Item1 at 0 is the class report page and Item2 at 1 is
     * the student report page, as bindPage and the tab titles show. SIZE is the page count the
     * pager adapter reports.
     */
    public enum ContentPage {
        Item1(0),
        Item2(1);

        private final int position;
        public static final int SIZE = 2;

        ContentPage(int pos) {
            this.position = pos;
        }

        /**
         * Any position other than 1, including out-of-range or negative values, falls back to
         * Item1, so callers never get null.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 1:
                    return Item2;
                case 0:

                default:
                    return Item1;
            }
        }

        public int getPosition() {
            return this.position;
        }
    }

    /**
     * Cache of inflated page views keyed by page, so each page is bound only once and its list,
     * adapter and listeners survive the pager destroying and re-instantiating it.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();
    /**
     * Page of the currently selected tab, updated by the tab listener; the add button and
     * pull-to-refresh read it to choose which list to act on. It starts at Item1, which is also
     * the page setPDG shows first.
     */
    private ContentPage mDestPage = ContentPage.Item1;
    private QMUITopBar qmuiTopBar;
    private ViewPager mContentViewPager;
    private QMUITabSegment mTabSegment;
    /**
     * Both lists and both adapters are assigned by bindPage when their page is first built and
     * stay null until then.
     */
    private SwipeRecyclerView xClassRecyclerView;
    private SwipeRecyclerView xStudentRecyclerView;
    private ReportClassAdapter reportClassAdapter;
    private ReportStudentAdapter reportStudentAdapter;
    /**
     * One refresh layout for the whole activity, shared by both pages, so every list callback
     * clears its spinner, on success and on failure alike.
     */
    private SwipeRefreshLayout report_refresh_layout;

    /**
     * Filter chip groups per page; the class chips carry ids 1 to 3, and the student chips add id
     * 0 for the not-shared filter.
     */
    private CheckTextGroupView ClassCheckTextGroupView;
    private CheckTextGroupView StudentCheckTextGroupView;


    @Override
    protected int getContentLayoutResId() {
        return R.layout.report_manager;
    }

    /**
     * Looks up the activity-level views; initWidget and listener use these fields, so they need
     * this to have run first.
     */
    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.TopBar);
        report_refresh_layout = findViewById(R.id.report_refresh_layout);
        mTabSegment = this.findViewById(R.id.tabSegment);
        mContentViewPager = this.findViewById(R.id.report_ViewPager);
    }

    /**
     * Sets the top bar title, then builds the pager and tabs.
     */
    @Override
    protected void initWidget() {
        qmuiTopBar.setTitle("报告");
        setPDG();
    }


    /**
     * Sets the pager adapter before adding tabs so setupWithViewPager can link the two. The tabs
     * are added by hand with their own titles, and false is passed so the adapter, which supplies
     * no titles, does not replace them. The tab listener keeps mDestPage in step with the
     * selection.
     */
    private void setPDG() {
        mContentViewPager.setAdapter(mPagerAdapter);
        // false jumps to the first page without a scroll animation.
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        builder.setGravity(Gravity.CENTER);
        builder.setSelectColor(getResources().getColor(R.color.subjectColor));
        mTabSegment.reset();
        mTabSegment.setIndicator(null);
        mTabSegment.addTab(builder.setText("班级报告").build(this));
        mTabSegment.addTab(builder.setText("学生报告").build(this));
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                mDestPage = ContentPage.getPage(index);
            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
                // A double tap on a tab clears that tab's badge count.
                mTabSegment.clearSignCountView(index);
            }
        });
        // Makes the segment rebuild its views from the tabs just added.
        mTabSegment.notifyDataChanged();
    }

    /**
     * Pager adapter with exactly SIZE pages; each page object is the view itself, which
     * isViewFromObject relies on.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return ContentPage.SIZE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // The view comes from the cache, so a page destroyed earlier is re-added rather than
            // rebuilt. destroyItem removes it from the container, which lets it be added again
            // without still having a parent.
            View view = getPageView(ContentPage.getPage(position));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    /**
     * Inflates only on the first request for a page, binds it by index (Item1 to 0, Item2 to 1)
     * and stores it. Both pages use the same layout, so the same view ids are found in each, and
     * bindPage decides which fields to fill.
     */
    private View getPageView(final ContentPage page) {
        View v = mPageMap.get(page);
        if (v == null) {
            // Inflated without a parent because instantiateItem adds it to the pager with
            // full-size layout params.
            v = LayoutInflater.from(this).inflate(R.layout.report_activity, null, false);
            if (page == ContentPage.Item1) {
                bindPage(v, 0);
            } else if (page == ContentPage.Item2) {
                bindPage(v, 1);
            }
            mPageMap.put(page, v);
        }
        return v;
    }

    /**
     * Index 0 wires the class page, any other index the student page: filter chips, list layout
     * and divider, swipe menu, menu and row clicks, load-more and the adapter. It fills the
     * activity fields for that page, which the loading, refresh and dialog methods rely on.
     */
    private void bindPage(View view, Integer pageIndex) {
        if (pageIndex == 0) {
            ClassCheckTextGroupView = view.findViewById(R.id.mCheckTextGroupView);
            xClassRecyclerView = view.findViewById(R.id.recycler_view);
            ClassCheckTextGroupView.updateCheckTexts(buildFilterTexts(pageIndex));
            ClassCheckTextGroupView.setListener(new CheckTextGroupView.CheckTextCheckedChangeListener() {
                @Override
                public void onCheckedChange(CheckTextGroupView view, List<CheckTextGroupView.CheckText> checkedTexts) {
                    // A null checked list means no chip is selected, so the filter falls back to
                    // ScreenType.NONE; otherwise only the first checked chip's id is used, matched
                    // against ScreenType values by getClassReportList(int).
                    if (checkedTexts == null) {
                        getClassReportList(ScreenType.NONE);
                    } else {
                        int id = checkedTexts.get(0).getId();
                        getClassReportList(id);
                    }
                }
            });
            xClassRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            xClassRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this).size(DensityUtil.sp2px(this, 10)).color(Color.parseColor("#F6F6F6")).build());
            xClassRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                    // The order of items added here fixes the menu indexes read below: 0 is edit,
                    // 1 is delete.
                    SwipeMenuItem editItem = new SwipeMenuItem(ReportManageTipGeneralActivity.this).setBackground(R.drawable.shuffle_orange).setText("编辑").setTextColor(Color.WHITE).setWidth(160).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(editItem);
                    SwipeMenuItem deleteItem = new SwipeMenuItem(ReportManageTipGeneralActivity.this).setBackground(R.drawable.shuffle_red).setText("删除").setTextColor(Color.WHITE).setWidth(160).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);
                }
            });
            xClassRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                    // Edit opens the class report chooser with pageMode 2 and the row's current
                    // fields, through the launcher so the returned result code can refresh a list.
                    // Any other index deletes, with page code 1 meaning class.
                    if (menuBridge.getPosition() == 0) {
                        Intent intent = new Intent(ReportManageTipGeneralActivity.this, ChooseClassReportTypeTipGeneralActivity.class);
                        intent.putExtra("reportID", reportClassAdapter.getData(adapterPosition).getReportID());
                        intent.putExtra("pageMode", 2);
                        intent.putExtra("reportInfo", reportClassAdapter.getData(adapterPosition).getReportInfo());
                        intent.putExtra("schoolYear", reportClassAdapter.getData(adapterPosition).getSchoolYear());
                        intent.putExtra("schoolYearID", reportClassAdapter.getData(adapterPosition).getSchoolYearID());
                        intent.putExtra("TermInfo", reportClassAdapter.getData(adapterPosition).getTermInfo());
                        intent.putExtra("startTime", reportClassAdapter.getData(adapterPosition).getStartTime());
                        intent.putExtra("endTime", reportClassAdapter.getData(adapterPosition).getEndTime());
                        intent.putExtra("reportName", reportClassAdapter.getData(adapterPosition).getReportName());
                        startActivityLaunch.launch(intent);
                    } else {
                        showDeleteReportItem(1, adapterPosition);
                    }
                    // The swiped row's menu is closed after any action.
                    menuBridge.closeMenu();
                }
            });

            // Load more passes false, so the page counter is kept and the reply is appended rather
            // than replacing the list.
            xClassRecyclerView.useDefaultLoadMore();
            xClassRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    getClassReportList(false);
                }
            });
            xClassRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int adapterPosition) {
                    // Tapping a row opens the class report screen with pageMode 0, also through
                    // the launcher.
                    Intent intent = new Intent(ReportManageTipGeneralActivity.this, ReportClassTipGeneralActivity.class);
                    intent.putExtra("reportID", reportClassAdapter.getData(adapterPosition).getReportID());
                    intent.putExtra("reportName", reportClassAdapter.getData(adapterPosition).getReportName());
                    intent.putExtra("pageMode", 0);
                    startActivityLaunch.launch(intent);
                }
            });
            // The adapter's slide callback opens that row's right menu programmatically, the same
            // menu a swipe shows.
            reportClassAdapter = new ReportClassAdapter(this).setOnSure(new OnAdapterRightSlide() {
                @Override
                public void OnSure(int position) {
                    xClassRecyclerView.smoothOpenRightMenu(position);
                }
            });
            xClassRecyclerView.setAdapter(reportClassAdapter);
        } else {
            StudentCheckTextGroupView = view.findViewById(R.id.mCheckTextGroupView);
            xStudentRecyclerView = view.findViewById(R.id.recycler_view);
            StudentCheckTextGroupView.updateCheckTexts(buildFilterTexts(pageIndex));
            StudentCheckTextGroupView.setListener(new CheckTextGroupView.CheckTextCheckedChangeListener() {
                @Override
                public void onCheckedChange(CheckTextGroupView view, List<CheckTextGroupView.CheckText> checkedTexts) {
                    // Student filter: id 0, the not-shared chip, maps straight to
                    // ScreenType.SHARE, which makes the request send shareParentsStatus 0. Other
                    // ids go through the ScreenType lookup and send no share status.
                    if (checkedTexts == null) {
                        getStudentReportList(ScreenType.NONE);
                    } else {
                        int id = checkedTexts.get(0).getId();
                        if (id == 0) {
                            getStudentReportList(ScreenType.SHARE);
                        } else {
                            getStudentReportList(id);
                        }
                    }
                }
            });
            xStudentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            xStudentRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this).size(DensityUtil.sp2px(this, 10)).color(Color.parseColor("#F6F6F6")).build());
            xStudentRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                    // Order fixes the indexes: 0 sends to parents, 1 edits, 2 deletes. The send
                    // label breaks onto two lines to fit the 160-wide item.
                    SwipeMenuItem shareItem = new SwipeMenuItem(ReportManageTipGeneralActivity.this).setBackground(R.drawable.shuffle_green).setText("发送\n家长").setTextColor(Color.WHITE).setWidth(160).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(shareItem);
                    SwipeMenuItem editItem = new SwipeMenuItem(ReportManageTipGeneralActivity.this).setBackground(R.drawable.shuffle_orange).setText("编辑").setTextColor(Color.WHITE).setWidth(160).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(editItem);
                    SwipeMenuItem deleteItem = new SwipeMenuItem(ReportManageTipGeneralActivity.this).setBackground(R.drawable.shuffle_red).setText("删除").setTextColor(Color.WHITE).setWidth(160).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);
                }
            });
            xStudentRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                    // Send asks for confirmation first; edit opens the student report chooser with
                    // only the report id; any other index deletes, with page code 2 meaning
                    // student.
                    if (menuBridge.getPosition() == 0) {
                        showSendReportItem(adapterPosition);
                    } else if (menuBridge.getPosition() == 1) {
                        Intent intent = new Intent(ReportManageTipGeneralActivity.this, ChooseReportTypeTipGeneralActivity.class);
                        intent.putExtra("reportID", reportStudentAdapter.getData(adapterPosition).getReportID());
                        startActivityLaunch.launch(intent);
                    } else {
                        showDeleteReportItem(2, adapterPosition);
                    }
                    menuBridge.closeMenu();
                }
            });

            xStudentRecyclerView.useDefaultLoadMore();
            xStudentRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    getStudentReportList(false);
                }
            });
            xStudentRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int adapterPosition) {
                    Intent intent = new Intent(ReportManageTipGeneralActivity.this, ReportStudentTipGeneralActivity.class);
                    intent.putExtra("reportID", reportStudentAdapter.getData(adapterPosition).getReportID());
                    intent.putExtra("startTime", reportStudentAdapter.getData(adapterPosition).getStartTime());
                    intent.putExtra("endTime", reportStudentAdapter.getData(adapterPosition).getEndTime());
                    // studentID is added only when the row has student info, so the opened screen
                    // may get no such extra.
                    if (reportStudentAdapter.getData(adapterPosition).getStudentInfo() != null) {
                        intent.putExtra("studentID", reportStudentAdapter.getData(adapterPosition).getStudentInfo().getStudentID());
                    }
                    intent.putExtra("reportName", reportStudentAdapter.getData(adapterPosition).getReportName());
                    startActivityLaunch.launch(intent);
                }
            });
            reportStudentAdapter = new ReportStudentAdapter(this).setOnSure(new OnAdapterRightSlide() {
                @Override
                public void OnSure(int position) {
                    xStudentRecyclerView.smoothOpenRightMenu(position);
                }
            });
            xStudentRecyclerView.setAdapter(reportStudentAdapter);
        }

    }

    /**
     * Builds the chips in display order, and only pageIndex 1 gets the leading id 0 chip. For
     * example, index 0 yields ids 1, 2, 3, and index 1 yields 0, 1, 2, 3.
     */
    private List<CheckTextGroupView.CheckText> buildFilterTexts(Integer pageIndex) {
        List<CheckTextGroupView.CheckText> data = new ArrayList<>();
        CheckTextGroupView.CheckText Text_0 = null;
        if (pageIndex == 1) {
            Text_0 = new CheckTextGroupView.CheckText();
            Text_0.setId(0);
            Text_0.setText("未分享家长");
            data.add(Text_0);
        }
        CheckTextGroupView.CheckText Text_1 = new CheckTextGroupView.CheckText();
        Text_1.setId(1);
        Text_1.setText("学期报告");
        data.add(Text_1);
        CheckTextGroupView.CheckText Text_2 = new CheckTextGroupView.CheckText();
        Text_2.setId(2);
        Text_2.setText("学年报告");
        data.add(Text_2);
        CheckTextGroupView.CheckText Text_3 = new CheckTextGroupView.CheckText();
        Text_3.setId(3);
        Text_3.setText("终期报告");
        data.add(Text_3);
        return data;
    }

    @Override
    protected void listener() {
        // The back button just finishes the activity.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        qmuiTopBar.addRightImageButton(R.mipmap.teachingplan_add, R.id.id_Next)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Add follows the selected tab: the class page opens the class chooser
                        // with pageMode 1, and the student page opens the student chooser with no
                        // extras.
                        if (mDestPage.getPosition() == 0) {
                            Intent intent = new Intent(ReportManageTipGeneralActivity.this, ChooseClassReportTypeTipGeneralActivity.class);
                            intent.putExtra("pageMode", 1);
                            startActivityLaunch.launch(intent);
                        } else {
                            Intent intent = new Intent(ReportManageTipGeneralActivity.this, ChooseReportTypeTipGeneralActivity.class);
                            startActivityLaunch.launch(intent);
                        }
                    }
                });
        report_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                System.out.println("当前页面：{" + mDestPage.getPosition() + "}");
                // Pull-to-refresh reloads only the selected page from its first page, keeping the
                // filter stored in that page's ScreenStatus.
                if (mDestPage.getPosition() == 0) {
                    getClassReportList(true);
                } else {
                    getStudentReportList(true);
                }
            }
        });
    }

    @Override
    protected void post() {
        // Both lists are requested at start, so the tab not yet shown already has data when it is
        // selected; posted to the pager, which runs them after its first layout has built both
        // pages (their lists take the replies).
        mContentViewPager.post(() -> {
            getClassReportList(true);
            getStudentReportList(true);
        });
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Result code 1 reloads the class list and 2 the student list, both from
     * the first page; any other code, cancel included, leaves both lists unchanged.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
            , new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == 1) {
                        getClassReportList(true);
                    }
                    if (result.getResultCode() == 2) {
                        getStudentReportList(true);
                    }
                }
            });


    /**
     * Paging state per list; it is reset on a first load and advanced only after a full page
     * arrives.
     */
    private PageUtils classPageInfo = new PageUtils();
    private PageUtils studentPageInfo = new PageUtils();

    /**
     * Each list's current filter and first-load flag; getReportType supplies the reportType
     * parameter, and for students the screen type also decides the share status.
     */
    private ScreenStatus ClassScreenStatus = new ScreenStatus();
    private ScreenStatus StudentScreenStatus = new ScreenStatus();

    /**
     * Scans the ScreenType values for one whose getType equals the chip id and stores the first
     * match; if none matches, the previous screen type stays. Any filter change reloads from the
     * first page. For example, chip id 2 selects the ScreenType with type 2 and replaces the list.
     */
    private void getClassReportList(int screenIndex) {
        for (int i = 0; i < ScreenType.values().length; i++) {
            if (ScreenType.values()[i].getType() == screenIndex) {
                ClassScreenStatus.setScreenType(ScreenType.values()[i]);
                break;
            }
        }
        ClassScreenStatus.setFirstLoad(true);
        getClassReportList(ClassScreenStatus.isFirstLoad(), ClassScreenStatus.getReportType());
    }

    /**
     * Sets the screen type directly, as when no chip is checked, then reloads from the first page.
     */
    private void getClassReportList(ScreenType screenType) {
        ClassScreenStatus.setScreenType(screenType);
        ClassScreenStatus.setFirstLoad(true);
        getClassReportList(ClassScreenStatus.isFirstLoad(), ClassScreenStatus.getReportType());
    }

    /**
     * Keeps the current filter and only sets whether to start over: true for refresh and returned
     * results, false for load more.
     */
    private void getClassReportList(boolean isFirstLoad) {
        ClassScreenStatus.setFirstLoad(isFirstLoad);
        getClassReportList(ClassScreenStatus.isFirstLoad(), ClassScreenStatus.getReportType());
    }

    /**
     * The class request: paging is reset on a first load, reportType is sent only when non-null,
     * and firstRow comes from the paging state along with the page size.
     */
    private void getClassReportList(boolean isFirstLoad, String reportType) {
        RequestParams params = new RequestParams();
        if (isFirstLoad) {
            classPageInfo.reset();
        }
        if (reportType != null) {
            params.put("reportType", reportType);
        }
        params.put("firstRow", String.valueOf(classPageInfo.getPage()));
        params.put("perPageNum", String.valueOf(Information.perPageNum));
        ReportApi.getClassReportList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                report_refresh_layout.setRefreshing(false);
                if (responseObj != null) {
                    ReportListBean reportListBean = (ReportListBean) responseObj;
                    // A reply shorter than a page means no more data, so load-more stops and the
                    // page is not advanced; a full page advances it and keeps load-more on. With a
                    // page size of 10, a reply of 10 rows moves to the next page, while 7 rows end
                    // paging.
                    if (reportListBean.getList().size() < Information.perPageNum) {
                        xClassRecyclerView.loadMoreFinish(false, false);
                    } else {
                        classPageInfo.nextPage();
                        xClassRecyclerView.loadMoreFinish(false, true);
                    }
                    // A null reply only clears the spinner, leaving the list and load-more state
                    // as they were.
                    refreshAdapter(isFirstLoad, reportListBean, 0);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                report_refresh_layout.setRefreshing(false);
                // On failure the list's load-more is closed with no further data offered.
                xClassRecyclerView.loadMoreFinish(true, false);
                // Codes -1 to -4 and 500 show the server message; -5 shows it and also opens the
                // login screen. Any other code is not reported to the user.
                if ((failuer.getEcode() == -1) ||
                        (failuer.getEcode() == -2) ||
                        (failuer.getEcode() == -3) ||
                        (failuer.getEcode() == -4) ||
                        (failuer.getEcode() == 500)) {
                    Toast.makeText(ReportManageTipGeneralActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(ReportManageTipGeneralActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ReportManageTipGeneralActivity.this, Login.class);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Student version of the chip lookup; afterwards a SHARE screen type sends share status 0 and
     * any other sends none.
     */
    private void getStudentReportList(int screenIndex) {
        for (int i = 0; i < ScreenType.values().length; i++) {
            if (ScreenType.values()[i].getType() == screenIndex) {
                StudentScreenStatus.setScreenType(ScreenType.values()[i]);
                break;
            }
        }
        StudentScreenStatus.setFirstLoad(true);
        if (StudentScreenStatus.getScreenType() == ScreenType.SHARE) {
            getStudentReportList(StudentScreenStatus.isFirstLoad(), 0, StudentScreenStatus.getReportType());
        } else {
            getStudentReportList(StudentScreenStatus.isFirstLoad(), null, StudentScreenStatus.getReportType());
        }
    }

    /**
     * Used when no chip is checked; it applies the same SHARE check as the other overloads.
     */
    private void getStudentReportList(ScreenType screenType) {
        StudentScreenStatus.setScreenType(screenType);
        StudentScreenStatus.setFirstLoad(true);
        if (StudentScreenStatus.getScreenType() == ScreenType.SHARE) {
            getStudentReportList(StudentScreenStatus.isFirstLoad(), 0, StudentScreenStatus.getReportType());
        } else {
            getStudentReportList(StudentScreenStatus.isFirstLoad(), null, StudentScreenStatus.getReportType());
        }
    }

    /**
     * Used by refresh, load more and returned results; the share status is derived again from the
     * stored screen type, so paging keeps the active filter.
     */
    private void getStudentReportList(boolean isFirstLoad) {
        StudentScreenStatus.setFirstLoad(isFirstLoad);
        if (StudentScreenStatus.getScreenType() == ScreenType.SHARE) {
            getStudentReportList(StudentScreenStatus.isFirstLoad(), 0, StudentScreenStatus.getReportType());
        } else {
            getStudentReportList(StudentScreenStatus.isFirstLoad(), null, StudentScreenStatus.getReportType());
        }
    }

    /**
     * The student request differs from the class one by the optional shareParentsStatus and a
     * fixed showMode of 2; paging and reportType work the same way.
     */
    private void getStudentReportList(boolean isFirstLoad, Integer Share, String reportType) {
        RequestParams params = new RequestParams();
        if (isFirstLoad) {
            studentPageInfo.reset();
        }
        if (Share != null) {
            params.put("shareParentsStatus", Share.toString());
        }
        if (reportType != null) {
            params.put("reportType", reportType);
        }
        params.put("showMode", "2");
        params.put("firstRow", String.valueOf(studentPageInfo.getPage()));
        params.put("perPageNum", String.valueOf(Information.perPageNum));
        ReportApi.getStudentReportList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                report_refresh_layout.setRefreshing(false);
                if (responseObj != null) {
                    ReportListBean reportListBean = (ReportListBean) responseObj;
                    // Same page-end rule as the class list, applied to the student paging state.
                    if (reportListBean.getList().size() < Information.perPageNum) {
                        xStudentRecyclerView.loadMoreFinish(false, false);
                    } else {
                        studentPageInfo.nextPage();
                        xStudentRecyclerView.loadMoreFinish(false, true);
                    }
                    // pageIndex 1 routes the reply into the student adapter.
                    refreshAdapter(isFirstLoad, reportListBean, 1);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                report_refresh_layout.setRefreshing(false);
                xStudentRecyclerView.loadMoreFinish(true, false);
                if ((failuer.getEcode() == -1) ||
                        (failuer.getEcode() == -2) ||
                        (failuer.getEcode() == -3) ||
                        (failuer.getEcode() == -4) ||
                        (failuer.getEcode() == 500)) {
                    Toast.makeText(ReportManageTipGeneralActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(ReportManageTipGeneralActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ReportManageTipGeneralActivity.this, Login.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * isPull true replaces the page's whole list, false appends the reply. pageIndex 0 targets the
     * class adapter, and any other value the student adapter.
     */
    private void refreshAdapter(boolean isPull, ReportListBean reportListBean, Integer pageIndex) {
        if (pageIndex == 0) {
            if (isPull) {
                reportClassAdapter.setListAll(reportListBean.getList());
            } else {
                reportClassAdapter.addAndNotifyItems(reportListBean.getList());
            }
        } else {
            if (isPull) {
                reportStudentAdapter.setListAll(reportListBean.getList());
            } else {
                reportStudentAdapter.addAndNotifyItems(reportListBean.getList());
            }
        }

    }

    /**
     * Page 1 reads the class row, any other value the student row. The title is the class name or
     * the student's real name, and the message names the report; either stays null when its field
     * is missing. Only the delete action calls deleteReport, with the same position and page code.
     */
    private void showDeleteReportItem(int page, int layoutPosition) {
        String title = null;
        String message = null;
        SubReportList data;
        if (page == 1) {
            data = reportClassAdapter.getData(layoutPosition);
            if ((data.getClassInfo() != null) && (data.getClassInfo().getClassName() != null)) {
                title = data.getClassInfo().getClassName();
            }
            if (data.getReportName() != null) {
                message = "确定要删除 " + data.getReportName() + " 吗？";
            }
        } else {
            data = reportStudentAdapter.getData(layoutPosition);
            if ((data.getStudentInfo() != null) && (data.getStudentInfo().getRealName() != null)) {
                title = data.getStudentInfo().getRealName();
            }
            if (data.getReportName() != null) {
                message = "确定要删除 " + data.getReportName() + " 吗？";
            }
        }
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setSkinManager(QMUISkinManager.defaultInstance(this));
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        // Copied to a local that is effectively final, because the anonymous listener captures it.
        SubReportList finalData = data;
        builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                deleteReport(finalData.getReportID(), layoutPosition, page);
                dialog.dismiss();
            }
        }).create(R.style.QMUI_Dialog).show();
    }

    /**
     * Shows a loading tip, then calls the class delete for page 1 or the general delete otherwise.
     * On success the row at the given position is removed from the adapter's list in place, with
     * no reload. On failure a three-second fail tip is shown, and its callback dismisses it.
     */
    private void deleteReport(Integer reportID, int layoutPosition, int page) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("reportID", reportID.toString());
        if (page == 1) {
            ReportApi.deleteClassReport(params, new ResponseCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    DismissDialog();
                    reportClassAdapter.getList().remove(layoutPosition);
                    reportClassAdapter.notifyItemRemoved(layoutPosition);
                    ShowDialog("删除成功", JBaseTipActivity.ShowType.SUCCESS);
                }

                @Override
                public void onFailure(OkHttpException failuer) {
                    DismissDialog();
                    ShowDialog("删除失败", JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.THREE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            DismissDialog();
                        }
                    });
                }
            });
        } else {
            ReportApi.deleteReport(params, new ResponseCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    DismissDialog();
                    reportStudentAdapter.getList().remove(layoutPosition);
                    reportStudentAdapter.notifyItemRemoved(layoutPosition);
                    ShowDialog("删除成功", JBaseTipActivity.ShowType.SUCCESS);
                }

                @Override
                public void onFailure(OkHttpException failuer) {
                    DismissDialog();
                    ShowDialog("删除失败", JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.THREE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            DismissDialog();
                        }
                    });
                }
            });
        }

    }


    /**
     * The title is the report info name, followed by the student's real name in parentheses when
     * student info exists. Confirming reads the row again at the same position and sends its
     * report id, with a null student id when there is no student info.
     */
    private void showSendReportItem(int layoutPosition) {
        String title;
        String message;
        SubReportList data;
        data = reportStudentAdapter.getList().get(layoutPosition);
        title = data.getReportInfo().getName() + (data.getStudentInfo() != null ? "(" + data.getStudentInfo().getRealName() + ")" : "");
        message = "确定要将\t" + data.getReportName() + "\t发送家长吗？";
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setSkinManager(QMUISkinManager.defaultInstance(this));
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        })
                .addAction(0, "发送", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        SubReportList data = reportStudentAdapter.getData(layoutPosition);
                        sendReport(data.getReportID(), data.getStudentInfo() != null ? data.getStudentInfo().getStudentID() : null, layoutPosition);
                        dialog.dismiss();
                    }
                }).create(R.style.QMUI_Dialog).show();

    }

    /**
     * Shows a loading tip while sending. On success the row is marked with share status 1 and only
     * that row is redrawn, so the list is not fetched again. On failure a three-second fail tip is
     * shown.
     */
    private void sendReport(Integer reportID, String studentID, int layoutPosition) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("reportID", reportID.toString());
        params.put("studentID", studentID);
        ReportApi.sendReport(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();

                reportStudentAdapter.getData(layoutPosition).setShareParentsStatus(1);
                reportStudentAdapter.notifyItemChanged(layoutPosition);

                ShowDialog("发送成功", JBaseTipActivity.ShowType.SUCCESS);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                ShowDialog("发送失败", JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.THREE, new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        DismissDialog();
                    }
                });
            }
        });
    }

}
