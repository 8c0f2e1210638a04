/*
 * Shows a help page with an optional title, optional text and a video played from a URL, all read
 * from the launching Intent's extras. It fills in the hooks of the base refresh screen: header,
 * refresh handling, view lookup, widget setup and a post step that starts playback. The player
 * follows the activity's lifecycle by resuming, pausing and releasing with it.
 */
package com.ixrizo.FiveTo.widget.Video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.BasisVideoController;

public class Player extends JBaseRefresh {

    private TextView tv_title_help, tv_content_help;
    private VideoPlayer video_player;
    private String title = "",content = "",url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getStringExtra returns null when an extra is missing, so these fields may end up null
        // rather than empty.
        this.title = getIntent().getStringExtra("Title");
        this.content = getIntent().getStringExtra("Content");
        this.url = getIntent().getStringExtra("VideoUrl");
        // The extras are read before super.onCreate, so the fields are already set when the base
        // class's setup runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected TitleListener initHeader() {
        // All header callbacks are empty, so the header's buttons and refresh do nothing here.
        return new TitleListener(getJBaseActivity(),"帮助手册") {
            protected void onRefresh() {}
            protected void onThree() {}
            protected void onTwo() {}
            protected void onOne() {}
        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
            // Refresh and load-more are no-ops; this screen has nothing to reload.
            protected void onRefresh() {}
            protected void onLoadMore() {}
        };
    }

    @Override
    protected void initView() {
        tv_title_help       = findViewById(R.id.tv_title_help);
        tv_content_help     = findViewById(R.id.tv_content_help);
        video_player        =  findViewById(R.id.video_player);
    }

    @Override
    protected void initWidget() {
        // A null or empty title uses GONE, so the view takes no layout space.
        if (title != null && !title.isEmpty()) {
            tv_title_help.setVisibility(View.VISIBLE);
            tv_title_help.setText(title);
        }else{
            tv_title_help.setVisibility(View.GONE);
        }
        if (content != null && !content.isEmpty()) {
            tv_content_help.setVisibility(View.VISIBLE);
            tv_content_help.setText(content);
        }else{
            tv_content_help.setVisibility(View.GONE);
        }

        // Attaches the library's basic control overlay to the player.
        BasisVideoController controller = new BasisVideoController(Player.this);
        video_player.setController(controller);
    }

    @Override
    protected void listener() {}

    @Override
    protected void post() {
        // Only a null URL skips playback; an empty string is still passed to the player.
        if (url != null) {
            video_player.setUrl(url);
            video_player.start();
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.w_video_player;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the case where the player field was never assigned.
        if (video_player != null) {
            video_player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (video_player != null) {
            video_player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the activity is still alive.
        if (video_player != null) {
            video_player.release();
        }
        super.onDestroy();
    }

}
