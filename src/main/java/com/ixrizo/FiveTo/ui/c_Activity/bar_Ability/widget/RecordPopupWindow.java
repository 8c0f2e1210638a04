/*
 * A small action popup for a list row, with two tappable items that report back the row position
 * it was opened for. The caller sets the position and listener through the chainable setters, then
 * calls showPopupWindow with an anchor view. A tap on either item closes the popup first and then
 * calls edit or delete on the listener with that stored position.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.ixrizo.FiveTo.R;
import com.ixrizo.SkDialog.PopupWindowUtil;

public class RecordPopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView commentPopupText;
    /**
     * Row index handed back to the listener; it stays 0 until setCurrentPosition is called.
     */
    private int mCurrentPosition;
    private Context mContext;
    View contentView;
    private int mPopupWindowWidth;
    private int mPopupWindowHeight;
    private OnRecordPopupListener mOnRecordPopupListener;

    public RecordPopupWindow(Context context) {
        this.mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_record_popup, null);
        setContentView(contentView);
        contentView.findViewById(R.id.ll_like).setOnClickListener(this);
        contentView.findViewById(R.id.ll_comment).setOnClickListener(this);

        mPopupWindowHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The fixed width of 150 dp is converted to pixels for the current screen density, while
        // the height follows the inflated layout.
        mPopupWindowWidth = QMUIDisplayHelper.dpToPx(150);

        setHeight(mPopupWindowHeight);
        setWidth(mPopupWindowWidth);
        // Being focusable and touchable outside lets a tap elsewhere close the popup instead of
        // passing through to views underneath.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        update();
        // A transparent drawable is set, so only the layout's own background is visible around the
        // items.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);


    }

    /**
     * Returns this, so the position and listener can be set in one chain before showing.
     */
    public RecordPopupWindow setCurrentPosition(int position) {
        mCurrentPosition = position;
        return this;
    }

    public RecordPopupWindow setOnRecordPopupListener(OnRecordPopupListener onRecordPopupListener) {
        mOnRecordPopupListener = onRecordPopupListener;
        return this;
    }

    public void showPopupWindow(View parent) {
        // With no anchor there is nothing to place the popup against, so the call does nothing.
        if (parent == null) {
            return;
        }

        int[] location = PopupWindowUtil.calculatePopWindowPos(parent, contentView);
        // The x value from the helper is shifted 200 px before showing; the y value is used as
        // returned.
        location[0] = location[0] + 200;
        showAtLocation(parent, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the id check closes the popup for any tap, even when no listener is
        // set.
        dismiss();
        int id = view.getId();
        if (id == R.id.ll_like) { //编辑
            if (null != mOnRecordPopupListener) {
                mOnRecordPopupListener.edit(mCurrentPosition);
            }
        } else if (id == R.id.ll_comment) { //删除
            if (null != mOnRecordPopupListener) {
                mOnRecordPopupListener.delete(mCurrentPosition);
            }
        }
    }

    public interface OnRecordPopupListener {
        void edit(int position);
        void delete(int position);
    }
}
