// Stand-in for Curtain (not served here): a guide overlay over a window that dims everything but
// the highlighted view and shows a guide layout on top.
package com.qw.curtain.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class Curtain {
    private final Activity activity;
    private View target;
    private int topViewRes;
    private FrameLayout overlay;

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    public Curtain(Fragment fragment) {
        this.activity = fragment.requireActivity();
    }

    public Curtain with(View view) {
        // Each call replaces the target in this stub, so only the last view passed is lit; the
        // library keeps every view given to with.
        target = view;
        return this;
    }

    /**
     * The overlay appears at once either way.
     */
    public Curtain setNoCurtainAnimation(boolean noAnimation) {
        return this;
    }

    public Curtain setTopView(int layoutRes) {
        topViewRes = layoutRes;
        return this;
    }

    /**
     * In this stub the overlay is a plain view added over the window's decor view and stays until
     * hide runs, unlike the library, which shows its guide in a dialog.
     */
    void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new Hole(activity, target);
        overlay.setClickable(true);
        if (topViewRes != 0) {
            LayoutInflater.from(activity).inflate(topViewRes, overlay, true);
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void hide() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    View findView(int id) {
        return overlay == null ? null : overlay.findViewById(id);
    }

    private static class Hole extends FrameLayout {
        private final View target;
        private final Paint clear = new Paint();

        Hole(Context context, View target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(160, 0, 0, 0));
            if (target != null) {
                int[] at = new int[2];
                int[] me = new int[2];
                target.getLocationInWindow(at);
                getLocationInWindow(me);
                Rect rect = new Rect(at[0] - me[0], at[1] - me[1], at[0] - me[0] + target.getWidth(), at[1] - me[1] + target.getHeight());
                canvas.drawRect(rect, clear);
            }
        }
    }
}
