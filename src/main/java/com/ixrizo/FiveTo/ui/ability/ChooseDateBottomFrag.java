/*
 * Presents a bottom-sheet calendar of 60 consecutive months, starting two years before the current
 * month, and lets the user pick a date range with two taps. initData builds monthList once, and
 * initRv hands it to MonthAdapter. Taps come back through onMonthClick, which changes each
 * DateEntity's type code and notifies the affected month rows. A first tap records a pending start
 * in lastMonthSelect and lastDateSelect; a later second tap marks the whole range, reports the
 * start and end text through OnDateEndClickListener and dismisses. selectMonth and selectComplete
 * remember a finished range so the next first tap can clear it.
 */
package com.ixrizo.FiveTo.ui.ability;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.ability.adapter.DateEntity;
import com.ixrizo.FiveTo.ui.ability.adapter.MonthAdapter;
import com.ixrizo.FiveTo.ui.ability.adapter.MonthEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChooseDateBottomFrag extends BottomSheetDialogFragment implements MonthAdapter.OnMonthChildClickListener {
    private static final String TAG = "ChooseDateBottomFrag";
    private RecyclerView mRvCalendar;
    private MonthAdapter adapter;
    private List<MonthEntity> monthList = new ArrayList<>();
    /**
     * Index of the pending start within its month's cell list, or -1 when there is none; it counts
     * the blank padding cells, so it is not the day number.
     */
    private int lastDateSelect = -1;
    /**
     * Month index in monthList of the pending start, or -1.
     */
    private int lastMonthSelect = -1;
    /**
     * Month indexes whose cells were marked by the last completed range, kept only so they can be
     * cleared later.
     */
    private List<Integer> selectMonth = new ArrayList<>();
    /**
     * Only its size is read: one entry is added per cell marked in a range, and the size is
     * logged.
     */
    private List<Integer> selectDate = new ArrayList<>();
    /**
     * True after a range has been reported; the next tap then resets the marked cells.
     */
    private boolean selectComplete;
    private int nowDay;
    private int day;
    private int month;
    private int year;
    private OnDateEndClickListener mListener;
    private TextView tv_title_calendar;

    /**
     * Falls back to the default dialog when not attached to an activity. Otherwise initView,
     * initData and initRv run in that order, because initRv needs both the RecyclerView and the
     * filled monthList.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_MaterialComponents_BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_choose_date_report_bottom_sheet, null);
        dialog.setContentView(view);
        // The Material sheet container gets a transparent background, so only the inflated
        // layout's own background is drawn.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The sheet is 75% of the screen height; for example, 1920 px gives 1440 px.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
        view.setLayoutParams(layoutParams);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);
        }
        initView(view);
        initData();
        initRv();
        return dialog;
    }

    private void initData() {
        // year, month and day are reused as scratch values: they start from today with the year
        // minus two, and end holding the last generated month.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR) - 2;
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        nowDay = day;
        // Starts on day 1 of the first month. If today is month M of year Y, index 0 is month M of
        // Y−2 and index 24 is month M of Y.
        c.set(year, month, 1);
        for (int i = 0; i < 60; i++) {
            List<DateEntity> list = new ArrayList<>();
            MonthEntity monthEntity = new MonthEntity();
            int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Calendar.SUNDAY is 1, so this gives 0 for a month starting on Sunday up to 6 for
            // Saturday: the number of blank cells that push day 1 into its weekday column.
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
            for (int j = 0; j < dayOfWeek; j++) {
                DateEntity dateEntity0 = new DateEntity();
                // 0代表 正常样式  1代表空 不显示
                dateEntity0.setType(1);
                list.add(dateEntity0);
            }
            for (int j = 1; j <= maxDay; j++) {
                // 0代表 正常样式  1代表空 不显示
                DateEntity dateEntity = new DateEntity();
                dateEntity.setType(0);
                dateEntity.setDate(j);
                // parentPos records the month index i for each real day cell.
                dateEntity.setParentPos(i);
                dateEntity.setDesc("");
                list.add(dateEntity);
            }
            year = c.get(Calendar.YEAR);
            // Calendar months are 0-based, so adding one gives the month number shown in the
            // title.
            month = c.get(Calendar.MONTH) + 1;
            monthEntity.setTitle(year + "年" + month + "月");
            monthEntity.setList(list);
            monthList.add(monthEntity);
            // Adding a month rolls the year over after December.
            c.add(Calendar.MONTH, 1);
        }
    }

    private void initView(View view) {
        mRvCalendar = view.findViewById(R.id.rv_calendar);
        tv_title_calendar = view.findViewById(R.id.tv_title_calendar);
        Date d = new Date();
        // The header shows the current month with a two-digit month, while the row titles built in
        // initData use the unpadded month number.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy年MM月");
        String dateYearMonth = sdfDate.format(d);
        tv_title_calendar.setText(dateYearMonth);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    private void initRv() {
        LinearLayoutManager l = new LinearLayoutManager(getContext());
        mRvCalendar.setLayoutManager(l);
        adapter = new MonthAdapter(getContext(), monthList);
        adapter.setChildClickListener(this);
        mRvCalendar.setAdapter(adapter);
        // Index 24 is the current month, since the list starts 24 months earlier.
        mRvCalendar.scrollToPosition(24);
        // Keeps up to 60 off-screen month rows cached, one per generated month.
        mRvCalendar.setItemViewCacheSize(60);
    }


    /**
     * Called by MonthAdapter with a month index and a cell index that includes padding cells. A
     * tap later than the pending start completes the range. Any other tap becomes the new pending
     * start: the first tap, a tap before the start, or a tap after a completed range. Tapping the
     * pending start again is ignored.
     */
    @Override
    public void onMonthClick(int monthIndex, int day) {
        // 同一个切所选天数
        if ((monthIndex == lastMonthSelect) && (day == lastDateSelect))
            return;
        // 跨月或同月多天
        boolean[] isOk = new boolean[1];
        // True only when a start exists and the tap lies after it, either in the same month at a
        // higher index or in a later month.
        isOk[0] = lastMonthSelect != -1 && (monthIndex == lastMonthSelect && day > lastDateSelect || monthIndex > lastMonthSelect);
        if (isOk[0] && !selectComplete) {
            // Type 6 marks the end cell and type 7 the start cell; the cells between them get type
            // 5.
            monthList.get(monthIndex).getList().get(day).setType(6);
            Log.i("calendar end", monthList.get(monthIndex).getTitle() + monthList.get(monthIndex).getList().get(day).getDate() + "日");
            selectDate.add(1);
            monthList.get(lastMonthSelect).getList().get(lastDateSelect).setType(7);
            Log.i("calendar start", monthList.get(lastMonthSelect).getTitle() + monthList.get(lastMonthSelect).getList().get(lastDateSelect).getDate() + "日");
            selectDate.add(1);
            //  多天
            if (monthIndex - lastMonthSelect == 0) {
                // Same month: with start index 5 and end index 9, end is 4, so indexes 6, 7 and 8
                // become type 5.
                int end = day - lastDateSelect;
                for (int i = 1; i < end; i++) {
                    monthList.get(monthIndex).getList().get(lastDateSelect + i).setType(5);
                    selectDate.add(1);
                }
                adapter.notifyItemChanged(lastMonthSelect);
                selectMonth.add(monthIndex);
            } else {
                // Across months, the rest of the start month after its start cell is marked first,
                // then every non-blank cell of each month in between, then the end month's
                // non-blank cells before the tapped index.
                int end0 = monthList.get(lastMonthSelect).getList().size() - lastDateSelect;
                for (int i = 1; i < end0; i++) {
                    monthList.get(lastMonthSelect).getList().get(lastDateSelect + i).setType(5);
                    selectDate.add(1);
                }
                adapter.notifyItemChanged(lastMonthSelect);
                selectMonth.add(lastMonthSelect);
                int end = monthIndex - lastMonthSelect;
                for (int i = 1; i < end; i++) {
                    int noCountIndex = lastMonthSelect + i;
                    List<DateEntity> list = monthList.get(noCountIndex).getList();
                    int size = list.size();
                    for (int l = 0; l < size; l++) {
                        // Type 1 cells are leading blanks and keep their type.
                        if (list.get(l).getType() != 1) {
                            list.get(l).setType(5);
                            selectDate.add(1);
                        }
                    }
                    adapter.notifyItemChanged(noCountIndex);
                    selectMonth.add(noCountIndex);
                }
                for (int i = 0; i < day; i++) {
                    if (monthList.get(monthIndex).getList().get(i).getType() != 1) {
                        monthList.get(monthIndex).getList().get(i).setType(5);
                        selectDate.add(1);
                    }
                }
                adapter.notifyItemChanged(monthIndex);
                selectMonth.add(monthIndex);
            }
            Log.d("mitaaaaaaa", "选择的天数：" + selectDate.size());
            // mListener must have been set through setOnDateEndClickListener before a range is
            // completed. Each text is the month title plus the day number and 日.
            mListener.onSure(monthList.get(lastMonthSelect).getTitle() + monthList.get(lastMonthSelect).getList().get(lastDateSelect).getDate() + "日", monthList.get(monthIndex).getTitle() + monthList.get(monthIndex).getList().get(day).getDate() + "日");
            selectComplete = true;
            // The pending start is cleared so the next tap goes to the reset branch.
            lastMonthSelect = -1;
            lastDateSelect = -1;
            dismiss();
        } else {
            selectDate.clear();
            // Cells of types 5, 6 and 7 in the remembered months go back to 0, so only the
            // previous range is undone.
            if (selectComplete) {
                int length = selectMonth.size();
                for (int i = 0; i < length; i++) {
                    List<DateEntity> list = monthList.get(selectMonth.get(i)).getList();
                    int l = list.size();
                    for (int j = 0; j < l; j++) {
                        DateEntity dateEntity = list.get(j);
                        if (dateEntity.getType() == 5 || dateEntity.getType() == 6 || dateEntity.getType() == 7) {
                            dateEntity.setType(0);
                        }
                    }
                    adapter.notifyItemChanged(selectMonth.get(i));
                }
                selectMonth.clear();
            }
            // Type 3 marks the pending start; the earlier pending start, if any, is reset to 0
            // just below.
            monthList.get(monthIndex).getList().get(day).setType(3);
            adapter.notifyItemChanged(monthIndex);
            if (lastDateSelect != -1) {
                monthList.get(lastMonthSelect).getList().get(lastDateSelect).setType(0);
                adapter.notifyItemChanged(lastMonthSelect);
            }
            lastMonthSelect = monthIndex;
            lastDateSelect = day;
            selectComplete = false;
        }

    }

    public void setOnDateEndClickListener(OnDateEndClickListener listener) {
        mListener = listener;
    }

    public interface OnDateEndClickListener {
        void onSure(String start, String end);
    }
}
