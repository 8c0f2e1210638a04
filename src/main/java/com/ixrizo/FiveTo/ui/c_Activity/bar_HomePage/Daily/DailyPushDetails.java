/*
 * Shows one student's daily report for a single day. post takes the student id and day from the
 * Intent and passes them to infoForStudent, which shows a loading dialog and requests the report
 * through DailyApi. On success, updateData fills the header, the arrival and leaving times, and
 * the temperature, sleep, dining, drink, lavatory and operation sections. initView binds the
 * views, and initWidget gives each RecyclerView its layout manager and adapter, which updateData
 * later fills with converted rows. Because updateData writes into those adapters, initWidget must
 * have run before a response arrives.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.data.Info.DrinkInfo;
import com.ixrizo.staticpage.Data.Info.SleepInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.DailPreview.DailyDetail;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.DailPreview.DailyPreview_Stu;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.OperationAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.PushPreviewDiningAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.PushPreviewDiningData;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.PushPreviewDrinkAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.PushPreviewDrinkData;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.PushPreviewTempAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.PushPreviewTempData;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.PushPreviewWashUpAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.PushPreviewWashUpData;
import com.ixrizo.FiveTo.widget.Dialog.PopupClassRing;
import com.ixrizo.FiveTo.widget.DividerLinearlayout.FullyGridLayoutManager;
import com.ixrizo.FiveTo.widget.Timeline.DividerItemDecoration;
import com.ixrizo.SkDialog.DailyDialog.AttendanceDialog;
import com.ixrizo.SkTextView.RTextView;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：个人日报预览详情页
 */
public class DailyPushDetails extends JBaseTipGeneralActivity {

    private QMUITopBar qmuiTopBar;

    //个人信息
    private QMUIRadiusImageView iv_Header;
    /**
     * Label showing whether the report has been pushed to parents; updateData sets it from the
     * detail's isPush flag.
     */
    private RTextView tv_isShare;
    private TextView tv_name;

    //出入校表
    private LinearLayout ll_Time_In_Park;
    private TextView time_In_Park;
    private TextView time_In_Park_Title;
    private LinearLayout ll_Time_Out_Park;
    private TextView time_Out_Park;
    private TextView time_Out_Park_Title;

    //体温表
    private TextView tv_Temp_Null;
    private RecyclerView rcv_Temp;
    /**
     * Feeds the horizontal temperature strip; each row holds a value string and a formatted
     * hour-minute time.
     */
    private PushPreviewTempAdapter pushPreviewTempAdapter;

    //睡眠表
    private TextView tv_Sleep_Null;
    /**
     * Container for the sleep status; updateData shows it or tv_Sleep_Null, never both.
     */
    private LinearLayout ll_Sleep;
    private TextView tv_Sleep;
    /**
     * Holds the sleep start and end times; updateData makes it visible only when the first sleep
     * record has status 1 and both times are non-null.
     */
    private RelativeLayout rl_sleepTime;
    private TextView tv_startTime;
    private TextView tv_endTime;

    //饮食表
    private RecyclerView rcv_Dining;
    private PushPreviewDiningAdapter pushPreviewDiningAdapter;

    //饮水表
    private TextView tv_Drink_Null;
    private RecyclerView rcv_Drink;
    /**
     * Feeds the drink grid, which initWidget lays out four items per row.
     */
    private PushPreviewDrinkAdapter pushPreviewDrinkAdapter;

    //如厕表
    private TextView tv_WashUp_Null;
    private RecyclerView rcv_WashUp;
    private PushPreviewWashUpAdapter pushPreviewWashUpAdapter;

    //操作记录
    private TextView tv_Operation_Null;
    private RecyclerView rcv_Operation;
    /**
     * Shows the operation records; updateData also gives it the student's real name before setting
     * the data.
     */
    private OperationAdapter operationAdapter;

    @Override
    protected int getContentLayoutResId() {
        // Layout that must contain every view id looked up in initView, or findViewById returns
        // null and later calls fail.
        return R.layout.activity_daily_push_details;
    }

    @Override
    protected void initView() {
        // Binds every view once. The empty-state labels for temperature, sleep, drink, lavatory
        // and operations start hidden, so nothing shows as empty until updateData decides. The
        // dining section has no empty label, so with no dining data its list just stays empty.
        qmuiTopBar = findViewById(R.id.TopBar);

        iv_Header = findViewById(R.id.iv_Header);
        tv_isShare = findViewById(R.id.tv_isShare);
        tv_name = findViewById(R.id.tv_name);

        ll_Time_In_Park = findViewById(R.id.ll_Time_In_Park);
        time_In_Park = findViewById(R.id.Time_In_Park);
        time_In_Park_Title = findViewById(R.id.Time_In_Park_Title);
        ll_Time_Out_Park = findViewById(R.id.ll_Time_Out_Park);
        time_Out_Park = findViewById(R.id.Time_Out_Park);
        time_Out_Park_Title = findViewById(R.id.Time_Out_Park_Title);

        tv_Temp_Null = findViewById(R.id.tv_Temp_Null);
        tv_Temp_Null.setVisibility(View.GONE);
        rcv_Temp = findViewById(R.id.rcv_Temp);

        tv_Sleep_Null = findViewById(R.id.tv_Sleep_Null);
        tv_Sleep_Null.setVisibility(View.GONE);
        ll_Sleep = findViewById(R.id.ll_Sleep);
        tv_Sleep = findViewById(R.id.tv_Sleep);
        rl_sleepTime = findViewById(R.id.rl_sleepTime);
        tv_startTime = findViewById(R.id.tv_startTime);
        tv_endTime = findViewById(R.id.tv_endTime);

        rcv_Dining = findViewById(R.id.rcv_Dining);

        tv_Drink_Null = findViewById(R.id.tv_Drink_Null);
        tv_Drink_Null.setVisibility(View.GONE);
        rcv_Drink = findViewById(R.id.rcv_Drink);

        tv_WashUp_Null = findViewById(R.id.tv_WashUp_Null);
        tv_WashUp_Null.setVisibility(View.GONE);
        rcv_WashUp = findViewById(R.id.rcv_WashUp);

        tv_Operation_Null = findViewById(R.id.tv_Operation_Null);
        tv_Operation_Null.setVisibility(View.GONE);
        rcv_Operation = findViewById(R.id.rcv_Operation);
    }

    /**
     * No listeners are registered here; the top bar back button is wired in initWidget.
     */
    @Override
    protected void listener() {

    }

    /**
     * Builds an AttendanceDialog from the context of the given view, with the old time, message,
     * name and button type, then wraps it in an XPopup that drops in from the top, shifted up by
     * 50.
     */
    private void setSignMessage(View view
            , int positionID, long oldTime, String message, String name, int ButtonType, int ButtonStatus) {
        AttendanceDialog attendanceDialog =
                new AttendanceDialog(view.getContext()
                        , oldTime, message, name, ButtonType)
                        .setOnSureListener(new AttendanceDialog.OnSure() {
                            @Override
                            public void onSure(long NewTime) {

                            }
                        });
        new XPopup.Builder(view.getContext())
                .offsetY(-50)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(attendanceDialog)
                .show();
        attendanceDialog.show();
    }

    @Override
    protected void initWidget() {
        // Sets the top bar title to "personal daily report" and adds a back image button whose
        // click finishes this activity.
        qmuiTopBar.setTitle("个人日报");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyPushDetails.this.finish();
            }
        });

        // Temperature readings scroll sideways in one row, unlike the other sections, which stack
        // vertically.
        pushPreviewTempAdapter = new PushPreviewTempAdapter(this);
        rcv_Temp.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rcv_Temp.setAdapter(pushPreviewTempAdapter);

        rcv_Dining.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        pushPreviewDiningAdapter = new PushPreviewDiningAdapter(this);
        rcv_Dining.setAdapter(pushPreviewDiningAdapter);

        // Four-column vertical grid for drinks; for example, six drink entries render as a row of
        // four and a row of two.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this
                , 4, RecyclerView.VERTICAL, false);
        rcv_Drink.setLayoutManager(manager);
        pushPreviewDrinkAdapter = new PushPreviewDrinkAdapter(this);
        rcv_Drink.setAdapter(pushPreviewDrinkAdapter);

        rcv_WashUp.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        pushPreviewWashUpAdapter = new PushPreviewWashUpAdapter(this);
        rcv_WashUp.setAdapter(pushPreviewWashUpAdapter);

        // 操作记录列表，只添加一次分割线
        rcv_Operation.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Adds the divider only when none is present, so running initWidget again on the same
        // RecyclerView does not stack a second divider between operation rows.
        if (rcv_Operation.getItemDecorationCount() == 0) {
            rcv_Operation.addItemDecoration(new DividerItemDecoration());
        }
        operationAdapter = new OperationAdapter(this);
        rcv_Operation.setAdapter(operationAdapter);
    }

    /**
     * Shows the given position as a toast, then opens a PopupClassRing oriented to the top and
     * anchored on the given view, with compile and delete callbacks.
     */
    private void TempShow(View view, int Position) {
        Toast.makeText(this, "" + Position, Toast.LENGTH_SHORT).show();
        PopupClassRing.create(this, PopupClassRing.Orientation.TOP)
                .setOnViewListener(new PopupClassRing.OnViewListener() {
                    @Override
                    public void compile() {

                    }

                    @Override
                    public void delete() {

                    }
                })
                .apply().showAtAnchorView(view, 2, 4, 10, 0);

    }

    @Override
    protected void post() {
        // Reads the "StuId" and "ZeroTime" extras; if the caller left either out, the null is
        // passed on unchanged as a request parameter.
        String stuId = getIntent().getStringExtra("StuId");
        String time = getIntent().getStringExtra("ZeroTime");
        infoForStudent(stuId, time);
    }

    /**
     * With a null preview, nothing changes and every view keeps its initView state. The first
     * block, guarded by a non-null detail, covers the header through dining. The drink and
     * lavatory blocks check the detail again, so a null detail shows their empty text. The
     * operation block depends on the preview's own operation list.
     */
    private void updateData(DailyPreview_Stu preview) {
        if (preview != null) {
            if (preview.getDailyDetail() != null) {
                DailyDetail op_PushInformation = preview.getDailyDetail();
                if (op_PushInformation.getStudentInfo() != null) {
                    if (op_PushInformation.getStudentInfo().getHeadImgUrl() != null) {
                        // Loads the avatar only when a URL is present; otherwise iv_Header keeps
                        // whatever the layout gives it.
                        Glide.with(this).load(op_PushInformation.getStudentInfo().getHeadImgUrl()).into(iv_Header);
                    }
                    if (preview.getDailyDetail().getStudentInfo().getRealName() != null) {
                        tv_name.setText(op_PushInformation.getStudentInfo().getRealName());
                    }
                }
                // isPush is a boxed value, so it is null-checked first; null or any value other
                // than 1 shows the "not pushed to parents" text, and only 1 shows "pushed to
                // parents".
                if (op_PushInformation.getIsPush() != null && op_PushInformation.getIsPush() == 1) {
                    tv_isShare.setText("已推送家长");
                } else {
                    tv_isShare.setText("未推送家长");
                }
                // A null or zero sign-in time counts as "not arrived at school" and uses the
                // daily_state0 colour. Otherwise the timestamp is formatted to hour and minute,
                // and both the value and its title use daily_state1.
                if (op_PushInformation.getSignInTime() != null && op_PushInformation.getSignInTime() != 0) {
                    time_In_Park.setText(Time.convertDay2StringHourMinute(op_PushInformation.getSignInTime()));
                    time_In_Park.setTextColor(getResources().getColor(R.color.daily_state1));
                    time_In_Park_Title.setTextColor(getResources().getColor(R.color.daily_state1));
                } else {
                    time_In_Park.setText("未到校");
                    time_In_Park.setTextColor(getResources().getColor(R.color.daily_state0));
                    time_In_Park_Title.setTextColor(getResources().getColor(R.color.daily_state0));
                }
                // Same rule for sign-out: null or zero shows "not left school" in daily_state0,
                // and a real timestamp is formatted to hour and minute in daily_state1.
                if (op_PushInformation.getSignOutTime() != null && op_PushInformation.getSignOutTime() != 0) {
                    time_Out_Park.setText(Time.convertDay2StringHourMinute(op_PushInformation.getSignOutTime()));
                    time_Out_Park.setTextColor(getResources().getColor(R.color.daily_state1));
                    time_Out_Park_Title.setTextColor(getResources().getColor(R.color.daily_state1));
                } else {
                    time_Out_Park.setText("未离校");
                    time_Out_Park.setTextColor(getResources().getColor(R.color.daily_state0));
                    time_Out_Park_Title.setTextColor(getResources().getColor(R.color.daily_state0));
                }
                // A non-empty temperature list hides the empty text and shows the strip; each
                // entry becomes one row, in the order the server sent them.
                if (op_PushInformation.getTemperatureList() != null
                        && op_PushInformation.getTemperatureList().size() > 0) {
                    tv_Temp_Null.setVisibility(View.GONE);
                    rcv_Temp.setVisibility(View.VISIBLE);
                    List<PushPreviewTempData> dataList = new ArrayList<>();
                    for (int i = 0; i < op_PushInformation.getTemperatureList().size(); i++) {
                        PushPreviewTempData data = new PushPreviewTempData();
                        // Converts the value with toString, so each temperature entry is expected
                        // to carry a non-null value.
                        String temp = op_PushInformation.getTemperatureList().get(i).getTemperatureValue().toString();
                        data.setTemp(temp);
                        String dateTime = Time.convertDay2StringHourMinute(op_PushInformation.getTemperatureList().get(i).getAddTime());
                        data.setTime(dateTime);
                        dataList.add(data);
                    }
                    pushPreviewTempAdapter.setDataList(dataList);
                } else {
                    tv_Temp_Null.setVisibility(View.VISIBLE);
                    rcv_Temp.setVisibility(View.GONE);
                }
                if (op_PushInformation.getSleepList() != null
                        && op_PushInformation.getSleepList().size() > 0) {
                    // Only the first sleep record is used; with two records, the second is
                    // ignored.
                    SleepInfo sleepInfo = op_PushInformation.getSleepList().get(0);
                    tv_Sleep_Null.setVisibility(View.GONE);
                    ll_Sleep.setVisibility(View.VISIBLE);
                    if (sleepInfo != null) {
                        // Status 1 shows "slept" in daily_state1, and any other non-null status
                        // shows "not slept" in daily_state0. A null status, like a null record or
                        // an empty list, falls back to the empty text with ll_Sleep hidden.
                        if (sleepInfo.getStatus() != null) {
                            if (sleepInfo.getStatus() == 1) {
                                tv_Sleep.setText("已睡");
                                tv_Sleep.setTextColor(getResources().getColor(R.color.daily_state1));
                                if (sleepInfo.getStartTime() != null && sleepInfo.getEndTime() != null) {
                                    rl_sleepTime.setVisibility(View.VISIBLE);
                                    tv_startTime.setText(Time.convertDay2StringHourMinute(sleepInfo.getStartTime()));
                                    tv_endTime.setText(Time.convertDay2StringHourMinute(sleepInfo.getEndTime()));
                                } else {
                                    rl_sleepTime.setVisibility(View.GONE);
                                }
                            } else {
                                tv_Sleep.setText("未睡");
                                tv_Sleep.setTextColor(getResources().getColor(R.color.daily_state0));
                            }
                        } else {
                            tv_Sleep_Null.setVisibility(View.VISIBLE);
                            ll_Sleep.setVisibility(View.GONE);
                        }

                    } else {
                        tv_Sleep_Null.setVisibility(View.VISIBLE);
                        ll_Sleep.setVisibility(View.GONE);
                    }
                } else {
                    tv_Sleep_Null.setVisibility(View.VISIBLE);
                    ll_Sleep.setVisibility(View.GONE);
                }
                // Dining codes 1 to 5 map to breakfast, morning snack, lunch, afternoon snack and
                // dinner. A null or unmatched code leaves the type unset, but the row is still
                // added. There is no else branch, so a null or empty list leaves the adapter's
                // current rows in place.
                if (op_PushInformation.getDiningList() != null
                        && op_PushInformation.getDiningList().size() > 0) {
                    List<PushPreviewDiningData> dataList = new ArrayList<>();
                    for (int i = 0; i < op_PushInformation.getDiningList().size(); i++) {
                        PushPreviewDiningData data = new PushPreviewDiningData();
                        if (op_PushInformation.getDiningList().get(i).getDiningType() != null) {
                            switch (op_PushInformation.getDiningList().get(i).getDiningType()) {
                                case 1:
                                    data.setType("早餐");
                                    break;
                                case 2:
                                    data.setType("早点");
                                    break;
                                case 3:
                                    data.setType("午餐");
                                    break;
                                case 4:
                                    data.setType("午点");
                                    break;
                                case 5:
                                    data.setType("晚餐");
                                    break;
                            }
                        }
                        // The dining amount is copied only when present; otherwise the row's value
                        // is left at whatever PushPreviewDiningData starts with.
                        if (op_PushInformation.getDiningList().get(i).getDiningNumber() != null) {
                            data.setValue(op_PushInformation.getDiningList().get(i).getDiningNumber());
                        }
                        dataList.add(data);
                    }
                    pushPreviewDiningAdapter.setDataList(dataList);
                }
            }

            // Drink entries are converted one by one, and null entries are skipped, so the result
            // can be shorter than the source list.
            if (preview.getDailyDetail() != null
                    && preview.getDailyDetail().getDrinkInfo() != null
                    && preview.getDailyDetail().getDrinkInfo().size() > 0) {
                List<PushPreviewDrinkData> dataList = new ArrayList<>();
                for (int i = 0; i < preview.getDailyDetail().getDrinkInfo().size(); i++) {
                    DrinkInfo drinkInfo = preview.getDailyDetail().getDrinkInfo().get(i);
                    if (drinkInfo != null) {
                        PushPreviewDrinkData data = new PushPreviewDrinkData();
                        // Each field goes through Resources.setValue with its own second value (0
                        // for type, -1 for quantity, 0L for time).
                        data.setDrinkType(Resources.setValue(drinkInfo.getDrinkType(), 0));
                        data.setDrinkQuantity(Resources.setValue(drinkInfo.getDrinkQuantity(), -1));
                        data.setDrinkTime(Resources.setValue(drinkInfo.getDrinkTime(), 0L));
                        dataList.add(data);
                    }
                }
                // Because null entries were dropped, a non-empty source can still produce no rows;
                // for example, a source of [null, null] gives an empty list and shows the empty
                // text.
                if (dataList.size() > 0) {
                    tv_Drink_Null.setVisibility(View.GONE);
                    rcv_Drink.setVisibility(View.VISIBLE);
                } else {
                    tv_Drink_Null.setVisibility(View.VISIBLE);
                    rcv_Drink.setVisibility(View.GONE);
                }
                pushPreviewDrinkAdapter.setDataList(dataList);

            } else {
                tv_Drink_Null.setVisibility(View.VISIBLE);
                rcv_Drink.setVisibility(View.GONE);
            }

            // With a null or empty lavatory list the else branch shows the empty text and hides
            // the list.
            if (preview.getDailyDetail() != null
                    && preview.getDailyDetail().getLavatoryList() != null
                    && preview.getDailyDetail().getLavatoryList().size() > 0) {
                List<PushPreviewWashUpData> dataList = new ArrayList<>();
                for (int i = 0; i < preview.getDailyDetail().getLavatoryList().size(); i++) {
                    // Lavatory entries with a null or zero type are skipped; for example, types
                    // [0, 2] yield one row. The entry's time goes into setType and its name into
                    // setValue.
                    if (preview.getDailyDetail().getLavatoryList().get(i).getLavatoryType() != null
                            && preview.getDailyDetail().getLavatoryList().get(i).getLavatoryType() != 0) {
                        PushPreviewWashUpData data = new PushPreviewWashUpData();
                        if (preview.getDailyDetail().getLavatoryList().get(i).getLavatoryTime() != null) {
                            data.setType(preview.getDailyDetail().getLavatoryList().get(i).getLavatoryTime());
                        }
                        if (preview.getDailyDetail().getLavatoryList().get(i).getLavatoryName() != null) {
                            data.setValue(preview.getDailyDetail().getLavatoryList().get(i).getLavatoryName());
                        }
                        dataList.add(data);
                    }
                }
                // As with drinks, filtering can leave no rows even when the source list was not
                // empty, so visibility is decided from the filtered list.
                if (dataList.size() > 0) {
                    tv_WashUp_Null.setVisibility(View.GONE);
                    rcv_WashUp.setVisibility(View.VISIBLE);
                } else {
                    tv_WashUp_Null.setVisibility(View.VISIBLE);
                    rcv_WashUp.setVisibility(View.GONE);
                }
                pushPreviewWashUpAdapter.setDataList(dataList);
            } else {
                tv_WashUp_Null.setVisibility(View.VISIBLE);
                rcv_WashUp.setVisibility(View.GONE);
            }
            // The operation list is taken from the preview itself, not from the detail. When the
            // detail is null, the list is made visible but setData is not called, so the adapter
            // keeps whatever it held before.
            if (preview.getOperationList() != null
                    && preview.getOperationList().size() > 0) {
                tv_Operation_Null.setVisibility(View.GONE);
                rcv_Operation.setVisibility(View.VISIBLE);
                if (preview.getDailyDetail() != null) {
                    DailyDetail op_PushInformation = preview.getDailyDetail();
                    if (op_PushInformation.getStudentInfo() != null
                            && preview.getDailyDetail().getStudentInfo().getRealName() != null) {
                        // The child name is set before setData and notifyDataSetChanged, so rows
                        // bound by the refresh can use it.
                        operationAdapter.setChildName(op_PushInformation.getStudentInfo().getRealName());

                    }
                    operationAdapter.setData(preview.getOperationList());
                    operationAdapter.notifyDataSetChanged();
                }

            } else {
                tv_Operation_Null.setVisibility(View.VISIBLE);
                rcv_Operation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a loading dialog, then requests the report with studentID, zeroTime and isShowDetail
     * set to "1". Both callbacks dismiss the dialog before doing anything else, so it never stays
     * open after a reply.
     */
    private void infoForStudent(String StudentID, String Time) {
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams params = new RequestParams();
        params.put("studentID", StudentID);
        params.put("zeroTime", Time);
        params.put("isShowDetail", "1");
        DailyApi.infoForStudent(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    // The cast assumes DailyApi delivers a DailyPreview_Stu; a null response only
                    // dismisses the dialog and leaves the views unchanged.
                    DailyPreview_Stu dailyDetail = (DailyPreview_Stu) responseObj;
                    updateData(dailyDetail);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // The qualified super call reaches the base activity's failure handling from
                // inside the anonymous callback, where a plain super would refer to the callback's
                // own supertype.
                DailyPushDetails.super.onFailure(failuer);
            }
        });
    }

}
