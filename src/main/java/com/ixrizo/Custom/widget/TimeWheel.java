/*
 * Builds an hour and minute picker by inflating a layout that holds two scroll picker views. Each
 * constructor runs the same three steps in order: build the hour strings, inflate the layout and
 * find the pickers, then attach adapters. The hour range, step and label fields are read during
 * that construction, so their initial values decide the hour list. Both pickers show one shared
 * list of placeholder strings.
 */
package com.ixrizo.Custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrizo.Custom.adapter.ScrollPickerAdapter;
import com.ixrizo.Custom.view.ScrollPickerView;
import com.ixrizo.james.R;
import com.ixrizo.james2.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeWheel extends BaseWheel {
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();

    private ScrollPickerView mMinutesScrollPickerView;
    private ScrollPickerView mhoursScrollPickerView;

    private String hourLabel = "时";
    private String minuteLabel = "分";

    private String selectedHour = "";
    private String selectedMinute = "";

    private int startHour;
    private int endHour;
    private int startMinute = 0;
    private int endMinute = 59;
    private int stepMinute = 1;
    private int stepHour = 1;

    public TimeWheel(Context context) {
        super(context);
        // initView must run before initData, because initData uses both picker fields that
        // initView sets.
        initHourData();
        initView(context);
        initData(context);
    }

    public TimeWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHourData();
        initView(context);
        initData(context);
    }

    public TimeWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHourData();
        initView(context);
        initData(context);
    }

    private void initData(Context context) {
        List<String> datas = new ArrayList();
        // Twenty placeholder entries, "item: 0" through "item: 19"; the same list instance backs
        // both adapters.
        for (int i = 0; i < 20; i++) {
            datas.add("item: " + i);
        }
        // Hour picker is set to one visible item with the selected item at offset 0, and an empty
        // handler for clicks on the selected item.
        mhoursScrollPickerView.setAdapter(new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(context)
                .setDataList(datas)
                .visibleItemNumber(1)
                .selectedItemOffset(0)
                .setDivideLineColor("#E5E5E5")
                .setItemViewProvider(null)
                .setOnClickListener(new ScrollPickerAdapter.OnClickListener<String>() {

                    @Override
                    public void onSelectedItemClicked(View selectedItemView) {
                    }
                })
                .build());

        // Minute picker matches the hour one but leaves the selected item offset at the builder's
        // default.
        mMinutesScrollPickerView.setAdapter(new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(context)
                .setDataList(datas)
                .visibleItemNumber(1)
                .setDivideLineColor("#E5E5E5")
                .setItemViewProvider(null)
                .setOnClickListener(new ScrollPickerAdapter.OnClickListener<String>() {

                    @Override
                    public void onSelectedItemClicked(View selectedItemView) {
                    }
                })
                .build());
    }

    private void initView(Context context) {
        // Inflating with this as parent and true attaches the children to the wheel, so
        // findViewById on it finds both pickers.
        LayoutInflater.from(context).inflate(R.layout.custom_timewheel, this, true);
        mhoursScrollPickerView = findViewById(R.id.hour);
        mhoursScrollPickerView.setLayoutManager(new LinearLayoutManager(context));
        mMinutesScrollPickerView = findViewById(R.id.minute);
        mMinutesScrollPickerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 初始化时数据
     */
    private void initHourData() {
        // During construction startHour and endHour are still 0 and stepHour is 1, so this yields
        // the single hour 0; stepHour must be positive or the loop never ends.
        for (int i = startHour; i <= endHour; i += stepHour) {
            String item = DateUtils.fillZero(i);
            item = dealHourLabel(item);
            hours.add(item);
        }
        // selectedHour starts empty, so unless an item equals it the first item is chosen; get(0)
        // throws if startHour exceeds endHour and the list is empty.
        if (hours.indexOf(selectedHour) == -1) {
            selectedHour = hours.get(0);
        }
    }


    private String dealHourLabel(String item) {
        // The label is appended to each item only when the outer label is off; BaseWheel defaults
        // it to on, so construction adds none.
        if (!isOuterLabelEnable()) {
            item += hourLabel;
        }
        return item;
    }

}
