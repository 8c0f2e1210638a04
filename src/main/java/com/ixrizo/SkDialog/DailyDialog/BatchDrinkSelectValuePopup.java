/*
 * Child panel with a number wheel for choosing a drink quantity. The wheel starts at
 * "DrinkQuantity" from its arguments, or 0 when that key is absent. Every value the user scrolls
 * to is written back under the same key at once, so there is no confirm step and the back button
 * only closes the panel. Each wheel item is shown with a millilitre suffix.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;
import com.ixrizo.james.wheelpicker.contract.OnNumberSelectedListener;
import com.ixrizo.james.wheelpicker.widget.NumberWheelLayout;
import com.ixrizo.james.wheelview.contract.WheelFormatter;

/**
 * @Description: 批量喝水 选择喝水量
 * @PackageName: com.ixrizo.SkDialog.DailyDialog
 */


public class BatchDrinkSelectValuePopup extends BasePanelFragment {
    /**
     * The caller passes the fixed panel height as a pixel value.
     */
    public static BasePanelFragment.Builder newBuilder(Bundle bundle, int MaxHeight) {
        return new BasePanelFragment.Builder()
                .setFixedHeight(MaxHeight)
                .setPanelArguments(bundle)
                .setPanelClassName(BatchDrinkSelectValuePopup.class.getName());
    }

    private TextView tv_panel_title;
    private TextView tv_back;
    private NumberWheelLayout mNumberWheelLayout;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_batch_drink_select_value;
    }

    @Override
    protected void initViews() {
        tv_panel_title = getView().findViewById(R.id.tv_panel_title);
        tv_back = getView().findViewById(R.id.tv_back);
        mNumberWheelLayout = getView().findViewById(R.id.mNumberWheelLayout);
    }

    @Override
    protected void initWidget() {
        Bundle args = getArguments();
        tv_panel_title.setText("选择量");

        Integer DrinkQuantity = args.getInt("DrinkQuantity");
        mNumberWheelLayout.setDefaultValue(DrinkQuantity);
        mNumberWheelLayout.getWheelView().setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return item + "\t毫升";
            }
        });
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is the only action here, because the chosen value was already stored in
                // the arguments.
                closePanel();
            }
        });

        mNumberWheelLayout.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number item) {
                // Runs on every selection, so the last value scrolled to before closing is the one
                // left under "DrinkQuantity".
                getArguments().putInt("DrinkQuantity", item.intValue());
            }
        });

    }



    @Override
    protected void show() {
    }

    @Override
    protected void hide() {

    }
}
