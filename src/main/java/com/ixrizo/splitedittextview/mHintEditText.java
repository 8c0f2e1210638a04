package com.ixrizo.splitedittextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit text of the teaching plan form: a plain edit text that shows its hint while empty.
 */
public class mHintEditText extends AppCompatEditText {
    public mHintEditText(Context context) {
        super(context);
    }

    public mHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
