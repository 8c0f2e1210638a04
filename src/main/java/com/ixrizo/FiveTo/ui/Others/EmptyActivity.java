/*
 * Shows a fixed failure screen: a top bar titled with the app name and a QMUIEmptyView with a
 * load-failed message and a retry label. onCreate sets the layout and a translucent, light-mode
 * status bar, then init finds both views before start fills them in.
 */
package com.ixrizo.FiveTo.ui.Others;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.AppUtil;

public class EmptyActivity extends AppCompatActivity {
    private QMUITopBar qmuiTopBar;
    private QMUIEmptyView qmuiEmptyView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this); // 状态栏字体黑色

        // init must run first because start and TopBar read the fields it sets; run in reverse
        // order, both fields are still null.
        init();
        start();
    }

    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        qmuiEmptyView = findViewById(R.id.emptyView);
    }

    private void start() {
        TopBar();
        // The leading false hides the loading indicator; no detail text and no button listener are
        // passed.
        qmuiEmptyView.show(false, "加载失败", null, "点击重试", null);
    }

    private void TopBar() {
        qmuiTopBar.setTitle(AppUtil.getAppName(this));
        // The left button reuses the QMUI back-item id and ends the activity.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
