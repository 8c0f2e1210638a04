/*
 * Shows a screen titled for a week's records. onCreate sets the layout, makes the status bar
 * translucent with dark text, and reads the integer "type" extra. It then runs init to look up the
 * top bar and list views, and start to configure the top bar. The top bar gets a back image button
 * that finishes the activity and a right text button labelled save.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.s_Adapter.WeeklyActivity.WeeklyMonthlySelectWeeklyRecordAdapter;
import com.ixrizo.FiveTo.widget.Pagelet.PullListView;

/**
 *
 * 选择一周记录
 * */

public class WeeklyMonthlySelectWeeklyRecord extends AppCompatActivity
{
    // 标题栏
    private QMUITopBar qmuiTopBar;
    private PullListView plvList;
    private Integer type;
    private Integer total = 0;

    private  WeeklyMonthlySelectWeeklyRecordAdapter weeklyRecordAdapter;

    private boolean isLoadData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weeklymonthlyselectweeklyrecord);
        QMUIStatusBarHelper.translucent(this); // 状态栏透明
        QMUIStatusBarHelper.setStatusBarLightMode(this);  // 状态栏文字颜色变为暗色
        // "type" is -1 when the launching intent carries no such extra.
        type = getIntent().getIntExtra("type", -1);
        // init must run before start, because TopBar dereferences qmuiTopBar, which stays null
        // until init assigns it.
        init();
        start();
    }

    private void init()
    {
        qmuiTopBar = findViewById(R.id.TopBar);
        plvList = findViewById(R.id.list);
    }

    private void start()
    {
        TopBar();
    }

    private void TopBar()
    {
        qmuiTopBar.setTitle("一周记录");
        // The back button only finishes this activity, returning to whatever screen launched it.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 响应左边的按钮
                WeeklyMonthlySelectWeeklyRecord.this.finish();
            }
        });
        Button saveButton = qmuiTopBar.addRightTextButton("保存", R.id.id_Next);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }



}
