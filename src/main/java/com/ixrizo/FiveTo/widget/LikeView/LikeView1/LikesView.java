package com.ixrizo.FiveTo.widget.LikeView.LikeView1;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrizo.FiveTo.R;

import java.util.List;

/**
 * Shows likes as a single line of text: a heart image, up to ten clickable blue names, then a
 * "等N个人点赞了" suffix when the total count exceeds ten. Callers store data with setList and then call
 * notifyDataSetChanged to rebuild the text. If the list is null or empty, the current text is left
 * unchanged.
 */
public class LikesView extends AppCompatTextView {
    private List<LikeBean> list;
    private int size;
    private Context mContext;

    public LikesView(Context context) {
        this(context, null);
    }

    public LikesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }



    /**
     * size is the total like count, kept apart from the list length; it only decides whether the
     * suffix is shown and what number it uses.
     */
    public void setList(List<LikeBean> list,int size) {
        this.list = list;
        this.size = size;
    }

    public void notifyDataSetChanged() {
        if (list != null && list.size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The heart span comes first, followed by two spaces before the first name.
            builder.append(setImageSpan()).append("  ");
            // The i <= 9 bound caps the output at ten names. For example, with 15 beans and size
            // 15, names 0–9 are shown, the tenth is followed by a single space, and "等15个人点赞了" is
            // appended.
            for (int i = 0; i < list.size() && i <= 9; i++) {
                final LikeBean bean = list.get(i);
                SpannableString likeUser = setClickableSpan(bean.getUserName(), bean);
                builder.append(likeUser);
                // Names are joined by " , ", and only the last shown name is followed by a
                // single space.
                if (i != list.size() - 1 && i != 9) {
                    builder.append(" , ");
                } else {
                    builder.append(" ");
                }
            }
            if (size > 10) {
                builder.append("等" + size + "个人点赞了");
            }
            setText(builder);
            // LinkMovementMethod is needed for the ClickableSpans to receive taps.
            setMovementMethod(new LinkMovementMethod());
        }
    }


    /**
     * The span covers the whole name and gives it a fixed blue colour with no underline; onClick
     * is empty, so tapping a name has no effect.
     */
    public SpannableString setClickableSpan(final String userName, final LikeBean bean) {
        SpannableString likeUser = new SpannableString(userName);
        likeUser.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(Color.parseColor("#3865A8"));//设置字体颜色
                paint.setUnderlineText(false);//不显示下划线
            }

            @Override
            public void onClick(View widget) {

            }
        }, 0, likeUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return likeUser;
    }


    /**
     * The single space is replaced on screen by the R.drawable.love image, aligned to the text
     * baseline.
     */
    private SpannableString setImageSpan() {
        SpannableString imgsString = new SpannableString(" ");
        ImageSpan span = new ImageSpan(getContext(),R.drawable.love , DynamicDrawableSpan.ALIGN_BASELINE);
        imgsString.setSpan(span,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imgsString;
    }


}
