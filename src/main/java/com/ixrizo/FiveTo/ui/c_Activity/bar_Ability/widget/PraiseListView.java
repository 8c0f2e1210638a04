/*
 * Shows the people who liked a post as one styled line of text: a heart, then each nickname tinted
 * in itemColor, separated by full-width commas. itemColor has a fixed default and can be
 * overridden by the item_color attribute in XML. Each setDatas call rebuilds the whole line.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostDianzanBean;

import java.util.List;

/**
 * The line of who liked a post: a heart, then the nicknames in the item colour, separated by
 * commas. No likes (null or empty) leaves the line empty.
 */
public class PraiseListView extends AppCompatTextView {
    private int itemColor = Color.parseColor("#576B95");

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor reads the attribute. The recycle in finally returns the
        // TypedArray even if getColor throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PraiseListView);
        try {
            itemColor = typedArray.getColor(R.styleable.PraiseListView_item_color, itemColor);
        } finally {
            typedArray.recycle();
        }
    }

    public void setDatas(List<ExplorePostDianzanBean> datas) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null or empty list sets empty text, which clears any likes shown before.
        if (datas != null && !datas.isEmpty()) {
            builder.append("\u2665 ");
            for (int i = 0; i < datas.size(); i++) {
                if (i > 0) {
                    // The separator goes in before start is taken, so only the names are tinted,
                    // not the commas.
                    builder.append("，");
                }
                String name = datas.get(i).getUsernickname() == null ? "" : datas.get(i).getUsernickname();
                int start = builder.length();
                builder.append(name);
                builder.setSpan(new ForegroundColorSpan(itemColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Also tints the heart, offset 0 for one character. The space after it keeps the
            // default colour.
            builder.setSpan(new ForegroundColorSpan(itemColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
