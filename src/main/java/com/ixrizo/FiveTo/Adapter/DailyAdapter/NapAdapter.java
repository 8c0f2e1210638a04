/*
 * Shows one row per student with a name and two tappable views, NoSleep and IsSleep, whose colours
 * together show the row's isSleep value. Both views carry the row position as their tag and
 * forward clicks to the InnerItemOnclickListener. The host then reads or writes that row with
 * getSleep and setSleep, or sets every row with setSleepButton. Each setter changes the NapData in
 * place and calls notifyDataSetChanged, so HelperBindData recolours the rows. The empty, error and
 * loading states are QMUIEmptyView instances, and the first two wire their retry button to
 * onClickListener.
 */
package com.ixrizo.FiveTo.Adapter.DailyAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;

import java.util.List;

public class NapAdapter extends HelperStateRecyclerViewAdapter<NapData> implements View.OnClickListener {
    private Context context;
    private View.OnClickListener onClickListener;
    private InnerItemOnclickListener mListener;

    public NapAdapter(Context ctx, View.OnClickListener onClickListener, InnerItemOnclickListener mListener) {
        // Every row is inflated from the single daily_nap layout.
        super(ctx, R.layout.daily_nap);
        context = ctx;
        this.onClickListener = onClickListener;
        this.mListener = mListener;
    }


    @Override
    public void onClick(View v) {
        // Both views in a row share this listener and the same position tag, so the receiver tells
        // NoSleep and IsSleep apart only by the view's id.
        mListener.onClick(v);
    }

    /**
     * Returns null, not an empty list, when there are no rows.
     */
    public List<NapData> getNapData() {
        if (this.getList() == null || this.getList().size() == 0)
            return null;
        return this.getList();
    }

    public void setSleep(Integer position, Integer check) {
        // A null position or check leaves the data unchanged, but the adapter still rebinds. A
        // non-null position must be within the list.
        if (position!=null&&check!=null)
        {
            this.getList().get(position).setIsSleep(check);
        }

        this.notifyDataSetChanged();

    }

    public Integer getSleep(Integer position) {
        // Can return null when the row's isSleep was never set, and throws for an out-of-range
        // position.
        return this.getList().get(position).getIsSleep();
    }


    // 全选
    public void setSleepButton(boolean check) {
        // Sets isSleep to 1 on every row when check is true and to 0 when it is false. An empty
        // list changes nothing but still triggers one rebind.
        for (int i = 0; i < this.getList().size(); i++) {
            if (check) {
                this.getList().get(i).setIsSleep(1);
            } else {
                this.getList().get(i).setIsSleep(0);
            }
        }

        NapAdapter.this.notifyDataSetChanged();
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        // QMUIEmptyView.show takes the loading flag first, so false turns off the spinner
        // requested just above and shows the title, detail and retry button.
        emptyView.show(false, "数据为空", context.getString(R.string.emptyView_mode_desc_fail_loading), context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 makes the view fill the remaining height only when the parent is a
        // LinearLayout.
        lp.weight = 1.0f;
        emptyView.setLayoutParams(lp);
        return emptyView;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        // Same as the empty view apart from the title and the detail string, with the same retry
        // listener.
        emptyView.show(false, "请求错误", context.getString(R.string.emptyView_mode_desc_fail_title), context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        emptyView.setLayoutParams(lp);
        return emptyView;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        // Only the spinner is shown, because show is never called here.
        emptyView.setLoadingShowing(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        emptyView.setLayoutParams(lp);
        return emptyView;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, NapData item) {
        if (item != null) {

            TextView textView = viewHolder.getView(R.id.name);
            // A null studentInfo or a null real name clears the name text.
            if (item.getStudentInfo() != null) {
                if (item.getStudentInfo().getRealName() != null) {
                    textView.setText(item.getStudentInfo().getRealName());
                }
                else
                {
                    textView.setText("");
                }
            }
            else
            {
                textView.setText("");
            }

            // Tags are reset on every bind, so a recycled row reports its current position.
            TextView NoSleep = viewHolder.getView(R.id.NoSleep);
            NoSleep.setOnClickListener(this);
            NoSleep.setTag(position);

            TextView IsSleep = viewHolder.getView(R.id.IsSleep);
            IsSleep.setOnClickListener(this);
            IsSleep.setTag(position);

            // A value of 0 highlights NoSleep with daily_state3 and daily_redcolor and resets
            // IsSleep to default. Any other value, for example 1 or 2, highlights IsSleep with
            // daily_state1 and daily_greencolor and resets NoSleep. A null value restyles neither
            // view.
            if (item.getIsSleep() != null) {
                if (item.getIsSleep() == 0) {
                    IsSleep.setTextColor(viewHolder.getItemView().getContext().getResources().getColor(R.color.daily_state0));
                    IsSleep.setBackground(viewHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_defaultcolor));
                    NoSleep.setTextColor(viewHolder.getItemView().getContext().getResources().getColor(R.color.daily_state3));
                    NoSleep.setBackground(viewHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_redcolor));
                } else {
                    IsSleep.setTextColor(viewHolder.getItemView().getContext().getResources().getColor(R.color.daily_state1));
                    IsSleep.setBackground(viewHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_greencolor));
                    NoSleep.setTextColor(viewHolder.getItemView().getContext().getResources().getColor(R.color.daily_state0));
                    NoSleep.setBackground(viewHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_defaultcolor));
                }
            }

        }
    }
}
