/*
 * Shows weekly records as rows whose name view displays each record's title. The constructors pass
 * the context, the list and the row layout to MyAdapter, which calls convert for each row.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.WeeklyActivity;

import android.content.Context;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlySelectWeeklyRecordDt;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.Pagelet.MyAdapter;
import com.ixrizo.FiveTo.widget.Pagelet.ViewHolder;

import java.util.List;

public class WeeklyMonthlySelectWeeklyRecordAdapter extends MyAdapter<WeeklyMonthlySelectWeeklyRecordDt> {

    private Context mContext;
    private List<WeeklyMonthlySelectWeeklyRecordDt> m_datas;

    public WeeklyMonthlySelectWeeklyRecordAdapter(Context context, List<WeeklyMonthlySelectWeeklyRecordDt> datas) {
        // The two constructors without a layout id use weeklyrecor as the row layout.
        super(context, datas, R.layout.weeklyrecor);
        this.mContext = context;
        this.m_datas = datas;
    }

    public WeeklyMonthlySelectWeeklyRecordAdapter(Context context, List<WeeklyMonthlySelectWeeklyRecordDt> datas, InnerItemOnclickListener mListener) {
        super(context, datas, R.layout.weeklyrecor);
        this.mContext = context;
        this.m_datas = datas;

    }

    /**
     * Lets the caller choose the row layout, which must contain a TextView with id name, because
     * convert reads it.
     */
    public WeeklyMonthlySelectWeeklyRecordAdapter(Context context, List<WeeklyMonthlySelectWeeklyRecordDt> datas, int layoutId, InnerItemOnclickListener mListener) {
        super(context, datas, layoutId);
        this.mContext = context;
        this.m_datas = datas;
    }


    @Override
    public void convert(ViewHolder holder, WeeklyMonthlySelectWeeklyRecordDt weeklyMonthlySelectWeeklyRecordDt, Context context, Integer position) {

        // A null record leaves the name view's text unchanged.
        if(weeklyMonthlySelectWeeklyRecordDt != null) {
            TextView titleView = holder.getView(R.id.name);
            titleView.setText(weeklyMonthlySelectWeeklyRecordDt.getTitle());
        }

    }



}
