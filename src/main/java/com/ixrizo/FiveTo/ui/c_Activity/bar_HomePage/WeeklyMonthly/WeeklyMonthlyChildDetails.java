/*
 * Shows one child's weekly or monthly record, passed in whole as the intent extra "data", together
 * with the record's comment thread. initView and initWidget find the views and set up the comment
 * list. post() fills in the title and summary, shows either the weekly or the monthly section
 * depending on the record type, and requests the comments. Comments can be added from a dialog or
 * added or deleted through the adapter's callback. A successful add or delete reloads the list
 * through getComments, and its success path closes the loading dialog.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evlavan.skbaselibrary.util.DensityUtil;
import com.evlavan.skbaselibrary.util.Resources;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.WeeklyMonthlyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.MonthlyStuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.RecordDetails.RecordCommentAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.TeachingPlanDetailsAdapter;
import com.ixrizo.FiveTo.widget.Dialog.CommentDialog;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WeeklyMonthlyChildDetails extends JBaseRefreshInclusive {

    /**
     * Record to display; it is null if the extra is missing, so every method that reads it either
     * checks for null or runs only inside post()'s null check.
     */
    private MonthlyStuList monthlyStuList;

    private TextView tv_Title;//标题
    private TextView tv_Remark;//周\月简介
    private LinearLayout Weekly;//周
    /**
     * Reassigned by post(), initWeekly and initMonthly: in weekly mode it holds
     * R.id.mRecyclerView1, and in monthly mode it ends up holding R.id.monthly_mRecyclerView.
     */
    private RecyclerView mRecyclerView1;//周1成果照片
    private RecyclerView mRecyclerView2;
    private LinearLayout Monthly;//月
    private ImageView monthly_iv_Attendance;//出勤
    private ImageView monthly_iv_Ability;//能力
    /**
     * Adapter for whichever grid mRecyclerView1 currently points to; it is created only when the
     * record has an attachment list.
     */
    private TeachingPlanDetailsAdapter Adapter1;
    private TeachingPlanDetailsAdapter Adapter2;

    private LinearLayout ll_comment2;
    private SwipeRecyclerView comment2;
    private RecordCommentAdapter commentAdapter;
    private RelativeLayout comment_click;
    private QMUIRadiusImageView comment_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the record is already set when anything that super runs
        // reaches it.
        monthlyStuList = (MonthlyStuList) getIntent().getSerializableExtra("data");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {

        };
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "孩子详情") {
        };
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.weekly_monthly_child_details;
    }

    @Override
    protected int getBottomLayoutResId() {
        return R.layout.all_baseactivity_bottom2;
    }

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    @Override
    protected void initView() {
        tv_Title = findViewById(R.id.tv_Title);
        tv_Remark = findViewById(R.id.tv_Remark);
        Weekly = findViewById(R.id.Weekly);
        Monthly = findViewById(R.id.Monthly);
        ll_comment2 = findViewById(R.id.ll_comment2);
        comment2 = findViewById(R.id.comment_recycler2);
        comment_click = findViewById(R.id.comment_click);
        comment_img = findViewById(R.id.comment_img);

        // The comment button starts out unclickable, and post() enables it at its end; the avatar
        // stays hidden unless initWidget finds a head-image URL.
        comment_click.setClickable(false);
        comment_img.setVisibility(View.GONE);
    }

    @Override
    protected void initWidget() {
        // The avatar is shown only when login info exists and its head-image URL is non-null.
        if (MainApplication.getLoginInformation() != null && MainApplication.getLoginInformation().getHeadImgUrl() != null) {

            RequestOptions options = new RequestOptions();
            options
                    .centerCrop()
                    .placeholder(R.mipmap.icon_image_defult)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp);

            comment_img.setVisibility(View.VISIBLE);

            String HeadImgUrl = MainApplication.getLoginInformation().getHeadImgUrl();

            // A non-empty URL is loaded directly; an empty one falls back to a built-in header
            // image chosen from the user's sex.
            if (HeadImgUrl != null && !HeadImgUrl.isEmpty()) {
                Glide.with(this).load(HeadImgUrl).apply(options).into(comment_img);
            } else {
                Glide.with(this).load(Resources.getHeaderImg(this, Resources.setValue(MainApplication.getLoginInformation().getSex(), 1))).apply(options).into(comment_img);
            }

        }

        commentAdapter = new RecordCommentAdapter(this);
        comment2.setLayoutManager(new LinearLayoutManager(this));
        // Comment rows are split by 3 px dividers, indented 60 dp from the left after conversion
        // to pixels.
        comment2.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this)
                .size(3)
                .margin(DensityUtil.dip2px(this, 60), 0)
                .color(Color.parseColor("#F6F6F6"))
                .build());

        comment2.setAdapter(commentAdapter);

    }

    @Override
    protected void listener() {
        // A null commentID means a new comment, which may carry privateUserID; any other value
        // deletes that comment. For example, commentID 17 becomes delComment(recordId, "17"). A
        // missing record ID falls back to 0.
        commentAdapter.setOnAbilityCommentListener(new RecordCommentAdapter.OnAbilityCommentListener() {
            @Override
            public void OnComment(String comment, Integer privateUserID, Integer commentID) {
                if (commentID == null) {//添加
                    addComments(monthlyStuList != null && monthlyStuList.getMonthlyID() != null ? monthlyStuList.getMonthlyID() : 0, comment, privateUserID);
                } else {//删除
                    delComment(monthlyStuList != null && monthlyStuList.getMonthlyID() != null ? monthlyStuList.getMonthlyID() : 0, commentID.toString());
                }
            }
        });

        comment_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the adapter path, nothing is sent here when the text or the record ID is
                // null, and the comment is posted without a privateUserID.
                new CommentDialog(v.getContext(), "评论").setListener(new CommentDialog.Listener() {
                    @Override
                    public void commentContent(String data) {
                        if (data != null && monthlyStuList != null && monthlyStuList.getMonthlyID() != null) {
                            addComments(monthlyStuList.getMonthlyID(), data, null);
                        }
                    }
                }).show();
            }
        });
    }

    @Override
    protected void post() {

        if (monthlyStuList != null) {

            if (monthlyStuList.getStudentInfo() != null && monthlyStuList.getStudentInfo().getRealName() != null) {
                // The page title is replaced with the student's real name when one is present.
                titleBar.setTitle(monthlyStuList.getStudentInfo().getRealName());
            }

            if (monthlyStuList.getMonthlyName() != null) {
                tv_Title.setText(monthlyStuList.getMonthlyName());
            } else {
                tv_Title.setText("");
            }

            if (monthlyStuList.getComment() != null) {
                tv_Remark.setText(monthlyStuList.getComment());
            } else {
                tv_Remark.setText("");
            }

            // Type 1 shows the weekly section; any other non-null value shows the monthly one. A
            // null type leaves both sections as the layout declares them and builds neither grid.
            if (monthlyStuList.getMonthlyType() != null) {

                if (monthlyStuList.getMonthlyType() == 1) {//周
                    Weekly.setVisibility(View.VISIBLE);
                    Monthly.setVisibility(View.GONE);

                    initWeekly();

                } else {//月
                    Weekly.setVisibility(View.GONE);
                    Monthly.setVisibility(View.VISIBLE);

                    // This lookup is overwritten straight away, because initMonthly reassigns
                    // mRecyclerView1 to the monthly grid.
                    mRecyclerView1 = findViewById(R.id.mRecyclerView1);

                    initMonthly();
                }
            }

            // Comments are requested only when the record has an ID.
            if (monthlyStuList.getMonthlyID() != null) {
                getComments(monthlyStuList.getMonthlyID());
            }
        }

        // Runs even when the record is null, although the dialog listener then ignores any input.
        comment_click.setClickable(true);
    }

    /**
     * Builds the two weekly photo grids, one from the attachment list and one from the portfolio
     * list. A null list leaves its grid without a layout manager or adapter.
     */
    private void initWeekly() {
        mRecyclerView1 = findViewById(R.id.mRecyclerView1);
        mRecyclerView2 = findViewById(R.id.mRecyclerView2);

        if (monthlyStuList.getAttachList() != null) {

            // Three-column vertical staggered grid.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView1.setLayoutManager(staggeredGridLayoutManager);

            // Rows are separated by 30 px dividers in the light grey background colour.
            mRecyclerView1.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this)
                    .size(30)
                    .color(Color.parseColor("#F6F6F6"))
                    .build());

            Adapter1 = new TeachingPlanDetailsAdapter(this);
            mRecyclerView1.setAdapter(Adapter1);

            // Only attachments of type 1 are shown, by their path URL. For example, types [1, 2,
            // 1] yield two URLs.
            List<String> StringList = new ArrayList<>();
            for (int i = 0; i < monthlyStuList.getAttachList().size(); i++) {
                if (monthlyStuList.getAttachList().get(i).getAttachType() == 1) {
                    StringList.add(monthlyStuList.getAttachList().get(i).getPathUrl());
                }
            }
            Adapter1.setListAll(StringList);

        }

        if (monthlyStuList.getPortfolioAttachList() != null) {

            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView2.setLayoutManager(staggeredGridLayoutManager);

            mRecyclerView2.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this)
                    .size(30)
                    .color(Color.parseColor("#F6F6F6"))
                    .build());

            Adapter2 = new TeachingPlanDetailsAdapter(this);
            mRecyclerView2.setAdapter(Adapter2);

            List<String> StringList = new ArrayList<>();
            for (int i = 0; i < monthlyStuList.getPortfolioAttachList().size(); i++) {
                if (monthlyStuList.getPortfolioAttachList().get(i).getAttachType() == 1) {
                    StringList.add(monthlyStuList.getPortfolioAttachList().get(i).getPathUrl());
                }
            }
            Adapter2.setListAll(StringList);
        }

    }

    /**
     * Fills the monthly section: two flag icons plus one photo grid.
     */
    private void initMonthly() {
        monthly_iv_Attendance = findViewById(R.id.monthly_iv_Attendance);
        // A non-zero flag shows the check-mark image and zero shows the plain pressed drawable; a
        // null flag leaves the layout's default image.
        if (monthlyStuList.getIsAttendance() != null) {
            if (monthlyStuList.getIsAttendance() != 0) {
                monthly_iv_Attendance.setImageResource(R.mipmap.daily_cuntermark);
            } else {
                monthly_iv_Attendance.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
            }
        }

        monthly_iv_Ability = findViewById(R.id.monthly_iv_Ability);
        if (monthlyStuList.getIsAbility() != null) {
            if (monthlyStuList.getIsAbility() != 0) {
                monthly_iv_Ability.setImageResource(R.mipmap.daily_cuntermark);
            } else {
                monthly_iv_Ability.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
            }
        }

        // Monthly photos use their own RecyclerView ID but share mRecyclerView1 and Adapter1 with
        // the weekly code.
        mRecyclerView1 = findViewById(R.id.monthly_mRecyclerView);

        // Same type-1 filter as the weekly attachment grid.
        if (monthlyStuList.getAttachList() != null) {

            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView1.setLayoutManager(staggeredGridLayoutManager);

            mRecyclerView1.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this)
                    .size(30)
                    .color(Color.parseColor("#F6F6F6"))
                    .build());

            Adapter1 = new TeachingPlanDetailsAdapter(this);
            mRecyclerView1.setAdapter(Adapter1);

            List<String> StringList = new ArrayList<>();
            for (int i = 0; i < monthlyStuList.getAttachList().size(); i++) {
                if (monthlyStuList.getAttachList().get(i).getAttachType() == 1) {
                    StringList.add(monthlyStuList.getAttachList().get(i).getPathUrl());
                }
            }
            Adapter1.setListAll(StringList);

        }
    }

    /**
     * Shows the comment block only for a non-empty list; otherwise it hides the block and clears
     * the adapter with null.
     */
    private void initComment2(List<CommentInfo> list) {

        if (list != null && list.size() > 0) {
            ll_comment2.setVisibility(View.VISIBLE);
            commentAdapter.setListAll(list);

        } else {
            ll_comment2.setVisibility(View.GONE);
            commentAdapter.setListAll(null);
        }
    }

    /**
     * 获取评论
     */
    private void getComments(int id) {

        // This method shows no loading dialog of its own but closes one on success, which is the
        // dialog opened by addComments or delComment.
        RequestParams params = new RequestParams();
        params.put("userMonthlyID", String.valueOf(id));

        WeeklyMonthlyApi.getComments(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                DismissDialog();

                // Null data leaves the current list and its visibility untouched.
                if (data != null) {
                    Comment comment = (Comment) data;
                    // An empty list is passed on as null so that initComment2 hides the block.
                    initComment2(comment != null && comment.getList() != null && comment.getList().size() > 0 ? comment.getList() : null);
                }
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                // Error code -2 closes any loading dialog and hides the comment block; every other
                // code goes to the base class's failure handling.
                if (okHttpException.getEcode() == -2) {
                    DismissDialog();
                    ll_comment2.setVisibility(View.GONE);
                } else {
                    WeeklyMonthlyChildDetails.super.onFailure(okHttpException);
                }

            }
        });
    }

    /**
     * 添加评论
     */
    private void addComments(int id, String content, Integer privateUserID) {

        // The loading dialog stays open until getComments closes it on success or on error -2;
        // other errors go to the base handler.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);

        RequestParams params = new RequestParams();
        params.put("userMonthlyID", String.valueOf(id));
        params.put("comment", content);

        // privateUserID is sent only when the adapter callback supplies it.
        if (privateUserID != null) {
            params.put("privateUserID", privateUserID.toString());
        }

        WeeklyMonthlyApi.addComments(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // Reloads the thread so the new comment appears.
                getComments(id);
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                WeeklyMonthlyChildDetails.super.onFailure(okHttpException);
            }
        });
    }

    /**
     * 删除评论
     */
    private void delComment(Integer id, String commentID) {
        // The dialog is shown with a null message and ShowTime.NULL, and it is closed as soon as
        // the delete succeeds.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);

        RequestParams params = new RequestParams();
        // Deletion sends the record ID under "postID", whereas loading and adding send it under
        // "userMonthlyID".
        params.put("postID", id.toString());
        params.put("commentID", commentID);

        WeeklyMonthlyApi.delComments(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                DismissDialog();
                // After the dialog is closed, the thread is reloaded without the deleted comment.
                getComments(id);
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                WeeklyMonthlyChildDetails.super.onFailure(okHttpException);
            }
        });
    }

}
