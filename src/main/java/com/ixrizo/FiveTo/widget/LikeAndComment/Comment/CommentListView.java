/*
 * Renders a vertical list of comments, one inflated row per item. Each row is a single TextView
 * holding a clickable author name, an optional clickable reply-target name, and the comment text
 * passed through URL formatting. setDatas stores the list and calls notifyDataSetChanged, which
 * clears every child and rebuilds all rows from mDatas, so each row's listeners capture its
 * position at build time. Row taps and long presses reach the item listeners only when that row's
 * CircleMovementMethod returns true from isPassToTv and the author's role type is 3, 4 or 5.
 */
package com.ixrizo.FiveTo.widget.LikeAndComment.Comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.spannable.SpannableClickable;
import com.ixrizo.FiveTo.util.UrlUtils;
import com.ixrizo.FiveTo.widget.A.CircleMovementMethod;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {
    /**
     * item颜色
     */
    private int itemColor;
    /**
     * item点击效果的颜色
     */
    private int itemSelectorColor;

    //数据
    private List<CommentItem> mDatas;
    //布局加载器
    private LayoutInflater layoutInflater;

    /**
     * 点击回调
     */
    private OnItemClickListener onItemClickListener;
    /**
     * 长按回调
     */
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * 设置监听
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, int roleType);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置长按监听
     */
    public interface OnItemLongClickListener {
        public void onItemLongClick(int position, int roleType);
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setDatas(List<CommentItem> datas) {
        mDatas = datas == null ? new ArrayList<CommentItem>() : datas;
        notifyDataSetChanged();
    }

    public List<CommentItem> getDatas() {
        return mDatas;
    }

    /**
     * Skips initAttrs, so both colors stay 0.
     */
    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * 初始化属性
     */
    protected void initAttrs(AttributeSet attrs) {
        // Read with no default style; colors fall back to #333333 and #cccccc when unset. The
        // finally block recycles the TypedArray even if a lookup throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = typedArray.getColor(R.styleable.PraiseListView_item_color, Color.parseColor("#333333"));
            itemSelectorColor = typedArray.getColor(R.styleable.PraiseListView_item_selector_color, Color.parseColor("#cccccc"));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 通知更新数据
     */
    public void notifyDataSetChanged() {
        // Rows are removed first, so a null or empty list leaves the view with no children.
        this.removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Each row is added at its own index with full width and wrap-content height. A null row
        // aborts with an exception, though getView returns the inflated row on every path.
        for (int i = 0; i < mDatas.size(); i++) {
            View item = getView(i);
            if (item == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            this.addView(item, i, params);
        }
    }

    private View getView(final int position) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        // Inflated without a parent, so the layout params come from addView.
        View view = layoutInflater.inflate(R.layout.item_comment, null, false);
        TextView commentTv = view.findViewById(R.id.commentTv);

        // Each row gets a new movement method, with the selector color passed for both color
        // arguments.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor, itemSelectorColor);
        final CommentItem bean = mDatas.get(position);

        // A null item or a null user yields the bare inflated row, with no text and no listeners.
        if (bean== null||bean.getUser()==null){
            return view;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String name = "";
        String id = "";
        // Name and id are set only when name, id and role type are all present. Any other role
        // type keeps the id but leaves the name empty, giving an empty span. Example: role 4 with
        // name A gives A, a tab, then the role label.
        if (bean.getUser().getName() != null && bean.getUser().getId() != null && bean.getUser().getRoleType() != null) {
            id = bean.getUser().getId();
            if (bean.getUser().getRoleType() == 3) {
                name = bean.getUser().getName() + "\t" + "(主教)";
            } else if (bean.getUser().getRoleType() == 4) {
                name = bean.getUser().getName() + "\t" + "(助教)";
            } else if (bean.getUser().getRoleType() == 5) {
                name = bean.getUser().getName() + "\t" + "(家长)";
            }

        }

        builder.append(setClickableSpan(name, id));

        if (bean.getToReplyUser() != null) {

            builder.append(" 回复 ");

            name = "";
            id = "";
            if (bean.getToReplyUser().getName() != null && bean.getToReplyUser().getId() != null) {
                // The reply target always gets the same label as role type 5; its role is not
                // checked.
                name = bean.getToReplyUser().getName() + "\t" + "(家长)";
                id = bean.getToReplyUser().getId();
            }

            builder.append(setClickableSpan(name, id));

        }

        builder.append(": ");

        // Text ends up as author, optional reply segment, colon and space, then content. Null
        // content becomes an empty string before URL formatting.
        if (bean.getContent() == null) {
            name = "";
        } else {
            name = bean.getContent();
        }
        builder.append(UrlUtils.formatUrlString(name));
        commentTv.setText(builder);
        commentTv.setMovementMethod(circleMovementMethod);

        // Listeners are attached only when the author has a role type.
        if (bean.getUser().getRoleType() != null) {
            commentTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (circleMovementMethod.isPassToTv()) {
                        if (onItemClickListener != null) {
                            if (bean.getUser().getRoleType() == 3 || bean.getUser().getRoleType() == 4 || bean.getUser().getRoleType() == 5) {
                                onItemClickListener.onItemClick(position, bean.getUser().getRoleType());
                            }
                        }
                    }
                }
            });
            commentTv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (circleMovementMethod.isPassToTv()) {
                        if (onItemLongClickListener != null) {
                            if (bean.getUser().getRoleType() == 3 || bean.getUser().getRoleType() == 4 || bean.getUser().getRoleType() == 5) {
                                onItemLongClickListener.onItemLongClick(position, bean.getUser().getRoleType());
                            }
                        }
                        // The long press is consumed whenever isPassToTv is true, even if no
                        // listener fires or the role is outside 3 to 5. Returning false lets the
                        // event continue.
                        return true;
                    }
                    return false;
                }
            });

        }

        return view;
    }

    /**
     * Wraps the whole string in a SpannableClickable colored with itemColor; tapping it only
     * prints the name and id to standard output. An empty string gives a zero-length span.
     */
    private SpannableString setClickableSpan(final String textStr, final String id) {
        SpannableString str = new SpannableString(textStr);

        str.setSpan(new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
                System.out.println("姓名 = " + textStr + " & id = " + id);
            }
        }, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

}
