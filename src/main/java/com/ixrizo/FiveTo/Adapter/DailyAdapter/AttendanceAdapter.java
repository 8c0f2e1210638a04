/*
 * Binds one row per student for daily attendance, with a sign-in button, a sign-out button and an
 * absence label. It also exposes getters and setters that the hosting screen uses to read and
 * change each row's state by position. Each setter writes into the row object in the helper
 * adapter's list and then calls notifyDataSetChanged, so HelperBindData redraws the colours.
 * Button clicks on a row go to this adapter's onClick, which forwards them to the
 * InnerItemOnclickListener. The batch methods set or test a flag across every row, and
 * QMUIEmptyView supplies the empty, error and loading views.
 */
package com.ixrizo.FiveTo.Adapter.DailyAdapter;

import android.content.Context;
import android.graphics.Color;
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

public class AttendanceAdapter extends HelperStateRecyclerViewAdapter<AttendanceData> implements View.OnClickListener {
    private Context context;
    /**
     * Retry listener attached to the empty and error views.
     */
    private View.OnClickListener onClickListener;
    /**
     * Cached results of the batch methods, where 1 means on and 0 means off. Every batch set or
     * get call rewrites them.
     */
    private Integer isBatchGetSchool = 0,isBatchLeaveSchool = 0;
    /**
     * Receives every row button click through onClick.
     */
    private InnerItemOnclickListener mListener;
    public AttendanceAdapter(Context context, View.OnClickListener onClickListener , InnerItemOnclickListener mListener) {
        super(context, new int[]{R.layout.daily_attendance_item});
        this.context = context;
        this.onClickListener = onClickListener;
        this.mListener = mListener;
    }
    /**
     * Returns null rather than an empty list when there are no rows, so callers must check for
     * null.
     */
    public List<AttendanceData> getAttendanceData(){
        return getList() == null || getList().size() == 0 ? null : getList();
    }

    /**
     * These accessors take a row position and index the helper's list directly, so the position
     * must be in range.
     */
    public String getStudentName(Integer index){
        return getList().get(index).getStudentInfo().getRealName();
    }

    public Integer getDailyID(Integer index) {
        return getList().get(index).getDailyID();
    }

    public String getStudentID(Integer index) {
        return getList().get(index).getStudentInfo().getStudentID();
    }

    public Integer getSignInButton(Integer pos) {
        return getList().get(pos).getIsSignIn();
    }

    /**
     * Changing one row refreshes the whole list, not only that row.
     */
    public void setSignInButton(Integer pos,Integer isSignIn) {
        getList().get(pos).setIsSignIn(isSignIn);
        notifyDataSetChanged();
    }

    public Integer getSignOutButton(Integer pos) {
        return getList().get(pos).getIsSignOut();
    }

    public void setSignOutButton(Integer pos,Integer isSignOut) {
        getList().get(pos).setIsSignOut(isSignOut);
        notifyDataSetChanged();
    }

    public Integer getAbsenceButtonType(Integer pos) {
        return getList().get(pos).getAbsenceType();
    }

    /**
     * Checked marks every row signed in (1), and unchecked clears every row (0). An empty list
     * leaves the cached flag unchanged and only refreshes.
     */
    public void setBatchGetSchoolButton(boolean isChecked) {
        for(int i = 0 ; i < getList().size() ; i++){
            if(isChecked){
                getList().get(i).setIsSignIn(1);
                isBatchGetSchool = 1;
            } else {
                getList().get(i).setIsSignIn(0);
                isBatchGetSchool = 0;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Reports 1 if at least one row is signed in, otherwise 0, and caches the answer. Example:
     * flags 0, 1, 0 return 1 on reaching the second row, while all zeros or no rows return 0.
     */
    public Integer getBatchGetSchoolButton() {
        for(int i = 0 ; i < getList().size() ; i++){
            if(getList().get(i).getIsSignIn() == 1){
                isBatchGetSchool = 1;
                return isBatchGetSchool;
            }
        }
        isBatchGetSchool = 0;
        return isBatchGetSchool;
    }

    /**
     * Same rule as setBatchGetSchoolButton, applied to the sign-out flag of every row.
     */
    public void setBatchLeaveSchoolButton(boolean isChecked) {
        for(int i = 0 ; i < getList().size() ; i++){
            if(isChecked){
                getList().get(i).setIsSignOut(1);
                isBatchLeaveSchool = 1;
            } else {
                getList().get(i).setIsSignOut(0);
                isBatchLeaveSchool = 0;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Same rule as getBatchGetSchoolButton, applied to sign-out: any row signed out gives 1.
     */
    public Integer getBatchLeaveSchoolButton() {
        for(int i = 0 ; i < getList().size() ; i++){
            if(getList().get(i).getIsSignOut() == 1){
                isBatchLeaveSchool = 1;
                return isBatchLeaveSchool;
            }
        }
        isBatchLeaveSchool = 0;
        return isBatchLeaveSchool;
    }

    /**
     * Only codes 1 to 4 are stored. Any other value leaves the row unchanged, though the list is
     * still refreshed.
     */
    public void setAbsenceButtonType(Integer pos,Integer type) {
        if(type == 1){
            getList().get(pos).setAbsenceType(1);
        } else if(type == 2){
            getList().get(pos).setAbsenceType(2);
        } else if(type == 3){
            getList().get(pos).setAbsenceType(3);
        } else if(type == 4){
            getList().get(pos).setAbsenceType(4);
        }
        notifyDataSetChanged();
    }

    /**
     * The clicked view carries its row position as a tag, set in HelperBindData, so the listener
     * can find the row.
     */
    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

    /**
     * Shown when the list is empty, and its retry action calls the listener given to the
     * constructor. Match-parent size with weight 1 lets it fill the parent.
     */
    @Override
    public View getEmptyView(ViewGroup parentview) {
        QMUIEmptyView mEmptyview = new QMUIEmptyView(context);
        mEmptyview.setLoadingShowing(true);
        mEmptyview.show(false,"数据为空",context.getString(R.string.emptyView_mode_desc_fail_loading),context.getString(R.string.emptyView_mode_desc_retry),onClickListener);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.weight =1;
        mEmptyview.setLayoutParams(linearLayout);
        return mEmptyview;
    }

    /**
     * Same layout as the empty view but with the request-failed texts.
     */
    @Override
    public View getErrorView(ViewGroup parentview) {
        QMUIEmptyView mEmptyview = new QMUIEmptyView(context);
        mEmptyview.setLoadingShowing(true);
        mEmptyview.show(false,"请求错误",context.getString(R.string.emptyView_mode_desc_fail_title),context.getString(R.string.emptyView_mode_desc_retry),onClickListener);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.weight =1;
        mEmptyview.setLayoutParams(linearLayout);
        return  mEmptyview;
    }

    /**
     * Shows only the loading indicator, with no texts and no retry button.
     */
    @Override
    public View getLoadingView(ViewGroup parentview) {
        QMUIEmptyView mEmptyview = new QMUIEmptyView(context);
        mEmptyview.setLoadingShowing(true);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.weight =1;
        mEmptyview.setLayoutParams(linearLayout);
        return  mEmptyview;
    }

    /**
     * Styles the row from its flags on every bind, so each branch sets both text colour and
     * background to overwrite what a recycled view last showed. The switches and comparisons unbox
     * isSignIn, isSignOut and absenceType, so all three must be non-null.
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, AttendanceData itemData) {
        TextView name = viewHolder.getView(R.id.name);
        if(itemData!=null){
            name.setText(itemData.getStudentInfo().getRealName());
            name.setTextColor(Color.BLACK);
        }
        TextView earlyReading = viewHolder.getView(R.id.Early);
        // The adapter itself handles the click, and the position tag lets the forwarded listener
        // find the row.
        earlyReading.setOnClickListener(this);
        earlyReading.setTag(position);
        Integer isEarlyReading = itemData.getIsSignIn();
        // Sign-in 0 uses the default style and 1 the green style. Any other value keeps the view's
        // previous style.
        switch(isEarlyReading) {
            case 0:
                earlyReading.setTextColor(context.getResources().getColor(R.color.daily_state0));
                earlyReading.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                break;
            case 1:
                earlyReading.setTextColor(context.getResources().getColor(R.color.daily_state1));
                earlyReading.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
                break;
        }
        TextView leaveSchool = viewHolder.getView(R.id.leaveSchool);
        leaveSchool.setOnClickListener(this);
        leaveSchool.setTag(position);
        // Sign-out stays disabled and transparent until the student has signed in, whatever its
        // own flag holds.
        if(itemData.getIsSignIn() == 0){
            leaveSchool.setEnabled(false);
            leaveSchool.setTextColor(context.getResources().getColor(R.color.daily_state0));
            leaveSchool.setBackgroundColor(Color.TRANSPARENT);
        } else {
            leaveSchool.setEnabled(true);
            Integer isLeaveSchool = itemData.getIsSignOut();
            switch(isLeaveSchool) {
                case 0:
                    leaveSchool.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    leaveSchool.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                    break;
                case 1:
                    leaveSchool.setTextColor(context.getResources().getColor(R.color.daily_state1));
                    leaveSchool.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
                    break;
            }
        }
        TextView absence = viewHolder.getView(R.id.absence);
        absence.setOnClickListener(this);
        absence.setTag(position);
        // When both flags are 1, the label is forced to the default style whatever absenceType
        // holds. Absence types only show for rows missing a sign-in or a sign-out.
        if(itemData.getIsSignIn() == 1 && itemData.getIsSignOut() == 1){        //如果出勤、放学都打卡了
            absence.setText("缺勤");
            absence.setTextColor(context.getResources().getColor(R.color.daily_state0));
            absence.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
        } else {                                                                //如果出勤、放学有一个没打卡
            // Here 2 is personal leave, 3 sick leave and 4 absent. This differs from the header
            // codes in CountAdapter. Types 0 and 1 show the default label.
            Integer absenceState = itemData.getAbsenceType();
            // Personal and sick leave share the yellow style, while 4 uses the red style.
            switch(absenceState) {
                case 0:
                case 1:
                    absence.setText("缺勤");
                    absence.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    absence.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                    break;
                case 2:
                    absence.setText("事假");
                    absence.setTextColor(context.getResources().getColor(R.color.daily_state2));
                    absence.setBackground(context.getResources().getDrawable(R.drawable.daily_yellowcolor));
                    break;
                case 3:
                    absence.setText("病假");
                    absence.setTextColor(context.getResources().getColor(R.color.daily_state2));
                    absence.setBackground(context.getResources().getDrawable(R.drawable.daily_yellowcolor));
                    break;
                case 4:
                    absence.setText("缺勤");
                    absence.setTextColor(context.getResources().getColor(R.color.daily_state3));
                    absence.setBackground(context.getResources().getDrawable(R.drawable.daily_redcolor));
                    break;
            }
        }
    }
}
