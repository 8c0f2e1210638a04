/*
 * Implements the first panel of a batch dining editor. Its arguments carry a list of
 * BatchDiningData under "batchDiningData", a title under "batchDiningTypeName", a type code under
 * "batchDiningType", and optionally a chosen amount label under "value". Students appear in a
 * five-column grid whose adapter tracks selection. A select-all row toggles every student, and a
 * hint line reports the count. Tapping the amount row opens BatchDiningSelectValuePopup with the
 * same arguments. When this panel is shown again, show() refreshes the label and the grid. The
 * confirm button plays a one-second loading animation. It then either returns the selected
 * students to the calling activity with result code 10100, or reports that none were chosen.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BatchDiningPopup extends BasePanelFragment {

    private TextView tv_panel_title;
    private RelativeLayout mRelativeLayout1;
    private TextView tv_TitleType;
    private TextView tv_TitleValue;
    private LinearLayout mLinearLayout;
    private ImageView ib_check_all;
    private TextView tv_check_all;
    private TextView tv_Hint;
    private RecyclerView mRv;
    private TextView tv_none;
    private SmartLoadingView tv_Sure;

    private List<BatchDiningData> batchDiningData;

    private BatchSelectChildAdapter batchSelectChildAdapter;

    /**
     * Holds the pending confirm timer. onDestroyView clears it, so the delayed callback cannot
     * reach views or an activity that are already gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BatchDiningPopup() {
    }

    public static Builder newBuilder(Bundle arguments) {
        return new Builder()
                .setPanelArguments(arguments)
                .setPanelClassName(BatchDiningPopup.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_batch_public_dining;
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
        // Five students per row.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        tv_none = getView().findViewById(R.id.tv_none);
        tv_Sure = getView().findViewById(R.id.tv_Sure);
        tv_Sure.setSmartClickable(true);
    }

    @Override
    protected void initWidget() {
        Bundle arguments = getArguments();
        batchDiningData = arguments.getParcelableArrayList("batchDiningData");
        tv_panel_title.setText("批量" + arguments.getString("batchDiningTypeName", "批量信息"));
        tv_TitleType.setText("选择用餐量");
        tv_TitleValue.setText("全吃（默认）");
        // The adapter exists only when there is at least one student. Every later use checks it
        // for null. With an empty or missing list, the panel shows a notice instead of a grid.
        if (batchDiningData != null && batchDiningData.size() > 0) {
            batchSelectChildAdapter = new BatchSelectChildAdapter(getContext(), batchDiningData);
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
                actionNextPanel(BatchDiningSelectValuePopup.newBuilder(getArguments()));

            }
        });
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (batchSelectChildAdapter != null) {
                    // AutoSelect returns the new selected count, which is then compared with the
                    // total to redraw the select-all state and the hint.
                    int selectedCount = batchSelectChildAdapter.AutoSelect();
                    setAutoSelect(selectedCount, batchSelectChildAdapter.getItemCount());
                }
            }
        });
        // This only attaches the item listener if initWidget has already created the adapter. If
        // the adapter is still null here, item taps never update the hint.
        if (batchSelectChildAdapter != null) {
            batchSelectChildAdapter.setOnItemClickListener(new BatchSelectChildAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int childNum) {
                    if (batchSelectChildAdapter != null) {
                        setAutoSelect(childNum, batchSelectChildAdapter.getItemCount());
                    }
                }
            });
        }
        tv_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no adapter, meaning no students, the confirm button does nothing.
                if (batchSelectChildAdapter != null) {
                    //判断是否选中了儿童
                    submitSelection(batchSelectChildAdapter.getSelectChildNum() != 0);
                }
            }
        });
    }

    /**
     * Picks the hint from the count. For example, 3 of 5 gives "当前选中\t3/5", 0 gives "未选择小朋友", and
     * 5 of 5 gives "已全选\t5\t位小朋友".
     */
    private void setAutoSelect(int selectedCount, int totalCount) {
        setAllCheck(selectedCount == totalCount);
        String hint = "当前选中\t" + selectedCount + "/" + totalCount;
        if (selectedCount == 0) {
            hint = "未选择小朋友";
        } else if (selectedCount == totalCount) {
            hint = "已全选\t" + selectedCount + "\t位小朋友";
        }
        tv_Hint.setText(hint);
    }

    private void setAllCheck(boolean isSelectAll) {
        if (isSelectAll) {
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
     * @param isSelect
     * @Description: 判断是否选择了儿童
     */
    private void submitSelection(boolean isSelect) {
        // Starts the button's loading animation. The result is handled on the main thread after a
        // fixed 1000 ms delay.
        tv_Sure.start();
        mDisposables.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isSelect) {
                            // The activity result is set only after the success animation
                            // finishes. The Intent carries the type code from the arguments and
                            // just the students whose isSelect flag is true.
                            tv_Sure.onSuccess(new SmartLoadingView.AnimationOKListener() {
                                @Override
                                public void animationOKFinish() {
                                    Intent intent = new Intent();
                                    intent.putExtra("batchDiningType", getArguments().getInt("batchDiningType"));
                                    List<BatchDiningData> batchDiningData = getBatchDiningData();
                                    intent.putParcelableArrayListExtra("batchDiningData", (ArrayList<? extends Parcelable>) batchDiningData);
                                    getActivity().setResult(10100,intent);
                                    getActivity().finish();
                                }
                            });
                        } else {
                            // Makes the button clickable again so the user can pick students and
                            // retry.
                            tv_Sure.setSmartClickable(true);
                            tv_Sure.netFaile("请选择学生");
                        }
                    }
                }));
    }

    /**
     * Filters by each student's isSelect flag and returns an ArrayList, empty but never null. This
     * is why the cast to ArrayList in the Intent extra holds. Each item must have a non-null
     * StudentInfo.
     */
    private List<BatchDiningData> getBatchDiningData() {
        List<BatchDiningData> selected = new ArrayList<>();
        if (batchDiningData != null && batchDiningData.size() > 0) {
            for (int i = 0; i < batchDiningData.size(); i++) {
                BatchDiningData item = batchDiningData.get(i);
                if (item.getStudentInfo().isSelect()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    @Override
    protected void show() {
        // Reads back the amount label that the value panel stores under "value". An absent or
        // empty value keeps the default "全吃（默认）".
        String value = getArguments().getString("value");
        if (value != null && !value.isEmpty()) {
            tv_TitleValue.setText(value);
        }
        if (batchSelectChildAdapter != null) {
            // Redraws the grid so that any changes made to the list while the other panel was open
            // become visible.
            batchSelectChildAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void hide() {
        System.out.println("hide");
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }
}
