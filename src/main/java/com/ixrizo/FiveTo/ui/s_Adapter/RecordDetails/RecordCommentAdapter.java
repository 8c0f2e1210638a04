/*
 * Adapter for a list of CommentInfo rows, built on HelperRecyclerViewAdapter, which inflates
 * record_comment_listitem and calls HelperBindData for each row. Binding fills the commenter's
 * avatar, name with role label and colour, an optional private-recipient line, the comment text
 * and a formatted time. It also picks a click action by comparing the commenter with the logged-in
 * user from MainApplication. Deletes and replies are both reported outward through the single
 * OnAbilityCommentListener set with setOnAbilityCommentListener.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.RecordDetails;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentUserInfo;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentDialog;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentItem;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;

public class RecordCommentAdapter extends HelperRecyclerViewAdapter<CommentInfo> {

    private Context context;
    private OnAbilityCommentListener onAbilityCommentListener;

    /**
     * The layout id passed to the base class is the row layout used for every item.
     */
    public RecordCommentAdapter(Context context) {

        super(context, R.layout.record_comment_listitem);
        this.context = context;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, CommentInfo item) {
        if (item != null) {
            CommentUserInfo commenter = item.getCommentUserInfo();
            if (commenter != null) {
                // One set of Glide options for both avatar branches: centre crop, a placeholder
                // while loading, and a broken-image icon on failure.
                RequestOptions options = new RequestOptions();
                options.centerCrop()
                        .placeholder(R.mipmap.icon_image_defult)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp);
                QMUIRadiusImageView headImage = viewHolder.getView(R.id.iv_head);
                if (commenter.getHeadImgUrl() != null && !commenter.getHeadImgUrl().isEmpty()) {
                    Glide.with(context)
                            .load(item.getCommentUserInfo().getHeadImgUrl())
                            .apply(options)
                            .thumbnail(0.1f)
                            .into(headImage);
                } else {
                    // With no avatar URL, the image comes from Resources.getHeaderImg, based on
                    // the commenter's sex.
                    Glide.with(context)
                            .load(Resources.getHeaderImg(context, Resources.setValue(commenter.getSex(), 0)))
                            .apply(options)
                            .thumbnail(0.1f)
                            .into(headImage);
                }
                TextView tvName = viewHolder.getView(R.id.tv_name);
                LinearLayout llPrivate = viewHolder.getView(R.id.ll_private);
                TextView tvPrivateName = viewHolder.getView(R.id.tv_private_name);

                // Appends the role label from getRoleLabel. Roles other than 3, 4 and 5 add
                // nothing.
                tvName.setText(Resources.setValue(commenter.getRealName(), "").toString() + getRoleLabel((int) Resources.setValue(commenter.getRoleType(), 0)));
                // Role 5 gets the gold name colour and any other role gets black; a null role
                // leaves the view's current colour as it is.
                if (commenter.getRoleType() != null) {
                    if (commenter.getRoleType() == 5) {
                        tvName.setTextColor(Color.parseColor("#FDC93C"));
                    } else {
                        tvName.setTextColor(Color.parseColor("#FF000000"));
                    }
                }

                // The private line is shown only when the flag equals 1 and a private recipient
                // exists; the recipient's name always gets the role-5 label, whatever that user's
                // real role is.
                if (item.getIsPrivate() == 1) {
                    llPrivate.setVisibility(View.VISIBLE);
                    CommentUserInfo privateUserInfo = item.getPrivateUserInfo();
                    if (privateUserInfo != null) {
                        tvPrivateName.setText(Resources.setValue(privateUserInfo.getRealName(), "").toString() + getRoleLabel(5));
                        tvPrivateName.setTextColor(Color.parseColor("#FDC93C"));
                    } else {
                        llPrivate.setVisibility(View.GONE);
                    }
                } else {
                    llPrivate.setVisibility(View.GONE);
                }
                // Clears any click handler left on a reused holder, so rows that match none of the
                // branches below end up with no click action.
                viewHolder.itemView.setOnClickListener(null);
                // Click actions are set only when the commenter's role and the logged-in user's id
                // are both known.
                if (commenter.getRoleType() != null && MainApplication.getLoginInfo() != null && MainApplication.getLoginInfo().getUserID() != null) {
                    // The commenter is the logged-in user: a click opens the comment dialog, whose
                    // delete callback sends (null, null, commentID) to the listener.
                    if (MainApplication.getLoginInfo().getUserID().equals(commenter.getUserID())) {
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CommentItem commentItem = new CommentItem();
                                commentItem.setContent(Resources.setValue(item.getComment(), "").toString());
                                CommentDialog commentDialog = new CommentDialog(context, commentItem);
                                commentDialog.setCommentListener(new CommentDialog.CommentListener() {
                                    @Override
                                    public void delete() {
                                        if (onAbilityCommentListener != null) {
                                            onAbilityCommentListener.OnComment(null, null, item.getCommentID());
                                        }
                                    }
                                }).show();
                            }
                        });
                    } else {
                        //点击家长的评论进行回复
                        if (commenter.getRoleType() == 5) {
                            // A click opens a text-entry dialog; non-null text is sent as (text,
                            // commenter's userID, null), which makes it a reply aimed at that
                            // parent.
                            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    com.ixrizo.FiveTo.widget.Dialog.CommentDialog dialog = new com.ixrizo.FiveTo.widget.Dialog.CommentDialog(context, "评论");
                                    dialog.setListener(new com.ixrizo.FiveTo.widget.Dialog.CommentDialog.Listener() {
                                        @Override
                                        public void commentContent(String comment) {
                                            if (comment != null) {
                                                if (onAbilityCommentListener != null) {
                                                    onAbilityCommentListener.OnComment(comment, commenter.getUserID(), null);
                                                }
                                            }
                                        }
                                    }).show();
                                }
                            });
                        } else {//仅查看评论内容
                            // Any other role just shows the comment text in a dialog, with no
                            // callback.
                            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CommentItem commentItem = new CommentItem();
                                    commentItem.setContent(Resources.setValue(item.getComment(), "").toString());
                                    CommentDialog commentDialog = new CommentDialog(context, commentItem);
                                    commentDialog.show();
                                }
                            });
                        }
                    }
                }
            }
            // Content and time are filled even when the commenter info is null, so those rows
            // still show their text.
            TextView tvContent = viewHolder.getView(R.id.tv_Content);
            tvContent.setText(Resources.setValue(item.getComment(), "").toString());

            TextView tvTime = viewHolder.getView(R.id.tv_time);
            tvTime.setText(Time.getTimeFormatText(item.getAddTime()));

        }
    }

    public OnAbilityCommentListener getOnAbilityCommentListener() {
        return onAbilityCommentListener;
    }

    /**
     * May be left unset; every callback site checks it for null before calling it.
     */
    public void setOnAbilityCommentListener(OnAbilityCommentListener onAbilityCommentListener) {
        this.onAbilityCommentListener = onAbilityCommentListener;
    }

    /**
     * Maps role 3, 4 or 5 to a tab-prefixed bracketed label and any other value to an empty
     * string.
     */
    private String getRoleLabel(int roleType) {
        String ct = "";
        if (roleType == 3) {
            ct = "\t(主教)";
        } else if (roleType == 4) {
            ct = "\t(助教)";
        } else if (roleType == 5) {
            ct = "\t(家长)";
        }
        return ct;
    }

    /**
     * One callback for two actions, told apart by which arguments are null: a delete passes only
     * commentID, while a reply passes content and toUserID with commentID null.
     */
    public interface OnAbilityCommentListener {
        void OnComment(String content, Integer toUserID, Integer commentID);
    }
}
