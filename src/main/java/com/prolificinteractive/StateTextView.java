/*
 * A text view that, at construction, reads a selected flag and two colors from its StateTextView
 * styleable attributes and paints its background with the state color when the flag is true.
 */
package com.prolificinteractive;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.prolificinteractive.xedittextlibrary.R;

public class StateTextView extends AppCompatTextView {

    private Context context;
    private Boolean isSelected;
    private int stateBackgroundColor;
    private int stateTextColor;

    /**
     * Calls super directly and skips initAttrs, so context and isSelected stay null and no state
     * color is applied.
     */
    public StateTextView(Context context) {
        super(context, null);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttrs(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.StateTextView, defStyle, 0);

        isSelected = a.getBoolean(R.styleable.StateTextView_default_state, false);
        // The fallback is the field's current value, still 0 here, so a missing attribute gives
        // the transparent color 0.
        stateBackgroundColor = a.getColor(R.styleable.StateTextView_default_stateBackgroundColor, stateBackgroundColor);
        stateTextColor = a.getColor(R.styleable.StateTextView_default_stateTextColor, stateTextColor);

        if (isSelected) {
            setBackgroundColor(stateBackgroundColor);
        }
        a.recycle();
    }
}
