/*
 * Centered confirmation popup with a title, a message, and cancel and confirm buttons. setTitle
 * and setContent only store text, which initData applies once in onCreate, so they must be called
 * before the popup is created; a null value keeps the layout's text. Confirm calls the OnCallBack
 * if one is set and then dismisses, while cancel only dismisses.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.core.CenterPopupView;

public class DailySleepDialog  extends CenterPopupView {

    private  String Title, Content;
    private  OnCallBack onCallBack;
    private TextView tv_TitleHint, tv_Content, tv_cancel, tv_confirm;
    public DailySleepDialog(Context context) {
        super(context);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.w_p_tcp2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView runs first because initListener and initData use the views it finds.
        initView();
        initListener();
        initData();
    }

    private void initView(){
        tv_TitleHint = findViewById(R.id.tv_TitleHint);
        tv_Content = findViewById(R.id.tv_Content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
    }

    private void initListener(){
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) onCallBack.OnSure();
                dismiss();
            }
        });
    }

    private void initData(){
        if (Title != null) tv_TitleHint.setText(Title);
        if (Content != null) tv_Content.setText(Content);
    }

    public DailySleepDialog setCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
        return this;
    }

    public DailySleepDialog setTitle(String title) {
        this.Title = title;
        return this;
    }

    public DailySleepDialog setContent(String content) {
        this.Content = content;
        return this;
    }

    /**
     * Called once per confirm tap, before the dialog closes.
     */
    public interface OnCallBack {
        void OnSure();
    }
}
