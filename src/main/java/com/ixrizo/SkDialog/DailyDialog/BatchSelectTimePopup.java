/*
 * Panel that lets the user pick an hour and minute on a wheel and stores the pick in its argument
 * Bundle under the Time key as a millisecond timestamp. initWidget seeds the wheel from that same
 * key, and each wheel change overwrites it, so the key holds the latest pick. The back button only
 * closes the panel.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;
import com.ixrizo.james.wheelpicker.contract.OnTimeSelectedListener;
import com.ixrizo.james.wheelpicker.entity.TimeEntity;
import com.ixrizo.james.wheelpicker.impl.UnitTimeFormatter;
import com.ixrizo.james.wheelpicker.widget.TimeWheelLayout;

public class BatchSelectTimePopup extends BasePanelFragment {

    private TextView tv_panel_title;
    private TextView tv_back;
    private TimeWheelLayout mTimeWheelLayout;

    public static Builder newBuilder(Bundle mBundle){
        return new Builder()
                .setPanelArguments(mBundle)
                .setPanelClassName(BatchSelectTimePopup.class.getName());
    }

    @Override
    protected void show() {

    }

    @Override
    protected void hide() {

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_batch_drink_select_time;
    }

    @Override
    protected void initViews() {
        tv_panel_title=getView().findViewById(R.id.tv_panel_title);
        tv_back=getView().findViewById(R.id.tv_back);
        mTimeWheelLayout = getView().findViewById(R.id.mTimeWheelLayout);
    }

    @Override
    protected void initWidget() {
       Bundle mBundle = getArguments();
       tv_panel_title.setText("选择时间");
       // getLong gives 0 when Time is absent. The first two elements from getSortHourMinute become
       // the wheel's hour and minute, and seconds are fixed at 0.
       long Long_Time = mBundle.getLong("Time");
       Integer[] value = Time.getSortHourMinute(Long_Time);
       mTimeWheelLayout.setTimeFormatter(new UnitTimeFormatter());
       mTimeWheelLayout.setDefaultValue(TimeEntity.target(value[0],value[1],0));
    }

    @Override
    protected void initListener() {
       tv_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               closePanel();
           }
       });
       mTimeWheelLayout.setOnTimeSelectedListener(new OnTimeSelectedListener() {
           @Override
           public void onTimeSelected(int hour, int minute, int second) {
               Bundle mBundle = getArguments();
               // The timestamp joins the date string from Time.getTimeInString with the picked
               // hour, minute and second. If formatting or parsing throws, the stack trace is
               // printed and Time keeps its previous value.
               try {
                   mBundle.putLong("Time", Time.convertString2Long2(Time.getTimeInString("yyyy-MM-dd")+" "+hour+":"+minute+":"+second,"yyyy-MM-dd HH:mm:ss"));
               }catch (Exception e){
                   e.printStackTrace();
               }
           }
       });
    }
}
