package com.ixrizo.skphotopicker.videoplay.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrizo.skphotopicker.videoplay.player.VideoPlayer;

/**
 * Controls over a full-screen video kept in portrait: a close button (its click goes to the
 * listener set), and back leaves full screen.
 */
public class PortraitWhenFullScreenController extends FrameLayout {
    private VideoPlayer<?> player;
    private boolean enableOrientation;

    public PortraitWhenFullScreenController(Context context) {
        super(context);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(40, 40, 40, 40);
        close.setId(View.generateViewId());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void setClickListener(View.OnClickListener listener) {
        getChildAt(0).setOnClickListener(listener);
    }

    public void setPlayer(VideoPlayer<?> player) {
        this.player = player;
    }

    /** True when back was taken to leave full screen. */
    public boolean onBackPressed() {
        if (player != null && player.isFullScreen()) {
            player.stopFullScreen();
            return true;
        }
        return false;
    }
}
