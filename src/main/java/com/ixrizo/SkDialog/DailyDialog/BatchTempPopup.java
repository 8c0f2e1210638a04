/*
 * Runs a panel for entering one temperature for many children. initWidget takes the
 * "batchTempData" list from the arguments and shows it in a five-column grid, and both select-all
 * and per-child taps keep the check-all control and hint in step with the adapter's selected
 * count. The temperature row opens BatchTempSelectValuePopup, and when this panel is shown a
 * non-zero "batchTempValue" argument is written into every child. Confirm waits one second, then
 * either returns the selected entries to the host activity with result code 10102, or reports that
 * no child was selected.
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

public class BatchTempPopup extends BasePanelFragment {

    private TextView tv_panel_title;

    //温度 view
    private RelativeLayout mRelativeLayout1;
    private TextView tv_TitleType, tv_TitleValue;

    //全选
    private LinearLayout mLinearLayout;
    private ImageView ib_check_all;
    private TextView tv_check_all, tv_Hint;

    //学生列表
    private RecyclerView mRv;
    private TextView tv_none;

    // 确定 view
    private SmartLoadingView tv_Sure;

    private List<BatchTempData> batchTempData;

    private Disposable sureDisposable;


    /**
     * Returns a panel builder that names this class and carries panelArguments; the keys this
     * panel reads from its arguments are "batchTempData" and "batchTempValue".
     */
    public static BasePanelFragment.Builder newBuilder(Bundle panelArguments) {
        return new BasePanelFragment.Builder()
                .setPanelArguments(panelArguments)
                .setPanelClassName(BatchTempPopup.class.getName());
    }


    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_batch_public_temp;
    }

    @Override
    protected void initViews() {
        tv_panel_title = getView().findViewById(R.id.tv_panel_title);

        // 温度相关控件
        mRelativeLayout1 = getView().findViewById(R.id.mRelativeLayout1);
        tv_TitleType = getView().findViewById(R.id.tv_TitleType);
        tv_TitleValue = getView().findViewById(R.id.tv_TitleValue);

        //全选控件
        mLinearLayout = getView().findViewById(R.id.mLinearLayout);
        ib_check_all = getView().findViewById(R.id.ib_check_all);
        tv_check_all = getView().findViewById(R.id.tv_check_all);
        tv_Hint = getView().findViewById(R.id.tv_hint);

        //学生列表
        mRv = getView().findViewById(R.id.rv);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        mRv.setLayoutManager(gridLayoutManager);
        tv_none = getView().findViewById(R.id.tv_none);
        //确定按钮
        tv_Sure = getView().findViewById(R.id.tv_Sure);
        tv_Sure.setSmartClickable(true);//设置可以点击
    }


    @Override
    protected void initWidget() {
        // These objects are the ones the adapter edits, so the selections and temperatures changed
        // in the grid are what getSelectedTempData later filters.
        batchTempData = getArguments().getParcelableArrayList("batchTempData");

        tv_panel_title.setText("批量测温");
        tv_TitleType.setText("选择温度");

        // A missing or empty list leaves the adapter null, which every click handler checks before
        // use, and shows tv_none instead of the grid.
        if (batchTempData != null && batchTempData.size() > 0) {
            batchSelectChildAdapter = new BatchTempSelectChildAdapter(getContext(), batchTempData);
            mRv.setAdapter(batchSelectChildAdapter);
        } else {
            tv_none.setVisibility(View.VISIBLE);
            tv_none.setText("暂无学生可以编辑吃饭信息");
        }
    }

    @Override
    protected void initListener() {


        mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value panel is given this panel's own arguments, so both panels work from
                // the same Bundle.
                actionNextPanel( BatchTempSelectValuePopup.newBuilder(getArguments()));
            }
        });

        //全选按钮
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AutoSelect switches between all and none and returns the new count, which then
                // drives the check-all control and hint.
                if (batchSelectChildAdapter != null) {
                    int SelectNum = batchSelectChildAdapter.AutoSelect();
                    setAutoSelect(SelectNum, batchSelectChildAdapter.getItemCount());
                }
            }
        });

        //列表选择
        if (batchSelectChildAdapter != null)
            batchSelectChildAdapter.setOnItemClickListener(new BatchTempSelectChildAdapter.OnItemClickListener() {
                // Attached only if initWidget already built the adapter. Each tap on a child's
                // mark reports the count after the toggle and refreshes the same controls as
                // select-all.
                @Override
                public void onItemClick(int num) {
                    if (batchSelectChildAdapter != null) {
                        setAutoSelect(num, batchSelectChildAdapter.getItemCount());
                    }
                }
            });

        tv_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whether at least one child is selected at the moment of the tap; the
                // one-second wait inside submitSelection does not check it again.
                if (batchSelectChildAdapter != null)
                    submitSelection(batchSelectChildAdapter.getSelectChildNum() == 0 ? false : true);
            }
        });


    }

    /**
     * Chooses one of three hints from the count: the none-selected text when num is 0, an
     * all-selected text with the count when num equals ChildNum, and otherwise num/ChildNum, so 3
     * of 5 gives "3/5". The check-all control shows as checked only in the all-selected case.
     */
    private void setAutoSelect(int num, int ChildNum) {

        setAllCheck(num == ChildNum);
        String hint;
        if (num == 0)
            hint = "未选择小朋友";
        else if (num == ChildNum)
            hint = "已全选\t" + num + "\t位小朋友";
        else
            hint = "当前选中\t" + num + "/" + ChildNum;
        tv_Hint.setText(hint);

    }

    private void setAllCheck(boolean isCheck) {
        if (isCheck) {
            ib_check_all.setImageResource(R.drawable.l_icon_circle2);
            tv_check_all.setText("取消全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.subjectColor));
        } else {

            ib_check_all.setImageResource(R.drawable.choose_all_children);
            tv_check_all.setText("全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * Starts tv_Sure, and the timer result is delivered on the main thread so it can touch views.
     * The Disposable is kept so onDestroyView can cancel a pending callback. Without a selection,
     * the button is made clickable again and netFaile shows a message instead of returning.
     */
    private void submitSelection(boolean anySelected) {

        tv_Sure.start();
        //延迟一秒后显示结果动画
        sureDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if (anySelected) {
                        tv_Sure.onSuccess(new SmartLoadingView.AnimationOKListener() {
                            @Override
                            public void animationOKFinish() {
                                Intent intent = new Intent();
                                // The selection is read here, after the success animation, so the
                                // extra holds the selected entries with their edited temperatures;
                                // the cast holds because getSelectedTempData builds an ArrayList.
                                intent.putParcelableArrayListExtra("batchTempData", (ArrayList<? extends Parcelable>) getSelectedTempData());
                                getActivity().setResult(10102, intent);
                                getActivity().finish();
                            }
                        });
                    } else {
                        tv_Sure.setSmartClickable(true);//设置可以点击
                        tv_Sure.netFaile("请选择学生");
                    }
                });
    }

    //返回列表需要的数据
    private List<BatchTempData> getSelectedTempData() {
        // Keeps list order and filters only on each child's select flag; a null or empty list
        // gives an empty result. Every entry needs a StudentInfo here.
        List<BatchTempData> batchTempDatas = new ArrayList<>();
        if (batchTempData != null && batchTempData.size() > 0) {
            for (int i = 0; i < batchTempData.size(); i++) {
                BatchTempData data = batchTempData.get(i);
                if (data.getStudentInfo().isSelect()) {
                    batchTempDatas.add(data);
                }
            }
        }
        return batchTempDatas;
    }

    //列表适配器
    private BatchTempSelectChildAdapter batchSelectChildAdapter;


    @Override
    protected void show() {
        // Bundle.getFloat returns 0 when the key is absent, which setTempValue treats as no value
        // to apply.
        float tempValue = getArguments().getFloat("batchTempValue");
        setTempValue(tempValue);

    }

    private void setTempValue(Float tempValue) {
        // A value of 0 means nothing was chosen and changes nothing. Any other value overwrites
        // every child's temperature, selected or not, so 36.5 makes each cell show 36.5. Every
        // entry needs a TemperatureInfo for this loop.
        if (tempValue != 0) {

            tv_TitleValue.setText(tempValue.toString());

            if (batchTempData != null && batchTempData.size() > 0) {
                for (int i = 0; i < batchTempData.size(); i++) {
                    BatchTempData data = batchTempData.get(i);
                    data.getTemperatureInfo().setTemperatureValue(tempValue);
                }

                // The adapter exists here because initWidget creates it whenever the list is
                // non-empty.
                batchSelectChildAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void hide() {
        System.out.println("hide");
    }

    @Override
    public void onDestroyView() {
        // Cancels a confirm timer that is still pending, so its callback cannot touch views or the
        // activity after the view is gone.
        if (sureDisposable != null) {
            sureDisposable.dispose();
            sureDisposable = null;
        }
        super.onDestroyView();
    }


}
