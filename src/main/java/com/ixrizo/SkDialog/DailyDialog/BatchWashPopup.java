/*
 * Final panel of the batch wash flow. It shows the students received under batchTimeData in a
 * five-column grid, lets the user pick students and a wash type, and returns the chosen records to
 * the host activity. The wash type is chosen in BatchWashSelectValuePopup, which is opened with
 * this panel's arguments Bundle, and show() reads value and showValue from that Bundle. The
 * selection count drives the hint and the select-all button through setAutoSelect. Submitting runs
 * a one-second delayed check before finishing the activity with the selected records.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;
import com.ixrizo.SkSmartLoadView.SmartLoadingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BatchWashPopup extends BasePanelFragment {
    private TextView tv_panel_title;
    private RelativeLayout mRelativeLayout1;
    private TextView tv_TitleType;
    private TextView tv_TitleValue;
    private LinearLayout mLinearLayout;
    private RecyclerView mRv;
    private ImageView ib_check_all;
    private TextView tv_check_all;
    private TextView tv_Hint;
    private SmartLoadingView tv_Sure;
    private TextView tv_none;
    /**
     * The same list is handed to the adapter. getSelectedChildren later filters it by each
     * student's select flag.
     */
    private List<BatchWashSelectChildAdapterData> batchWashSelectChildAdapterData;
    private BatchWashSelectChildAdapter batchWashSelectChildAdapter;
    /**
     * Holds the pending one-second submit timer so onDestroyView can dispose it.
     */
    private Disposable submitDisposable;

    public static Builder newBuilder(Bundle arguments) {
        return new Builder().setPanelArguments(arguments)
                .setPanelClassName(BatchWashPopup.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_batch_public_wash;
    }

    @Override
    protected void initViews() {
        tv_panel_title = getView().findViewById(R.id.tv_panel_title);
        mRelativeLayout1 = getView().findViewById(R.id.mRelativeLayout1);
        tv_TitleType = getView().findViewById(R.id.tv_TitleType);
        tv_TitleValue = getView().findViewById(R.id.tv_TitleValue);
        mLinearLayout = getView().findViewById(R.id.mLinearLayout);
        ib_check_all = getView().findViewById(R.id.ib_check_all);
        tv_check_all = getView().findViewById(R.id.tv_check_all);
        tv_Hint = getView().findViewById(R.id.tv_hint);
        mRv = getView().findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        mRv.setLayoutManager(gridLayoutManager);
        tv_none = getView().findViewById(R.id.tv_none);
        tv_Sure=getView().findViewById(R.id.tv_Sure);
        tv_Sure.setSmartClickable(true);
    }
    @Override
    protected void initWidget() {
        Bundle arguments = getArguments();
        batchWashSelectChildAdapterData = arguments.getParcelableArrayList("batchTimeData");
        tv_panel_title.setText("批量添加盥洗记录");
        tv_TitleType.setText("选择盥洗类型");
        tv_TitleValue.setText("点击选择");
        // The adapter is created only when there are students, and the code below checks for null
        // before using it.
        if (batchWashSelectChildAdapterData!=null&&batchWashSelectChildAdapterData.size()>0){
            // The wash type list is required whenever there are students. Its absence fails fast
            // with a RuntimeException.
            List apiWashTypes = arguments.getParcelableArrayList("batchWashUpType");
            if (apiWashTypes==null||apiWashTypes.size()<=0){
                throw new RuntimeException("BatchWashUpType 数据为空了!");
            }
            batchWashSelectChildAdapter=new BatchWashSelectChildAdapter(getContext(),batchWashSelectChildAdapterData,apiWashTypes);
            mRv.setAdapter(batchWashSelectChildAdapter);
        }else {
            // With no students the grid gets no adapter and only the empty text is shown.
            tv_none.setVisibility(View.VISIBLE);
            tv_none.setText("暂无学生可以编辑吃饭信息");
        }
    }

    @Override
    protected void initListener() {
        mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionNextPanel(BatchWashSelectValuePopup.newBuilder(getArguments()));
            }
        });
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (batchWashSelectChildAdapter!=null){
                    // AutoSelect returns the new selected count, which updates the hint against
                    // the total item count.
                    int selectedCount = batchWashSelectChildAdapter.AutoSelect();
                    setAutoSelect(selectedCount,batchWashSelectChildAdapter.getItemCount());
                }
            }
        });
        // Attached only if initWidget already built the adapter, so this step depends on
        // initWidget running before initListener.
        if (batchWashSelectChildAdapter!=null){
            batchWashSelectChildAdapter.setOnItemClickListener(new BatchWashSelectChildAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int ChildNum) {
                    if (batchWashSelectChildAdapter!=null){
                        setAutoSelect(ChildNum,batchWashSelectChildAdapter.getItemCount());
                    }
                }
            });
        }
        tv_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (batchWashSelectChildAdapter!=null){
                    // The loading animation starts even with nothing selected. The actual check
                    // happens after the delay in submitSelection.
                    boolean anySelected = batchWashSelectChildAdapter.getSelectChildNum() != 0;
                    submitSelection(anySelected);
                }
            }
        });
    }
    /**
     *  小朋友选择数量显示
     * @param ChildNum 选中数量
     * @param AdapterNum 总数
     */
    private void setAutoSelect(int ChildNum,int AdapterNum){
        // Full selection means ChildNum equals AdapterNum. For example, 3 of 10 gives
        // "当前选中\t3/10", and 10 of 10 gives the select-all text. With 0 of 0 the button shows 取消全选
        // while the hint says nothing is selected, because the zero check comes first.
        setAllCheck(ChildNum==AdapterNum);
        String hint;
        if (ChildNum==0){
            hint="未选择小朋友";
        }else {
            if (ChildNum==AdapterNum){
                hint="已全选\t"+ChildNum+"\t位小朋友";
            }else {
                hint="当前选中\t"+ChildNum+"/"+AdapterNum;
            }
        }
        tv_Hint.setText(hint);
    }

    /**
     *  全选按钮UI
     * @param isCheckAll 是否已全选
     */
    private void setAllCheck(boolean isCheckAll){
        if (isCheckAll){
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
     * 点击提交按钮
     *
     * @param isSelect 是否选择小朋友
     */
    private void submitSelection(boolean isSelect) {
        tv_Sure.start();
        // Waits one second on the timer's scheduler, then switches to the main thread because the
        // callback updates views and finishes the activity.
        submitDisposable = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程更新UI
                .subscribe(aLong -> {
                    if (isSelect) {
                        // The success animation runs only when both students and a type are
                        // chosen. The result is built after the animation finishes.
                        boolean typeChosen = batchWashSelectChildAdapter.getSelectType();
                        if (typeChosen){
                            tv_Sure.onSuccess(new SmartLoadingView.AnimationOKListener() {
                                @Override
                                public void animationOKFinish() {
                                    Intent intent=new Intent();
                                    List<BatchWashSelectChildAdapterData> jsonData = getSelectedChildren();
                                    intent.putParcelableArrayListExtra("WashData", (ArrayList<? extends Parcelable>) jsonData);
                                    // Returns only the selected records under WashData with result
                                    // code 10104, then closes the host activity, which ends the
                                    // whole panel flow.
                                    getActivity().setResult(10104,intent);
                                    getActivity().finish();
                                }
                            });
                        }else {
                            // The button becomes clickable again so the user can fix the choice
                            // and submit once more.
                            tv_Sure.setSmartClickable(true);
                            tv_Sure.netFaile("请选择盥洗类型");
                        }
                    } else {
                        tv_Sure.setSmartClickable(true);
                        tv_Sure.netFaile("请选择学生");
                    }
                });
    }
    /**
     * 获取选中的小朋友
     *
     * @return 返回小朋友
     */
    private List<BatchWashSelectChildAdapterData> getSelectedChildren() {
        List<BatchWashSelectChildAdapterData> selected=new ArrayList<>();
        // Checks the select flag on each item's student info in list order. The returned items are
        // the same objects, not copies.
        for (int i = 0; i < batchWashSelectChildAdapterData.size(); i++) {
            BatchWashSelectChildAdapterData item = batchWashSelectChildAdapterData.get(i);
            if (item.getStudentInfo().isSelect()){
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    protected void show() {
        Bundle arguments = getArguments();
        // getInt gives 0 when value is absent, and that 0 is still passed to setAllType below.
        int BatchWashType = arguments.getInt("value");
        String BatchWashString= arguments.getString("showValue");
       // A null or empty showValue falls back to the 点击选择 prompt.
       if (BatchWashString!=null&&!BatchWashString.isEmpty()){
           tv_TitleValue.setText(BatchWashString);
       }else {
           tv_TitleValue.setText("点击选择");
       }
        if (batchWashSelectChildAdapter!=null){
            batchWashSelectChildAdapter.setAllType(BatchWashType);
        }
    }

    @Override
    protected void hide() {
        System.out.println("hide");
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending submit callback from touching views or the activity after the
        // view is gone.
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
        super.onDestroyView();
    }
}
