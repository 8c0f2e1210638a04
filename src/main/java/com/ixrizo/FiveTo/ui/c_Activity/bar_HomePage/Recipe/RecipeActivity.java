/*
 * Shows a screen whose QMUI top bar has a fixed title, a left image button that finishes the
 * activity and a right image button whose click handler does nothing. onCreate sets the layout and
 * makes the status bar translucent with light-mode icons. It then calls init to look up the top
 * bar, and start to configure it.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Recipe;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;

public class RecipeActivity extends AppCompatActivity {
    private QMUITopBar qmuiTopBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe);

        // 为这个页面的状态栏着色
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // init has to run before start, because TopBar dereferences qmuiTopBar and only init
        // assigns it.
        init();
        start();
    }

    private void init() {
        qmuiTopBar=findViewById(R.id.TopBar);

    }

    private void start() {
        TopBar();
    }

    private void TopBar() {
        qmuiTopBar.setTitle("食谱");
        //返回按钮
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecipeActivity.this.finish();
            }
        });
        qmuiTopBar.addRightImageButton(R.mipmap.teachingplan_add, R.id.id_Next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }
}
