/*
 * Binds daily check rows for a list of PushData into the daily_push layout through the MyAdapter
 * base, so each row shows a name and three mark icons. convert fills each row. Refresh swaps in a
 * new list and asks for a redraw. getChildIds reads student IDs from whatever list m_datas
 * currently holds. The three-argument constructor also stores a listener that onClick forwards
 * clicks to.
 */
package com.ixrizo.FiveTo.Adapter.DailyAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.Pagelet.MyAdapter;
import com.ixrizo.FiveTo.widget.Pagelet.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PushAdapter extends MyAdapter<PushData> implements View.OnClickListener {
    private InnerItemOnclickListener mListener;
    /**
     * Holds the caller's list object itself, so Refresh and getChildIds work on the list the
     * constructor received until Refresh replaces it.
     */
    private List<PushData> m_datas =new ArrayList<>();
    private Context context;//上下文
    public PushAdapter(Context context, List<PushData> datas)
    {
        super(context,datas,R.layout.daily_push);
        m_datas =datas;
        this.context=context;
    }

    public PushAdapter(Context context, List<PushData> datas,InnerItemOnclickListener listener) {
        super(context, datas,R.layout.daily_push);
        this.context=context;
        mListener =listener;
        m_datas =datas;
    }

    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

    /**
     * clear empties the list currently held, so the size check that follows passes and m_datas
     * becomes the caller's list before notifyDataSetChanged runs.
     */
    public void Refresh(List<PushData> datas){
        m_datas.clear();
        if(m_datas.size()==0)
        {
            m_datas =datas;
            notifyDataSetChanged();
        }
        System.out.println(m_datas);

    }

    /**
     * Returns student IDs in list order, one slot per entry; an empty list gives a zero-length
     * array.
     */
    public String[] getChildIds(){
        String[] childIds = new String[m_datas.size()];
        for (int i = 0; i < m_datas.size(); i++) {
            childIds[i]=m_datas.get(i).getStudentID();
        }
        return childIds;
    }

    @Override
    public void convert(ViewHolder holder, PushData data,Context context,Integer position) {
        if(data!=null) {
            TextView name=holder.getView(R.id.name);
            TextView attendance=holder.getView(R.id.attendance);
            TextView sleep=holder.getView(R.id.dining);
            TextView push=holder.getView(R.id.sleep);

            Drawable drawable = context.getResources().getDrawable(R.drawable.daily_cuntermark);
            // setCompoundDrawables draws with the drawable's own bounds, so each icon is sized to
            // 45 by 45 pixels here before it is attached.
            drawable.setBounds(0, 0, 45, 45);

            Drawable drawable1 = context.getResources().getDrawable(R.drawable.all_background);
            drawable1.setBounds(0, 0, 45, 45);
            // A null name shows as empty text rather than keeping the text from an earlier bind.
            if(data.getRealName()!=null)
            name.setText(data.getRealName());
            else
            name.setText("");

            // Only a value of exactly 1 shows the cuntermark icon; null, 0 or any other number
            // shows all_background, and the two checks below follow the same rule.
            if(data.getAttendance()!=null){
                if(data.getAttendance()==1)
                    attendance.setCompoundDrawables(null,null,drawable,null);
                else
                    attendance.setCompoundDrawables(null,null,drawable1,null);
            }
            else
                attendance.setCompoundDrawables(null,null,drawable1,null);

            if(data.getDinging()!=null){
                if(data.getDinging()==1)
                    sleep.setCompoundDrawables(null,null,drawable,null);
                else
                    sleep.setCompoundDrawables(null,null,drawable1,null);
            }
            else
                sleep.setCompoundDrawables(null,null,drawable1,null);

            if(data.getSleep()!=null){
                if(data.getSleep()==1)
                    push.setCompoundDrawables(null,null,drawable,null);
                else
                    push.setCompoundDrawables(null,null,drawable1,null);
            }
            else
                push.setCompoundDrawables(null,null,drawable1,null);

        }
    }
}
