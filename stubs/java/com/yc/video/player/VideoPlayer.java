// Stand-in for the player view of the com.yc.video library (not served by any registry): the
// platform's VideoView plays the URL; a controller may lie over it.
package com.yc.video.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.yc.video.ui.view.BasisVideoController;

public class VideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private boolean pausedWhilePlaying;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setController(BasisVideoController controller) {
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.attach(videoView);
    }

    public void setUrl(String url) {
        videoView.setVideoURI(Uri.parse(url));
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        pausedWhilePlaying = videoView.isPlaying();
        videoView.pause();
    }

    public void resume() {
        if (pausedWhilePlaying) {
            pausedWhilePlaying = false;
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
    }
}
