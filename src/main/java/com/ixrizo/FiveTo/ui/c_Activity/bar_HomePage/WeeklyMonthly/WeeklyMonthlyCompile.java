/*
 * Edits the summary of a weekly or monthly report (title, content, photos and, for a monthly
 * report, a year-month) and then hands the filled report to WeeklyMonthlySelect. The report type
 * and an optional report id come from the launching Intent. With an id, the report is fetched and
 * copied into the form by SetData; without one, the month defaults to now. Text watchers cap the
 * title at 30 and the content at 300 characters and keep the remaining-count labels current. The
 * title bar's right button validates the form, copies it into weeklyMonthlyDetalis and launches
 * the next screen, whose result either adds the returned photos or closes this screen with the
 * same code.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evlavan.skbaselibrary.util.Time;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.WeeklyMonthlyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimAttach;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDetalis;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.util.Library;
import com.ixrizo.skphotopicker.MyEasyPhoto;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class WeeklyMonthlyCompile extends JBaseRefresh {

    private RelativeLayout R_YearMonth;
    private TextView tv_title_count,YearMonth,tv_content_count;
    private EditText mHintText,mHintText2;
    private MyEasyPhoto myEasyPhoto;
    private static final int TITLE_CONTENT_COUNT = 30; //标题字数
    private static final int CONTENT_COUNT = 300; //内容字数
    private String detailsType; // weekly周报 | monthly 月报
    private Integer weeklyMonthlyId; // 周报/月报ID
    private WeeklyMonthlyDetalis weeklyMonthlyDetalis; // 周报/月报内容
    /**
     * The chosen month. The picker stores it as milliseconds divided by 1000. Null means no month
     * is chosen, which blocks a monthly report at the next step.
     */
    private Long monthlyTime;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. Result code 1 carries a DcimAttach list under "num". Code 404
     * is passed on to this screen's caller before finishing, so a chain of screens closes
     * together.
     */
    private ActivityResultLauncher<Intent> startActivitylaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if(result.getResultCode() == 1 ){
                ArrayList<DcimAttach> returnList = result.getData().getParcelableArrayListExtra("num");
                updatePhoto(returnList);
            }
            else if (result.getResultCode() == 404){
                setResult(404);
                finish();
            }
        }
    });

    /**
     * A null or empty list does nothing. Items are copied into a List of EasyPhotosInterface
     * because Library.getPhoto takes that type. The photos are appended with addDate, unlike
     * SetData, which replaces them with setDate.
     */
    private void updatePhoto(ArrayList<DcimAttach> list){
        if(list!=null&&list.size()>0){
            List<EasyPhotosInterface> imageList = new ArrayList<>();
            for (int i=0;i<list.size();i++){
                imageList.add(list.get(i));
            }

            ArrayList<Photo> returnList = Library.getPhoto(imageList);
            myEasyPhoto.addDate(returnList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results come back through the older onActivityResult path, not the launcher. The
        // photo list under "keyOfEasyPhotosResult" is appended to the picker, and a null Intent is
        // ignored.
        if (requestCode == MyEasyPhoto.MyEasyPhoto_Camera) {
            if (null != data) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                myEasyPhoto.addDate(resultPhotos);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so that detailsType and weeklyMonthlyId are
        // already set if the base class calls the overridden hooks from there.
        detailsType = getIntent().getStringExtra("Type");
        // The default -1 marks a new report. post() checks for it to decide between loading a
        // report and defaulting the month.
        weeklyMonthlyId = getIntent().getIntExtra("weeklyMonthlyId",-1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true){

        };
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "", "下一步") {
            @Override
            public void onRightClick(View view) {
                // Checks run in order: month (monthly only), then title, then content. The first
                // failure shows a dialog and stops. Only an empty string is rejected, so text made
                // only of spaces passes.
                if(detailsType.equals("monthly") && monthlyTime == null){
                    ShowDialog("月份不能为空");
                    return;
                }
                if(mHintText.getText().toString().equals("")){
                    ShowDialog("标题不能为空");
                    return;
                }
                if(mHintText2.getText().toString().equals("")){
                    ShowDialog("内容不能为空");
                    return;
                }

                Intent weeklymonthlyselect = new Intent(WeeklyMonthlyCompile.this, WeeklyMonthlySelect.class);
                // fillDetailsFromForm() must run before putExtra so the extra carries the current
                // form values. A report loaded from the server is reused, so its other fields go
                // along with it.
                fillDetailsFromForm();
                weeklymonthlyselect.putExtra("data",(Parcelable) weeklyMonthlyDetalis);
                startActivitylaunch.launch(weeklymonthlyselect);
            }
        };
    }
    /**
     * Reuses the loaded report if there is one and overwrites only the title, contents, type (1
     * for weekly, 2 for monthly), yearMonth and photos. yearMonth gets the decimal string of
     * monthlyTime, e.g. a picker value of 1700000000000 ms gives "1700000000". A detailsType other
     * than the two known values leaves the type untouched.
     */
    private void fillDetailsFromForm(){
        if(weeklyMonthlyDetalis == null) weeklyMonthlyDetalis = new WeeklyMonthlyDetalis();
        weeklyMonthlyDetalis.setTitle(mHintText.getText().toString());

        weeklyMonthlyDetalis.setLessonPlanContents(mHintText2.getText().toString());

        if(detailsType.equals("weekly")){
            weeklyMonthlyDetalis.setType(1);
        }else if(detailsType.equals("monthly")){
            weeklyMonthlyDetalis.setType(2);
            if(monthlyTime!=null)
                weeklyMonthlyDetalis.setYearMonth(monthlyTime.toString());
        }
        weeklyMonthlyDetalis.setPhotos(myEasyPhoto.getDate());
    }
    @Override
    protected void initView() {
        mHintText = findViewById(R.id.mEditText);
        tv_title_count = findViewById(R.id.tv_title_count);
        R_YearMonth = findViewById(R.id.R_YearMonth);
        YearMonth = findViewById(R.id.YearMonth);
        mHintText2 = findViewById((R.id.mEditText2));
        tv_content_count = findViewById(R.id.tv_content_count);
        myEasyPhoto = findViewById(R.id.myEasyPhoto);
    }

    @Override
    protected void listener() {
        // The label starts at the full count, meaning no characters are used yet.
        tv_title_count.setText(TITLE_CONTENT_COUNT + "/" + TITLE_CONTENT_COUNT);
        mHintText.addTextChangedListener(new TextWatcher() {
            // onTextChanged stores the changed text here, and afterTextChanged checks its length
            // against the limit.
            private CharSequence temp;//变化后的文本
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing a 31st character shows -1/30. The character before the cursor is
                // then deleted, and setText re-enters this watcher with 30 characters, so the
                // nested call only sets the label to 0/30.
                int number = TITLE_CONTENT_COUNT - s.length();
                tv_title_count.setText(number + "/" + TITLE_CONTENT_COUNT);
                selectionStart = mHintText.getSelectionStart();
                selectionEnd = mHintText.getSelectionEnd();
                if (temp.length() > TITLE_CONTENT_COUNT) {
                    s.delete(selectionStart -1,
                            selectionEnd);
                    int tempSelection = selectionStart;
                    mHintText.setText(s);
                    mHintText.setSelection(tempSelection);
                }
            }
        });


        final TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setTitleStringId("请选择年月")
                .setToolBarTextColor(getResources().getColor(R.color.black))
                .setType(Type.YEAR_MONTH)
                .setThemeColor(getResources().getColor(R.color.black))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The label and monthlyTime are set together, so the visible month and the
                        // month that is sent stay in step.
                        YearMonth.setText(Time.convertDay2String4(millseconds));
                        // Milliseconds become whole seconds, e.g. 1700000000000 becomes
                        // 1700000000.
                        monthlyTime = new Long(millseconds / 1000);
                    }
                })
                .build();
        R_YearMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once in listener() and shown again on each click under the
                // tag "year_month".
                timePickerDialog.show(getSupportFragmentManager(), "year_month");
            }
        });
        tv_content_count.setText(CONTENT_COUNT + "/" + CONTENT_COUNT);
        mHintText2.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Same limit logic as the title watcher, with 300 characters: typing the 301st
                // character removes the character before the cursor and the label settles at
                // 0/300.
                int number = CONTENT_COUNT - s.length();
                tv_content_count.setText(number + "/" + CONTENT_COUNT);
                selectionStart = mHintText2.getSelectionStart();
                selectionEnd = mHintText2.getSelectionEnd();
                if (temp.length() > CONTENT_COUNT) {
                    s.delete(selectionStart -1,
                            selectionEnd);
                    int tempSelection = selectionStart;
                    mHintText2.setText(s);
                    mHintText2.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void post() {
        // The title text and the visibility of the month row follow the report type, so a weekly
        // report never shows the month picker.
        if(detailsType.equals("weekly")){
            titleBar.setTitle("周报概要");
            R_YearMonth.setVisibility(View.GONE);
        }else  if(detailsType.equals("monthly")){
            titleBar.setTitle("月报概要");
            R_YearMonth.setVisibility(View.VISIBLE);
        }
        // A new report defaults the month to now, so a monthly report passes the month check
        // without opening the picker. For weekly the value is set but fillDetailsFromForm() ignores
        // it.
        if(weeklyMonthlyId != null && weeklyMonthlyId != -1){
            // The fetch is asynchronous, so monthlyTime stays null until SetData parses the
            // report's month. A monthly report without a stored month therefore needs one from the
            // picker before the next step.
            getInfo(weeklyMonthlyId);
        }else{
            Long nowTime = Time.getTimeInSecond();
            YearMonth.setText(com.evlavan.skbaselibrary.util.Time.convertDay2String5(nowTime));
            monthlyTime = new Long(nowTime);
        }


    }
    /**
     * Each field is applied only when the report has it, so missing values leave the form's
     * current contents. The month is read only for type 2 with a non-empty yearMonth.
     */
    private void SetData(WeeklyMonthlyDetalis weeklyMonthlyDetalis){
        if(weeklyMonthlyDetalis.getTitle()!=null){
            mHintText.setText(weeklyMonthlyDetalis.getTitle());
        }
        //月报才有的选择
        if(weeklyMonthlyDetalis.getType()!=null&&weeklyMonthlyDetalis.getType() == 2){
            if(weeklyMonthlyDetalis.getYearMonth()!=null&&!weeklyMonthlyDetalis.getYearMonth().isEmpty()){
                try {
                    YearMonth.setText(weeklyMonthlyDetalis.getYearMonth());
                    // The stored string is shown as is and parsed with the pattern "yyyy-MM". If
                    // parsing throws, the error is printed and monthlyTime keeps its previous
                    // value while the label already shows the string.
                    monthlyTime = new Long(Time.convertString2Long2(weeklyMonthlyDetalis.getYearMonth()
                            , "yyyy-MM"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        if(weeklyMonthlyDetalis.getAttachList() != null && weeklyMonthlyDetalis.getAttachList().size() != 0){
            List<EasyPhotosInterface> imageList = new ArrayList<>();
            for (int i = 0; i < weeklyMonthlyDetalis.getAttachList().size(); i++) {
                imageList.add(weeklyMonthlyDetalis.getAttachList().get(i));
            }
            myEasyPhoto.setDate(Library.getPhoto(imageList));
        }
        if(weeklyMonthlyDetalis.getLessonPlanContents()!=null){
            mHintText2.setText(weeklyMonthlyDetalis.getLessonPlanContents());
        }
    }
    @Override
    protected int getContentLayoutResId() {
        return R.layout.weeklymonthlydetails;
    }

    private void getInfo(Integer weeklyMonthlyId){
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        // The id is sent as a string under "batchMonthlyID" for both weekly and monthly reports.
        params.put("batchMonthlyID", weeklyMonthlyId.toString());
        WeeklyMonthlyApi.info(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // The loading dialog is dismissed before the null check. A null response leaves the
                // form empty, and weeklyMonthlyDetalis stays null until fillDetailsFromForm()
                // creates one.
                if(responseObj!=null){
                    // The cast requires the response to be a WeeklyMonthlyDetalis; any other type
                    // throws ClassCastException.
                    weeklyMonthlyDetalis = (WeeklyMonthlyDetalis) responseObj;
                    SetData(weeklyMonthlyDetalis);
                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Failures go to the activity's inherited onFailure handler.
                WeeklyMonthlyCompile.super.onFailure(failuer);
            }
        });
    }
}
