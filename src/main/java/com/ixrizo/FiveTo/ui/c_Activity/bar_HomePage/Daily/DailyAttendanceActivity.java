/*
 * Shows one day's attendance sheet for a class of students and lets staff mark each student's
 * arrival, departure or absence, one at a time or in batches, sending every change to the server.
 * YMD holds the selected day; getDetail fetches that day's sheet and setData rebuilds the adapter
 * rows together with BatchSignList, a parallel list of sign-in and sign-out flags. Row taps and
 * long presses go through innerItemOnclickListener to dialogs whose confirm handlers first change
 * the adapter row and the BatchSignList entry at the same index, then send a single-student
 * update. The batch buttons filter BatchSignList with screenStu, open a selection sheet, and turn
 * the confirmed selection into one batch request that reloads the day when it succeeds. post seeds
 * YMD with today's date and makes the first load; the date arrows, pull-to-refresh and the adapter
 * callback all reload for the current YMD.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlavan.skbaselibrary.util.DensityUtil;
import com.evlavan.skbaselibrary.util.ParcelHelper;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatch;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchJson;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchMode;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchType;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Daily_getDetail;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.UpDataStudentDaily;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.AttendanceAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.AttendanceData;
import com.ixrizo.FiveTo.widget.Dialog.ChooseStudent.ChooseStudentBottomAttendance;
import com.ixrizo.FiveTo.widget.Dialog.ChooseStudent.ChooseStudentBottomPublicData;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.SkDialog.DailyDialog.AttendanceDialog;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/***
 * 学校考勤界面(表)
 */

public class DailyAttendanceActivity extends JBaseTipGeneralActivity implements View.OnClickListener {
    private ImageView left;//日期左箭头
    private ImageView right;//日期右箭头
    private TextView time_middle;//标题

    private QMUIPopup mNormalPopup;
    private QMUITopBar qmuiTopBar;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;//刷新图标
    /**
     * Rows come from attendanceadapter; setData closes the load-more footer after every load.
     */
    private SwipeRecyclerView attendanceRecyclerView;
    private TextView attendance_count;//考勤统计
    private TextView attendance_leave;//学生离校
    private TextView attendance_early;//学生到校

    private AttendanceAdapter attendanceadapter;
    /**
     * Rebuilt from scratch by setData on every load and handed whole to the adapter, so rows from
     * the previous day never linger.
     */
    private List<AttendanceData> attendanceDataList;
    /**
     * Null until a load returns at least one student; the batch buttons test for null and show a
     * tip instead of opening a sheet. The single-student handlers update its flags alongside the
     * adapter so screenStu filters on current state.
     */
    private List<ChooseStudentBottomPublicData> BatchSignList;//批量操作所需要数据
    /**
     * Always in yyyy-MM-dd form; empty until post sets today's date, and every reload parses it
     * back with the same pattern.
     */
    private String YMD = "";//日期
    /**
     * Assigned by setData only when the response has students and a non-null daily id, so a day
     * with no students keeps the previous value; batch updates are sent against it.
     */
    private Integer dailyId;//工作簿id

    @Override
    protected int getContentLayoutResId() {
        // Layout holding the top bar, date arrows, summary buttons and the refreshable list bound
        // in initView.
        return R.layout.activity_attendance;

    }

    /**
     * Handed to AttendanceAdapter as a callback; whenever it fires it reloads the sheet for the
     * currently shown day.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The parsed date is divided by 1000 so the request carries the day's start in
            // seconds, the same unit setData multiplies back by 1000.
            getDetail(Time.string2Long(YMD, "yyyy-MM-dd") / 1000);
        }
    };

    /**
     * Handles the two date arrows; the title view is also registered here but has no case, so
     * tapping it changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // Going through Calendar rolls month and year over correctly, so the day before
                // the first of a month becomes the last day of the previous month.
                Calendar time = Calendar.getInstance();
                time.setTime(Time.string2Date(YMD, "yyyy-MM-dd"));
                time.add(Calendar.DAY_OF_MONTH, -1);
                // YMD is reassigned before the reload so that getDetail, pull-to-refresh and later
                // batch reloads all use the new day.
                YMD = Time.date2String(time.getTime(), "yyyy-MM-dd");
                time_middle.setText(YMD);
                // Reload the sheet for the newly selected day.
                getDetail(Time.string2Long(YMD, "yyyy-MM-dd") / 1000);
                break;
            case R.id.right:
                Calendar time1 = Calendar.getInstance();
                time1.setTime(Time.string2Date(YMD, "yyyy-MM-dd"));
                // Same as the left arrow but one day forward.
                time1.add(Calendar.DAY_OF_MONTH, +1);
                YMD = Time.date2String(time1.getTime(), "yyyy-MM-dd");
                time_middle.setText(YMD);
                getDetail(Time.string2Long(YMD, "yyyy-MM-dd") / 1000);
                break;
        }
    }

    @Override
    protected void initView() {
        // Binds every view used later; nothing here sends a request.
        qmuiTopBar = findViewById(R.id.TopBar);
        left = findViewById(R.id.left);
        left.setOnClickListener(this);
        right = findViewById(R.id.right);
        right.setOnClickListener(this);
        time_middle = findViewById(R.id.title_time);
        time_middle.setOnClickListener(this);
        nestedScrollView = findViewById(R.id.mNestedScrollView);
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        attendanceRecyclerView = findViewById(R.id.recyclerView);
        attendance_count = findViewById(R.id.tv_attendance_count);
        attendance_leave = findViewById(R.id.tv_attendance_leave);
        attendance_early = findViewById(R.id.tv_attendance_early);
    }

    @Override
    protected void initWidget() {
        // The back button on the top bar simply closes this screen.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // 设置列表布局
        attendanceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 添加分割线。
        attendanceRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration
                .Builder(this)
                .size(DensityUtil.sp2px(this, 1))
                .color(Color.parseColor("#FFF9F9F9"))
                .build());
        //初始化Adapter
        attendanceadapter = new AttendanceAdapter(this, listener, innerItemOnclickListener);
        // Load-more is switched on, but setData reports no more data after each load, so the whole
        // day arrives in one response.
        attendanceRecyclerView.useDefaultLoadMore();
        attendanceRecyclerView.setAdapter(attendanceadapter);
        attendance_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics screen receives the shown day as a yyyy-MM-dd string under the
                // key timeData.
                Intent intent = new Intent(DailyAttendanceActivity.this, DailyStatistics.class);
                intent.putExtra("timeData", YMD);
                startActivity(intent);
            }
        });
        attendance_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != BatchSignList) {
                    // Code 21 is a batch departure: screenStu offers only students who are signed
                    // in and not yet signed out.
                    ChooseStudentBottomPublic(21, "批量选择离校的学生", screenStu(21, BatchSignList));
                } else {
                    ShowDialog("请先添加学生");
                }
            }
        });
        attendance_early.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != BatchSignList) {
                    // Code 11 is a batch arrival: screenStu offers only students who are not yet
                    // signed in.
                    ChooseStudentBottomPublic(11, "批量选择到校的学生", screenStu(11, BatchSignList));
                } else {
                    ShowDialog("请先添加学生");
                }
            }
        });
    }

    //获取点击状态：
    private InnerItemOnclickListener innerItemOnclickListener = new InnerItemOnclickListener() {
        // Long presses undo a state; each cancel method checks the row's current state first and
        // does nothing when there is nothing to undo.
        @Override
        public void onLongClick(int positionID, View itemView) {
            switch (itemView.getId()) {
                case R.id.Early://取消到校
                    setCancelEarly(positionID);
                    break;
                case R.id.leaveSchool://取消离校
                    setCancelLeave(positionID);
                    break;
                case R.id.absence://取消缺勤
                    setCancelAbsence(positionID);
                    break;
            }
        }

        @Override
        public void OnClick(int positionID, View itemView) {
            switch (itemView.getId()) {
                case R.id.Early://设置到校
                    setEarly(itemView, positionID);
                    break;
                case R.id.leaveSchool://设置离校
                    setLeave(itemView, positionID);
                    break;
                case R.id.absence://设置缺勤
                    setAbsence(positionID);
                    break;
                case R.id.name://个人明细
                    // 跳转到每个人的考勤（月报表）
                    Intent intent = new Intent(itemView.getContext(), MonthlyAttendance.class);
                    // StudentInfo is both Serializable and Parcelable; the cast picks the
                    // putExtra(String, Parcelable) overload.
                    intent.putExtra("stu", (Parcelable) attendanceadapter.getStudentInfo(positionID));
                    // Opens the per-student monthly attendance screen.
                    startActivity(intent);
                    break;
            }
        }
    };

    //每个人的到校点击
    private void setEarly(View v, int ItemID) {
        // Absence types 2, 3 and 4 are the three reasons setAbsence can store, so a student with
        // any of them gets a warning message before being marked as arrived.
        int type = attendanceadapter.getAbsenceButtonType(ItemID);
        if (type == 2 || type == 3 || type == 4) {
            //做提示 是否确认
            setSignMessage(v, ItemID, attendanceadapter.getSignInTime(ItemID),
                    "已有缺勤记录,是否确定" + attendanceadapter.getStudentName(ItemID) + "到校？",
                    attendanceadapter.getStudentName(ItemID), 1, 1);
        } else {
            //点击调出dialog,做提示。
            setSignMessage(v, ItemID, attendanceadapter.getSignInTime(ItemID),
                    "是否确认\t"
                            + attendanceadapter.getStudentName(ItemID)
                            + "小朋友\t已到校？",
                    attendanceadapter.getStudentName(ItemID), 1, 1);
        }
    }

    //每个人的离校点击
    private void setLeave(View v, int ItemId) {
        // Prints the stored sign-out time to standard output before the dialog opens.
        System.out.println("时间戳？？" + attendanceadapter.getSignOutTime(ItemId));
        // ButtonType 2 selects the sign-out branch of setSignMessage; the dialog starts from the
        // stored sign-out time.
        setSignMessage(v, ItemId, attendanceadapter.getSignOutTime(ItemId),
                "是否确认\t"
                        + attendanceadapter.getStudentName(ItemId)
                        + "小朋友\t已离校？",
                attendanceadapter.getStudentName(ItemId), 2, 1);
    }

    /**
     * Opens a time-picking confirmation dialog prefilled with oldTime; on confirm, ButtonType 1
     * records sign-in and 2 records sign-out at the chosen time. Both callers pass ButtonStatus 1,
     * which marks the row as done and sends the chosen time; any other status would send 0
     * instead.
     */
    private void setSignMessage(View view, int ItemID, long oldTime, String Message, String StudentName, int ButtonType, int ButtonStatus) {
        AttendanceDialog dialog = new AttendanceDialog(view.getContext(), oldTime,
                Message,
                StudentName,
                ButtonType)
                .setOnSureListener(new AttendanceDialog.OnSure() {
                    @Override
                    public void onSure(long NewTime) {
                        // The adapter row and BatchSignList entry share index ItemID, so both are
                        // changed before the request is sent, and the list shows the new state
                        // while the request runs.
                        if (ButtonType == 1) {
                            attendanceadapter.setSignInButton(ItemID, ButtonStatus, NewTime);
                            // Keeping this flag in step makes later batch sheets exclude a student
                            // who was just signed in by hand.
                            BatchSignList.get(ItemID).setSignInCheck((ButtonStatus == 1) ? true : false);
                            // 到校时间戳
                            UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily
                                    (attendanceadapter.getDailyID(ItemID),
                                            attendanceadapter.getStudentID(ItemID));
                            //更新
                            if (ButtonStatus == 1) {
                                upDataStudentDaily.setSignInTime(NewTime);
                            } else {
                                upDataStudentDaily.setSignInTime(0L);
                            }

                            // Only the fields set on this object are sent, here dailyID, studentID
                            // and signInTime.
                            updateStudentDaily(upDataStudentDaily);
                        } else if (ButtonType == 2) {
                            // Mirror of the sign-in branch for departures, with the same order of
                            // local update then request.
                            attendanceadapter.setSignOutButton(ItemID, ButtonStatus, NewTime);
                            BatchSignList.get(ItemID).setSignOutCheck((ButtonStatus == 1) ? true : false);
                            // 离校时间戳
                            UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(attendanceadapter.getDailyID(ItemID),
                                    attendanceadapter.getStudentID(ItemID));
                            if (ButtonStatus == 1) {
                                upDataStudentDaily.setSignOutTime(NewTime);
                            } else {
                                upDataStudentDaily.setSignOutTime(0L);
                            }
                            // Sends dailyID, studentID and signOutTime only.
                            updateStudentDaily(upDataStudentDaily);

                        }

                    }
                });
        // The dialog is shown through XPopup, dropping in from the top with a fade and an offset
        // of -50.
        new XPopup.Builder(view.getContext()).
                offsetY(-50).
                popupAnimation(PopupAnimation.TranslateAlphaFromTop).
                asCustom(dialog).show();
        dialog.show();
    }

    //取消到校处理
    private void setCancelEarly(int ItemId) {
        // Only a student currently marked as arrived gets the prompt; any other state ignores the
        // long press.
        if (attendanceadapter.getSignInButton(ItemId) == 1) { //判断是否已到校，已到校点击取消提示
            // ButtonType 1 with status 0 clears arrival, and that branch of showMessageDialog also
            // clears departure, which is why the message warns that the whole day's record is
            // erased.
            showMessageDialog("取消到校提示", "若取消到校，小朋友今天的考勤\t记录都会被清除!", 1, 0, ItemId);
        }
    }

    //取消离校处理
    private void setCancelLeave(int ItemId) {
        // Departure can be undone only when it is currently recorded; arrival is left untouched.
        if (attendanceadapter.getSignOutButton(ItemId) == 1) { //判断是否已离校，已离校点击取消提示
            showMessageDialog("取消离校提示", "是否取消" + "\t"
                    + attendanceadapter.getStudentName(ItemId)
                    + "小朋友\t离校？", 2, 0, ItemId);
        }
    }

    //如果有缺勤请假,如果取消了缺勤，则回到到校正常状态。
    private void setCancelAbsence(int ItemId) {
        // The absence type is read as an Integer and compared to the three absence codes that
        // setAbsence stores.
        Integer Type = attendanceadapter.getAbsenceButtonType(ItemId);
        if (Type == 2 || Type == 3 || Type == 4) { //只有处于缺勤状态才能取消
            // ButtonType 3 routes the confirm to the branch that resets the absence type to 0.
            showMessageDialog("取消缺勤提示", "是否取消" + "\t"
                    + attendanceadapter.getStudentName(ItemId)
                    + "小朋友\t缺勤？", 3, 0, ItemId);
        } else {
            // A row without an absence gets only a console message and no dialog.
            System.out.println("取消缺勤非法状态");
        }
    }

    /**
     * Confirmation dialog shared by the three cancel paths: ButtonType picks arrival, departure or
     * absence, and ButtonStatus is the value written to the row, 0 for every caller in this class.
     * The cancel action only dismisses; the confirm action changes the row, its BatchSignList
     * flags and the server, then dismisses.
     */
    private void showMessageDialog(String title, String Message, int ButtonType, int ButtonStatus, int ItemID) {
        QMUIDialog.MessageDialogBuilder MessageDialog =
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(title)
                        .setMessage(Message)
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Branch for arrival; with status 0 the sign-in button is reset
                                // and its time zeroed locally.
                                if (ButtonType == 1) {  //是取消到校还是设置到校
                                    attendanceadapter.setSignInButton(ItemID, ButtonStatus, 0L);
                                    BatchSignList.get(ItemID).setSignInCheck((ButtonStatus == 1) ? true : false);
                                    // Time时间戳
                                    UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(
                                            attendanceadapter.getDailyID(ItemID),
                                            attendanceadapter.getStudentID(ItemID)
                                    );
                                    //更新
                                    if (ButtonStatus == 1) {
                                        upDataStudentDaily.setSignInTime(Time.getTimeInSecond());
                                    } else {
                                        // Clearing arrival also clears departure, both in the
                                        // request and locally, so a row can never keep a departure
                                        // without an arrival; screenStu's rules assume that
                                        // pairing.
                                        upDataStudentDaily.setSignInTime(0L);
                                        upDataStudentDaily.setSignOutTime(0L);//离校取消了
                                        attendanceadapter.setSignOutButton(ItemID, 0, 0L);
                                        BatchSignList.get(ItemID).setSignOutCheck(false);
                                    }
                                    // The request carries signInTime 0 and signOutTime 0, the
                                    // values the server receives for an undone arrival.
                                    updateStudentDaily(upDataStudentDaily);
                                } else if (ButtonType == 2) { //是取消离校还是设置离校
                                    // Branch for departure; arrival is left as it is, so the
                                    // student stays marked as arrived.
                                    attendanceadapter.setSignOutButton(ItemID, ButtonStatus, 0L);
                                    BatchSignList.get(ItemID).setSignOutCheck((ButtonStatus == 1) ? true : false);
                                    // 离校时间戳
                                    UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(
                                            attendanceadapter.getDailyID(ItemID),
                                            attendanceadapter.getStudentID(ItemID)
                                    );
                                    //更新
                                    if (ButtonStatus == 1) {
                                        upDataStudentDaily.setSignOutTime(Time.getTimeInSecond());
                                    } else {
                                        // A zero time in the request undoes the departure on the
                                        // server.
                                        upDataStudentDaily.setSignOutTime(0L);
                                    }
                                    updateStudentDaily(upDataStudentDaily);
                                } else if (ButtonType == 3) { //取消缺勤
                                    // Type 0 is the normal state, the one setCancelAbsence treats
                                    // as having nothing to undo.
                                    attendanceadapter.setAbsenceButtonType(ItemID, 0);
                                    //更新数据。
                                    UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(
                                            attendanceadapter.getDailyID(ItemID),
                                            attendanceadapter.getStudentID(ItemID)
                                    );
                                    // Only absenceType is sent besides the two ids, so the stored
                                    // arrival and departure times are left alone.
                                    upDataStudentDaily.setAbsenceType(0);
                                    updateStudentDaily(upDataStudentDaily);
                                }
                                // The dialog closes after the update is started, not after the
                                // server answers.
                                dialog.dismiss();

                            }
                        });
        MessageDialog.create().show();
    }

    //每个人的缺勤状态设置。
    private void setAbsence(int ItemID) {
        // Bottom sheet listing three absence reasons; picking one stores its type on the row and
        // sends it at once.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(this))//皮肤支持
                .setTitle("请选择事由")
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // Sheet positions map to stored types out of numeric order: 0 gives type
                        // 3, 1 gives type 2, 2 gives type 4. The order of the addItem calls below
                        // must match this mapping.
                        if (position == 0) { //item==0为病假
                            attendanceadapter.setAbsenceButtonType(ItemID, 3);
                            UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(attendanceadapter.getDailyID(ItemID),
                                    attendanceadapter.getStudentID(ItemID));
                            upDataStudentDaily.setAbsenceType(3);
                            updateStudentDaily(upDataStudentDaily);
                        } else if (position == 1) { //item==1为事假
                            attendanceadapter.setAbsenceButtonType(ItemID, 2);
                            UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(attendanceadapter.getDailyID(ItemID),
                                    attendanceadapter.getStudentID(ItemID));
                            upDataStudentDaily.setAbsenceType(2);
                            updateStudentDaily(upDataStudentDaily);
                        } else if (position == 2) {//item==2为无故缺勤
                            attendanceadapter.setAbsenceButtonType(ItemID, 4);
                            UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(attendanceadapter.getDailyID(ItemID),
                                    attendanceadapter.getStudentID(ItemID));
                            upDataStudentDaily.setAbsenceType(4);
                            updateStudentDaily(upDataStudentDaily);
                        }
                        // Cancel and any other position leave the row unchanged and just close the
                        // sheet.
                        dialog.dismiss();
                    }
                });
        // Item order fixes the positions checked above: sick leave, personal leave, unexcused
        // absence.
        builder.addItem("病假");
        builder.addItem("事假");
        builder.addItem("无故缺勤");
        builder.build().show();
    }

    //底部菜单的选择以及操作
    private void ChooseStudentOperation(int StudentStatus) {
        // Batch menu built on a two-digit code: tens digit 1 means arrival and 2 departure; units
        // digit 1 marks and 0 undoes. StudentStatus picks which pair of entries is shown.
        final String[] strings = new String[]
                {"批量选择到校的学生",
                        "撤销批量选择到校的学生",
                        "批量选择离校的学生",
                        "撤销批量选择离校的学生"};
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(this))//皮肤支持
                .setTitle("请选择批量操作")
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // Position 0 is always the mark entry and position 1 the undo entry of the
                        // pair added below, so StudentStatus 1 with position 1 gives code 10.
                        if (StudentStatus == 1 && position == 0) { //到校
                            ChooseStudentBottomPublic(11, strings[0], screenStu(11, BatchSignList));
                        } else if (StudentStatus == 1 && position == 1) { //撤销到校
                            ChooseStudentBottomPublic(10, strings[1], screenStu(10, BatchSignList));
                        } else if (StudentStatus == 2 && position == 0) { //离校
                            ChooseStudentBottomPublic(21, strings[2], screenStu(21, BatchSignList));
                        } else if (StudentStatus == 2 && position == 1) {//撤销离校
                            ChooseStudentBottomPublic(20, strings[3], screenStu(20, BatchSignList));
                        }
                        dialog.dismiss();
                    }
                });
        // Any StudentStatus other than 1 or 2 shows an empty sheet with only the cancel button.
        if (StudentStatus == 1) {
            builder.addItem(strings[0]);
            builder.addItem(strings[1]);
        } else if (StudentStatus == 2) {
            builder.addItem(strings[2]);
            builder.addItem(strings[3]);
        }
        builder.build().show();


    }

    // 根据状态筛选学生
    private List<ChooseStudentBottomPublicData> screenStu(int currentStatus, List<ChooseStudentBottomPublicData> students) {
        // Builds the list offered in a batch sheet for the given code. Each kept entry is passed
        // through ParcelHelper.copy, and the copy, not the BatchSignList element, goes into the
        // result. Example: a student signed in but not out appears for codes 10 and 21 and not for
        // 11 or 20; an unknown code returns an empty list.
        List<ChooseStudentBottomPublicData> stuList = new ArrayList<>();
        for (int i = 0; i < students.size(); i++) {
            // This fresh object is replaced by the copy whenever an entry is kept.
            ChooseStudentBottomPublicData tempData = new ChooseStudentBottomPublicData();
            // Undoing arrival offers only students signed in without a departure, matching the
            // rule that departure needs an arrival.
            if (currentStatus == 10) { //撤销到校
                if (
                        (!students.get(i).isSignOutCheck())
                                &&
                                (students.get(i).isSignInCheck())) {
                    tempData = (ChooseStudentBottomPublicData) ParcelHelper.copy(students.get(i));//拷贝对象
                    stuList.add(tempData);
                }
            } else if (currentStatus == 11) { //到校
                if (
                        !students.get(i).isSignInCheck()) {
                    tempData = (ChooseStudentBottomPublicData) ParcelHelper.copy(students.get(i));//拷贝对象
                    stuList.add(tempData);
                }
            } else if (currentStatus == 20) { //撤销离校
                if ((students.get(i).isSignOutCheck())) {
                    tempData = (ChooseStudentBottomPublicData) ParcelHelper.copy(students.get(i));//拷贝对象
                    stuList.add(tempData);
                }
            } else if (currentStatus == 21) { //离校
                if (students.get(i).isSignInCheck() && (!students.get(i).isSignOutCheck())) {
                    tempData = (ChooseStudentBottomPublicData) ParcelHelper.copy(students.get(i));//拷贝对象
                    stuList.add(tempData);
                }
            }

        }
        return stuList;
    }

    //底部弹出。
    private void ChooseStudentBottomPublic(int ButtonType, String
            Title, List<ChooseStudentBottomPublicData> StudentInfoList) {
        // Shows the batch selection sheet for a code from screenStu; on confirm, the ids of
        // matching students are packed into one batch request against dailyId.
        ChooseStudentBottomAttendance chooseStudentBottomAttendance = new ChooseStudentBottomAttendance(ButtonType, Title, StudentInfoList);
        chooseStudentBottomAttendance.setOnClickSureListener(new ChooseStudentBottomAttendance.OnClickSureListener() {
            @Override
            public void onSure(int batchType, long Time, List<ChooseStudentBottomPublicData> data) {
                List<Integer> IdList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (batchType == 10) { //撤销到校
                        if (!data.get(i).isSignInCheck() && data.get(i).getId() != null) {
                            IdList.add(data.get(i).getId());
                        }
                    } else if (batchType == 11) { //到校
                        if (data.get(i).isSignInCheck() && data.get(i).getId() != null) {
                            IdList.add(data.get(i).getId());
                        }
                    } else if (batchType == 20) { //撤销离校
                        if (!data.get(i).isSignOutCheck() && data.get(i).getId() != null) {
                            IdList.add(data.get(i).getId());
                        }
                    } else if (batchType == 21) { //离校
                        if (data.get(i).isSignOutCheck() && data.get(i).getId() != null) {
                            IdList.add(data.get(i).getId());
                        }
                    }
                }
                // When nothing qualifies no request is made and no message appears.
                if (IdList.size() > 0) {
                    List<UpDataDailyBatchJson> upDataDailyBatchJsonList = new ArrayList<>();
                    for (int j = 0; j < IdList.size(); j++) {
                        // Mode is "1" for batch arrival and "2" for batch departure; for the undo
                        // codes 10 and 20 it stays null. Example: batch arrival of three students
                        // at time T gives three entries, each pairing an id with mode "1" and T.
                        String mode = null;
                        if (batchType == 11) {
                            mode = "1";
                        } else if (batchType == 21) {
                            mode = "2";
                        }
                        upDataDailyBatchJsonList.add(
                                new UpDataDailyBatchJson.Builder(IdList.get(j).toString(), mode)
                                        .setTime(String.valueOf(Time)).build());
                    }
                    // The batch is sent with update type ATTENDANCE and update mode ADDED whatever
                    // the code, against the daily id of the last load that had students.
                    UpDataDailyBatch upDataDailyBatch = new UpDataDailyBatch.Builder(dailyId)
                            .setUpdateType(UpDataDailyBatchType.ATTENDANCE)
                            .setUpdateMode(UpDataDailyBatchMode.ADDED)
                            .setUpdateJson(upDataDailyBatchJsonList)
                            .build();
                    updateDailyBatchAPi(upDataDailyBatch);
                }

            }
        });
        // Shown as a fragment dialog through the activity's fragment manager.
        chooseStudentBottomAttendance.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected void listener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDetail(Time.string2Long(YMD, "yyyy-MM-dd") / 1000);
            }
        });
    }

    @Override
    protected void post() {
        // The first load always shows today; the title is set before the request goes out.
        YMD = Time.getTimeInString("yyyy-MM-dd");
        time_middle.setText(YMD);
        getDetail(Time.string2Long(YMD, "yyyy-MM-dd") / 1000);
    }

    /**
     * Turns one day's response into adapter rows and BatchSignList entries. The response's daily
     * id and day start are copied onto every row, and each student field is copied only when it is
     * not null, so missing fields keep the row's default values.
     */
    private void setData(Daily_getDetail daily_getDetail) {
        attendanceDataList = new ArrayList<>();
        // Nulled before the rebuild so that a null or empty student list leaves the batch buttons
        // showing their tip.
        BatchSignList = null;
        if (null != daily_getDetail.getStuDailyList()) {
            if (daily_getDetail.getStuDailyList().size() != 0) {
                // Both lists are rebuilt together in one loop, one entry per student in server
                // order. Index i in the adapter and index i in BatchSignList therefore refer to
                // the same student, and the row and cancel handlers rely on this when they call
                // BatchSignList.get(ItemID). If the response list is null or empty, the rows are
                // cleared and BatchSignList is left null.
                attendanceDataList = new ArrayList<>();
                BatchSignList = new ArrayList<>();
                if (null != daily_getDetail.getDailyID()) {
                    // Kept in a field for batch updates, which have no row to read it from.
                    dailyId = daily_getDetail.getDailyID();
                }
                for (int i = 0; i < daily_getDetail.getStuDailyList().size(); i++) {
                    ChooseStudentBottomPublicData batchSignItem = new ChooseStudentBottomPublicData();
                    AttendanceData attendanceData = new AttendanceData();
                    if (null != daily_getDetail.getDailyID()) {
                        attendanceData.setDailyID(daily_getDetail.getDailyID());
                    }
                    if (null != daily_getDetail.getZeroTime()) {
                        //判断是否是今天，当天固定范围
                        int mDaily = Time.descriptiveData(daily_getDetail.getZeroTime() * 1000);
                        if (0 == mDaily) {

                        } else {
                            // Adding 28800 seconds (8 h) and 1800 (30 min) puts this time at 08:30
                            // after the day start, and 28800 + 28800 = 57600 puts the over time at
                            // 16:00. When the result is 0 neither is set; the result itself is
                            // stored either way.
                            attendanceData.setZeroTime(daily_getDetail.getZeroTime() + 28800L + 1800L);
                            //如果今天的过了点就不允许修改
                            attendanceData.setOverTime(daily_getDetail.getZeroTime() + 28800L + 28800L);
                        }
                        attendanceData.setIsThatDay(mDaily);
                    }
                    // Without student info the batch entry has no id and is later skipped by the
                    // batch confirm handler.
                    if (null != daily_getDetail.getStuDailyList().get(i).getStudentInfo()) {
                        attendanceData.setStudentInfo(daily_getDetail.getStuDailyList().get(i).getStudentInfo());
                        if (null != daily_getDetail.getStuDailyList().get(i).getStudentInfo().getStudentID()) {
                            batchSignItem.setId(daily_getDetail.getStuDailyList().get(i).getStudentInfo().getStudentID());
                        }
                        if (null != daily_getDetail.getStuDailyList().get(i).getStudentInfo().getRealName()) {
                            batchSignItem.setName(daily_getDetail.getStuDailyList().get(i).getStudentInfo().getRealName());
                        }
                        if (null != daily_getDetail.getStuDailyList().get(i).getStudentInfo().getHeadImgUrl()) {
                            batchSignItem.setHeadImgUrl(daily_getDetail.getStuDailyList().get(i).getStudentInfo().getHeadImgUrl());
                        }
                    }
                    if (null != daily_getDetail.getStuDailyList().get(i).getIsSignIn()) {
                        attendanceData.setIsSignIn(daily_getDetail.getStuDailyList().get(i).getIsSignIn());
                        // A value of 1 means signed in; any other non-null value clears the flag,
                        // and null leaves the entry's default.
                        if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() == 1) {
                            batchSignItem.setSignInCheck(true);
                        } else {
                            batchSignItem.setSignInCheck(false);
                        }
                    }
                    if (null != daily_getDetail.getStuDailyList().get(i).getIsSignOut()) {
                        attendanceData.setIsSignOut(daily_getDetail.getStuDailyList().get(i).getIsSignOut());
                        // Same rule for departure: only 1 sets the flag.
                        if (daily_getDetail.getStuDailyList().get(i).getIsSignOut() == 1) {
                            batchSignItem.setSignOutCheck(true);
                        } else {
                            batchSignItem.setSignOutCheck(false);
                        }
                    }
                    // Times are copied as received; setSignMessage reads them back to prefill the
                    // dialog.
                    if (null != daily_getDetail.getStuDailyList().get(i).getSignInTime()) {
                        attendanceData.setSignInTime(daily_getDetail.getStuDailyList().get(i).getSignInTime());
                    }

                    if (null != daily_getDetail.getStuDailyList().get(i).getSignOutTime()) {
                        attendanceData.setSignOutTime(daily_getDetail.getStuDailyList().get(i).getSignOutTime());
                    }
                    if (null != daily_getDetail.getStuDailyList().get(i).getAbsenceType()) {
                        attendanceData.setAbsenceType(daily_getDetail.getStuDailyList().get(i).getAbsenceType());
                    }
                    // Both adds happen in the same iteration, keeping the two lists the same
                    // length.
                    attendanceDataList.add(attendanceData);
                    BatchSignList.add(batchSignItem);

                }
            }
        }
        // Runs even for an empty day, so the previous day's rows are replaced by an empty list.
        attendanceadapter.setListAll(attendanceDataList);
        // Tells the list there is no more data, so load-more never asks for a further page.
        attendanceRecyclerView.loadMoreFinish(false, false);
    }
    //================================Http处理

    /***
     * 签到表
     * @param TimeStamp
     */
    private void getDetail(Long TimeStamp) {
        // A loading tip with no timeout covers the request; both callbacks dismiss it.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams requestParams = new RequestParams();
        // The server looks up the sheet by the day start passed in as a string.
        requestParams.put("zeroTime", TimeStamp.toString());
        DailyApi.getDetail(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response stops the spinner and leaves the current rows on screen.
                swipeRefreshLayout.setRefreshing(false);
                DismissDialog();
                if (responseObj != null) {
                    Daily_getDetail data = (Daily_getDetail) responseObj;
                    setData(data);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Error codes map to tips: -1 fail for THREE, -4 loading for FIVE, -6 fail with
                // the default duration, -5 an info tip that then opens Login, -3 fail for FOUR, -2
                // or 500 fail for TWO; any other code shows nothing after the loading tip closes.
                DismissDialog();
                swipeRefreshLayout.setRefreshing(false);
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.FIVE);
                } else if (failuer.getEcode() == -6) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            // When the -5 tip finishes, the login screen is opened on top of this
                            // one.
                            Intent intent = new Intent(DailyAttendanceActivity.this, Login.class);
                            startActivity(intent);
                        }
                    });
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.TWO);
                }
            }
        });
    }

    /***
     * 修改个人考勤
     * @param upDataStudentDaily
     */
    private void updateStudentDaily(UpDataStudentDaily upDataStudentDaily) {
        // Sends one student's change; every null field is left out, so for example an absence
        // update carries just dailyID, studentID and absenceType. Callers have already changed the
        // row, and success does not reload the day.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams requestParams = new RequestParams();
        if (null != upDataStudentDaily.getDailyID())
            requestParams.put("dailyID", upDataStudentDaily.getDailyID().toString());
        if (null != upDataStudentDaily.getStudentID())
            requestParams.put("studentID", upDataStudentDaily.getStudentID().toString());
        if (null != upDataStudentDaily.getAbsenceType())
            requestParams.put("absenceType", upDataStudentDaily.getAbsenceType().toString());
        if (null != upDataStudentDaily.getSignInTime())
            requestParams.put("signInTime", upDataStudentDaily.getSignInTime().toString());
        if (null != upDataStudentDaily.getSignOutTime())
            requestParams.put("signOutTime", upDataStudentDaily.getSignOutTime().toString());

        // Results are reported only through tips; rows are not changed here.
        DailyApi.updateStudentDaily(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // Success shows a tip with the default duration.
                ShowDialog("请求成功", JBaseTipActivity.ShowType.SUCCESS);
            }

            @Override
            public void onFailure(OkHttpException failuer) {

                DismissDialog();
                // Same error-to-tip mapping as getDetail, including the -5 path to Login.
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.FIVE);
                } else if (failuer.getEcode() == -6) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            Intent intent = new Intent(DailyAttendanceActivity.this, Login.class);
                            startActivity(intent);
                        }
                    });
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.TWO);
                }
            }

        });
    }

    /***
     * 修改批量考勤
     * @param upDataDailyBatch
     */
    private void updateDailyBatchAPi(UpDataDailyBatch upDataDailyBatch) {
        // Sends a batch update built by ChooseStudentBottomPublic. Each field is turned into a
        // string through Resources.setValue, with "" as the second argument and "[]" for the JSON
        // list.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("dailyID", Resources.setValue(upDataDailyBatch.getDailyID().toString(), "").toString());
        requestParams.put("updateType", Resources.setValue(upDataDailyBatch.getUpdateType().toString(), "").toString());
        requestParams.put("updateMode", Resources.setValue(upDataDailyBatch.getUpdateMode().toString(), "").toString());
        requestParams.put("updateJson", Resources.setValue(upDataDailyBatch.getUpdateJson().toString(), "[]"
        ).toString()
        );
        // Prints the batch JSON to standard output before sending.
        System.out.println(upDataDailyBatch.getUpdateJson().toString());
        DailyApi.updateDailyBatch(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Only update modes 1 and 2 get a success tip; when that tip closes the day is
                // reloaded, so the rows and BatchSignList reflect the batch. Any other mode just
                // closes the loading tip without a reload.
                DismissDialog();
                //刷新数据
                if (upDataDailyBatch.getUpdateMode() == 1) {
                    ShowDialog("批量到校成功", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.ONE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            // Reload after a batch arrival, reading YMD at the time the tip
                            // closes.
                            getDetail(Time.string2Long(YMD, "yyyy-MM-dd") / 1000);
                        }
                    });
                } else if (upDataDailyBatch.getUpdateMode() == 2) {
                    ShowDialog("批量离校成功", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.ONE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            // Reload after a batch departure.
                            getDetail(Time.string2Long(YMD, "yyyy-MM-dd") / 1000);
                        }
                    });
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {

                DismissDialog();
                // Same error-to-tip mapping as the other two requests; a failed batch leaves the
                // rows unchanged, since nothing was changed locally before it was sent.
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.FIVE);
                } else if (failuer.getEcode() == -6) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            Intent intent = new Intent(DailyAttendanceActivity.this, Login.class);
                            startActivity(intent);
                        }
                    });
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.TWO);
                }
            }
        });

    }


}
