/*
 * Stacks three TextViews in a FrameLayout, each placed by its layout gravity: a '<' at the start,
 * the title in the centre and the right text at the end. The bar itself is the click listener of
 * all three and routes each click to the matching OnTitleBarListener method. The right icon is
 * stored together with its size and gravity, so changing either one re-applies it.
 */
package com.ixrizo.skbartitle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar: a back arrow on the left, the title in the middle, a text or icon on the right.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;
    private Drawable rightIcon;
    private int rightIconWidth;
    private int rightIconHeight;
    private int rightIconGravity = Gravity.END;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14 dp converted to pixels; at density 2.0 this is 28.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        leftView = text(context, "<", Gravity.START | Gravity.CENTER_VERTICAL, pad);
        titleView = text(context, "", Gravity.CENTER, pad);
        titleView.setTextSize(18);
        rightView = text(context, "", Gravity.END | Gravity.CENTER_VERTICAL, pad);
        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    private TextView text(Context context, String text, int gravity, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setPadding(pad, pad, pad, pad);
        // Centres the text inside the view; the gravity argument only places the view within the
        // bar.
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightTitle(CharSequence title) {
        rightView.setText(title);
    }

    public void setRightIcon(int id) {
        // Id 0 stands for no icon and clears it.
        setRightIcon(id == 0 ? null : getContext().getResources().getDrawable(id));
    }

    public void setRightIcon(Drawable drawable) {
        rightIcon = drawable;
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's bounds, so they are set here: the
            // chosen size, or the intrinsic size on any side left at 0.
            drawable.setBounds(0, 0, rightIconWidth > 0 ? rightIconWidth : drawable.getIntrinsicWidth(),
                    rightIconHeight > 0 ? rightIconHeight : drawable.getIntrinsicHeight());
        }
        // START and END are resolved to LEFT or RIGHT for the current layout direction, so the
        // default END puts the icon to the right of the text in left-to-right layouts.
        switch (Gravity.getAbsoluteGravity(rightIconGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                rightView.setCompoundDrawables(drawable, null, null, null);
                return;
            case Gravity.RIGHT:
                rightView.setCompoundDrawables(null, null, drawable, null);
                return;
            default:
                // Without a horizontal side, the icon goes above the text for TOP and below it
                // otherwise.
                boolean top = (rightIconGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
                // Each call sets all four sides, so switching gravity moves the icon rather than
                // duplicating it, and null clears it.
                rightView.setCompoundDrawables(null, top ? drawable : null, null, top ? null : drawable);
        }
    }

    /** The right icon's size in pixels (0: the drawable's own). */
    public void setRightIconSize(int width, int height) {
        rightIconWidth = width;
        rightIconHeight = height;
        setRightIcon(rightIcon);
    }

    /** Where the right icon sits beside the right text: Gravity.LEFT, TOP, RIGHT or BOTTOM. */
    public void setRightIconGravity(int gravity) {
        rightIconGravity = gravity;
        setRightIcon(rightIcon);
    }

    public void setRightTitleColor(int color) {
        rightView.setTextColor(color);
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else {
            listener.onRightClick(v);
        }
    }
}
