/*
 * Shows two swipeable pages under a tab bar: a paged list of lesson plans and a paged list of
 * course resources, each with pull-to-refresh and load-more. The pager adapter asks getPageView
 * for each page, which inflates and binds a page once and caches it in mPageMap. Each list keeps
 * its own PageUtils offset. A refresh resets the offset; load-more sends the current one. When a
 * reply arrives, the refresh layout is finished, the no-more-data flag is set and the rows are
 * passed to the adapter. Edit and detail screens open through one result launcher, and a result
 * code of 1 reloads the lesson-plan list from its first page.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.TeachingPlan;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrizo.FiveTo.util.PageUtils;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.CourseApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.TeachingPlan;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.CourseListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.TeachingPlanListBean;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseCustom;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.CourseAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.TeachingPlanAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.TeachingPlanData;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.SmartRefresh.SmartRefreshLayout;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.SmartRefresh.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachingPlanActivity extends JBaseCustom {
    private SmartRefreshLayout teachingPlanRefresh;//刷新控件
    private SwipeRecyclerView teachingPlanRecyclerView;//滑动控件
    private TeachingPlanAdapter teachingPlanAdapter;//列表适配器

    /**
     * Tab bar linked to the pager in initWidget, so choosing a tab and swiping a page keep each
     * other in step.
     */
    private QMUITabSegment mTabSegment;
    private ViewPager mContentViewPager;
    /**
     * Cache of inflated page views keyed by page. It makes sure each page is inflated and bound
     * only once, so the list fields and adapters assigned during binding are never replaced by a
     * second inflation.
     */
    private Map<ContentPage,View> mPageMap = new HashMap<>();
    /**
     * Page the pager opens on, which is Item1 at start. It is updated whenever a tab is selected.
     */
    private ContentPage mDestPage = ContentPage.Item1;

    /**
     * 课程资源库
     * **/
    private SmartRefreshLayout courseRefresh;
    /**
     * Like the lesson-plan fields, these stay null until the second page is bound. getCourseList
     * and setCourseData dereference them, so both must run only after getPageView has built that
     * page.
     */
    private SwipeRecyclerView courseRecycler;
    private CourseAdapter courseAdapter;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * AndroidX requires. Only result code 1 triggers a reload. RESULT_OK (-1), RESULT_CANCELED (0)
     * and any other code are ignored, including results from the course detail screen.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if(result.getResultCode() == 1) {
                getTeachingList(true);
            }
        }
    });
    /**
     * Serves the two cached page views. destroyItem only detaches a view from the container, while
     * the view stays in mPageMap. A later instantiateItem therefore re-adds the same view with its
     * bound adapter and loaded rows instead of inflating and fetching again.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            ContentPage page = ContentPage.getPage(position);
            View view = getPageView(page);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return ContentPage.SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is enough to match a view
            // to its key.
            return view == object;
        }
    };

    /**
     * Maps pager positions to pages. SIZE must equal the number of constants because getCount
     * returns it.
     */
    public enum ContentPage {
        Item1(0),
        Item2(1);

        public static final int SIZE = 2;
        private final int position;

        ContentPage(int pos) {this.position = pos;}
        /**
         * Any position other than 0 or 1, for example 5, falls back to Item1 rather than failing.
         */
        public static TeachingPlanActivity.ContentPage getPage(int position) {
            switch (position) {
                case 0:return Item1;
                case 1:return Item2;
                default: return Item1;
            }
        }
        public int getPosition() {
            return position;
        }
    }

    /**
     * Separate paging state for each list, so loading more lessons never moves the course offset.
     * getPage() is sent as firstRow.
     */
    private PageUtils planPageInfo = new PageUtils();
    private PageUtils coursePageInfo = new PageUtils();

    @Override
    protected TitleListener initHeader() {
        return new TitleListener( getJBaseActivity(), "教学资源库") {
        };
    }

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.teaching_plan;
    }

    @Override
    protected int getBottomLayoutResId() {
        return -1;
    }

    @Override
    protected void initView() {
        // initWidget dereferences both views, so this lookup has to run before it.
        mTabSegment = findViewById(R.id.tabSegment);
        mContentViewPager = findViewById(R.id.contentViewPager);

    }

    @Override
    protected void initWidget() {
        // The adapter is set before the current item so that page 0 and its neighbour are
        // instantiated. The false flag jumps to the page without scrolling.
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);

        // One builder is reused for both tabs. Each tab gets its own text from setText, and both
        // share the centred gravity and the selected colour.
        QMUITabBuilder builder = mTabSegment.tabBuilder().setGravity(Gravity.CENTER);
        builder.setSelectColor(getResources().getColor(R.color.subjectColor));
        // Clears any existing tabs so repeated setup does not add duplicates before the two tabs
        // are added.
        mTabSegment.reset();
        mTabSegment.setIndicator(null);
        mTabSegment.addTab(builder.setText("热门教案库").build(this));
        mTabSegment.addTab(builder.setText("课程资源库").build(this));
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // The title bar's right view is hidden while the course tab is selected and shown
                // again on the lesson-plan tab.
                mDestPage = ContentPage.getPage(index);

                if (mDestPage == ContentPage.Item2) {
                    titleBar.getRightView().setVisibility(View.GONE);
                } else {
                    titleBar.getRightView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
                mTabSegment.clearSignCountView(index);
            }
        });
        // Tabs added with addTab are only drawn after this refresh call.
        mTabSegment.notifyDataChanged();

    }
    /**
     * Returns the cached view for a page, or inflates, binds and caches it on first request.
     */
    private View getPageView(ContentPage page) {
        View view = mPageMap.get(page);
        if (view == null) {
            if (page == ContentPage.Item1) {
                // Inflated with no parent; the pager supplies match-parent layout params when it
                // adds the view in instantiateItem.
                view = LayoutInflater.from(this).inflate(R.layout.teaching_plan_hot,null,false); //热点教案库
                bindTeachingPage(view);
            } else if (page == ContentPage.Item2) {
                // Both pages use the same layout; they differ only in which list and adapter
                // bindCoursePage or bindTeachingPage binds to it.
                view = LayoutInflater.from(this).inflate(R.layout.teaching_plan_hot,null,false); //课程资源库
                bindCoursePage(view);
            }
            mPageMap.put(page, view);
        }
        return view;
    }
    /**
     * Wires the lesson-plan page: refresh/load-more listeners, a per-row swipe menu with edit and
     * delete, row clicks that open the detail screen, and the adapter.
     */
    private void bindTeachingPage(View view) {
        teachingPlanRefresh = view.findViewById(R.id.refreshLayout);
        teachingPlanRecyclerView = view.findViewById(R.id.recycler_view);

        // 设置监听器
        teachingPlanRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getTeachingList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 获取教案数据
                getTeachingList(true);
            }
        });

        // 设置列表管理者
        teachingPlanRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 设置列表适配器
        teachingPlanAdapter = new TeachingPlanAdapter(this, new InnerItemOnclickListener() {
            @Override
            public void OnClick(int postion, View view) {
                // Only a click on the pen icon opens that row's right swipe menu; clicks on other
                // child views are ignored.
                if(view.getId() == R.id.iv_Pen)
                    teachingPlanRecyclerView.smoothOpenRightMenu(postion);
            }

            @Override
            public void onLongClick(int postion, View V) {

            }
        });

        // 创建菜单选项
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                    // Menu order matters. Edit is added first and becomes menu position 0, and
                    // delete becomes position 1. The click listener below dispatches on that
                    // index.
                    SwipeMenuItem modify = new SwipeMenuItem(TeachingPlanActivity.this)
                            .setBackground(R.drawable.shuffle_orange)
                            .setText("编辑")
                            .setTextColor(Color.WHITE)
                            .setWidth(160)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(modify);

                    SwipeMenuItem delete = new SwipeMenuItem(TeachingPlanActivity.this)
                            .setBackground(R.drawable.shuffle_red)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(160)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(delete);
            }
        };
        // 设置侧滑菜单创建器。
        teachingPlanRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // 菜单点击监听
        OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

                int menuPosition = menuBridge.getPosition();

                    // Position 0 edits. Every other position, which in this menu means only
                    // delete, falls to the delete branch.
                    if(menuPosition == 0) {
                        // Opens the editor with LessionType 1 and the row's lesson id. It goes
                        // through the launcher, so the editor returning code 1 reloads this list
                        // from the first page.
                        startActivityLaunch.launch(new Intent(TeachingPlanActivity.this, AddTeachingPlan.class)
                                .putExtra("LessionType", 1)
                                .putExtra("LessionId", teachingPlanAdapter.getLessonId(adapterPosition)));
                        menuBridge.closeMenu();
                    } else {
                        // Sends the delete request and removes the row from the adapter at once.
                        // The removal does not wait for the server's reply.
                        del(teachingPlanAdapter.getLessonId(adapterPosition));
                        teachingPlanAdapter.removeToIndex(adapterPosition);
                        menuBridge.closeMenu();
                    }
            }
        };

        // 设置菜单点击监听
        teachingPlanRecyclerView.setOnItemMenuClickListener(menuClickListener);

        /// 设置点击事件
        teachingPlanRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the lesson detail in pageMode 0, passing the row's lesson id and type
                // taken from the adapter at the clicked position.
                startActivityLaunch.launch(new Intent(TeachingPlanActivity.this ,TeachingPlanDetails.class)
                        .putExtra("lessonID",teachingPlanAdapter.getData(position).getLessonID())
                        .putExtra("pageMode", 0)
                        .putExtra("Type",teachingPlanAdapter.getData(position).getType()));
            }
        });

        // 设置适配器
        teachingPlanRecyclerView.setAdapter(teachingPlanAdapter);
    }

    /**
     * Wires the course page the same way as the lesson page but without a swipe menu. A row click
     * opens the course detail with the file name and URL.
     */
    private void bindCoursePage(View view) {
        // 初始化控件
        courseRefresh = view.findViewById(R.id.refreshLayout);
        courseRecycler = view.findViewById(R.id.recycler_view);

        // 设置监听器
        courseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getCourseList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 获取数据
                getCourseList(true);
            }
        });

        // 设置列表管理者
        courseRecycler.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter = new CourseAdapter(this);

        // 设置列表监听
        courseRecycler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the shared launcher, so a result code of 1 from this screen reloads the
                // lesson-plan list, not the course list.
                startActivityLaunch.launch(new Intent(TeachingPlanActivity.this, TeachingCourseDetailActivity.class)
                        .putExtra("courseID", courseAdapter.getData(position).getCourseID())
                        .putExtra("fileName", courseAdapter.getData(position).getFileName())
                        .putExtra("fileUrl",courseAdapter.getData(position).getFileUrl()));
            }
        });

        // 设置适配器
        courseRecycler.setAdapter(courseAdapter);
    }

    @Override
    protected void listener() {

    }


    @Override
    protected void post() {
        // Both lists are requested when the screen starts, not when their tab is first shown:
        // posted to the pager, which runs them after its first layout has built both pages.
        mContentViewPager.post(() -> {
            getTeachingList(true);
            getCourseList(true);
        });
    }

    /// 设置教案数据
    private void setTeachingData(boolean isRefresh, List<TeachingPlanData> list) {
        // A refresh replaces all rows. Load-more appends the new page after the existing rows.
        if(isRefresh)
            teachingPlanAdapter.setListAll(list);
        else
            teachingPlanAdapter.addAndNotifyItems(list);
    }

    /// 设置-课程资源数据
    private void setCourseData(boolean isRefresh, List<CourseListBean.CourseInfo> list) {
        if(isRefresh)
            courseAdapter.setListAll(list);
        else
            courseAdapter.addAndNotifyItems(list);
    }

    /// 获取教案列表
    private void getTeachingList(boolean isRefresh) {

        // The request sends the offset as firstRow and the page size as perPageNum. On refresh the
        // offset is reset first, so the request asks for the first page again.
        RequestParams requestParams = new RequestParams();

        if(isRefresh) {
            planPageInfo.reset();
        }

        requestParams.put("firstRow", String.valueOf(planPageInfo.getPage()));
        requestParams.put("perPageNum", String.valueOf(Information.perPageNum));

        requestParams.put("type","2");

        TeachingPlan.getHotList(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                // The indicator is stopped first, so the spinner ends even when the response turns
                // out to be null.
                if (isRefresh)
                    teachingPlanRefresh.finishRefresh();
                else
                    teachingPlanRefresh.finishLoadMore();

                // A null response leaves the rows, the offset and the no-more-data flag unchanged.
                if (responseObj != null) {
                    TeachingPlanListBean planListBean = (TeachingPlanListBean) responseObj;

                    // A reply shorter than perPageNum is taken as the last page. If perPageNum is
                    // 10, a reply of 10 rows advances the offset and re-enables load-more, while 7
                    // rows stops load-more. An empty reply on refresh also stops load-more and
                    // clears the list through setListAll.
                    if(planListBean.getList().size() < Information.perPageNum)
                        teachingPlanRefresh.setNoMoreData(true);
                    else{
                        // The offset moves only after a full page. A short final page therefore
                        // leaves it in place until the next refresh resets it.
                        planPageInfo.nextPage();
                        teachingPlanRefresh.setNoMoreData(false);
                    }

                    setTeachingData(isRefresh, planListBean.getList());
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {

                if (isRefresh)
                    teachingPlanRefresh.finishRefresh();
                else
                    teachingPlanRefresh.finishLoadMore();

                // The offset is not advanced here, so the next load-more requests the same page
                // again. Error display is left to the base class.
                TeachingPlanActivity.super.onFailure(failuer);
            }
        });
    }

    /// 获取课程资源
    private void getCourseList(boolean isRefresh) {
        // Builds the same paging request as the lesson-plan list, plus a fixed courseType, using
        // this list's own offset.
        RequestParams requestParams = new RequestParams();

        if(isRefresh)
            coursePageInfo.reset();

        requestParams.put("courseType","1");
        requestParams.put("firstRow",String.valueOf(coursePageInfo.getPage()));
        requestParams.put("perPageNum",String.valueOf(Information.perPageNum));

        CourseApi.getList(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                // Ends whichever indicator started the request, before the null check, just as in
                // the lesson-plan callback.
                if (isRefresh)
                    courseRefresh.finishRefresh();
                else
                    courseRefresh.finishLoadMore();

                if (responseObj != null) {
                    CourseListBean courseListBean = (CourseListBean) responseObj;

                    // Same last-page rule as the lesson-plan list, but it advances
                    // coursePageInfo, so the two lists page independently.
                    if(courseListBean.getList().size() < Information.perPageNum)
                        courseRefresh.setNoMoreData(true);
                    else{
                        coursePageInfo.nextPage();
                        courseRefresh.setNoMoreData(false);
                    }

                    // Replaces the course rows on refresh, otherwise appends them.
                    setCourseData(isRefresh, courseListBean.getList());
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                if (isRefresh)
                    courseRefresh.finishRefresh();
                else
                    courseRefresh.finishLoadMore();
                // The course offset stays put, so a later load-more retries the same page.
                TeachingPlanActivity.super.onFailure(failuer);
            }
        });
    }

    private void del(Integer lessonID) {
        RequestParams requestParams = new RequestParams();
        // A null id sends the request with no lessonID parameter instead of throwing.
        if(lessonID != null) requestParams.put("lessonID", lessonID .toString());

        TeachingPlan.del(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Success only shows a dialog; the list is not reloaded, because the row was
                // already removed locally.
                ShowDialog("删除成功", JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.ONE);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Failure is passed to the base handler, and the row already removed from the
                // adapter is not put back.
                TeachingPlanActivity.super.onFailure(failuer);
            }
        });
    }
}
