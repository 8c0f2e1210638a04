/*
 * Shows a temperature wheel picker panel and keeps the picked value in the fragment's arguments
 * Bundle under batchTempValue. initViews binds the views. initWidget sets the 30.0 to 42.0 range
 * and a starting value read from that same key. initListener closes the panel on back and writes
 * each new selection back, rounded to one decimal.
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

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 选择温度的弹出面板
 */
public class BatchTempSelectValuePopup extends BasePanelFragment {
    private TextView tv_panel_title;
    private TextView tv_back;
    private NumberWheelLayout mNumberWheelLayout;
    /**
     * @param arguments 参数
     * @return 构建的builder
     */
    public static Builder newBuilder(Bundle arguments) {
        return new Builder().setPanelArguments(arguments)
                .setPanelClassName(BatchTempSelectValuePopup.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_batch_temp_select_value;
    }

    @Override
    protected void initViews() {
        tv_panel_title = getView().findViewById(R.id.tv_panel_title);
        tv_back = getView().findViewById(R.id.tv_back);
        mNumberWheelLayout = getView().findViewById(R.id.mNumberWheelLayout);
    }

    @Override
    protected void initWidget() {
        Bundle arguments = getArguments();
        tv_panel_title.setText("选择温度");
        mNumberWheelLayout.setRange(30.0f, 42.0f, 0.1f);
        mNumberWheelLayout.getWheelView().setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                // The 00.0 pattern keeps two integer digits and one decimal, so 36.5 shows as
                // "36.5\t℃". DecimalFormat.format(Object) throws IllegalArgumentException if the
                // item is not a Number.
                return new DecimalFormat("00.0").format(item)+"\t℃";
            }
        });
        // Bundle.getFloat returns 0.0f when batchTempValue is absent, which is below the 30.0
        // lower bound of the range.
        Float defaultValue = arguments.getFloat("batchTempValue");
        mNumberWheelLayout.setDefaultValue(defaultValue);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePanel();
            }
        });
        mNumberWheelLayout.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number value) {
                // The float is widened to its exact binary value, so 36.6f becomes 36.5999984....
                // HALF_UP at scale 1 brings it back to 36.6, so the stored value is the float
                // nearest a one-decimal figure.
                BigDecimal bigDecimal = new BigDecimal(value.floatValue());
                bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                // The value goes back under the key that initWidget read as the default, so this
                // Bundle always holds the latest pick.
                getArguments().putFloat("batchTempValue",bigDecimal.floatValue());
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
