/*
 * Builds its screen in code: a black frame holding a centred VideoView with a MediaController
 * attached, then plays the intent's URL straight away; with no URL nothing is loaded and the
 * screen stays black.
 */
package com.ixrizo.FiveTo.widget.Video;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen player of the video whose URL comes in the "typeHttpUrl" extra.
 */
public class ExploreVideoPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        VideoView videoView = new VideoView(this);
        // Full width with wrapped height and centre gravity keeps the video vertically centred
        // inside the black frame.
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        String url = getIntent().getStringExtra("typeHttpUrl");
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
