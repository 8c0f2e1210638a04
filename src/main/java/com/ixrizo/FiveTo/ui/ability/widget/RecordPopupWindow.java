/*
 * A small popup offering two actions for one list row, placed just left of an anchor view and
 * centred on it vertically. Callers chain setCurrentPosition and setOnRecordPopupListener, then
 * call showPopupWindow with the tapped view. Tapping either row dismisses the popup and passes the
 * stored position to the listener: the ll_like row calls edit and the ll_comment row calls delete.
 * The position is held in the popup, so it must be set before each show, or the previous row's
 * position is reported.
 */
package com.ixrizo.FiveTo.ui.ability.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.ixrizo.FiveTo.R;

public class RecordPopupWindow extends PopupWindow implements View.OnClickListener {
    private TextView commentPopupText;

    private int mPopupWindowHeight;
    private int mPopupWindowWidth;

    private OnRecordPopupListener mOnRecordPopupListener;

    private int mCurrentPosition;

    private Context mContext;

    public RecordPopupWindow(Context context) {
        mContext = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_record_popup, null);
        setContentView(contentView);


        contentView.findViewById(R.id.ll_like).setOnClickListener(this);
        contentView.findViewById(R.id.ll_comment).setOnClickListener(this);

        // Fixed size of 40dp by 200dp, converted to pixels once. showPopupWindow reuses these
        // fields, so changing the size here also moves the popup.
        mPopupWindowHeight = QMUIDisplayHelper.dpToPx(40);
        mPopupWindowWidth = QMUIDisplayHelper.dpToPx(200); // 宽度

        setHeight(mPopupWindowHeight);
        setWidth(mPopupWindowWidth);

        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        update();

        // Fully transparent background, so only the inflated layout's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public RecordPopupWindow setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;

        return this;
    }

    public RecordPopupWindow setOnRecordPopupListener(OnRecordPopupListener onRecordPopupListener) {
        mOnRecordPopupListener = onRecordPopupListener;
        return this;
    }

    public void showPopupWindow(View anchorView) {
        if (anchorView == null) {
            return;
        }

        final int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // Right edge sits 10dp left of the anchor. For example, at density 2, an anchor at x=500px
        // gives 500 - 400 - 20 = 80. For y, an anchor top of 300px with a height of 100px and a
        // popup of 80px gives 300 + (100 - 80) / 2 = 310.
        int x = location[0] - mPopupWindowWidth - QMUIDisplayHelper.dpToPx(10);
        int y = location[1] + (anchorView.getHeight() - mPopupWindowHeight) / 2;


        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);

        Log.e("location", x + " -------------------" + y);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before dispatching, so the popup closes even when no listener is set.
        dismiss();


        switch (v.getId()) {
            case R.id.ll_like:
                if (null != mOnRecordPopupListener)
                    mOnRecordPopupListener.edit(mCurrentPosition);
                break;

            case R.id.ll_comment:
                if (null != mOnRecordPopupListener)
                    mOnRecordPopupListener.delete(mCurrentPosition);
                break;
        }
    }


    /**
     * Receives the position stored through setCurrentPosition, not a value read from the clicked
     * view.
     */
    public interface OnRecordPopupListener {
        /**
         * 编辑
         *
         * @param position
         */
        void edit(int position);

        /**
         * 删除
         *
         * @param position
         */
        void delete(int position);
    }
}
