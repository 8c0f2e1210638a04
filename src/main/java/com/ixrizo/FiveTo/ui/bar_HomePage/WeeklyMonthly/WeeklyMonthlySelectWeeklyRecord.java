/*
 * Sets up a screen with a top bar and a PullListView. onCreate reads a type from the Intent and
 * init finds the two views. start then configures the bar with a fixed title and a back button
 * that closes the screen.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.WeeklyMonthly;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.Adapter.WeeklyActivity.WeeklyMonthlySelectWeeklyRecordAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Pagelet.PullListView;

public class WeeklyMonthlySelectWeeklyRecord extends AppCompatActivity {

    private QMUITopBar qmuiTopBar;

    private PullListView plvList;

    private WeeklyMonthlySelectWeeklyRecordAdapter weeklyRecordAdapter;

    private Integer type;

    private Integer total = 0;

    // Loading
    private boolean isLoadData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weeklymonthlyselectweeklyrecord);
        QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this); // 状态栏浅色模式
        // The type is -1 when the launching Intent has no "type" extra.
        type = getIntent().getIntExtra("type", -1);
        init();
        start();
    }

    /**
     * Must run before start, because TopBar uses the bar found here.
     */
    private void init() {
        qmuiTopBar = (QMUITopBar) findViewById(R.id.TopBar);
        plvList = (PullListView) findViewById(R.id.list);
    }

    private void start() {
        TopBar();
    }

    /*
     * Description:  设置TopBar
     */
    private void TopBar() {
        qmuiTopBar.setTitle("一周记录");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        qmuiTopBar.addRightTextButton("保存", R.id.qmui_dialog_title_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

}
