/*
 * Adds a new observation record or edits an existing one, then saves it as a submitted record or
 * as a draft. post() reads the "postID" and "data" extras. A missing postID starts a blank record
 * timed now, while any other value fetches the saved detail and restores it into the views. Edits
 * to the title and share switch are mirrored into the shared LessonInfoALL object. The observation
 * time lives in the record bean, students are chosen per ability cell through a bottom sheet, and
 * extra content and photos come back from a second screen into missionObservesOther. Pressing next
 * or draft shows a loading state and waits one second before validating. New photos are uploaded
 * first, if there are any, and then the record is posted. On success the pressed button animates
 * and the screen finishes with a result code.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.Othere.MissionObservesOther;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info.LessonInfoALL;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info.LessonInfoAbilityFiveList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info.LessonInfoAbilityList;
import com.ixrizo.FiveTo.net.HttpInfor.StudentApi;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.OnQNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNUtil;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.ChooseStudentBottomSheetPublic;
import com.ixrizo.SkIndicate.StepperIndicator;
import com.ixrizo.SkSmartLoadView.SmartLoadingView;
import com.ixrizo.skcustom.MissionObserves.Bean.FiveData;
import com.ixrizo.skcustom.MissionObserves.Bean.TotalData;
import com.ixrizo.skcustom.MissionObserves.MissionObservesWeight;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class receives this screen's refresh listener, title, and content and bottom layouts
 * through the overridden hooks. The fields hold the record being edited and the state shared
 * between listeners, upload callbacks and network callbacks.
 */
public class MissionObservesItemZeroAdded extends JBaseRefreshInclusive {
    /**
     * Record bean. For a new record it only carries the observation time. When editing, it is
     * replaced by the fetched detail. recordTime is kept in seconds, not milliseconds.
     */
    private AbilityRecordDetailBean bean;
    private LinearLayout ll_missionObserves, ll_observingTime;
    private TextView tv_missionObserves, tv_Time, tv_text_count, tv_other;
    private EditText et_title;
    private Switch sw_share;
    private MissionObservesWeight missionObservesWeight;
    /**
     * Lesson data passed in as the "data" extra. It also collects the title, share flag and
     * uploaded media URLs that uploadAddInfo sends.
     */
    private LessonInfoALL all;


    /**
     * Also the denominator of the counter label, which shows characters remaining out of this
     * limit.
     */
    private static final int TEXT_COUNT = 50;                                                        // 限制文本输入框最多字数

    /**
     * Replaced whenever the other-data screen returns result code 1001, or built from the fetched
     * record when editing. A non-empty new-photo list in it sends the save through the upload step
     * first.
     */
    private MissionObservesOther missionObservesOther;                                              // 其他数据

    /**
     * -1 or null means a new record. Any other value is sent as "postID" so the server updates
     * that record.
     */
    private Integer postID = null;

    private SmartLoadingView tv_draft, tv_next;                                                     // 草稿、下一步按钮
    private StepperIndicator stepperIndicator;                                                      // 步骤器

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "添加观察记录") {
        };
    }

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    @Override
    protected int getBottomLayoutResId() {
        return R.layout.activity_mission_observes_item_one_added_bottom;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_mission_observes_item_zero_details;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initView() {
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        stepperIndicator.setCurrentStep(1);

        ll_missionObserves = findViewById(R.id.ll_missionObserves);
        tv_missionObserves = findViewById(R.id.tv_missionObserves);
        ll_observingTime = findViewById(R.id.ll_observingTime);
        tv_Time = findViewById(R.id.tv_Time);
        et_title = findViewById(R.id.et_title);

        tv_text_count = findViewById(R.id.tv_text_count);

        sw_share = findViewById(R.id.sw_share);
        missionObservesWeight = findViewById(R.id.mMissionObservesWeight);

        tv_other = findViewById(R.id.tv_other);

        tv_draft = findViewById(R.id.tv_draft);
        // Both buttons start clickable. setButtonStatus disables the one not pressed while a
        // request runs.
        tv_draft.setSmartClickable(true);
        tv_next = findViewById(R.id.tv_next);
        tv_next.setSmartClickable(true);

    }

    @Override
    protected void listener() {
        ll_missionObserves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lesson data is handed over only when present. The shared launcher acts on
                // nothing but result code 1001, and then only reads "OtherData".
                Intent intent = new Intent(MissionObservesItemZeroAdded.this, MissionObservesItemZeroAddedItem.class);
                if (all != null)
                    intent.putExtra("data", all);
                startActivityLaunch.launch(intent);
            }
        });

        // 时间选择器
        ll_observingTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // bean stays null until post() creates it or the detail request returns, so clicks
                // before then are ignored.
                if (bean == null)
                    return;
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the stored record time, converted from seconds to
                // milliseconds, with the current time as the alternative value given to
                // Resources.setValue.
                calendar.setTimeInMillis(Resources.setValue(bean.getRecordTime() * 1000L, Time.getTimeInMillis()));
                TimePickerView pvTime = new TimePickerBuilder(MissionObservesItemZeroAdded.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {

                        // Only moments not later than now are accepted. The chosen time is stored
                        // in seconds; for example 86,400,000 ms is stored as 86,400. A later date
                        // leaves the time unchanged and shows an error.
                        if (Time.date2Long(date) <= Time.getTimeInMillis()) {
                            tv_Time.setText(Time.date2String(date, "yyyy年MM月dd日"));
                            bean.setRecordTime(Time.date2Long(date) / 1000L);
                        } else {
                            ShowDialog("日期不能大于当前日期!", JBaseTipActivity.ShowType.FAIL);
                        }


                    }
                })
                        .setTextColorCenter(Color.parseColor("#F04142"))
                        .setDate(calendar)
                        .build();
                pvTime.setTitleText("请选择观察时间");
                pvTime.show(); //显示
            }
        });


        // 标题限制字数
        tv_text_count.setText(TEXT_COUNT + "/" + TEXT_COUNT);

        et_title.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged so that afterTextChanged can check the length of the text just
            // produced.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count is the limit minus the current length. For example, 47
                // characters shows "3/50".
                int number = TEXT_COUNT - s.length();
                tv_text_count.setText(number + "/" + TEXT_COUNT);
                selectionStart = et_title.getSelectionStart();
                selectionEnd = et_title.getSelectionEnd();
                // Past the limit, the text from one character before the caret start to the caret
                // end is deleted. Typing a 51st character at the end therefore removes it again.
                // Calling setText fires this watcher once more, and that pass sees 50 characters
                // and does not trim.
                if (temp.length() > TEXT_COUNT) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_title.setText(s);
                    et_title.setSelection(tempSelection);
                }
                // Any edit returns both buttons to idle, which clears a failure message shown on a
                // button.
                setButtonStatus(-1);

                // Mirrors the title into the lesson data, which judgeAll validates and
                // uploadAddInfo sends as "title".
                all.setTitle(et_title.getText().toString());
            }
        });

        // 分享状态
        sw_share.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrored into the lesson data and sent as shareParentsStatus "1" or "0".
                all.setShare(isChecked);
            }
        });


        // 数据选取监听
        missionObservesWeight.setTargetOnClickListener(new MissionObservesWeight.TargetOnClickListener() {
            @Override
            public void TargetOnClickListener(List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList, int fourIndex, int fiveIndex) {
                // The widget reports the students already picked for one cell and that cell's
                // ability-item and fifth-level indexes. The indexes are passed through so the
                // picker's result returns to the same cell.
                ChooseStudentBottomSheetPublic(studentBeanList, fourIndex, fiveIndex);

            }
        });

        // 其他传入
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Existing other-data is passed in so it can be edited. A 1001 result carrying
                // "OtherData" replaces it.
                Intent intent = new Intent(MissionObservesItemZeroAdded.this, MissionObservesItemAddedOther.class);
                if (missionObservesOther != null)
                    intent.putExtra("OtherData", missionObservesOther);

                startActivityLaunch.launch(intent);
            }
        });


        // 下一步
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button index doubles as the isDraft value: 0 saves a submitted record and 1
                // saves a draft.
                UpdateUi(0);
            }
        });
        // 草稿
        tv_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateUi(1);
            }
        });

    }


    /**
     * The button animation starts immediately. Validation and saving begin after a 1000 ms timer
     * that is delivered on the main thread, so judgeAll can touch views.
     */
    private void UpdateUi(int OnClickButton) {
        setButtonStatus(OnClickButton);

        Observable
                .timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    judgeAll(OnClickButton);
                });
    }


    /**
     * 设置按钮状态
     */
    private void setButtonStatus(int button) {
        setButtonStatus(button, "-1");
    }

    /**
     * When content is "-1", button -1 resets both buttons, and 0 or 1 starts that button's loading
     * state and disables the other. Any other non-null content is shown as a failure on the
     * pressed button. A null content plays the success animation and then finishes the screen.
     * Button -1 with any content other than "-1" changes nothing.
     */
    private void setButtonStatus(int button, String content) {
        // 恢复点击状态
        if (content != null) {
            if (content.equals("-1")) {
                if (button == -1) {
                    tv_next.reset();
                    tv_draft.reset();
                }
                if (button == 0) {
                    tv_next.start();
                    tv_draft.setSmartClickable(false);
                }
                if (button == 1) {
                    tv_draft.start();
                    tv_next.setSmartClickable(false);
                }
            } else {
                if (button == 0) {
                    tv_draft.setSmartClickable(false);
                    tv_next.netFaile(content);
                }
                if (button == 1) {
                    tv_next.setSmartClickable(false);
                    tv_draft.netFaile(content);
                }

            }

        } else {
            // 结束页面
            if (button == 0) {
                tv_draft.setSmartClickable(false);
                tv_next.onSuccess(new SmartLoadingView.AnimationOKListener() {
                    @Override
                    public void animationOKFinish() {
                        // 完成操作 退出
                        setResult(MissionObservesListTipGeneralActivity.MissionObservesBackCode);
                        finish();
                    }
                });
            }
            if (button == 1) {
                tv_next.setSmartClickable(false);
                tv_draft.onSuccess(new SmartLoadingView.AnimationOKListener() {
                    @Override
                    public void animationOKFinish() {
                        // 完成操作 退出
                        setResult(MissionObservesListTipGeneralActivity.MissionObservesBackCode);
                        finish();
                    }
                });
            }


        }

    }

    /**
     * Checks are made in a fixed order: a non-empty title first, then at least one selected child.
     * Each failure shows a dialog and puts its message on the pressed button. The last step picks
     * between uploading new photos first and posting straight away.
     */
    private void judgeAll(int isDraft) {
        if (all.getTitle() == null || all.getTitle().isEmpty()) {
            ShowDialog("请输入观察记录标题", JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.TWO);
            setButtonStatus(isDraft, "请输入观察记录标题");
            return;
        }

        if (!hasSelectedChild(missionObservesWeight.getData())) {
            ShowDialog("请选择孩子", JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.TWO);
            setButtonStatus(isDraft, "请选择孩子");
            return;
        }

        // 是否含有图片
        if (missionObservesOther != null &&
                missionObservesOther.getNewPhoto() != null &&
                missionObservesOther.getNewPhoto().size() > 0) {
            // 上传
            uploadImgService(isDraft);
        } else {
            uploadAddInfo(isDraft);
        }
    }

    // 检查是否选择了孩子
    private boolean hasSelectedChild(List<TotalData> totalData) {
        if (totalData != null) {

            for (int i = 0; i < totalData.size(); i++) {
                TotalData totalDataItem = totalData.get(i);
                if (totalDataItem != null && totalDataItem.getFiveList() != null) {
                    for (int j = 0; j < totalDataItem.getFiveList().size(); j++) {

                        FiveData fiveData = totalDataItem.getFiveList().get(j);
                        if (fiveData != null && fiveData.getStudentBeanList() != null && fiveData.getStudentBeanList().size() > 0) {
                            return true;
                        }
                    }
                }

            }

        }

        return false;
    }

    /**
     * @param studentBeanList 已选择数据
     */
    private void ChooseStudentBottomSheetPublic(List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList, int fourIndex, int fiveIndex) {
        // The picker lists every child, and WashTransition pre-checks the ones already chosen for
        // this cell.
        final ChooseStudentBottomSheetPublic chooseStudentBottomSheetPublic = new ChooseStudentBottomSheetPublic(0);

        chooseStudentBottomSheetPublic
                .setTitleHint("请选择小朋友")
                .setData(WashTransition(studentBeanList))
                .setOnClickSureListener(new ChooseStudentBottomSheetPublic.OnClickSureListener() {
                    @Override
                    public void onSure(List<com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean> studentList) {
                        // A confirmed choice clears any failure state shown on the buttons.
                        setButtonStatus(-1);
                        // Only checked students are copied into the widget's own student type.
                        // Unchecked ones are dropped before the list is handed back to the cell at
                        // fourIndex and fiveIndex.
                        List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList = new ArrayList<>();
                        for (int i = 0; i < studentList.size(); i++) {
                            if (studentList.get(i).isCheck()) {
                                com.ixrizo.skcustom.MissionObserves.Bean.StudentBean studentBean = new com.ixrizo.skcustom.MissionObserves.Bean.StudentBean();
                                studentBean.setCheck(studentList.get(i).isCheck());
                                studentBean.setId(studentList.get(i).getId());
                                studentBean.setName(studentList.get(i).getName());
                                studentBean.setHeadimgurl(studentList.get(i).getHeadimgurl());
                                studentBean.setSex(studentList.get(i).getSex());

                                studentBeanList.add(studentBean);
                            }
                        }
                        missionObservesWeight.upDataChild(studentBeanList, fourIndex, fiveIndex);
                    }
                })
                .show(getSupportFragmentManager(), "dialog");


    }


    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires. Both launches share this
     * callback. Only code 1001 is handled, and it expects "OtherData" in the returned intent.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == 1001) {
                        // 修改
                        missionObservesOther = result.getData().getParcelableExtra("OtherData");
                    }
                }
            });

    /**
     * Filled by getStudentList. It stays null if that request fails or returns no students, and in
     * that case WashTransition gives the picker an empty list.
     */
    private List<StudentBean> childList; // 学生数据

    @Override
    protected void post() {

        // getIntExtra returns -1 when the extra is absent, which selects the new-record branch
        // below.
        postID = getIntent().getIntExtra("postID", -1);

        // Later code uses the lesson data without null checks in several places, so this screen
        // expects the extra to be present.
        all = getIntent().getParcelableExtra("data");


        if (postID == null || postID == -1) {
            // A new record defaults its observation time to now, in seconds.
            bean = new AbilityRecordDetailBean();
            bean.setRecordTime(Time.getTimeInSecond());
            initData();
        } else {
            // 获得数据
            getDetail(postID);
        }
        // The student list is requested in both cases, independently of the detail request.
        getStudentList();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tv_missionObserves.setText(Resources.setValue(all.getActivity(), "").toString());
        tv_Time.setText(Time.convertDay2String7(Resources.setValue(bean.getRecordTime(), Time.getTimeInSecond2())));
        missionObservesWeight.setData(getDomain());
    }

    /**
     * Builds one TotalData per ability item, using -1 for missing IDs, and labels it "one-name,
     * tab, dash, tab, four-name". For example, names "A" and "B" give "A\t-\tB". Each fifth-level
     * entry becomes a FiveData marked selected with no students. Returns null when there are no
     * ability items.
     */
    private List<TotalData> getDomain() {
        List<TotalData> list = null;
        if (all.getAbilityList() == null || all.getAbilityList().size() <= 0)
            return null;

        list = new ArrayList<>();
        for (int i = 0; i < all.getAbilityList().size(); i++) {
            LessonInfoAbilityList lessonInfoAbilityList = all.getAbilityList().get(i);
            TotalData totalData = new TotalData();
            totalData.setClassOneID(Resources.setValue(lessonInfoAbilityList.getClassOneID(), -1));
            totalData.setClassTwoID(Resources.setValue(lessonInfoAbilityList.getClassTwoID(), -1));
            totalData.setClassThreeID(Resources.setValue(lessonInfoAbilityList.getClassThreeID(), -1));
            totalData.setClassFourID(Resources.setValue(lessonInfoAbilityList.getClassFourID(), -1));
            totalData.setClassFourName(Resources.setValue(lessonInfoAbilityList.getClassOneName(), "").toString()
                    + "\t-\t" +
                    Resources.setValue(lessonInfoAbilityList.getClassFourName(), "").toString());

            List<LessonInfoAbilityFiveList> fiveLists = all.getAbilityList().get(i).getFiveList();
            if (fiveLists != null && fiveLists.size() > 0) {
                List<FiveData> fiveList = new ArrayList<>();
                for (int j = 0; j < fiveLists.size(); j++) {
                    LessonInfoAbilityFiveList lessonInfoAbilityFiveList = fiveLists.get(j);
                    FiveData fiveData = new FiveData();
                    fiveData.setSelect(true);
                    fiveData.setClassFiveID(Resources.setValue(lessonInfoAbilityFiveList.getClassFiveID(), -1));
                    fiveData.setCurrentLevel(Resources.setValue(lessonInfoAbilityFiveList.getCurrentLevel(), "").toString());
                    fiveData.setClassFiveName(Resources.setValue(lessonInfoAbilityFiveList.getClassFiveName(), "").toString());

                    fiveList.add(fiveData);
                }

                totalData.setFiveList(fiveList);
            }

            list.add(totalData);
        }
        return list;
    }

    /**
     * 请求学生信息
     */
    private void getStudentList() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams map = new RequestParams();
        // Both this request and the detail request send showMode "2".
        map.put("showMode", "2");

        StudentApi.getStudentList(map, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    StudentList studentList = (StudentList) responseObj;
                    // An empty or missing list leaves childList as it was.
                    if (studentList.getList() == null || studentList.getList().size() == 0) {
                        return;
                    }
                    childList = studentList.getList();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Failure handling is left to the base class.
                MissionObservesItemZeroAdded.super.onFailure(failuer);
            }
        });
    }


    /**
     * 点击多人选择时，转换所需数据
     *
     * @param studentBeanList 已选择数据
     */
    private List<com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean> WashTransition(List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList) {
        // Produces one picker entry per child, in childList order. Each entry's check flag is
        // copied from the selected student with the same numeric ID. For example, children "3" and
        // "5" with student 5 already chosen give [3 unchecked, 5 checked]. The string IDs are
        // parsed with Integer.valueOf, so a non-numeric ID throws.
        List<com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean> list = new ArrayList<>();
        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean studentBean1 = new com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean();

                if (studentBeanList != null) {
                    for (int j = 0; j < studentBeanList.size(); j++) {
                        if (studentBeanList.get(j).getId() == Integer.valueOf(childList.get(i).getStudentID())) {
                            studentBean1.setCheck(studentBeanList.get(j).isCheck());
                            break;
                        }
                    }
                }
                studentBean1.setName(childList.get(i).getRealName());
                studentBean1.setSex(childList.get(i).getSex());
                studentBean1.setHeadimgurl(childList.get(i).getHeadImgUrl());
                studentBean1.setId(Integer.valueOf(childList.get(i).getStudentID()));
                list.add(studentBean1);
            }
        }
        return list;
    }


    /**
     * 上传添加的观察记录
     */
    private void uploadAddInfo(final int isDraft) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);

        RequestParams map = new RequestParams();
        // The postID is sent only when editing an existing record.
        if (postID != null && postID != -1) {
            map.put("postID", postID.toString());
        }
        map.put("postType", "2");
        map.put("taskType", "1");
        map.put("title", all.getTitle());
        map.put("taskName", all.getActivity());
        map.put("lessonID", all.getLessonID().toString());
        map.put("taskID", all.getTaskID().toString());
        map.put("subTaskID", all.getSubTaskID().toString());
        // Carries the student selections as a JSON string built by getAbility.
        map.put("abilityJsonText", getAbility());
        if (missionObservesOther != null) {
            map.put("content", missionObservesOther.getContent());
        }
        map.put("isDraft", String.valueOf(isDraft));
        map.put("shareParentsStatus", all.isShare() ? "1" : "0");

        // Media fields are sent only when an upload callback or earlier data has set them.
        if (all.getImgUrlArr() != null) {
            map.put("imgUrlArr", all.getImgUrlArr());
        }
        if (all.getVideo() != null) {
            map.put("video", all.getVideo());
        }
        if (all.getVideoCover() != null) {
            map.put("videoCover", all.getVideoCover());
        }


        // Sent as seconds.
        map.put("recordTime", bean.getRecordTime().toString());

        AbilityApi.addRecord(map, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // A null content selects the success branch, which animates the pressed button and
                // finishes the screen.
                setButtonStatus(isDraft, null);


            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Both buttons return to idle so the user can retry, and the server's message is
                // shown.
                setButtonStatus(-1);
                ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowTime.TWO);
            }
        });
    }

    /**
     * Emits one JSON object per fifth-level entry that has students; entries without students are
     * left out. For example, IDs 1,2,3,4 with fifth ID 9 and students 7 and 8 give
     * {"ability":"1,2,3,4,9","status":"1","stuList":"[7,8]"}. Empty data, or a JSONException,
     * yields "[]".
     */
    private String getAbility() {
        List<TotalData> totalData = missionObservesWeight.getData();
        JSONArray arrays = null;
        if (totalData == null || totalData.size() <= 0)
            return "[]";
        try {
            arrays = new JSONArray("[]");

            for (int i = 0; i < totalData.size(); i++) {
                // 4级
                TotalData totalDataItem = totalData.get(i);
                if (totalDataItem == null)
                    continue;
                List<FiveData> fiveData = totalDataItem.getFiveList();
                if (fiveData == null || fiveData.size() <= 0)
                    continue;
                for (int j = 0; j < fiveData.size(); j++) {
                    // 5级
                    FiveData fiveDataItem = fiveData.get(j);
                    List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList = fiveDataItem.getStudentBeanList();
                    if (studentBeanList == null || studentBeanList.size() <= 0)
                        continue;
                    JSONObject object = new JSONObject();
                    object.put("ability", totalDataItem.getClassOneID() + "," +
                            totalDataItem.getClassTwoID() + "," +
                            totalDataItem.getClassThreeID() + "," +
                            totalDataItem.getClassFourID() + "," +
                            fiveDataItem.getClassFiveID());
                    object.put("status", "1");
                    List<Integer> list = new ArrayList<>();
                    for (int k = 0; k < studentBeanList.size(); k++) {
                        list.add(studentBeanList.get(k).getId());
                    }
                    // fastjson turns the IDs into a JSON array text, and that text is put as a
                    // string value. stuList is therefore a quoted string, not a nested array.
                    object.put("stuList", com.alibaba.fastjson.JSONArray.parseArray(com.alibaba.fastjson.JSONObject.toJSONString(list)).toJSONString());
                    arrays.put(object);
                }
            }
            return arrays.toString();
        } catch (
                JSONException e) {
            e.printStackTrace();
            return "[]";
        }
    }


    /**
     * 上传图片、音频、视频
     */
    private void uploadImgService(final int isDraft) {
        ArrayList<Photo> localList = missionObservesOther.getNewPhoto();
        // The dialog uses ShowTime.NULL and stays up while progress callbacks replace its text.
        ShowDialog("上传中!", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        if (localList == null || localList.size() == 0) {
            return;
        }
        // The new photos go to the upload helper. Both the picture callback and the video callback
        // store the returned URLs in the lesson data and then post the record with the same
        // isDraft value.
        QNUtil.GeneralJsonStart(MissionObservesItemZeroAdded.this, localList, new OnQNCallBack() {
            @Override
            public void Picture(String imgUrls) {
                all.setImgUrlArr(imgUrls);
                uploadAddInfo(isDraft);
            }

            @Override
            public void Video(String video, String videoCover) {
                all.setVideo(video);
                all.setVideoCover(videoCover);
                uploadAddInfo(isDraft);
            }

            @Override
            public void Failure(String reason) {
                // An upload failure returns both buttons to idle and shows the reason, and the
                // record is not posted.
                setButtonStatus(-1);
                ShowDialog(reason);
            }

            @Override
            public void PicProgress(int count) {
                // The message is refreshed with the count the helper reports for each picture.
                ShowDialog("正在上传第" + count + "张图片", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
            }

            @Override
            public void VideoProgress(String key, double progress) {

            }
        });
    }

    /**
     * 回显已有记录
     */
    private void initOtherData() {
        // Restores the views from the fetched record. The title and share flag are copied into the
        // lesson data just as their listeners would, because validation and posting read them from
        // there.
        tv_missionObserves.setText(Resources.setValue(all.getActivity(), "").toString());
        tv_Time.setText(Time.convertDay2String7(Resources.setValue(bean.getRecordTime(), Time.getTimeInSecond2())));

        et_title.setText(Resources.setValue(bean.getTitle(), "").toString());
        all.setTitle(Resources.setValue(bean.getTitle(), "").toString());

        // A status of 1 turns the switch on, and any other value leaves it off.
        sw_share.setChecked(bean.getShareParentsStatus() == 1 ? true : false);
        all.setShare(bean.getShareParentsStatus() == 1 ? true : false);

        // Text and attachments from the fetched record are put into the other-data object so the
        // other-data screen receives them.
        if (missionObservesOther == null)
            missionObservesOther = new MissionObservesOther();

        missionObservesOther.setContent(Resources.setValue(bean.getContent(), "").toString());
        missionObservesOther.setPhotoInfo(bean.getAttachList());
        missionObservesWeight.setData(getPostDomain());

    }

    /**
     * 获得回显数据
     */
    private List<TotalData> getPostDomain() {
        List<TotalData> list = null;
        if (all.getAbilityList() == null || all.getAbilityList().size() <= 0)
            return null;

        list = new ArrayList<>();
        for (int i = 0; i < all.getAbilityList().size(); i++) {
            LessonInfoAbilityList lessonInfoAbilityList = all.getAbilityList().get(i);
            TotalData totalData = new TotalData();
            totalData.setClassOneID(Resources.setValue(lessonInfoAbilityList.getClassOneID(), -1));
            totalData.setClassTwoID(Resources.setValue(lessonInfoAbilityList.getClassTwoID(), -1));
            totalData.setClassThreeID(Resources.setValue(lessonInfoAbilityList.getClassThreeID(), -1));
            totalData.setClassFourID(Resources.setValue(lessonInfoAbilityList.getClassFourID(), -1));
            totalData.setClassFourName(Resources.setValue(lessonInfoAbilityList.getClassOneName(), "").toString()
                    + "\t-\t" +
                    Resources.setValue(lessonInfoAbilityList.getClassFourName(), "").toString());

            List<LessonInfoAbilityFiveList> fiveLists = all.getAbilityList().get(i).getFiveList();
            if (fiveLists != null && fiveLists.size() > 0) {
                List<FiveData> fiveList = new ArrayList<>();
                for (int j = 0; j < fiveLists.size(); j++) {
                    LessonInfoAbilityFiveList lessonInfoAbilityFiveList = fiveLists.get(j);
                    FiveData fiveData = new FiveData();
                    fiveData.setSelect(true);
                    fiveData.setClassFiveID(Resources.setValue(lessonInfoAbilityFiveList.getClassFiveID(), -1));
                    fiveData.setCurrentLevel(Resources.setValue(lessonInfoAbilityFiveList.getCurrentLevel(), "").toString());
                    fiveData.setClassFiveName(Resources.setValue(lessonInfoAbilityFiveList.getClassFiveName(), "").toString());

                    fiveList.add(fiveData);
                }

                totalData.setFiveList(fiveList);
            }

            list.add(totalData);
        }

        return getPostAbility(list);


    }

    /**
     * 获得选中数据
     */
    private List<TotalData> getPostAbility(List<TotalData> list) {
        // For each saved ability, this finds the cell whose four class IDs are equal and the
        // fifth-level entry whose ID is equal, and sets that entry's students. Saved abilities
        // with no matching cell are ignored. With no saved abilities, the list is returned
        // unchanged.
        if (bean.getAbilityList() == null || bean.getAbilityList().size() <= 0 || list.size() <= 0) {
            return list;
        }

        for (int i = 0; i < bean.getAbilityList().size(); i++) {
            AbilityList abilityList = bean.getAbilityList().get(i);

            for (int j = 0; j < list.size(); j++) {
                TotalData totalData = list.get(j);
                if (
                        totalData.getClassOneID().equals(abilityList.getClassOneID()) &&
                                totalData.getClassTwoID().equals(abilityList.getClassTwoID()) &&
                                totalData.getClassThreeID().equals(abilityList.getClassThreeID()) &&
                                totalData.getClassFourID().equals(abilityList.getClassFourID())
                ) {
                    List<FiveData> fiveList = totalData.getFiveList();
                    // A matched item without fifth-level entries moves the search on to the next
                    // item.
                    if (fiveList == null || fiveList.size() <= 0)
                        continue;
                    for (int k = 0; k < fiveList.size(); k++) {
                        FiveData fiveData = fiveList.get(k);
                        if (fiveData.getClassFiveID().equals(abilityList.getClassFiveID())) {
                            fiveData.setStudentBeanList(getBeanList(abilityList.getStudentList()));
                        }
                    }
                }
            }
        }
        return list;
    }


    /**
     * Converts saved student info into the widget's student type in the same order. Each string ID
     * is parsed with Integer.valueOf. A null or empty input gives an empty list.
     */
    private List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> getBeanList(List<StudentInfo> studentInfos) {
        List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> list = new ArrayList<>();
        if (studentInfos != null && studentInfos.size() > 0) {

            for (int i = 0; i < studentInfos.size(); i++) {
                StudentInfo studentInfo = studentInfos.get(i);
                com.ixrizo.skcustom.MissionObserves.Bean.StudentBean studentBean1 = new com.ixrizo.skcustom.MissionObserves.Bean.StudentBean();
                studentBean1.setId(Integer.valueOf(studentInfo.getStudentID()));
                studentBean1.setName(studentInfo.getRealName());
                studentBean1.setHeadimgurl(studentInfo.getHeadImgUrl());
                studentBean1.setSex(studentInfo.getSex());
                list.add(studentBean1);
            }
        }


        return list;
    }


    /**
     * 请求数据
     */
    private void getDetail(Integer postID) {

        RequestParams map = new RequestParams();
        map.put("postID", postID.toString());
        map.put("showMode", "2");


        AbilityApi.getDetail(map, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                bean = (AbilityRecordDetailBean) responseObj;
                if (bean != null) {
                    initOtherData();
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                MissionObservesItemZeroAdded.super.onFailure(failure);

            }
        });
    }


}
