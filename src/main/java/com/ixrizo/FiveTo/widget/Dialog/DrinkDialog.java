/*
 * Shows a centered popup for logging one drink: the user picks water or milk, a time of day on a
 * time wheel and, optionally, a quantity on a number wheel. Callers build the dialog, chain
 * setName, setValue, setTime and setOnSureListener, then show it. onCreate reads those fields
 * once, so the screen reflects only what was set before it runs. setDrinkMode, setSelectQuantity
 * and setDrinkQuantity together decide whether the quantity toggle row and the number wheel are
 * visible, and that visibility decides whether confirming reports a quantity. Confirming hands the
 * mode code, a timestamp and the quantity to the OnSure callback and then closes the dialog.
 */
package com.ixrizo.FiveTo.widget.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.SkDialog.DailyDialog.DrinkMode;
import com.ixrizo.SkDialog.DailyDialog.DrinkType;
import com.ixrizo.Xpopup.core.CenterPopupView;
import com.ixrizo.james.wheelpicker.contract.OnNumberSelectedListener;
import com.ixrizo.james.wheelpicker.entity.TimeEntity;
import com.ixrizo.james.wheelpicker.impl.UnitTimeFormatter;
import com.ixrizo.james.wheelpicker.widget.NumberWheelLayout;
import com.ixrizo.james.wheelpicker.widget.TimeWheelLayout;
import com.ixrizo.james.wheelview.contract.WheelFormatter;

public class DrinkDialog extends CenterPopupView {
    private Context mContext;
    private DrinkType drinkType;
    private DrinkMode drinkMode;
    private String name;
    private TextView mTitle, tv_TypeName, tv_TypeName2, tv_Cancel, tv_Agree, tv_childName, tv_water, tv_milk;
    private NumberWheelLayout numberWheelLayout;
    private TimeWheelLayout timeWheelLayout;
    private LinearLayout ll_Number, ll_water, ll_milk;
    private RelativeLayout rl_select_quantity;
    private String[] drinkTypeName = {"喝水", "喝奶"};
    private ImageView iv_select_quantity, iv_water, iv_milk;
    private OnSure onSure = null;
    /**
     * Says whether the user wants to enter a quantity in water mode; the toggle row flips it, and
     * setValue sets it to true when given a nonzero amount.
     */
    private boolean drinkQuantityStatus = false;
    /**
     * Start position for the time wheel, defaulting to the moment this dialog object is built;
     * only its hour and minute reach the wheel, and the seconds start at 0.
     */
    private Long oldTime = Time.getTimeInSecond();
    /**
     * Quantity shown first on the number wheel and reported on confirm; it is 150 unless setValue
     * replaces it, and the wheel's selection listener keeps it current.
     */
    private Integer value = 150;

    public DrinkDialog(Context context, DrinkType drinkType, DrinkMode drinkMode) {
        super(context);
        this.mContext = context;
        this.drinkType = drinkType;
        this.drinkMode = drinkMode;
    }

    public interface OnSure {
        /**
         * value is null whenever the number wheel is hidden.
         */
        void onSure(Integer drinkModeType, Long time, Integer value);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_drink;
    }


    @Override
    protected void onCreate() {
        // initView must run first because the listener and data steps use the views it looks up.
        super.onCreate();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_title);
        ll_water = findViewById(R.id.ll_water);
        iv_water = findViewById(R.id.iv_water);
        tv_water = findViewById(R.id.tv_water);
        ll_milk = findViewById(R.id.ll_milk);
        iv_milk = findViewById(R.id.iv_milk);
        tv_milk = findViewById(R.id.tv_milk);
        tv_childName = findViewById(R.id.tv_childName);
        timeWheelLayout = findViewById(R.id.mTimeWheelLayout);
        timeWheelLayout.setTimeFormatter(new UnitTimeFormatter());
        tv_TypeName = findViewById(R.id.tv_TypeName);
        tv_TypeName2 = findViewById(R.id.tv_TypeName2);
        numberWheelLayout = findViewById(R.id.mNumberWheelLayout);
        // Each wheel item is shown as the number followed by a tab and a unit label.
        numberWheelLayout.getWheelView().setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return item + "\t毫升";
            }
        });

        ll_Number = findViewById(R.id.ll_Number);
        iv_select_quantity = findViewById(R.id.iv_select_quantity);
        rl_select_quantity = findViewById(R.id.rl_select_quantity);
        tv_Cancel = findViewById(R.id.tv_cancel);
        tv_Agree = findViewById(R.id.tv_confirm);
    }

    private void initListener() {
        ll_water.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setDrinkMode(DrinkMode.WATER);
            }
        });
        ll_milk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setDrinkMode(DrinkMode.MILK);
            }
        });

        numberWheelLayout.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number item) {
                value = item.intValue();
            }
        });

        rl_select_quantity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle row is visible only in water mode, so this flip only happens there,
                // and the new state is shown at once.
                drinkQuantityStatus = !drinkQuantityStatus;
                setDrinkQuantity();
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
                // With no callback set, confirming just closes the dialog.
                if (onSure != null) {
                    try {
                        // The timestamp is today's date plus the wheel's hour, minute and second,
                        // so the date part of oldTime is never used. The quantity is sent only
                        // while the number wheel is shown.
                        onSure.onSure(drinkMode.getType(), Time.convertString2Long2(Time.getTimeInString("yyyy-MM-dd") + " " + timeWheelLayout.getSelectedHour() + ":" + timeWheelLayout.getSelectedMinute() + ":" + timeWheelLayout.getSelectedSecond(),"yyyy-MM-dd HH:mm:ss"), ll_Number.getVisibility() == View.VISIBLE ? value : null);
                    } catch (Exception e) {
                        // If the timestamp cannot be parsed or the callback throws, the stack
                        // trace is printed and the dialog still closes below.
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });
    }

    private void setDrinkMode(DrinkMode mode) {
        // Only WATER and MILK are recognized; any other mode leaves the icons, labels and
        // drinkMode unchanged, though visibility is still recomputed at the end.
        if (mode.getType() == DrinkMode.WATER.getType()) {
            iv_water.setImageResource(R.drawable.l_icon_circle2);
            tv_water.setTextColor(getResources().getColor(R.color.subjectColor));
            iv_milk.setImageResource(R.drawable.choose_all_children);
            tv_milk.setTextColor(getResources().getColor(R.color.text_color));
            tv_TypeName.setText(mode.getName()+"记录");
            tv_TypeName2.setText(mode.getName() + "时间:\t");
            drinkMode = mode;
        } else if (mode.getType() == DrinkMode.MILK.getType()) {
            iv_milk.setImageResource(R.drawable.l_icon_circle2);
            tv_milk.setTextColor(getResources().getColor(R.color.subjectColor));
            iv_water.setImageResource(R.drawable.choose_all_children);
            tv_water.setTextColor(getResources().getColor(R.color.text_color));
            tv_TypeName.setText(mode.getName()+"记录");
            tv_TypeName2.setText(mode.getName() + "时间:\t");
            drinkMode = mode;
        }
        // Switching modes re-applies visibility, so going from milk back to water restores the
        // wheel state from drinkQuantityStatus.
        setSelectQuantity();
    }

    private void setDrinkQuantity() {
        if (drinkQuantityStatus) {
            iv_select_quantity.setImageResource(R.drawable.l_icon_circle2);
            ll_Number.setVisibility(View.VISIBLE);
        } else {
            iv_select_quantity.setImageResource(R.drawable.choose_all_children);
            ll_Number.setVisibility(View.GONE);
        }
    }

    /**
     * In water mode the toggle row is shown and the wheel follows drinkQuantityStatus; in milk
     * mode the toggle row is hidden and the wheel is forced visible here.
     */
    private void setSelectQuantity() {
        if (drinkMode.getType() == DrinkMode.WATER.getType()) {
            if (drinkQuantityStatus) {
                ll_Number.setVisibility(View.VISIBLE);
                rl_select_quantity.setVisibility(View.VISIBLE);
            } else {
                ll_Number.setVisibility(View.GONE);
                rl_select_quantity.setVisibility(View.VISIBLE);
            }
        } else if (drinkMode.getType() == DrinkMode.MILK.getType()) {
            rl_select_quantity.setVisibility(View.GONE);
            ll_Number.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        mTitle.setText(drinkType.getName());
        setDrinkMode(drinkMode);
        tv_childName.setText(name);
        setSelectQuantity();
        // setDrinkQuantity runs last, so on opening the wheel's visibility follows
        // drinkQuantityStatus in either mode, overriding the milk case of setSelectQuantity.
        setDrinkQuantity();
        tv_TypeName.setText(drinkMode.getName()+"记录");
        tv_TypeName2.setText(drinkMode.getName() + "时间:\t");
        // The first two elements are used as hour and minute, and the seconds wheel starts at 0.
        Integer[] sortHourMinute = Time.getSortHourMinute(oldTime);
        timeWheelLayout.setDefaultValue(TimeEntity.target(sortHourMinute[0], sortHourMinute[1], 0));
        numberWheelLayout.getWheelView().setDefaultValue(value);
    }

    public DrinkDialog setOnSureListener(OnSure onSure) {
        this.onSure = onSure;
        return this;
    }
    public DrinkDialog setName(String name) {
        this.name = name;
        return this;
    }
    public DrinkDialog setValue(Integer value) {
        this.value = value;
        // A nonzero amount, such as 200 from an earlier record, turns the quantity toggle on; 0
        // leaves it at its default of off, so in water mode the wheel starts hidden.
        if (value != 0){
            drinkQuantityStatus = true;
        }
        return this;
    }
    /**
     * Must be called before the dialog is shown to move the time wheel's start position.
     */
    public DrinkDialog setTime(Long oldTime){
        this.oldTime = oldTime;
        return this;
    }
}
