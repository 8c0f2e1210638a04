/*
 * Lists batch wash choices and, once one is picked, builds one record per student and opens
 * BatchWashPopup. initWidget reads the rows from batchWashList and the students from batchWashData
 * in the arguments Bundle. A row with a batch number goes straight on, while a row without one
 * first asks for a time of day with a TimePicker. Both paths put the built list under
 * batchTimeData in the Bundle that is handed to the next panel.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.data.Daily.Wash.ContentData;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.james.wheelpicker.TimePicker;
import com.ixrizo.james.wheelpicker.contract.OnTimePickedListener;
import com.ixrizo.james.wheelpicker.entity.TimeEntity;
import com.ixrizo.james.wheelpicker.impl.UnitTimeFormatter;
import com.ixrizo.james.wheelpicker.widget.TimeWheelLayout;

import java.util.ArrayList;
import java.util.List;

public class BatchWashListPopup extends BasePanelFragment {
    private TextView tv_panel_title;
    private RecyclerView rv;
    private BatchWashListAdapter batchWashListAdapter;
    //传递进来的数据
    private List<BatchTimeListPopup> batchTimeLists;
    /**
     * Student entries from batchWashData. This may be null, in which case getWashPopupData returns
     * null.
     */
    private List<ContentData> contentData;

    public static Builder newBuilder(Bundle arguments) {
        return new Builder().setPanelArguments(arguments)
                .setPanelClassName(BatchWashListPopup.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_batch_wash_list;
    }

    @Override
    protected void initViews() {
        tv_panel_title = getView().findViewById(R.id.tv_panel_title);
        rv = getView().findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(getContext())
                .size(3)
                .color(Color.parseColor("#F6F6F6"))
                .build()
        );
        rv.setLayoutManager(linearLayoutManager);
        batchWashListAdapter=new BatchWashListAdapter();
        rv.setAdapter(batchWashListAdapter);
    }

    @Override
    protected void initWidget() {
        Bundle arguments = getArguments();
        batchTimeLists = arguments.getParcelableArrayList("batchWashList");
        // The row list is required and fails fast when absent. The student list is not checked
        // here.
        if (batchTimeLists==null){
            throw new RuntimeException("batchTimeLists 数据为空了!");
        }
        contentData = arguments.getParcelableArrayList("batchWashData");
        batchWashListAdapter.setBatchList(batchTimeLists);
        tv_panel_title.setText("选择批量盥洗的类型");
    }

    @Override
    protected void initListener() {
        batchWashListAdapter.setOnWashClickListener(new BatchWashListAdapter.OnWashClickListener() {
            @Override
            public void OnSure(int position) {
                Bundle arguments = getArguments();
                BatchTimeListPopup batchTimeData = batchWashListAdapter.getBatchTimeList(position);
                // A non-zero batch number marks a numbered batch, so its records are tagged with
                // that number and no time is asked for.
                if (batchTimeData.getLavatoryBatchNumber()!=0){
                    closePanel();
                    // The cast holds because getWashPopupData returns an ArrayList or null. A null
                    // reaches BatchWashPopup, which then shows its empty text.
                    arguments.putParcelableArrayList("batchTimeData", (ArrayList<? extends Parcelable>) getWashPopupData(batchTimeData,batchTimeData.getLavatoryBatchNumber(),null));
                    actionNextPanel(BatchWashPopup.newBuilder(arguments));
                }else {
                    // For a row with batch number 0, the user picks a time starting from the
                    // current time. The next panel opens only after that pick.
                    TimePicker picker = new TimePicker(getActivity());
                    picker.setTitle("请选择批量盥洗时间");
                    TimeWheelLayout wheelView = picker.getWheelLayout();
                    wheelView.setTimeMode(0);
                    wheelView.setTimeFormatter(new UnitTimeFormatter());
                    wheelView.setDefaultValue(TimeEntity.now());
                    wheelView.setResetWhenLinkage(false);
                    picker.setOnTimePickedListener(new OnTimePickedListener() {
                        @Override
                        public void onTimePicked(int hour, int minute, int second) {
                            closePanel();
                            // Joins today's date with the picked fields without zero padding, so
                            // 8, 5 and 0 give "<date> 8:5:0". The string is then converted with
                            // the HH:mm:ss pattern into a Long time stamp.
                            String s = Time.getTimeInString("yyyy-MM-dd") + " "+hour+":"+minute+":"+second+"";
                            Long time = Time.convertString2Long2(s, "yyyy-MM-dd HH:mm:ss");
                            // Passing 0 as the batch number makes every record carry the picked
                            // time instead.
                            List<BatchWashSelectChildAdapterData> batchWashSelectChildAdapterData = getWashPopupData(batchTimeData, 0, time);
                            arguments.putParcelableArrayList("batchTimeData", (ArrayList<? extends Parcelable>) batchWashSelectChildAdapterData);
                            actionNextPanel(BatchWashPopup.newBuilder(arguments));
                        }
                    });
                    picker.show();
                }
            }
        });
    }
    /**
     * Builds one BatchWashSelectChildAdapterData per ContentData, copying its student info in list
     * order. With batchTimeData set, a non-zero BatchNumber copies batchTimeData's own batch
     * number, and zero copies the given time, which may be null. Without batchTimeData only
     * student info is set. Returns null rather than an empty list when there are no students.
     */
    private List<BatchWashSelectChildAdapterData> getWashPopupData(BatchTimeListPopup batchTimeData,int BatchNumber,Long time){
        if (contentData!=null&&contentData.size()>0){
            List<BatchWashSelectChildAdapterData> batchWashSelectChildAdapterData=new ArrayList<>();
            for (int i = 0; i < contentData.size(); i++) {
                ContentData contentData1 = contentData.get(i);
                BatchWashSelectChildAdapterData batchWashSelectChildAdapterData1=new BatchWashSelectChildAdapterData();
                batchWashSelectChildAdapterData1.setStudentInfo(contentData1.getStudentInfo());
                if (batchTimeData!=null){
                    if (BatchNumber!=0){
                        batchWashSelectChildAdapterData1.setLavatoryBatchNumber(batchTimeData.getLavatoryBatchNumber());
                    }else {
                        batchWashSelectChildAdapterData1.setTime(time);
                    }
                }

                batchWashSelectChildAdapterData.add(batchWashSelectChildAdapterData1);
            }
            return batchWashSelectChildAdapterData;
        }
        return null;
    }
    @Override
    protected void show() {
        // Only logs; show and hide do no UI work in this panel.
        System.out.println("show");
    }

    @Override
    protected void hide() {
        System.out.println("hide");
    }
}
