/*
 * Centered dialog for recording one drink amount for a named child. A number wheel sets value, and
 * confirm hands the mode's type and that value to OnSure before dismissing. onCreate binds views,
 * attaches listeners and then fills the labels and the wheel default, so setName and setValue must
 * be called before the dialog is created for them to show.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.core.CenterPopupView;
import com.ixrizo.james.wheelpicker.contract.OnNumberSelectedListener;
import com.ixrizo.james.wheelpicker.widget.NumberWheelLayout;

public class BatchDrinkDialog extends CenterPopupView {


    private TextView tv_childName;
    private TextView tv_TypeName;
    private NumberWheelLayout numberWheelLayout;

    private TextView tv_Cancel;
    private TextView tv_Agree;
    /**
     * Starting wheel position and returned amount. It stays 200 unless setValue or a wheel scroll
     * changes it, so confirming without scrolling returns the starting value.
     */
    private Integer value = 200;

    private BatchDrinkDialog.OnSure onSure = null;
    private DrinkMode drinkMode;
    private String name;

    public BatchDrinkDialog(Context context, DrinkMode drinkMode) {
        super(context);
        this.drinkMode = drinkMode;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.batch_dialog_drink;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_childName = findViewById(R.id.tv_childName);
        tv_TypeName = findViewById(R.id.tv_TypeName);
        numberWheelLayout = findViewById(R.id.mNumberWheelLayout);
        tv_Cancel = findViewById(R.id.tv_cancel);
        tv_Agree = findViewById(R.id.tv_confirm);
    }

    private void initListener() {
        numberWheelLayout.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number item) {
                // Each wheel stop overwrites value with the item's int part, so the last stop
                // before confirm is the amount reported.
                value = item.intValue();
            }
        });


        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSure != null) {
                    // Exceptions thrown by the callback are printed and swallowed, so the dismiss
                    // below still runs.
                    try {
                        onSure.onSure(drinkMode.getType(), value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });

    }

    private void initData() {
        // If setName was never called, string concatenation puts the text null before the suffix.
        tv_childName.setText(name + "小朋友");
        // drinkMode must be non-null here, since its name forms this label and its type is sent on
        // confirm.
        tv_TypeName.setText(drinkMode.getName() + "记录");
        numberWheelLayout.getWheelView().setDefaultValue(value);

    }


    public interface OnSure {
        void onSure(Integer type, Integer amount);
    }

    public BatchDrinkDialog setOnSureListener(BatchDrinkDialog.OnSure onSure) {
        this.onSure = onSure;
        return this;
    }

    public BatchDrinkDialog setName(String name) {
        this.name = name;
        return this;
    }

    public BatchDrinkDialog setValue(Integer value) {
        this.value = value;
        return this;
    }
}
