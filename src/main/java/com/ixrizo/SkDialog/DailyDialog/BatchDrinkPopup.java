/*
 * Bottom panel for recording water or milk for several children at once. It takes the children as
 * a BatchDrinkData list from its arguments and shows them in a five-column grid. The user can
 * switch between water and milk, and can open child panels for the time and the quantity; each
 * child panel is given this panel's own argument Bundle. When shown again, it reads "SelectType",
 * "Time" and "DrinkQuantity" from its arguments and writes them onto every item. Confirming shows
 * a loading animation for one second, then returns only the selected items and the drink type as
 * the activity result and finishes the activity.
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

import com.evlavan.skbaselibrary.util.DensityUtil;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;
import com.ixrizo.SkSmartLoadView.SmartLoadingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 批量喝水(选择喝水/奶量)
 * @PackageName: com.ixrizo.SkDialog.DailyDialog
 */

public class BatchDrinkPopup extends BasePanelFragment {


    /**
     * The Bundle must carry "batchDrinkData" (a Parcelable list) and "batchDrinkTypeName" (a
     * DrinkMode), because initViews reads both.
     */
    public static BasePanelFragment.Builder newBuilder(Bundle bundle, Integer MaxHeight) {
        return new BasePanelFragment.Builder()
                .setFixedHeight(MaxHeight)
                .setPanelArguments(bundle)
                .setPanelClassName(BatchDrinkPopup.class.getName());
    }

    /**
     * The same list object is handed to the grid adapter, so selection flags and quantities
     * changed there are present here when the result is built.
     */
    private List<BatchDrinkData> batchDrinkData;
    /**
     * Replaced by setDrinkType on every switch and sent back as "batchDrinkType" on confirm.
     */
    private DrinkMode drinkMode;
    private TextView tv_panel_title;
    private LinearLayout ll_water;
    private ImageView iv_water;
    private TextView tv_water;
    private LinearLayout ll_milk;
    private ImageView iv_milk;
    private TextView tv_milk;
    private RelativeLayout mRelativeLayoutTime;
    private TextView tv_TitleTime;
    private TextView tv_TimeValue;
    private RelativeLayout mRelativeLayoutValue;
    private TextView tv_TitleMeasure;
    private TextView tv_MeasureValue;
    private LinearLayout mLinearLayout;
    private ImageView ib_check_all;
    private TextView tv_check_all;
    private RecyclerView mRv;
    private TextView tv_none;
    private SmartLoadingView tv_Sure;
    private TextView tv_Hint;

    private BatchDrinkSelectChildAdapter batchSelectChildAdapter;

    @Override
    protected int getContentLayoutResId() {
        //批量选择奶/水量界面
        return R.layout.dialog_batch_public_drink;
    }

    @Override
    protected void initViews() {

        Bundle args = getArguments();
        // If the key is absent this is null; initWidget then shows the empty text and creates no
        // adapter.
        batchDrinkData = args.getParcelableArrayList("batchDrinkData");
        drinkMode = (DrinkMode) args.getSerializable("batchDrinkTypeName");

        tv_panel_title = getView().findViewById(R.id.tv_panel_title);
        ll_water = getView().findViewById(R.id.ll_water);
        iv_water = getView().findViewById(R.id.iv_water);
        tv_water = getView().findViewById(R.id.tv_water);
        ll_milk = getView().findViewById(R.id.ll_milk);
        iv_milk = getView().findViewById(R.id.iv_milk);
        tv_milk = getView().findViewById(R.id.tv_milk);
        mRelativeLayoutTime = getView().findViewById(R.id.mRelativeLayoutTime);
        tv_TitleTime = getView().findViewById(R.id.tv_TitleTime);
        tv_TimeValue = getView().findViewById(R.id.tv_TimeValue);
        mRelativeLayoutValue = getView().findViewById(R.id.mRelativeLayoutMeasure);
        tv_TitleMeasure = getView().findViewById(R.id.tv_TitleMeasure);
        tv_MeasureValue = getView().findViewById(R.id.tv_MeasureValue);
        mLinearLayout = getView().findViewById(R.id.mLinearLayout);
        ib_check_all = getView().findViewById(R.id.ib_check_all);
        tv_check_all = getView().findViewById(R.id.tv_check_all);
        tv_Hint = getView().findViewById(R.id.tv_hint);
        // RecyclerView
        mRv = getView().findViewById(R.id.rv);
        // Five children per row.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 5));

        tv_none = getView().findViewById(R.id.tv_none);

        tv_Sure = getView().findViewById(R.id.tv_Sure);
        // Enabled from the start; submitSelection enables it again after an empty submission.
        tv_Sure.setSmartClickable(true);
    }

    @Override
    protected void initWidget() {
        // The mode from the arguments is applied first, which also writes its type onto every item
        // before the grid is bound.
        setDrinkType(drinkMode.getType());

        // The adapter exists only for a non-empty list; the listeners check it for null, so with
        // an empty list select-all and confirm do nothing.
        if (batchDrinkData != null && batchDrinkData.size() > 0) {
            batchSelectChildAdapter = new BatchDrinkSelectChildAdapter(getContext(), batchDrinkData);
            mRv.setAdapter(batchSelectChildAdapter);
        } else {
            tv_none.setVisibility(View.VISIBLE);
            tv_none.setText("暂无学生可以编辑喝水&奶信息");
        }
    }


    private void setDrinkType(int drinkType) {
        // Any type other than water's falls through to the milk branch.
        if (drinkType == DrinkMode.WATER.getType()) {
            tv_panel_title.setText("批量选择喝水");
            tv_TitleTime.setText("选择喝水时间");
            tv_TitleMeasure.setText("选择喝水量");
            iv_water.setImageResource(R.drawable.l_icon_circle2);
            tv_water.setTextColor(getResources().getColor(R.color.subjectColor));
            iv_milk.setImageResource(R.drawable.choose_all_children);
            tv_milk.setTextColor(getResources().getColor(R.color.text_color));
            // drinkMode is reset to the constant that matches the option just applied.
            drinkMode = DrinkMode.WATER;
        } else {
            tv_panel_title.setText("批量选择喝奶");
            tv_TitleTime.setText("选择喝奶时间");
            tv_TitleMeasure.setText("选择喝奶量");
            iv_milk.setImageResource(R.drawable.l_icon_circle2);
            tv_milk.setTextColor(getResources().getColor(R.color.subjectColor));
            iv_water.setImageResource(R.drawable.choose_all_children);
            tv_water.setTextColor(getResources().getColor(R.color.text_color));
            drinkMode = DrinkMode.MILK;
        }
        setAllDrinkType(drinkType);
    }

    /**
     * The type is written on both the item and its DrinkInfo, so every item needs a non-null
     * DrinkInfo here.
     */
    private void setAllDrinkType(int drinkType) {
        //给全部数据设置类型(奶/水)
        if (batchDrinkData != null && batchDrinkData.size() > 0) {
            for (int i = 0; i < batchDrinkData.size(); i++) {
                BatchDrinkData drinkData = batchDrinkData.get(i);
                drinkData.setType(drinkType);
                drinkData.getDrinkInfo().setDrinkType(drinkType);
            }
        }
    }

    @Override
    protected void initListener() {
        //奶水切换监听
        ll_water.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDrinkType(DrinkMode.WATER.getType());
            }
        });

        ll_milk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDrinkType(DrinkMode.MILK.getType());
            }
        });

        //奶水时间监听
        mRelativeLayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SelectType tells show() which value came back: 1 for time, 2 for quantity. The
                // key stays in the Bundle until it is overwritten.
                getArguments().putInt("SelectType", 1);
                actionNextPanel(BatchSelectTimePopup.newBuilder(getArguments()));
            }
        });
        //奶水量监听
        mRelativeLayoutValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getArguments().putInt("SelectType", 2);
                // The quantity panel height is 400 sp converted to pixels for the current display.
                actionNextPanel(BatchDrinkSelectValuePopup.newBuilder(getArguments(), DensityUtil.sp2px(v.getContext(), 400)));
            }
        });

        //全选
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (batchSelectChildAdapter != null) {
                    // AutoSelect flips between all and none and returns the new count, which is
                    // either 0 or the item count.
                    int selectedCount = batchSelectChildAdapter.AutoSelect();
                    setAutoSelect(selectedCount, batchSelectChildAdapter.getItemCount());
                }
            }
        });

        //条目选择监听
        if (batchSelectChildAdapter != null) {
            batchSelectChildAdapter.setOnItemClickListener(new BatchDrinkSelectChildAdapter.OnItemClickListener() {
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
                if (batchSelectChildAdapter != null) {
                    // The flag is read at tap time, not after the delay, so a selection change
                    // during the one-second wait is not seen.
                    submitSelection(batchSelectChildAdapter.getSelectChildNum() != 0);
                }
            }
        });
    }

    /**
     * Updates the check-all control and the hint. With 3 of 10 the hint is "当前选中\t3/10"; with 10
     * of 10 it shows the all-selected text and the check-all icon; with 0 it is "未选择小朋友". With 0
     * of 0 the check-all icon is set but the hint still reads "未选择小朋友".
     */
    private void setAutoSelect(int selectedCount, int totalCount) {
        setAllCheck(selectedCount == totalCount);

        String result;
        if (selectedCount == 0) result = "未选择小朋友";
        else if (selectedCount == totalCount) result = "已全选\t" + selectedCount + "\t位小朋友";
        else {
            result = "当前选中\t" + selectedCount + "/" + totalCount;
        }
        tv_Hint.setText(result);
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

    //显示"保存中"1000毫秒后，返回已选中的数据并关闭页面
    private void submitSelection(boolean isSelect) {
        // The loading animation starts at once; the timer emits a single time after 1000 ms and
        // the result is handled on the main thread.
        tv_Sure.start();
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Skips all work if the fragment lost its activity during the wait.
                    if (getActivity() == null) return;
                    if (isSelect) {
                        tv_Sure.onSuccess(new SmartLoadingView.AnimationOKListener() {
                            @Override
                            public void animationOKFinish() {
                                if (getActivity() == null) return;
                                Intent intent = new Intent();
                                intent.putExtra("batchDrinkType", drinkMode.getType());
                                // getBatchDrinkData builds an ArrayList, so this cast holds.
                                intent.putParcelableArrayListExtra("batchDrinkData", (ArrayList<? extends Parcelable>) getBatchDrinkData());
                                getActivity().setResult(10101, intent);
                                getActivity().finish();
                            }
                        });
                    } else {
                        tv_Sure.setSmartClickable(true);
                        // Enables the button again so the user can pick children and retry.
                        tv_Sure.netFaile("请选择学生");
                    }
                });
    }

    /**
     * Returns a new list holding only the items whose StudentInfo is selected, in their original
     * order; it holds references to the same item objects.
     */
    private List<BatchDrinkData> getBatchDrinkData() {

        List<BatchDrinkData> batchDrinkData = new ArrayList<>();
        //筛选出已选中的数据
        if (this.batchDrinkData != null && this.batchDrinkData.size() > 0) {
            for (int i = 0; i < this.batchDrinkData.size(); i++) {
                BatchDrinkData drinkData = this.batchDrinkData.get(i);
                if (drinkData.getStudentInfo().isSelect()) batchDrinkData.add(drinkData);
            }
        }
        return batchDrinkData;
    }

    @Override
    protected void hide() {

    }

    @Override
    protected void show() {
        Bundle bundle = getArguments();
        // This is 0 when no child panel has set it, and in that case both time and quantity are
        // applied.
        Integer selectType = bundle.getInt("SelectType", 0);
        if (selectType == 1) {
            // getLong gives 0 when "Time" is missing, so every item then gets time 0.
            Long time = bundle.getLong("Time");
            tv_TimeValue.setText(Time.convertDay2StringHourMinute(Resources.setValue(time, 0L)));
            setAllDataTime(time);
        } else if (selectType == 2) {
            Integer DrinkQuantity = bundle.getInt("DrinkQuantity");
            tv_MeasureValue.setText(Resources.setValue(DrinkQuantity, 0) + "毫升(ML)");
            setAllDataQuantity(DrinkQuantity);
        } else {
            Long time = bundle.getLong("Time");
            Integer DrinkQuantity = bundle.getInt("DrinkQuantity");

            tv_TimeValue.setText(Time.convertDay2StringHourMinute(Resources.setValue(time, 0L)));
            tv_MeasureValue.setText(Resources.setValue(DrinkQuantity, 0) + "毫升(ML)");

            setAllDataTime(time);
            setAllDataQuantity(DrinkQuantity);
        }
    }

    /**
     * No grid refresh is needed here because the cells do not show the time.
     */
    private void setAllDataTime(long drinkTime) {
        if (batchDrinkData != null && batchDrinkData.size() > 0) {
            for (int i = 0; i < batchDrinkData.size(); i++) {
                BatchDrinkData drinkData = batchDrinkData.get(i);
                drinkData.getDrinkInfo().setDrinkTime(drinkTime);
            }
        }
    }

    private void setAllDataQuantity(Integer quantity) {
        if (batchDrinkData != null && batchDrinkData.size() > 0) {
            for (int i = 0; i < batchDrinkData.size(); i++) {
                BatchDrinkData drinkData = batchDrinkData.get(i);
                drinkData.getDrinkInfo().setDrinkQuantity(quantity);
            }
            // The grid is refreshed because each cell shows its child's quantity.
            batchSelectChildAdapter.notifyDataSetChanged();
        }
    }
}
