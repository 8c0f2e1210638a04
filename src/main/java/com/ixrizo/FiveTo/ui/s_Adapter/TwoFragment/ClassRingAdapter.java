/*
 * Turns a list of ClassRingDto entries into feed rows, each showing a type label, the teacher's
 * avatar and name, a stacked pile of student avatars, time and draft markers, title, foldable
 * text, either a video cover or a picture grid, counts, praise names and comments. Taps on the
 * more button, comment area and praise area all reach the adapter's onClick, which passes them to
 * the InnerItemOnclickListener. The row position travels as each view's tag. Taps inside a row's
 * comment list go to the CommentItemOnclickListener together with the CommentItem list built for
 * that row. updateCommentNum and updatePraise change the stored entry and redraw every row.
 * toPlayNetVideo and OnStopNow share the mVideoView and mController fields.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.TwoFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostDianzanBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingDto;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.PraiseListView;
import com.ixrizo.FiveTo.widget.Fold.ExpandTextView;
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
import com.ixrizo.SkTextView.StrokeTextView;
import com.ixrizo.skphotopicker.ShowSudoku.MessagePicturesLayout;
import com.ixrizo.skphotopicker.videoplay.component.PortraitWhenFullScreenController;
import com.ixrizo.skphotopicker.videoplay.player.VideoPlayer;
import com.ixrizo.skphotopicker.videoplay.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassRingAdapter extends HelperStateRecyclerViewAdapter<ClassRingDto> implements View.OnClickListener {
    /**
     * Receives every click passed through onClick; the clicked view's tag holds the adapter
     * position of the row it came from.
     */
    private InnerItemOnclickListener mListener;
    /**
     * Receives item and long clicks from each row's CommentListView, together with the row
     * position and that row's built CommentItem list.
     */
    private CommentItemOnclickListener mListener2Comment;
    private Context context;
    /**
     * Picture-grid callback stored by setPhotoCallback; it is applied during binding only when
     * non-null, otherwise the grid's own callback is left as it is.
     */
    private MessagePicturesLayout.Callback mCallback;

    /**
     * Player created anew on each toPlayNetVideo call and released by OnStopNow; it stays null
     * until toPlayNetVideo has run.
     */
    private VideoPlayer mVideoView;
    // 竖屏时候的控制器
    private PortraitWhenFullScreenController mController;

    /**
     * Every row is inflated from R.layout.classring_fragment by the super constructor; the two
     * listeners are kept for the click paths used in HelperBindData.
     */
    public ClassRingAdapter(Context context, InnerItemOnclickListener listener, CommentItemOnclickListener listener2Comment) {
        super(context, R.layout.classring_fragment);
        this.context = context;
        this.mListener = listener;
        this.mListener2Comment = listener2Comment;
    }

    /**
     * Returns null when the list is missing or the entry has no type; a position outside the list
     * makes List.get throw IndexOutOfBoundsException rather than return null.
     */
    public Integer getPost_Type(int position) {
        if (getList() != null && getList().get(position).getClassCircleType() != null) {
            return getList().get(position).getClassCircleType();
        }
        return null;
    }

    /**
     * Same null rules as getPost_Type, applied to the entry's ClassCircleID.
     */
    public Integer getPost_Id(int position) {
        if (getList() != null && getList().get(position).getClassCircleID() != null) {
            return getList().get(position).getClassCircleID();
        }
        return null;
    }

    /**
     * Same null rules as getPost_Type; an empty title is returned as is, not as null.
     */
    public String getTitle(int position) {
        if (getList() != null && getList().get(position).getTitle() != null) {
            return getList().get(position).getTitle();
        }
        return null;
    }

    /**
     * Adds or removes one comment from the stored count, for example 3 becomes 2 when Enable is
     * false, then notifyDataSetChanged rebinds all rows so the new number appears; a null position
     * fails when it is unboxed for List.get.
     */
    public void updateCommentNum(Integer position, boolean Enable) {
        int commentNum = getList().get(position).getCommentNum();
        if (Enable) {
            commentNum++;
        } else {
            commentNum--;
        }
        getList().get(position).setCommentNum(commentNum);
        notifyDataSetChanged();
    }

    /**
     * Keeps the praise count and the hasPraise flag in step. For example, a count of 0 with Enable
     * true becomes 1 and the flag becomes 1, so the next bind shows the selected icon and "1"
     * instead of the label. Every row is then rebound.
     */
    public void updatePraise(Integer position, boolean Enable) {
        int praiseNum = getList().get(position).getPraiseNum();
        if (Enable) {
            praiseNum++;
            getList().get(position).setHasPraise(1);
        } else {
            praiseNum--;
            getList().get(position).setHasPraise(0);
        }
        getList().get(position).setPraiseNum(praiseNum);
        notifyDataSetChanged();
    }

    /**
     * Returns the stored flag unchanged; after updatePraise it is 1 for true and 0 for false, and
     * binding treats any value other than 0 as praised.
     */
    public Integer getPraiseStatus(Integer position) {
        return getList().get(position).getHasPraise();
    }

    /**
     * imageButton, l_comment and l_praise all register this adapter and carry their position as
     * tag, so the listener can tell the row from v.getTag() and the control from v.getId().
     */
    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

    /**
     * Setting params.height after construction replaces the MATCH_PARENT height with a fixed 1000
     * px, so the empty view keeps that height even inside a parent that is not sized.
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        emptyView.show(false, "暂无更多数据", "数据为空", null, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.height = 1000; // 这里可以根据实际需要设置高度
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    /**
     * Unlike the empty view, the height stays MATCH_PARENT; the detail line comes from a string
     * resource rather than a literal.
     */
    @Override
    public View getErrorView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        emptyView.show(false, "请求错误", context.getString(R.string.emptyView_mode_desc_fail_title), null, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    /**
     * Shows only the loading indicator, with no text, filling the parent with weight 1.
     */
    @Override
    public View getLoadingView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    /**
     * Rows are recycled, so each section sets both content and visibility on every branch, leaving
     * nothing from an earlier entry; a null entity skips all of it and the row keeps whatever it
     * showed before.
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, ClassRingDto entity) {
        if (entity != null) {
            //类型标签
            StrokeTextView typeLabel = viewHolder.getItemView().findViewById(R.id.mLabelView);
            // The label font is created from the asset file on every bind, not cached.
            Typeface typeface = Typeface.createFromAsset(viewHolder.itemView.getResources().getAssets(), "hanyizhongyuanjian.ttf");
            typeLabel.setStrokeTypeface(typeface, null);
            // 判断动态类型
            if (entity.getClassCircleType() != null) {
                //判断是否是通知
                if (entity.getClassCircleType() == 2) {
                    typeLabel.setText("通知");
                    typeLabel.setBackgroundResource(R.drawable.classring_type_inform);
                } else {
                    typeLabel.setText("动态");
                    typeLabel.setBackgroundResource(R.drawable.classring_type_dynamic);
                }
            } else {
                typeLabel.setText("");
                typeLabel.setBackgroundResource(R.color.white);
            }

            // 头像
            CircleImageView header = viewHolder.getItemView().findViewById(R.id.header);
            TextView tv_Name = viewHolder.getView(R.id.tv_Name);
            //填充内容
            if (entity.getTeacherInfo() != null) {
                //头像地址
                if (entity.getTeacherInfo().getHeadImgUrl() != null && !TextUtils.isEmpty(entity.getTeacherInfo().getHeadImgUrl())) {
                    Glide.with(context).load(entity.getTeacherInfo().getHeadImgUrl()).into(header);
                } else {
                    if (entity.getTeacherInfo().getSex() != null) {
                        Glide.with(context).load(Resources.getHeaderImg(viewHolder.itemView.getContext(), true, entity.getTeacherInfo().getSex())).into(header);
                    } else {
                        Glide.with(context).load(Resources.getHeaderImg(viewHolder.itemView.getContext(), true, null)).into(header);
                    }
                }
                //老师名称
                if (entity.getTeacherInfo().getRealName() != null) {
                    tv_Name.setText(entity.getTeacherInfo().getRealName());
                } else {
                    tv_Name.setText("");
                }
            }
            //设置头像集合
            PileLayout pileLayout = viewHolder.getView(R.id.pile_layout);
            if (entity.getStudentInfoList() != null && entity.getStudentInfoList().size() > 0) {
                List<StudentInfo> students = entity.getStudentInfoList();
                //移除全部子view
                pileLayout.removeAllViews();
                //重新添加
                for (int i = 0; i < students.size(); i++) {
                    pileLayout.setVisibility(View.VISIBLE);
                    if (students.get(i) != null) {
                        if (i > 4) {
                            if (i == students.size() - 1) {
                                RTextView moreBadge = new RTextView(context);
                                moreBadge.setText("+" + (i - 4));
                                moreBadge.setTextSize(16);
                                moreBadge.setTextColor(Color.WHITE);
                                moreBadge.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                moreBadge.getHelper().setBorderColorNormal(Color.WHITE);
                                moreBadge.getHelper().setBorderWidthNormal(2);
                                moreBadge.getHelper().setCornerRadius(50f);
                                moreBadge.getHelper().setBackgroundColorNormal(Color.parseColor("#CCE74744"));
                                moreBadge.setGravity(Gravity.CENTER);
                                // 设置 LayoutParams 来控制 View 的重叠
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(context, 35), QMUIDisplayHelper.dp2px(context, 35));
                                params.rightMargin = QMUIDisplayHelper.dp2px(context, 45);
                                moreBadge.setLayoutParams(params);
                                pileLayout.addView(moreBadge, params);
                            }
                        } else {
                            CircleImageView avatarView = (CircleImageView) LayoutInflater.from(context)
                                    .inflate(R.layout.item_ability_pile_layout, pileLayout, false);
                            // A non-empty head image URL is loaded directly; otherwise
                            // Resources.getHeaderImg supplies a default picture from the student's
                            // sex.
                            Glide.with(context).load(students.get(i).getHeadImgUrl() != null && !students.get(i).getHeadImgUrl().isEmpty() ? students.get(i).getHeadImgUrl() : Resources.getHeaderImg(viewHolder.getItemView().getContext(), students.get(i).getSex())).into(avatarView); // 设置头像
                            pileLayout.addView(avatarView);
                        }
                    }
                }
            } else {
                pileLayout.setVisibility(View.GONE);
            }


            //时间
            TextView tv_Time = viewHolder.getView(R.id.tv_Time);
            // Time.getTimeFormatText turns the raw add time into display text; a missing time
            // clears the field so a recycled row shows nothing.
            if (entity.getAddTime() != null) {
                tv_Time.setText(Time.getTimeFormatText(entity.getAddTime()));
            } else {
                tv_Time.setText("");
            }
            //草稿
            ImageView tv_draft = viewHolder.getView(R.id.tv_draft);
            // Only a value of exactly 1 shows the draft marker; every other value hides it.
            if (entity.getIsDraft() == 1) {
                tv_draft.setVisibility(View.VISIBLE);
            } else {
                tv_draft.setVisibility(View.GONE);
            }

            //使用黑点
            ImageView imageButton = viewHolder.getView(R.id.imageButton);
            imageButton.setOnClickListener(this);
            // The position tag is what lets the shared onClick tell the listener which row's more
            // button was tapped.
            imageButton.setTag(position);
            // The more button appears only when the teacher's user ID, compared as strings, equals
            // the logged-in user's ID from MainApplication.getLoginInfo.
            if(entity.getTeacherInfo() != null && entity.getTeacherInfo().getUserID().toString().equals(MainApplication.getLoginInfo().getUserID().toString()))
            {
                imageButton.setVisibility(View.VISIBLE);
            }
            else
            {
                imageButton.setVisibility(View.GONE);
            }

            //添加黑方块
            LinearLayout rl_More = viewHolder.getView(R.id.rl_More);
            // The more area is shown in more cases than the button above: for any draft as well as
            // for the poster's own entries.
            if (entity.getIsDraft() == 1||(entity.getTeacherInfo() != null && entity.getTeacherInfo().getUserID().toString().equals(MainApplication.getLoginInfo().getUserID().toString()))) {
                rl_More.setVisibility(View.VISIBLE);
            } else {
                rl_More.setVisibility(View.GONE);
            }

            //标题
            TextView tv_Title = viewHolder.getView(R.id.tv_Title);
            if (!TextUtils.isEmpty(entity.getTitle())) {
                tv_Title.setText(entity.getTitle());
            } else {
                tv_Title.setText("");
            }

            //判断文字内容是否需要实现长文本展开折叠
            ExpandTextView tv_Content = viewHolder.getView(R.id.tv_Content);
            if (!TextUtils.isEmpty(entity.getContent())) {
                // 设置可展开文本的回调，当文本状态改变时会被调用
                tv_Content.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        tv_Content.setExpand(!isExpand);
                    }
                });
                // Text is set only when non-empty; for empty content the old text stays but the
                // view is hidden on the next line.
                tv_Content.setText(entity.getContent());
            }
            tv_Content.setVisibility(TextUtils.isEmpty(entity.getContent()) ? View.GONE : View.VISIBLE);

            //动态和通知的人物布局
            LinearLayout ll_face = viewHolder.getView(R.id.ll_face);

            //加载图片
            List<Uri> photoUris = new ArrayList<>();
            //存URL
            List<String> videoUrls = new ArrayList<>();
            List<String> videoCovers = new ArrayList<>();
            //判断video和image
            if (entity.getAttachList() != null && entity.getAttachList().size() > 0) {
                // Set when any attachment carries a non-empty student list; it decides whether
                // ll_face is shown after the loop.
                boolean Face = false;
                for (int i = 0; i < entity.getAttachList().size(); i++) {
                    AttachInfo attachInfo = entity.getAttachList().get(i);
                    //加载学生
                    if (attachInfo.getStudentInfoList() != null && attachInfo.getStudentInfoList().size() > 0) {
                        Face = true;
                    }
                    //判断是图片还是视频
                    if (attachInfo.getAttachType() == 1) {
                        if (attachInfo.getPathUrl() != null) {
                            photoUris.add(Uri.parse(attachInfo.getPathUrl()));
                        }
                    } else {
                        //Urluri, and its cover (possibly null) at the same index
                        if (attachInfo.getPathUrl() != null) {
                            // URL and cover are added together, so videoCovers.get(i) always
                            // belongs to videoUrls.get(i), even when the cover is null.
                            videoUrls.add(attachInfo.getPathUrl());
                            videoCovers.add(attachInfo.getVideoCover());
                        }
                    }
                }

                //判断是否放置人脸布局
                if (Face) {
                    ll_face.setVisibility(View.VISIBLE);
                } else {
                    ll_face.setVisibility(View.GONE);
                }
            } else {
                ll_face.setVisibility(View.GONE);
            }
            RelativeLayout rl_video = viewHolder.getView(R.id.rl_video);
            MessagePicturesLayout mNineGridLayout = viewHolder.getView(R.id.mNineGridLayout);
            // 初始化加载
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.icon_image_defult);
            options.error(R.drawable.__picker_ic_broken_image_black_48dp);
            //判断视频是否添加
            if (videoUrls.size() > 0) {
                rl_video.setVisibility(View.VISIBLE);
                mNineGridLayout.setVisibility(View.GONE);
                ImageView video = viewHolder.getView(R.id.dongtai_videos);
                // The first video's cover, when present; otherwise the old cover is cleared.
                if (!TextUtils.isEmpty(videoCovers.get(0))) {
                    Glide.with(context).load(videoCovers.get(0)).into(video);
                } else {
                    Glide.with(context).clear(video);
                }
                // Tapping the cover opens ExploreVideoPlayer with the first video URL under the
                // extra "typeHttpUrl", started from the tapped view's context.
                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ExploreVideoPlayer.class);
                        intent.putExtra("typeHttpUrl", videoUrls.get(0));
                        v.getContext().startActivity(intent);
                    }
                });
            } else {
                rl_video.setVisibility(View.GONE);
            }

            //判断图片是否添加
            if (photoUris.size() > 0) {
                mNineGridLayout.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
                //添加图片
                mNineGridLayout.set(photoUris, photoUris);
                // The stored callback is applied only when present, so a grid keeps its earlier
                // callback until setPhotoCallback has provided one.
                if (mCallback != null) {
                    mNineGridLayout.setCallback(mCallback);
                }
            } else {
                mNineGridLayout.setVisibility(View.GONE);
            }

            //评论
            LinearLayout l_comment = viewHolder.getView(R.id.l_comment);
            // The comment area shares the adapter click path and position tag with the more button
            // and the praise area.
            l_comment.setOnClickListener(this);
            l_comment.setTag(position);
            TextView tv_comment_count = viewHolder.getView(R.id.tv_comment_count);
            // Counts of zero or below show the word label instead of a number; for example, 5
            // shows "5".
            if (entity.getCommentNum() <= 0) {
                tv_comment_count.setText("评论");
            } else {
                String num = entity.getCommentNum() + "";
                tv_comment_count.setText(num);
            }

            //点赞
            LinearLayout l_praise = viewHolder.getView(R.id.l_praise);
            l_praise.setOnClickListener(this);
            l_praise.setTag(position);
            ImageView iv_praise = viewHolder.getView(R.id.iv_praise);
            // Only 0 shows the normal icon; any other value, as set by updatePraise, shows the
            // selected one.
            if (entity.getHasPraise() == 0) {
                iv_praise.setImageResource(R.mipmap.ability_praise_normal);
            } else {
                iv_praise.setImageResource(R.mipmap.ability_praise_selected);
            }
            TextView tv_praise_count = viewHolder.getView(R.id.tv_praise_count);
            // Exactly 0 shows the word label; every other count, as produced by updatePraise, is
            // shown as a number.
            if (entity.getPraiseNum() == 0) {
                tv_praise_count.setText("点赞");
            } else {
                tv_praise_count.setText(entity.getPraiseNum() + "");
            }

            //对话
            LinearLayout converseList = viewHolder.getView(R.id.converseList);
            // The container holding the praise names and comments is shown when either list has
            // entries.
            if ((entity.getPraiseList() != null && entity.getPraiseList().size() > 0) || (entity.getCommentList() != null && entity.getCommentList().size() > 0)) {
                converseList.setVisibility(View.VISIBLE);
            } else {
                converseList.setVisibility(View.GONE);
            }

            //判断分割线
            View lin_divider = viewHolder.getView(R.id.lin_dig);
            // The divider appears only when both praise names and comments are present, so it
            // separates the two blocks.
            if (entity.getPraiseList() != null && entity.getPraiseList().size() > 0) {
                if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                    lin_divider.setVisibility(View.VISIBLE);
                } else {
                    lin_divider.setVisibility(View.GONE);
                }
            } else {
                lin_divider.setVisibility(View.GONE);
            }

            //点赞列表
            PraiseListView dongtai_rv_like = viewHolder.getView(R.id.dongtai_rv_like);
            // Names that are null are dropped. With three praisers where one has no name, two
            // beans are built; if every name is null, the list view is cleared and hidden.
            if (entity.getPraiseList() != null && entity.getPraiseList().size() != 0) {
                List<String> datas = new ArrayList<>();
                for (int i = 0; i < entity.getPraiseList().size(); i++) {
                    if (entity.getPraiseList().get(i).getRealName() != null) {
                        datas.add(entity.getPraiseList().get(i).getRealName());
                    }
                }
                if (datas.size() > 0) {
                    dongtai_rv_like.setVisibility(View.VISIBLE);
                    List<ExplorePostDianzanBean> praiseBeans = new ArrayList<>();
                    for (String name : datas) {
                        ExplorePostDianzanBean info = new ExplorePostDianzanBean();
                        info.setUsernickname(name);
                        praiseBeans.add(info);
                    }
                    dongtai_rv_like.setDatas(praiseBeans);
                } else {
                    dongtai_rv_like.setDatas(null);
                    dongtai_rv_like.setVisibility(View.GONE);
                }
            } else {
                dongtai_rv_like.setDatas(null);
                dongtai_rv_like.setVisibility(View.GONE);
            }

            //评论列表
            CommentListView commentList = viewHolder.getView(R.id.commentList);
            if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                // Null comments are skipped, so commentsData can be shorter than getCommentList.
                // That is why the listeners receive commentsData: the commentPosition they get
                // indexes this built list.
                List<CommentItem> commentsData = new ArrayList<CommentItem>();
                for (int i = 0; i < entity.getCommentList().size(); i++) {
                    if (entity.getCommentList().get(i) != null) {
                        CommentItem commentItem = new CommentItem();
                        //判断ID
                        if (entity.getCommentList().get(i).getCommentID() != null) {
                            commentItem.setId(String.valueOf(entity.getCommentList().get(i).getCommentID()));
                        } else {
                            commentItem.setId(Information.postMinus1.toString());
                        }
                        User user = new User();
                        // When the comment has no user info, the User is set on the item with
                        // whatever a freshly built User holds.
                        if (entity.getCommentList().get(i).getCommentUserInfo() != null) {
                            if (entity.getCommentList().get(i).getCommentUserInfo().getUserID() != null) {
                                user.setId(entity.getCommentList().get(i).getCommentUserInfo().getUserID().toString());
                            } else {
                                user.setId(Information.postMinus1.toString());
                            }
                            if (entity.getCommentList().get(i).getCommentUserInfo().getRealName() != null && !entity.getCommentList().get(i).getCommentUserInfo().getRealName().isEmpty()) {
                                user.setName(entity.getCommentList().get(i).getCommentUserInfo().getRealName());
                            } else {
                                user.setName("");
                            }

                            if (entity.getCommentList().get(i).getCommentUserInfo().getRoleType() != null) {
                                user.setRoleType(entity.getCommentList().get(i).getCommentUserInfo().getRoleType());
                            } else {
                                // A missing role type becomes -1, which is the roleType the
                                // comment list later reports back to mListener2Comment.
                                user.setRoleType(-1);
                            }
                        }

                        commentItem.setUser(user);
                        //判断是否私密回复
                        if (entity.getCommentList().get(i).getIsPrivate() != null && entity.getCommentList().get(i).getIsPrivate() == 1 && entity.getCommentList().get(i).getPrivateUserInfo() != null) {
                            User user1 = new User();
                            if (entity.getCommentList().get(i).getPrivateUserInfo().getUserID() != null) {
                                user1.setId(entity.getCommentList().get(i).getPrivateUserInfo().getUserID().toString());
                            } else {
                                user1.setId(Information.postMinus1.toString());
                            }
                            if (entity.getCommentList().get(i).getPrivateUserInfo().getRealName() != null && !entity.getCommentList().get(i).getPrivateUserInfo().getRealName().isEmpty()) {
                                user1.setName(entity.getCommentList().get(i).getPrivateUserInfo().getRealName());
                            } else {
                                user1.setName("");
                            }
                            commentItem.setToReplyUser(user1);
                        }

                        if (entity.getCommentList().get(i).getComment() != null && !entity.getCommentList().get(i).getComment().isEmpty()) {
                            commentItem.setContent(entity.getCommentList().get(i).getComment());
                        } else {
                            commentItem.setContent("");
                        }
                        commentsData.add(commentItem);
                    }
                }
                // 回复评论、回复用户接口回调, set once per bind so no earlier row's listener stays
                commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition, int roleType) {
                        mListener2Comment.OnClick(position, commentPosition, roleType, commentsData);
                    }
                });

                commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int commentPosition, int roleType) {
                        mListener2Comment.onLongClick(position, commentPosition, roleType, commentsData);
                    }
                });
                // Data is set after the listeners so the list is filled with the items the
                // listeners refer to.
                commentList.setDatas(commentsData);
                commentList.setVisibility(View.VISIBLE);
            } else {
                commentList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each call builds a new player and controller and overwrites both fields. It then points the
     * player at the URL, forces portrait, enters full screen and starts playback. The controller's
     * click listener releases the player.
     */
    private void toPlayNetVideo(View view, String url) {
        Context context = view.getContext();
        mVideoView = new VideoPlayer<>(context);
        mController = new PortraitWhenFullScreenController(context);
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);

        // The inner onClick reads the mVideoView field when clicked, so it releases whichever
        // player is stored at that moment.
        mController.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoView.release();
            }
        });
        mVideoView.setUrl(url);

        // 开始播放
        mVideoView.release();
        // Any full-screen state is left before the orientation is set and full screen is entered
        // again below.
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        // PlayerUtils.scanForActivity resolves the Activity behind the view's context, so portrait
        // can be requested before full screen starts.
        Activity activity = PlayerUtils.scanForActivity(context);
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mVideoView.startFullScreen();

        mVideoView.start();
    }

    /**
     * Releases the player only when a controller exists and its onBackPressed returns true; before
     * toPlayNetVideo has run nothing happens. The result is false on every path.
     */
    public boolean OnStopNow() {
        if (mController != null && mController.onBackPressed()) {
            mVideoView.release();
        }
        return false;
    }

    /**
     * Returns this so the call can be chained after the constructor; rows already bound keep their
     * old callback until they are bound again.
     */
    public ClassRingAdapter setPhotoCallback(MessagePicturesLayout.Callback callback) {
        this.mCallback = callback;
        return this;
    }
}
