/*
 * Runs a three-tab ability screen with these pages: a paged list of assessment posts with
 * comments, praise, edit and delete; a class analysis page with a stacked bar chart and a detail
 * list; and a paged list of reports that can be sent, edited or deleted. onCreateView binds the
 * tab segment to a ViewPager. The pager's adapter builds each page view on first request, keeps it
 * in mPageMap, and sends that page's first server request during the build. Every server call goes
 * through the Api classes with RequestParams and a ResponseCallback, and each reply updates an
 * adapter or the chart held in a field of this fragment. Waiting, success and failure tips share
 * the single tipDialog field through ShowDialog and DismissDialog. Most failure callbacks map the
 * error code to the same timed tips, or to a jump to Login.
 */
package com.ixrizo.FiveTo.ui.b_Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AnalysisApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.RecordApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AnalysisClassBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AnalysisClassDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Dto.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Dto.Record.RecordBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Dto.Record.RecordList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.SubReportList;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AbilityRecordDetailActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AddInfoActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.ChooseReportTypeActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.AnalysisAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ReportAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view.AbilityBarChart;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.RecordPopupWindow;
import com.ixrizo.FiveTo.ui.s_Adapter.Record.Ability_Record_Adapter;
import com.ixrizo.FiveTo.util.Config;
import com.ixrizo.FiveTo.util.PageUtils;
import com.ixrizo.FiveTo.widget.Dialog.CommentDialog;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.SkLikeview.GoodView;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.adapter.BaseRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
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

import org.json.JSONException;

/**
 * Fragment for the ability tabs. Page views, adapters, popup and paging state live in fields. The
 * page map is filled on demand and keeps each built page view for the lifetime of this fragment
 * object.
 */
public class ThreeFragment extends Fragment {

    /**
     * Log tag for the analysis and report debug lines written with Log.i.
     */
    private static final String TAG = "ability ThreeFragment";
    private QMUITopBarLayout mTopBar;
    private ViewPager mContentViewPager;
    private QMUITabSegment mTabSegment;
    /**
     * Cache of inflated page views keyed by tab. getPageView fills it, so each page is inflated
     * and first loaded once. destroyItem only detaches a view and never removes it from this map.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();
    /**
     * Current tab. It starts at the record page and changes only in the tab listener. It decides
     * what the add button opens and whether the button is visible.
     */
    private ContentPage mDestPage = ContentPage.Item1;
    /**
     * Record list, assigned in initVPRecord; getRecordData stops its refresh and load-more
     * spinners through it.
     */
    private XRecyclerView mRecyclerView;
    private Ability_Record_Adapter abilityRecordAdapter;
    /**
     * Created on first use in showLikePopupWindow and reused afterwards; its listener and current
     * row are replaced every time it is opened.
     */
    private RecordPopupWindow mRecordPopupWindow;
    private ReportAdapter reportAdapter;
    private SwipeRecyclerView reportRecyclerView;
    /**
     * Pull-to-refresh container of the report page; every getReportList reply, success or failure,
     * stops its spinner.
     */
    private SwipeRefreshLayout reportPullLayout;
    /**
     * Pull-to-refresh container of the analysis page, looked up again by each initAnalysisData run
     * and stopped only by the chart request's reply.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Paging state for the record list: reset before a refresh, advanced only after a full page
     * arrives.
     */
    private PageUtils recordPageInfo = new PageUtils();
    /**
     * Paging state for the report list, kept by getReportList with the same reset and advance
     * rules as the record list.
     */
    private PageUtils reportPageInfo = new PageUtils();

    private QMUITipDialog tipDialog;//提示框
    /**
     * Add button. It opens the add-assessment screen on the record tab and the report type chooser
     * on the report tab. The tab listener hides it on the analysis tab.
     */
    private RelativeLayout ll_add;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater and no parent, so the root is not attached here;
        // the fragment framework adds the returned view to the container itself.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.u_three_fragment, null);
        // initView must run first: initTabAndPager reads mContentViewPager, and the tab listener
        // toggles ll_add, both of which are assigned there.
        initView(view);
        // Setting the pager adapter in here is what later builds the pages and sends each page's
        // first request.
        initTabAndPager();
        // Copies the screen size into Config after the views are set up; it goes through
        // getActivity, which is available while onCreateView runs.
        getDeviceDensity();
        return view;
    }

    @Override
    public void onStop() {
        // Closes the current tip before stopping so it is not left on screen; a callback that
        // finishes later can still open a new tip.
        DismissDialog();
        super.onStop();
    }

    private void initView(View view) {
        mTopBar = view.findViewById(R.id.topbar);
        mContentViewPager = view.findViewById(R.id.contentViewPager);
        mTabSegment = view.findViewById(R.id.tabSegment);
        ll_add = view.findViewById(R.id.ll_add);

        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the record and report tabs open a screen. On the analysis tab the button is
                // hidden, and a click there would fall through both branches and do nothing.
                if(mDestPage == ContentPage.Item1){
                    //新增能力测评
                    Intent intent = new Intent(getActivity(),AddInfoActivity.class);
                    // Without a postID extra, as opposed to the edit path in showLikePopupWindow,
                    // the add screen is opened plainly.
                    startActivity(intent);
                }else if(mDestPage == ContentPage.Item3){
                    //编辑报告
                    Intent intent = new Intent(getActivity(),ChooseReportTypeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void initTabAndPager() {
        // ContentPage.SIZE is 3. With one page shown and a limit of 3 on each side, every page
        // stays attached once created, and none is destroyed while switching tabs.
        mContentViewPager.setOffscreenPageLimit(ContentPage.SIZE);

        mContentViewPager.setAdapter(mPagerAdapter);
        // Selects the starting tab without animation; mDestPage is still Item1 at this point, so
        // this is position 0.
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);

        // One builder is reused for all three tabs. Only the text changes between build calls, so
        // the colors and text sizes set here apply to each tab.
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        builder.setColor(getActivity().getResources().getColor(R.color.ability_tab_unselected)
                , getActivity().getResources().getColor(R.color.ability_tab_selected));
        // Normal and selected states use the same 15sp size, so selecting a tab changes only its
        // color; sp is converted to pixels for this screen.
        builder.setTextSize(QMUIDisplayHelper.sp2px(getActivity(), 15)
                , QMUIDisplayHelper.sp2px(getActivity(), 15));
        // Tabs are added in the order record, analysis, report, which must match the ContentPage
        // positions 0, 1 and 2 used by the pager and the listener below.
        mTabSegment.addTab(builder.setText(getString(R.string.record)).build(getContext()));
        mTabSegment.addTab(builder.setText(getString(R.string.analysis)).build(getContext()));
        mTabSegment.addTab(builder.setText(getString(R.string.report)).build(getContext()));

        // The false flag keeps the three tabs added above instead of taking titles from the pager
        // adapter, which defines no page titles.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Indicator height is 2dp, converted to pixels for the current screen.
        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2), false, true));

        // Because the segment is bound to the pager, this listener also runs when the user swipes
        // between pages, not only on tab taps.
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // The tab index equals the pager position, so getPage maps it straight to a page;
                // an out-of-range index falls back to the record page.
                mDestPage = ContentPage.getPage((index));

                if(mDestPage == ContentPage.Item2){
                    // The analysis page has no add action, so the button is hidden there and shown
                    // on the record and report pages.
                    ll_add.setVisibility(View.GONE);
                }else{
                    ll_add.setVisibility(View.VISIBLE);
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
                // A double tap only clears the badge count on that tab; it does not reload the
                // page.
                mTabSegment.clearSignCountView(index);
            }
        });
    }

    /**
     * Pager adapter whose page keys are the page views themselves. Views come from getPageView, so
     * instantiating a position again reuses the cached view instead of inflating and loading it a
     * second time.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // The page count comes from ContentPage.SIZE, the same constant used for the offscreen
            // limit.
            return ContentPage.SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A view matches its key because instantiateItem returns the same view it adds to the
            // container.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the pager position to its page, with Item1 for any position outside 0 to 2.
            ContentPage page = ContentPage.getPage(position);
            View view = getPageView(page);
            // The cached view was detached in destroyItem, so it has no parent when it is added
            // here again.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager; it stays in mPageMap for reuse.
            container.removeView((View) object);
        }
    };

    /**
     * Returns the cached view for a page, or inflates that page's layout and runs its setup, which
     * also sends the page's first request. Each setup runs at most once per page because the view
     * is stored before returning.
     */
    private View getPageView(ContentPage page) {
        View view = mPageMap.get(page);
        // A missing entry means this page has not been built yet.
        if (view == null) {
            if (page == ContentPage.Item1) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.vp_ability_record, null, false);
                initVPRecord(view);
            } else if (page == ContentPage.Item2) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.vp_ablitity_analysis, null, false);
                initAnalysisData(view);
            } else if (page == ContentPage.Item3) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.vp_ablitity_report, null, false);
                initReportView(view);
            }
            // Stored after setup, so a later call for the same page returns this view without
            // loading again.
            mPageMap.put(page, view);
        }
        return view;
    }


    /**
     * Sets up the record list. Pull refresh reloads from the first page and load-more fetches the
     * next page. Row taps open the detail screen, and taps on a row's child views handle the more
     * menu, comments and praise. The method ends by loading the first page.
     */
    private void initVPRecord(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);

        // Load-more starts enabled; getRecordData switches it off when a reply holds fewer rows
        // than a page.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Pull refresh resets paging before loading; load-more asks for the page after the last
        // full one.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getRecordData(true);
            }

            @Override
            public void onLoadMore() {
                getRecordData(false);
            }
        });
        // Default row params are match-parent wide and wrap-content high, so rows without their
        // own params fill the list width.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // Separates rows with a divider of size 30 in a light grey color.
        mRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(getContext())
                .size(30).color(Color.parseColor("#F6F6F6")).build());

        // The adapter's first listener reloads the first page when the adapter fires it. The
        // second listener receives taps on a row's child views together with the row position.
        abilityRecordAdapter = new Ability_Record_Adapter(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecordData(true);
            }
        }, new InnerItemOnclickListener() {
            @Override
            public void OnClick(int position, View v) {
                // Dispatches on the id of the tapped child view; taps on any other child are
                // ignored.
                switch (v.getId()){
                    case R.id.ll_more:
                        showLikePopupWindow(v,position);
                        break;
                    case R.id.l_comment:   //评论
                        // Comment dialog titled 评论 (comment); its listener receives the text that
                        // was entered.
                        final CommentDialog commentDialog = new CommentDialog(getContext(), "评论");
                        commentDialog.setListener(new CommentDialog.Listener() {
                            @Override
                            public void commentContent(final String content) {
                                // Only non-null text is posted. The wait tip appears at once and
                                // the request is sent one second later.
                                if(content != null){
                                    final RequestParams params = new RequestParams();
                                    ShowDialog(null, 1,null);
                                    // The post is sent from a Handler after a 1000 ms delay,
                                    // during which the wait tip stays up.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            // The postID key is left out when the row has no post
                                            // id; the text goes under the key comment.
                                            if(abilityRecordAdapter.getPostId(position) != null){
                                                params.put("postID",abilityRecordAdapter.getPostId(position).toString());
                                            }

                                            if(content != null){
                                                params.put("comment",content);
                                            }

                                            // Two-step flow: first add the comment, then reload
                                            // the post's comments so the row shows the new list
                                            // and count.
                                            ReportApi.addComments(params, new ResponseCallback() {
                                                @Override
                                                public void onSuccess(Object responseObj) {
                                                    DismissDialog();
                                                    // This success tip has no delay, so it stays open
                                                    // until a DismissDialog in the reload callbacks
                                                    // closes it.
                                                    ShowDialog("评论成功",2,null);

                                                    RequestParams params = new RequestParams();

                                                    // The reload reads postID from the same row position
                                                    // captured when the comment icon was tapped;
                                                    // toString needs that id to be non-null.
                                                    params.put("postID", abilityRecordAdapter.getPostId(position).toString());

                                                    ReportApi.getComments(params, new ResponseCallback() {
                                                        @Override
                                                        public void onSuccess(Object responseObj) {
                                                            // The comment dialog closes only when the reload
                                                            // replies, whether it succeeds or fails.
                                                            commentDialog.dismiss();

                                                            if(responseObj != null){
                                                                Comment comment = (Comment)responseObj;

                                                                // An empty or missing reload list leaves the row's
                                                                // old comments in place.
                                                                if(comment.getList() != null && comment.getList().size() != 0){
                                                                    abilityRecordAdapter.getList().get(position).setCommentList(comment.getList());
                                                                }
                                                                // updateCommentNum runs even when the reloaded list
                                                                // was empty, before the whole list is redrawn.
                                                                abilityRecordAdapter.updateCommentNum(position);
                                                                abilityRecordAdapter.notifyDataSetChanged();
                                                                // Closes the success tip one second after the row is
                                                                // redrawn.
                                                                new Handler().postDelayed(new Runnable() {
                                                                    public void run() {
                                                                        DismissDialog();
                                                                    }
                                                                }, 1000);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(OkHttpException failuer) {
                                                            commentDialog.dismiss();
                                                            // Both the comment dialog and the tip are closed
                                                            // before the error is reported.
                                                            DismissDialog();

                                                            // A fragment left in the meantime has no context for the tip or Login.
                                                            if (!isAdded()) return;
                                                            // Same code-to-tip mapping as onFailureInfo. -1
                                                            // shows a fail tip for 3 s, -4 a wait tip for 5 s,
                                                            // and -5 an info tip followed by Login after 2 s. -3
                                                            // shows a fail tip that ShowDialog closes after 4 s,
                                                            // and -2 or 500 a fail tip for 2 s. Any other code
                                                            // shows nothing.
                                                            if (failuer.getEcode() == -1) {
                                                                ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);

                                                                new Handler().postDelayed(new Runnable() {
                                                                    public void run() {
                                                                        DismissDialog();
                                                                    }
                                                                }, 3000);
                                                            }

                                                            if (failuer.getEcode() == -4) {
                                                                ShowDialog(((OkHttpException) failuer).getEmsg(), 1,null);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    public void run() {
                                                                        DismissDialog();
                                                                    }
                                                                }, 5000);

                                                            } else if (failuer.getEcode() == -5) {
                                                                ShowDialog(((OkHttpException) failuer).getEmsg(), 4,null);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    public void run() {
                                                                        // Checked again because the fragment may be detached
                                                                        // during the 2 s wait, and getContext and
                                                                        // startActivity need it attached.
                                                                        if (!isAdded()) return;
                                                                        DismissDialog();
                                                                        Intent intent = new Intent(getContext(),Login.class);
                                                                        startActivity(intent);

                                                                    }
                                                                }, 2000);

                                                            } else if (failuer.getEcode() == -3) {
                                                                ShowDialog(((OkHttpException) failuer).getEmsg(), 3,(long)4000);
                                                            } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                                                ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    public void run() {
                                                                        DismissDialog();
                                                                    }
                                                                }, 2000);
                                                            }
                                                        }
                                                    });


                                                }

                                                @Override
                                                public void onFailure(OkHttpException failuer) {
                                                    // Closes the wait tip. When the add itself fails, no
                                                    // reload is attempted and the comment dialog stays
                                                    // open.
                                                    DismissDialog();

                                                    if (!isAdded()) return;
                                                    // -1 is tested by its own if, but it cannot match
                                                    // the chain below, so at most one branch runs for
                                                    // any code.
                                                    if (failuer.getEcode() == -1) {
                                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);

                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                DismissDialog();
                                                            }
                                                        }, 3000);
                                                    }

                                                    if (failuer.getEcode() == -4) {
                                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 1,null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                DismissDialog();
                                                            }
                                                        }, 5000);

                                                    } else if (failuer.getEcode() == -5) {
                                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 4,null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                if (!isAdded()) return;
                                                                DismissDialog();
                                                                Intent intent = new Intent(getContext(),Login.class);
                                                                startActivity(intent);

                                                            }
                                                        }, 2000);

                                                    } else if (failuer.getEcode() == -3) {
                                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 3,(long) 4000);
                                                    } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                DismissDialog();
                                                            }
                                                        }, 2000);
                                                    }
                                                }
                                            });

                                        }
                                    }, 1000);
                                }

                            }
                        }).show();
                        break;
                    case R.id.l_praise:  //点赞
                        // Praise toggles on the row's current status: 0 sends addPraise, and any
                        // other value sends delPraise, both with the row's postID.
                        final RequestParams params = new RequestParams();

                        // The row must have a post id here, since toString is called on it.
                        params.put("postID",abilityRecordAdapter.getPostId(position).toString());

                        // The praise icon is looked up inside the tapped child, and the floating
                        // GoodView animation is anchored on it.
                        ImageView iv_praise = v.findViewById(R.id.iv_praise);
                        final GoodView goodView = new GoodView(getContext());
                        // Shows the selected icon in the animation, opens the wait tip, and sends
                        // addPraise.
                        if(abilityRecordAdapter.getPraiseStatus(position) == 0){
                            System.out.println("点赞的接口");
                            goodView.setImage(getResources().getDrawable(
                                    R.mipmap.ability_praise_selected));
                            //点赞
                            ShowDialog(null, 1,null);
                            ReportApi.addPraise(params, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object responseObj) {
                                    DismissDialog();
                                    // Success tip that closes itself after 1000 ms.
                                    ShowDialog("点赞成功", 2,(long) 1000);

                                    // The row is flipped locally first, with true after adding and
                                    // false after removing, and then getPostPraise reloads who
                                    // praised it.
                                    abilityRecordAdapter.updatePraise(position,true);
                                    getPostPraise(abilityRecordAdapter.getPostId(position),position);

                                }
                                @Override
                                public void onFailure(OkHttpException failuer) {
                                    DismissDialog();
                                    if (!isAdded()) return;
                                    // Same code-to-tip mapping as onFailureInfo, applied only
                                    // while the fragment is attached.
                                    if (failuer.getEcode() == -1) {
                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 3000);
                                    }

                                    if (failuer.getEcode() == -4) {
                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 1,null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 5000);

                                    } else if (failuer.getEcode() == -5) {
                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 4,null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                if (!isAdded()) return;
                                                DismissDialog();
                                                Intent intent = new Intent(getContext(),Login.class);
                                                startActivity(intent);

                                            }
                                        }, 2000);

                                    } else if (failuer.getEcode() == -3) {
                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 3,(long) 4000);
                                    } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 2000);
                                    }
                                }
                            });
                        }else{
                            System.out.println("取消点赞的接口");
                            // Shows the normal icon in the animation when withdrawing praise.
                            goodView.setImage(getResources().getDrawable(
                                    R.mipmap.ability_praise_normal));
                            //取消点赞
                            ShowDialog(null, 1,null);
                            ReportApi.delPraise(params, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object responseObj) {
                                    DismissDialog();
                                    ShowDialog("取消点赞成功", 2,(long) 1000);

                                    // Marks the row as not praised, then reloads its praise list
                                    // from the server.
                                    abilityRecordAdapter.updatePraise(position,false);
                                    getPostPraise(abilityRecordAdapter.getPostId(position),position);
                                }
                                @Override
                                public void onFailure(OkHttpException failuer) {
                                    DismissDialog();
                                    if (!isAdded()) return;
                                    // Same mapping again for a failed withdrawal.
                                    if (failuer.getEcode() == -1) {
                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 3000);
                                    }

                                    if (failuer.getEcode() == -4) {
                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 1,null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 5000);

                                    } else if (failuer.getEcode() == -5) {
                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 4,null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                if (!isAdded()) return;
                                                DismissDialog();
                                                Intent intent = new Intent(getContext(),Login.class);
                                                startActivity(intent);

                                            }
                                        }, 2000);

                                    } else if (failuer.getEcode() == -3) {
                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 3,(long) 4000);
                                    } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                        ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 2000);
                                    }
                                }
                            });

                        }

                        // Shown right after the request is sent, so the animation plays before,
                        // and regardless of, the server's answer.
                        goodView.show(iv_praise);

                        break;
                }
            }

            @Override
            public void onLongClick(int position, View v) {

            }
        });

        // A tap on the row itself opens the detail screen for that post.
        abilityRecordAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object Object, int position) {
                //跳转到详细页面
                Intent intent = new Intent(getActivity(),AbilityRecordDetailActivity.class);
                // postID is passed as the Integer returned by the adapter for this row.
                intent.putExtra("postID",abilityRecordAdapter.getPostId(position));
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(abilityRecordAdapter);

        // First load of the record list, run once when this page view is built.
        getRecordData(true);
    }

    /**
     * Toggles the more popup for a row. If it is already showing, a tap closes it and restores
     * full window brightness. Otherwise it opens at the tapped view and dims the window to 0.3.
     */
    private void showLikePopupWindow(View view,int pos) {
        if (mRecordPopupWindow == null) {
            mRecordPopupWindow = new RecordPopupWindow(getActivity());
        }
        // The listener is replaced on each open, and setCurrentPosition stores the row the popup
        // acts on.
        mRecordPopupWindow.setOnRecordPopupListener(new RecordPopupWindow.OnRecordPopupListener() {
            @Override
            public void delete(int position) {
                // Both actions close the popup and undo the dimming first; delete then asks for
                // confirmation before any request.
                mRecordPopupWindow.dismiss();
                backgroundAlpha(1.0f);

                showMessageNegativeDialog(abilityRecordAdapter.getPostId(position),abilityRecordAdapter.getTitle(position),position);
            }

            @Override
            public void edit(int position) {
                //跳转到新增页面
                mRecordPopupWindow.dismiss();
                backgroundAlpha(1.0f);
                Intent intent = new Intent(getActivity(),AddInfoActivity.class);
                // Edit reuses the add screen and passes the post's id as postID.
                intent.putExtra("postID",abilityRecordAdapter.getPostId(position));
                startActivity(intent);
            }
        }).setCurrentPosition(pos)
                .setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Any touch passed to the interceptor restores brightness; returning false
                        // lets the popup still handle that touch.
                        backgroundAlpha(1.0f);
                        return false;
                    }
                });
        // The listener and position above are set even when this call only closes the popup.
        if (mRecordPopupWindow.isShowing()) {
            mRecordPopupWindow.dismiss();
            backgroundAlpha(1.0f);
        } else {
            mRecordPopupWindow.showPopupWindow(view);
            backgroundAlpha(0.3f);
        }
    }

    /**
     * Sets the alpha of the hosting activity's window, from 0.0 to 1.0. The popup uses 0.3 to dim
     * and 1.0 to restore. This needs an attached fragment because it goes through getActivity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Asks for confirmation, then deletes the post and removes its row at pos on success. The
     * confirm dialog closes as soon as the request is sent, and the wait tip covers the reply.
     */
    private void showMessageNegativeDialog(final int post_id, String title, final int pos) {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("标题").setMessage("确定要删除 " + title +" 吗？")
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Wait tip shown before the delete request; both callbacks close it first.
                        ShowDialog(null,1,null);
                        RequestParams params = new RequestParams();
                        // The delete call takes the id under the key post_id, whereas the other
                        // post requests here use postID.
                        params.put("post_id",String.valueOf(post_id));
                        AbilityApi.deleteRecord(params, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object responseObj) {
                                DismissDialog();
                                // Removes the row locally instead of reloading, so the paging
                                // state is left unchanged.
                                abilityRecordAdapter.removeToIndex(pos);
                                ShowDialog("删除成功",2,(long)1000);
                            }
                            @Override
                            public void onFailure(OkHttpException failuer) {
                                DismissDialog();
                                if (!isAdded()) return;
                                // Same code-to-tip mapping as onFailureInfo.
                                if (failuer.getEcode() == -1) {
                                    ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);

                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            DismissDialog();
                                        }
                                    }, 3000);
                                }

                                if (failuer.getEcode() == -4) {
                                    ShowDialog(((OkHttpException) failuer).getEmsg(), 1,null);
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            DismissDialog();
                                        }
                                    }, 5000);

                                } else if (failuer.getEcode() == -5) {
                                    ShowDialog(((OkHttpException) failuer).getEmsg(), 4,null);
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            if (!isAdded()) return;
                                            DismissDialog();
                                            Intent intent = new Intent(getContext(),Login.class);
                                            startActivity(intent);

                                        }
                                    }, 2000);

                                } else if (failuer.getEcode() == -3) {
                                    ShowDialog(((OkHttpException) failuer).getEmsg(), 3,(long) 4000);
                                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                    ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            DismissDialog();
                                        }
                                    }, 2000);
                                }
                            }
                        });

                        // Runs straight after the request is queued, not after its reply.
                        dialog.dismiss();

                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * 初始化分析栏目
     *
     * @param analysisBeanList
     */
    private void setChartData(List<AnalysisClassBean> analysisBeanList, View v) throws JSONException {
        //重新刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pulling this page reruns initAnalysisData on the same view; this replaces the
            // listener set there with an equivalent one.
            @Override
            public void onRefresh() {
                initAnalysisData(v);
            }
        });

        // The chart is looked up on every call; with a null or empty list it keeps showing its
        // previous bars.
        AbilityBarChart chart = v.findViewById(R.id.chart);

        if(analysisBeanList == null || analysisBeanList.size() == 0){
            return;
        }else{

            // One BarData collects up to five bar lists, one per class id from 1 to 5; entries
            // with any other class id are skipped.
            AbilityBarChart.BarData bardata = chart.new BarData();

            //艺术条形图
            List<AbilityBarChart.BarData.ArtBarData> artBarDataList = new ArrayList<>();
            //科学条形图
            List<AbilityBarChart.BarData.ArtBarData> scienceBarDataList = new ArrayList<>();
            //社会条形图
            List<AbilityBarChart.BarData.ArtBarData> societyBarDataList = new ArrayList<>();
            //语言条形图
            List<AbilityBarChart.BarData.ArtBarData> languageBarDataList = new ArrayList<>();
            //健康条形图
            List<AbilityBarChart.BarData.ArtBarData> healthyBarDataList = new ArrayList<>();

            // Each category list is created once, before this loop. Two entries with the same
            // class id therefore append their levels to one list, and its setter is called again
            // with the longer list.
            for(int i=0; i< analysisBeanList.size();i++){

                // Class id 5 is art. Below, 4 is science, 3 society, 2 language and 1 health, each
                // named in the left label of its bars.
                if(analysisBeanList.get(i).getClassOneID() == 5){
                    //艺术分析
                    for(int j = 0; j< analysisBeanList.get(i).getLevelList().size(); j++){
                        // A new chart instance encloses each new bar entry, since ArtBarData is
                        // created through an inner BarData of a chart.
                        AbilityBarChart chart_1 = new AbilityBarChart(getActivity());
                        AbilityBarChart.BarData bardata_1 = chart_1.new BarData();
                        AbilityBarChart.BarData.ArtBarData artData = bardata_1.new ArtBarData();
                        //初步掌握值
                        int a = analysisBeanList.get(i).getLevelList().get(j).getAppearSum();
                        //发展值
                        int d = analysisBeanList.get(i).getLevelList().get(j).getDevelopSum();
                        //熟练值
                        int m = analysisBeanList.get(i).getLevelList().get(j).getSecureSum();
                        //总和
                        float summary = Math.max(a + d + m, 1);
                        // The right label is 水平 (level) followed by the level id, such as 水平3 for
                        // id 3.
                        String rightText = String.valueOf(analysisBeanList.get(i).getLevelList().get(j).getAbilityLevelID());
                        // Each share is its count divided by the total, so a level's three parts
                        // add up to 1: counts of 2, 3 and 5 give 0.2, 0.3 and 0.5. The float total
                        // above is at least 1, so a level with no counts gives 0, 0 and 0 rather
                        // than a 0/0 result.
                        artData.setAppear(a / summary);
                        artData.setDevelop(d / summary);
                        artData.setMaster(m / summary);
                        artData.setLeftText("艺术");
                        artData.setRightText("水平" + rightText);
                        artBarDataList.add(artData);
                    }
                    // Called inside the outer loop, after this entry's levels have been added.
                    bardata.setArtBarDataList(artBarDataList);
                }else if(analysisBeanList.get(i).getClassOneID() == 4){
                    //科学分析
                    for(int j = 0; j< analysisBeanList.get(i).getLevelList().size(); j++){
                        // Same per-level shares and labels as the art branch, with the left label
                        // 科学 (science).
                        AbilityBarChart chart_1 = new AbilityBarChart(getActivity());
                        AbilityBarChart.BarData bardata_1 = chart_1.new BarData();
                        AbilityBarChart.BarData.ArtBarData artData = bardata_1.new ArtBarData();
                        //初步掌握值
                        int a = analysisBeanList.get(i).getLevelList().get(j).getAppearSum();
                        //发展值
                        int d = analysisBeanList.get(i).getLevelList().get(j).getDevelopSum();
                        //熟练值
                        int m = analysisBeanList.get(i).getLevelList().get(j).getSecureSum();
                        //总和
                        float summary = Math.max(a + d + m, 1);
                        String rightText = String.valueOf(analysisBeanList.get(i).getLevelList().get(j).getAbilityLevelID());
                        artData.setAppear(a / summary);
                        artData.setDevelop(d / summary);
                        artData.setMaster(m / summary);
                        artData.setLeftText("科学");
                        artData.setRightText("水平" + rightText);
                        scienceBarDataList.add(artData);
                    }
                    bardata.setScienceBarDataList(scienceBarDataList);
                }else if(analysisBeanList.get(i).getClassOneID() == 3){
                    //社会分析
                    for(int j = 0; j< analysisBeanList.get(i).getLevelList().size(); j++){
                        // Same computation, with the left label 社会 (society).
                        AbilityBarChart chart_1 = new AbilityBarChart(getActivity());
                        AbilityBarChart.BarData bardata_1 = chart_1.new BarData();
                        AbilityBarChart.BarData.ArtBarData artData = bardata_1.new ArtBarData();
                        //初步掌握值
                        int a = analysisBeanList.get(i).getLevelList().get(j).getAppearSum();
                        //发展值
                        int d = analysisBeanList.get(i).getLevelList().get(j).getDevelopSum();
                        //熟练值
                        int m = analysisBeanList.get(i).getLevelList().get(j).getSecureSum();
                        //总和
                        float summary = Math.max(a + d + m, 1);
                        String rightText = String.valueOf(analysisBeanList.get(i).getLevelList().get(j).getAbilityLevelID());
                        artData.setAppear(a / summary);
                        artData.setDevelop(d / summary);
                        artData.setMaster(m / summary);
                        artData.setLeftText("社会");
                        artData.setRightText("水平" + rightText);
                        societyBarDataList.add(artData);
                    }
                    bardata.setSocietyDataList(societyBarDataList);
                }else if(analysisBeanList.get(i).getClassOneID() == 2){
                    //语言分析
                    for(int j = 0; j< analysisBeanList.get(i).getLevelList().size(); j++){
                        // Same computation, with the left label 语言 (language).
                        AbilityBarChart chart_1 = new AbilityBarChart(getActivity());
                        AbilityBarChart.BarData bardata_1 = chart_1.new BarData();
                        AbilityBarChart.BarData.ArtBarData artData = bardata_1.new ArtBarData();
                        //初步掌握值
                        int a = analysisBeanList.get(i).getLevelList().get(j).getAppearSum();
                        //发展值
                        int d = analysisBeanList.get(i).getLevelList().get(j).getDevelopSum();
                        //熟练值
                        int m = analysisBeanList.get(i).getLevelList().get(j).getSecureSum();
                        //总和
                        float summary = Math.max(a + d + m, 1);
                        String rightText = String.valueOf(analysisBeanList.get(i).getLevelList().get(j).getAbilityLevelID());
                        artData.setAppear(a / summary);
                        artData.setDevelop(d / summary);
                        artData.setMaster(m / summary);
                        artData.setLeftText("语言");
                        artData.setRightText("水平" + rightText);
                        languageBarDataList.add(artData);
                    }
                    bardata.setLanguageDataList(languageBarDataList);
                }else if(analysisBeanList.get(i).getClassOneID() == 1){
                    //健康分析
                    for(int j = 0; j< analysisBeanList.get(i).getLevelList().size(); j++){
                        // Same computation, with the left label 健康 (health).
                        AbilityBarChart chart_1 = new AbilityBarChart(getActivity());
                        AbilityBarChart.BarData bardata_1 = chart_1.new BarData();
                        AbilityBarChart.BarData.ArtBarData artData = bardata_1.new ArtBarData();
                        //初步掌握值
                        int a = analysisBeanList.get(i).getLevelList().get(j).getAppearSum();
                        //发展值
                        int d = analysisBeanList.get(i).getLevelList().get(j).getDevelopSum();
                        //熟练值
                        int m = analysisBeanList.get(i).getLevelList().get(j).getSecureSum();
                        //总和
                        float summary = Math.max(a + d + m, 1);
                        String rightText = String.valueOf(analysisBeanList.get(i).getLevelList().get(j).getAbilityLevelID());
                        artData.setAppear(a / summary);
                        artData.setDevelop(d / summary);
                        artData.setMaster(m / summary);
                        artData.setLeftText("健康");
                        artData.setRightText("水平" + rightText);
                        healthyBarDataList.add(artData);
                    }
                    bardata.setHealthyDataList(healthyBarDataList);
                }
            }

            //更新视图
            chart.updateChart(bardata);
        }
    }

    /**
     * Builds a new adapter for the analysis detail list on every call, so each successful reload
     * replaces the whole list. The list is handed to the adapter as received.
     */
    private void initAnalysisClassDetail(View v, List<AnalysisClassDetailBean> analysisBeanList) {

        RecyclerView rv_list = (RecyclerView) v.findViewById(R.id.rv_list);
        // Same match-parent wide, wrap-content high default row params as the record list.
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        AnalysisAdapter analysisAdapter = new AnalysisAdapter(getActivity(),analysisBeanList);

        rv_list.setAdapter(analysisAdapter);
    }

    /**
     * 初始化报告栏目
     *
     * @param view
     */
    private void initReportView(View view) {
        // Sets up the report page: a swipe list with send, edit and delete menu items, pull
        // refresh, load-more, and a first load at the end.
        reportRecyclerView = view.findViewById(R.id.mSwipeRecyclerView);
        reportPullLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        reportAdapter = new ReportAdapter(getActivity());

        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //添加菜单
        reportRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                //右
                SwipeMenuItem send = new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.selector_green)
                        .setText("发送\n家长")
                        .setTextColor(Color.WHITE) // 文字颜色。
                        .setWidth(160)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Right menu items are added in the order send, edit, delete, which gives the menu
                // positions 0, 1 and 2 read by the click listener. The send label reads 发送 家长
                // (send to parents) on two lines.
                rightMenu.addMenuItem(send); // 在右侧添加一个菜单。

                SwipeMenuItem edit = new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.selector_orange)
                        .setText("编辑")
                        .setTextColor(Color.WHITE)
                        .setWidth(160)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(edit);// 添加菜单到右侧。

                SwipeMenuItem delete = new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(160)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(delete);// 添加菜单到右侧。
            }
        });

        /**
         * 菜单点击监听
         */
        reportRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Dispatches on the menu item's position, so reordering the items above changes
                // which action runs.
                if (menuBridge.getPosition() == 0) {
                    //发送家长
                    showSendReportItem(adapterPosition);
                } else if (menuBridge.getPosition() == 1) {
                    //编辑报告
                    Intent intent = new Intent(getContext(), ChooseReportTypeActivity.class);
                    // Edit opens the report type chooser with the row's reportID; the add button
                    // opens it without that extra.
                    intent.putExtra("reportID", reportAdapter.getList().get(adapterPosition).getReportID());
                    startActivity(intent);
                } else if (menuBridge.getPosition() == 2) {
                    //删除条目
                    showDeleteReportItem(adapterPosition);
                }
                // The swipe menu closes after any item, even before a confirm dialog has been
                // answered.
                menuBridge.closeMenu();
            }
        });

        // Tapping a report row itself does nothing.
        reportRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {

            }
        });

        // Pull refresh resets report paging and replaces the list.
        reportPullLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getReportList(true);
            }
        });

        // Adds the library's default load-more footer; getReportList drives it through
        // loadMoreFinish.
        reportRecyclerView.useDefaultLoadMore();
        reportRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                getReportList(false);
            }
        });

        reportRecyclerView.setAdapter(reportAdapter);
        // First load of the report list, run once when this page view is built.
        getReportList(true);
    }

    /**
     * Tabs in pager order. position is the pager and tab index. SIZE must equal the number of
     * constants, because the pager count and the offscreen limit read it.
     */
    public enum ContentPage {
        Item1(0),
        Item2(1),
        Item3(2);
        public static final int SIZE = 3;
        private final int position;

        ContentPage(int position) {
            this.position = position;
        }

        /**
         * Maps an index to its page; any index other than 0, 1 or 2 returns Item1.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 0:
                    return Item1;
                case 1:
                    return Item2;
                case 2:
                    return Item3;
            }
            return Item1;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Loads one page of assessment posts. A refresh first resets paging, so the reply replaces the
     * list, while a load-more appends to it. Paging advances only after a full page, and a short
     * page switches load-more off.
     */
    private void getRecordData(final boolean isRefresh) {
        RequestParams params = new RequestParams();

        if (isRefresh) {
            recordPageInfo.reset();
        }

        // firstRow carries the page counter from PageUtils, and perPageNum carries the page size
        // from Information.
        params.put("firstRow",String.valueOf(recordPageInfo.getPage()));
        params.put("perPageNum",String.valueOf(Information.perPageNum));
        params.put("studentID","");
        params.put("queryTimeType","");
        params.put("showMode","2");

        //获取我的能力测评数据
        RecordApi.getRecordList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Ends the refresh or load-more spinner before the reply is checked, so a null
                // reply also stops it.
                mRecyclerView.refreshComplete();
                if(responseObj != null){
                    RecordBean recordBean = (RecordBean)responseObj;

                    // On an empty or missing list a first page clears the rows; otherwise the list
                    // and the paging state stay as they were.
                    if(recordBean.getList() == null || recordBean.getList().size() == 0){
                        if (recordPageInfo.isFirstPage()) {
                            abilityRecordAdapter.setListAll(new ArrayList<>());
                        }
                        return;
                    }

                    if (recordPageInfo.isFirstPage()) {
                        // isFirstPage chooses between replacing and appending, so a reply to a
                        // reset request always replaces the rows.
                        abilityRecordAdapter.setListAll(recordBean.getList());
                    } else {
                        abilityRecordAdapter.addItemsToLast(recordBean.getList());
                    }

                    mRecyclerView.refreshComplete();

                    // With a page size of 10, a reply of 10 rows advances the page and keeps
                    // load-more on. A reply of 7 rows switches load-more off and leaves the page
                    // counter where it is.
                    if (recordBean.getList().size() < Information.perPageNum) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        recordPageInfo.nextPage();
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                //恢复刷新状态
                mRecyclerView.reset();

                // The list was reset before this check so its spinner stops even when the fragment
                // has left; the tips below need an attached fragment.
                if (!isAdded()) return;
                // Same code-to-tip mapping as onFailureInfo.
                if (failuer.getEcode() == -1) {
                    ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }

                if (failuer.getEcode() == -4) {
                    ShowDialog(((OkHttpException) failuer).getEmsg(), 1,null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);

                } else if (failuer.getEcode() == -5) {
                    ShowDialog(((OkHttpException) failuer).getEmsg(), 4,null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Checked again because the fragment may be detached during the 2 s
                            // wait.
                            if (!isAdded()) return;
                            DismissDialog();
                            Intent intent = new Intent(getContext(),Login.class);
                            startActivity(intent);

                        }
                    }, 2000);

                } else if (failuer.getEcode() == -3) {
                    ShowDialog(((OkHttpException) failuer).getEmsg(), 3,(long)4000);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Requests one post's detail with showMode 2; failures go through the same code-to-tip mapping
     * as onFailureInfo.
     */
    private void getDetail(Integer postID,final Integer position){
        RequestParams params = new RequestParams();
        // postID must be non-null here, since toString is called on it.
        params.put("postID",postID.toString());
        params.put("showMode","2");
        //获取能力评测详情1
        AbilityApi.getDetail1(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                if(responseObj != null){
                    RecordList recordList = (RecordList)responseObj;
                }

            }
            @Override
            public void onFailure(OkHttpException failuer) {
                if (!isAdded()) return;
                if (failuer.getEcode() == -1) {
                    ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }

                if (failuer.getEcode() == -4) {
                    ShowDialog(((OkHttpException) failuer).getEmsg(), 1,null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);

                } else if (failuer.getEcode() == -5) {
                    ShowDialog(((OkHttpException) failuer).getEmsg(), 4,null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            Intent intent = new Intent(getContext(),Login.class);
                            startActivity(intent);

                        }
                    }, 2000);

                } else if (failuer.getEcode() == -3) {
                    ShowDialog(((OkHttpException) failuer).getEmsg(), 3,(long) 4000);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Loads the class analysis for the logged-in user's class with two independent requests: the
     * chart data and the detail list. Both use one params object, and their replies may arrive in
     * either order.
     */
    private void initAnalysisData(final View viewAnalysis){
        // Looked up on every call, including reloads triggered by the refresh listener set here
        // and in setChartData.
        swipeRefreshLayout = viewAnalysis.findViewById(R.id.refresh_layout);
        // Pull refresh reruns this whole method on the same view, which sends both requests again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initAnalysisData(viewAnalysis);
            }
        });
        RequestParams params = new RequestParams();
        // parkClassID comes from the login info held by MainApplication, so a login must exist
        // before this page is built.
        params.put("parkClassID",String.valueOf(MainApplication.getLoginInfo().getParkClassID()));

        //获取班级能力测评分析
        AnalysisApi.analysisForClass(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Only this reply stops the refresh spinner; the detail request below does not
                // touch it.
                swipeRefreshLayout.setRefreshing(false);//停止刷新
                Log.i(TAG, "analysisForClass: " + responseObj);
                // The reply is treated as a list of AnalysisClassBean; setChartData returns early
                // when it is null or empty.
                List<AnalysisClassBean> analysisBeanList = (List<AnalysisClassBean>)responseObj;

                try {
                    setChartData(analysisBeanList,viewAnalysis);
                } catch (JSONException e) {
                    // A JSONException from building the chart is printed, and updateChart is then
                    // not reached.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                // On failure the spinner stops and no tip is shown; the chart keeps what it
                // showed.
                swipeRefreshLayout.setRefreshing(false);//停止刷新
            }
        });


        //获取班级能力测评分析详情
        AnalysisApi.analysisForClassDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                Log.i(TAG, "analysisFouClassDetail: " + responseObj);
                // The detail reply is treated as a list of AnalysisClassDetailBean and rebuilds
                // the list below.
                List<AnalysisClassDetailBean> analysisBeanList = (List<AnalysisClassDetailBean>)responseObj;

                initAnalysisClassDetail(viewAnalysis,analysisBeanList);

            }
            // Detail failures are ignored, which leaves the list as it was.
            @Override
            public void onFailure(OkHttpException failuer) {
            }
        });



    }

    /**
     * 获取小测报告
     * @param isRefresh
     */
    private void getReportList(final boolean isRefresh) {
        // Loads one page of reports, resetting paging first on a refresh. Unlike the record list,
        // replace or append is chosen by isRefresh rather than by the page state.
        RequestParams params = new RequestParams();
        if (isRefresh) {
            reportPageInfo.reset();
        }
        // The parameters mirror the record request: the page counter as firstRow, the page size,
        // and showMode 2.
        params.put("studentIds", "");
        params.put("showMode", "2");
        params.put("firstRow", String.valueOf(reportPageInfo.getPage()));
        params.put("perPageNum", String.valueOf(Information.perPageNum));

        ReportApi.getReportList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                //隐藏刷新
                reportPullLayout.setRefreshing(false);

                // The pull spinner was stopped first; a null reply changes nothing else.
                if (responseObj != null) {
                    ReportListBean reportListBean = (ReportListBean) responseObj;
                    // loadMoreFinish takes the empty flag and the has-more flag. A short page
                    // reports no more data, and a full page advances the counter and allows
                    // another load. With a page size of 10, a reply of 10 rows asks for more and a
                    // reply of 9 stops.
                    if (reportListBean.getList().size() < Information.perPageNum) {
                        //设置为没有数据
                        reportRecyclerView.loadMoreFinish(false, false);
                    } else {
                        reportPageInfo.nextPage();
                        //还可以加载更多
                        reportRecyclerView.loadMoreFinish(false, true);
                    }
                    // The adapter is updated after the footer state, using the same isRefresh the
                    // request was made with.
                    refreshAdapter(isRefresh, reportListBean);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                //隐藏刷新
                reportPullLayout.setRefreshing(false);

                // 加载失败。
                reportRecyclerView.loadMoreFinish(true, false);

                // Failures mark the footer as empty with no more data; the toasts below need an
                // attached fragment.
                if (!isAdded()) return;
                // Codes -1 to -4 and 500 only show the server message as a toast. -5 also opens
                // Login straight away, without the 2 s delay used by the tip mapping. Any other
                // code shows nothing.
                if (failuer.getEcode() == -1
                        || failuer.getEcode() == -2
                        || failuer.getEcode() == -3
                        || failuer.getEcode() == -4
                        || failuer.getEcode() == 500) {
                    Toast.makeText(getContext(),failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    //没有授权
                    Toast.makeText(getContext(),failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(),Login.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 刷新小测报告内容
     * @param isRefresh
     * @param reportListBean
     */
    private void refreshAdapter(final boolean isRefresh, ReportListBean reportListBean) {
        // A refresh replaces all rows with the reply; otherwise addAndNotifyItems adds the reply's
        // rows to the end.
        if (isRefresh) {
            reportAdapter.setListAll(reportListBean.getList());
        } else {
            reportAdapter.addAndNotifyItems(reportListBean.getList());
        }
    }

    /**
     * 删除小测报告
     */
    private void showDeleteReportItem(final int layoutPosition) {

        // Confirms and deletes the report in the swiped row. The row is read once when the dialog
        // opens, so the title and the deleted reportID both come from that snapshot.
        Log.i(TAG, "layoutPosition: " + layoutPosition);

        // layoutPosition is the adapter position from the swipe menu and must index the adapter's
        // current list.
        final SubReportList subReportList = reportAdapter.getList().get(layoutPosition);

        // The title is the report name followed by the student's real name in parentheses.
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle(subReportList.getReportInfo().getName() + "(" + subReportList.getStudentInfo().getRealName() + ")")
                .setMessage("确定要删除 " + subReportList.getReportName() + " 吗？")
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        ShowDialog(null, 1,null);
                        RequestParams params = new RequestParams();
                        // reportID is sent as text under the key reportID.
                        params.put("reportID", String.valueOf(subReportList.getReportID()));
                        ReportApi.deleteReport(params, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object responseObj) {
                                DismissDialog();
                                // Removes the row from the adapter's list and animates its
                                // removal; the rows after it each move up one position.
                                reportAdapter.getList().remove(layoutPosition);
                                reportAdapter.notifyItemRemoved(layoutPosition);
                                // Success tip that closes itself after 1000 ms; the list is not
                                // reloaded.
                                ShowDialog("删除成功", 2,(long) 1000);
                            }

                            @Override
                            public void onFailure(OkHttpException failuer) {
                                DismissDialog();
                                if (!isAdded()) return;

                                // Any failure shows the same fixed fail tip for 3 s. The code is
                                // not inspected, so -5 does not lead to Login here.
                                ShowDialog("删除失败", 3,null);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        DismissDialog();
                                    }
                                }, 3000);
                            }
                        });

                        // Closes the confirm dialog at once; the wait tip covers the request.
                        dialog.dismiss();

                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * 发送小测报告
     */
    private void showSendReportItem(final int i) {

        // Confirms and sends the swiped row's report to its student's parents, passing the
        // reportID and the student's id.
        Log.i(TAG, "layoutPosition: " + i);

        final SubReportList subReportList = reportAdapter.getList().get(i);

        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle(subReportList.getReportInfo().getName() + "(" + subReportList.getStudentInfo().getRealName() + ")")
                .setMessage("确定要将\t" + subReportList.getReportName() + "\t发送家长吗？")
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "发送", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        ShowDialog(null, 1,null);
                        RequestParams params = new RequestParams();
                        params.put("reportID", String.valueOf(subReportList.getReportID()));
                        // studentID is passed as returned by the row's student info, while
                        // reportID is converted with String.valueOf.
                        params.put("studentID", subReportList.getStudentInfo().getStudentID());
                        ReportApi.sendReport(params, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object responseObj) {
                                DismissDialog();
                                // Success tip that closes itself after 1000 ms.
                                ShowDialog("发送成功", 2,(long) 1000);
                            }

                            @Override
                            public void onFailure(OkHttpException failuer) {
                                DismissDialog();
                                if (!isAdded()) return;

                                // As with delete, any failure shows one fixed fail tip for 3 s,
                                // whatever the code.
                                ShowDialog("发送失败", 3,null);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        DismissDialog();
                                    }
                                }, 3000);
                            }
                        });

                        // Closes the confirm dialog as soon as the request is sent.
                        dialog.dismiss();

                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * 获取点赞详情
     * @param postID
     * @param position
     */
    private void getPostPraise(final Integer postID,final Integer position){
        // Reloads who praised the post, stores that list on the row at position, and redraws the
        // whole list.
        RequestParams params = new RequestParams();

        // postID must be non-null, since toString is called on it.
        params.put("postID",postID.toString());

        //获取点赞列表
        ReportApi.getPraise(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if(responseObj != null){
                    List praiseList = (List) responseObj;

                    // An empty list arrives as null, so the else below clears the row's praise
                    // list, as the -6 failure does.
                    if(praiseList == null || praiseList.size() == 0){
                        return;
                    }

                    // A non-empty reply replaces the row's praise list.
                    abilityRecordAdapter.getList().get(position).setPraiseList(praiseList);
                    abilityRecordAdapter.notifyDataSetChanged();

                }else{
                    abilityRecordAdapter.getList().get(position).setPraiseList(null);
                    abilityRecordAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                // Code -6 clears the row's praise list, as a null reply does; any other code goes
                // to onFailureInfo.
                if(failuer.getEcode() == -6){
                    abilityRecordAdapter.getList().get(position).setPraiseList(null);
                    abilityRecordAdapter.notifyDataSetChanged();
                }else{
                    onFailureInfo(failuer);
                }
            }
        });

    }

    /**
     * Shared code-to-tip mapping for failures, used here by getPostPraise while the other
     * callbacks repeat it inline. Nothing is shown once the fragment is detached.
     */
    private void onFailureInfo(OkHttpException failuer){
        if (!isAdded()) return;
        // -1 shows a fail tip that closes after 3 s. As a separate if, it cannot also match the
        // chain below.
        if (failuer.getEcode() == -1) {
            ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    DismissDialog();
                }
            }, 3000);
        }

        // -4 shows a wait tip for 5 s. -5 shows an info tip and opens Login after 2 s if the
        // fragment is still attached. -3 relies on ShowDialog's own 4 s close, and -2 or 500 show
        // a fail tip for 2 s.
        if (failuer.getEcode() == -4) {
            ShowDialog(((OkHttpException) failuer).getEmsg(), 1,null);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    DismissDialog();
                }
            }, 5000);

        } else if (failuer.getEcode() == -5) {
            ShowDialog(((OkHttpException) failuer).getEmsg(), 4,null);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Checked again because the fragment may be detached during the 2 s wait, and
                    // startActivity needs it attached.
                    if (!isAdded()) return;
                    DismissDialog();
                    Intent intent = new Intent(getContext(),Login.class);
                    startActivity(intent);
                }
            }, 2000);

        } else if (failuer.getEcode() == -3) {
            ShowDialog(((OkHttpException) failuer).getEmsg(), 3,(long) 4000);
        } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
            ShowDialog(((OkHttpException) failuer).getEmsg(), 3,null);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    DismissDialog();
                }
            }, 2000);
        }
    }

    /**
     * 显示提示
     *
     * @param info
     * @param mode 0 无图标；1 等待；2 成功；3 失败；4 提示
     * @param delayMillis 自动关闭的延时，为null时不自动关闭
     */
    public void ShowDialog(String info, int mode,Long delayMillis) {

        // A null message is replaced before building, so the builder always receives a string.
        if (info == null) {
            info = "";
        }

        // Each call builds a new tip and points tipDialog at it. A tip still open from an earlier
        // call is then out of DismissDialog's reach.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(mode)
                .setTipWord(info)
                .create();
        // The tip is shown at once; its context comes from getContext, so this needs an attached
        // fragment.
        tipDialog.show();
        // With a null delayMillis the tip stays open until DismissDialog, or a caller's own
        // Handler, closes it.
        if(delayMillis != null){
            // The delayed close keeps the tip built by this call, so a newer tip shown after this
            // call is left open.
            final QMUITipDialog shownDialog = tipDialog;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    shownDialog.dismiss();
                }
            }, delayMillis);
        }
    }

    /**
     * 关闭提示
     */
    public void DismissDialog() {

        // Closes only the tip last built by ShowDialog, and only while it is showing, so a second
        // call in a row does nothing.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }

    }

    protected void getDeviceDensity() {
        // Reads the display's current pixel height and width through the hosting activity's window
        // manager.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Writes the size into Config's static fields, which any other code reading Config sees.
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }
}
