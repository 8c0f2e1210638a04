/*
 * Shows an observation feed: a radar chart of five area totals above a paged list of record posts,
 * with search, filter chips, comments, likes and a per-post action menu. Every list load goes
 * through the four-argument getRecordData. It stores a keyword and filter in stateData, and the
 * no-argument getRecordData then builds the request from stateData and the recordPageInfo cursor.
 * The radar comes from classSum, which fills the radar field before setRadarData2 draws it.
 * Refresh, search results and returns from the add screen reload through post. Row actions update
 * the adapter in place once the server answers.
 */
package com.ixrizo.FiveTo.ui.b_Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evlavan.skbaselibrary.util.DensityUtil;
import com.ixrizo.FiveTo.util.PageUtils;
import com.evlavan.skbaselibrary.util.Resources;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AnalysisApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.RecordApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.RadarData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.PopupItem;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.PopupValuesItem;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.RecordBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.RecordList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.StateData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AbilityRecordDetailActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AbilitySearchTipGeneralActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AddInfoActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.RadarMarkerView;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis.AnalysisActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.MissionObservesItemDetail;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.MissionObservesItemOneAdded;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.MissionObservesItemZeroTipGeneralActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipFragment;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralFragment;
import com.ixrizo.FiveTo.ui.s_Adapter.Record.Ability_Record_Adapter;
import com.ixrizo.FiveTo.widget.Automatic.CheckTextGroupView;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentDialog;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentItem;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentItemOnclickListener;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.charting.animation.Easing;
import com.ixrizo.FiveTo.widget.charting.charts.RadarChart;
import com.ixrizo.FiveTo.widget.charting.components.AxisBase;
import com.ixrizo.FiveTo.widget.charting.components.XAxis;
import com.ixrizo.FiveTo.widget.charting.components.YAxis;
import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.data.RadarDataSet;
import com.ixrizo.FiveTo.widget.charting.data.RadarEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.IAxisValueFormatter;
import com.ixrizo.FiveTo.widget.charting.formatter.IValueFormatter;
import com.ixrizo.FiveTo.widget.charting.utils.ViewPortHandler;
import com.ixrizo.Pop.DropPopMenu;
import com.ixrizo.Pop.MenuItem;
import com.ixrizo.SkLikeview.GoodView;
import com.ixrizo.SkRecycleView.adapter.BaseRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.SmartRefresh.SmartRefreshLayout;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.SmartRefresh.listener.OnRefreshListener;
import com.ixrizo.skphotopicker.ShowSudoku.GlideSimpleLoader;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcher;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcherHelper;
import com.ixrizo.skphotopicker.ShowSudoku.MessagePicturesLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察界面
 */
public class ObserveFragment extends JBaseTipGeneralFragment {
    /**
     * View references filled by initView; initWidget, listener and every callback below
     * dereference them, so they rely on initView having run first.
     */
    private LinearLayout ll_search, ll_Classification;
    private TextView tv_Search;
    private CoordinatorLayout coordinatorLayout;
    private SmartRefreshLayout swipeRefreshLayout;
    private SwipeRecyclerView mRecyclerView;
    private RelativeLayout rl_statistics, rl_add;
    private AppBarLayout mAppBarLayout;
    private RadarChart radarChart;
    private ImageWatcherHelper vImageWatcher;
    private CheckTextGroupView checkTextGroupView;
    /**
     * Single adapter for the list. Click handlers and network callbacks index its rows by the
     * position captured when the click happened.
     */
    private Ability_Record_Adapter abilityRecordAdapter;

    /**
     * Latest rows from classSum; setRadarData2 turns the row at index i into the chart point at x
     * index i, which takes the label areaNames[i].
     */
    private List<RadarData> radar;


    /**
     * Holds the current list query: the first-load flag, the keyword and four filter strings. The
     * four-argument getRecordData writes it, and the no-argument getRecordData reads it both when
     * building the request and when its reply arrives.
     */
    private StateData stateData = new StateData();
    /**
     * Paging cursor sent as firstRow: reset on a first load, and advanced only after a full page
     * comes back.
     */
    private PageUtils recordPageInfo = new PageUtils();

    /**
     * Launcher shared by the search and add screens; its single callback decides what to reload
     * from the result code alone, whichever screen returned it.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // AndroidX requires registerForActivityResult before the fragment reaches the started
        // state, and onAttach meets that; registering later throws.
        startActivityLaunch = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Result 1000 shows the returned keyword in the search bar and requests a
                        // first page with it and select 0. isUpdate is true, so the passed keyword
                        // replaces the stored one.
                        if (result.getResultCode() == 1000) {
                            // getData() is used without a check, so a screen returning 1000 must
                            // set a result Intent with the "searchResult" extra.
                            String keyword = result.getData().getStringExtra("searchResult");
                            tv_Search.setText(keyword);
                            getRecordData(true, true, keyword, 0);
                        } else if (result.getResultCode() == 3003) {
                            // Result 3003 reloads both the radar and an unfiltered first page. Any
                            // other code, including a cancelled result from a back press, reloads
                            // nothing.
                            post(true, true, 0);
                        }
                    }
                }
        );
    }


    @Override
    protected void initView(View views) {
        // Every id here must exist in u_three_fragment, the layout returned by
        // getContentLayoutResId; findViewById returns null for an id that is absent.
        ll_search = views.findViewById(R.id.ll_search);
        tv_Search = views.findViewById(R.id.tv_Search);
        rl_statistics = views.findViewById(R.id.rl_statistics);
        rl_add = views.findViewById(R.id.rl_add);
        swipeRefreshLayout = views.findViewById(R.id.observe_refresh_layout);
        coordinatorLayout = views.findViewById(R.id.mCoordinatorLayout);
        mAppBarLayout = views.findViewById(R.id.mAppBarLayout);
        radarChart = views.findViewById(R.id.ClassAbilityStatistics);
        ll_Classification = views.findViewById(R.id.ll_Classification);
        checkTextGroupView = views.findViewById(R.id.mCheckTextGroupView);
        mRecyclerView = views.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initWidget() {
        // SmartRefreshLayout handles only pull to refresh. Paging runs through the
        // SwipeRecyclerView load-more footer set up in initRecycleView, so this layout's own load
        // more stays off.
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadMore(false);
        initRadarWidget();
        setScreen();
        initRecycleView();
        // Image viewer for the adapter's photo callback. That callback reads vImageWatcher only
        // when a thumbnail is tapped, so creating it after initRecycleView is enough. Long presses
        // on a shown picture do nothing.
        vImageWatcher = ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader())
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView v, Uri uri, int pos) {
                    }
                });
    }


    /**
     * Sets up the chart once: rotation off, tap highlighting with a marker, thin web lines, no
     * legend or description, and five fixed axis labels. Data arrives later through setRadarData2.
     */
    private void initRadarWidget() {
        radarChart.setRotationEnabled(false);
        radarChart.setHighlightPerTapEnabled(true);
        radarChart.setWebLineWidth(0.5f);
        radarChart.setWebLineWidthInner(0.375f);
        radarChart.setWebColor(getResources().getColor(R.color.black_555));
        radarChart.setMinOffset(0.f);
        radarChart.setExtraTopOffset(20);
        radarChart.setExtraBottomOffset(15);
        // This text stays on screen until setData is first called, that is, until classSum first
        // succeeds with a non-null reply.
        radarChart.setNoDataText("暂无数据");
        radarChart.setNoDataTextAlignment(Paint.Align.CENTER);
        radarChart.getLegend().setEnabled(false);

        // Description and legend are both off, so the empty label given to the data set in
        // setRadarData2 is never drawn.
        radarChart.getDescription().setEnabled(false);
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        xAxis.setTextColor(Color.parseColor("#9D4424"));
        // Labels are picked by the x value of each radar point, so their order must match the
        // order of rows the server returns. Each one starts with a line break, which draws the
        // name on a second text line.
        final String[] areaNames = new String[]{"\n健康", "\n语言", "\n社会", "\n科学", "\n艺术"};

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values are compared as exact floats. 0 through 4 get the five labels; any other
                // value, such as a sixth point at 5 or a tick at 2.5, gets an empty string.
                if (value == 0) {
                    return areaNames[0];
                }
                if (value == 1) {
                    return areaNames[1];
                }
                if (value == 2) {
                    return areaNames[2];
                }
                if (value == 3) {
                    return areaNames[3];
                }
                if (value == 4) {
                    return areaNames[4];
                }
                return "";
            }
        });
        // The web starts at zero and value labels are hidden, so the typeface, size and colour
        // below only matter if setDrawLabels is turned back on.
        YAxis yAxis = radarChart.getYAxis();
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
        // Typeface.createFromAsset throws when OpenSans-Light.ttf is not in the app assets, which
        // would stop the chart setup here.
        yAxis.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Light.ttf"));
        yAxis.setTextSize(9f);
        yAxis.setTextColor(Color.GRAY);
        yAxis.setGridColor(getResources().getColor(R.color.subjectColor));
        // Six grid levels are requested without forcing the exact count.
        yAxis.setLabelCount(6, false);

        radarChart.setWebColorInner(getResources().getColor(R.color.black_555));

        // The marker is bound to this chart. Because setHighlightPerTapEnabled is on, tapping a
        // vertex shows the marker at that point.
        RadarMarkerView mv = new RadarMarkerView(getContext(), R.layout.radar_markerview);
        mv.setChartView(radarChart);
        radarChart.setMarker(mv);
    }

    /**
     * 设置选项
     */
    private void setScreen() {

        // Builds four filter chips. Their ids 1 to 4 are the inputs conversion maps to select
        // codes, so changing an id here needs a matching change in conversion.
        List<CheckTextGroupView.CheckText> checkTextList = new ArrayList<>();
        CheckTextGroupView.CheckText checkText1 = new CheckTextGroupView.CheckText();
        checkText1.setId(1);
        checkText1.setText("本月");
        checkTextList.add(checkText1);

        CheckTextGroupView.CheckText checkText2 = new CheckTextGroupView.CheckText();
        checkText2.setId(2);
        checkText2.setText("我的草稿");
        checkTextList.add(checkText2);

        CheckTextGroupView.CheckText checkText3 = new CheckTextGroupView.CheckText();
        checkText3.setId(3);
        checkText3.setText("待审核");
        checkTextList.add(checkText3);

        CheckTextGroupView.CheckText checkText4 = new CheckTextGroupView.CheckText();
        checkText4.setId(4);
        checkText4.setText("待发送");
        checkTextList.add(checkText4);

        // The chip list is replaced as a whole; the listener set next receives the checked chips
        // on each change.
        checkTextGroupView.updateCheckTexts(checkTextList);
        checkTextGroupView.setListener(new CheckTextGroupView.CheckTextCheckedChangeListener() {
            @Override
            public void onCheckedChange(CheckTextGroupView view, List<CheckTextGroupView.CheckText> checkedTexts) {
                // A null list means no chip is checked. The app bar expands again and an
                // unfiltered first page loads with isUpdate true, which clears any stored keyword
                // or filter.
                if (checkedTexts == null) {
                    mAppBarLayout.setExpanded(true);
                    getRecordData(true, true, null, 0);
                } else {
                    // Only the first checked entry is used. For example, the draft chip with id 2
                    // converts to 11, and getRecordData stores "1" as the fourth filter argument
                    // of UpdateData. The app bar collapses so the filtered list starts at the top.
                    int checkNum = checkedTexts.get(0).getId();
                    mAppBarLayout.setExpanded(false);
                    getRecordData(true, true, null, conversion(checkNum));
                }
            }
        });
    }

    private void initRecycleView() {
        // Overridden so rows inflated without their own layout params span the full width and wrap
        // their height.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        // The 25 sp gap is converted to pixels through DensityUtil, so the spacing between rows
        // follows the user's font scale.
        mRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.
                Builder(getContext()).size(DensityUtil.sp2px(getContext(), 25f)).
                color(Color.parseColor("#FFFBFBFB")).
                build());
        // The recycler's built-in footer drives paging. The loadMoreFinish calls in getRecordData
        // tell it whether more pages can follow or whether the list is empty.
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more passes isChangeDATA false, so UpdateData only clears firstLoad and keeps
                // the keyword and chip filter that the first page used.
                getRecordData(false, false, null, 0);
            }
        });
        // The three listeners passed here are fields declared further down. Field initializers run
        // when the fragment is constructed, so they are already assigned when initRecycleView
        // runs.
        abilityRecordAdapter = new Ability_Record_Adapter(getContext(), listener, innerItemOnclickListener, commentItemOnclickListener).
                setPhotoCallback(new MessagePicturesLayout.Callback() {
                    @Override
                    public void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
                        // Hands the tapped thumbnail, the sibling image views and all picture Uris
                        // to the viewer so it can open at the tapped picture.
                        vImageWatcher.show(i, imageGroupList, urlList);
                    }
                });
        // Row taps choose a detail screen from the row's post and task types. Post type 2 with
        // task type 1 opens the mission detail with LessonID and postID. Post type 2 with another
        // task type opens it with postID only. Post type 2 with no task type, or a row with no
        // post type, opens nothing. Any other post type opens the record detail.
        abilityRecordAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // getPostType returns a boxed value. Comparing it with == 2 unboxes it, which
                // would throw on null, so the null check has to come first.
                if (abilityRecordAdapter.getPostType(position) != null) {
                    if (abilityRecordAdapter.getPostType(position) == 2) {
                        if (abilityRecordAdapter.getTaskType(position) != null) {
                            if (abilityRecordAdapter.getTaskType(position) == 1) {
                                Intent tntent = new Intent();
                                tntent.setClass(getActivity(), MissionObservesItemDetail.class);
                                tntent.putExtra("LessonID", abilityRecordAdapter.getLessonID(position));
                                tntent.putExtra("postID", abilityRecordAdapter.getPostId(position));
                                startActivity(tntent);
                            } else {
                                Intent tntent = new Intent();
                                tntent.setClass(getActivity(), MissionObservesItemDetail.class);
                                tntent.putExtra("postID", abilityRecordAdapter.getPostId(position));
                                startActivity(tntent);
                            }
                        }
                    } else {
                        // A plain startActivity, so returning from the record detail does not
                        // reload the list.
                        Intent intent = new Intent(getActivity(), AbilityRecordDetailActivity.class);
                        intent.putExtra("postID", abilityRecordAdapter.getPostId(position));
                        startActivity(intent);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(abilityRecordAdapter);
    }


    @Override
    protected void listener() {
        // Search opens through the launcher so its 1000 result can deliver a keyword back to
        // onActivityResult.
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AbilitySearchTipGeneralActivity.class);
                startActivityLaunch.launch(intent);
            }
        });
        rl_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analysis screen opens with a plain startActivity, so nothing reloads when it
                // returns.
                Intent intent = new Intent(getActivity(), AnalysisActivity.class);
                startActivity(intent);
            }
        });
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen opens through the launcher. If it finishes with 3003, the radar
                // and list reload.
                Intent intent = new Intent(getActivity(), AddInfoActivity.class);
                startActivityLaunch.launch(intent);
            }
        });
        // Pulling to refresh reloads both the radar and the first list page through post.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With isUpdate false the stored keyword and filter are reused; the checked chip
                // is ignored. Both classSum and getRecordData close the refresh spinner.
                int checkNum = checkTextGroupView.getChecked();
                int select = conversion(checkNum);
                post(true, false, select);
            }
        });
        // Ties pull to refresh to the app bar. Refresh is on only when the bar is fully expanded
        // (offset 0) and off when it is fully collapsed, where the filter bar turns white. In
        // between, the bar turns light grey and refresh keeps its last state. For example, with a
        // total scroll range of 300 px, an offset of -300 disables refresh, while -120 only
        // changes the background.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 当verticalOffset为0时，说明AppBarLayout处于完全展开状态
                if (verticalOffset == 0) {
                    //开启下拉刷新
                    swipeRefreshLayout.setEnabled(true);

                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //否则禁用
                    swipeRefreshLayout.setEnabled(false);
                    ll_Classification.setBackgroundResource(R.color.white);
                } else {
                    ll_Classification.setBackgroundResource(R.color.white_F9F9F9);
                }
            }
        });

    }

    @Override
    protected void post() {
        // Override of the base class hook: reloads the radar and an unfiltered first page.
        // isUpdate is true, so any stored keyword or chip filter is replaced.
        post(true, true, 0);
    }


    /**
     * Fires the radar and list requests back to back without waiting. Each reply is handled on its
     * own, and both call finishRefresh, so the spinner stops when the first of the two replies
     * arrives.
     */
    private void post(boolean isFirstLoad, boolean isUpdate, int select) {
        classSum();
        getRecordData(isFirstLoad, isUpdate, null, select);
    }


    @Override
    protected int getContentLayoutResId() {
        return R.layout.u_three_fragment;
    }


    /**
     * 设置雷达图表数据
     */

    private void setRadarData2() {
        float maxSum;
        // One entry per row of radar, in list order, taken from classOneSum. Entry i is drawn at x
        // index i, so the first five rows get the five area labels. An empty list gives a data set
        // with no points.
        ArrayList<RadarEntry> entries1 = new ArrayList<>();
        maxSum = 10;
        for (int i = 0; i < radar.size(); i++) {
            entries1.add(new RadarEntry(radar.get(i).getClassOneSum()));
            if (radar.get(i).getClassOneSum() > maxSum) {
                maxSum = radar.get(i).getClassOneSum();
            }
        }


        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(getResources().getColor(R.color.chart));

        // Filled polygon in subjectColor at alpha 65 of 255, roughly a quarter opaque, under a
        // 0.5-wide outline in the chart colour.
        set1.setFillColor(getResources().getColor(R.color.subjectColor));
        set1.setDrawFilled(true);
        //   设置区域透明大小
        set1.setFillAlpha(65);
        set1.setLineWidth(0.5f);
        // A tapped vertex gets a highlight circle but no indicator lines; the marker set in
        // initRadarWidget shows the detail.
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);
        // Point values are drawn as whole numbers rounded down: 7.9 shows as 7 and 8.0 as 8.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // Written with the full package name because the simple name RadarData already refers to
        // the imported server row type held in the radar field.
        com.ixrizo.FiveTo.widget.charting.data.RadarData data = new com.ixrizo.FiveTo.widget.charting.data.RadarData(set1);
        //文字大小
        data.setValueTextSize(10f);
        // Value text uses the same colour as the axis labels, so numbers and area names match.
        data.setDrawValues(true);
        data.setValueTextColor(Color.parseColor("#9D4424"));

        // setData replaces any earlier chart data, so each successful classSum redraws from
        // scratch, and the animation replays every time.
        radarChart.setData(data);
        radarChart.invalidate();
        // 设置动画效果
        radarChart.animateXY(1000, 1000, Easing.EaseInOutQuad);
    }


    /**
     * 清空搜索内容并刷新列表
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        // Passed as the first listener to the Ability_Record_Adapter constructor; the adapter
        // decides which view fires it.
        @Override
        public void onClick(View v) {
            // isUpdate is false, so the stored keyword and filter are reused; only the text clears.
            tv_Search.setText("");
            getRecordData(true, false, null, 0);
        }
    };

    /**
     * Sends a reply to one comment on the post at position. As in showCommentPopup, the post id
     * goes as "postID", and the author of the comment at itemPosition goes as
     * "privateUserID" when that id is present.
     */
    private void reply(int position, int itemPosition) {
        // Input dialog whose listener receives the typed text and drives the whole
        // send-and-refresh chain below.
        final com.ixrizo.FiveTo.widget.Dialog.CommentDialog commentDialog = new com.ixrizo.FiveTo.widget.Dialog.CommentDialog(getContext(), "评论");
        commentDialog.setListener(new com.ixrizo.FiveTo.widget.Dialog.CommentDialog.Listener() {
            @Override
            public void commentContent(String s) {
                // A null text sends nothing. Otherwise a loading tip appears, and a Handler on the
                // current thread's looper builds and sends the request one second later. position
                // and itemPosition are read at that later moment.
                if (s != null) {
                    RequestParams params = new RequestParams();
                    ShowDialog(null, JBaseTipFragment.ShowType.LOADING, null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (abilityRecordAdapter.getPostId(position) != null) {
                                params.put("postID", abilityRecordAdapter.getPostId(position).toString());
                            }
                            if (s != null) {
                                params.put("comment", s);
                            }
                            // The reply target is the private user of the comment at itemPosition
                            // on the post at position. If that user info or its id is null, the
                            // request goes out without privateUserID. itemPosition must be a valid
                            // index into that comment list.
                            if (abilityRecordAdapter.getList().get(position).getCommentInfo().get(itemPosition).getPrivateUserInfo() != null) {
                                if (abilityRecordAdapter.getList().get(position).getCommentInfo().get(itemPosition).getPrivateUserInfo().getUserID() != null) {
                                    params.put("privateUserID", abilityRecordAdapter.getList().get(position).getCommentInfo().get(itemPosition).getPrivateUserInfo().getUserID().toString());
                                }
                            }

                            ReportApi.addComments(params, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object responseObj) {
                                    DismissDialog();
                                    // The loading tip is closed before the success tip opens, so
                                    // only one tip is on screen at a time.
                                    ShowDialog("评论成功", JBaseTipFragment.ShowType.SUCCESS, null);
                                    // After a successful add, the comments are fetched one second
                                    // later. The tip closes one second after the refreshed list
                                    // is shown (the input dialog closed when it handed the text on).
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            RequestParams params = new RequestParams();
                                            // The post id is used without a null check here, so
                                            // this path needs a row whose post id is set.
                                            params.put("postID", abilityRecordAdapter.getPostId(position).toString());
                                            ReportApi.getComments(params, new ResponseCallback() {
                                                @Override
                                                public void onSuccess(Object responseObj) {
                                                    // A null reply changes nothing and skips the delayed
                                                    // close below. An empty or null comment list keeps
                                                    // the row's old comments, but updateCommentNum and
                                                    // the full redraw still run.
                                                    if (responseObj != null) {
                                                        Comment comment = (Comment) responseObj;
                                                        if (comment.getList() != null) {
                                                            if (comment.getList().size() != 0) {
                                                                abilityRecordAdapter.getList().get(position).setCommentInfo(comment.getList());
                                                            }
                                                        }
                                                        abilityRecordAdapter.updateCommentNum(position);
                                                        abilityRecordAdapter.notifyDataSetChanged();
                                                        // The input dialog and the success tip close
                                                        // together one second after the redrawn list
                                                        // appears.
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                commentDialog.dismiss();
                                                                DismissDialog();
                                                            }

                                                        }, 1000);
                                                    }

                                                }

                                                @Override
                                                public void onFailure(OkHttpException failuer) {
                                                    // Every failure branch first closes the input dialog
                                                    // and the loading tip, then picks a tip by error
                                                    // code.
                                                    commentDialog.dismiss();
                                                    DismissDialog();
                                                    // A fragment left in the meantime has no activity for the tip or Login.
                                                    if (!isAdded()) return;
                                                    // -1 shows a failure tip for three seconds. The
                                                    // checks that follow form a separate if-else chain,
                                                    // but no single code matches both, so at most one
                                                    // tip appears. Codes other than -1 to -5 and 500
                                                    // show nothing after the dialogs close.
                                                    if (failuer.getEcode() == -1) {
                                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                DismissDialog();
                                                            }
                                                        }, 3000);
                                                    }

                                                    // -4 shows its message in the loading style for five
                                                    // seconds. -5 shows an info tip, then opens Login
                                                    // two seconds later. -3 uses the base class's FOUR
                                                    // show time with no Handler. -2 and 500 show a
                                                    // failure tip for two seconds.
                                                    if (failuer.getEcode() == -4) {
                                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.LOADING, null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                DismissDialog();
                                                            }
                                                        }, 5000);
                                                    } else if (failuer.getEcode() == -5) {
                                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.INFO, null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                // Checked again because two seconds pass between
                                                                // showing the tip and starting Login, and the
                                                                // fragment may have been detached by then.
                                                                if (!isAdded()) return;
                                                                DismissDialog();
                                                                Intent intent = new Intent(getContext(), Login.class);
                                                                startActivity(intent);
                                                            }
                                                        }, 2000);
                                                    } else if (failuer.getEcode() == -3) {
                                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, JBaseTipFragment.ShowTime.FOUR);
                                                    } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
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

                                @Override
                                public void onFailure(OkHttpException failuer) {
                                    // A failed reply uses the same error table as the failed
                                    // comment fetch above, after closing the input dialog and the
                                    // loading tip.
                                    commentDialog.dismiss();
                                    DismissDialog();
                                    if (!isAdded()) return;
                                    if (failuer.getEcode() == -1) {
                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 3000);
                                    }

                                    if (failuer.getEcode() == -4) {
                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.LOADING, null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 5000);
                                    } else if (failuer.getEcode() == -5) {
                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.INFO, null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                if (!isAdded()) return;
                                                DismissDialog();
                                                Intent intent = new Intent(getContext(), Login.class);
                                                startActivity(intent);
                                            }
                                        }, 2000);
                                    } else if (failuer.getEcode() == -3) {
                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, JBaseTipFragment.ShowTime.FOUR);
                                    } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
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
    }


    /**
     * 评论的回复事件
     */

    private CommentItemOnclickListener commentItemOnclickListener = new CommentItemOnclickListener() {
        // Comment taps do nothing unless the row, its comment list, the tapped comment, the
        // comment author's id, the login info and its user id are all present. The signed-in
        // user's own comment opens the comment action dialog. Someone else's comment opens that
        // dialog for types 3 and 4 and the reply input for type 5. Other types do nothing.
        @Override
        public void OnClick(int position, int itemPosition, int type, List<CommentItem> commentsData) {
            // Each level is checked in turn so that a missing piece ends the handler silently.
            // get(itemPosition) itself still needs itemPosition to be in range.
            if (abilityRecordAdapter.getList().get(position) != null) {
                if (abilityRecordAdapter.getList().get(position).getCommentInfo() != null) {
                    if (abilityRecordAdapter.getList().get(position).getCommentInfo().get(itemPosition) != null) {
                        if (abilityRecordAdapter.getList().get(position).getCommentInfo().get(itemPosition).getCommentUserInfo() != null) {
                            if (abilityRecordAdapter.getList().get(position).getCommentInfo().get(itemPosition).getCommentUserInfo().getUserID() != null) {
                                if (MainApplication.getLoginInfo() != null) {
                                    if (MainApplication.getLoginInfo().getUserID() != null) {
                                        // Ownership test: equals between the login user id from
                                        // getLoginInfo and the id of the comment's author.
                                        if (MainApplication.getLoginInfo().getUserID().equals(abilityRecordAdapter.getList().get(position).getCommentInfo().get(itemPosition).getCommentUserInfo().getUserID())) {
                                            // commentsData is indexed with the same itemPosition
                                            // as getCommentInfo, so both lists are expected in the
                                            // same order.
                                            new CommentDialog(getContext(), commentsData.get(itemPosition), new CommentDialog.CommentListener() {
                                                @Override
                                                public void delete() {
                                                    System.out.println("走接口");
                                                }
                                            }).show();
                                        } else {
                                            System.out.println("不是本人的情况");
                                            if (type == 3 || type == 4) {
                                                new CommentDialog(getContext(), commentsData.get(itemPosition)).setCommentListener(new CommentDialog.CommentListener() {
                                                    @Override
                                                    public void delete() {
                                                    }
                                                }).show();
                                            } else {
                                                // Only type 5 leads to a reply; it passes both the
                                                // post position and the comment position on to
                                                // reply.
                                                if (type == 5) {
                                                    // 回复操作
                                                    reply(position, itemPosition);
                                                }
                                            }

                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

        }

        @Override
        public void onLongClick(int position, int itemPosition, int type, List<CommentItem> commentsData) {

        }
    };


    /**
     * 列表项内按钮（更多、评论、点赞）点击事件
     */
    private InnerItemOnclickListener innerItemOnclickListener = new InnerItemOnclickListener() {
        @Override
        public void OnClick(int position, View v) {
            // Dispatches on the id of the tapped child view. The more button opens the action
            // menu, the comment button opens the comment input, and the like button toggles the
            // like. Any other id is ignored.
            switch (v.getId()) {
                case R.id.ll_more:
                    showPopup(position, v);
                    break;
                case R.id.l_comment://          这里处理点击事件
                    showCommentPopup(position);
                    break;
                case R.id.l_praise:
                    showPraisePopup(position, v);
                    break;
            }
        }

        @Override
        public void onLongClick(int position, View v) {
        }
    };


    /**
     * Shows the action menu anchored at v. Its entries come from getIconMenuList, and each one
     * carries the {current status, target} pair from the table in getPopupContent.
     */
    private void showPopup(int position, View v) {
        DropPopMenu dropPopMenu = new DropPopMenu(getContext());
        dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
        dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dropPopMenu.setItemTextColor(Color.BLACK);
        dropPopMenu.setIsShowIcon(true);
        dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int ItemPosition, long id, MenuItem menuItem) {
                // getItemIds returns the {oldValue, newValue} pair built in getIconMenuList, and
                // only index 1 decides the action. -1 edits, -2 deletes, and any other value is a
                // new status sent to the server. For example, the entry built as (7, 9) calls
                // updateStatus with 9.
                int[] postValues = menuItem.getItemIds();

                if (postValues != null) {
                    // Editing picks a screen by post type, then task type, much like a row tap,
                    // but always with a plain startActivity, so returning from it does not reload
                    // the list.
                    if (postValues[1] == -1) {
                        if (abilityRecordAdapter.getPostType(position) != null) {
                            if (abilityRecordAdapter.getPostType(position) == 2) {
                                if (abilityRecordAdapter.getTaskType(position) != null) {
                                    if (abilityRecordAdapter.getTaskType(position) == 1) {
                                        Intent intent = new Intent();
                                        // Task type 1 edits with LessonID, taskID and subTaskID.
                                        intent.setClass(getActivity(), MissionObservesItemZeroTipGeneralActivity.class);
                                        intent.putExtra("postID", abilityRecordAdapter.getPostId(position));
                                        intent.putExtra("LessonID", abilityRecordAdapter.getLessonID(position));
                                        intent.putExtra("taskID", abilityRecordAdapter.getTaskID(position));
                                        intent.putExtra("subTaskID", abilityRecordAdapter.getSubTaskID(position));
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent();
                                        // Other task types edit with abilityOneID and subTaskName
                                        // in place of LessonID.
                                        intent.setClass(getActivity(), MissionObservesItemOneAdded.class);
                                        intent.putExtra("postID", abilityRecordAdapter.getPostId(position));
                                        intent.putExtra("taskID", abilityRecordAdapter.getTaskID(position));
                                        intent.putExtra("subTaskID", abilityRecordAdapter.getSubTaskID(position));
                                        intent.putExtra("abilityOneID", abilityRecordAdapter.getCurrentAbilityID(position));
                                        intent.putExtra("subTaskName", abilityRecordAdapter.getTaskName(position));
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                // 普通帖子编辑操作
                                Intent intent = new Intent(getActivity(), AddInfoActivity.class);
                                intent.putExtra("postID", abilityRecordAdapter.getPostId(position));
                                startActivity(intent);
                            }
                        }

                    } else {
                        if (postValues[1] == -2) {
                            // Deletion asks for confirmation first. The title goes into the
                            // message, and the position is kept so the row can be removed on
                            // success.
                            showMessageNegativeDialog(abilityRecordAdapter.getPostId(position), abilityRecordAdapter.getTitle(position), position);
                        } else {
                            updateStatus(position, abilityRecordAdapter.getPostId(position), postValues[1]);
                        }
                    }
                }
            }
        });
        dropPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The entries are built when the menu opens, so they reflect the row's button status at
        // that moment, including changes made by updateStatus.
        dropPopMenu.setMenuList(getIconMenuList(position));
        dropPopMenu.show(v, 0.5f);
    }

    /**
     * Turns the allowed actions for one row into menu items. The row counts as the user's own post
     * when the user id from getLoginInformation equals the row's author id. With no login info,
     * role type or user id, the list stays empty and the menu has no entries.
     */
    private List<MenuItem> getIconMenuList(int position) {
        List<MenuItem> list = new ArrayList<>();
        List<PopupItem> popupList = new ArrayList<>();
        if (MainApplication.getLoginInformation() != null) {
            if (MainApplication.getLoginInformation().getRoleType() != null) {
                if (MainApplication.getLoginInformation().getUserID() != null) {
                    if (MainApplication.getLoginInformation().getUserID().equals(abilityRecordAdapter.getAddUserInfoId(position))) {
                        // 是自己的帖子
                        popupList = getPopupContent(MainApplication.getLoginInformation().getRoleType(), true, abilityRecordAdapter.getButtonStatus(position));
                    } else {
                        // 不是自己的帖子
                        popupList = getPopupContent(MainApplication.getLoginInformation().getRoleType(), false, abilityRecordAdapter.getButtonStatus(position));
                    }
                }
            }
        }

        // Each item keeps both values of its PopupValuesItem; showPopup reads only index 1.
        if (popupList.size() > 0) {
            for (int index = 0; index < popupList.size(); index++) {
                int[] values = {popupList.get(index).getItemValue().getOldValue(), popupList.get(index).getItemValue().getNewValue()};
                MenuItem iconMenuItem = new MenuItem(popupList.get(index).getItemIcon(), values, popupList.get(index).getItemName());
                list.add(iconMenuItem);
            }
        }
        return list;
    }


    /**
     * Table of menu entries keyed by role type, ownership and current post status. Each entry
     * pairs the icon and name at one index of the two arrays with a PopupValuesItem. Its first
     * value is the current status; its second is the target: a status code, -1 for edit or -2 for
     * delete. Role types other than 3 and 4, and role 4 on another user's post, get an empty list.
     */
    private List<PopupItem> getPopupContent(int roleType, boolean isSelfPost, int postStatus) {
        // itemName and itemIcon share one index order, so both must change together: 0 edit, 1
        // delete, 2 share with parents, 3 cancel sharing, 4 submit for review, 5 withdraw review,
        // 6 approve, 7 reject, 8 approve and send to parents.
        String itemName[] = {"编辑", "删除", "分享家长", "取消分享", "提交审核", "撤销审核", "通过审核", "不通过审核", "通过审核并发送家长"};
        int itemIcon[] = {R.mipmap.record_compile, R.mipmap.record_delete, R.mipmap.record_share_right, R.mipmap.record_share_wrong, R.mipmap.record_audit_submit, R.mipmap.record_audit_annul, R.mipmap.record_audit_right, R.mipmap.record_audit_wrong, R.mipmap.record_audit_share_right};

        List<PopupItem> listItem = new ArrayList<>();

        // Role 3 gets the same entries for statuses 7, 9, 11 and 13 whether or not the post is its
        // own. Statuses 2, 5, 8 and 12 give entries only on its own posts, and those add edit and
        // delete. For example, an own post in status 12 offers cancel sharing (to 5), edit and
        // delete.
        if (roleType == 3) {
            if (isSelfPost) {
                // 是自己的帖子
                if (postStatus == 2) {
                    // Statuses 2, 5 and 8 all share to 12, so after sharing, the same post shows
                    // the status 12 entries.
                    listItem.add(new PopupItem(itemIcon[2], itemName[2], new PopupValuesItem(2, 12)));
                    listItem.add(new PopupItem(itemIcon[0], itemName[0], new PopupValuesItem(2, -1)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(2, -2)));
                } else if (postStatus == 5) {
                    listItem.add(new PopupItem(itemIcon[2], itemName[2], new PopupValuesItem(5, 12)));
                    listItem.add(new PopupItem(itemIcon[0], itemName[0], new PopupValuesItem(5, -1)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(5, -2)));
                } else if (postStatus == 7) {
                    // Status 7 offers approve (to 9), approve and send (to 13) and reject (to 10).
                    // updateStatus removes the row when 10 succeeds.
                    listItem.add(new PopupItem(itemIcon[6], itemName[6], new PopupValuesItem(7, 9)));
                    listItem.add(new PopupItem(itemIcon[8], itemName[8], new PopupValuesItem(7, 13)));
                    listItem.add(new PopupItem(itemIcon[7], itemName[7], new PopupValuesItem(7, 10)));
                } else if (postStatus == 8) {
                    listItem.add(new PopupItem(itemIcon[2], itemName[2], new PopupValuesItem(8, 12)));
                    listItem.add(new PopupItem(itemIcon[0], itemName[0], new PopupValuesItem(8, -1)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(8, -2)));
                } else if (postStatus == 9) {
                    // Status 9 shares to 13 or withdraws back to 7; 13 cancels sharing back to 9,
                    // so 9 and 13 switch between each other.
                    listItem.add(new PopupItem(itemIcon[2], itemName[2], new PopupValuesItem(9, 13)));
                    listItem.add(new PopupItem(itemIcon[5], itemName[5], new PopupValuesItem(9, 7)));
                } else if (postStatus == 11) {
                    // Status 11 has a single entry, approve and send, to 13.
                    listItem.add(new PopupItem(itemIcon[8], itemName[8], new PopupValuesItem(11, 13)));
                } else if (postStatus == 12) {
                    listItem.add(new PopupItem(itemIcon[3], itemName[3], new PopupValuesItem(12, 5)));
                    listItem.add(new PopupItem(itemIcon[0], itemName[0], new PopupValuesItem(12, -1)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(12, -2)));
                } else if (postStatus == 13) {
                    listItem.add(new PopupItem(itemIcon[3], itemName[3], new PopupValuesItem(13, 9)));
                }
            } else {
                // 不是自己的帖子
                if (postStatus == 7) {
                    listItem.add(new PopupItem(itemIcon[6], itemName[6], new PopupValuesItem(7, 9)));
                    listItem.add(new PopupItem(itemIcon[8], itemName[8], new PopupValuesItem(7, 13)));
                    listItem.add(new PopupItem(itemIcon[7], itemName[7], new PopupValuesItem(7, 10)));
                } else if (postStatus == 9) {
                    listItem.add(new PopupItem(itemIcon[2], itemName[2], new PopupValuesItem(9, 13)));
                    listItem.add(new PopupItem(itemIcon[5], itemName[5], new PopupValuesItem(9, 7)));
                } else if (postStatus == 11) {
                    listItem.add(new PopupItem(itemIcon[8], itemName[8], new PopupValuesItem(11, 13)));
                } else if (postStatus == 13) {
                    listItem.add(new PopupItem(itemIcon[3], itemName[3], new PopupValuesItem(13, 9)));
                }

            }
        } else if (roleType == 4) {
            // Role 4 sees entries only on its own posts. Submitting moves 1 or 10 to 7, and 4 or
            // 14 to 11; withdrawing moves 7 and 9 back to 1, and 11 back to 4. For example, an own
            // post in status 1 offers submit (to 7), edit and delete. After submit succeeds, the
            // row holds 7 and its next menu offers withdraw and delete.
            if (isSelfPost) {
                // 是自己的帖子
                if (postStatus == 1) {
                    listItem.add(new PopupItem(itemIcon[4], itemName[4], new PopupValuesItem(1, 7)));
                    listItem.add(new PopupItem(itemIcon[0], itemName[0], new PopupValuesItem(1, -1)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(1, -2)));
                } else if (postStatus == 4) {
                    listItem.add(new PopupItem(itemIcon[4], itemName[4], new PopupValuesItem(4, 11)));
                    listItem.add(new PopupItem(itemIcon[0], itemName[0], new PopupValuesItem(4, -1)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(4, -2)));
                } else if (postStatus == 7) {
                    listItem.add(new PopupItem(itemIcon[5], itemName[5], new PopupValuesItem(7, 1)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(7, -2)));
                } else if (postStatus == 9) {
                    listItem.add(new PopupItem(itemIcon[2], itemName[2], new PopupValuesItem(9, 13)));
                    listItem.add(new PopupItem(itemIcon[5], itemName[5], new PopupValuesItem(9, 1)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(9, -2)));
                } else if (postStatus == 10) {
                    listItem.add(new PopupItem(itemIcon[4], itemName[4], new PopupValuesItem(10, 7)));
                    listItem.add(new PopupItem(itemIcon[0], itemName[0], new PopupValuesItem(10, -1)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(10, -2)));
                } else if (postStatus == 11) {
                    listItem.add(new PopupItem(itemIcon[5], itemName[5], new PopupValuesItem(11, 4)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(11, -2)));
                } else if (postStatus == 13) {
                    // Status 13 cancels sharing to 4, not to 9 as under role 3.
                    listItem.add(new PopupItem(itemIcon[3], itemName[3], new PopupValuesItem(13, 4)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(13, -2)));
                } else if (postStatus == 14) {
                    listItem.add(new PopupItem(itemIcon[4], itemName[4], new PopupValuesItem(14, 11)));
                    listItem.add(new PopupItem(itemIcon[0], itemName[0], new PopupValuesItem(14, -1)));
                    listItem.add(new PopupItem(itemIcon[1], itemName[1], new PopupValuesItem(14, -2)));
                }
            }
        }
        // A status with no entry returns an empty list, and the menu opens with no entries.
        return listItem;
    }


    /**
     * 评论操作
     */
    private void showCommentPopup(int position) {
        // Adds a comment to the post at position, sent as "postID". Unlike reply, the comments
        // are fetched again right after the success tip, with no extra delay.
        final com.ixrizo.FiveTo.widget.Dialog.CommentDialog commentDialog = new com.ixrizo.FiveTo.widget.Dialog.CommentDialog(getContext(), "评论");
        // The listener runs only for non-null text. The request is built one second later on a
        // Handler, as in reply, but it carries only postID and comment.
        commentDialog.setListener(new com.ixrizo.FiveTo.widget.Dialog.CommentDialog.Listener() {
            @Override
            public void commentContent(String s) {
                if (s != null) {
                    RequestParams params = new RequestParams();
                    ShowDialog(null, JBaseTipFragment.ShowType.LOADING, null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (abilityRecordAdapter.getPostId(position) != null) {
                                params.put("postID", abilityRecordAdapter.getPostId(position).toString());
                            }
                            if (s != null) {
                                params.put("comment", s);
                            }


                            ReportApi.addComments(params, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object responseObj) {
                                    DismissDialog();
                                    ShowDialog("评论成功", JBaseTipFragment.ShowType.SUCCESS, null);

                                    RequestParams params = new RequestParams();
                                    // The post id is used without a null check, so this path needs
                                    // a row whose post id is set.
                                    params.put("postID", abilityRecordAdapter.getPostId(position).toString());
                                    ReportApi.getComments(params, new ResponseCallback() {
                                        @Override
                                        public void onSuccess(Object responseObj) {
                                            commentDialog.dismiss();
                                            // A null reply leaves the success tip open. Otherwise
                                            // the row's comments are replaced when the list is
                                            // non-empty, the count and the whole list are redrawn,
                                            // and the tip closes one second later.
                                            if (responseObj != null) {
                                                Comment comment = (Comment) responseObj;
                                                if (comment.getList() != null) {
                                                    if (comment.getList().size() != 0) {
                                                        abilityRecordAdapter.getList().get(position).setCommentInfo(comment.getList());
                                                    }
                                                }
                                                abilityRecordAdapter.updateCommentNum(position);
                                                abilityRecordAdapter.notifyDataSetChanged();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        DismissDialog();
                                                    }

                                                }, 1000);
                                            }


                                        }

                                        // Same error table as in reply: every branch closes the
                                        // input dialog and the loading tip first.
                                        @Override
                                        public void onFailure(OkHttpException failuer) {
                                            commentDialog.dismiss();
                                            DismissDialog();
                                            if (!isAdded()) return;
                                            if (failuer.getEcode() == -1) {
                                                ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        DismissDialog();
                                                    }
                                                }, 3000);
                                            }

                                            if (failuer.getEcode() == -4) {
                                                ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.LOADING, null);
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        DismissDialog();
                                                    }
                                                }, 5000);
                                            } else if (failuer.getEcode() == -5) {
                                                ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.INFO, null);
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (!isAdded()) return;
                                                        DismissDialog();
                                                        Intent intent = new Intent(getContext(), Login.class);
                                                        startActivity(intent);
                                                    }
                                                }, 2000);
                                            } else if (failuer.getEcode() == -3) {
                                                ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, JBaseTipFragment.ShowTime.FOUR);
                                            } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                                ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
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
                                    // A failed add closes only the loading tip; the input dialog
                                    // stays open while the error tip shows.
                                    DismissDialog();
                                    if (!isAdded()) return;
                                    if (failuer.getEcode() == -1) {
                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 3000);
                                    }

                                    if (failuer.getEcode() == -4) {
                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.LOADING, null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 5000);
                                    } else if (failuer.getEcode() == -5) {
                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.INFO, null);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                if (!isAdded()) return;
                                                DismissDialog();
                                                Intent intent = new Intent(getContext(), Login.class);
                                                startActivity(intent);
                                            }
                                        }, 2000);
                                    } else if (failuer.getEcode() == -3) {
                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, JBaseTipFragment.ShowTime.FOUR);
                                    } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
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

    }
    /**
     * 点赞操作
     */
    private void showPraisePopup(int position, View v) {
        RequestParams params = new RequestParams();
        // The post id is dereferenced at once, so the tapped row must have one.
        params.put("postID", abilityRecordAdapter.getPostId(position).toString());

        // iv_praise is looked up inside the tapped view, so v must be the container that holds the
        // like image.
        final ImageView imageView = v.findViewById(R.id.iv_praise);
        GoodView goodView = new GoodView(getContext());
        // Praise status 0 sends addPraise and sets the selected image on the animation. Any other
        // value sends delPraise with the normal image.
        if (abilityRecordAdapter.getPraiseStatus(Integer.valueOf(position)) == 0) {
            System.out.println("点赞的接口");
            goodView.setImage(getResources().getDrawable(R.mipmap.ability_praise_selected));
            ShowDialog(null, JBaseTipFragment.ShowType.LOADING, null);
            ReportApi.addPraise(params, new ResponseCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    DismissDialog();
                    ShowDialog("点赞成功", JBaseTipFragment.ShowType.SUCCESS, JBaseTipFragment.ShowTime.ONE);
                    // The local like flag flips first; getPostPraise then fetches the current list
                    // of likers for that row.
                    abilityRecordAdapter.updatePraise(position, true);
                    getPostPraise(abilityRecordAdapter.getPostId(position), position);
                }

                @Override
                public void onFailure(OkHttpException failuer) {
                    DismissDialog();
                    if (!isAdded()) return;
                    if (failuer.getEcode() == -1) {
                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                DismissDialog();
                            }
                        }, 3000);
                    }

                    if (failuer.getEcode() == -4) {
                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.LOADING, null);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                DismissDialog();
                            }
                        }, 5000);
                    } else if (failuer.getEcode() == -5) {
                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.INFO, null);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (!isAdded()) return;
                                DismissDialog();
                                Intent intent = new Intent(getContext(), Login.class);
                                startActivity(intent);
                            }
                        }, 2000);
                    } else if (failuer.getEcode() == -3) {
                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, JBaseTipFragment.ShowTime.FOUR);
                    } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                DismissDialog();
                            }
                        }, 2000);
                    }
                }
            });
        } else {
            System.out.println("取消点赞的接口");
            // Removing a like follows the same steps as adding one, with delPraise and
            // updatePraise(position, false).
            goodView.setImage(getResources().getDrawable(R.mipmap.ability_praise_normal));
            ShowDialog(null, JBaseTipFragment.ShowType.LOADING, null);
            ReportApi.delPraise(params, new ResponseCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    DismissDialog();
                    ShowDialog("取消点赞成功", JBaseTipFragment.ShowType.SUCCESS, JBaseTipFragment.ShowTime.ONE);
                    abilityRecordAdapter.updatePraise(position, false);
                    getPostPraise(abilityRecordAdapter.getPostId(position), position);
                }

                @Override
                public void onFailure(OkHttpException failuer) {
                    DismissDialog();
                    if (!isAdded()) return;
                    if (failuer.getEcode() == -1) {
                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                DismissDialog();
                            }
                        }, 3000);
                    }

                    if (failuer.getEcode() == -4) {
                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.LOADING, null);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                DismissDialog();
                            }
                        }, 5000);
                    } else if (failuer.getEcode() == -5) {
                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.INFO, null);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (!isAdded()) return;
                                DismissDialog();
                                Intent intent = new Intent(getContext(), Login.class);
                                startActivity(intent);
                            }
                        }, 2000);
                    } else if (failuer.getEcode() == -3) {
                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, JBaseTipFragment.ShowTime.FOUR);
                    } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                        ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, null);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                DismissDialog();
                            }
                        }, 2000);
                    }
                }
            });
        }
        // The animation plays at once over the like image, before the server replies and whatever
        // it answers.
        goodView.show(imageView);

    }

    /**
     * 获取雷达图数据
     */
    private void classSum() {

        // Requests the radar totals. parkClassID comes from the login info and is omitted when
        // there is none. A non-null reply replaces radar and redraws the chart; a null reply
        // leaves the chart as it was. Success and failure both end the pull-to-refresh spinner.
        RequestParams params = new RequestParams();
        if (MainApplication.getLoginInfo() != null) {
            params.put("parkClassID", Resources.setValue(MainApplication.getLoginInfo().getParkClassID(), "").toString());
        }
        AnalysisApi.classSum(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                swipeRefreshLayout.finishRefresh();
                if (responseObj != null) {
                    // Unchecked cast to a list of RadarData; the list order decides which label
                    // each value gets.
                    radar = (List<RadarData>) responseObj;
                    setRadarData2();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                swipeRefreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Maps a keyword and a select code to stored filters, then loads. select 0 means no chip
     * filter. 10 or 11, 20 or 21, 30 or 31, and 40 each set one string in one of the last four
     * UpdateData arguments and leave the keyword null. The callers here never pass a keyword
     * together with a nonzero select, and a select outside these values sends no request.
     */
    private void getRecordData(boolean isFirstLoad, boolean isUpdate, String keyWord, int select) {
        if (keyWord == null && select == 0) {
            stateData.UpdateData(isFirstLoad, isUpdate, null, null, null, null, null);
            getRecordData();
        } else if (keyWord != null && select == 0) {
            stateData.UpdateData(isFirstLoad, isUpdate, keyWord, null, null, null, null);
            getRecordData();
        } else if (keyWord == null && select != 0) {
            // conversion yields 11, 20, 30 and 40; 10, 21 and 31 are accepted too. For example,
            // chip 3 gives 20, which stores "0" as the fifth UpdateData argument.
            if (select == 10 || select == 11) {
                stateData.UpdateData(isFirstLoad, isUpdate, null, "1", null, null, null);
                getRecordData();
            } else if (select == 20 || select == 21) {
                stateData.UpdateData(isFirstLoad, isUpdate, null, null, "0", null, null);
                getRecordData();
            } else if (select == 30 || select == 31) {
                stateData.UpdateData(isFirstLoad, isUpdate, null, null, null, "0", null);
                getRecordData();
            } else if (select == 40) {
                // Only 40 reaches this branch; it stores "3" as the seventh and last UpdateData
                // argument.
                stateData.UpdateData(isFirstLoad, isUpdate, null, null, null, null, "3");
                getRecordData();
            }
        }

    }


    /**
     * Builds the list request from stateData and recordPageInfo. A filter is sent only when it is
     * non-null; studentID is always an empty string and showMode always "2".
     */
    private void getRecordData() {
        RequestParams params = new RequestParams();
        // A first load rewinds the cursor, so a refresh, search or new chip starts from the first
        // page.
        if (stateData.isFirstLoad()) {
            recordPageInfo.reset();
        }
        params.put("firstRow", String.valueOf(recordPageInfo.getPage()));
        params.put("perPageNum", String.valueOf(Information.perPageNum));
        params.put("studentID", "");
        if (stateData.getQueryTimeType() != null) {
            params.put("queryTimeType", stateData.getQueryTimeType());
        }
        params.put("showMode", "2");
        if (stateData.getKeyWord() != null) {
            params.put("keyword", stateData.getKeyWord());
        }
        if (stateData.getIsDraft() != null) {
            params.put("isDraft", stateData.getIsDraft());
        }
        if (stateData.getIsCheck() != null) {
            params.put("isCheck", stateData.getIsCheck());
        }
        if (stateData.getIsSend() != null) {
            params.put("isSend", stateData.getIsSend());
        }
        RecordApi.getRecordList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // stateData is read again when the reply arrives, to choose between ending the
                // refresh and ending the load more.
                if (stateData.isFirstLoad()) {
                    swipeRefreshLayout.finishRefresh();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                }
                if (responseObj != null) {
                    RecordBean jsonData = (RecordBean) responseObj;
                    if (jsonData.getList() != null && jsonData.getList().size() > 0) {
                        // A full page may have more after it, so the cursor advances and the
                        // footer stays active. A short page ends paging without advancing. For
                        // example, with perPageNum 10, 10 rows call nextPage and
                        // loadMoreFinish(false, true), while 6 rows call loadMoreFinish(false,
                        // false).
                        if (jsonData.getList().size() < Information.perPageNum) {
                            mRecyclerView.loadMoreFinish(false, false);
                        } else {
                            recordPageInfo.nextPage();
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                        // A first load replaces every row; later pages are appended after the
                        // existing ones.
                        if (stateData.isFirstLoad()) {
                            abilityRecordAdapter.setListAll(jsonData.getList());
                        } else {
                            abilityRecordAdapter.addItemsToLast(jsonData.getList());
                        }
                    } else {
                        // An empty or null list empties the adapter on a first load only, and puts
                        // the load more footer into its no-data state.
                        if (stateData.isFirstLoad()) {
                            abilityRecordAdapter.setListAll(null);
                        }
                        // The first flag set to true marks the result as empty, and the second set
                        // to false reports that no more pages follow.
                        mRecyclerView.loadMoreFinish(true, false);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Closes any tip, stops whichever spinner is running, then passes the error to the
                // base class's shared failure handling.
                DismissDialog();
                if (stateData.isFirstLoad()) {
                    swipeRefreshLayout.finishRefresh();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                }
                ObserveFragment.super.onFailure(failuer);
            }
        });
    }


    /**
     * Confirmation before deletion. post_id is sent as postID, and pos is the row removed when the
     * server answers with success.
     */
    private void showMessageNegativeDialog(int post_id, String title, int pos) {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("标题")
                .setMessage("确定要删除 " + title + " 吗？")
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
                        ShowDialog(null, JBaseTipFragment.ShowType.LOADING, null);
                        RequestParams params = new RequestParams();
                        params.put("postID", String.valueOf(post_id));
                        AbilityApi.deleteRecord(params, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object responseObj) {
                                DismissDialog();
                                // The row is removed by the position captured when the menu
                                // opened, so it relies on the list not having shifted since.
                                abilityRecordAdapter.removeToIndex(pos);
                                ShowDialog("删除成功", JBaseTipFragment.ShowType.SUCCESS, JBaseTipFragment.ShowTime.ONE);
                            }

                            @Override
                            public void onFailure(OkHttpException failuer) {
                                DismissDialog();
                                ObserveFragment.super.onFailure(failuer);
                            }
                        });
                        // The dialog closes as soon as the request is sent; the loading tip covers
                        // the wait.
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Sends the new status for one post; a null postId or status simply leaves that parameter out.
     * On success, status 10 removes the row, and any other status becomes the row's button status,
     * so the next menu shows that status's entries.
     */
    private void updateStatus(int position, Integer postId, Integer status) {
        ShowDialog(null, JBaseTipFragment.ShowType.LOADING, null);
        RequestParams params = new RequestParams();
        if (postId != null) {
            params.put("postID", postId.toString());
        }
        if (status != null) {
            params.put("status", status.toString());
        }

        RecordApi.updateStatus(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // status is unboxed here, which works because showPopup passes an int from the
                // menu's value pair.
                if (status == 10) {
                    abilityRecordAdapter.removeToIndex(position);
                } else {
                    abilityRecordAdapter.setButtonStatus(position, status);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                ObserveFragment.super.onFailure(failuer);
            }
        });
    }


    /**
     * Refreshes the like list of one row after a like changes. A non-empty list replaces it, a
     * null reply clears it, and an empty list leaves the row as it was. Only that row is redrawn.
     */
    private void getPostPraise(Integer postId, Integer position) {
        RequestParams params = new RequestParams();
        params.put("postID", postId.toString());
        ReportApi.getPraise(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    // Raw, unchecked cast; the elements go to setPraiseList as they are.
                    List list = (List) responseObj;
                    if (list != null) {
                        if (list.size() != 0) {
                            abilityRecordAdapter.getList().get(position).setPraiseList(list);
                            abilityRecordAdapter.notifyItemChanged(position);
                        }
                    }
                } else {
                    abilityRecordAdapter.getList().get(position).setPraiseList(null);
                    abilityRecordAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // A failed fetch leaves the like flag already changed by updatePraise and passes
                // the error to the base class.
                ObserveFragment.super.onFailure(failuer);
            }
        });
    }

    /**
     * Maps chip ids from setScreen to select codes for getRecordData: 1 to 40, 2 to 11, 3 to 20, 4
     * to 30. Any other id returns 0, which loads without a chip filter.
     */
    private int conversion(int chipId) {
        int ret = 0;
        if (chipId == 1) {
            // 表示 本月状态
            ret = 40;
        } else if (chipId == 2) {
            // 表示 我的草稿
            ret = 11;
        } else if (chipId == 3) {
            // 表示 待审核
            ret = 20;
        } else if (chipId == 4) {
            // 表示 待发送
            ret = 30;
        }
        return ret;
    }


}
