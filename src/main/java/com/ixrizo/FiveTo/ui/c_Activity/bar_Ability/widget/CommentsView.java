/*
 * Builds a vertical stack with one TextView per comment: the writer's nickname tinted in a fixed
 * colour, then a colon and the comment text. setList only stores the list, and nothing appears
 * until notifyDataSetChanged runs. That call throws away every existing row and inflates new ones
 * from the stored list.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostPinglunBean;

import java.util.List;

/**
 * The comments under a post, one line each: the writer's nickname in colour, a colon, the text.
 * setList keeps the list; notifyDataSetChanged rebuilds the lines from it.
 */
public class CommentsView extends LinearLayout {
    private List<ExplorePostPinglunBean> list;

    public CommentsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<ExplorePostPinglunBean> list) {
        this.list = list;
    }

    public void notifyDataSetChanged() {
        // Each call starts from an empty view, so rows never pile up across refreshes. A null list
        // leaves the view empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ExplorePostPinglunBean bean : list) {
            // Inflated with attachToRoot false so the layout's own params are kept, and the row is
            // added exactly once, by addView below.
            TextView line = (TextView) inflater.inflate(R.layout.item_comment, this, false);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(bean.getUsernickname() == null ? "" : bean.getUsernickname());
            // The colour span covers only the nickname, because it is set before the colon and the
            // text are appended.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#576B95")), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(": ");
            builder.append(bean.getContent() == null ? "" : bean.getContent());
            line.setText(builder);
            addView(line);
        }
    }
}
