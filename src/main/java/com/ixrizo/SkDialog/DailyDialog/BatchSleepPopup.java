/*
 * Bottom panel for setting sleep for many children at once. It lists the BatchSleepData entries
 * from its arguments in a five-column grid, lets the user select children, and for DialogType 0
 * also edits a shared start and end time. The argument Bundle carries state between steps: the
 * time rows write SelectType and Time and open BatchSelectTimePopup with the same arguments.
 * show() later reads those keys, stores the time as StartTime or EndTime and copies it into every
 * entry's SleepInfo. Confirming runs a one-second loading animation, checks the selection and the
 * time order, then returns the selected entries to the activity and finishes it.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.DividerLinearlayout.DividerLinearLayout;
import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;
import com.ixrizo.SkSmartLoadView.SmartLoadingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BatchSleepPopup extends BasePanelFragment {

    private RelativeLayout mRelativeLayoutStartTime;
    private TextView tv_TitleValue_start_Time;
    private RelativeLayout mRelativeLayoutEndTime;
    private TextView tv_TitleValue_end_time;
    private RecyclerView mRv;
    private TextView tv_panel_title;
    private ImageView ib_check_all;
    private TextView tv_check_all;
    private TextView tv_none;
    private TextView tv_Hint;
    private SmartLoadingView tv_Sure;
    private LinearLayout mLinearLayout;
    private DividerLinearLayout ll_Time_Parent;
    /**
     * The list read from the arguments in initWidget; the adapter and applyTime change the same
     * entry objects, and getBatchSleepData filters it on submit.
     */
    private List<BatchSleepData> batchSleepData;
    private BatchSleepSelectChildAdapter batchSelectChildAdapter;
    /**
     * Holds the one-second submit timer, so onDestroyView can cancel it before its callback
     * touches views that no longer exist.
     */
    private Disposable mTimerDisposable;

    @Override
    public void onDestroyView() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
            mTimerDisposable = null;
        }
        super.onDestroyView();
    }

    public static Builder newBuilder(Bundle mBundle){
        return new Builder()
                .setPanelArguments(mBundle)
                .setPanelClassName(BatchSleepPopup.class.getName());
    }



    @Override
    protected void show() {
        Bundle mBundle = getArguments();
        // getInt returns 0 for a missing key, so the null test never fails and 0 means no time has
        // been picked yet. SelectType is not cleared here, so a later show() with the same
        // arguments applies the same Time again.
        Integer SelectType = mBundle.getInt("SelectType");
        if(SelectType!=null && SelectType!=0) {
            Long timeValue = mBundle.getLong("Time");
            // SelectType 1 means the start-time row opened the picker, and 2 means the end-time
            // row; the value goes to the matching Bundle key, the label and every SleepInfo.
            if (SelectType == 1) {
                mBundle.putLong("StartTime", timeValue);
                tv_TitleValue_start_Time.setText(Time.convertDay2StringHourMinute2(timeValue));
                applyTime(SelectType, timeValue);
            }

            if (SelectType == 2) {
                mBundle.putLong("EndTime", timeValue);
                tv_TitleValue_end_time.setText(Time.convertDay2StringHourMinute2(timeValue));
                applyTime(SelectType, timeValue);
            }
        }
    }

    /**
     * Writes the time into every entry, selected or not, then rebinds the grid; each entry's
     * SleepInfo is dereferenced, so all entries need one.
     */
    private void applyTime(Integer SelectType,Long timeValue){
        if(batchSleepData!=null){
            for(int i=0;i<batchSleepData.size();i++){
             BatchSleepData mBatchSleepData = batchSleepData.get(i);
             if(SelectType==1){
                 mBatchSleepData.getSleepInfo().setStartTime(timeValue);
             }else {
                 mBatchSleepData.getSleepInfo().setEndTime(timeValue);
             }
            }
            if(batchSelectChildAdapter!=null){
                batchSelectChildAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void hide() {
        System.out.println("hide");
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_batch_public_nap;
    }

    @Override
    protected void initViews() {
        tv_panel_title=getView().findViewById(R.id.tv_panel_title);
        ll_Time_Parent=getView().findViewById(R.id.ll_Time_Parent);
        mRelativeLayoutStartTime=getView().findViewById(R.id.mRelativeLayoutStartTime);
        tv_TitleValue_start_Time=getView().findViewById(R.id.tv_TitleValue_start_Time);
        mRelativeLayoutEndTime=getView().findViewById(R.id.mRelativeLayoutEndTime);
        tv_TitleValue_end_time=getView().findViewById(R.id.tv_TitleValue_end_time);
        mLinearLayout=getView().findViewById(R.id.mLinearLayout);

        ib_check_all=getView().findViewById(R.id.ib_check_all);
        tv_check_all =getView().findViewById(R.id.tv_check_all);
        tv_Hint =getView().findViewById(R.id.tv_hint);

        mRv =getView().findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),5);
        mRv.setLayoutManager(gridLayoutManager);
        tv_none=getView().findViewById(R.id.tv_none);
        tv_Sure=getView().findViewById(R.id.tv_Sure);
        tv_Sure.setSmartClickable(true);
    }

    @Override
    protected void initWidget() {
        Bundle mBundle = getArguments();
        // DialogType picks the layout. 0 shows the time rows under the 批量睡觉 title, with both times
        // read from the arguments (0 when absent). 1 hides the times under the same title. Any
        // other value hides them and uses the 批量未睡 title.
        Integer dialogType = mBundle.getInt("DialogType");
        if(dialogType==0){
            ll_Time_Parent.setVisibility(View.VISIBLE);
            tv_panel_title.setText("批量睡觉");
            Long startTime = mBundle.getLong("StartTime");
            Long endTime = mBundle.getLong("EndTime");
            tv_TitleValue_start_Time.setText(Time.convertDay2StringHourMinute2(startTime));
            tv_TitleValue_end_time.setText(Time.convertDay2StringHourMinute2(endTime));
        }else if(dialogType==1){
            ll_Time_Parent.setVisibility(View.GONE);
            tv_panel_title.setText("批量睡觉");
        }else {
            ll_Time_Parent.setVisibility(View.GONE);
            tv_panel_title.setText("批量未睡");
        }
        batchSleepData = mBundle.getParcelableArrayList("batchSleepData");
        // The adapter is created only for a non-empty list. Otherwise the empty-state text is
        // shown and batchSelectChildAdapter stays null, which the click handlers check before use.
        if(batchSleepData!=null && batchSleepData.size()>0){
            batchSelectChildAdapter = new BatchSleepSelectChildAdapter(getContext(),dialogType,batchSleepData);
            mRv.setAdapter(batchSelectChildAdapter);
        }else {
            tv_none.setVisibility(View.VISIBLE);
            tv_none.setText("暂无学生可以编辑睡觉信息");
        }
    }

    @Override
    protected void initListener() {
        // Stores which end is being edited (1 for start) and its current value under Time before
        // opening the picker with the same arguments; show() reads this pair back.
        mRelativeLayoutStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = getArguments();
                Long start_Time = mBundle.getLong("StartTime");
                mBundle.putInt("SelectType", 1);
                mBundle.putLong("Time", (start_Time));
                actionNextPanel(BatchSelectTimePopup.newBuilder(getArguments()));
            }
        });

        // Same as the start row, but with SelectType 2 and the current EndTime.
        mRelativeLayoutEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = getArguments();

                Long end_Time = mBundle.getLong("EndTime");
                mBundle.putInt("SelectType", 2);
                mBundle.putLong("Time", end_Time);
                actionNextPanel(BatchSelectTimePopup.newBuilder(getArguments()));
            }
        });

        // The check-all row switches between all and none through AutoSelect, then refreshes the
        // hint and the check-all icon with the returned count.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(batchSelectChildAdapter!=null){
                    int selectNm = batchSelectChildAdapter.AutoSelect();
                    setAutoSelect(selectNm,batchSelectChildAdapter.getItemCount());
                }
            }
        });

        // Registered only if initWidget has already built the adapter; with an empty list there is
        // nothing to select and no listener is attached.
        if(batchSelectChildAdapter!=null){
            batchSelectChildAdapter.setOnItemClickListener(new BatchSleepSelectChildAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int selectNm) {
                    if(batchSelectChildAdapter!=null){
                        setAutoSelect(selectNm,batchSelectChildAdapter.getItemCount());
                    }
                }
            });
        }

        tv_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the selection count is read here; whether it is zero is decided after the
                // loading delay in submitSelection.
                if(batchSelectChildAdapter!=null){
                    int selectNm = batchSelectChildAdapter.getSelectChildNum();
                    submitSelection(selectNm!=0);
                }
            }
        });
    }

    /**
     * Updates the check-all icon and the hint text from a count. With 5 children, 0 gives the
     * none-selected text, 5 gives the all-selected text with 5, and 3 gives 3/5 with the check-all
     * icon unchecked.
     */
    private void setAutoSelect(int selectNm,int allNm){
        setAllCheck(selectNm==allNm?true:false);
        String tipValue = "";
        if(selectNm==0){
            tipValue="未选择小朋友";
        }else if(selectNm==allNm){
            tipValue="已全选\t"+selectNm+"\t位小朋友";
        }else {
            tipValue="当前选中\t"+selectNm+"/"+allNm;
        }
        tv_Hint.setText(tipValue);
    }

    /**
     * true shows the checked icon and the cancel-all label in subjectColor; false restores the
     * unchecked icon and the select-all label in text_color.
     */
    private void setAllCheck(boolean AllCheck){
        if(AllCheck){
            ib_check_all.setImageResource(R.drawable.l_icon_circle2);
            tv_check_all.setText("取消全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.subjectColor));
        }else {
            ib_check_all.setImageResource(R.drawable.choose_all_children);
            tv_check_all.setText("全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * The one-second timer lets the loading animation run first, and validation happens in the
     * callback on the main thread. A failure makes the button clickable again and shows an error
     * through netFaile. Success waits for the OK animation before returning data.
     */
    private void submitSelection(boolean anySelected){
        tv_Sure.start();
        mTimerDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if(anySelected){
                        if(isTimeRight()) {
                            tv_Sure.onSuccess(new SmartLoadingView.AnimationOKListener() {
                                @Override
                                public void animationOKFinish() {
                                    // The activity may be gone by the time the animation ends, and
                                    // without it there is nothing to return a result to.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Intent intent=new Intent();
                                    Integer dialogType = getArguments().getInt("DialogType");
                                    intent.putExtra("SleepType",dialogType);
                                    // Only selected entries are returned, under the batchNapData
                                    // key, together with DialogType as SleepType; the cast relies
                                    // on getBatchSleepData building an ArrayList.
                                    intent.putParcelableArrayListExtra("batchNapData",(ArrayList) getBatchSleepData());
                                    getActivity().setResult(10103, intent);
                                    getActivity().finish();
                                }
                            });
                        }else {
                            tv_Sure.setSmartClickable(true);
                            tv_Sure.netFaile("开始时间不能大于结束时间");
                        }
                    }else {
                        tv_Sure.setSmartClickable(true);
                        tv_Sure.netFaile("请选择学生");
                    }
                });
    }

    /**
     * A start equal to the end passes; only a start later than the end fails. Missing keys read as
     * 0, so when neither time is set both are 0 and the check passes.
     */
    private boolean isTimeRight(){
        boolean isRight = false;
        Bundle mBundle = getArguments();
        Long start_Time = mBundle.getLong("StartTime");
        Long end_Time = mBundle.getLong("EndTime");
        if(start_Time>end_Time){
            isRight=false;
        }else {
            isRight=true;
        }
        return isRight;
    }

    /**
     * Collects the selected entries in list order into a new ArrayList; the entries are the same
     * objects the adapter and applyTime changed.
     */
    private List<BatchSleepData> getBatchSleepData(){
        List<BatchSleepData> batchSleepDatas = new ArrayList<>();
        if(batchSleepData!=null&&batchSleepData.size()>0){
            for(int i=0;i<batchSleepData.size();i++){
                BatchSleepData mBatchSleepData = batchSleepData.get(i);
                if(mBatchSleepData.getStudentInfo().isSelect()){
                    batchSleepDatas.add(mBatchSleepData);
                }
            }
        }
        return batchSleepDatas;
    }



}
