/*
 * Wraps a platform VideoView in a black frame that plays one URL and can move itself into the
 * activity's decor view to fill the screen, then back to its old place. start does nothing until
 * setUrl has given a URL. startFullScreen saves the parent, index and layout params that
 * stopFullScreen uses to restore the view, and the fullScreen flag stops either from running
 * twice. A controller set with setVideoController lies over the video and gets this player so that
 * back can leave full screen.
 */
package com.ixrizo.skphotopicker.videoplay.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.ixrizo.skphotopicker.videoplay.component.PortraitWhenFullScreenController;
import com.ixrizo.skphotopicker.videoplay.util.PlayerUtils;

/**
 * A video view that plays a URL and can go full screen over its activity. The platform's
 * VideoView does the playing; P names the kind of player engine and is not otherwise used.
 */
public class VideoPlayer<P> extends FrameLayout {
    private final VideoView videoView;
    private PortraitWhenFullScreenController controller;
    private boolean fullScreen;
    private String url;
    private ViewGroup originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalParams;

    public VideoPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoController(PortraitWhenFullScreenController controller) {
        // Only one controller is kept: the old one leaves the view tree before the new one is
        // added over the video.
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        controller.setPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    /** Stops playback and leaves full screen. */
    public void release() {
        videoView.stopPlayback();
        if (fullScreen) stopFullScreen();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void startFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // With no activity behind the context there is no decor view to join, so the call is
        // ignored; it is also ignored when already full screen.
        if (activity == null || fullScreen) return;
        originalParent = (ViewGroup) getParent();
        // A player without a parent still goes full screen; stopFullScreen then only detaches it
        // from the decor view and does not re-add it anywhere.
        if (originalParent != null) {
            originalIndex = originalParent.indexOfChild(this);
            originalParams = getLayoutParams();
            originalParent.removeView(this);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
    }

    public void stopFullScreen() {
        if (!fullScreen) return;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (originalParent != null) originalParent.addView(this, originalIndex, originalParams);
        fullScreen = false;
    }
}
