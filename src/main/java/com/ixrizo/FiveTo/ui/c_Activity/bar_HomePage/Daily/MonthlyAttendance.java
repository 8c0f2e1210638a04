/*
 * Shows one student's attendance for a calendar month. The student comes from the "stu" intent
 * extra. studentAttendanceSum requests a month's summary on entry and on each calendar page
 * change. The response is stored in monthlyAttendanceData, and DataConversion then fills the
 * avatar, name, absence days, hours and attendance days and binds colored day markers to the
 * calendar. Tapping a date makes CallbackData search the stored list for that day and show its
 * absence type and reason in the hint line. Request failures are turned into dialogs by error
 * code.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.MonthlyAttendance.MonthlyAttendanceData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.MonthlyAttendance.MonthlyAttendanceItem;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.skcalendarview.CalendarView;
import com.ixrizo.skcalendarview.bean.DataType;
import com.ixrizo.skcalendarview.bean.DateBean;
import com.ixrizo.skcalendarview.listener.OnPagerChangeListener;
import com.ixrizo.skcalendarview.listener.OnSingleChooseListener;
import com.ixrizo.skcalendarview.utils.CalendarUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能简述: 月度出勤统计
 **/
public class MonthlyAttendance extends JBaseTipGeneralActivity {
    private QMUITopBar qmuiTopBar;
    private QMUIRadiusImageView qmuiRadiusImageView;
    private TextView tv_header, title;
    private TextView attendance_day, attendance_Time, attendance;
    private TextView tv_hint;

    private CalendarView calendarView;
    /**
     * Holds year, month and day at indices 0, 1 and 2, taken when the activity is constructed; it
     * sets the first page, the first selection and the first request.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();

    private StudentInfo student;
    /**
     * The last successful response, replaced by each month request and read by DataConversion and
     * CallbackData. Until the first success it is null, so date taps only clear the hint.
     */
    private MonthlyAttendanceData monthlyAttendanceData;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_monthly_attendance;
    }

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.TopBar);
        qmuiRadiusImageView = findViewById(R.id.NiceImageView);
        tv_header = findViewById(R.id.tv_header);
        title = findViewById(R.id.title);
        calendarView =  findViewById(R.id.calendar);

        attendance_day =  findViewById(R.id.tv_attendance_day);
        attendance_Time =  findViewById(R.id.tv_attendance_Time);
        attendance =  findViewById(R.id.tv_attendance);
        tv_hint =  findViewById(R.id.tv_hint);
    }

    @Override
    protected void initWidget() {
        qmuiTopBar.setTitle("月度出勤统计");//设置标题内容

        // The title always shows the month of the page, built as year + "年" + month + "月".
        title.setText(cDate[0] + "年" + cDate[1] + "月");
        // The chained setters set the allowed range, the disabled range, the month first shown and
        // today's selection, and the final init() call builds the calendar.
        calendarView.setStartEndDate("2016.1", "2028.12")
                .setDisableStartEndDate("2016.10.10", "2028.10.10")
                .setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2]).init();
    }

    @Override
    protected void listener() {
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {

                // Each page turn retitles the screen and requests that year and month for the
                // student loaded in post().
                title.setText(date[0] + "年" + date[1] + "月");
                studentAttendanceSum(student, date[0], date[1]);
            }
        });

        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                // Selecting a day retitles to its month and looks the day up only in the currently
                // loaded month data.
                title.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                CallbackData(date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);
                if (date.getType() == 1) {
                    System.out.println("当前选中的日期：" + date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日");
                }
            }
        });
    }

    @Override
    protected void post() {
        // The student is read from the parcelable extra "stu" and kept for later page-change
        // requests.
        student = getIntent().getParcelableExtra("stu");
        studentAttendanceSum(student, cDate[0], cDate[1]);
    }

    /**
     * Public methods taking a View, the signature a layout onClick handler needs; they only move
     * the calendar page.
     */
    public void lastMonth(View v) {
        calendarView.lastMonth();
    }

    public void nextMonth(View v) {
        calendarView.nextMonth();
    }

    /**
     * Expects monthlyAttendanceData to be set; it is called only after the success callback
     * assigns it. year and mouth pick the calendar month that receives the markers.
     */
    private void DataConversion(int year, int mouth) {

        if (student != null) {
            // A null or empty image URL falls back to the default header image chosen by the
            // student's sex.
            if (student.getHeadImgUrl() == null || student.getHeadImgUrl().equals("")) {
                Glide.with(MonthlyAttendance.this)
                        .load(Resources.getHeaderImg(MonthlyAttendance.this, student.getSex()))
                        .into(qmuiRadiusImageView);
            } else {
                Glide.with(MonthlyAttendance.this)
                        .load(student.getHeadImgUrl())
                        .into(qmuiRadiusImageView);
            }

            tv_header.setText(Resources.setValue(student.getRealName(), "").toString());
        }

        Integer absenceDays = monthlyAttendanceData.getAbsenceDays();
        if (absenceDays != null) {
            attendance_day.setText(absenceDays + "天");
        }
        Float times = monthlyAttendanceData.getAttendanceTime();
        if (times != null) {
            // Rounds hours to one decimal, half up: 7.25 is shown as "7.3小时" and 7.04 as "7.0小时".
            BigDecimal bigDecimal = new BigDecimal(times);
            times = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            attendance_Time.setText(times + "小时");
        }
        Integer attendanceDays = monthlyAttendanceData.getAttendanceDays();
        // Shown attendance is attendanceDays minus absenceDays, for example 22 and 3 give "19天".
        // It needs both values to be non-null.
        if (absenceDays != null && attendanceDays != null) {
            int int_attendan = attendanceDays - absenceDays;
            attendance.setText(int_attendan + "天");
        }

        if (monthlyAttendanceData.getList() != null && monthlyAttendanceData.getList().size() > 0) {
            List<DataType> dataTypeList = new ArrayList<>();
            for (int i = 0; i < monthlyAttendanceData.getList().size(); i++) {
                DataType data = new DataType();
                MonthlyAttendanceItem item = monthlyAttendanceData.getList().get(i);
                if (item.getAbsenceType() != null) {
                    // Type 1 gives a green marker and types 2, 3 and 4 give red. Any other or null
                    // type leaves the marker type unset.
                    if (item.getAbsenceType() == 1) {//1在校，2事假，3病假，4无故缺勤
                        data.setType(DataType.TYPE.GREEN_COLOR);
                    } else if (item.getAbsenceType() == 2 || item.getAbsenceType() == 3 || item.getAbsenceType() == 4) {
                        data.setType(DataType.TYPE.RED_COLOR);
                    }
                }
                if (item.getZeroTime() != null) {
                    // getSortYearMonth yields year, month and day in positions 0 to 2, which
                    // become the marked day.
                    Integer[] integers = Time.getSortYearMonth(item.getZeroTime());
                    data.setDay(new int[]{integers[0], integers[1], integers[2]});
                }

                dataTypeList.add(data);
            }

            // Markers are bound only when the list has entries.
            calendarView.bindData(year, mouth, dataTypeList);
        }
    }

    /**
     * Scans entries in list order. The first entry matching the chosen date with absence type 2, 3
     * or 4 writes the hint and returns. Every non-matching entry clears the hint. A matching entry
     * of type 1 or null leaves the hint unchanged and the scan goes on, so any later non-match
     * blanks it.
     */
    private void CallbackData(int year, int mouth, int day) {
        if (monthlyAttendanceData != null && monthlyAttendanceData.getList() != null && monthlyAttendanceData.getList().size() > 0) {
            for (int i = 0; i < monthlyAttendanceData.getList().size(); i++) {
                Integer[] integers = Time.getSortYearMonth(monthlyAttendanceData.getList().get(i).getZeroTime());
                if (integers[0] == year) {
                    if (integers[1] == mouth) {
                        if (integers[2] == day) {
                            String  string  = null;
                            // A null absence type is treated as 0, which falls to default and
                            // produces no text.
                            switch (monthlyAttendanceData.getList().get(i).getAbsenceType() != null ? monthlyAttendanceData.getList().get(i).getAbsenceType() : 0){
                                case 2:
                                    string ="事假";
                                    break;
                                case 3:
                                    string ="病假";
                                    break;
                                case 4:
                                    string ="无故缺勤";
                                    break;
                                default:
                                    break;
                            }
                            if (string != null) {
                                // The hint is the absence label, two tabs, then the reason or ""
                                // when it is missing.
                                tv_hint.setText(string + "\t\t" + Resources.setValue(monthlyAttendanceData.getList().get(i).getAbsenceReason(), ""));
                                return;
                            }
                        } else {
                            tv_hint.setText("");
                        }
                    } else {
                        tv_hint.setText("");
                    }
                } else {
                    tv_hint.setText("");
                }
            }
        } else {
            tv_hint.setText("");
        }
    }

    /**
     * 功能简述: 月度出勤统计请求
     **/
    private void studentAttendanceSum(StudentInfo student, int year, int mouth) {

        // The dialog opens before the ID check, so the else branch must dismiss it when there is
        // no student ID.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);

        if (student.getStudentID() != null) {
            RequestParams mRequestParams = new RequestParams();
            mRequestParams.put("studentID", student.getStudentID());
            // The month is not zero-padded: month 3 is sent as the year followed by "-3".
            mRequestParams.put("yearMonth", year + "-" + mouth);
            DailyApi.studentAttendanceSum(mRequestParams, new ResponseCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    DismissDialog();
                    if (responseObj != null) {
                        monthlyAttendanceData = (MonthlyAttendanceData) responseObj;

                        // year and mouth are the values this request was made with, so the markers
                        // land on the month that was requested even if the page has moved since.
                        DataConversion(year, mouth);
                    }
                }

                @Override
                public void onFailure(OkHttpException failuer) {
                    DismissDialog();
                    // Error codes choose the dialog: -1 shows a fail tip for THREE, -4 a loading
                    // tip for FIVE, -6 a fail tip with the default duration, and -5 an info tip
                    // that then opens Login. -3 shows a fail tip for FOUR, and -2 or 500 one for
                    // TWO. Any other code shows nothing after the dismiss.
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
                                Intent intent = new Intent(MonthlyAttendance.this, Login.class);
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
        } else {
            DismissDialog();
        }
    }
}
