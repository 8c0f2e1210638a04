/*
 * Shows one nap row per student: a name and two buttons, IsSleep and NoSleep, on top of a list
 * adapter that also supplies empty, error and loading views. During binding, both buttons are
 * tagged with the row position, and their clicks and long clicks go through this adapter to the
 * InnerItemOnclickListener. That listener can read the tag and call position-based getters such as
 * getDailyID, getSleepTimeID or getSleepStatus. How a row looks depends on whether the student is
 * signed in and on the SleepInfo status, which can be -1, 0 or 1. Only signed-in rows with a
 * status get the green or red highlight.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrizo.staticpage.Data.Info.SleepInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;

import java.util.List;

/**
 * The adapter itself is the click and long-click listener, so one instance serves every button in
 * every row.
 */
public class NapAdapter extends HelperStateRecyclerViewAdapter<NapData> implements View.OnClickListener,View.OnLongClickListener {

    private Context context;
    /**
     * Both constructors set mListener, and onClick and onLongClick call it directly, so it must
     * not be null.
     */
    private InnerItemOnclickListener mListener;
    private View.OnClickListener onClickListener;
    public NapAdapter(Context mContext, View.OnClickListener onClickListener,InnerItemOnclickListener mListener) {
        super(mContext, R.layout.daily_nap);
        this.context = mContext;
        this.onClickListener = onClickListener;
        this.mListener = mListener;
    }

    /**
     * This constructor leaves onClickListener null.
     */
    public NapAdapter(Context mContext, InnerItemOnclickListener mListener) {
        super(mContext, R.layout.daily_nap);
        this.context = mContext;
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

    /**
     * Returning true consumes the long press, so no ordinary click fires after it.
     */
    @Override
    public boolean onLongClick(View view) {
        mListener.onLongClick(view);
        return true;
    }

    /**
     * Returns null when the list is null or empty. Otherwise position must be in range, or get
     * throws.
     */
    public Integer getDailyID(int position){
        if(getList() != null && getList().size() != 0){
            return getList().get(position).getDailyID();
        }else {
            return null;
        }
    }

    /**
     * Returns null if the list is empty or if the row has no student info or no student ID.
     */
    public String getStudentID(int position){
        if(getList() != null && getList().size() != 0 && getList().get(position).getStudentInfo() != null &&
                getList().get(position).getStudentInfo().getStudentID() != null) {
            return getList().get(position).getStudentInfo().getStudentID();
        }else {
            return null;
        }
    }

    /**
     * Returns "0" when the row has no sleep record or no sleep ID. The list itself is not checked
     * here, so it must be non-null and position must be in range.
     */
    public String getSleepTimeID(Integer position){
        SleepInfo sleepInfo = getList().get(position).getSleepList();
        if(sleepInfo != null && sleepInfo.getSleepID() != null){
            return sleepInfo.getSleepID().toString();
        }
        return "0";
    }

    /**
     * Returns an empty string when there is no sleep record or no status, for example "1" for a
     * finished nap and "" for none.
     */
    public String getSleepStatus(Integer position){
        SleepInfo sleepInfo = getList().get(position).getSleepList();
        if(sleepInfo != null && sleepInfo.getStatus() != null){
            return sleepInfo.getStatus().toString();
        }
        return "";
    }

    public boolean getIsSingIn(Integer position){
        return getList().get(position).isSingIn();
    }

    /**
     * Expects the row at this position to carry student info.
     */
    public String getRealName(Integer position){
        return getList().get(position).getStudentInfo().getRealName();
    }

    /**
     * Returns null when either the row or its sleep record is missing.
     */
    public SleepInfo getSleepList(Integer position){
        NapData napData = getList().get(position);
        if(napData != null && napData.getSleepList() != null) {
            return napData.getSleepList();
        }
        return null;
    }

    public List<NapData> getNapData(){
       return getList();
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // With MATCH_PARENT and a weight of 1, each state view fills the parent LinearLayout in
        // place of the list.
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        emptyView.show(false,"暂无更多数据", null,null ,null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        // Unlike the empty view, the error view adds the fail-title and retry-description strings.
        emptyView.show(false,"请求错误", context.getString(R.string.emptyView_mode_desc_fail_title),
                context.getString(R.string.emptyView_mode_desc_retry), null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        // The loading view only shows the spinner and has no text.
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helperHolder, int position, NapData napData) {
        if(napData != null){
            TextView name = helperHolder.getView(R.id.name);
            TextView NoSleep = helperHolder.getView(R.id.NoSleep);
            // The adapter's own onClick and onLongClick forward to mListener, so the button that
            // was hit is passed on as the View.
            NoSleep.setOnClickListener(this);
            NoSleep.setOnLongClickListener(this);
            // Both buttons carry the row position as their tag.
            NoSleep.setTag(position);
            TextView IsSleep = helperHolder.getView(R.id.IsSleep);
            IsSleep.setOnClickListener(this);
            IsSleep.setOnLongClickListener(this);
            IsSleep.setTag(position);
            // When student info is null, the name is cleared.
            if(napData.getStudentInfo() != null){
                // A null real name is cleared too, because holders are reused and would otherwise
                // keep an earlier student's name.
                if(napData.getStudentInfo().getRealName() != null) {
                    name.setText(napData.getStudentInfo().getRealName());
                }else {
                    name.setText("");
                }
            }else {
                name.setText("");
            }
            // For a signed-in student the name is black and the buttons follow the sleep status.
            // Otherwise the name is greyed with white2 and both buttons reset to the default look.
            if(napData.isSingIn()){
                name.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.black));
                SleepInfo sleepInfo = napData.getSleepList();
                // With no sleep record or a null status, this bind sets no button text or colour.
                if(sleepInfo != null && sleepInfo.getStatus() != null) {
                    // Status -1: both buttons use the default look and IsSleep reads "睡觉".
                    if (sleepInfo.getStatus() == -1) {
                        IsSleep.setText("睡觉");
                        IsSleep.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.daily_state0));
                        IsSleep.setBackground(helperHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_defaultcolor));
                        NoSleep.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.daily_state0));
                        NoSleep.setBackground(helperHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_defaultcolor));
                    }else if (sleepInfo.getStatus() == 1) {
                        // The start-end range, for example "start-end", replaces the text only
                        // when both times are non-null and non-zero. Otherwise IsSleep keeps its
                        // current text.
                        if(sleepInfo.getStartTime() != null && sleepInfo.getStartTime() != 0 &&
                                sleepInfo.getEndTime() != null && sleepInfo.getEndTime() != 0){
                            IsSleep.setText(Time.convertDay2StringHourMinute2(Resources.setValue(sleepInfo.getStartTime(), 0L)) + "-" +
                                Time.convertDay2StringHourMinute2(Resources.setValue(sleepInfo.getEndTime(), 0L)));
                        }
                        IsSleep.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.daily_state1));
                        IsSleep.setBackground(helperHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_greencolor));
                        NoSleep.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.daily_state0));
                        NoSleep.setBackground(helperHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_defaultcolor));
                    } else if (sleepInfo.getStatus() == 0) {
                        IsSleep.setText("睡觉");
                        IsSleep.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.daily_state0));
                        IsSleep.setBackground(helperHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_defaultcolor));
                        NoSleep.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.daily_state3));
                        NoSleep.setBackground(helperHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_redcolor));
                    }
                }

            }else {
                name.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.white2));
                IsSleep.setText("睡觉");
                IsSleep.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.daily_state0));
                IsSleep.setBackground(helperHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_defaultcolor));
                NoSleep.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.daily_state0));
                NoSleep.setBackground(helperHolder.getItemView().getContext().getResources().getDrawable(R.drawable.daily_defaultcolor));
            }
        }
    }
}
