/*
 * Builds the root view for activities that fill a top, centre and bottom slot from subclass layout
 * ids. getBaseLayoutView inflates base_top_centre_bottom, whose root must be a RelativeLayout, and
 * then fills the ll_top, ll_base and ll_bottom LinearLayouts in that order. Each slot view is
 * inflated without attaching and then added. Each slot is filled on its own: a failure in one is
 * reported through mLog and the others still run. If the root inflate or cast fails, the whole
 * view is null.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evlavan.skbaselibrary.util.mLog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipTitleActivity;

/**
 * @describe 根据自身需求定义顶部、中心、底部
 */
public abstract class JBaseCustom extends JBaseTipTitleActivity {

    private static String TAG = "JBaseTipTitleTopCentreBottomActivity";



    /**
     * Returning -1 from this getter or the content getter leaves that slot empty; the bottom
     * getter's slot is skipped on -1 or 0.
     */
    protected abstract int getTopLayoutResId();



    protected abstract int getBottomLayoutResId();

    protected abstract int getContentLayoutResId();


    @Override
    protected View getBaseLayoutView() {
        return JBaseLayoutView(R.layout.base_top_centre_bottom);
    }


    private View JBaseLayoutView(int resId) {
        RelativeLayout layoutView = null;
        try {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A root of any other type falls into the ClassCastException branch, and the method
            // returns null.
            layoutView = (RelativeLayout) layoutInflater.inflate(resId, null);

            // The three fillers catch their own exceptions, so only the inflate or cast above can
            // reach the catches below.
            JBaseInitTopView(layoutView);
            JBaseInitContent(layoutView);
            JBaseInitBottomView(layoutView);

        } catch (ClassCastException e) {
            mLog.printJson(TAG, "JBaseLayoutView()\t" + getJBaseContent() + "\t失败", "根布局转化异常\n" + e.getMessage());
            layoutView = null;
        } catch (Exception e) {
            mLog.printJson(TAG, "JBaseLayoutView()\t" + getJBaseContent() + "\t失败", e.getMessage());
            layoutView = null;
        }

        return layoutView;
    }




    protected void JBaseInitTopView(RelativeLayout layoutView) {
        try {
            int topLayoutResId = startTopLayoutResId();

            if (topLayoutResId != -1) {
                LinearLayout ll_top = layoutView.findViewById(R.id.ll_top);
                // attachToRoot is false, so the view takes its layout params from ll_top but is
                // added only once, by addView.
                View top_view = LayoutInflater.from(this).inflate(topLayoutResId, ll_top,false);
                ll_top.addView(top_view);
            }
        } catch (Exception e) {
            mLog.printJson(TAG, "getTopLayoutResId()\t" + getJBaseContent() + "\t失败", e.getMessage());
        }
    }


    protected void JBaseInitContent(RelativeLayout layoutView) {
        try {
            int contentLayoutResId = startContentLayoutResId();

            if (contentLayoutResId != -1) {
                LinearLayout ll_content = layoutView.findViewById(R.id.ll_base);
                View content_view = LayoutInflater.from(this).inflate(contentLayoutResId, ll_content,false);
                ll_content.addView(content_view);
            }
        } catch (Exception e) {
            mLog.printJson(TAG, "getContentLayoutResId()\t" + getJBaseContent() + "\t失败", e.getMessage());
        }
    }

    protected void JBaseInitBottomView(RelativeLayout layoutView) {
        try {
            int bottomLayoutResId = startBottomLayoutResId();

            // Unlike the top and content slots, an id of 0 is also skipped here.
            if (bottomLayoutResId != -1 && bottomLayoutResId != 0) {
                LinearLayout ll_bottom = layoutView.findViewById(R.id.ll_bottom);
                View bottom_view = LayoutInflater.from(this).inflate(bottomLayoutResId, ll_bottom,false);
                ll_bottom.addView(bottom_view);
            }
        } catch (Exception e) {
            mLog.printJson(TAG, "getBottomLayoutResId()\t" + getJBaseContent() + "\t失败", e.getMessage());
        }
    }

    /**
     * Rethrows as a plain Exception that carries only the message, so the caller's log shows the
     * message but not the original type or stack.
     */
    private int startTopLayoutResId() throws Exception {
        try {
            return getTopLayoutResId();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    private int startContentLayoutResId() throws Exception {
        try {
            return getContentLayoutResId();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    private int startBottomLayoutResId() throws Exception {
        try {
            return getBottomLayoutResId();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }
}
