/*
 * Shows centred grey text "评论 " followed by a count, starting at 0, and setNum replaces the text.
 * The constructor sets gravity, colour and text after super, so these override the same attributes
 * given in XML.
 */
package com.ixrizo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A comment button with the number of comments.
 */
public class CommentView extends AppCompatTextView {
    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setNum(0);
    }

    public void setNum(int num) {
        setText("评论 " + num);
    }
}
