/*
 * Binds PushData rows into the daily_push layout for a RecyclerView: each row shows a real name
 * and three status icons for attendance, dining and sleep. A value of 1 shows the mark drawable,
 * and anything else, including null, shows the plain background. The base adapter asks for empty,
 * error and loading views; the empty and error views carry a retry button wired to the listener
 * passed to the constructor. getChildIds reads the student IDs of the current list.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;

public class PushAdapter extends HelperStateRecyclerViewAdapter<PushData> {


    private InnerItemOnclickListener mListener;
    private Context context;
    private View.OnClickListener onClickListener;

    public PushAdapter(Context context, View.OnClickListener onClickListener) {
        super(context, R.layout.daily_push);
        this.context = context;
        // Receives clicks on the retry button of the empty and error views.
        this.onClickListener = onClickListener;
    }

    /**
     * Returns one ID per list item in list order, and an empty array for an empty list; an item
     * whose student ID is null leaves a null slot.
     */
    public String[] getChildIds(){
        String[] strings = new String[getList().size()];
        for (int i = 0; i < getList().size(); i++) {
            strings[i] = getList().get(i).getStudentID();
        }

        return strings;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        // The spinner is switched on, then show is called with false, which turns it off again and
        // displays the title, detail text and retry button instead.
        emptyView.setLoadingShowing(true);
        // 设置无数据
        emptyView.show(false, "暂无更多数据", context.getString(R.string.emptyView_mode_desc_fail_loading),
                context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        // A weight of 1 lets the view fill the remaining space inside a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        // 设置请求错误
        emptyView.show(false, "请求错误", context.getString(R.string.emptyView_mode_desc_fail_title),
                context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        emptyView.setLayoutParams(params);

        return emptyView;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        // Unlike the empty and error views, this one keeps only the spinner, with no text or
        // button.
        emptyView.setLoadingShowing(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        emptyView.setLayoutParams(params);

        return emptyView;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, PushData item) {
        // A null item leaves the recycled row unchanged, still showing whatever the previous
        // binding set.
        if(item == null)
        {
            return;
        }

        TextView name = viewHolder.getView(R.id.name);
        TextView attendance = viewHolder.getView(R.id.attendance);
        TextView dining = viewHolder.getView(R.id.dining);
        TextView sleep = viewHolder.getView(R.id.sleep);
        Drawable drawable = context.getResources().getDrawable(R.drawable.daily_cuntermark);
        // setCompoundDrawables draws with the drawable's own bounds, so without these 45x45 pixel
        // bounds the icon would have no size. Both drawables are reloaded on each bind, and one
        // instance serves all three TextViews.
        drawable.setBounds(0, 0, 45, 45);
        Drawable all_background=context.getResources().getDrawable(R.drawable.all_background);
        all_background.setBounds(0, 0, 45, 45);
        // Every branch below sets a value, including empty text and the background icon, so a
        // recycled row never keeps values from a previous item.
        if(item.getRealName() != null)
        {
            name.setText(item.getRealName());
        }else {
            name.setText("");
        }
        if(item.getAttendance() != null)
        {
            // For example, attendance 1 shows the mark, while 0, 2 or null all show
            // all_background.
            if(item.getAttendance() == 1)
            {
                attendance.setCompoundDrawables(null, null, drawable, null);
            }else {
                attendance.setCompoundDrawables(null, null, all_background, null);
            }
        }else {
            attendance.setCompoundDrawables(null, null,all_background, null);
        }
        if(item.getDinging() != null)
        {
            if(item.getDinging() == 1)
            {
                dining.setCompoundDrawables(null, null, drawable, null);
            }else {
                dining.setCompoundDrawables(null, null, all_background, null);
            }
        }else {
            dining.setCompoundDrawables(null, null, all_background, null);
        }
        if(item.getSleep() != null)
        {
            if(item.getSleep() == 1)
            {
                sleep.setCompoundDrawables(null, null, drawable, null);
            }else {
                sleep.setCompoundDrawables(null, null, all_background, null);
            }
        }else {
            sleep.setCompoundDrawables(null, null,all_background, null);
        }

    }
}
