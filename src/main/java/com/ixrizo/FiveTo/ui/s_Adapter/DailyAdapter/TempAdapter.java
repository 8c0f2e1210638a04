/*
 * Lists one row per student for the morning temperature check. Each row has a name and a
 * horizontal strip of readings drawn by a nested TempItemAdapter. Tapping a cell opens a number
 * picker for that reading or for the add cell, and the picked value is reported through
 * OnTempListener with the reading's ID, or with an empty ID for a new reading. Long-pressing a
 * reading is forwarded through OnLongListener as the row and cell positions, and removeData drops
 * a reading locally. Each row has its own view type, which is how onCreateViewHolder learns which
 * row its click listener serves.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.RecyclerItemClickListener;
import com.ixrizo.james.wheelpicker.NumberPicker;
import com.ixrizo.james.wheelpicker.contract.OnNumberPickedListener;
import com.ixrizo.james.wheelpicker.contract.OnNumberSelectedListener;
import com.ixrizo.james.wheelview.contract.WheelFormatter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 晨检
 */
public class TempAdapter extends RecyclerView.Adapter<TempAdapter.ViewHolder> {
    /**
     * Null until setData is called. The position getters below expect setData to have been called
     * and a valid row position.
     */
    private List<TempAdapterData> data;
    private LayoutInflater inflater;
    public  String getRealName(Integer position) {
        return data.get(position).getStudentInfo().getRealName();
    }
    public String getStudentID(int position) {
        return  data.get(position).getStudentInfo().getStudentID();
    }
    public Integer getDailyID(int position) {
        return data.get(position).getDailyId();
    }
    public boolean getIsSingIn(Integer position) {
        return data.get(position).isEarly();
    }

    public TempAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Walks from the row to its reading list to the reading. It returns null if any of them or the
     * ID is null, or if the list is empty. Otherwise a reading with ID 12 gives "12".
     */
    public String getTemperatureID(int position, int itemPosition) {
        TempAdapterData tempAdapterData = data.get(position);
        if (tempAdapterData != null) {
            if (tempAdapterData.getTempItemDataList() != null && tempAdapterData.getTempItemDataList().size() > 0) {
                TempAdapterItemData tempItemData = tempAdapterData.getTempItemDataList().get(itemPosition);
                if (tempItemData != null) {
                    if (tempItemData.getTemperatureID() != null) {
                        return tempItemData.getTemperatureID().toString();
                    }
                }
            }
        }
        return null;
    }

    public List<TempAdapterData> getData() {
        return data;
    }
    /**
     * Removes the reading from the row's list, which is the same list object the nested adapter
     * shows, then rebinds all rows. A row that drops below four readings gets its add cell back.
     */
    public void removeData(int position, int itemPosition) {
        data.get(position).getTempItemDataList().remove(itemPosition);
        notifyDataSetChanged();
    }

    /**
     * Stores the list as given and rebinds every row; passing null makes getItemCount report 0.
     */
    public void setData(List<TempAdapterData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = new ViewHolder(inflater.inflate(R.layout.daily_temp, null));
        // A tap on a cell opens the picker for this student and cell. On the add cell,
        // itemPosition equals the reading count. Added once per holder: the view type is the
        // row's position (getItemViewType).
        vh.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(vh.itemView.getContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int itemPosition) {
                        showTemperaturePicker(vh, viewType, itemPosition);
                    }
                }));
        return vh;
    }

    /**
     * May stay null, in which case long presses on readings do nothing.
     */
    private OnLongListener onLongListener;

    public OnLongListener getOnLongListener() {
        return onLongListener;
    }

    public void setOnLongListener(OnLongListener onLongListener) {
        this.onLongListener = onLongListener;
    }



    /**
     * Receives picked temperatures. showTemperaturePicker also calls it, with false and empty
     * strings, for a row that is not isEarly.
     */
    private OnTempListener onTempListener;

    public OnTempListener getOnTempListener() {
        return onTempListener;
    }

    public void setOnTempListener(OnTempListener onTempListener) {
        this.onTempListener = onTempListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        if (data != null) {
            // The name is black when isEarly is true and white2 otherwise, which matches whether
            // tapping a reading opens the picker.
            vh.stuName.setText(data.get(position).getStudentInfo().getRealName());
            if (data.get(position).isEarly()) {
                vh.stuName.setTextColor(vh.itemView.getContext().getResources().getColor(R.color.black));
            } else {
                vh.stuName.setTextColor(vh.itemView.getContext().getResources().getColor(R.color.white2));
            }
            // A fresh nested adapter is built on each bind, so its long-press callback captures
            // this row's position.
            TempItemAdapter mAdapter = new TempItemAdapter(vh.itemView.getContext()).setOnListener(new TempItemAdapter.OnListener() {
                @Override
                public void OnSure(int itemPosition) {
                    if (onLongListener != null) {
                        onLongListener.OnSure(position, itemPosition);
                    }
                }
            });
            vh.recyclerView.setAdapter(mAdapter);
            // The nested adapter shows the row's own list object, so changes made by removeData
            // appear once the row is rebound.
            mAdapter.setData(data.get(position).getTempItemDataList());
        }
    }

    private void showTemperaturePicker(ViewHolder vh, int position, int itemPosition) {
        // Rows that are not isEarly get no picker. Instead OnTemp is called with false and an
        // empty ID and value.
        if (data.get(position).isEarly()) {
            final TempAdapterData tempAdapterData = data.get(position);
            final NumberPicker picker = new NumberPicker(Resources.getActivityByContext(vh.itemView.getContext()));
            picker.setBodyWidth(120);
            picker.setOnNumberPickedListener(new OnNumberPickedListener() {
                @Override
                public void onNumberPicked(int positionPicker, Number item) {
                    if (onTempListener != null) {
                        // With four or more readings there is no add cell, so itemPosition always
                        // points at an existing reading. Below four, an itemPosition equal to the
                        // count is the add cell and sends an empty ID.
                        if (tempAdapterData.getTempItemDataList().size() >= 4) {
                            onTempListener.OnTemp(true, position, tempAdapterData.getTempItemDataList().get(itemPosition).getTemperatureID().toString(), picker.getWheelView().formatItem(positionPicker));
                        } else if (itemPosition == tempAdapterData.getTempItemDataList().size()) {
                            onTempListener.OnTemp(true, position, "", picker.getWheelView().formatItem(positionPicker));
                        } else {
                            onTempListener.OnTemp(true, position, tempAdapterData.getTempItemDataList().get(itemPosition).getTemperatureID().toString(), picker.getWheelView().formatItem(positionPicker));
                        }
                    }
                }
            });
            picker.getWheelLayout().setOnNumberSelectedListener(new OnNumberSelectedListener() {
                @Override
                public void onNumberSelected(int index, Number item) {
                    // Keeps the title showing the value under the wheel while it scrolls,
                    // replacing the initial title text.
                    picker.getTitleView().setText(picker.getWheelView().formatItem(index));
                }
            });
            picker.setFormatter(new WheelFormatter() {
                @Override
                public String formatItem(Object item) {
                    // Formats with two integer digits and one decimal, so 36.5 shows as "36.5" and
                    // 30 as "30.0". This text is the value OnTemp receives.
                    DecimalFormat decimalFormat = new DecimalFormat("00.0");
                    return decimalFormat.format(item);
                }
            });
            picker.setRange(30f, 42f, 0.1f);
            // The wheel starts on the tapped reading's value when it has one, and on 36.5 for the
            // add cell. A reading with a null value leaves the picker on its own default.
            if (tempAdapterData.getTempItemDataList().size() >= 4) {
                if (tempAdapterData.getTempItemDataList().get(itemPosition).getTemperatureValue() != null) {
                    picker.setDefaultValue(tempAdapterData.getTempItemDataList().get(itemPosition).getTemperatureValue());
                }
            } else if (itemPosition == tempAdapterData.getTempItemDataList().size()) {
                picker.setDefaultValue(36.5f);
            } else {
                if (tempAdapterData.getTempItemDataList().get(itemPosition).getTemperatureValue() != null) {
                    picker.setDefaultValue(tempAdapterData.getTempItemDataList().get(itemPosition).getTemperatureValue());
                }
            }
            picker.getTitleView().setText("温度选择");
            picker.getLabelView().setText("℃");
            picker.show();
        } else {

            onTempListener.OnTemp(false, position, "", "");
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row is its own view type, so viewType in onCreateViewHolder is the row position and
        // holders are never reused across rows.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView stuName;

        public ViewHolder(View itemView) {
            super(itemView);
            stuName = itemView.findViewById(R.id.name);
            recyclerView = itemView.findViewById(R.id.mRecyclerView);
            // Readings are laid out left to right inside the row, with auto-measure enabled so the
            // nested list can size itself to its cells.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(),
                    RecyclerView.HORIZONTAL, false);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public interface OnLongListener {
        /**
         * pos is the reading's index within the row's list.
         */
        void OnSure(int position,int pos);
    }

    public interface OnTempListener {
        /**
         * temperatureID is empty for a new reading, and value is picker text such as "36.5".
         */
        void OnTemp(boolean isEarly, int position, String temperatureID, String value);
    }
}
