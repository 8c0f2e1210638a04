/*
 * Shows the details of one weekly or monthly report, fetched by id when the screen opens. The id
 * and report type come from the launching intent in onCreate. post then requests the report, and a
 * successful response is stored and handed to initData. initData builds a header (author, time,
 * content, draft state, image grid) above a two-column grid of students. The header's right button
 * reads the stored response, so it does nothing until the request has succeeded.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.WeeklyMonthlyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDetalis;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.WeeklyActivity.WeeklyMonthlyDetailsAdapter;
import com.ixrizo.PanelDialog.PanelDialog;
import com.ixrizo.SkDialog.WeeklyMonthly.WeeklyMonthlyPopup;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.adapter.BaseRecyclerViewAdapter;
import com.ixrizo.SkTextView.RTextView;
import com.ixrizo.skphotopicker.ShowSudoku.GlideSimpleLoader;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcher;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcherHelper;
import com.ixrizo.skphotopicker.ShowSudoku.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.List;

public class WeeklyMonthlyDetails extends JBaseRefresh {
    /**
     * Report kind from the "Type" extra; only "weekly" and "monthly" pick a title, and any other
     * value or null leaves the title empty.
     */
    private String detailsType;
    /**
     * Report id from the intent; -1 means the extra was absent, and post then sends no request.
     */
    private Integer weeklyMonthlyId;
    private XRecyclerView xRecyclerView;

    /**
     * Last successful response; stays null until getInfo succeeds, which the title's right-click
     * handler relies on.
     */
    private WeeklyMonthlyDetalis weeklyMonthlyDetalis;

    private TextView tv_Title;
    private CircleImageView iv_head;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_Content;
    private RTextView tv_share;
    private ImageWatcherHelper vImageWatcher;

    private WeeklyMonthlyDetailsAdapter weeklyMonthlyDetailsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so the fields are already set if the base
        // setup calls initHeader or post.
        weeklyMonthlyId = getIntent().getIntExtra("weeklyMonthlyId", -1);
        detailsType = getIntent().getStringExtra("Type");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.weekly_monthly_details;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void listener() {

    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected TitleListener initHeader() {
        // Starts empty so an unknown or missing type still gives a valid, blank title.
        String titleName = "";
        if (detailsType != null) {
            if (detailsType.equals("weekly")) {
                titleName = "周报详情";
            } else if (detailsType.equals("monthly")) {
                titleName = "月报详情";
            }
        }
        return new TitleListener(getJBaseActivity(), titleName, "已读详情") {
            @Override
            public void onRightClick(View v) {
                // 详情尚未加载完成
                if (weeklyMonthlyDetalis == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The casts require both getters to return ArrayList instances of Parcelable
                // items, or a ClassCastException is thrown before the panel opens.
                bundle.putParcelableArrayList("hasReadStudentList", (ArrayList<? extends Parcelable>) weeklyMonthlyDetalis.getHasReadStudentList());
                bundle.putParcelableArrayList("unReadStudentList", (ArrayList<? extends Parcelable>) weeklyMonthlyDetalis.getUnReadStudentList());
                // The panel opens at partial height, cannot be dragged, and is closed by touching
                // outside it; the popup receives both read and unread lists through the bundle.
                new PanelDialog.Builder(WeeklyMonthlyDetails.this)
                        .setDraggable(false)// 设置是否可以拖动
                        .setFullPanel(false)// 设置是否是全屏
                        .setOutsideTouchable(true)// 设置外部可触摸
                        .setPanelFragmentBuilder(WeeklyMonthlyPopup.newBuilder(bundle)).show();
            }
        };

    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.recyclerview);
        // Pull-to-refresh and load-more are both off, because the whole report arrives in one
        // request with no paging.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        // The viewer is built once here and shared by the thumbnail click callback in initData,
        // which needs it to exist before any image is tapped.
        vImageWatcher = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView v, Uri uri, int pos) {
                    }
                });
    }

    @Override
    protected void post() {
        // Skips the request for a missing extra (-1), so the page then stays without header or
        // list.
        if (weeklyMonthlyId != null && weeklyMonthlyId != -1) {
            //进入页面执行查询
            getInfo(weeklyMonthlyId);
        }
    }

    private void initData(WeeklyMonthlyDetalis weeklyMonthlyDetalis) {
        // The list's parent is passed only to supply layout params; the view is not attached until
        // addHeaderView below, and each call adds one more header.
        View mViewHead = getLayoutInflater().inflate(R.layout.weekly_monthly_details_header, (ViewGroup) xRecyclerView.getParent(), false);
        tv_Title = mViewHead.findViewById(R.id.tv_Title);
        iv_head = mViewHead.findViewById(R.id.iv_head);
        tv_name = mViewHead.findViewById(R.id.tv_name);
        tv_time = mViewHead.findViewById(R.id.tv_time);
        tv_Content = mViewHead.findViewById(R.id.tv_Content);
        tv_share = mViewHead.findViewById(R.id.tv_share);
        MessagePicturesLayout mNineGridLayout = mViewHead.findViewById(R.id.mNineGridLayout);

        // Each text field falls back to an empty string when its value is null, so the header
        // never shows stale or placeholder text.
        if (weeklyMonthlyDetalis.getTitle() != null) {
            tv_Title.setText(weeklyMonthlyDetalis.getTitle());
        } else {
            tv_Title.setText("");
        }
        if (weeklyMonthlyDetalis.getAddUserInfo() != null) {
            // Uses the default avatar when there is no author info or the URL is null or empty;
            // for example, an author with an empty URL string gets the default avatar.
            if (weeklyMonthlyDetalis.getAddUserInfo().getHeadImgUrl() != null && !weeklyMonthlyDetalis.getAddUserInfo().getHeadImgUrl().isEmpty()) {
                Glide.with(this).load(weeklyMonthlyDetalis.getAddUserInfo().getHeadImgUrl()).into(iv_head);
            } else {
                Glide.with(this).load(R.mipmap.head_default).into(iv_head);
            }
        } else {
            Glide.with(this).load(R.mipmap.head_default).into(iv_head);
        }
        if (weeklyMonthlyDetalis.getAddUserInfo() != null) {
            if (weeklyMonthlyDetalis.getAddUserInfo().getRealName() != null) {
                tv_name.setText(weeklyMonthlyDetalis.getAddUserInfo().getRealName());
            } else {
                tv_name.setText("");
            }
        } else {
            tv_name.setText("");
        }
        if (weeklyMonthlyDetalis.getAddTime() != null) {
            tv_time.setText(Time.getTimeFormatText(weeklyMonthlyDetalis.getAddTime()));
        } else {
            tv_time.setText("");
        }
        if (weeklyMonthlyDetalis.getLessonPlanContents() != null) {
            tv_Content.setText(weeklyMonthlyDetalis.getLessonPlanContents());
        } else {
            tv_Content.setText("");
        }
        // Only a draft flag of exactly 1 shows the draft label; null, 0 or any other value shows
        // the shared label.
        if (weeklyMonthlyDetalis.getIsDraft() != null && weeklyMonthlyDetalis.getIsDraft() == 1) {
            tv_share.setText("草稿");
        } else {
            tv_share.setText("已分享");
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.icon_image_defult);
        RequestOptions requestOptions = options.error(R.drawable.__picker_ic_broken_image_black_48dp);
        // The grid is shown for any non-empty attachment list, even if none of its entries are
        // images.
        if (weeklyMonthlyDetalis.getAttachList() != null && weeklyMonthlyDetalis.getAttachList().size() != 0) {
            mNineGridLayout.setVisibility(View.VISIBLE);
            List<Uri> uriList = new ArrayList<>();

            //添加图片附件的Url
            for (int i = 0; i < weeklyMonthlyDetalis.getAttachList().size(); i++) {
                // Only attachments of type 1 are collected; with types 1, 2, 1 the grid receives
                // two URIs, in list order.
                if (weeklyMonthlyDetalis.getAttachList().get(i).getAttachType() == 1) {
                    uriList.add(Uri.parse(weeklyMonthlyDetalis.getAttachList().get(i).getPathUrl()));    //图片
                }
            }

            // The same URI list serves as both thumbnails and full-size sources.
            mNineGridLayout.set(uriList, uriList);
            mNineGridLayout.setCallback(new MessagePicturesLayout.Callback() {
                @Override
                public void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
                    // Opens the full-screen viewer from the tapped thumbnail, with the group of
                    // thumbnail views and all URLs so it can page between them.
                    vImageWatcher.show(i, imageGroupList, urlList);
                }
            });
        } else {
            mNineGridLayout.setVisibility(View.GONE);
        }

        xRecyclerView.addHeaderView(mViewHead);


        // The two-column grid and the adapter are always set. With an empty or null list the
        // adapter holds no students, so only the header is shown.
        if (weeklyMonthlyDetalis.getMonthlyStuList() != null && weeklyMonthlyDetalis.getMonthlyStuList().size() != 0) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
            xRecyclerView.setLayoutManager(manager);
            weeklyMonthlyDetailsAdapter = new WeeklyMonthlyDetailsAdapter(this);
            // A tapped cell opens the child details screen with that student's data as a
            // Parcelable under "data"; the item must implement Parcelable or the cast fails.
            weeklyMonthlyDetailsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    Intent intent = new Intent(WeeklyMonthlyDetails.this, WeeklyMonthlyChildDetails.class);
                    // Position is used as given to look up the adapter item, so it must be an
                    // index into the adapter's list.
                    intent.putExtra("data", (Parcelable) weeklyMonthlyDetailsAdapter.getChildData(position));
                    startActivity(intent);
                }
            });
            weeklyMonthlyDetailsAdapter.setListAll(weeklyMonthlyDetalis.getMonthlyStuList());
            xRecyclerView.setAdapter(weeklyMonthlyDetailsAdapter);
        } else {
            xRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            weeklyMonthlyDetailsAdapter = new WeeklyMonthlyDetailsAdapter(this);
            weeklyMonthlyDetailsAdapter.setListAll(new ArrayList<>());
            xRecyclerView.setAdapter(weeklyMonthlyDetailsAdapter);
        }
    }

    /**
     * 根据当前的数据进行查询
     */
    private void getInfo(Integer weeklyMonthlyId) {
        // The loading dialog stays up until the callback runs; onSuccess dismisses it, while
        // onFailure leaves that to the base handler.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        // The server expects the id as a string under "batchMonthlyID".
        params.put("batchMonthlyID", weeklyMonthlyId.toString());
        WeeklyMonthlyApi.info(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // A null response is ignored after the dialog closes, so the page keeps no header
                // or list and the right button still does nothing.
                if (responseObj != null) {
                    // The field is set before initData runs, so the read-details button works as
                    // soon as the header appears.
                    weeklyMonthlyDetalis = (WeeklyMonthlyDetalis) responseObj;
                    initData(weeklyMonthlyDetalis);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // The qualified super call reaches the activity's inherited failure handling, not
                // the callback's own onFailure.
                WeeklyMonthlyDetails.super.onFailure(failuer);
            }
        });
    }


}
