/*
 * Builds one CheckBox per label in a horizontal row and keeps them in a list in label order, so a
 * box's place in that list is the index sent to the listener and returned by getSelectedAll.
 * initData has to run before the other methods return anything, and each call replaces the earlier
 * boxes.
 */
package com.ixrizo.ScreeningButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of check boxes, any number of them checked; each change is reported with its index.
 */
public class SelectMultiCheckGroup extends LinearLayout {
    /**
     * Same order as the labels and as the child views, so an index here matches the index
     * reported.
     */
    private final List<CheckBox> boxes = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public SelectMultiCheckGroup(Context context) {
        this(context, null);
    }

    public SelectMultiCheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initData(List<String> texts) {
        removeAllViews();
        boxes.clear();
        for (int i = 0; i < texts.size(); i++) {
            // Copy of i for the callback, so each box reports its own index and not the loop's
            // last value.
            final int pos = i;
            CheckBox box = new CheckBox(getContext());
            box.setText(texts.get(i));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The field is read when a box changes, so a listener set after initData still
                    // receives changes; with none set, changes are dropped.
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.checked(buttonView, pos, isChecked);
                    }
                }
            });
            boxes.add(box);
            addView(box);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Indexes of the checked boxes, in order.
     */
    public List<Integer> getSelectedAll() {
        // Example: with 4 boxes and boxes 1 and 3 checked the result is [1, 3]; with none checked,
        // or before initData, it is an empty list.
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                checked.add(i);
            }
        }
        return checked;
    }

    /**
     * Returns the group's own list of every box, checked or not, and not a copy.
     */
    public List<CheckBox> getSelectedAllView() {
        return boxes;
    }

    public interface OnItemSelectedListener {
        void checked(android.view.View v, int pos, boolean isChecked);
    }
}
