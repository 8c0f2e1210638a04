/*
 * Shows a two-tab resource library in which one tab pages through teaching plans and the other
 * through courses, each loaded from the server in pages. The ViewPager adapter builds each tab's
 * view on first use, caches it in mPageMap and binds a SwipeRecyclerView to it, which sends that
 * tab's first request right away. Pull-to-refresh and load-more call getHotList or getCourseList,
 * and a first load resets that list's PageUtils cursor. Each full page moves the cursor forward,
 * and a short page ends load-more. Tapping an item opens a detail screen, and when it returns with
 * result code 1 the plan list is reloaded.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.TeachingPlan;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.CourseApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.TeachingPlan;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.CourseListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.TeachingPlanListBean;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.CourseAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.TeachingPlanAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.TeachingPlanData;
import com.ixrizo.staticpage.util.PageUtils;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachingManageTipGeneralActivity extends JBaseTipGeneralActivity {
    private SwipeRefreshLayout refresh_layout;
    /**
     * bindPage reassigns this for each page it binds, so after both pages exist it points at
     * whichever was bound last; the network callbacks use hotRecyclerView and courseRecyclerView
     * instead.
     */
    private SwipeRecyclerView xRecyclerView;
    private SwipeRecyclerView hotRecyclerView;
    private SwipeRecyclerView courseRecyclerView;
    private QMUITopBar qmuiTopBar;
    private TeachingPlanAdapter teachingPlanAdapter;
    private CourseAdapter courseAdapter;

    private QMUITabSegment mTabSegment;
    private ViewPager mContentViewPager;
    /**
     * Caches each inflated page, so a page is inflated, bound and given its first request only
     * once for the life of the activity.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();
    /**
     * The tab the user last selected; pull-to-refresh reads it to decide which list to reload. It
     * starts at Item1, so the pager opens on the plan tab.
     */
    private ContentPage mDestPage = ContentPage.Item1;

    /**
     * Registered in a field initializer so it exists before the activity starts, as the AndroidX
     * result API requires; both detail screens are launched through it.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 1 causes a reload, and it always reloads the teaching plan
                    // list from its first page, even when the detail screen was opened from the
                    // course tab.
                    if (result.getResultCode() == 1) {
                        getHotList(true);
                    }
                }
            });

    /**
     * Maps pager positions to the two tabs; SIZE must match the number of constants and the number
     * of tabs added in setPDG.
     */
    public enum ContentPage {
        Item1(0), Item2(1);
        private final int position;

        ContentPage(int position) {
            this.position = position;
        }

        public static final int SIZE = 2;

        /**
         * Any position other than 1, including out-of-range or negative values, falls back to
         * Item1.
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

        public int getPosition() {
            return position;
        }
    }

    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views come from the cache, so a page the pager recreates keeps its list contents and
            // scroll state and sends no new request.
            ContentPage page = ContentPage.getPage(position);
            View view = getPageView(page);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view from the pager; mPageMap still holds it for reuse.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return ContentPage.SIZE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };
    /**
     * Separate paging cursors, so paging or refreshing one tab leaves the other tab's position
     * untouched.
     */
    private PageUtils planPageInfo = new PageUtils();
    private PageUtils coursePageInfo = new PageUtils();

    @Override
    protected int getContentLayoutResId() {
        return R.layout.teaching_plan;
    }

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.TopBar);
        refresh_layout = findViewById(R.id.report_refresh_layout);

        mTabSegment = findViewById(R.id.tabSegment);
        mContentViewPager = findViewById(R.id.contentViewPager);
    }

    @Override
    protected void listener() {

    }

    @Override
    protected void initWidget() {
        qmuiTopBar.setTitle("资源库");
        //顶部栏返回按钮
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // One refresh layout serves both tabs, and mDestPage picks which list reloads from its
        // first page.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mDestPage.getPosition() == 0)
                    getHotList(true);
                else
                    getCourseList(true);
            }
        });
        setPDG();
    }

    @Override
    protected void post() {

    }

    private void setPDG() {
        //setAdapter必须在setupWithViewPager前
        mContentViewPager.setAdapter(mPagerAdapter);
        // Passing false jumps straight to the page with no scroll animation.
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);

        QMUITabBuilder builder = mTabSegment.tabBuilder().setGravity(Gravity.CENTER);
        builder.setSelectColor(getResources().getColor(R.color.subjectColor));

        // Clearing existing tabs first means the two tabs added below always line up with
        // ContentPage.SIZE, even if this runs again.
        mTabSegment.reset();
        mTabSegment.setIndicator(null);
        mTabSegment.addTab(builder.setText("教案资源库").build(this));
        mTabSegment.addTab(builder.setText("课程资源库").build(this));
        // With false, the tab texts built above are kept instead of titles taken from the pager
        // adapter, which defines none. Tab taps and pager swipes now drive each other.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // This is the only place mDestPage changes, so refresh follows the tab the user
                // selected.
                mDestPage = ContentPage.getPage(index);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
                // Double-tapping a tab clears any badge count shown on it.
                mTabSegment.clearSignCountView(index);
            }
        });
        mTabSegment.notifyDataChanged();
    }

    /**
     * Builds a page on first request. Item1 gets the plan layout and Item2 the course layout, and
     * each is bound with its page index before being cached.
     */
    private View getPageView(ContentPage page) {
        View view = mPageMap.get(page);
        if (view == null) {
            if (page == ContentPage.Item1) {
                view = LayoutInflater.from(this).inflate(R.layout.teaching_plan_hot, null, false);
                bindPage(view, 0);
            } else if (page == ContentPage.Item2) {
                view = LayoutInflater.from(this).inflate(R.layout.teaching_plan_course, null, false);
                bindPage(view, 1);
            }
            mPageMap.put(page, view);
        }
        return view;
    }

    private void bindPage(View view, Integer pageIndex) {
        // Both layouts must contain a view with id recycler_view, because one binding routine
        // serves both pages.
        xRecyclerView = view.findViewById(R.id.recycler_view);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.useDefaultLoadMore();
        xRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is captured by the listeners, so each list's load-more and clicks stay
                // tied to their own tab whatever xRecyclerView points to later.
                if (pageIndex == 0) {
                    System.out.println("加载更多教案资源!");
                    getHotList(false);
                } else {
                    System.out.println("加载更多课程资源!");
                    getCourseList(false);
                }
            }
        });
        xRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                if (pageIndex == 0) {
                    Intent intent = new Intent(TeachingManageTipGeneralActivity.this, TeachingPlanDetails.class);
                    // adapterPosition is used directly as the index into the adapter's data.
                    intent.putExtra("lessonID", teachingPlanAdapter.getData(adapterPosition).getLessonID());
                    intent.putExtra("pageMode", 0);
                    intent.putExtra("Type", teachingPlanAdapter.getData(adapterPosition).getType());
                    startActivityLaunch.launch(intent);
                } else {
                    // Course items pass their file name and URL along with the ID, so the detail
                    // screen receives the file location from this list.
                    Intent intent = new Intent(TeachingManageTipGeneralActivity.this, TeachingCourseDetailActivity.class);
                    intent.putExtra("courseID", courseAdapter.getData(adapterPosition).getCourseID());
                    intent.putExtra("fileName", courseAdapter.getData(adapterPosition).getFileName());
                    intent.putExtra("fileUrl", courseAdapter.getData(adapterPosition).getFileUrl());
                    startActivityLaunch.launch(intent);
                }
            }
        });
        //recyclerView适配器
        if (pageIndex == 0) {
            teachingPlanAdapter = new TeachingPlanAdapter(this, null);
            xRecyclerView.setAdapter(teachingPlanAdapter);
            // The per-page field is set before the first request below, so the callback can report
            // load-more state on this page's list.
            hotRecyclerView = xRecyclerView;
        } else {
            courseAdapter = new CourseAdapter(this);
            xRecyclerView.setAdapter(courseAdapter);
            courseRecyclerView = xRecyclerView;
        }
        //获取资源列表
        if (pageIndex == 0)
            getHotList(true);
        else
            getCourseList(true);
    }

    /**
     * firstLoad resets paging and replaces the list; otherwise the next page is appended. firstRow
     * comes from planPageInfo.
     */
    private void getHotList(boolean firstLoad) {
        // The request asks for type 2 items, starting at planPageInfo's current page and sized by
        // Information.perPageNum.
        RequestParams requestParams = new RequestParams();
        if (firstLoad)
            planPageInfo.reset();
        requestParams.put("type", "2");
        requestParams.put("firstRow", String.valueOf(planPageInfo.getPage()));
        requestParams.put("perPageNum", String.valueOf(Information.perPageNum));
        TeachingPlan.getHotList(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The spinner is stopped on every outcome. A null response stops only the spinner
                // and leaves the list and the load-more state unchanged.
                refresh_layout.setRefreshing(false);
                if (responseObj != null) {
                    TeachingPlanListBean teachingPlanListBean = (TeachingPlanListBean) responseObj;

                    // A short page means the end has been reached: load-more reports "not empty,
                    // no more". Only a full page advances planPageInfo and keeps load-more on.
                    // For example, if perPageNum were 10, 10 rows advance the page and 7 rows end
                    // loading.
                    if (teachingPlanListBean.getList().size() < Information.perPageNum)
                        hotRecyclerView.loadMoreFinish(false, false);
                    else {
                        planPageInfo.nextPage();
                        hotRecyclerView.loadMoreFinish(false, true);
                    }
                    // The adapter update runs after the load-more state is set. With firstLoad the
                    // list is replaced; otherwise the rows are appended.
                    refreshTeachingAdapter(firstLoad, teachingPlanListBean.getList());//填充数据
                }
            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                refresh_layout.setRefreshing(false);
                // Reports an empty result with nothing more to load, so a failure stops load-more
                // for this list until a refresh resets the cursor.
                hotRecyclerView.loadMoreFinish(true, false);
                // Codes -1 to -4 and 500 only show the server's message; any other code except -5
                // fails silently.
                if (failuerException.getEcode() == -1 || failuerException.getEcode() == -2 || failuerException.getEcode() == -3
                        || failuerException.getEcode() == -4 || failuerException.getEcode() == 500) {
                    Toast.makeText(TeachingManageTipGeneralActivity.this, failuerException.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuerException.getEcode() == -5) {
                    Toast.makeText(TeachingManageTipGeneralActivity.this, failuerException.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TeachingManageTipGeneralActivity.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Mirrors getHotList for the course tab. It sends courseType 1 and uses coursePageInfo and
     * courseRecyclerView, so the two lists page independently.
     */
    private void getCourseList(boolean firstLoad) {
        RequestParams requestParams = new RequestParams();
        if (firstLoad)
            coursePageInfo.reset();
        requestParams.put("courseType", "1");
        requestParams.put("firstRow", String.valueOf(coursePageInfo.getPage()));
        requestParams.put("perPageNum", String.valueOf(Information.perPageNum));
        CourseApi.getList(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                refresh_layout.setRefreshing(false);
                if (responseObj != null) {
                    CourseListBean courseListBean = (CourseListBean) responseObj;

                    // Same rule as the plan list: fewer rows than perPageNum ends load-more, and a
                    // full page advances coursePageInfo.
                    if (courseListBean.getList().size() < Information.perPageNum)
                        courseRecyclerView.loadMoreFinish(false, false);
                    else {
                        coursePageInfo.nextPage();
                        courseRecyclerView.loadMoreFinish(false, true);
                    }
                    refreshCourseAdapter(firstLoad, courseListBean.getList());//填充数据
                }
            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                refresh_layout.setRefreshing(false);
                // Handles errors exactly as the plan list does, including the login redirect on
                // code -5.
                courseRecyclerView.loadMoreFinish(true, false);
                if (failuerException.getEcode() == -1 || failuerException.getEcode() == -2 || failuerException.getEcode() == -3
                        || failuerException.getEcode() == -4 || failuerException.getEcode() == 500) {
                    Toast.makeText(TeachingManageTipGeneralActivity.this, failuerException.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuerException.getEcode() == -5) {
                    Toast.makeText(TeachingManageTipGeneralActivity.this, failuerException.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TeachingManageTipGeneralActivity.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A first load replaces the adapter's contents, and later pages are appended with item
     * notifications, which keeps rows already shown in place.
     */
    private void refreshTeachingAdapter(boolean firstLoad, List<TeachingPlanData> list) {
        if (firstLoad)
            teachingPlanAdapter.setListAll(list);
        else
            teachingPlanAdapter.addAndNotifyItems(list);
    }

    /**
     * Same replace-or-append choice as the plan adapter, applied to course rows.
     */
    private void refreshCourseAdapter(boolean firstLoad, List<CourseListBean.CourseInfo> list) {
        if (firstLoad)
            courseAdapter.setListAll(list);
        else
            courseAdapter.addAndNotifyItems(list);
    }
}
