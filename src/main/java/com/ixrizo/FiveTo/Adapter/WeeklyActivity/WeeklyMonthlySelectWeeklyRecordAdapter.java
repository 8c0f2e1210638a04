/*
 * Shows the title of each WeeklyMonthlySelectWeeklyRecordDt in the name text view of every list
 * row. The list is handed to the MyAdapter base class, and the same reference is kept in m_datas.
 * The first two constructors use the weeklyrecor layout, and the third takes the layout id from
 * the caller.
 */
package com.ixrizo.FiveTo.Adapter.WeeklyActivity;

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
        super(context, datas, R.layout.weeklyrecor);
        this.mContext = context;
        this.m_datas = datas;
    }
    public WeeklyMonthlySelectWeeklyRecordAdapter(Context context, List<WeeklyMonthlySelectWeeklyRecordDt> datas, InnerItemOnclickListener listener) {
        super(context, datas, R.layout.weeklyrecor);
        this.mContext = context;
        this.m_datas = datas;

    }

    public WeeklyMonthlySelectWeeklyRecordAdapter(Context context, List<WeeklyMonthlySelectWeeklyRecordDt> datas, int layoutId, InnerItemOnclickListener listener) {
        // Whatever layout the caller passes must contain a view with id name, because convert
        // looks it up.
        super(context, datas, layoutId);

        this.mContext = context;
        this.m_datas = datas;

    }

    @Override
    public void convert(ViewHolder holder, WeeklyMonthlySelectWeeklyRecordDt TeachingPlanDt, Context context, Integer position) {
        // A null item leaves that row's text exactly as it was.
        if (TeachingPlanDt != null) {
            TextView DicName = holder.getView(R.id.name);
            DicName.setText(TeachingPlanDt.getTitle());
        }

    }


}
