/*
 * Shows a centred popup for confirming an arrival or departure time. It carries a text message, a
 * child's name and a time picker. The caller passes an earlier time in seconds, or 0 for none, and
 * registers an OnSure callback. On confirm the callback receives the chosen time, also in seconds.
 * The picker works in milliseconds, so every transfer in or out of it multiplies or divides by
 * 1000.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.PickTime.PickTimeView;
import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.core.CenterPopupView;

//接差到校 的Dialog
public class AttendanceDialog extends CenterPopupView {
    private Context mContext;
    private TextView mTitle;
    private TextView tv_Message;
    private PickTimeView pickTimeView;
    private TextView tv_Cancel;
    private TextView tv_Agree;
    private TextView tv_TypeName;
    private TextView tv_childName;


    private String message;
    private String type;
    private String name;
    private OnSure onSure = null;
    private long oldTime = 0;
    private long newTime = 0;

    //日期回传监听
    public interface OnSure {
        //日期回传监听
        void onSure(long newTime);
    }

    /**
     * A type of 1 selects the arrival label and 2 the departure label. Any other value leaves type
     * null, and that null is then concatenated into the title and the question text.
     */
    public AttendanceDialog(Context context, long oldTime, String message, String name, int type) {
        super(context);
        mContext = context;
        this.oldTime = oldTime;
        this.message = message;
        this.name = name;
        if (type == 1) {
            this.type = "到校";
        } else if (type == 2) {
            this.type = "离校";
        }
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_attandance;
    }

    @Override
    protected void onCreate() {
        // The views must be looked up first, because both initListener and initData dereference
        // the fields that initView fills.
        super.onCreate();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_title);
        tv_Message = findViewById(R.id.tv_Message);
        tv_childName = findViewById(R.id.tv_childName);
        pickTimeView = findViewById(R.id.mPickTimeView);
        tv_TypeName = findViewById(R.id.tv_TypeName);
        tv_Cancel = findViewById(R.id.tv_cancel);
        tv_Agree = findViewById(R.id.tv_confirm);
    }

    private void initListener() {
        pickTimeView.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickTimeView view, long timeMillis) {
                System.out.println("拿到弹窗里面的时间戳：{" + timeMillis / 1000);
                System.out.println("拿到弹窗里面的时间戳：{" + Time.convertDay2String(timeMillis / 1000));
                // Integer division turns the picker's milliseconds into whole seconds and drops
                // the remainder. For example, 1234567 ms becomes 1234 s.
                newTime = timeMillis / 1000;
            }
        });
        tv_Cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_Agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes whether or not a listener was set. With no listener, the
                // chosen time is simply discarded.
                if (onSure != null) {
                    onSure.onSure(newTime);
                }
                dismiss();
            }
        });
    }

    private void initData() {
        mTitle.setText(type + "提示");
        tv_Message.setText(message);
        tv_childName.setText(name);
        tv_TypeName.setText(type + "？");
        // A zero oldTime means no earlier time, so the picker keeps its own starting value.
        if (oldTime != 0) {
            pickTimeView.setTimeMillis(oldTime * 1000);
        }
        // Seeding newTime from the picker means that confirming without touching the wheel still
        // returns the time on screen, not 0.
        newTime = pickTimeView.getTimeMillis() / 1000;
        System.out.println("初始化的newTime" + newTime);
    }

    public AttendanceDialog setOnSureListener(OnSure onSureListener) {
        onSure = onSureListener;
        return this;
    }

}
