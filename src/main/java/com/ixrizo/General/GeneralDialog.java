/*
 * Shows a centered confirmation popup with a title, a message and cancel and confirm buttons,
 * built on CenterPopupView. The constructor only stores the texts, and onCreate applies them after
 * the views are looked up. A caller can attach an OnSure callback through the chained setter,
 * which runs on confirm before the popup closes.
 */
package com.ixrizo.General;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.core.CenterPopupView;

public class GeneralDialog extends CenterPopupView {
    private Context mContext;

    private TextView mTitle;
    private TextView tv_Message;
    private TextView tv_Cancel;
    private TextView tv_Agree;


    private String title;
    private String content;



    public GeneralDialog(Context context,String title,String content) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.content = content;
    }

    private OnSure onSure = null ;
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_general;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initListener();
        // Order matters: initListener and initData both use the views that initView finds, so
        // running them first would hit null fields.
        initData();
    }
    private void initView (){
        mTitle = findViewById(R.id.tv_title);
        tv_Message = findViewById(R.id.tv_Message);
        tv_Cancel = findViewById(R.id.tv_cancel);
        tv_Agree = findViewById(R.id.tv_confirm);
    }
    private void initListener(){
        tv_Cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_Agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, confirming behaves like cancelling and only dismisses.
                if (onSure != null) {
                    onSure.onSure();
                }
                dismiss();
            }
        });
    }
    private void initData(){
        // A fixed suffix is appended to the given title, so a title of "删除" is shown as "删除提示",
        // and a null title shows as "null提示".
        mTitle.setText(title+"提示");
        tv_Message.setText(content);
    }

    /**
     * Returns this so the listener can be set in the same expression that builds the dialog; it
     * only takes effect for confirm taps made after it is set.
     */
    public GeneralDialog setOnSureListener (OnSure onSureListener){
        onSure = onSureListener;
        return this;
    }
    public interface OnSure{
        void onSure();
    }
}
