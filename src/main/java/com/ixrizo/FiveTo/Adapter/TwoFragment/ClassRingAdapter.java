/*
 * Drives a state-aware RecyclerView list of class circle posts: the base adapter shows the
 * QMUIEmptyView built here while loading, when the list is empty or after an error, and otherwise
 * binds each ClassRingDto into a classring_fragment row. HelperBindData sets every part of a row
 * on each bind, from the type label, avatar, author, time and draft mark to the image grid, counts
 * and the praise and comment lists. The delete, comment and praise views all use this adapter as
 * click listener and carry their row position as tag, so the InnerItemOnclickListener they are
 * forwarded to can read the row through getPost_Id, getPost_Type or getTitle and then change it
 * through updateCommentNum or updatePraise.
 */
package com.ixrizo.FiveTo.Adapter.TwoFragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostDianzanBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostPinglunBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingDto;
import com.ixrizo.FiveTo.ui.ability.view.CircleImageView;
import com.ixrizo.FiveTo.ui.ability.widget.CommentsView;
import com.ixrizo.FiveTo.ui.ability.widget.PraiseListView;
import com.ixrizo.FiveTo.ui.bar_Ability.record.CommentList;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.FiveTo.widget.LabelView.LabelView;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.Sudoku.NineGridLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassRingAdapter extends HelperStateRecyclerViewAdapter<ClassRingDto> implements View.OnClickListener {
    private Context context;
    /**
     * Passed as the retry action to the empty and error views.
     */
    private View.OnClickListener onClickListener;
    private InnerItemOnclickListener mListener;

    public ClassRingAdapter(Context context, View.OnClickListener onClickListener, InnerItemOnclickListener listener) {
        super(context, R.layout.classring_fragment);
        this.context = context;
        this.onClickListener = onClickListener;
        this.mListener = listener;
    }

    /**
     * Returns the row's circle type, or null when unset; like getPost_Id and getTitle below, it
     * reads getList() at Position, which must be a valid index.
     */
    public Integer getPost_Type(int Position) {

        if (getList().get(Position).getClassCircleType() != null) {
            return getList().get(Position).getClassCircleType();
        } else {
            return null;
        }


    }

    public Integer getPost_Id(int Position) {

        if (getList().get(Position).getClassCircleID() != null) {
            return getList().get(Position).getClassCircleID();
        } else {
            return null;
        }
    }

    public String getTitle(int Position) {

        if (getList().get(Position).getTitle() != null) {
            return getList().get(Position).getTitle();
        } else {
            return null;
        }
    }


    /**
     * Adds one to the row's comment count locally, for example 4 becomes 5, then rebinds every row
     * so the count text shows the new value.
     */
    public void updateCommentNum(Integer position) {
        int num = getList().get(position).getCommentNum();
        getList().get(position).setCommentNum(num + 1);
        notifyDataSetChanged();
    }

    /**
     * Liking raises the count and sets hasPraise to 1; unliking lowers it and sets 0. For example
     * 3 likes with praise false becomes 2, and after the full rebind the row shows the normal
     * praise icon.
     */
    public void updatePraise(Integer position, boolean praise) {
        int praiseNum = getList().get(position).getPraiseNum();


        if (praise) {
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
     * Returns the raw flag; binding treats 0 as not praised and any other value as praised.
     */
    public Integer getPraiseStatus(Integer position) {
        return getList().get(position).getHasPraise();
    }

    /**
     * Only the delete, comment and praise views are given this listener; each has its row position
     * as tag for the receiver to read.
     */
    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

    /**
     * A new view is built on each call; its retry button calls the constructor's onClickListener,
     * and weight 1 with match_parent lets it fill a LinearLayout parent.
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        emptyView.show(false, "数据为空", context.getString(R.string.emptyView_mode_desc_fail_loading), context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.weight = 1;
        emptyView.setLayoutParams(llp);
        return emptyView;
    }

    /**
     * Same layout as the empty view, with the error title and description instead.
     */
    @Override
    public View getErrorView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        emptyView.show(false, "请求错误", context.getString(R.string.emptyView_mode_desc_fail_title), context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.weight = 1;
        emptyView.setLayoutParams(llp);
        return emptyView;
    }

    /**
     * Shows only the loading state: no title, text or retry button is set.
     */
    @Override
    public View getLoadingView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.weight = 1;
        emptyView.setLayoutParams(llp);
        return emptyView;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ClassRingDto itemData) {
        // Every view below is set or cleared in both branches, so a recycled holder keeps nothing
        // from the post it showed before.
        ClassRingDto detailsData = itemData;

        //通知类别
        LabelView labelView = (LabelView) viewHolder.getItemView().findViewById(R.id.mLabelView);
        // Type 1 gets one label text and colour; every other type gets the other.
        if (detailsData.getClassCircleType() == 1) {
            labelView.setText("通知");
            labelView.setBgColor(Color.parseColor("#656597"));

        } else {
            labelView.setText("动态");
            labelView.setBgColor(Color.parseColor("#EC716A"));

        }


        //头像处理
        CircleImageView circleImageView = (CircleImageView) viewHolder.getItemView().findViewById(R.id.header);

        // Without an avatar URL the bundled icon_head image is loaded, replacing any picture from
        // a previous bind.
        if (detailsData.getTeacherInfo().getHeadImgUrl() != null) {
            Glide.with(context).load(detailsData.getTeacherInfo().getHeadImgUrl()).into(circleImageView);
        } else {
            Glide.with(context).load(R.mipmap.icon_head).into(circleImageView);
        }

        //名字
        TextView name = (TextView) viewHolder.getView(R.id.tv_Name);
        // An empty real name gives empty text.
        if (!detailsData.getTeacherInfo().getRealName().isEmpty()) {

            name.setText(detailsData.getTeacherInfo().getRealName());

        } else {
            name.setText("");
        }

        //时间
        TextView time = (TextView) viewHolder.getView(R.id.tv_Time);
        if (detailsData.getAddTime() != null) {
            time.setText(Time.getTimeFormatText(detailsData.getAddTime()));
        } else {
            time.setText("");
        }

        //是否为草稿
        TextView tv_draft = (TextView) viewHolder.getView(R.id.tv_draft);
        // Draft flag 1 shows the draft tag; anything else hides it.
        if (detailsData.getIsDraft() == 1) {
            tv_draft.setVisibility(View.VISIBLE);
        } else {
            tv_draft.setVisibility(View.GONE);
        }

        //删除文章按钮
        ImageView del = (ImageView) viewHolder.getView(R.id.imageButton);
        del.setOnClickListener(this);
        // The row position in the tag is what the forwarded listener uses to find the post.
        del.setTag(position);
        // The delete button is shown only when the author's user ID matches the logged-in user's
        // ID turned into a string.
        if (detailsData.getTeacherInfo().getUserID().equals(MainApplication.getLoginInfo().getUserID().toString())) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }

        //班级圈标题
        TextView title = (TextView) viewHolder.getView(R.id.tv_Title);
        if (detailsData.getTitle() != null && !detailsData.getTitle().isEmpty()) {
            title.setText(detailsData.getTitle());
        } else {
            title.setText("");
        }

        //班级圈内容
        TextView content = (TextView) viewHolder.getView(R.id.tv_Content);
        if (!detailsData.getContent().isEmpty()) {
            content.setText(detailsData.getContent());
        } else {
            content.setText("");
        }

        //图片显示
        NineGridLayout imageLayout = (NineGridLayout) viewHolder.getView(R.id.mNineGridLayout);
        // Only attachments of type 1 with a non-null path become grid URLs; if attachments exist
        // but none qualify, the grid stays visible with an empty list.
        if (detailsData.getAttachList() != null&&detailsData.getAttachList().size() > 0) {
            imageLayout.setVisibility(View.VISIBLE);
            List<String> Image_list = new ArrayList<>();
            for (int i = 0; i < detailsData.getAttachList().size(); i++) {
                imageLayout.removeAllViews();
                if (detailsData.getAttachList().get(i).getAttachType() == 1) {
                    if (detailsData.getAttachList().get(i).getPathUrl() != null) {
                        Image_list.add(detailsData.getAttachList().get(i).getPathUrl());
                    }
                }
            }
            imageLayout.setImagesData(Image_list);
            imageLayout.notifyDataSetChanged();
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.__picker_ic_photo_black_48dp).error(R.drawable.__picker_ic_broken_image_black_48dp);
            // The image loader is set through the class, not this grid instance, and is replaced
            // on each bind; it crops to fill, shows placeholder or broken-image drawables, loads a
            // tenth-size thumbnail first and skips animation.
            NineGridLayout.setImageLoader(new NineGridLayout.ImageLoader() {
                @Override
                public void onDisplayImage(Context context, ImageView imageView, String url) {
                    Glide.with(mContext).load(url).apply(options).thumbnail(0.1f).dontAnimate().into(imageView);
                }
            });
        } else {
            imageLayout.removeAllViews();
            imageLayout.setVisibility(View.GONE);
        }

        // Tapping an image opens a full-screen preview of the grid's list at the tapped index.
        imageLayout.setOnImageItemClickListener(new NineGridLayout.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(Context context, NineGridLayout ninePhotoLayout, int index, List<String> imageList) {
                ImagePreview.getInstance().setContext(mContext).setImageList(imageList).setIndex(index).start();
            }
        });

        //评论区 按钮
        LinearLayout l_comment = (LinearLayout) viewHolder.getView(R.id.l_comment);
        l_comment.setOnClickListener(this);
        l_comment.setTag(position);
        TextView commentText = (TextView) viewHolder.getView(R.id.tv_comment_count);
        // A count of 0 shows a fixed word instead of a number; for example 3 comments shows "3".
        if (detailsData.getCommentNum() == 0) {
            commentText.setText("评论");
        } else {
            commentText.setText("" + detailsData.getCommentNum());
        }



        //点赞 按钮
        LinearLayout l_praise = (LinearLayout) viewHolder.getView(R.id.l_praise);
        l_praise.setOnClickListener(this);
        l_praise.setTag(position);

        //点赞图标
        ImageView improve = (ImageView) viewHolder.getView(R.id.iv_praise);
        // 0 shows the normal icon; any other value, as set by updatePraise, shows the selected
        // one.
        if (detailsData.getHasPraise() == 0) {

            improve.setImageResource(R.mipmap.ability_praise_normal);
        } else {
            improve.setImageResource(R.mipmap.ability_praise_selected);
        }

        //点赞数量
        TextView praiseText = (TextView) viewHolder.getView(R.id.tv_praise_count);
        if (detailsData.getPraiseNum() == 0) {
            praiseText.setText("点赞");
        } else {
            praiseText.setText("" + detailsData.getPraiseNum());

        }

        //评论区域
        LinearLayout converse = (LinearLayout) viewHolder.getView(R.id.converseList);
        // The area is hidden only when both lists are null; empty but non-null lists keep it
        // visible while the inner views below hide themselves.
        if (detailsData.getPraiseList() == null && detailsData.getCommentList() == null) {
            converse.setVisibility(View.GONE);
        } else {
            converse.setVisibility(View.VISIBLE);
        }

        //点赞列表
        PraiseListView mPraiseListView = (PraiseListView) viewHolder.getView(R.id.dongtai_rv_like);
        // Only names that are not null are kept, each wrapped in an ExplorePostDianzanBean with
        // just the nickname set; if none remain the view is cleared and hidden.
        if (detailsData.getPraiseList() != null && detailsData.getPraiseList().size() != 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < detailsData.getPraiseList().size(); i++) {

                //循环向list中添加点赞人名字
                if (detailsData.getPraiseList().get(i).getRealName() != null) {
                    list.add(detailsData.getPraiseList().get(i).getRealName());
                }
            }

            if (list.size() > 0) {
                mPraiseListView.setVisibility(View.VISIBLE);

                List<ExplorePostDianzanBean> datasList = new ArrayList<>();
                for (String str : list) {
                    ExplorePostDianzanBean dianzanBean = new ExplorePostDianzanBean();
                    dianzanBean.setUsernickname(str);
                    datasList.add(dianzanBean);
                }
                mPraiseListView.setDatas(datasList);
            } else {
                mPraiseListView.setDatas(null);
                mPraiseListView.setVisibility(View.GONE);
            }

        } else {
            mPraiseListView.setDatas(null);
            mPraiseListView.setVisibility(View.GONE);
        }


        //评论列表
        CommentsView mCommentsView = (CommentsView) viewHolder.getView(R.id.dongtai_rv_comment);
        if (detailsData.getCommentList() != null) {
            if (detailsData.getCommentList().size() > 0) {
                mCommentsView.setVisibility(View.VISIBLE);

                List<ExplorePostPinglunBean> datas = new ArrayList<>();

                // Each comment is mapped with its ID, and with its author's real name and its text
                // only when those are present; user and friend IDs are the fixed value 10.
                for (CommentList dto : detailsData.getCommentList()) {

                    ExplorePostPinglunBean pl = new ExplorePostPinglunBean();
                    pl.setId(dto.getCommentID());
                    pl.setUserid(10);
                    if (dto.getCommentUserInfo() != null) {

                        if (dto.getCommentUserInfo().getRealName() != null) {
                            pl.setUsernickname(dto.getCommentUserInfo().getRealName());
                        }
                    }
                    if (dto.getComment() != null) {
                        pl.setContent(dto.getComment());
                    }

                    // The creation time is the current time in seconds at bind, not a time taken
                    // from the comment.
                    long timeStamp = System.currentTimeMillis();
                    timeStamp = timeStamp / 1000;
                    pl.setCreattime(timeStamp);
                    pl.setFriendid(10);
                    datas.add(pl);
                }
                mCommentsView.setList(datas);
                mCommentsView.notifyDataSetChanged();
            } else {
                // An empty comment list hides the view just as a null list does.
                mCommentsView.setVisibility(View.GONE);
            }
        } else {
            mCommentsView.setVisibility(View.GONE);
        }



    }

}
