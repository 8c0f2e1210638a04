/*
 * Binds ability-record posts into RecyclerView rows. Each row shows the adding user's avatar,
 * name, time and status label, a stack of student avatars, a photo grid or video cover, region
 * tags, praise and comment counts, the praise name list and the comment list. The records live in
 * the base adapter's list. The getters and update methods here read or change the record at a list
 * position, and the update methods then ask the base class to redraw. Clicks on the more, comment
 * and praise areas carry the row position as their tag and all pass through onClick to the
 * InnerItemOnclickListener. Comment taps and long presses go to the CommentItemOnclickListener
 * with the row position and the converted comment list.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.Record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostDianzanBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.RecordList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.StudentList;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view.XCFlowLayout;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.PraiseListView;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentItem;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentItemOnclickListener;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentListView;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.User;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.RoundImageView.PileLayout;
import com.ixrizo.FiveTo.widget.Video.ExploreVideoPlayer;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;
import com.ixrizo.SkTextView.RTextView;
import com.ixrizo.skphotopicker.ShowSudoku.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own click listener, so one instance serves every row's more, comment and
 * praise areas. The row position stored in each view's tag is the only link back to the record.
 */
public class Ability_Record_Adapter extends HelperStateRecyclerViewAdapter<RecordList> implements View.OnClickListener {

    /**
     * Used to create the avatar, badge and tag views, to inflate the pile avatar layout, and to
     * load covers and student heads with Glide.
     */
    private Context context;

    private View.OnClickListener onClickListener;

    /**
     * Receives every click that reaches this adapter's onClick.
     */
    private InnerItemOnclickListener mListener;

    /**
     * Receives comment taps and long presses with the row position, the index in the converted
     * list, the role type and that list.
     */
    private CommentItemOnclickListener mListener2Comment;


    /**
     * Stays null until setPhotoCallback is called. Binding passes it to the picture grid only when
     * it is non-null.
     */
    private MessagePicturesLayout.Callback mCallback;


    /**
     * The base adapter inflates item_ability_record for each row. The three listeners are kept for
     * the adapter's lifetime.
     */
    public Ability_Record_Adapter(Context context,
                                  View.OnClickListener mOnClickListener,
                                  InnerItemOnclickListener mListener,
                                  CommentItemOnclickListener mListener2Comment) {
        super(context, R.layout.item_ability_record);
        this.context = context;
        this.onClickListener = mOnClickListener;
        this.mListener = mListener;
        this.mListener2Comment = mListener2Comment;
    }

    /**
     * The more, comment and praise views all get this adapter as their listener and carry their
     * row position as the tag, so mListener tells them apart by the view it receives.
     */
    @Override
    public void onClick(View view) {
        mListener.onClick(view);
    }

    /**
     * Each getter from here on reads the record at position in the base adapter's list and returns
     * the field as stored, or null when it is missing. The position must be a valid index into
     * that list.
     */
    public Integer getPostId(int position) {
        if (getList().get(position).getPostID() != null) {
            return getList().get(position).getPostID();
        }
        return null;
    }

    public Integer getPostType(int position) {
        if (getList().get(position).getPostType() != null) {
            return getList().get(position).getPostType();
        }
        return null;
    }

    public Integer getTaskType(int position) {
        if (getList().get(position).getTaskType() != null) {
            return getList().get(position).getTaskType();
        }
        return null;
    }

    public Integer getLessonID(int position) {
        if (getList().get(position).getLessonID() != null) {
            return getList().get(position).getLessonID();
        }
        return null;
    }

    public Integer getTaskID(int position) {
        if (getList().get(position).getTaskID() != null) {
            return getList().get(position).getTaskID();
        }
        return null;
    }

    public Integer getSubTaskID(int position) {
        if (getList().get(position).getSubTaskID() != null) {
            return getList().get(position).getSubTaskID();
        }
        return null;
    }

    public Integer getCurrentAbilityID(int position) {
        if (getList().get(position).getCurrentAbilityID() != null) {
            return getList().get(position).getCurrentAbilityID();
        }
        return null;
    }

    public String getTaskName(int position) {
        if (getList().get(position).getTaskName() != null) {
            return getList().get(position).getTaskName();
        }
        return null;
    }

    /**
     * Unlike the getters above, this one returns -1 rather than null when the adder info or its
     * user ID is missing. Callers can compare the result without a null check.
     */
    public Integer getAddUserInfoId(int position) {
        if (getList().get(position).getAddUserInfo() != null && getList().get(position).getAddUserInfo().getUserID() != null) {
            return getList().get(position).getAddUserInfo().getUserID();
        }
        return -1;
    }

    /**
     * Returns -1 for a missing status, while a stored 0 is returned as 0.
     */
    public Integer getButtonStatus(int position) {
        if (getList().get(position).getButtonStatus() != null) {
            return getList().get(position).getButtonStatus();
        }
        return -1;
    }

    /**
     * The new status is written only when the record already has one, so a record whose status is
     * null keeps null. The row is redrawn in both cases.
     */
    public void setButtonStatus(int position, int buttonStatus) {
       if (getList().get(position).getButtonStatus()!=null){
           getList().get(position).setButtonStatus(buttonStatus);
       }
        notifyItemChanged(position);
    }

    public String getTitle(int position) {
        if (getList().get(position).getTitle() != null) {
            return getList().get(position).getTitle();
        }
        return null;
    }

    /**
     * Adds one to the stored count, for example 3 becomes 4. notifyDataSetChanged then rebinds
     * every visible row, not only this one.
     */
    public void updateCommentNum(Integer position) {
        int commentNum = getList().get(position).getCommentNum();
        getList().get(position).setCommentNum(commentNum + 1);
        notifyDataSetChanged();
    }

    /**
     * Flips the praise flag and moves the count by one. For example, praise true with a count of 4
     * stores hasPraise 1 and praiseNum 5, and praise false then stores 0 and 4. The changed object
     * is handed back to the base adapter through alterObj.
     */
    public void updatePraise(Integer position, boolean praise) {
        RecordList post = getList().get(position);
        int praiseNum = post.getPraiseNum();

        if (praise) {
            post.setHasPraise(1);
            post.setPraiseNum(praiseNum + 1);
        } else {
            post.setHasPraise(0);
            post.setPraiseNum(praiseNum - 1);
        }
        alterObj(position, post);
    }

    /**
     * Returns the flag as stored. After updatePraise it is 1 for praised and 0 for not praised,
     * and binding shows the selected icon for any non-zero value.
     */
    public Integer getPraiseStatus(Integer position) {
        return getList().get(position).getHasPraise();
    }

    /**
     * Returns this so the call can be chained after the constructor. Rows bound before the call do
     * not get the callback until they are bound again.
     */
    public Ability_Record_Adapter setPhotoCallback(MessagePicturesLayout.Callback mCallback) {
        this.mCallback = mCallback;
        return this;
    }


    /**
     * The loading flag passed to show is false, so the view shows its title and detail texts.
     * MATCH_PARENT with weight 1 lets it fill a LinearLayout parent.
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        QMUIEmptyView qmuiEmptyView = new QMUIEmptyView(context);
        qmuiEmptyView.setLoadingShowing(true);
        qmuiEmptyView.show(false, "暂无更多数据", "数据为空", null, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        qmuiEmptyView.setLayoutParams(layoutParams);
        return qmuiEmptyView;
    }

    /**
     * Built the same way as the empty view. The detail text comes from a string resource.
     */
    @Override
    public View getErrorView(ViewGroup parent) {
        QMUIEmptyView qmuiEmptyView = new QMUIEmptyView(context);
        qmuiEmptyView.setLoadingShowing(true);
        qmuiEmptyView.show(false, "请求错误", context.getString(R.string.emptyView_mode_desc_fail_title), null, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        qmuiEmptyView.setLayoutParams(layoutParams);
        return qmuiEmptyView;
    }

    /**
     * Show is not called here, so only the loading indicator appears, stretched the same way as
     * the other state views.
     */
    @Override
    public View getLoadingView(ViewGroup parent) {
        QMUIEmptyView qmuiEmptyView = new QMUIEmptyView(context);
        qmuiEmptyView.setLoadingShowing(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        qmuiEmptyView.setLayoutParams(layoutParams);
        return qmuiEmptyView;
    }


    /**
     * Rebuilds every part of the row from scratch because row views are recycled. Each text gets
     * an empty string when its source is null, and each list view is cleared or hidden, so nothing
     * from a previously bound record remains.
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, RecordList record) {

        // The header part reads item from getData(position). From the title down, the code reads
        // the record parameter instead.
        RecordList item = getData(position);


        // When getData returns null, no part of the row is rebound.
        if (item != null) {

            CircleImageView circleImageView = holder.getItemView().findViewById(R.id.iv_head);
            // Adder info is dereferenced here without a null check, so every bound record must
            // carry it. When neither a head URL nor a sex is present, the default head is loaded.
            if (item.getAddUserInfo().getHeadImgUrl() != null && !item.getAddUserInfo().getHeadImgUrl().isEmpty()) {
                Glide.with(mContext).load(item.getAddUserInfo().getHeadImgUrl()).into(circleImageView);
            } else {
                if (item.getAddUserInfo().getSex() != null) {
                    Glide.with(mContext).load(Resources.getHeaderImg(holder.getItemView().getContext(), true, item.getAddUserInfo().getSex())).into(circleImageView);
                } else {
                    Glide.with(mContext).load(R.mipmap.head_default).into(circleImageView);
                }
            }

            // A null name becomes an empty string so a recycled row does not keep the previous
            // name.
            if (item.getAddUserInfo().getRealName() != null) {
                holder.setText(R.id.tv_name, item.getAddUserInfo().getRealName());
            } else {
                holder.setText(R.id.tv_name, "");
            }

            // Time.getTimeFormatText formats the stored add time. Without a time, the field is
            // blanked.
            if (item.getAddTime() != null) {
                holder.setText(R.id.tv_time, Time.getTimeFormatText(item.getAddTime()));
            } else {
                holder.setText(R.id.tv_time, "");
            }

            TextView tvStatus = holder.getItemView().findViewById(R.id.tv_status);

            // The status label is filled only for a non-null, non-zero button status together with
            // a non-null role type. Even then getMarkingContent may return an empty string for an
            // unmapped pair.
            if (item.getButtonStatus() != null && item.getButtonStatus() != 0) {
                if (item.getRoleType() != null) {
                    tvStatus.setText(getMarkingContent(item.getRoleType(), item.getButtonStatus()));
                } else {
                    tvStatus.setText("");
                }
            } else {
                tvStatus.setText("");
            }

            // The position tag is read back by the click listener to find this record.
            LinearLayout llMore = holder.getView(R.id.ll_more);
            llMore.setOnClickListener(this);
            llMore.setTag(position);

            MainApplication.getLoginInformation();
            // When the logged-in user added the record, the more area is visible. Otherwise it is
            // visible only when the logged-in role type is 3, the record's role type is 4 and its
            // button status is non-zero. For example, a role-3 user viewing another user's role-4
            // record with status 7 sees it. If login info, either user ID or the adder info is
            // null, visibility is not set here.
            if (MainApplication.getLoginInformation() != null)
                if (MainApplication.getLoginInformation().getUserID() != null) {
                    if (item.getAddUserInfo() != null) {
                        if (item.getAddUserInfo().getUserID() != null) {

                            if (MainApplication.getLoginInformation().getUserID().equals(item.getAddUserInfo().getUserID())) {
                                llMore.setVisibility(View.VISIBLE);
                            } else {
                                llMore.setVisibility(View.GONE);
                                if (MainApplication.getLoginInformation().getRoleType() != null) {
                                    if (MainApplication.getLoginInformation().getRoleType() == 3) {

                                        if (item.getRoleType() != null && item.getRoleType() == 4) {
                                            if (item.getButtonStatus() != null && item.getButtonStatus() != 0) {
                                                llMore.setVisibility(View.VISIBLE);
                                            } else {
                                                llMore.setVisibility(View.GONE);
                                            }
                                        } else {
                                            llMore.setVisibility(View.GONE);
                                        }
                                    } else {
                                        llMore.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }

            // The record title is shown as the row's main text, blank when null.
            if (item.getTitle() != null) {
                holder.setText(R.id.tv_content, item.getTitle());
            } else {
                holder.setText(R.id.tv_content, "");
            }

            PileLayout pileLayout = holder.getItemView().findViewById(R.id.pile_layout);
            // Old avatars are cleared on every bind, also when there are no students to draw.
            pileLayout.removeAllViews();
            // Student avatars are stacked in the pile layout. At most five are drawn, for indices
            // 0 to 4, followed by a count badge for the rest.
            if (record.getStudentList() != null && record.getStudentList().size() > 0) {


                for (int k = 0; k < record.getStudentList().size(); k++) {

                    // Indices above 4 draw nothing except at the last index, which adds a badge
                    // reading k minus 4. With 8 students, indices 0 to 4 become avatars, 5 and 6
                    // are skipped and index 7 shows "+3", which counts indices 5, 6 and 7. With
                    // exactly 5 students no badge appears.
                    if (k > 4) {
                        if (k == (record.getStudentList().size() - 1)) {
                            RTextView rTextView = new RTextView(context);
                            rTextView.setText("+" + (k - 4));
                            rTextView.setTextSize(16);
                            rTextView.setTextColor(Color.WHITE);
                            rTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            rTextView.getHelper().setBorderColorNormal(Color.WHITE);
                            rTextView.getHelper().setBorderWidthNormal(2);
                            rTextView.getHelper().setCornerRadius(50);
                            rTextView.getHelper().setBackgroundColorNormal(Color.parseColor("#CCE74744"));
                            rTextView.setGravity(Gravity.CENTER);

                            // The badge is a 35 dp square with a 45 dp right margin. It is added
                            // with these same params.
                            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(context, 35), QMUIDisplayHelper.dp2px(context, 35));
                            badgeParams.rightMargin = QMUIDisplayHelper.dp2px(context, 45);
                            rTextView.setLayoutParams(badgeParams);


                            pileLayout.addView(rTextView, badgeParams);
                        }
                    } else {
                        // Each avatar is inflated into the pile layout without being attached,
                        // then added explicitly below.
                        StudentList studentList = record.getStudentList().get(k);

                        CircleImageView imageView = (CircleImageView) LayoutInflater.from(context).inflate(R.layout.item_ability_pile_layout, pileLayout, false);
                        // A null or empty head URL falls back to the default header chosen by sex.
                        Glide.with(context).load(TextUtils.isEmpty(studentList.getHeadImgUrl()) ? Resources.getHeaderImg(holder.getItemView().getContext(), studentList.getSex()) : studentList.getHeadImgUrl()).into(imageView);

                        pileLayout.addView(imageView);
                    }
                }

            }


            /**
             * 附件图片  视频等
             */

            List<Uri> photos = new ArrayList<>();
            // videos and videoCovers are filled together, so their indices stay aligned. Only the
            // first entry of each is ever used.
            List<String> videos = new ArrayList<>();
            List<String> videoCovers = new ArrayList<>();
            // Attachments with a null path are skipped entirely, so they never reach either list.
            if (record.getAttachList() != null && record.getAttachList().size() > 0) {
                for (int k = 0; k < record.getAttachList().size(); k++) {
                    // Attach type 1 is a photo. Every other type is treated as a video; its path
                    // goes to videos and its cover, possibly null, to videoCovers at the same index.
                    if (record.getAttachList().get(k).getAttachType() == 1) {

                        if (record.getAttachList().get(k).getPathUrl() != null)
                            photos.add(Uri.parse(record.getAttachList().get(k).getPathUrl()));

                    } else {

                        if (record.getAttachList().get(k).getPathUrl() != null) {
                            videos.add(record.getAttachList().get(k).getPathUrl());
                            videoCovers.add(record.getAttachList().get(k).getVideoCover());
                        }
                    }
                }

            }

            // The video area and the nine-grid picture layout share the row. The branches below
            // leave at most one of them visible.
            RelativeLayout relativeLayout = holder.getView(R.id.rl_video);
            MessagePicturesLayout picturesLayout = holder.getView(R.id.mNineGridLayout);

            final RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_image_defult);

            RequestOptions error = options
                    .error(R.drawable.__picker_ic_broken_image_black_48dp);

            // With at least one video, the video area is shown and the grid hidden. The photo
            // branch that follows can still reverse this.
            if (videos.size() > 0) {
                relativeLayout.setVisibility(View.VISIBLE);
                picturesLayout.setVisibility(View.GONE);
                ImageView videoView = holder.getView(R.id.dongtai_videos);
                // the cover at the same index as the played path
                if (!TextUtils.isEmpty(videoCovers.get(0))) {
                    Glide.with(context).load(videoCovers.get(0)).into(videoView);
                } else {
                    Glide.with(context).clear(videoView);
                }
                // Index 0 of videos is played and index 0 of videoCovers is used as its cover.
                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent carries only the first video path, under the key typeHttpUrl.
                        // The activity is started from the clicked view's context.
                        Intent intent = new Intent(context, ExploreVideoPlayer.class);
                        intent.putExtra("typeHttpUrl", videos.get(0));
                        v.getContext().startActivity(intent);
                    }
                });
            } else {
                // Without videos only the video area is hidden. The grid's visibility is decided
                // by the photo branch next.
                relativeLayout.setVisibility(View.GONE);
            }

            // Photos take precedence over videos. A record with one photo and one video shows the
            // grid and hides the video area.
            if (photos.size() > 0) {
                picturesLayout.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                picturesLayout.set(photos, photos);
                // A row bound while mCallback is null gets no callback on its grid.
                if (mCallback != null) {
                    picturesLayout.setCallback(mCallback);
                }
            } else {
                // With no photos the grid is hidden. Together with the branch above, a record with
                // neither kind of attachment shows neither area.
                picturesLayout.setVisibility(View.GONE);
            }

            // Comment and praise clicks go through onClick like the more area, tagged with the row
            // position.
            LinearLayout lComment = holder.getView(R.id.l_comment);
            lComment.setOnClickListener(this);
            lComment.setTag(position);

            LinearLayout lPraise = holder.getView(R.id.l_praise);
            lPraise.setOnClickListener(this);
            lPraise.setTag(position);


            XCFlowLayout flHotword = holder.getView(R.id.fl_hotword);
            // Each region name becomes a small tag in the flow layout. The layout is emptied first
            // so tags from a recycled row are not kept.
            if (record.getRegionList() != null && record.getRegionList().size() > 0) {

                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so each tag gets 10 px on every side, not 10 dp.
                margin.setMargins(10, 10, 10, 10);

                if (flHotword != null) {
                    flHotword.removeAllViews();
                }
                // Each tag is 45 by 20 dp with 10 sp centred text. It starts with red text and no
                // background drawable.
                for (int i = 0; i < record.getRegionList().size(); i++) {
                    String str = record.getRegionList().get(i);
                    TextView textView = new TextView(context);
                    textView.setText(str);
                    textView.setWidth(QMUIDisplayHelper.dp2px(context, 45));
                    textView.setHeight(QMUIDisplayHelper.dp2px(context, 20));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.RED);
                    textView.setTextSize(10);

                    // The five known region names each get their own text colour and background
                    // drawable. Any other name keeps the red text and no background.
                    switch (str) {
                        case "科学":
                            textView.setTextColor(Color.parseColor("#FF9966"));
                            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ability_record_science));
                            break;
                        case "健康":
                            textView.setTextColor(Color.parseColor("#ffff6666"));
                            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ability_record_healthy));
                            break;
                        case "语言":
                            textView.setTextColor(Color.parseColor("#99CCFF"));
                            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ability_record_language));
                            break;
                        case "艺术":
                            textView.setTextColor(Color.parseColor("#99CC66"));
                            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ability_record_art));
                            break;
                        case "社会":
                            textView.setTextColor(Color.parseColor("#FFCC00"));
                            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ability_record_society));
                            break;
                    }
                    // The same margin params object is passed for every tag.
                    flHotword.addView(textView, margin);
                }
            } else {
                if (flHotword != null) {
                    flHotword.removeAllViews();
                }
            }

            TextView tvCommentCount = holder.getView(R.id.tv_comment_count);
            // A count of zero shows the label text in place of the number. Any other count is
            // shown as digits.
            if (record.getCommentNum() == 0) {
                tvCommentCount.setText("评论");
            } else {
                tvCommentCount.setText("" + record.getCommentNum());
            }
            View linDig = holder.getView(R.id.lin_dig);
            // The divider view is shown only when the record has both at least one praise and at
            // least one comment.
            if (record.getPraiseList() != null && record.getPraiseList().size() > 0 && record.getCommentInfo() != null && record.getCommentInfo().size() > 0) {
                linDig.setVisibility(View.VISIBLE);
            } else {
                linDig.setVisibility(View.GONE);
            }

            ImageView ivPraise = holder.getView(R.id.iv_praise);
            // Only 0 shows the normal icon. Any other value, such as 1 after updatePraise, shows
            // the selected icon.
            if (record.getHasPraise() == 0) {
                ivPraise.setImageResource(R.mipmap.ability_praise_normal);
            } else {
                ivPraise.setImageResource(R.mipmap.ability_praise_selected);
            }
            TextView tvPraiseCount = holder.getView(R.id.tv_praise_count);
            // As with comments, a zero count shows the label text instead of the number.
            if (record.getPraiseNum() == 0) {
                tvPraiseCount.setText("点赞");
            } else {
                tvPraiseCount.setText("" + record.getPraiseNum());
            }

            /**
             * 点赞
             */
            PraiseListView praiseListView = holder.getView(R.id.dongtai_rv_like);
            // Praise entries become beans that carry only the display name, in the same order as
            // the praise list.
            if (record.getPraiseList() != null && record.getPraiseList().size() != 0) {

                // Only names that are non-null are listed. When none remain, the view is cleared
                // and hidden.
                List<String> praise = new ArrayList<>();

                for (int i = 0; i < record.getPraiseList().size(); i++) {
                    if (record.getPraiseList().get(i).getRealName() != null) {
                        praise.add(record.getPraiseList().get(i).getRealName());
                    }
                }

                if (praise.size() > 0) {
                    praiseListView.setVisibility(View.VISIBLE);

                    List<ExplorePostDianzanBean> datas = new ArrayList<>();
                    ExplorePostDianzanBean bean;
                    for (String name : praise) {
                        bean = new ExplorePostDianzanBean();
                        bean.setUsernickname(name);
                        datas.add(bean);
                    }
                    praiseListView.setDatas(datas);
                } else {
                    // The data is reset to null as well as hidden, so a recycled row does not show
                    // the previous record's names.
                    praiseListView.setDatas(null);
                    praiseListView.setVisibility(View.GONE);
                }
            } else {
                praiseListView.setDatas(null);
                praiseListView.setVisibility(View.GONE);
            }


            CommentListView commentListView = holder.getView(R.id.commentList);

            // Each non-null comment is converted into a CommentItem with its author and, for
            // private replies, the reply target. A null entry is skipped and takes no index.
            if (record.getCommentInfo() != null && record.getCommentInfo().size() > 0) {

                List<CommentItem> commentsData = new ArrayList<>();

                for (int i = 0; i < record.getCommentInfo().size(); i++) {
                    if (record.getCommentInfo().get(i) != null) {

                        CommentItem commentItem = new CommentItem();

                        // A missing comment ID falls back to Information.postMinus1 as a string,
                        // so the item always has an ID.
                        if (record.getCommentInfo().get(i).getCommentID() != null) {
                            commentItem.setId(String.valueOf(record.getCommentInfo().get(i).getCommentID()));
                        } else {
                            commentItem.setId(Information.postMinus1.toString());
                        }

                        // When the comment has no user info, the User keeps whatever defaults its
                        // constructor gives, and it is still attached to the item.
                        User user = new User();
                        if (record.getCommentInfo().get(i).getCommentUserInfo() != null) {

                            if (record.getCommentInfo().get(i).getCommentUserInfo().getUserID() != null) {
                                user.setId(record.getCommentInfo().get(i).getCommentUserInfo().getUserID().toString());
                            } else {
                                user.setId(Information.postMinus1.toString());
                            }

                            if (record.getCommentInfo().get(i).getCommentUserInfo().getRealName() != null && !record.getCommentInfo().get(i).getCommentUserInfo().getRealName().isEmpty()) {
                                user.setName(record.getCommentInfo().get(i).getCommentUserInfo().getRealName());
                            } else {
                                user.setName("");
                            }

                            // A missing role type becomes -1. That is the value the click
                            // listeners receive as roleType for this comment.
                            if (record.getCommentInfo().get(i).getCommentUserInfo().getRoleType() != null) {
                                user.setRoleType(record.getCommentInfo().get(i).getCommentUserInfo().getRoleType());
                            } else {
                                user.setRoleType(-1);
                            }

                        }

                        commentItem.setUser(user);

                        // A reply target is attached only when isPrivate is exactly 1 and the
                        // private user info is present. Otherwise toReplyUser is not set on the
                        // new item.
                        if (record.getCommentInfo().get(i).getIsPrivate() != null && record.getCommentInfo().get(i).getIsPrivate() == 1 && record.getCommentInfo().get(i).getPrivateUserInfo() != null) {
                            User user2 = new User();
                            if (record.getCommentInfo().get(i).getPrivateUserInfo().getUserID() != null) {
                                user2.setId(record.getCommentInfo().get(i).getPrivateUserInfo().getUserID().toString());
                            } else {
                                user2.setId(Information.postMinus1.toString());
                            }

                            if (record.getCommentInfo().get(i).getPrivateUserInfo().getRealName() != null && !record.getCommentInfo().get(i).getPrivateUserInfo().getRealName().isEmpty()) {
                                user2.setName(record.getCommentInfo().get(i).getPrivateUserInfo().getRealName());
                            } else {
                                user2.setName("");
                            }

                            commentItem.setToReplyUser(user2);
                        }

                        // Empty or null comment text becomes an empty string.
                        if (record.getCommentInfo().get(i).getComment() != null && !record.getCommentInfo().get(i).getComment().isEmpty()) {
                            commentItem.setContent(record.getCommentInfo().get(i).getComment());
                        } else {
                            commentItem.setContent("");
                        }
                        commentsData.add(commentItem);
                    }
                }

                // Both listeners are set on the whole list view once per bind, not per comment.
                // They capture position and commentsData. commentsData is filled completely
                // before any tap can happen. Its indices count only non-null comments, so
                // commentPosition indexes that filtered list.
                commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition, int roleType) {
                        mListener2Comment.OnClick(position, commentPosition, roleType, commentsData);
                    }
                });

                commentListView.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int commentPosition, int roleType) {
                        mListener2Comment.onLongClick(position, commentPosition, roleType, commentsData);
                    }
                });

                // The data is set after both listeners, and the list is made visible only when at
                // least one comment exists.
                commentListView.setDatas(commentsData);
                commentListView.setVisibility(View.VISIBLE);
            } else {

                // Only visibility changes here. The list's previous data and listeners are left as
                // they were.
                commentListView.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Maps a role type and button status to one of the five labels in strings, by index. For
     * example, role 3 with status 7 gives index 1, and role 4 with status 10 gives index 4. Role 4
     * with status 2 matches no branch and returns an empty string.
     */
    private String getMarkingContent(int roleType, int buttonStatus) {
        // The labels are addressed only by index 0 to 4. Index 4 is reachable only for role type
        // 4.
        String[] strings = new String[]{"草稿", "待审核", "未分享家长", "已分享家长", "审核未通过"};
        String str = "";
        // Role types other than 3 and 4 fall through the switch and return the empty string.
        switch (roleType) {
            case 3:
                if (buttonStatus == 2 || buttonStatus == 5) {

                    str = strings[0];
                } else if (buttonStatus == 7 || buttonStatus == 11) {

                    str = strings[1];
                } else if (buttonStatus == 8 || buttonStatus == 9) {

                    str = strings[2];
                } else if (buttonStatus == 12 || buttonStatus == 13) {

                    str = strings[3];
                }
                break;
            case 4:
                if (buttonStatus == 1 || buttonStatus == 4) {
                    str = strings[0];
                } else if (buttonStatus == 7 || buttonStatus == 11) {
                    str = strings[1];
                } else if (buttonStatus == 9) {
                    str = strings[2];
                } else if (buttonStatus == 13) {
                    str = strings[3];
                } else if (buttonStatus == 10 || buttonStatus == 14) {
                    str = strings[4];
                }
                break;
        }
        return str;
    }
}
