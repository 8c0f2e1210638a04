/*
 * Title-bar listener that finishes the given Activity when the left button is clicked and ignores
 * title and right clicks. It also stores the title text plus an optional right title, int id or
 * Drawable from the overloaded constructors, and exposes them through getters so the code building
 * the title bar can read them. Each constructor sets only the title and its own extra field; the
 * others stay null or 0.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixrizo.skbartitle.OnTitleBarListener;

/**
 * 返回按钮的点击事件监听
 */
public class TitleListener implements OnTitleBarListener {

    private String title;
    /**
     * Stays 0 unless the int constructor or setId sets it.
     */
    private int id;
    private Drawable drawable;
    private String rightTitle;
    private Activity activity;
    /**
     * 标题栏点击事件
     */
    public TitleListener(Activity context, String title){
        activity = context;
        this.title = title;
    }
    public TitleListener(Activity context, String title, String rightTittle){
        activity = context;
        this.title = title;
        this.rightTitle = rightTittle;
    }

    public TitleListener(Activity context, String title, int id){
        activity = context;
        this.title = title;
        this.id = id;
    }
    public TitleListener(Activity context, String title, Drawable drawable){
        activity = context;
        this.title = title;
        this.drawable = drawable;
    }

    @Override
    public void onLeftClick(View v) {
        // Skips finish when the Activity is already finishing, e.g. when a second tap arrives
        // while the screen is closing.
        if(!activity.isFinishing())
            activity.finish();
    }

    public String getTitle() {
        return title;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
