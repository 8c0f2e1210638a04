/*
 * Binds a list of AttendanceData rows into a RecyclerView, one row per student with a name and
 * three tappable buttons for arriving, leaving and absence. Click and long-click events on those
 * views are forwarded to the InnerItemOnclickListener, with the row position stored as each view's
 * tag. The position-based getters and setters read and change the rows in getList(), and each
 * setter calls notifyItemChanged so HelperBindData redraws that row from the new state. The empty
 * and error views offer a retry button wired to the listener passed to the constructor.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;
import com.ixrizo.SkTextView.RTextView;

public class AttendanceAdapter extends HelperStateRecyclerViewAdapter<AttendanceData> implements View.OnClickListener, View.OnLongClickListener{
    private Context context;
    private View.OnClickListener onClickListener;
    private InnerItemOnclickListener mListener;

    /**
     * onClickListener serves only the retry buttons of the empty and error views; mListener gets
     * every click and long click from the name and the three row buttons.
     */
    public AttendanceAdapter(Context context, View.OnClickListener onClickListener, InnerItemOnclickListener mListener) {
        super(context, R.layout.daily_attendance_item);
        this.context = context;
        this.onClickListener = onClickListener;
        this.mListener = mListener;
    }

    //获取学生姓名
    public String getStudentName(Integer pos){
        // Each position-based method indexes getList() directly, so pos must lie within the list
        // size.
        return getList().get(pos).getStudentInfo().getRealName();
    }

    //获取到校时间
    public long getSignInTime(Integer pos){
        // If no sign-in time is recorded (null or 0) and isThatDay is nonzero, the row's zeroTime
        // is returned instead; with isThatDay zero it is 0. Otherwise the stored time is returned.
        if (getList().get(pos).getSignInTime()==null||getList().get(pos).getSignInTime()==0){
            if (getList().get(pos).getIsThatDay()!=0){
                return getList().get(pos).getZeroTime();
            }else {
                return 0;
            }

        }else {
            return getList().get(pos).getSignInTime();
        }
    }
    //获取离校时间
    public long getSignOutTime(Integer pos){
        // Mirrors getSignInTime with overTime as the fallback: with signOutTime null or 0 and
        // isThatDay 1, an overTime of 5000 is returned; with isThatDay 0 the result is 0.
        if (getList().get(pos).getSignOutTime()==null||getList().get(pos).getSignOutTime()==0){
            if (getList().get(pos).getIsThatDay()!=0){
                return getList().get(pos).getOverTime();
            }else {
                return 0;
            }
        }else {
            return getList().get(pos).getSignOutTime();
        }
    }

    //获取日常ID
    public Integer getDailyID(Integer pos){
        return getList().get(pos).getDailyID();
    }

    //获取学生ID
    public String getStudentID(Integer pos){
        return getList().get(pos).getStudentInfo().getStudentID();
    }

    //获取学生信息
    public StudentInfo getStudentInfo(Integer pos){
        return getList().get(pos).getStudentInfo();
    }

    // <editor-fold defaultstate="collapsed" desc="设置到校按钮">
    //是否到校按钮
    public Integer getSignInButton(Integer pos){
        // Returns the flag as stored, which may be null; HelperBindData treats 1 as signed in.
        return getList().get(pos).getIsSignIn();
    }

    //设置到校
    public void setSignInButton(Integer pos,Integer IsSignIn){
        // notifyItemChanged is needed after each change, since the row only shows the new state
        // when HelperBindData runs again for pos.
        getList().get(pos).setIsSignIn(IsSignIn);
        notifyItemChanged(pos);
    }

    //设置到校及到校时间
    public void setSignInButton(Integer pos,Integer IsSignIn,long time) {
        // When IsSignIn is 1, a nonzero time makes the bound row show the text from
        // Time.convertDay2StringHourMinute instead of the plain arrive label; a time of 0 keeps
        // the label.
        getList().get(pos).setIsSignIn(IsSignIn);
        getList().get(pos).setSignInTime(time);
        notifyItemChanged(pos);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="设置离校按钮">
    //是否离校按钮
    public Integer getSignOutButton(Integer pos){
        return getList().get(pos).getIsSignOut();
    }

    //设置离校
    public void setSignOutButton(Integer pos,Integer IsSignOut){
        getList().get(pos).setIsSignOut(IsSignOut);
        notifyItemChanged(pos);
    }

    //设置离校
    public void setSignOutButton(Integer pos,Integer IsSignOut,long time){
        // The leave time shows on the row only when both the sign-in and sign-out flags are 1,
        // because the leave button is disabled and unlabelled by time while not signed in.
        getList().get(pos).setIsSignOut(IsSignOut);
        getList().get(pos).setSignOutTime(time);
        notifyItemChanged(pos);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="设置请假按钮">
    //是否请假按钮
    public Integer getAbsenceButtonType(Integer pos){
        // Returns the stored type, which may be null; HelperBindData only draws it when the
        // sign-in flag is not 1.
        return getList().get(pos).getAbsenceType();
    }

    //设置请假按钮类别
    public void setAbsenceButtonType(Integer pos, Integer absenceType){
        // absenceType must not be null, as switching on it unboxes it. Types 1 to 4 are stored as
        // given and any other value is stored as 1, e.g. 7 becomes 1; every branch also clears
        // both sign flags, so choosing any absence undoes arrival and leaving.
        switch (absenceType){
            case 1:
                getList().get(pos).setAbsenceType(1);
                setSignInAndOut(pos);
                break;
            case 2:
                getList().get(pos).setAbsenceType(2);
                setSignInAndOut(pos);
                break;
            case 3:
                getList().get(pos).setAbsenceType(3);
                setSignInAndOut(pos);
                break;
            case 4:
                getList().get(pos).setAbsenceType(4);
                setSignInAndOut(pos);
                break;
            default:
                getList().get(pos).setAbsenceType(1);
                setSignInAndOut(pos);
                break;
        }
        notifyItemChanged(pos);
    }
    // </editor-fold>

    private void setSignInAndOut(int pos){
        getList().get(pos).setIsSignIn(0);
        getList().get(pos).setIsSignOut(0);
    }

    @Override
    public void onClick(View view) {
        // The tapped view carries the row position as its tag, set in HelperBindData, and it is
        // passed on unchanged to mListener.
        mListener.onClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
       // Returning true marks the long press as handled, so Android does not also fire a click for
       // it.
       mListener.onLongClick(view);
        return true;
    }

    @Override
    public View getEmptyView(ViewGroup viewGroup) {
        // Shown when the list has no rows: a title, a detail string and a retry button that calls
        // onClickListener. Weight 1 with MATCH_PARENT lets it fill a LinearLayout parent.
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        emptyView.show(false, "暂无更多数据", context.getString(R.string.emptyView_mode_desc_fail_loading), context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    @Override
    public View getErrorView(ViewGroup viewGroup) {
        // Built the same way as the empty view, but with the request-error title and the failure
        // detail text.
        QMUIEmptyView errorView = new QMUIEmptyView(context);
        errorView.setLoadingShowing(true);
        errorView.show(false, "请求错误", context.getString(R.string.emptyView_mode_desc_fail_title), context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        errorView.setLayoutParams(params);
        return errorView;
    }

    @Override
    public View getLoadingView(ViewGroup viewGroup) {
        // Only the loading indicator is shown here, with no text or retry button.
        QMUIEmptyView loadingView = new QMUIEmptyView(context);
        loadingView.setLoadingShowing(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        loadingView.setLayoutParams(params);
        return loadingView;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, AttendanceData item) {
        // A null item sets nothing on the holder.
        if (item!=null){

            RTextView name = helper.getView(R.id.name);
            // Black text is applied only when a real name exists. Otherwise the text is cleared.
            if (item.getStudentInfo()!=null&&item.getStudentInfo().getRealName()!=null){
                name.setText(item.getStudentInfo().getRealName());
                name.setTextColor(Color.BLACK);
            }else {
                name.setText("");
            }
            name.setOnClickListener(this::onClick);
            // Each clickable view gets the adapter position as its tag, which onClick and
            // onLongClick hand on together with the view.
            name.setTag(position);

            TextView early = helper.getView(R.id.Early);
            early.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            early.setOnClickListener(this::onClick);
            early.setOnLongClickListener(this::onLongClick);
            early.setTag(position);

            TextView leaveSchool = helper.getView(R.id.leaveSchool);
            leaveSchool.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            leaveSchool.setOnClickListener(this::onClick);
            leaveSchool.setOnLongClickListener(this::onLongClick);
            leaveSchool.setTag(position);

            TextView absence = helper.getView(R.id.absence);
            absence.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            absence.setOnClickListener(this::onClick);
            absence.setOnLongClickListener(this::onLongClick);
            absence.setTag(position);

            // If any of the three state fields is null, none of the button texts, colours or
            // backgrounds are set here, so they keep whatever the layout or an earlier binding
            // gave them.
            if (item.getIsSignIn()!=null&&item.getIsSignOut()!=null&&item.getAbsenceType()!=null){
                // Signed in: the arrive button turns green and shows the sign-in time if one is
                // stored, else the arrive label; the absence button is reset to its default look.
                if (item.getIsSignIn()==1){
                    if (item.getSignInTime()==null||item.getSignInTime()==0){
                        early.setText("到校");
                    }else {
                        early.setText(Time.convertDay2StringHourMinute(item.getSignInTime()));
                    }
                    early.setTextColor(context.getResources().getColor(R.color.daily_state1));
                    early.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));

                    absence.setText("缺勤");
                    absence.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    absence.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }else {
                    early.setText("到校");
                    early.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    early.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }

                // The leave button is enabled only after sign-in; before that it is disabled with
                // a transparent background, so it cannot be tapped or long-pressed out of order.
                if (item.getIsSignIn()==1){
                    leaveSchool.setEnabled(true);
                    if (item.getIsSignOut()==1){
                        if (item.getSignOutTime()==null||item.getSignOutTime()==0){
                            leaveSchool.setText("离校");
                        }else {
                            leaveSchool.setText(Time.convertDay2StringHourMinute(item.getSignOutTime()));
                        }
                        leaveSchool.setTextColor(context.getResources().getColor(R.color.daily_state1));
                        leaveSchool.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
                    }else {
                        leaveSchool.setText("离校");
                        leaveSchool.setTextColor(context.getResources().getColor(R.color.daily_state0));
                        leaveSchool.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                    }
                }else {
                    leaveSchool.setText("离校");
                    leaveSchool.setEnabled(false);
                    leaveSchool.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    leaveSchool.setBackgroundColor(Color.TRANSPARENT);
                }

                // Sign-in overrides any absence type, e.g. isSignIn 1 with absenceType 4 shows the
                // default absence label. Without sign-in, types 2 and 3 show leave labels on
                // daily_yellowcolor, type 4 an absence label on daily_redcolor, and 1 or any other
                // value the default look.
                if (item.getIsSignIn()==1){
                    absence.setText("缺勤");
                    absence.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    absence.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }else if (item.getAbsenceType()==2){
                    absence.setText("事假");
                    absence.setTextColor(context.getResources().getColor(R.color.daily_state2));
                    absence.setBackground(context.getResources().getDrawable(R.drawable.daily_yellowcolor));
                }else if (item.getAbsenceType()==3){
                    absence.setText("病假");
                    absence.setTextColor(context.getResources().getColor(R.color.daily_state2));
                    absence.setBackground(context.getResources().getDrawable(R.drawable.daily_yellowcolor));
                }else if (item.getAbsenceType()==4){
                    absence.setText("缺勤");
                    absence.setTextColor(context.getResources().getColor(R.color.daily_state3));
                    absence.setBackground(context.getResources().getDrawable(R.drawable.daily_redcolor));
                }else {
                    absence.setText("缺勤");
                    absence.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    absence.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }

            }
        }
    }
}
