/*
 * Renders a row of likes as styled text: a heart image, then up to ten names coloured and made
 * clickable by spans, and a count suffix when more than ten likes are reported. Callers pass data
 * through setList and must then call notifyDataSetChanged, which alone builds and sets the text.
 */
package com.ixrizo.FiveTo.widget.LikeAndComment.LikeView;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.LikeView.LikeView1.LikeBean;

import java.util.List;

public class LikesView extends AppCompatTextView {

    private List<LikeBean> list;
    /**
     * Total like count, used only for the suffix; it can differ from the list length.
     */
    private int size;
    private Context mContext;



    public LikesView(Context context) {
        this(context,null);
    }

    public LikesView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LikesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;

    }

    /**
     * 赋值数据
     * @param list
     * @param size
     */
    public void setList(List<LikeBean> list,int size) {
        this.list=list;
        this.size=size;
    }

    /**
     * 刷新数据
     */
    public void notifyDataSetChanged(){
        // A null or empty list leaves the previously set text unchanged.
        if(list!=null && list.size()>0) {
            //配置颜色以及内容
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(setImageSpan()).append("  ");

            // Index 9 is the last one shown, so at most ten names appear; with 25 entries only the
            // first ten are appended.
            for (int i = 0; i < list.size() && i <= 9; i++) {

                LikeBean bean = list.get(i);

                builder.append(setClickableSpan(bean.getUserName(),bean));

                // The separator is decided against the last shown name, within the ten-name cap.
                if (i != list.size() - 1 && i != 9) {
                    builder.append(" , ");
                } else {
                    builder.append(" ");
                }

            }

            // Compares the stored total, not the list length, so a size of 11 with a five-name
            // list still adds the suffix.
            if (size > 10) {
                builder.append("等" + size + "个人点赞了");
            }

            setText(builder);

            // Without this movement method the clickable spans would draw but would not receive
            // taps.
            setMovementMethod(new LinkMovementMethod());
        }
    }

    /**
     * 赋值名字
     * @param item
     * @param bean
     * @return
     */
    public SpannableString setClickableSpan(final String item, final LikeBean bean){
        SpannableString string=new SpannableString(item);
        string.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link look with a fixed color and no underline.
                ds.setColor(Color.parseColor("#3865A8"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                //点名字的动作 当前无作用
            }
        },0,string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  string;
    }

    /**
     * 赋值点赞图标
     * @return
     */
    private SpannableString setImageSpan(){
        // The single space is a placeholder that the ImageSpan draws over across its one
        // character.
        SpannableString string=new SpannableString(" ");
        string.setSpan(new ImageSpan(getContext(),R.drawable.love,ImageSpan.ALIGN_BASELINE),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  string;
    }
}
