/*
 * Shows a bottom-sheet calendar and turns two taps into a start date and an end date.
 * onCreateDialog builds the sheet, then initView, initData and initRv build 60 month grids that
 * begin two years before the current month and hand them to MonthAdapter, whose day taps come back
 * through onMonthClick. A first tap marks a start; a tap on a later day marks the end, highlights
 * every day in between, even across months, passes both dates as text to OnDateEndClickListener
 * and dismisses the sheet. A tap on an earlier day moves the start instead. Selection state is
 * kept in lastMonthSelect, lastDateSelect and selectComplete, and in the type of each DateEntity.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.DateEntity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.MonthAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.MonthEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择结束日期的BottomSheetDialogFragment
 */
public class ChooseDateBottomFrag extends BottomSheetDialogFragment
        implements MonthAdapter.OnMonthChildClickListener {

    private static final String TAG = "ChooseDateBottomFrag";
    private TextView tv_title_calendar;
    private RecyclerView mRvCalendar;
    /**
     * One MonthEntity per month, in display order. A month's index here is the parentPos stored in
     * its days, and a day's index in that month's list, blanks included, is the childPos that
     * onMonthClick receives.
     */
    private List<MonthEntity> monthList = new ArrayList<>(); //数据源
    /**
     * initData reuses year and month while it builds the grids, so afterwards they hold the year
     * and 1-based month of the last grid built, not today's.
     */
    private int year, month, day;//当前的年、月、日
    private MonthAdapter adapter;
    /**
     * Kept so dayOf can turn the today marker 77 back into a real day number.
     */
    private int nowDay;
    /**
     * -1 in both fields means no start is pending. onMonthClick sets them on a first tap and
     * resets them once a range is complete.
     */
    private int lastDateSelect = -1; //上一次选中的是哪一天
    private int lastMonthSelect = -1; //上一次选中的是哪个月
    private boolean selectComplete; //是否已经选中完毕，完毕的标识
    /**
     * Month indexes whose day types were changed by the last finished range. The next reselect
     * walks only these months to clear the marks.
     */
    private List<Integer> selectMonth = new ArrayList(); //选中的是哪些月
    /**
     * Only the size is read. One entry is added per highlighted day, so after a range it equals
     * the number of days from start to end, inclusive.
     */
    private List<Integer>  selectDate = new ArrayList(); //选中的是哪些天

    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an attached activity there is no context to build the sheet, so the default
            // dialog is returned and no views or data are set up.
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.Theme_Design_BottomSheetDialog);
        View contentView = View.inflate(activity, R.layout.fragment_choose_date_report_bottom_sheet, null);
        dialog.setContentView(contentView);


        // 获取根View
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        // 将背景设为透明
        bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹框的高
        ViewGroup.LayoutParams layoutParams1 = contentView.getLayoutParams();
        // For example, a screen 2000 px tall gives a sheet 1500 px high.
        layoutParams1.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);//Fragment高度为屏幕0.75
        contentView.setLayoutParams(layoutParams1);



        // 加载"上下缓慢显示"动画
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);
        }

        // The order matters: initView finds mRvCalendar, initData fills monthList, and initRv
        // needs both to create and attach the adapter.
        initView(contentView);
        initData();
        initRv();
        return dialog;

    }

    private void initView(View view) {
        tv_title_calendar = view.findViewById(R.id.tv_title_calendar);
        mRvCalendar = view.findViewById(R.id.rv_calendar);

        Date date = new Date();
        // Set once, when the sheet is built, from today's date. The month is zero-padded, so month
        // 5 shows as 05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        String dateString = simpleDateFormat.format(date);
        tv_title_calendar.setText(dateString);
    }

    private void initData() {
        // The calendar is moved to day 1 of the same month two years back, and MONTH can go
        // straight into calendar.set because it is still zero-based. As a result, month index 24
        // is the current month, and the 60 months run from 24 months before it to 35 months after
        // it.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR) - 2; //从上两年开始
        month = calendar.get(Calendar.MONTH); //月不加1，便于计算
        day = calendar.get(Calendar.DAY_OF_MONTH);
        nowDay = day;  //今天是本月的第几天
        calendar.set(year, month, 1);

        /**
         * 最多显示几个月的日期
         */
        int dateMonths = 60;
        for (int i = 0; i < dateMonths; i++) {
            List<DateEntity> dateList = new ArrayList<>();
            MonthEntity entity = new MonthEntity();
            int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//当前月份的天数
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dayOfWeek - 1 blank cells
            // of type 1 line the grid up to a Sunday-first week. A month that starts on a
            // Wednesday (4) gets 3 blanks, and its day j then sits at list index j + 2.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);//当前月份的第一天的对应是星期几
           //添加前缀空格
            for (int j = 0; j < dayOfWeek - 1; j++) {
                DateEntity dateEntity = new DateEntity();
                dateEntity.setType(1);
                dateList.add(dateEntity);
            }
            //天数的数据
            for (int j = 1; j <= dayCount; j++) {
                DateEntity dateEntity = new DateEntity();
                dateEntity.setType(0);
                // Only today's cell, in month index 24, stores the marker 77 instead of its day
                // number. dayOf reverses this when the result text is built.
                if (i == 24 && nowDay == j) {
                    dateEntity.setDate(77);//设置为77(遇到77需要显示为今日)
                } else {
                    dateEntity.setDate(j);
                }
                dateEntity.setParentPos(i);//所属月份的位置
                dateEntity.setDesc("");
                dateList.add(dateEntity);
            }

            // Read back from the calendar because add rolls the year over after December. month
            // becomes 1-based here only for the title text.
            year = calendar.get(Calendar.YEAR); //重新赋值当前月份的年和月
            month = calendar.get(Calendar.MONTH) + 1;
            entity.setTitle(year + "年" + month + "月");
            entity.setList(dateList);
            monthList.add(entity);

            /**
             * 准备下一个日历样式。即下一个月
             */
            calendar.add(Calendar.MONTH, 1);
        }


    }

    /**
     * Passes straight through to the base show.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvCalendar.setLayoutManager(layoutManager);
        adapter = new MonthAdapter(getContext(), monthList);
        adapter.setChildClickListener(this);
        mRvCalendar.setAdapter(adapter);
        // Index 24 is the current month, because the list begins 24 months earlier.
        mRvCalendar.scrollToPosition(24); //默认显示当前月份
        // 60 matches the number of months built, so every month's item view can stay cached.
        mRvCalendar.setItemViewCacheSize(60);
    }

    /**
     * Called by MonthAdapter with a month index and the tapped day's index in that month's list. A
     * second tap on the pending start does nothing.
     */
    @Override
    public void onMonthClick(int parentPos, int childPos) {
        //选中同一个日期 => 直接return
        if (parentPos == lastMonthSelect &&
                childPos == lastDateSelect) {
            return;
        }

        // 已有开始日期，且本次选中的日期在其之后
        boolean isAfterStart = lastMonthSelect != -1 &&
                ((lastMonthSelect == parentPos && childPos > lastDateSelect) ||
                parentPos > lastMonthSelect);

        // The range branch also needs selectComplete to be false. After a finished range the start
        // is reset to -1, so the next tap always goes to the reselect branch.
        if (isAfterStart && !selectComplete) { //结束日期之内，则将之间的所有日期都高亮。
            //选中位置的颜色，和左右有差别的
            monthList.get(parentPos).getList().get(childPos).setType(6); //6为最后一项
            Log.i("calendar end", monthList.get(parentPos).getTitle() + monthList.get(parentPos).getList().get(childPos).getDate() + "日");
            selectDate.add(1);
            monthList.get(lastMonthSelect).getList().get(lastDateSelect).setType(7); //7为第一项
            Log.i("calendar start", monthList.get(lastMonthSelect).getTitle() + monthList.get(lastMonthSelect).getList().get(lastDateSelect).getDate() + "日");
            selectDate.add(1);
            // 选在同个月里面
            if (parentPos - lastMonthSelect == 0) {
                //将之间天数标记为高亮
                for (int i = 1; i < childPos - lastDateSelect; i++) {
                    monthList.get(parentPos).getList().get(lastDateSelect + i).setType(5); //5 为选中的日期之间
                    selectDate.add(1);
                }
                adapter.notifyItemChanged(lastMonthSelect); //提示更新
                selectMonth.add(parentPos);

            } else {
                //跨月选择。分3步。 上一个选择到月底。 之间的月份直接全部高亮。 本月从月初到选到的那天
                for (int i = 1; i < monthList.get(lastMonthSelect).getList().size() - lastDateSelect; i++) {
                    monthList.get(lastMonthSelect).getList().get(lastDateSelect + i).setType(5); //5 为选中的日期之间
                    selectDate.add(1);
                }
                // Each touched month is redrawn and recorded in selectMonth so that a later
                // reselect can undo the marks.
                adapter.notifyItemChanged(lastMonthSelect); //提示更新
                selectMonth.add(lastMonthSelect);

                for (int i = 1; i < parentPos - lastMonthSelect ; i++) {
                    List<DateEntity> list = monthList.get(lastMonthSelect + i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getType() != 1){
                            list.get(j).setType(5);
                            selectDate.add(1);
                        }
                    }
                    adapter.notifyItemChanged(lastMonthSelect + i);
                    selectMonth.add(lastMonthSelect + i );
                }

                for (int i = 0; i < childPos; i++) {
                    DateEntity entity = monthList.get(parentPos).getList().get(i);
                    if (entity.getType() != 1){
                        entity.setType(5);
                        selectDate.add(1);
                    }
                }
                adapter.notifyItemChanged(parentPos); //提示更新
                selectMonth.add(parentPos);
            }

            // Each date is sent as the month title followed by the real day and 日. For example, a
            // title ending in 5月 with day 12 gives text ending in 5月12日.
            Log.d("mitaaaaaaa", "选择的天数：" + selectDate.size());
            // The start is read before lastMonthSelect and lastDateSelect are reset below.
            if (mListener != null) mListener.onSure(monthList.get(lastMonthSelect).getTitle() + dayOf(monthList.get(lastMonthSelect).getList().get(lastDateSelect)) + "日", monthList.get(parentPos).getTitle() + dayOf(monthList.get(parentPos).getList().get(childPos)) + "日");
            selectComplete = true; //已经完成，状态为true
            // With the start cleared, the next tap takes the reselect branch, which then removes
            // these marks because selectComplete is true.
            lastMonthSelect = -1; //然后重置上一次选中，便于下一次计算。
            lastDateSelect = -1;
            dismiss(); //已经结束日期的选择，结束回调。
        } else { //重新选择
            // Reselect branch: this starts a new range, or moves the start to an earlier day.
            selectDate.clear();
            if (selectComplete) { //如果之前有过之间日期的标记就取消
                // Only the months recorded by the finished range are scanned, and their types 5, 6
                // and 7 go back to 0.
                for (int i = 0; i < selectMonth.size(); i++) {
                    List<DateEntity> list = monthList.get(selectMonth.get(i)).getList();
                    for (int j = 0; j < list.size(); j++) {
                        DateEntity dateEntity = list.get(j);
                        if (dateEntity.getType() == 5 || dateEntity.getType() == 6 || dateEntity.getType() == 7) {
                            dateEntity.setType(0);
                        }
                    }
                    adapter.notifyItemChanged(selectMonth.get(i));
                }
                selectMonth.clear();
            }
            monthList.get(parentPos).getList().get(childPos).setType(3); //设置成选中的
            adapter.notifyItemChanged(parentPos); //提示更新

            // When the start moves, the old start returns to type 0. After a finished range
            // lastDateSelect is -1, so this step is skipped.
            if (lastDateSelect != -1) {       //再次选中的时候要把上一次的重置
                monthList.get(lastMonthSelect).getList().get(lastDateSelect).setType(0); //设置成普通状态
                adapter.notifyItemChanged(lastMonthSelect);

            }

            lastMonthSelect = parentPos;
            lastDateSelect = childPos;

            // Cleared so that the next tap on a later day completes a range.
            selectComplete = false;
        }

    }

    /**
     * Returns the real day of the month, mapping the today marker 77 back to nowDay.
     */
    private int dayOf(DateEntity entity) {
        return entity.getDate() == 77 ? nowDay : entity.getDate();
    }

    /**
     * Only one listener is kept, and a later call replaces it. With no listener set, the range is
     * still marked and the sheet still closes.
     */
    public void setOnDateEndClickListener(OnDateEndClickListener listener) {
        mListener = listener;
    }

    private OnDateEndClickListener mListener;

    /**
     * onSure receives the start and end as display text built from a month title and a day, not as
     * Date values.
     */
    public interface OnDateEndClickListener {
        void onSure(String startTime,String endTime);
    }
}
