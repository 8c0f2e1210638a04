// Stand-in for the controller of the com.yc.video player library (not served by any registry):
// a transparent layer over the player; a tap pauses or resumes the video.
package com.yc.video.ui.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class BasisVideoController extends FrameLayout {

    public BasisVideoController(Context context) {
        super(context);
    }

    /** Called by the player when the controller is put over it. */
    public void attach(final VideoView videoView) {
        setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        });
    }
}
