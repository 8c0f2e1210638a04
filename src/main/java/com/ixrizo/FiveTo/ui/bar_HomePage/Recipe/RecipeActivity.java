/*
 * Shows the recipe screen under a QMUI top bar titled 食谱 with a back button that finishes the
 * activity. onCreate sets the layout, then init must find the top bar before start configures it.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.Recipe;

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
        // A translucent status bar lets the layout draw beneath it, and light mode switches the
        // status bar icons to dark for a light background.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        init();
        start();
    }

    private void init(){
        qmuiTopBar = (QMUITopBar) findViewById(R.id.TopBar);
    }

    private void start() {
        TopBar();
    }

    private void TopBar() {
        qmuiTopBar.setTitle("食谱");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qmuiTopBar.addRightImageButton(R.mipmap.teachingplan_add, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
