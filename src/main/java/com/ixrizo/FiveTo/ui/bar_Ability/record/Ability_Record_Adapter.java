/*
 * Binds each RecordList into an item_ability_record row: the author's avatar, name, time and text,
 * a stack of student avatars, a grid of image attachments that opens a preview on tap, region
 * tags, comment and praise counters, the names of people who praised it, and its comments. The
 * base adapter asks for empty, error and loading views, and each is a full-size QMUIEmptyView; the
 * empty and error views carry the host's retry listener. Taps on the more, comment and praise rows
 * come through this adapter's onClick to the InnerItemOnclickListener, with the row position
 * stored as the view tag. The host then uses the getters and the update methods, which change the
 * stored RecordList in place and refresh the whole list.
 */
package com.ixrizo.FiveTo.ui.bar_Ability.record;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.sk.SkRTextView.RTextView;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostDianzanBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostPinglunBean;
import com.ixrizo.FiveTo.ui.ability.view.CircleImageView;
import com.ixrizo.FiveTo.ui.ability.view.PileLayout;
import com.ixrizo.FiveTo.ui.ability.view.XCFlowLayout;
import com.ixrizo.FiveTo.ui.ability.widget.CommentsView;
import com.ixrizo.FiveTo.ui.ability.widget.PraiseListView;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.Sudoku.NineGridLayout;

import java.util.ArrayList;
import java.util.List;

public class Ability_Record_Adapter extends HelperStateRecyclerViewAdapter<RecordList> implements View.OnClickListener {

    private Context context;

    /**
     * Retry listener passed to the empty and error views.
     */
    private View.OnClickListener onClickListener;

    /**
     * Receives every row-level tap and must be non-null, because onClick calls it without a check.
     */
    private InnerItemOnclickListener mListener;


    public Ability_Record_Adapter(Context context, View.OnClickListener onClickListener, InnerItemOnclickListener mListener) {
        super(context, R.layout.item_ability_record);

        this.context = context;
        this.onClickListener = onClickListener;

        this.mListener = mListener;

    }

    @Override
    public void onClick(View v) {
        // The tapped view carries its row position as a tag, set in HelperBindData. The listener
        // reads it from there.
        mListener.onClick(v);
    }

    /**
     * Both getters index the adapter's list directly, so the position must be in range. Each
     * returns null when the field is null.
     */
    public Integer getPostId(int position) {
        if (this.getList().get(position).getPostID() != null) {
            return this.getList().get(position).getPostID();
        }
        return null;
    }

    public String getTitle(int position) {
        if (this.getList().get(position).getTitle() != null) {
            return this.getList().get(position).getTitle();
        }
        return null;
    }

    /**
     * Adds one to the stored comment count, so the next bind shows it. notifyDataSetChanged
     * rebinds every visible row, not just this one.
     */
    public void updateCommentNum(Integer position) {
        int num = this.getList().get(position).getCommentNum();

        num = num + 1;
        this.getList().get(position).setCommentNum(num);

        notifyDataSetChanged();
    }

    /**
     * Sets the praise flag and adjusts the count together. For example, a count of 3 becomes 4
     * with hasPraise 1 when isFabulous is true, and 2 with hasPraise 0 when it is false.
     */
    public void updatePraise(Integer position, boolean isFabulous) {
        int num = this.getList().get(position).getPraiseNum();
        if (isFabulous) {
            num = num + 1;
            this.getList().get(position).setHasPraise(1);
        } else {
            num = num - 1;
            this.getList().get(position).setHasPraise(0);
        }

        this.getList().get(position).setPraiseNum(num);

        notifyDataSetChanged();
    }

    /**
     * The argument is used as a list index, not matched against post IDs. It returns the stored
     * hasPraise flag for that row.
     */
    public Integer getPraiseStatus(Integer postId) {
        Integer isFabulous = this.getList().get(postId).getHasPraise();
        return isFabulous;
    }


    @Override
    public View getEmptyView(ViewGroup parent) {
        // Shown when the list has no items. The retry button uses onClickListener, and weight 1
        // with MATCH_PARENT makes it fill a LinearLayout parent.
        View v = null;
        final QMUIEmptyView empty_view = new QMUIEmptyView(context);

        empty_view.setLoadingShowing(true);
        empty_view.show(false, "数据为空",
                context.getString(R.string.emptyView_mode_desc_fail_loading),
                context.getString(R.string.emptyView_mode_desc_retry),
                onClickListener);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        empty_view.setLayoutParams(layoutParams);

        v = empty_view;

        return v;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        // Same layout as the empty view, but with the request-error title. It shares the same
        // retry listener.
        View v = null;
        final QMUIEmptyView empty_view = new QMUIEmptyView(context);

        empty_view.setLoadingShowing(true);
        empty_view.show(false, "请求错误",
                context.getString(R.string.emptyView_mode_desc_fail_title),
                context.getString(R.string.emptyView_mode_desc_retry),
                onClickListener);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        empty_view.setLayoutParams(layoutParams);

        v = empty_view;

        return v;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        // Shows only the loading indicator, with no text or button.
        View v = null;
        final QMUIEmptyView empty_view = new QMUIEmptyView(context);

        empty_view.setLoadingShowing(true);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        empty_view.setLayoutParams(layoutParams);

        v = empty_view;

        return v;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, RecordList item) {
        // Author, time and text are read from getData(position); the remaining sections use the
        // item argument.
        final RecordList data = getData(position);

        CircleImageView headImage = (CircleImageView) helper.getItemView().findViewById(R.id.iv_head);
        // Falls back to the local icon_head image when the URL is null or empty.
        if (data.getAddUserInfo().getHeadImgUrl() != null && !data.getAddUserInfo().getHeadImgUrl().isEmpty()) {
            Glide.with(mContext).load(data.getAddUserInfo().getHeadImgUrl()).into(headImage);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_head).into(headImage);
        }

        // A null name, time or content leaves the text already in the recycled row unchanged.
        if (data.getAddUserInfo().getRealName() != null) {
            helper.setText(R.id.tv_name, data.getAddUserInfo().getRealName());
        }

        if (data.getAddTime() != null) {
            helper.setText(R.id.tv_time, Time.getTimeFormatText(data.getAddTime()));
        }

        if (data.getContent() != null) {
            helper.setText(R.id.tv_content, data.getContent());
        }


        PileLayout pileLayout = (PileLayout) helper.getItemView().findViewById(R.id.pile_layout);
        // Cleared on every bind, so a recycled row never keeps another record's avatars, even when
        // this record has no students.
        pileLayout.removeAllViews();
        if (item.getStudentList() != null && item.getStudentList().size() > 0) {
            List<String> avatarList = new ArrayList<>();
            for (StudentList bean : item.getStudentList()) {
                avatarList.add(bean.getHeadImgUrl());
            }

            pileLayout.removeAllViews();
            // Shows at most five avatars (i = 0 to 4). At i = 5 a round "+n" badge with n = size -
            // 5 is added and the loop stops. For example, 8 students give five avatars and "+3", 6
            // students give "+1", and 5 or fewer give no badge.
            for (int i = 0; i < avatarList.size(); i++) {
                if (i > 4) {
                    RTextView textView = new RTextView(context);
                    textView.setText("+" + (avatarList.size() - i));
                    textView.setTextSize(16);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textView.setBorderColorNormal(Color.WHITE);
                    textView.setBorderWidthNormal(2);
                    textView.setCornerRadius(50);
                    textView.setBackgroundColorNormal(Color.parseColor("#CCE74744"));
                    textView.setGravity(Gravity.CENTER);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(context, 35),
                            QMUIDisplayHelper.dp2px(context, 35));
                    params.rightMargin = QMUIDisplayHelper.dp2px(context, 45);
                    textView.setLayoutParams(params);

                    pileLayout.addView(textView, params);
                    break;
                }
                CircleImageView imageView = (CircleImageView) LayoutInflater.from(context)
                        .inflate(R.layout.item_ability_pile_layout, pileLayout, false);
                // A failed avatar load shows icon_head instead.
                Glide.with(context).load(avatarList.get(i)).error(R.mipmap.icon_head).into(imageView);
                pileLayout.addView(imageView);
            }
        }


        final NineGridLayout nineGridLayout = (NineGridLayout) helper.getView(R.id.mNineGridLayout);
        // Only attachments with attachType 1 and a non-null pathUrl become grid images; other
        // types are skipped.
        if (item.getAttachList() != null && item.getAttachList().size() > 0) {
            final List<String> listImgs = new ArrayList<>();

            for (int i = 0; i < item.getAttachList().size(); i++) {
                nineGridLayout.removeAllViews();
                if (item.getAttachList().get(i).getAttachType() == 1) {
                    if (item.getAttachList().get(i).getPathUrl() != null) {
                        listImgs.add(item.getAttachList().get(i).getPathUrl());
                    }
                }
            }

            nineGridLayout.setImagesData(listImgs);
            nineGridLayout.notifyDataSetChanged();

            // Shared by every cell: images are centre-cropped, show a placeholder while loading
            // and a broken-image icon on failure. thumbnail(0.1f) first shows a copy at one tenth
            // of the size, and dontAnimate turns off Glide's fade-in.
            final RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp);

            nineGridLayout.setImageLoader(new NineGridLayout.ImageLoader() {
                @Override
                public void onDisplayImage(final Context context, ImageView imageView, String url) {
                    Glide.with(mContext)
                            .load(url)
                            .apply(options)
                            .thumbnail(0.1f)
                            .dontAnimate()
                            .into(imageView);
                }
            });
        } else {
            // A record without attachments gets an empty image list, so a recycled row stops
            // showing the previous record's pictures.
            nineGridLayout.removeAllViews();
            nineGridLayout.setImagesData(new ArrayList<String>());
            nineGridLayout.notifyDataSetChanged();
        }

        // Opens the full-screen preview at the tapped index, using the URL list the grid passes
        // back.
        nineGridLayout.setOnImageItemClickListener(new NineGridLayout.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(Context context, NineGridLayout nineGridLayout, int index, List<String> imgUrlList) {
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setImageList(imgUrlList)
                        .setIndex(index)
                        .start();

            }
        });


        // Region tags are bound only inside this branch. The more/comment/praise click handlers,
        // both counters, the praise names and the comments are bound for every record.
        if (item.getRegionList() != null && item.getRegionList().size() > 0) {

            // Cleared before tags are added, so a reused row does not keep old tags.
            XCFlowLayout fl_hotword = (XCFlowLayout) helper.getItemView().findViewById(R.id.fl_hotword);

            // One parameters object is shared by every tag. Its 10px margins are raw pixels, not
            // dp.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.topMargin = 10;
            layoutParams.bottomMargin = 10;
            if (fl_hotword != null) {
                fl_hotword.removeAllViews();
            }

            for (int i = 0; i < item.getRegionList().size(); i++) {
                String text = item.getRegionList().get(i);

                TextView textView = new TextView(context);
                textView.setText(text);
                // Every tag has a fixed size of 45dp by 20dp and red 10sp text, whatever its
                // label.
                textView.setWidth(QMUIDisplayHelper.dp2px(context, 45));
                textView.setHeight(QMUIDisplayHelper.dp2px(context, 20));
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                textView.setTextColor(Color.RED);
                textView.setTextSize(10);

                // Five known region labels each get their own text colour and background shape.
                // Any other label keeps the default red text and no background.
                switch (text) {
                    case "健康":
                        textView.setTextColor(Color.parseColor("#ffff6666"));
                        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ability_record_healthy));
                        break;
                    case "语言":
                        textView.setTextColor(Color.parseColor("#99CCFF"));
                        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ability_record_language));
                        break;
                    case "社会":
                        textView.setTextColor(Color.parseColor("#FFCC00"));
                        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ability_record_society));
                        break;
                    case "艺术":
                        textView.setTextColor(Color.parseColor("#FF9966"));
                        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ability_record_art));
                        break;
                    case "科学":
                        textView.setTextColor(Color.parseColor("#99CC66"));
                        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ability_record_science));
                        break;
                    default:
                        break;
                }
                fl_hotword.addView(textView, layoutParams);
            }
        }

            // Tags are reset on every bind, so a recycled row always reports its current position
            // when tapped.
            LinearLayout ll_more = (LinearLayout) helper.getView(R.id.ll_more);
            ll_more.setOnClickListener(this);
            ll_more.setTag(position);

            LinearLayout l_comment = (LinearLayout) helper.getView(R.id.l_comment);
            l_comment.setOnClickListener(this);
            l_comment.setTag(position);

            TextView tv_comment_count = (TextView) helper.getView(R.id.tv_comment_count);
            // A count of zero shows the "comment" label instead of "0"; the praise counter below
            // works the same way.
            if (item.getCommentNum() == 0) {
                tv_comment_count.setText("评论");
            } else {
                tv_comment_count.setText(item.getCommentNum() + "");
            }

            LinearLayout l_praise = (LinearLayout) helper.getView(R.id.l_praise);
            l_praise.setOnClickListener(this);
            l_praise.setTag(position);

            ImageView iv_praise = (ImageView) helper.getView(R.id.iv_praise);
            // Zero shows the normal praise icon, and any other value shows the selected one.
            if (item.getHasPraise() == 0) {
                iv_praise.setImageResource(R.mipmap.ability_praise_normal);
            } else {
                iv_praise.setImageResource(R.mipmap.ability_praise_selected);
            }

            TextView tv_praise_count = (TextView) helper.getView(R.id.tv_praise_count);
            if (item.getPraiseNum() == 0) {
                tv_praise_count.setText("点赞");
            } else {
                tv_praise_count.setText(item.getPraiseNum() + "");
            }

            PraiseListView praiseListView = (PraiseListView) helper.getView(R.id.dongtai_rv_like);
            // Only non-null names are kept, and each is wrapped in an ExplorePostDianzanBean that
            // has only the nickname set. If no name is left, the list is cleared and hidden, so
            // nothing from a recycled row shows.
            if (item.getPraiseList() == null || item.getPraiseList().size() == 0) {
                praiseListView.setDatas(null);
                praiseListView.setVisibility(View.GONE);
            } else {
                List<String> praiseNameList = new ArrayList<>();
                for (int i = 0; i < item.getPraiseList().size(); i++) {
                    if (item.getPraiseList().get(i).getRealName() != null) {
                        praiseNameList.add(item.getPraiseList().get(i).getRealName());
                    }
                }

                if (praiseNameList.size() > 0) {
                    praiseListView.setVisibility(View.VISIBLE);
                    List<ExplorePostDianzanBean> praiseListViewData = new ArrayList<>();
                    for (String nickName : praiseNameList) {
                        ExplorePostDianzanBean bean = new ExplorePostDianzanBean();
                        bean.setUsernickname(nickName);
                        praiseListViewData.add(bean);
                    }

                    praiseListView.setDatas(praiseListViewData);
                } else {
                    praiseListView.setDatas(null);
                    praiseListView.setVisibility(View.GONE);
                }

            }


            CommentsView commentsView = (CommentsView) helper.getView(R.id.dongtai_rv_comment);
            // Each CommentList becomes an ExplorePostPinglunBean. Only the ID, nickname and text
            // come from the comment; a null name or text leaves that field unset.
            if (item.getCommentList() == null || item.getCommentList().size() <= 0) {
                commentsView.setVisibility(View.GONE);
            } else {
                commentsView.setVisibility(View.VISIBLE);
                List<ExplorePostPinglunBean> listComm = new ArrayList<>();

                for (CommentList consBean : item.getCommentList()) {
                    ExplorePostPinglunBean explorePostPinglunBean = new ExplorePostPinglunBean();
                    explorePostPinglunBean.setId(consBean.getCommentID());
                    // userid and friendid are always set to the constant 10.
                    explorePostPinglunBean.setUserid(10);
                    if (consBean.getCommentUserInfo() != null) {
                        if (consBean.getCommentUserInfo().getRealName() != null) {
                            explorePostPinglunBean.setUsernickname(consBean.getCommentUserInfo().getRealName());
                        }
                    }
                    if (consBean.getComment() != null) {
                        explorePostPinglunBean.setContent(consBean.getComment());
                    }
                    // Creation time is the current time in seconds at bind time, not a value taken
                    // from the comment.
                    explorePostPinglunBean.setCreattime(System.currentTimeMillis() / 1000);
                    explorePostPinglunBean.setFriendid(10);

                    listComm.add(explorePostPinglunBean);
                }

                commentsView.setList(listComm);
                commentsView.notifyDataSetChanged();

            }


    }
}
