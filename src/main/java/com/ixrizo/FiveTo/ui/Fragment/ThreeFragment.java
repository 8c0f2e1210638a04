/*
 * Shows a three-page tabbed screen. The first page is a paged list of posts with pull-to-refresh
 * and load-more, plus praise, comment, edit and delete actions. The second is a bar chart and a
 * detail list, filled by two analysis requests for the logged-in user's park class. The third is a
 * paged report list with pull-to-load and swipe actions. A QMUITabSegment drives the ViewPager,
 * whose adapter builds each page once through getPageView, caches it in mPageMap and starts that
 * page's first request as it is built. Network calls go through the Api classes with
 * ResponseCallback objects, and most failure paths share one error-code scheme that opens tips
 * through ShowDialog and closes them through DismissDialog via the shared tipDialog field.
 */
package com.ixrizo.FiveTo.ui.Fragment;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.adapter.BaseRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AnalysisApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.RecordApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AnalysisClassBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AnalysisClassDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportListBean;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.ui.ability.AbilityChoiceActivity;
import com.ixrizo.FiveTo.ui.ability.AbilityRecordDetailActivity;
import com.ixrizo.FiveTo.ui.ability.AddInfoActivity;
import com.ixrizo.FiveTo.ui.ability.ChooseReportTypeActivity;
import com.ixrizo.FiveTo.ui.ability.adapter.AnalysisAdapter;
import com.ixrizo.FiveTo.ui.ability.adapter.ReportAdapter;
import com.ixrizo.FiveTo.ui.ability.view.AbilityBarChart;
import com.ixrizo.FiveTo.ui.ability.widget.RecordPopupWindow;
import com.ixrizo.FiveTo.ui.bar_Ability.record.Ability_Record_Adapter;
import com.ixrizo.FiveTo.ui.bar_Ability.record.Comment;
import com.ixrizo.FiveTo.ui.bar_Ability.record.RecordBean;
import com.ixrizo.FiveTo.ui.bar_Ability.record.RecordList;
import com.ixrizo.FiveTo.util.Config;
import com.ixrizo.FiveTo.util.PageUtils;
import com.ixrizo.FiveTo.widget.Comment.CommentDialog;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.sklikeview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Needs an attached activity while its views are built and while callbacks run UI work.
 * onCreateView, the tab listener, backgroundAlpha and getDeviceDensity all call getActivity()
 * without a null check, so they must not run after the fragment has been detached.
 */
public class ThreeFragment extends Fragment {
    private static final String TAG = "ability ThreeFragment";

    /**
     * Maps ViewPager positions 0, 1 and 2 to page keys. These positions match the order in which
     * initTabAndPager adds the tabs, so a tab index, a pager position and a page all line up. SIZE
     * must equal the number of constants, because the pager's count and its offscreen limit both
     * read it.
     */
    public enum ContentPage {
        Item1(0),
        Item2(1),
        Item3(2);
        public static final int SIZE = 3;

        private final int position;

        /**
         * Any position without its own case falls through to Item1 by way of the default label.
         * For example, getPage(7) and getPage(-1) both return Item1, so callers never receive
         * null.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 0:
                default:
                    return Item1;
                case 1:
                    return Item2;
                case 2:
                    return Item3;

            }
        }

        ContentPage(int position) {
            this.position = position;
        }

        public int getPosition() {
            return this.position;
        }
    }

    /**
     * Assigned in initVPRecord, so it stays null until the Item1 page view is built. Every record
     * callback that touches it runs after that point, because the first record request is sent
     * from initVPRecord itself.
     */
    private XRecyclerView mRecyclerView;
    private ViewPager mContentViewPager;
    private QMUITabSegment mTabSegment;
    private QMUITopBarLayout mTopBar;

    /**
     * Cache of built page views, keyed by page. Nothing in this class removes entries, so each
     * page is inflated, wired and sent its first data request at most once per fragment instance.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();
    /**
     * Follows the selected tab. It starts at Item1, is used for the pager's initial item, and
     * changes only in onTabSelected. The add button reads it to decide which screen to open.
     */
    private ContentPage mDestPage = ContentPage.Item1;

    /**
     * Created the first time a row's more button is tapped, then reused for every row. For that
     * reason its listener and current position are set again on each call to showLikePopupWindow.
     */
    private RecordPopupWindow mRecordPopupWindow;

    private Ability_Record_Adapter abilityRecordAdapter;

    /**
     * Holds the dialog most recently created by ShowDialog. Each new ShowDialog overwrites it
     * without closing the old one, so DismissDialog and onStop can only reach the latest tip.
     */
    private QMUITipDialog tipDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent. The fragment manager attaches the returned root, and layout
        // attributes that depend on a parent are not resolved at inflate time.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.u_three_fragment, null);
        // initView must run first, because initTabAndPager uses the pager and tab segment that it
        // looks up.
        initView(v);
        initTabAndPager();
        // Stores the screen size in Config's static fields for use elsewhere. It needs the
        // activity, which is present during onCreateView.
        getDeviceDensity();
        return v;
    }

    @Override
    public void onStop() {
        // Closes any tip still on screen so it does not outlive the visible fragment. Delayed
        // dismiss runnables posted earlier may still fire afterwards; DismissDialog then finds the
        // dialog no longer showing and does nothing.
        if(tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onStop();
    }

    private void initView(View v) {
        mContentViewPager = v.findViewById(R.id.contentViewPager);
        mTabSegment = v.findViewById(R.id.tabSegment);
        mTopBar = v.findViewById(R.id.topbar);

        View addLayout = v.findViewById(R.id.ll_add);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button's target depends on the current page. Item1 opens AddInfoActivity
                // and Item3 opens ChooseReportTypeActivity. On Item2 the click does nothing, and
                // the tab listener also hides the button there.
                if(mDestPage == ContentPage.Item1) {
                    Intent intent = new Intent(getActivity(), AddInfoActivity.class);
                    startActivity(intent);
                } else if(mDestPage == ContentPage.Item3){
                    Intent intent = new Intent(getActivity(), ChooseReportTypeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Adapter for the fixed set of pages. instantiateItem returns the page View itself as the item
     * key, which is why isViewFromObject compares by identity.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return ContentPage.SIZE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view comes from the mPageMap cache. A page that was destroyed and later
            // instantiated again is reattached with its earlier content, and no new request is
            // sent for it.
            ContentPage page = ContentPage.getPage(position);
            View view = getPageView(page);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view from the pager. mPageMap still holds it, and getPageView
            // hands it back the next time the page is needed.
            container.removeView((View) object);
        }
    };

    private void initTabAndPager() {
        // An offscreen limit of SIZE keeps every page alive. On its first layout the pager
        // therefore builds all three pages around position 0, and each page's initial request is
        // sent at startup rather than on the first visit.
        mContentViewPager.setOffscreenPageLimit(ContentPage.SIZE);
        mContentViewPager.setAdapter(mPagerAdapter);
        // false places the pager on the initial page without a scroll animation.
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);

        QMUITabBuilder tabBuilder = mTabSegment.tabBuilder();
        // The tab text takes one color when unselected and another when selected. The text size is
        // 15sp in both states, so selecting a tab does not resize it.
        tabBuilder.setColor(getActivity().getResources().getColor(R.color.ability_tab_unselected), getActivity().getResources().getColor(R.color.ability_tab_selected));
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(getActivity(), 15), QMUIDisplayHelper.sp2px(getActivity(), 15));
        // Tabs are added in ContentPage order, so tab index 0, 1 and 2 equals the pager position,
        // and getPage(index) in onTabSelected finds the matching page.
        mTabSegment.addTab(tabBuilder.setText(getString(R.string.record)).build(getContext()));
        mTabSegment.addTab(tabBuilder.setText(getString(R.string.analysis)).build(getContext()));
        mTabSegment.addTab(tabBuilder.setText(getString(R.string.report)).build(getContext()));
        // The second argument is false, so the adapter's page titles are not used for the tabs.
        // The three tabs built above stay as they are, and the segment is linked to the pager for
        // selection.
        mTabSegment.setupWithViewPager(mContentViewPager,false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);

        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2), false, true));
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Keeps mDestPage in step with the selected tab. The add button is found through
                // the activity's view hierarchy, so this requires the fragment's view to be
                // attached to the activity window.
                mDestPage = ContentPage.getPage(index);
                if(mDestPage == ContentPage.Item2) {
                    getActivity().findViewById(R.id.ll_add).setVisibility(View.GONE);
                } else {
                    getActivity().findViewById(R.id.ll_add).setVisibility(View.VISIBLE);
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
                // A double tap on a tab clears that tab's badge count view.
                mTabSegment.clearSignCountView(index);
            }
        });
    }

    /**
     * On the first request for a page, inflates its layout, wires it and starts its first data
     * load, then caches the view in mPageMap. Later calls return the cached view unchanged.
     */
    private View getPageView(ContentPage page) {
        View view = mPageMap.get(page);
        if(view == null) {
            if (page == ContentPage.Item1) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.vp_ability_record, null, false);
                initVPRecord(view);
            } else if (page == ContentPage.Item2) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.vp_ablitity_analysis, null, false);
                initAnalysisData(view);
            } else if(page == ContentPage.Item3){
                view = LayoutInflater.from(getActivity()).inflate(R.layout.vp_ablitity_report, null, false);
                initReportView(view);
            }
            mPageMap.put(page, view);
        }

        return view;
    }

    /**
     * Sets up the Item1 page. This covers the XRecyclerView with pull-to-refresh and load-more,
     * its layout manager and divider, the record adapter with its click handlers and the row-click
     * handler. The first page load is started last.
     */
    private void initVPRecord(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新样式
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(22);//设置自动加载更多样式
        //设置回调
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // A pull-to-refresh restarts from offset 0. getRecordData(true) resets recordPageInfo
            // before building the request.
            @Override
            public void onRefresh() {
                getRecordData(true);
            }

            @Override
            public void onLoadMore() {
                // Load-more continues from the offset that recordPageInfo reached after the last
                // full page.
                getRecordData(false);
            }
        });
        // When a row view has no layout params of its own, the generated defaults give it full
        // width and a wrap-content height.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        // Draws a divider of size 30 in a fixed color between rows.
        mRecyclerView.addItemDecoration(
                new XHorizontalDividerItemDecoration.Builder(getContext()).size(30).color(Color.parseColor("#F6F6F6")).build());

        // The first listener is handed to the adapter for its own use. Whenever the adapter fires
        // it, the list reloads from the first page.
        abilityRecordAdapter = new Ability_Record_Adapter(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecordData(true);

            }
        }, new InnerItemOnclickListener() {
            @Override
            public void OnClick(int position, View view) {
                // Dispatches on the id of the clicked child view. The more button opens the edit
                // and delete popup, the praise area toggles the praise, and the comment area opens
                // the comment dialog. position is the value captured at click time, and every
                // later callback in this handler indexes the adapter list with it.
                switch (view.getId()) {
                    case R.id.ll_more:
                        showLikePopupWindow(view, position);
                        break;
                    case R.id.l_praise:

                        RequestParams praiseParams = new RequestParams();
                        // The post id is read from the adapter row at position and sent as text
                        // under postID. The same parameter object serves both the add and the
                        // remove request.
                        praiseParams.put("postID", abilityRecordAdapter.getPostId(position).toString());
                        ImageView img = ((ImageView) view.findViewById(R.id.iv_praise));
                        final GoodView goodView = new GoodView(getContext());
                        // A praise status of 0 means this post is not praised yet, so addPraise is
                        // sent. Any other status sends delPraise.
                        if (abilityRecordAdapter.getPraiseStatus(position) == 0) {
                            System.out.println("点赞的接口");
                            // The floating GoodView icon matches the state being switched to. It
                            // is shown right after the request is queued, so the animation plays
                            // before any response arrives.
                            goodView.setImage(getResources().getDrawable(R.mipmap.ability_praise_selected));
                            // A loading tip appears before the request. Each callback dismisses it
                            // before showing its own tip, because ShowDialog replaces tipDialog
                            // without closing the dialog it held.
                            ShowDialog(null,QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                            //点赞的接口
                            ReportApi.addPraise(praiseParams, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    DismissDialog();
                                    // The success tip closes itself after 1000 ms.
                                    ShowDialog("点赞成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS,1000L);
                                    // The local praise state is flipped first. getPostPraise then
                                    // reads the praise list back from the server and writes it
                                    // into the same row.
                                    abilityRecordAdapter.updatePraise(position,true);
                                    getPostPraise(abilityRecordAdapter.getPostId(position),position);

                                }

                                @Override
                                public void onFailure(OkHttpException e) {
                                    DismissDialog();
                                    // Error-code handling used for every request here. -1 shows a
                                    // failure tip for 3 s. -4 shows a loading tip for 5 s. -5
                                    // shows an info tip, then opens Login after 2 s. -3 shows a
                                    // failure tip that closes itself after 4 s. -2 and 500 show a
                                    // failure tip for 2 s. Any other code shows nothing, since the
                                    // loading tip was already dismissed. The -1 check is a
                                    // separate if, so the chain below is still evaluated for it
                                    // and matches nothing.
                                    // A fragment left in the meantime has no context for the tip or Login.
                                    if (!isAdded()) return;
                                    if(e.getEcode() == -1) {
                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DismissDialog();
                                            }
                                        },3000);
                                    }
                                    if (e.getEcode() == -4) {
                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 5000);
                                    } else if (e.getEcode() == -5) {
                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Checked again inside the runnable, because the
                                                // fragment may have left during the 2000 ms delay
                                                // and would then have no context for starting Login.
                                                if (!isAdded()) return;
                                                DismissDialog();
                                                Intent intent = new Intent(getContext(), Login.class);
                                                startActivity(intent);
                                            }
                                        }, 2000);
                                    }else if (e.getEcode() == -3) {
                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                                    }else if (e.getEcode() == -2 || e.getEcode() == 500) {
                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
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
                            System.out.println("取消点赞的接口");
                            // Same flow as adding a praise, but through delPraise, with the
                            // unpraised icon, and with false passed to updatePraise on success.
                            goodView.setImage(getResources().getDrawable(R.mipmap.ability_praise_normal));
                            //取消点赞的接口
                            ShowDialog(null,QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                            ReportApi.delPraise(praiseParams, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    DismissDialog();
                                    ShowDialog("取消点赞成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS,1000L);
                                    abilityRecordAdapter.updatePraise(position,false);
                                    getPostPraise(abilityRecordAdapter.getPostId(position),position);

                                }

                                @Override
                                public void onFailure(OkHttpException e) {
                                    // Same error-code handling as the addPraise failure above. The
                                    // loading tip is dismissed first, and nothing more is shown
                                    // once the fragment has left.
                                    DismissDialog();
                                    if (!isAdded()) return;
                                    if(e.getEcode() == -1) {
                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DismissDialog();
                                            }
                                        },3000);
                                    }
                                    if (e.getEcode() == -4) {
                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 5000);
                                    } else if (e.getEcode() == -5) {
                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isAdded()) return;
                                                DismissDialog();
                                                Intent intent = new Intent(getContext(), Login.class);
                                                startActivity(intent);
                                            }
                                        }, 2000);
                                    }else if (e.getEcode() == -3) {
                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                                    }else if (e.getEcode() == -2 || e.getEcode() == 500) {
                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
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

                        // Runs as soon as either request has been queued, so the animation plays
                        // whatever the server later answers.
                        goodView.show(img);
                        break;
                    case R.id.l_comment:
                        // A new comment dialog is built for each click. The listener keeps a
                        // reference to it so the comment callbacks can close it once the comment
                        // list has been fetched again.
                        final CommentDialog commentDialog = new CommentDialog(getContext(), "评论");
                        commentDialog.setListener(new CommentDialog.Listener() {
                            @Override
                            public void commentContent(String commContent) {
                                // Null content sends nothing. Any non-null text, including an
                                // empty string, starts the request.
                                if (commContent != null) {

                                    final RequestParams params = new RequestParams();
                                    ShowDialog(null,QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                                    // The request is sent 1000 ms after the loading tip appears,
                                    // and its parameters are filled inside the delayed runnable.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // postID is added only when the row has an id. The
                                            // comment text is added when it is non-null, which the
                                            // outer check already guarantees.
                                            if (abilityRecordAdapter.getPostId(position) != null) {
                                                params.put("postID", abilityRecordAdapter.getPostId(position).toString());
                                            }
                                            if (commContent != null) {
                                                params.put("comment", commContent);
                                            }
                                            // After a comment is added, the row's comments are
                                            // fetched again from the server so the row shows the
                                            // server's list. The comment count is then updated
                                            // locally through the adapter.
                                            ReportApi.addComments(params, new ResponseCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    DismissDialog();
                                                    // This success tip has no timeout. The DismissDialog
                                                    // posted 1000 ms after the comment refresh closes
                                                    // it, since tipDialog still points to it at that
                                                    // time.
                                                    ShowDialog("评论成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS,null);
                                                    RequestParams params2 = new RequestParams();
                                                    params2.put("postID", abilityRecordAdapter.getPostId(position).toString());
                                                    ReportApi.getComments(params2, new ResponseCallback() {
                                                        @Override
                                                        public void onSuccess(Object data) {
                                                            // The comment input dialog is closed only when the
                                                            // comment fetch answers, on success and on failure
                                                            // alike.
                                                            commentDialog.dismiss();
                                                            if (data != null) {
                                                                Comment comment = (Comment) data;
                                                                // A null or empty fetched list keeps the row's
                                                                // previous comments, but updateCommentNum still runs
                                                                // and the whole adapter is redrawn.
                                                                if (comment.getList() != null && comment.getList().size() != 0) {
                                                                    abilityRecordAdapter.getList().get(position).setCommentList(comment.getList());
                                                                }
                                                                abilityRecordAdapter.updateCommentNum(position);
                                                                abilityRecordAdapter.notifyDataSetChanged();
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        DismissDialog();
                                                                    }
                                                                }, 1000);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(OkHttpException e) {
                                                            // Closes the input dialog and the success tip, then
                                                            // applies the shared error-code handling used by the
                                                            // praise requests.
                                                            commentDialog.dismiss();
                                                            DismissDialog();
                                                            if (!isAdded()) return;
                                                            if(e.getEcode() == -1) {
                                                                ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        DismissDialog();
                                                                    }
                                                                },3000);
                                                            }
                                                            if (e.getEcode() == -4) {
                                                                ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        DismissDialog();
                                                                    }
                                                                }, 5000);
                                                            } else if (e.getEcode() == -5) {
                                                                ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (!isAdded()) return;
                                                                        DismissDialog();
                                                                        Intent intent = new Intent(getContext(), Login.class);
                                                                        startActivity(intent);
                                                                    }
                                                                }, 2000);
                                                            }else if (e.getEcode() == -3) {
                                                                ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                                                            }else if (e.getEcode() == -2 || e.getEcode() == 500) {
                                                                ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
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

                                                @Override
                                                public void onFailure(OkHttpException e) {
                                                    // Failure of the add-comment request itself. The
                                                    // input dialog stays open so the text can be sent
                                                    // again, and the shared error-code handling applies.
                                                    DismissDialog();
                                                    if (!isAdded()) return;
                                                    if(e.getEcode() == -1) {
                                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                DismissDialog();
                                                            }
                                                        },3000);
                                                    }
                                                    if (e.getEcode() == -4) {
                                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                DismissDialog();
                                                            }
                                                        }, 5000);
                                                    } else if (e.getEcode() == -5) {
                                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!isAdded()) return;
                                                                DismissDialog();
                                                                Intent intent = new Intent(getContext(), Login.class);
                                                                startActivity(intent);
                                                            }
                                                        }, 2000);
                                                    }else if (e.getEcode() == -3) {
                                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                                                    }else if (e.getEcode() == -2 || e.getEcode() == 500) {
                                                        ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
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
                                    }, 1000);
                                }
                            }
                        }).show();
                        break;

                }
            }

            @Override
            public void onLongClick(int position, View view) {

            }
        });
        // A row click opens AbilityRecordDetailActivity with the post id. getPostId returns an
        // Integer, so Java resolves this call to the Serializable overload of putExtra, while the
        // edit path puts the id as a String extra.
        abilityRecordAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View view, T data, int position) {
                Intent intent = new Intent(getActivity(), AbilityRecordDetailActivity.class);
                intent.putExtra("postID", abilityRecordAdapter.getPostId(position));
                startActivity(intent);
            }
        });
        // The adapter is set before the first load because the load's callback writes into
        // abilityRecordAdapter and calls refresh methods on mRecyclerView.
        mRecyclerView.setAdapter(abilityRecordAdapter);

        getRecordData(true);


    }

    /**
     * Toggles the edit and delete popup for the row at position, anchored to the tapped view. The
     * window is dimmed while the popup is open and restored when it closes.
     */
    private void showLikePopupWindow(View v, int position) {
        if (mRecordPopupWindow == null) {
            mRecordPopupWindow = new RecordPopupWindow(getActivity());
        }
        // The shared popup gets a fresh listener and the tapped row on every call. The listener's
        // own position parameter shadows the method's parameter and is whatever the popup reports
        // back.
        mRecordPopupWindow.setOnRecordPopupListener(new RecordPopupWindow.OnRecordPopupListener() {
            @Override
            public void delete(int position) {
                mRecordPopupWindow.dismiss();
                // Every path that closes the popup sets the window alpha back to 1, because the
                // dimming is applied to the activity window and not to the popup.
                backgroundAlpha(1f);

                // Hands both the post id and its row index to the confirm dialog. The id goes to
                // the server and the index is removed locally on success.
                showMessageNegativeDialog(abilityRecordAdapter.getPostId(position), abilityRecordAdapter.getTitle(position), position);
            }

            @Override
            public void edit(int position) {
                mRecordPopupWindow.dismiss();
                backgroundAlpha(1f);
                Intent intent = new Intent(getActivity(), AbilityChoiceActivity.class);
                // Here the post id is put as a String extra, unlike the row-click path, which puts
                // an Integer.
                intent.putExtra("postID", String.valueOf(abilityRecordAdapter.getPostId(position)));
                startActivity(intent);
            }
        }).setCurrentPosition(position)
                .setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Any touch on the popup window restores full opacity. Returning false
                        // lets the popup go on handling the touch as usual.
                        backgroundAlpha(1f);
                        return false;
                    }
                });
        // A second tap while the popup is open closes it and restores the window. Otherwise the
        // popup is shown at the tapped view and the window alpha drops to 0.3.
        if (mRecordPopupWindow.isShowing()) {
            mRecordPopupWindow.dismiss();
            backgroundAlpha(1f);
        } else {
            mRecordPopupWindow.showPopupWindow(v);
            backgroundAlpha(0.3f);
        }
    }

    /**
     * Sets the alpha of the whole activity window, so values below 1 dim the screen behind the
     * popup and 1 restores it. Needs the fragment to be attached to its activity.
     */
    public void backgroundAlpha(float f) {
        //此方法用来设置背景的透明度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Asks for confirmation before deleting one post. postId is sent to the server under post_id,
     * and position is the row removed from the adapter once the server accepts the delete.
     */
    private void showMessageNegativeDialog(final int postId, String postName, final int position) {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("标题")
                .setMessage("确定要删除 " + postName + " 吗？")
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
                        // Shows a loading tip and queues the delete request. The confirmation
                        // dialog itself closes right after the request is queued, without waiting
                        // for the answer.
                        ShowDialog(null,QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                        RequestParams params = new RequestParams();
                        params.put("post_id", String.valueOf(postId));
                        AbilityApi.deleteRecord(params, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                DismissDialog();
                                // Only a successful response removes the row, so after a failure
                                // the list stays as it was.
                                abilityRecordAdapter.removeToIndex(position);
                                ShowDialog("删除成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS,1000L);
                            }

                            @Override
                            public void onFailure(OkHttpException e) {
                                // Shared error-code handling. The loading tip is dismissed first,
                                // and nothing further is shown once the fragment has left.
                                DismissDialog();
                                if (!isAdded()) return;
                                if(e.getEcode() == -1) {
                                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DismissDialog();
                                        }
                                    },3000);
                                }
                                if (e.getEcode() == -4) {
                                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DismissDialog();
                                        }
                                    }, 5000);
                                } else if (e.getEcode() == -5) {
                                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isAdded()) return;
                                            DismissDialog();
                                            Intent intent = new Intent(getContext(), Login.class);
                                            startActivity(intent);
                                        }
                                    }, 2000);
                                }else if (e.getEcode() == -3) {
                                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                                }else if (e.getEcode() == -2 || e.getEcode() == 500) {
                                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DismissDialog();
                                        }
                                    }, 2000);
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Returns three fixed colors in the order green, yellow, red.
     */
    private int[] getColors() {
        int[] colors = new int[3];


        colors[0] = Color.GREEN;

        colors[1] = Color.YELLOW;

        colors[2] = Color.RED;

        return colors;

    }

    /**
     * Groups the analysis rows by getClassOneID into five bar lists, for IDs 1 to 5, and passes
     * them to the chart in a single updateChart call. Each level entry of a row becomes one bar
     * holding three proportions. Rows with other IDs are skipped, and a null or empty list leaves
     * the chart untouched.
     */
    private void setChartData(List<AnalysisClassBean> list, View view) throws JSONException {
        AbilityBarChart chart = view.findViewById(R.id.chart);
        if (list != null && list.size() != 0) {
            // BarData and ArtBarData are inner classes, so each needs an enclosing instance. The
            // outer barData is built from the page's own chart.
            AbilityBarChart.BarData barData = chart.new BarData();
            List<AbilityBarChart.BarData.ArtBarData> artBarDataList = new ArrayList<>();
            List<AbilityBarChart.BarData.ArtBarData> scienceBarDataList = new ArrayList<>();
            List<AbilityBarChart.BarData.ArtBarData> societyBarDataList = new ArrayList<>();
            List<AbilityBarChart.BarData.ArtBarData> languageBarDataList = new ArrayList<>();
            List<AbilityBarChart.BarData.ArtBarData> healthyBarDataList = new ArrayList<>();
            // The five lists are declared outside the loop. If two rows share an ID, their levels
            // end up in the same list and that list's setter is called again with it.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getClassOneID() == 5) {
                    for (int j = 0; j < list.get(i).getLevelList().size(); j++) {
                        // Each piece is created through the BarData of a new AbilityBarChart that
                        // is not added to any view. Only the piece is kept, in the list for its
                        // ID.
                        AbilityBarChart chart1 = new AbilityBarChart(getActivity());
                        AbilityBarChart.BarData barData1 = chart1.new BarData();
                        AbilityBarChart.BarData.ArtBarData dataPiece = barData1.new ArtBarData();
                        int appearSum = list.get(i).getLevelList().get(j).getAppearSum();
                        int developSum = list.get(i).getLevelList().get(j).getDevelopSum();
                        int masterSum = list.get(i).getLevelList().get(j).getSecureSum();
                        // total is a float, so the three ratios below sum to 1. For example,
                        // appear 2, develop 3 and secure 5 give total 10 and ratios 0.2, 0.3 and
                        // 0.5. If all three sums are 0, total is 1 and each ratio is 0.
                        float total = Math.max(1, appearSum + developSum + masterSum);
                        // The right label is the prefix followed by the level ID. For example,
                        // level ID 3 gives the prefix followed by 3.
                        String rightText = String.valueOf(list.get(i).getLevelList().get(j).getAbilityLevelID());
                        dataPiece.setAppear((float) appearSum / total);
                        dataPiece.setDevelop((float) developSum / total);
                        dataPiece.setMaster((float) masterSum / total);
                        dataPiece.setLeftText("艺术");
                        dataPiece.setRightText("水平" + rightText);
                        artBarDataList.add(dataPiece);
                    }
                    barData.setArtBarDataList(artBarDataList);
                } else if (list.get(i).getClassOneID() == 4) {
                    for (int j = 0; j < list.get(i).getLevelList().size(); j++) {
                        AbilityBarChart chart1 = new AbilityBarChart(getActivity());
                        AbilityBarChart.BarData barData1 = chart1.new BarData();
                        AbilityBarChart.BarData.ArtBarData dataPiece = barData1.new ArtBarData();
                        int appearSum = list.get(i).getLevelList().get(j).getAppearSum();
                        int developSum = list.get(i).getLevelList().get(j).getDevelopSum();
                        int masterSum = list.get(i).getLevelList().get(j).getSecureSum();
                        float total = Math.max(1, appearSum + developSum + masterSum);
                        String rightText = String.valueOf(list.get(i).getLevelList().get(j).getAbilityLevelID());
                        dataPiece.setAppear((float) appearSum / total);
                        dataPiece.setDevelop((float) developSum / total);
                        dataPiece.setMaster((float) masterSum / total);
                        dataPiece.setLeftText("科学");
                        dataPiece.setRightText("水平" + rightText);
                        scienceBarDataList.add(dataPiece);
                    }
                    barData.setScienceBarDataList(scienceBarDataList);
                } else if (list.get(i).getClassOneID() == 3) {
                    for (int j = 0; j < list.get(i).getLevelList().size(); j++) {
                        AbilityBarChart chart1 = new AbilityBarChart(getActivity());
                        AbilityBarChart.BarData barData1 = chart1.new BarData();
                        AbilityBarChart.BarData.ArtBarData dataPiece = barData1.new ArtBarData();
                        int appearSum = list.get(i).getLevelList().get(j).getAppearSum();
                        int developSum = list.get(i).getLevelList().get(j).getDevelopSum();
                        int masterSum = list.get(i).getLevelList().get(j).getSecureSum();
                        float total = Math.max(1, appearSum + developSum + masterSum);
                        String rightText = String.valueOf(list.get(i).getLevelList().get(j).getAbilityLevelID());
                        dataPiece.setAppear((float) appearSum / total);
                        dataPiece.setDevelop((float) developSum / total);
                        dataPiece.setMaster((float) masterSum / total);
                        dataPiece.setLeftText("社会");
                        dataPiece.setRightText("水平" + rightText);

                        societyBarDataList.add(dataPiece);
                    }
                    barData.setSocietyDataList(societyBarDataList);
                } else if (list.get(i).getClassOneID() == 2) {
                    for (int j = 0; j < list.get(i).getLevelList().size(); j++) {
                        AbilityBarChart chart1 = new AbilityBarChart(getActivity());
                        AbilityBarChart.BarData barData1 = chart1.new BarData();
                        AbilityBarChart.BarData.ArtBarData dataPiece = barData1.new ArtBarData();
                        int appearSum = list.get(i).getLevelList().get(j).getAppearSum();
                        int developSum = list.get(i).getLevelList().get(j).getDevelopSum();
                        int masterSum = list.get(i).getLevelList().get(j).getSecureSum();
                        float total = Math.max(1, appearSum + developSum + masterSum);
                        String rightText = String.valueOf(list.get(i).getLevelList().get(j).getAbilityLevelID());
                        dataPiece.setAppear((float) appearSum / total);
                        dataPiece.setDevelop((float) developSum / total);
                        dataPiece.setMaster((float) masterSum / total);
                        dataPiece.setLeftText("语言");
                        dataPiece.setRightText("水平" + rightText);
                        languageBarDataList.add(dataPiece);
                    }
                    barData.setLanguageDataList(languageBarDataList);
                } else if (list.get(i).getClassOneID() == 1) {
                    for (int j = 0; j < list.get(i).getLevelList().size(); j++) {
                        AbilityBarChart chart1 = new AbilityBarChart(getActivity());
                        AbilityBarChart.BarData barData1 = chart1.new BarData();
                        AbilityBarChart.BarData.ArtBarData dataPiece = barData1.new ArtBarData();
                        int appearSum = list.get(i).getLevelList().get(j).getAppearSum();
                        int developSum = list.get(i).getLevelList().get(j).getDevelopSum();
                        int masterSum = list.get(i).getLevelList().get(j).getSecureSum();
                        float total = Math.max(1, appearSum + developSum + masterSum);
                        String rightText = String.valueOf(list.get(i).getLevelList().get(j).getAbilityLevelID());
                        dataPiece.setAppear((float) appearSum / total);
                        dataPiece.setDevelop((float) developSum / total);
                        dataPiece.setMaster((float) masterSum / total);
                        dataPiece.setLeftText("健康");
                        dataPiece.setRightText("水平" + rightText);
                        healthyBarDataList.add(dataPiece);
                    }
                    barData.setHealthyDataList(healthyBarDataList);
                }
            }
            // Sent once, after every row has been grouped, so the chart receives all categories
            // together.
            chart.updateChart(barData);
        }

    }

    /**
     * Fills the detail list on the Item2 page. It is called from the detail response and builds a
     * new AnalysisAdapter with the list it receives.
     */
    private void initAnalysisClassDetail(View view, List<AnalysisClassDetailBean> list) {
        RecyclerView rv = view.findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        AnalysisAdapter adapter = new AnalysisAdapter(getActivity(), list);

        rv.setAdapter(adapter);
    }

    ReportAdapter adapterReport;
    RecyclerView rvReport;
    QMUIPullLayout reportPullLayout;
    /**
     * Holds the report rows in the same order as the adapter. The swipe and delete code index it
     * by the adapter or layout position, so every change to the adapter rows is made to this list
     * too.
     */
    List<ReportListBean.SubReportList> reportList = new ArrayList<>();

    /**
     * The last action reported by the pull layout. It is stored so getReportData can end that
     * pull's indicator when a response arrives, and it stays null until the first pull.
     */
    QMUIPullLayout.PullAction reportPullAction;


    /**
     * page is a row offset, not a page number. nextPage adds Information.perPageNum, so with a
     * page size of 10 it moves 0, 10, 20. isFirstPage is true only at offset 0, which reset
     * restores.
     */
    class PageInfo{
        int page = 0;

        void nextPage(){
            this.page += Information.perPageNum;
        }

        void reset(){
            this.page = 0;
        }

        boolean isFirstPage(){
            return this.page == 0;
        }
    }

    /**
     * Used only by the report page. The record page keeps its offset in recordPageInfo.
     */
    private PageInfo reportPageInfo = new PageInfo();

    /**
     * Sets up the Item3 page: pull handling on both edges, left-swipe row actions, the layout
     * manager and the adapter. The first page load is started last.
     */
    private void initReportView(View view) {
        reportPullLayout = (QMUIPullLayout) view.findViewById(R.id.pull_layout);
        rvReport = (RecyclerView) view.findViewById(R.id.recyclerView);

        adapterReport = new ReportAdapter(getActivity(), reportList);

        reportPullLayout.setActionListener(new QMUIPullLayout.ActionListener() {
            @Override
            public void onActionTriggered(final QMUIPullLayout.PullAction action) {
                reportPullAction = action;
                // Both pull edges wait 3000 ms before loading. The action is stored so
                // getReportData can end the pull indicator when the response arrives.
                reportPullLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull at the top reloads from offset 0. A pull at the bottom fetches
                        // the next page at the current offset.
                        if(action.getPullEdge() == QMUIPullLayout.PULL_EDGE_TOP) {
                            firstReportLoad();
                        } else if(action.getPullEdge() == QMUIPullLayout.PULL_EDGE_BOTTOM) {
                            getReportData();
                        }
                    }
                }, 3000);
            }
        });
        // Handles both a completed swipe, in onSwiped, and a tap on one of the row's revealed
        // actions, in onClickAction.
        QMUIRVItemSwipeAction swipeAction = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // A swipe removes the row from the adapter and from reportList. No server request
                // is made.
                int swipedPosition = viewHolder.getAdapterPosition();
                reportList.remove(swipedPosition);
                // Both removals use the same position, which keeps reportList aligned with the
                // adapter rows.
                adapterReport.remove(swipedPosition);
            }

            @Override
            public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Rows can be swiped to the left only.
                return QMUIRVItemSwipeAction.SWIPE_LEFT;
            }

            @Override
            public void onClickAction(QMUIRVItemSwipeAction swipeAction, RecyclerView.ViewHolder selected, QMUISwipeAction action) {
                super.onClickAction(swipeAction, selected, action);
                // The toast shows the row's adapter position and the tapped action's label.
                Toast.makeText(getContext(), "你点击了第 " + selected.getAdapterPosition() + " 个 item 的" + action.getText(), Toast.LENGTH_SHORT).show();
                // Compared by identity with the adapter's delete action object. Any other action
                // is only logged.
                if(action == adapterReport.mDeleteAction) {
                    Log.i(TAG, "是删除键啊");
                    // The layout position is used as the index into reportList. It matches the
                    // adapter position whenever no adapter change is still pending.
                    showDeleteReportItem(selected.getLayoutPosition());
                } else {
                    Log.i(TAG, "是编辑键吗");
                }

                // Clears the swiped state after the tap has been handled.
                swipeAction.clear();
            }
        });
        swipeAction.attachToRecyclerView(rvReport);
        rvReport.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // The adapter is attached before the first load, so the response can add rows to it.
        rvReport.setAdapter(adapterReport);
        //获取第一页的信息
        firstReportLoad();
    }

    /**
     * Resets the offset to 0 before fetching, so getReportData takes its first-page branch and
     * replaces the rows instead of appending.
     */
    private void firstReportLoad() {
        reportPageInfo.reset();
        //获取第一页的信息
        getReportData();
    }

    /**
     * Loads one page of posts. When k is true (first load, refresh, or the adapter's own reload
     * listener) it restarts from offset 0; when false (load-more) it continues from
     * recordPageInfo. The response either replaces or extends the adapter's list and sets whether
     * load-more stays enabled.
     */
    private void getRecordData(boolean k) {
        RequestParams params = new RequestParams();
        if (k) {
            recordPageInfo.reset();
        }
        // firstRow carries the row offset and perPageNum the page size. studentID and
        // queryTimeType are sent empty and showMode as "2".
        params.put("firstRow", String.valueOf(recordPageInfo.getPage()));
        params.put("perPageNum", String.valueOf(Information.perPageNum));
        params.put("studentID", "");
        params.put("queryTimeType", "");
        params.put("showMode", "2");

        RecordApi.getRecordList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    RecordBean recordBean = (RecordBean) object;
                    if (recordBean.getList() != null && recordBean.getList().size() != 0) {
                        // A first-page response replaces every row. Any later response is appended
                        // after the existing rows.
                        if (recordPageInfo.isFirstPage()) {
                            abilityRecordAdapter.setListAll(recordBean.getList());
                        } else {
                            abilityRecordAdapter.addItemsToLast(recordBean.getList());
                        }
                        mRecyclerView.refreshComplete();
                        // A page shorter than perPageNum turns off load-more and keeps the offset.
                        // A full page advances the offset and keeps load-more on. A null or empty
                        // list ends the refresh, clears the rows on a first page and turns off
                        // load-more.
                        if (recordBean.getList().size() < Information.perPageNum.intValue()) {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            // With a page size of 10, for example, a full first page moves the
                            // offset from 0 to 10. A later reply of 4 rows is appended, and
                            // load-more turns off with the offset left at 10.
                            recordPageInfo.nextPage();
                            mRecyclerView.setLoadingMoreEnabled(true);
                        }
                    } else {
                        if (recordPageInfo.isFirstPage()) {
                            abilityRecordAdapter.setListAll(new ArrayList<>());
                        }
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Called before the isAdded check, so the list widget is reset even when the
                // fragment has left. The error tips that follow need an attached fragment.
                mRecyclerView.reset();
                if (!isAdded()) return;
                // Shared error-code handling, the same as for the praise requests.
                if(e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    },3000);
                }
                if (e.getEcode() == -4) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (e.getEcode() == -5) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            Intent intent = new Intent(getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                }else if (e.getEcode() == -3) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                }else if (e.getEcode() == -2 || e.getEcode() == 500) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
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

    /**
     * Requests one post's detail by postID, with showMode sent as "2". Failures use the shared
     * error-code handling.
     */
    private void getDetail(Integer postId, Integer showMode) {
        RequestParams params = new RequestParams();
        params.put("postID", postId.toString());
        params.put("showMode", "2");
        AbilityApi.getDetail1(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    RecordList recordList = (RecordList) object;
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Same error-code handling as the other requests. There is no loading tip to
                // dismiss here.
                if (!isAdded()) return;
                if(e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    },3000);
                }
                if (e.getEcode() == -4) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (e.getEcode() == -5) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            Intent intent = new Intent(getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                }else if (e.getEcode() == -3) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                }else if (e.getEcode() == -2 || e.getEcode() == 500) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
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

    /**
     * Sends two requests with the same parkClassID from the login info. One reply feeds the chart
     * and the other the detail list. They fill different views of the page, so the replies may
     * arrive in either order.
     */
    private void initAnalysisData(final View viewAnalysis) {
        RequestParams params = new RequestParams();
        // MainApplication.getLoginInfo() is dereferenced here, so login info must exist before the
        // Item2 page is built, which happens at startup because of the offscreen limit.
        params.put("parkClassID", String.valueOf(MainApplication.getLoginInfo().getParkClassID()));
        AnalysisApi.analysisForClass(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                Log.i(TAG, "analysisForClass: " + object);
                // The callback casts the object to a List of AnalysisClassBean without checking it
                // first. setChartData then handles a null or empty list by leaving the chart
                // untouched.
                List<AnalysisClassBean> list = (List<AnalysisClassBean>) object;
                try {
                    setChartData(list, viewAnalysis);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
        AnalysisApi.analysisForClassDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                Log.i(TAG, "analysisFouClassDetail: " + object);
                List<AnalysisClassDetailBean> analysisClassDetailBeans = (List<AnalysisClassDetailBean>) object;
                initAnalysisClassDetail(viewAnalysis, analysisClassDetailBeans);
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });

    }

    /**
     * Fetches one page of reports at reportPageInfo's offset, with studentIds sent empty, showMode
     * as "2" and the shared page size. It is started by the first load, a top pull through
     * firstReportLoad, or a bottom pull.
     */
    private void getReportData() {
        RequestParams params = new RequestParams();
        params.put("studentIds", "");
        params.put("showMode", "2");
        params.put("firstRow", String.valueOf(reportPageInfo.page));
        params.put("perPageNum", String.valueOf(Information.perPageNum));
        ReportApi.getReportList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                Log.i(TAG, "getReportList: " + object.toString());
                // Null until the first pull, so the initial load skips finishing an action.
                if (reportPullAction != null) {
                    reportPullLayout.finishActionRun(reportPullAction);
                }
                ReportListBean reportListBean = (ReportListBean) object;
                List<ReportListBean.SubReportList> tempList = reportListBean.getList();
                // A first-page response removes the existing adapter rows, replaces the reportList
                // field with the server list and prepends it to the adapter. Later pages are
                // appended to both.
                // showDeleteReportItem reads reportList by layout position, so its order is taken
                // to match the adapter rows.
                if (reportPageInfo.isFirstPage()) {
                    for (int i = reportList.size() - 1; i >= 0; i--) {
                        // Removes rows from the end so each remaining index stays valid while
                        // earlier rows still exist. With 3 rows, for example, it removes 2, then
                        // 1, then 0.
                        adapterReport.remove(i);
                    }
                    reportList = reportListBean.getList();
                    adapterReport.prepend(reportList);
                } else {
                    reportList.addAll(tempList);
                    adapterReport.append(tempList);
                }
                // The offset advances after every successful response, including short or empty
                // pages. With a page size of 10, for example, the first reply moves it from 0 to
                // 10.
                reportPageInfo.nextPage();

            }

            @Override
            public void onFailure(OkHttpException e) {
                if (reportPullAction != null) {
                    reportPullLayout.finishActionRun(reportPullAction);
                }
                // The toast needs a context, so it is shown only while the fragment is attached.
                // The pull indicator is ended before this check either way.
                if (!isAdded()) return;
                Toast.makeText(getContext(), e.getEmsg(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Confirms the deletion of the report at position in reportList and, on confirmation, sends
     * its reportID. The row is read before the dialog opens, so both the message and the request
     * refer to the report that was under the tap.
     */
    private void showDeleteReportItem(int position) {
        Log.i(TAG, "layoutPosition: " + position);
        // List.get throws IndexOutOfBoundsException if position lies outside reportList, for
        // example when the list has just been replaced by a first-page load.
        ReportListBean.SubReportList data = reportList.get(position);
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("标题")
                .setMessage("确定要删除 " + data.getReportName() + " 吗？")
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
                        RequestParams params = new RequestParams();
                        params.put("reportID", String.valueOf(data.getReportID()));
                        ReportApi.deleteReport(params, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object object) {

                            }

                            @Override
                            public void onFailure(OkHttpException e) {

                            }
                        });
                        // The dialog closes right after the delete request is queued, without
                        // waiting for a response.
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Reads one post's praise list back from the server after a praise change, writes it into the
     * row at position, then redraws the whole adapter.
     */
    private void getPostPraise(Integer postId, Integer position) {

        final RequestParams params = new RequestParams();
        params.put("postID", postId.toString());
        ReportApi.getPraise(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {

                if (data != null) {
                    List<RecordList.PraiseList> praiseLists = (List<RecordList.PraiseList>) data;
                    // An empty result arrives as null, so the else below clears the row's praise
                    // list.
                    if (praiseLists != null && praiseLists.size() != 0) {
                        // A non-null but empty list leaves the row's praise list as it was. Only a
                        // null result or error -6 clears it.
                        abilityRecordAdapter.getList().get(position).setPraiseList(praiseLists);
                        abilityRecordAdapter.notifyDataSetChanged();
                    }
                } else {
                    abilityRecordAdapter.getList().get(position).setPraiseList(null);
                    abilityRecordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                if (!isAdded()) return;
                // -6 is handled only here, where it clears the row's praise list just like a null
                // result. The other codes follow the shared scheme, but in a single else-if chain,
                // so -1 and -4 cannot both match.
                if (e.getEcode() == -6) {
                    abilityRecordAdapter.getList().get(position).setPraiseList(null);
                    abilityRecordAdapter.notifyDataSetChanged();
                } else if(e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    },3000);
                }else if (e.getEcode() == -4) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (e.getEcode() == -5) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            Intent intent = new Intent(getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                }else if (e.getEcode() == -3) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                }else if (e.getEcode() == -2 || e.getEcode() == 500) {
                    ShowDialog(e.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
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

    /**
     * Creates and shows a new tip dialog on each call. A null msg shows an empty tip. A non-null
     * timestamp is the delay in milliseconds before that same dialog closes itself, and null
     * leaves it open until DismissDialog or onStop.
     */
    public void ShowDialog(String msg, int iconType, Long timestamp) {
        String msg_text = "";

        if(msg != null) {
            msg_text = msg;
        }
        // Uses getContext(), so every caller must run while the fragment is attached. The error
        // handlers check isAdded before calling here.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(iconType)
                .setTipWord(msg_text)
                .create();
        tipDialog.show();
        if(timestamp != null) {
            // The runnable closes the dialog created by this call, even if another dialog was
            // shown in between. Delayed DismissDialog calls elsewhere in this class read the
            // tipDialog field when they fire.
            final QMUITipDialog timedDialog = tipDialog;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    timedDialog.dismiss();
                }
            }, timestamp);
        }
    }

    /**
     * Closes only the dialog that tipDialog points to now, and only if it is showing. Before the
     * first ShowDialog the field is null and nothing happens.
     */
    public void DismissDialog() {
        if(tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Initialized when the fragment is constructed, like every other field with an initializer. It
     * is therefore ready before getRecordData first runs, even though it is declared here.
     */
    private PageUtils recordPageInfo = new PageUtils();

    /**
     * Stores the default display's height and width in pixels into Config's static fields. Needs
     * an attached activity for its window manager.
     */
    protected void getDeviceDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }

}
