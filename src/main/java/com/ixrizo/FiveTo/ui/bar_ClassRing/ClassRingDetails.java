/*
 * Shows one class-circle post, identified by the "post_id" Intent extra, with "post_type" choosing
 * the top-bar title. getDetail requests the post from SecondApi. On success the result goes into
 * the list field, setData fills the header, images, tabs and the three tab pages, and click()
 * binds the comment and praise buttons. Those buttons send their own requests and, on success,
 * call getDetail again, so each change re-renders the screen from fresh data. The pager adapter
 * builds the tab pages and their adapters lazily through getPageView, and all requests share one
 * tip dialog slot handled by ShowDialog and DismissDialog.
 */
package com.ixrizo.FiveTo.ui.bar_ClassRing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.adapter.BaseRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.divider.HorizontalDividerItemDecoration;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.SkRecycleView.manager.StateGridLayoutManager;
import com.ixrizo.FiveTo.Adapter.ClassManagement.ClassRingDetailsAdapter;
import com.ixrizo.FiveTo.Adapter.ClassManagement.ClassRingDetailsComment;
import com.ixrizo.FiveTo.Adapter.ClassManagement.ClassRingDetailsPraise;
import com.ixrizo.FiveTo.Adapter.ClassManagement.ClassRingDisinformation;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SecondApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingDetilsD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ReadStatusStuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ReadStatusStuListAdapter;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.ui.ability.view.CircleImageView;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.FiveTo.widget.Comment.CommentDialog;
import com.ixrizo.FiveTo.widget.ScrollByViewpager.ScrollByViewpager;
import com.ixrizo.sklikeview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassRingDetails extends AppCompatActivity {

    private QMUITopBar qmuiTopBar;//顶部 返回
    private QMUIPullRefreshLayout qmuiPullRefreshLayout;
    /**
     * Single slot for the current tip dialog. ShowDialog overwrites it without dismissing the
     * previous one, and DismissDialog and every delayed dismiss act on whichever dialog it holds
     * at that moment.
     */
    private QMUITipDialog tipDialog;
    /**
     * Latest post detail from getDetail, null until the first successful non-null response.
     * setData renders it, and the praise listener reads its hasPraise value at tap time, so a tap
     * uses the most recently stored detail.
     */
    private ClassRingDetilsD list;
    private TextView title;
    private CircleImageView circleImageView;
    private TextView name;
    private TextView time;
    private TextView content;
    /**
     * xRecyclerView is the image list from the activity layout. xRecyclerView0, 1 and 2 are the
     * lists inside the comment, praise and read-status pages, and are found only when getPageView
     * inflates those pages.
     */
    private XRecyclerView xRecyclerView, xRecyclerView0, xRecyclerView1, xRecyclerView2;
    /**
     * Image adapter. setData creates a new one on every run and sets it on xRecyclerView,
     * replacing the previous one.
     */
    private ClassRingDetailsAdapter classRingDetailsAdapter;
    private QMUITabSegment mTabSegment;
    private ScrollByViewpager mContentViewPager;
    /**
     * Keyed by ContentPage and filled by getPageView, so each page view is inflated once and
     * reused whenever the pager instantiates that page again.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();//点赞，评论，已读的map
    private LinearLayout comment, praise;//评论   点赞
    private ImageView iv_praise;//点赞状态
    /**
     * These three adapters are assigned only in initComment, initPraise and initInformationView.
     * Each stays null until the pager has instantiated its page through getPageView.
     */
    private ClassRingDetailsComment classRingDetailsComment;
    private ClassRingDetailsPraise classRingDetailsPraise;
    private ClassRingDisinformation classRingDisinformation;
    /**
     * setData runs after every fetch, and addItemDecoration adds another decoration each time it
     * is called. This flag limits the image divider to the first run.
     */
    private boolean photoDividerAdded;//图片分割线已添加

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_ring_details);
        QMUIStatusBarHelper.translucent(this);        // 全透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);//设置状态栏模式
        // init must run before start, because start configures qmuiTopBar and its fetch ends in
        // setData, which writes to the views looked up in init.
        init();
        start();
    }

    @Override
    protected void onStop() {
        // Closes any tip dialog still showing when the screen stops being visible; the dialogs are
        // built with this activity as their context.
        DismissDialog();
        super.onStop();
    }

    /*初始化*/
    private void init() {
        // Only looks up views and attaches the pull listener; no data is loaded here.
        qmuiTopBar = findViewById(R.id.TopBar);
        qmuiPullRefreshLayout = findViewById(R.id.pull_to_refresh);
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
                // After a 200 ms delay the post is fetched again. finishRefresh is called right
                // after getDetail returns rather than from its callback, so the refresh indicator
                // does not wait for the response.
                qmuiPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A missing "post_id" extra becomes 0, which is then sent as the
                        // classCircleID "0".
                        getDetail(getIntent().getIntExtra("post_id", 0));
                        qmuiPullRefreshLayout.finishRefresh();
                    }
                }, 200);
            }
        });
        title = findViewById(R.id.tv_Title);
        circleImageView = findViewById(R.id.iv_head);
        name = findViewById(R.id.tv_name);
        time = findViewById(R.id.tv_time);
        content = findViewById(R.id.tv_Content);
        xRecyclerView = findViewById(R.id.photo_view);
        mTabSegment = findViewById(R.id.tabSegment);
        mContentViewPager = findViewById(R.id.contentViewPager);
        comment = findViewById(R.id.classRing_comment);
        praise = findViewById(R.id.classRing_praise);
        iv_praise = findViewById(R.id.iv_praise);
    }

    /*启动操作*/
    private void start() {
        TopBar();
        // TopBar is set up before the first fetch because setData may remove the right-side button
        // that TopBar adds.
        getDetail(getIntent().getIntExtra("post_id", 0));
    }

    /*加载顶部标题和返回，编辑*/
    private void TopBar() {
        // Type 1 gives "通知", 2 gives "动态", and any other value gives "详情". That includes the
        // default 0 used when the extra is missing.
        Integer post_type = getIntent().getIntExtra("post_type", 0);
        if (post_type == 1) {
            qmuiTopBar.setTitle("通知");
        } else if (post_type == 2) {
            qmuiTopBar.setTitle("动态");
        } else {
            qmuiTopBar.setTitle("详情");
        }
        // The back arrow on the left only finishes this activity.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The "编辑" button is added for every viewer here. setData removes it again when the post's
        // teacher user ID differs from the logged-in user's ID.
        qmuiTopBar.addRightTextButton("编辑", R.id.qmui_dialog_title_id)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes on the same "post_type" and "post_id" extras, with the same
                        // default of 0, so ClassRingCompile receives the post shown here.
                        Intent intent = new Intent(MainApplication.getContext(), ClassRingCompile.class);
                        intent.putExtra("post_type", getIntent().getIntExtra("post_type", 0));
                        intent.putExtra("post_id", getIntent().getIntExtra("post_id", 0));
                        startActivity(intent);
                    }
                });
    }

    /*加载数据*/
    private void setData() {
        // With no detail loaded nothing is rendered; getDetail only assigns list for a non-null
        // response.
        if (list != null) {
            // The right-side buttons stay only when the post's teacher user ID string equals the
            // logged-in user's ID converted with toString. The empty branch leaves them as they
            // are.
            if (list.getTeacherInfo() != null && list.getTeacherInfo().getUserID().equals(MainApplication.getLoginInfo().getUserID().toString())) {

            } else {//不是老师
                // Removes the "编辑" button added in TopBar. TopBar runs only once, from start, so a
                // later refresh does not bring the button back.
                qmuiTopBar.removeAllRightViews();
            }
//            标题
            if (list.getTitle() != null) {
                // A null title leaves the text from an earlier fetch in place. Name, time and
                // content below are cleared to "" instead.
                title.setText(list.getTitle());
            }
//            头像
            if (list.getTeacherInfo() != null) {
                // With no teacher info or no head image URL, Glide loads the bundled default head
                // icon instead.
                if (list.getTeacherInfo().getHeadImgUrl() != null) {
                    Glide.with(this).load(list.getTeacherInfo().getHeadImgUrl()).into(circleImageView);
                } else {
                    Glide.with(this).load(R.mipmap.icon_head).into(circleImageView);
                }
            } else {
                Glide.with(this).load(R.mipmap.icon_head).into(circleImageView);
            }
//            姓名
            if (list.getTeacherInfo() != null) {
                if (list.getTeacherInfo().getRealName() != null) {
                    name.setText(list.getTeacherInfo().getRealName());
                } else {
                    // Empty strings are written rather than skipped so that a refresh replaces
                    // text left from the previous detail.
                    name.setText("");
                }
            } else {
                name.setText("");
            }
//            时间
            if (list.getAddTime() != null) {
                time.setText(Time.getTimeFormatText(list.getAddTime()));
            } else {
                time.setText("");
            }
//            内容
            if (list.getContent() != null) {
                content.setText(list.getContent());
            } else {
                content.setText("");
            }
            // A fresh image adapter on each run means images from an earlier fetch are not carried
            // over through this adapter.
            classRingDetailsAdapter = new ClassRingDetailsAdapter(this);
//            初始化图片的XRecycleView
            xRecyclerView.setLoadingMoreEnabled(false);//上拉加载
            xRecyclerView.setPullRefreshEnabled(false);//下拉刷新
            // The override gives rows full width and wrap-content height by default; initComment
            // uses the same layout manager pattern for the comment page.
            xRecyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            });
            //            增加分割线
            XHorizontalDividerItemDecoration divider = new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext())
                    .size(30)
                    .color(Color.parseColor("#FFFFFF"))
                    .build();
            // The divider object is built on every run but added only once, giving a white divider
            // of size 30 between images.
            if (!photoDividerAdded) {
                xRecyclerView.addItemDecoration(divider);
                photoDividerAdded = true;
            }
            xRecyclerView.setAdapter(classRingDetailsAdapter);
            //            设置数据适配器
            if (list.getAttachList() != null && list.getAttachList().size() != 0) {
                // Images are bound only when attachments exist; otherwise the new adapter receives
                // no list. URLs keep the attachment order, so a list position is also an index
                // into imageUrls.
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < list.getAttachList().size(); i++) {
                    imageUrls.add(list.getAttachList().get(i).getPathUrl());
                }
                classRingDetailsAdapter.setListAll(imageUrls);
//                设置图片点击事件
                classRingDetailsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    // The preview opens at the tapped position within the same URL list. For
                    // example, with three attachments a tap on the second image passes 1 to
                    // setIndex and starts on the second URL.
                    @Override
                    public void onItemClick(View view, Object o, int position) {
//                    图片预览
                        ImagePreview
                                .getInstance()
                                .setContext(view.getContext())
                                // 设置从第几张开始看（索引从0开始）
                                .setIndex(position)
                                // 有序的图片集合
                                .setImageList(imageUrls)
                                // 开启预览
                                .start();
                    }
                });
            }
            //            tab的viewpager
            mContentViewPager.setOffscreenPageLimit(TAB_COUNT);
            //            tab初始状态
            mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);
            // Clears the tabs from an earlier setData run before the three tabs are added again,
            // so refreshes do not duplicate them.
            mTabSegment.reset();
            QMUITabBuilder builderComment = mTabSegment.tabBuilder();
            // One builder is reused for all three tabs, changing only the text. A post with 5
            // comments gets the label "评论", a tab character, then "5"; the praise tab is built the
            // same way from the praise count.
            QMUITab tabComment = builderComment.setText("评论\t" + list.getCommentNum()).build(MainApplication.getContext());
            mTabSegment.addTab(tabComment);
            QMUITab tabPraise = builderComment.setText("点赞\t" + list.getPraiseNum()).build(MainApplication.getContext());
            tabPraise.setSpaceWeight(0, 1);
            mTabSegment.addTab(tabPraise);
            // The read-status tab shows no count.
            QMUITab tabInformation = builderComment.setText("消息").build(MainApplication.getContext());
            mTabSegment.addTab(tabInformation);

            // Converts 16 dp to pixels for the current screen; at a density of 2.0 this is 32 px.
            // The value is used both as the gap between scrollable tabs and as the left and right
            // padding.
            int space = QMUIDisplayHelper.dp2px(MainApplication.getContext(), 16);

            // The indicator is 2 dp high, converted the same way.
            mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(MainApplication.getContext(), 2), false, true));
            mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
            mTabSegment.setItemSpaceInScrollMode(space);
            // Links the tab segment to the pager; tab order matches ContentPage positions 0, 1 and
            // 2.
            mTabSegment.setupWithViewPager(mContentViewPager, false);
            mTabSegment.setPadding(space, 0, space, 0);

            mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int index) {
                }

                @Override
                public void onTabUnselected(int index) {
                }

                @Override
                public void onTabReselected(int index) {
                }

                @Override
                public void onDoubleTap(int index) {
                }
            });
            mTabSegment.notifyDataChanged();
            // Setting the adapter lets the pager instantiate pages through mPagerAdapter, and that
            // is where getPageView builds the page views and their adapters.
            mContentViewPager.setAdapter(mPagerAdapter);
//            评论列表数据适配
            if (list.getCommentList() != null && list.getCommentList().size() != 0) {
                // The three page adapters are only assigned by getPageView, so these calls need
                // the page views to exist by the time they run. A null or empty comment list is
                // passed on as null, and the praise list below is handled the same way.
                classRingDetailsComment.setListAll(list.getCommentList());
            } else {
                classRingDetailsComment.setListAll(null);
            }
//            点赞列表数据适配
            if (list.getPraiseList() != null && list.getPraiseList().size() != 0) {
                classRingDetailsPraise.setListAll(list.getPraiseList());
            } else {
                classRingDetailsPraise.setListAll(null);
            }
//            消息列表数据适配
            if (list.getReadStatusStuList() != null && list.getReadStatusStuList().size() != 0) {
                // Splits students into a "已读" group and a "未读" group, with the read group first.
                // If the list is null or empty, setGroups is not called and the adapter keeps the
                // groups it already had.
                List<ReadStatusStuListAdapter> groups = new ArrayList<>();
                ReadStatusStuListAdapter groupRead = new ReadStatusStuListAdapter("已读");
                ReadStatusStuListAdapter groupUnRead = new ReadStatusStuListAdapter("未读");
                List<ReadStatusStuList> readList = new ArrayList<>();
                List<ReadStatusStuList> unReadList = new ArrayList<>();
                if (list.getReadStatusStuList() != null) {
                    for (int i = 0; i < list.getReadStatusStuList().size(); i++) {
                        // Only isRead equal to 1 counts as read; 0 or any other value goes to the
                        // unread group. For example, values 1, 0, 1 give two read entries and one
                        // unread.
                        if (list.getReadStatusStuList().get(i).getIsRead() == 1) {
                            readList.add(list.getReadStatusStuList().get(i));
                        } else {
                            unReadList.add(list.getReadStatusStuList().get(i));
                        }
                    }
                }
                groupRead.setReadStatusStuLists(readList);
                groupUnRead.setReadStatusStuLists(unReadList);
                groups.add(groupRead);
                groups.add(groupUnRead);
                classRingDisinformation.setGroups(groups);
            }
            // hasPraise 0 shows the normal praise icon and any other value shows the selected one.
            // The praise listener uses the same test to choose between adding and removing a
            // praise.
            if (list.getHasPraise() == 0) {
                //        未点赞
                iv_praise.setImageResource(R.mipmap.ability_praise_normal);
            } else {
                //        已点赞
                iv_praise.setImageResource(R.mipmap.ability_praise_selected);
            }
        }
    }

    /**
     * Number of tab pages, matching the three ContentPage values. setData also uses it as the
     * pager's offscreen limit, so with three pages all page views stay attached once created.
     */
    private final int TAB_COUNT = 3;
    /**
     * Page count reported by getCount and checked by getItemPosition. It is private and only
     * assigned here, so it stays at TAB_COUNT.
     */
    private int mCurrentItemCount = TAB_COUNT;
    /**
     * Page selected during setup: Item1 at position 0, the comment page.
     */
    private ContentPage mDestPage = ContentPage.Item1;

    /**
     * Pager adapter for the comment, praise and read-status pages. Views come from getPageView and
     * are tagged with their ContentPage.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mCurrentItemCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Out-of-range positions fall back to Item1 inside getPage.
            ContentPage page = ContentPage.getPage(position);
            View view = ClassRingDetails.this.getPageView(page);
            // The tag lets getItemPosition find the page of any view it is handed back.
            view.setTag(page);
            // Full-size layout params are supplied here because getPageView inflates without a
            // parent, so the layout root's own params are not applied.
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in mPageMap and is re-added by the next
            // instantiateItem call for that page.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // A tagged page whose position is at or beyond mCurrentItemCount is reported as
            // removed. With the count at 3, positions 0 to 2 stay unchanged, and a view without a
            // ContentPage tag is reported as removed.
            Object tag = ((View) object).getTag();
            if (tag instanceof ContentPage) {
                int position = ((ContentPage) tag).getPosition();
                return position >= mCurrentItemCount ? POSITION_NONE : POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }
    };

    /**
     * Returns the cached view for a page. On first use it inflates the shared item layout, wires
     * that page's list and adapter, and caches the view before returning it.
     */
    private View getPageView(ContentPage page) {
        View view = mPageMap.get(page);
        if (view == null) {
            if (page == ContentPage.Item1) {
                // All three pages inflate the same item layout; only the init method that follows
                // differs. The view is inflated with no parent and attachToRoot false, and
                // instantiateItem attaches it.
                view = LayoutInflater.from(this).inflate(R.layout.classring_details_item_general, null, false);
                initComment(view);
            } else if (page == ContentPage.Item2) {
                view = LayoutInflater.from(this).inflate(R.layout.classring_details_item_general, null, false);
                initPraise(view);
            } else if (page == ContentPage.Item3) {
                view = LayoutInflater.from(this).inflate(R.layout.classring_details_item_general, null, false);
                initInformationView(view);
            }
            mPageMap.put(page, view);
        }
        return view;
    }

    /**
     * Sets up the comment page as a plain vertical list with pull-to-refresh and load-more turned
     * off, and creates the comment adapter that setData fills.
     */
    private void initComment(View view) {
        xRecyclerView0 = view.findViewById(R.id.recyclerView);
        xRecyclerView0.setLoadingMoreEnabled(false);//上拉加载
        xRecyclerView0.setPullRefreshEnabled(false);//下拉刷新
        xRecyclerView0.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        classRingDetailsComment = new ClassRingDetailsComment(this);
        xRecyclerView0.setAdapter(classRingDetailsComment);
    }

    /**
     * Sets up the praise page with a StateGridLayoutManager given 4 as its count. The adapter is
     * set before the layout manager here.
     */
    private void initPraise(View view) {
        xRecyclerView1 = view.findViewById(R.id.recyclerView);
        xRecyclerView1.setLoadingMoreEnabled(false);//上拉加载
        xRecyclerView1.setPullRefreshEnabled(false);//下拉刷新
        classRingDetailsPraise = new ClassRingDetailsPraise(this);
        xRecyclerView1.setAdapter(classRingDetailsPraise);
        StateGridLayoutManager gridLayoutManager = new StateGridLayoutManager(this, 4);
        xRecyclerView1.setLayoutManager(gridLayoutManager);
    }

    /**
     * Sets up the read-status page as a four-column GridLayoutManager grid with a horizontal
     * divider, and creates the adapter that receives the read and unread groups.
     */
    private void initInformationView(View view) {
        xRecyclerView2 = view.findViewById(R.id.recyclerView);
        xRecyclerView2.setLoadingMoreEnabled(false);//上拉加载
        xRecyclerView2.setPullRefreshEnabled(false);//下拉刷新
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        xRecyclerView2.setLayoutManager(gridLayoutManager);
        classRingDisinformation = new ClassRingDisinformation(this);
        xRecyclerView2.setAdapter(classRingDisinformation);
        xRecyclerView2.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
    }

    /**
     * Maps the pages to their pager positions: Item1 (comments) at 0, Item2 (praises) at 1 and
     * Item3 (read status) at 2, matching the tab order built in setData.
     */
    public enum ContentPage {
        Item1(0),
        Item2(1),
        Item3(2);

        private final int position;

        ContentPage(int position) {
            this.position = position;
        }

        /**
         * Any position other than 0, 1 or 2 falls back to Item1, so the lookup never returns null.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 0:
                    return Item1;
                case 1:
                    return Item2;
                case 2:
                    return Item3;
                default:
                    return Item1;
            }

        }

        public int getPosition() {
            return position;
        }
    }

    /*动作委托*/
    private void click() {
//        评论
        comment.setOnClickListener(new View.OnClickListener() {
            // The comment button opens a CommentDialog and, for submitted text, posts the comment
            // and fetches the post again. click() runs after every successful getDetail, and
            // setOnClickListener replaces the earlier listener, so taps do not fire duplicates.
            @Override
            public void onClick(View v) {
                CommentDialog commentDialog = new CommentDialog(ClassRingDetails.this, "评论");
                commentDialog.setListener(new CommentDialog.Listener() {
                    @Override
                    public void commentContent(String content) {
                        // Null content is ignored. Any non-null content, including an empty
                        // string, goes on to be sent.
                        if (content != null) {
                            RequestParams params = new RequestParams();
                            ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                            //                        内容
                            final String contentValue = content;
                            // The loading tip shows for 1000 ms before the request is sent; the
                            // params are filled inside the delayed task.
                            final long delayMillis = 1000;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
//                                动态id
                                    params.put("classCircleID", getIntent().getIntExtra("post_id", 0) + "");
                                    if (contentValue != null) {
                                        params.put("comment", contentValue);
                                    }
                                    // Sends the post ID as "classCircleID" and the text as
                                    // "comment".
                                    SecondApi.addComments(params, new ResponseCallback() {
                                        @Override
                                        public void onSuccess(Object responseObj) {
                                            // On success the loading tip is swapped for a success
                                            // tip. After 1000 ms the tip and the comment dialog
                                            // close and the post is fetched again, so the new
                                            // comment and count appear.
                                            DismissDialog();
                                            ShowDialog("评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS, null);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DismissDialog();
                                                    commentDialog.dismiss();
                                                    getDetail(getIntent().getIntExtra("post_id", 0));
                                                }
                                            }, 1000);
                                        }

                                        @Override
                                        public void onFailure(OkHttpException failuer) {
                                            // On failure the comment dialog and the loading tip
                                            // close before any error tip is shown.
                                            commentDialog.dismiss();
                                            DismissDialog();
                                            // Error codes map to tips. -1 shows a fail tip for
                                            // 3000 ms, and -4 shows a loading-style tip with the
                                            // message for 5000 ms. -5 shows an info tip, then
                                            // opens Login after 2000 ms. -3 shows a fail tip
                                            // closed by ShowDialog's own 4000 ms duration, and -2
                                            // or 500 show a fail tip for 2000 ms. Any other code
                                            // shows nothing. The same mapping is repeated in the
                                            // praise callbacks and in getDetail.
                                            if (failuer.getEcode() == -1) {
                                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DismissDialog();
                                                    }
                                                }, 3000);
                                            }
                                            // This chain starts a new if rather than an else, but
                                            // none of its codes is -1, so at most one branch runs
                                            // per failure.
                                            if (failuer.getEcode() == -4) {
                                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DismissDialog();
                                                    }
                                                }, 5000);
                                            } else if (failuer.getEcode() == -5) {
                                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DismissDialog();
                                                        // For -5 the Login activity is started on top; this
                                                        // screen is not finished.
                                                        Intent intent = new Intent(MainApplication.getContext(), Login.class);
                                                        startActivity(intent);
                                                    }
                                                }, 2000);
                                            } else if (failuer.getEcode() == -3) {
                                                // Here the timeout is passed to ShowDialog instead
                                                // of posting a separate dismiss.
                                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                                            } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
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
                            }, delayMillis);
                        }
                    }
                }).show();
            }
        });
//        点赞
        praise.setOnClickListener(new View.OnClickListener() {
            // The praise button adds a praise when the current detail has hasPraise 0 and removes
            // it otherwise. After a successful change it fetches the post again.
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
//                动态id
                params.put("classCircleID",
                        getIntent().getIntExtra("post_id", 0) + "");

                GoodView goodView = new GoodView(v.getContext());

                // Reads list at tap time. list is non-null here because click() is only called
                // after getDetail has assigned it.
                if (list.getHasPraise() == 0) {
                    ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                    SecondApi.addPraise(params, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            DismissDialog();
                            ShowDialog("点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS, null);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DismissDialog();
                                    // Fetching again updates the icon, the praise count and the
                                    // praise list through setData.
                                    getDetail(getIntent().getIntExtra("post_id", 0));
                                }
                            }, 1000);
                        }

                        @Override
                        public void onFailure(OkHttpException failuer) {
                            DismissDialog();
                            if (failuer.getEcode() == -1) {
                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DismissDialog();
                                    }
                                }, 3000);
                            }
                            if (failuer.getEcode() == -4) {
                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DismissDialog();
                                    }
                                }, 5000);
                            } else if (failuer.getEcode() == -5) {
                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DismissDialog();
                                        Intent intent = new Intent(MainApplication.getContext(), Login.class);
                                        startActivity(intent);
                                    }
                                }, 2000);
                            } else if (failuer.getEcode() == -3) {
                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                            } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DismissDialog();
                                    }
                                }, 2000);
                            }
                        }
                    });
                } else {
                    // For removal the GoodView is given the normal praise icon; the add branch
                    // leaves its image unset.
                    goodView.setImage(getResources().getDrawable(R.mipmap.ability_praise_normal));
                    ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                    SecondApi.delPraise(params, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            DismissDialog();
                            ShowDialog("取消点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS, null);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DismissDialog();
                                    getDetail(getIntent().getIntExtra("post_id", 0));                                }
                            }, 1000);
                        }

                        @Override
                        public void onFailure(OkHttpException failuer) {
                            DismissDialog();
                            if (failuer.getEcode() == -1) {
                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DismissDialog();
                                    }
                                }, 3000);
                            }
                            if (failuer.getEcode() == -4) {
                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DismissDialog();
                                    }
                                }, 5000);
                            } else if (failuer.getEcode() == -5) {
                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DismissDialog();
                                        Intent intent = new Intent(MainApplication.getContext(), Login.class);
                                        startActivity(intent);
                                    }
                                }, 2000);
                            } else if (failuer.getEcode() == -3) {
                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                            } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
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
                // Runs on every tap right after the request is issued, without waiting for the
                // callback and whatever its outcome.
                goodView.show(v);
            }
        });
    }

    /*获取动态详情*/
    private void getDetail(Integer id) {
        // getDetail shows a loading tip, requests the post with the given ID, and on a non-null
        // response stores it and re-renders. It is used at start, on pull-to-refresh and after
        // each successful comment or praise change.
        ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
        RequestParams params = new RequestParams();
        // The ID is sent as a decimal string; for example, 42 becomes "42".
        params.put("classCircleID", id.toString());
        // showMode is sent as "1" on every detail request.
        params.put("showMode", "1");
        SecondApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    // The response is cast to ClassRingDetilsD. A null response only closes the
                    // loading tip and leaves the screen as it was.
                    list = (ClassRingDetilsD) responseObj;
                    // setData runs first. click() then binds listeners whose praise branch reads
                    // the list just stored.
                    setData();
                    click();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }
                if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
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

    //    加载等待框
    public void ShowDialog(String title, int tip, Long duration) {
        // A null title becomes "", so a plain loading tip can be shown without text.
        if (title == null) {
            title = "";
        }
        // Each call builds a new dialog and overwrites tipDialog without dismissing the one it
        // held. The callbacks close the loading tip with DismissDialog before showing a result
        // tip.
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(tip)
                .setTipWord(title)
                .create();
        tipDialog.show();
        // With a duration, the dialog is closed after that many milliseconds, for example 4000L
        // for error code -3.
        if (duration != null) {
            final long delayMillis = duration;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Reads the field when the timer fires, so it closes whichever dialog is
                    // current then, which can be a newer one than this call created.
                    tipDialog.dismiss();
                }
            }, delayMillis);
        }
    }

    //    等待框隐藏
    public void DismissDialog() {
        // Does nothing when no dialog has been created yet or the current one is already hidden,
        // so onStop and the delayed tasks can call it at any time.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


}
