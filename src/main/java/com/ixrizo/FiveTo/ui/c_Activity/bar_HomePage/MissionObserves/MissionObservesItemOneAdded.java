/*
 * Lets a user create or edit an observation record: a title of up to 50 characters, an observation
 * date, a share-with-parents switch, ability selections with the students chosen for each, and
 * extra content or photos from a second screen. post() chooses the mode. A new record starts from
 * an empty bean, while an edit loads the record through getDetail, which fills the form in
 * initOtherData. Every edit is written into the shared `all` object, and ability picks are kept
 * both in the flat selectData list and in the grouped widget built by translationData. Tapping
 * next or draft animates the buttons and waits one second before judgeAll validates the form. Any
 * new photos are then uploaded before uploadAddInfo sends the record, and on success the screen
 * sets its result and finishes.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse.SelectData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.Othere.MissionObservesOther;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info.LessonInfoALL;
import com.ixrizo.FiveTo.net.HttpInfor.StudentApi;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.OnQNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNUtil;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.Ability.MissionObservesItemOneSelectAbility;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.ChooseStudentBottomSheetPublic;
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

public class MissionObservesItemOneAdded extends JBaseRefreshInclusive {

    private TextView tv_missionObserves;
    private LinearLayout ll_observingTime;
    private TextView tv_Time;
    private TextView tv_other;
    private EditText et_title;
    private TextView tv_text_count;
    private SmartLoadingView tv_draft;
    private SmartLoadingView tv_next;
    private Switch sw_share;
    private LinearLayout ll_addAbility;
    private MissionObservesWeight missionObservesWeight;

    /**
     * One entry per chosen fifth-level ability, each carrying its own student list;
     * translationData groups this list for the widget, and getAbility serialises it for upload, so
     * student changes made in the widget must be copied back here by syncStudentsToSelectData.
     */
    private List<SelectData> selectData; //选择完领域之后的数据
    /**
     * Filled only by getStudentList, and only with a non-empty list; while it is null,
     * WashTransition gives the student sheet an empty list.
     */
    private List<StudentBean> childList; //学生列表

    /**
     * Title length limit, also used as the starting value of the remaining-characters counter.
     */
    private static final int TEXT_COUNT = 50; //文本字数

    private String subTaskName; //子任务名称
    /**
     * Holds the content and photos returned from MissionObservesItemAddedOther with result code
     * 1001, or the content and attachments copied from a loaded record; null until one of those
     * happens, in which case no content is sent.
     */
    private MissionObservesOther missionObservesOther;

    /**
     * Accumulates the form values as listeners fire, and uploadAddInfo reads every request field
     * from it rather than from the views.
     */
    private LessonInfoALL all = new LessonInfoALL();  //提交到接口所有数据
    /**
     * For a new record, post() sets this to a fresh bean holding the current time in seconds; when
     * editing, it is replaced by the getDetail response.
     */
    private AbilityRecordDetailBean bean; //获取到详情的全部数据

    /**
     * description: 如果是修改的话 传入此ID=postID
     *代码中为null或-1时 使用新建页面 其他 为修改
     *
     */
    private Integer postID = null ;

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    /**
     * subTaskName is read before super.onCreate so that it is already set if the base class's
     * creation path reaches initWidget, which passes it to translation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        subTaskName=getIntent().getStringExtra("subTaskName");
        super.onCreate(savedInstanceState);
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
        return R.layout.activity_mission_observes_item_one_added;
    }

    @Override
    protected void initView() {
        tv_missionObserves = findViewById(R.id.tv_missionObserves);
        ll_observingTime = findViewById(R.id.ll_observingTime);
        tv_Time = findViewById(R.id.tv_Time);
        et_title = findViewById(R.id.et_title);
        tv_text_count = findViewById(R.id.tv_text_count);
        sw_share = findViewById(R.id.sw_share);
        ll_addAbility = findViewById(R.id.ll_addAbility);
        missionObservesWeight = findViewById(R.id.mMissionObservesWeight);
        tv_other = findViewById(R.id.tv_other);
        tv_draft = findViewById(R.id.tv_draft);
        tv_draft.setSmartClickable(true);
        tv_next = findViewById(R.id.tv_next);
        tv_next.setSmartClickable(true);
    }

    @Override
    protected void initWidget() {
        // Both the date label and all.addTime default to now (in seconds), so a record saved
        // without opening the picker carries the current time.
        tv_missionObserves.setText(Resources.setValue(translation(subTaskName), "").toString());
        tv_Time.setText(Time.convertDay2String7(Time.getTimeInSecond()));
        all.setAddTime(Time.getTimeInSecond());
    }

    @Override
    protected void listener() {

        // The picker opens at the loaded record's time, converted from seconds to milliseconds
        // (recordTime 86400 gives 86,400,000 ms), or at now when there is no bean or no time.
        ll_observingTime.setOnClickListener(v -> {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(Resources.setValue((bean==null || bean.getRecordTime()==null) ?null:bean.getRecordTime() * 1000, Time.getTimeInMillis()) );
            TimePickerView pvTime = new TimePickerBuilder(MissionObservesItemOneAdded.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    // Future dates are rejected with a tip; an accepted date is stored in seconds,
                    // truncating the milliseconds (86,400,500 ms becomes 86,400).
                    if (Time.date2Long(date) <= Time.getTimeInMillis()) {
                        tv_Time.setText(Time.date2String(date,"yyyy年MM月dd日"));
                        all.setAddTime(Time.date2Long(date) / 1000);
                    } else {
                        ShowDialog("日期不能大于当前日期!", JBaseTipActivity.ShowType.FAIL);
                    }

                }
            })
                    .setTextColorCenter(Color.parseColor("#F04142"))
                    .setDate(instance)
                    .build();
            pvTime.setTitleText("请选择观察时间");
            pvTime.show();
        });

        // The counter shows remaining characters, so an empty title reads 50/50.
        tv_text_count.setText(TEXT_COUNT + "/" + TEXT_COUNT);
        et_title.addTextChangedListener(new TextWatcher() {

            // Text after the latest change, compared with the limit in afterTextChanged.
            private CharSequence temp;//监听前的文本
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

                // Remaining count, e.g. 48 characters gives "2/50"; one character over shows
                // "-1/50" until the trim below runs.
                int number = TEXT_COUNT - s.length();
                tv_text_count.setText(number + "/" + TEXT_COUNT);
                selectionStart = et_title.getSelectionStart();
                selectionEnd = et_title.getSelectionEnd();

                // Over the limit, the text from just before the cursor to the selection end is
                // deleted and set again; that setText re-enters this watcher, which recounts and
                // stores the trimmed title.
                if (temp.length() > TEXT_COUNT) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_title.setText(s);
                    et_title.setSelection(tempSelection);
                }
                // Stored on every change, so judgeAll's title check always sees the latest text.
                all.setTitle(et_title.getText().toString());
            }
        });

        // Kept as a boolean and sent as "1" or "0" in shareParentsStatus.
        sw_share.setOnCheckedChangeListener((buttonView, isChecked) -> all.setShare(isChecked));


        // Opens the ability picker in mode 1 with the current first-level id; only selections that
        // already have students are passed along (see screenAbility), and the picker's answer
        // comes back through startActivityLaunch with result code 1000.
        ll_addAbility.setOnClickListener(v -> {
            Intent intent = new Intent(MissionObservesItemOneAdded.this, MissionObservesItemOneSelectAbility.class);
            intent.putExtra("abilityType", 1); //1  代表选择领域
            intent.putExtra("oneIndex", all.getAbilityOneID());  //查询条件
            if (selectData != null && selectData.size() > 0) {
                intent.putParcelableArrayListExtra("selectData", (ArrayList<? extends Parcelable>) screenAbility());
            }
            startActivityLaunch.launch(intent);
        });

        // A tap on a fifth-level item inside the widget reports that item's current students and
        // its group and item indices, which the student sheet needs to write its answer back to
        // the same place.
        missionObservesWeight.setTargetOnClickListener(new MissionObservesWeight.TargetOnClickListener() {
            @Override
            public void TargetOnClickListener(List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList, int fourIndex, int fiveIndex) {
                ChooseStudentBottomSheetPublic(studentBeanList, fourIndex, fiveIndex);
            }
        });

        // Opens the extra-content screen prefilled with any earlier content and photos; its answer
        // returns with result code 1001.
        tv_other.setOnClickListener(v -> {
            Intent intent = new Intent(MissionObservesItemOneAdded.this, MissionObservesItemAddedOther.class);
            if (missionObservesOther != null) {
                intent.putExtra("OtherData", missionObservesOther);
            }
            startActivityLaunch.launch(intent);
        });

        // Button 0 submits a finished record, and the draft button below uses 1; the same number
        // is later sent as isDraft.
        tv_next.setOnClickListener(v -> {
            UpdateUi(0);
        });

        tv_draft.setOnClickListener(v -> {
            UpdateUi(1);
        });
    }

    /**
     * Keeps only selections that have at least one student, and returns null rather than an empty
     * list when none qualify.
     */
    private List<SelectData> screenAbility() {
        List<SelectData> beanList = new ArrayList<>();
        if (selectData != null && selectData.size() > 0) {
            for (int i = 0; i < selectData.size(); i++) {
                SelectData t = selectData.get(i);
                if (t.getStudentBeanList() != null && t.getStudentBeanList().size() > 0) {
                    beanList.add(t);
                }
            }
        }
        if (beanList.size() > 0) {
            return beanList;
        }
        return null;
    }

    /**
     * The clicked button starts its loading animation and the other is disabled at once; after a
     * one-second timer on the main thread, judgeAll validates and submits.
     */
    private void UpdateUi(int OnClickButton) {
        setButtonStatus(OnClickButton);
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    judgeAll(OnClickButton);
                });

    }

    /**
     * "-1" as content selects the start/reset branch of the two-argument form.
     */
    private void setButtonStatus(int button) {
        setButtonStatus(button, "-1");
    }

    /**
     * Content picks the mode: "-1" starts the clicked button (or resets both when button is -1);
     * any other text shows that text as a failure on the clicked button and disables the other;
     * null plays the success animation and then finishes. Example: setButtonStatus(1, "请选择孩子")
     * shows the message on the draft button and disables next.
     */
    private void setButtonStatus(int button, String content) {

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
            if (button == 0) {
                tv_draft.setSmartClickable(false);
                tv_next.onSuccess(new SmartLoadingView.AnimationOKListener() {
                    @Override
                    public void animationOKFinish() {
                        // Finishing only after the success animation ends lets the user see it
                        // before the result code returns to the caller.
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
                        setResult(MissionObservesListTipGeneralActivity.MissionObservesBackCode);
                        finish();

                    }
                });
            }
        }


    }

    /**
     * Checks run in order (title, then at least one student anywhere in the widget), and each
     * failure shows a tip and marks the clicked button as failed. When the extra screen supplied
     * new photos they are uploaded first and the upload callback continues to uploadAddInfo;
     * otherwise the record is sent directly.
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


        if (missionObservesOther != null) {
            if (missionObservesOther.getNewPhoto() != null && missionObservesOther.getNewPhoto().size() > 0) {
                uploadImgService(isDraft);
            } else {
               uploadAddInfo(isDraft);
            }
        } else {
            uploadAddInfo(isDraft);
        }

    }

    /**
     * Returns true as soon as any item in any group has a non-empty student list; null groups,
     * items or lists are skipped, and null or empty input gives false.
     */
    private boolean hasSelectedChild(List<TotalData> totalDataList) {
        if (totalDataList != null) {
            for (int i = 0; i < totalDataList.size(); i++) {
                TotalData t = totalDataList.get(i);
                if (t != null && t.getFiveList() != null) {
                    for (int j = 0; j < t.getFiveList().size(); j++) {
                        FiveData f = t.getFiveList().get(j);
                        if (f != null) {
                            if (f.getStudentBeanList() != null && f.getStudentBeanList().size() > 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a JSON array with one object per selection that has students: "ability" joins the
     * five ids with commas, "status" is "1", and "stuList" holds the student ids as JSON text. For
     * ids 1,2,3,4,5 with students 7 and 9 this gives
     * {"ability":"1,2,3,4,5","status":"1","stuList":"[7,9]"}. No selections, or a JSONException,
     * gives "[]".
     */
    private String getAbility() {
        if (selectData != null && selectData.size() > 0) {
            try {
                JSONArray jsonArray = new JSONArray("[]");
                for (int i = 0; i < selectData.size(); i++) {
                    SelectData selectData1 = selectData.get(i);
                    if (selectData1 != null) {
                        List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> beanList = selectData1.getStudentBeanList();
                        if (beanList != null && beanList.size() > 0) {
                            JSONObject jsonObject = new JSONObject();
                            String ability = selectData1.getOneId() + "," + selectData1.getTwoId() + "," + selectData1.getThreeId() + "," + selectData1.getFourId() + "," + selectData1.getFiveId();
                            jsonObject.put("ability", ability);
                            jsonObject.put("status", "1");
                            List<Integer> list = new ArrayList<>();
                            for (int j = 0; j < beanList.size(); j++) {
                                list.add(beanList.get(j).getId());
                            }
                            // The fastjson round-trip turns the id list into text, so stuList is
                            // stored as a string containing an array rather than as a nested
                            // array.
                            String json = com.alibaba.fastjson.JSONObject.toJSONString(list);
                            jsonObject.put("stuList", com.alibaba.fastjson.JSONArray.parseArray(json).toJSONString());
                            jsonArray.put(jsonObject);
                        }
                    }
                }
                return jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "[]";
    }

    /**
     * description: 选择学生的BottomSheet弹窗
     */
    private void ChooseStudentBottomSheetPublic(List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> studentBeanList, int fourIndex, int fiveIndex) {
        // The sheet lists every student from childList and pre-checks those already chosen for
        // this item. Confirming resets both buttons, clearing any earlier failure state. It also
        // converts the checked students to the widget's bean type, updates the widget at the same
        // indices and copies the same list into selectData so getAbility uploads it.
        new ChooseStudentBottomSheetPublic(0)
                .setTitleHint("请选择小朋友")
                .setData(WashTransition(studentBeanList))
                .setOnClickSureListener(new ChooseStudentBottomSheetPublic.OnClickSureListener() {
                    @Override
                    public void onSure(List<com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean> studentBeanList) {
                        setButtonStatus(-1);
                        List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> beans = new ArrayList<>();
                        for (int i = 0; i < studentBeanList.size(); i++) {
                            if (studentBeanList.get(i).isCheck()) {
                                com.ixrizo.skcustom.MissionObserves.Bean.StudentBean bean = new com.ixrizo.skcustom.MissionObserves.Bean.StudentBean();
                                bean.setCheck(studentBeanList.get(i).isCheck());
                                bean.setId(studentBeanList.get(i).getId());
                                bean.setName(studentBeanList.get(i).getName());
                                bean.setHeadimgurl(studentBeanList.get(i).getHeadimgurl());
                                bean.setSex(studentBeanList.get(i).getSex());
                                beans.add(bean);
                            }
                        }
                        missionObservesWeight.upDataChild(beans, fourIndex, fiveIndex);
                        //把选择结果同步回"选择完领域之后的数据"中
                        syncStudentsToSelectData(beans, fourIndex, fiveIndex);
                    }
                })
                .show(getSupportFragmentManager(), "dialog");

    }

    /**
     * Locates the group and item at the given indices and then updates every selectData entry
     * whose five ids match, so duplicates with the same path all receive the new students; ids are
     * compared with equals, so the group's ids must be non-null.
     */
    private void syncStudentsToSelectData(List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> beans, int fourIndex, int fiveIndex) {
        TotalData totalData = missionObservesWeight.getData().get(fourIndex);
        FiveData fiveData = totalData.getFiveList().get(fiveIndex);
        for (int i = 0; i < selectData.size(); i++) {
            SelectData selectData1 = selectData.get(i);
            if (totalData.getClassOneID().equals(selectData1.getOneId())
                    && totalData.getClassTwoID().equals(selectData1.getTwoId())
                    && totalData.getClassThreeID().equals(selectData1.getThreeId())
                    && totalData.getClassFourID().equals(selectData1.getFourId())
                    && fiveData.getClassFiveID().equals(selectData1.getFiveId())) {
                selectData1.setStudentBeanList(beans);
            }
        }
    }


    /**
     * description: 转换成选择StudentBean需要的数据格式
     *
     */
    private List<com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean> WashTransition(List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> list) {
        List<com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean> beanList = new ArrayList<>();
        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean bean = new com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean();
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getId() == Integer.valueOf(childList.get(i).getStudentID())) {
                            bean.setCheck(list.get(j).isCheck());
                            break;
                        }
                    }
                }
                bean.setName(childList.get(i).getRealName());
                bean.setSex(childList.get(i).getSex());
                bean.setHeadimgurl(childList.get(i).getHeadImgUrl());
                bean.setId(Integer.valueOf(childList.get(i).getStudentID()));
                beanList.add(bean);
            }
        }

        return beanList;
    }


    /**
     * Both modes then read the intent extras and start loading students at once; in edit mode the
     * form is filled later, when getDetail's response arrives.
     */
    @Override
    protected void post() {
        // getIntExtra never returns null, so postID is never null here; -1 means a new record.
        postID=getIntent().getIntExtra("postID",-1);
        if(postID==null|| postID==-1 ){ //添加新的
            bean= new AbilityRecordDetailBean();
            bean.setRecordTime(Time.getTimeInSecond());
        }else{
            getDetail(postID);
        }
        initData();
        getStudentList();
    }

    /**
     * taskID and subTaskID are set only when the extras are present (the -1 default marks them
     * absent), while abilityOneID falls back to 0; taskName is read again from the subTaskName
     * extra.
     */
    private void initData() {
        Integer taskID=getIntent().getIntExtra("taskID",-1);
        if(taskID!=-1){
            all.setTaskID(taskID);
        }
        Integer subTaskID=getIntent().getIntExtra("subTaskID",-1);
        if(subTaskID!=-1){
            all.setSubTaskID(subTaskID);
        }
        Integer abilityOneID=getIntent().getIntExtra("abilityOneID",0);
        all.setAbilityOneID(abilityOneID);
        String taskName=getIntent().getStringExtra("subTaskName");
        if(!taskName.isEmpty()){
            all.setTaskName(taskName);
        }
    }

    /**
     * description: 数据处理
     */
    private List<TotalData> translationData() {
        if (selectData != null) {
            List<TotalData> dataList = new ArrayList<>();
            for (int i = 0; i < selectData.size(); i++) {
                SelectData selectData1 = selectData.get(i);
                boolean isNew = true;
                for (int m = 0; m < dataList.size(); m++) {
                    TotalData totalData = dataList.get(m);
                    if (totalData.getClassOneID().equals(selectData1.getOneId())
                            && totalData.getClassTwoID().equals(selectData1.getTwoId())
                            && totalData.getClassThreeID().equals(selectData1.getThreeId())
                            && totalData.getClassFourID().equals(selectData1.getFourId())) {
                        List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> beanList = selectData1.getStudentBeanList();
                        List<FiveData> fiveDataList = totalData.getFiveList();
                        boolean fiveNotFound = true;
                        // Once the four-id path matches, no new group is created for this
                        // selection, even when it is not added as an item.
                        isNew = false;
                        for (int j = 0; j < fiveDataList.size(); j++) {
                            FiveData fiveData = fiveDataList.get(j);
                            if (fiveData.getClassFiveID().equals(selectData1.getFiveId())) {
                                fiveData.setCurrentLevel(selectData1.getLevel());
                                fiveData.setStudentBeanList(beanList);
                                fiveNotFound = false;
                                break;
                            }
                        }
                        if (fiveNotFound) {
                            if (beanList != null) {
                                FiveData fiveData = new FiveData();
                                fiveData.setClassFiveName(selectData1.getFiveName());
                                fiveData.setStudentBeanList(beanList);
                                fiveData.setClassFiveID(selectData1.getFiveId());
                                fiveData.setCurrentLevel(selectData1.getLevel());
                                fiveDataList.add(fiveData);
                                isNew = false;
                            }
                        }
                    }
                }
                if (isNew) {
                    TotalData totalData = new TotalData();
                    totalData.setClassOneID(selectData1.getOneId());
                    totalData.setClassTwoID(selectData1.getTwoId());
                    totalData.setClassThreeID(selectData1.getThreeId());
                    totalData.setClassFourID(selectData1.getFourId());
                    totalData.setClassFourName(selectData1.getFourName());
                    List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> stuList = selectData1.getStudentBeanList();
                    if (stuList != null) {
                        List<FiveData> fiveDataList = new ArrayList<>();
                        FiveData fiveData = new FiveData();
                        fiveData.setClassFiveName(selectData1.getFiveName());
                        fiveData.setStudentBeanList(stuList);
                        fiveData.setCurrentLevel(selectData1.getLevel());
                        fiveData.setClassFiveID(selectData1.getFiveId());
                        fiveDataList.add(fiveData);
                        totalData.setFiveList(fiveDataList);
                    }
                    dataList.add(totalData);
                }
            }
            return dataList;
        }
        return null;
    }


    /**
     * Decodes five HTML entities in a fixed order. &amp; is decoded after &lt; and &gt;, so
     * "&amp;lt;" becomes "&lt;", not "<". A null input throws.
     */
    private String translation(String inputString) {

        String htmlStr = inputString;
        String textStr = "";
        htmlStr = htmlStr.replace("&lt;", "<"); //左箭头符号
        htmlStr = htmlStr.replace("&gt;", ">"); //右箭头符号
        htmlStr = htmlStr.replace("&amp;", "&"); //&符号
        htmlStr = htmlStr.replace("&quot;", "\""); //引号
        htmlStr = htmlStr.replace("&copy;", "©"); //版权
        textStr = htmlStr;
        return textStr;
    }

    /**
     * Requested with showMode "2"; childList is only replaced by a non-empty list, so a failed or
     * empty answer keeps the earlier value.
     */
    private void getStudentList() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("showMode", "2");
        StudentApi.getStudentList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                DismissDialog();
                if (data != null) {
                    StudentList studentList = (StudentList) data;
                    if (studentList.getList() != null && studentList.getList().size() != 0) {
                        childList = studentList.getList();
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                ShowDialog(failuer.getEmsg());
            }
        });
    }

    /**
     * description: 提交观察记录
     */
    private void uploadAddInfo(int isDraft) {
        // postID is sent only when editing an existing record. The two type fields are constant.
        // Image, video and cover fields are added only after uploadImgService has set them.
        // recordTime is in seconds. Success runs the success animation and then finishes; failure
        // resets both buttons and shows the server message.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        if(postID!=null && postID!=-1 ){
            params.put("postID",postID.toString());
        }
        params.put("postType","2"); //发送类型 固定写这里
        params.put("taskType","2"); //固定写这里
        params.put("title", all.getTitle());
        params.put("taskName", all.getTaskName());
        params.put("taskID", all.getTaskID().toString());
        params.put("subTaskID", all.getSubTaskID().toString());
        params.put("currentAbilityID", all.getAbilityOneID().toString());
        params.put("abilityJsonText", getAbility());
        if(missionObservesOther!=null){
            params.put("content", missionObservesOther.getContent());
        }
        params.put("isDraft",String.valueOf(isDraft)); //0不是草稿 1是草稿
        params.put("shareParentsStatus", all.isShare() ? "1" : "0");
        if (all.getImgUrlArr() != null) { //图片的JSON格式
            params.put("imgUrlArr", all.getImgUrlArr());
        }
        if (all.getVideo() != null) { //视频的地址
            params.put("video", all.getVideo());
        }
        if (all.getVideoCover() != null) { //视频封面
            params.put("videoCover", all.getVideoCover());
        }
        params.put("recordTime", all.getAddTime().toString()); //录入时间
        AbilityApi.addRecord(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
              DismissDialog();
                setButtonStatus(isDraft, null);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                setButtonStatus(-1);
                ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowTime.TWO);
            }
        });
    }


    /**
     * description: 需要上传的图片
     *
     */
    private void uploadImgService(int isDraft) {
        // Uploads the new photos through QNUtil; a Picture answer stores the image JSON and a
        // Video answer stores the URL and cover, and each then continues straight to
        // uploadAddInfo. Failure resets the buttons and shows the problem, and PicProgress
        // rewrites the loading text with the current image number.
        ArrayList<Photo> photos=missionObservesOther.getNewPhoto();
        ShowDialog("上传中!", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        // judgeAll calls this only with a non-empty photo list; an empty list would leave the
        // loading dialog open and never submit.
        if (photos != null && photos.size() != 0) {
            QNUtil.GeneralJsonStart(this, photos, new OnQNCallBack() {
                @Override
                public void Picture(String imgUrlArr) {
                    all.setImgUrlArr(imgUrlArr);
                    uploadAddInfo(isDraft);
                }

                @Override
                public void Video(String url, String cover) {
                    all.setVideo(url);
                    all.setVideoCover(cover);
                    uploadAddInfo(isDraft);
                }

                @Override
                public void Failure(String problem) {
                    setButtonStatus(-1);
                    ShowDialog(problem);
                }

                @Override
                public void PicProgress(int i) {
                    ShowDialog(String.format("正在上传第%s张图片", i), JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
                }

                @Override
                public void VideoProgress(String key, double percent) {

                }
            });
        }

    }

    /**
     * Fills the form from a loaded record. buildSelectDataFromDetail must run before
     * translationData, because translationData reads the selectData it builds.
     */
    private void initOtherData() {
        // The time label falls back to getTimeInSecond2 when the record has none, but all.addTime
        // keeps its earlier value in that case.
        tv_missionObserves.setText(Resources.setValue(bean.getTaskName(),"").toString()  );
        tv_Time.setText(Time.convertDay2String7(Resources.setValue(bean.getRecordTime(),Time.getTimeInSecond2())));
        if (bean.getRecordTime() != null) {
            all.setAddTime(bean.getRecordTime());
        }
        et_title.setText(Resources.setValue(bean.getTitle(),"").toString()  );
        all.setTitle(Resources.setValue(bean.getTitle(),"").toString() );
        // Share status 1 means checked, and any other value unchecks the switch.
        sw_share.setChecked((bean.getShareParentsStatus()==1)); //是否反馈给家长 0否1是
        all.setShare((bean.getShareParentsStatus()==1));
        // Created when absent so that the extra screen opens prefilled with the record's content
        // and attachments.
        if(missionObservesOther==null){
            missionObservesOther=new MissionObservesOther();
        }
        missionObservesOther.setContent(Resources.setValue(bean.getContent(),"").toString());
        missionObservesOther.setPhotoInfo(bean.getAttachList());  //其它图片
        buildSelectDataFromDetail(); //处理领域
        missionObservesWeight.setData(translationData()); //能力领域

    }

    /**
     * Turns the record's ability list into selectData. Missing ids become -1, and the group name
     * is built as "oneName\t-\tfourName". An item whose four ids match an existing entry and whose
     * status is 1 copies its level and fifth id and name onto that entry. It stays out of the list
     * only when it also has students, which then replace the entry's students; otherwise it is
     * appended. A null or empty ability list leaves selectData unchanged.
     */
    private void buildSelectDataFromDetail() {
        if(bean.getAbilityList()!=null && bean.getAbilityList().size()>0){
            List<SelectData> dataList=new ArrayList<>();
            for(int i=0;i<bean.getAbilityList().size();i++){
                AbilityList abilityList=bean.getAbilityList().get(i);
                boolean addAsNewEntry=true;
                for(int j=0;j<dataList.size();j++){
                    SelectData data=dataList.get(j);
                    if(data.getOneId().equals(abilityList.getClassOneID()) &&
                            data.getTwoId().equals(abilityList.getClassTwoID()) &&
                            data.getThreeId().equals(abilityList.getClassThreeID()) &&
                            data.getFourId().equals(abilityList.getClassFourID())  &&
                            abilityList.getStatus()!=null && abilityList.getStatus()==1){
                        data.setLevel(Resources.setValue(abilityList.getCurrentLevel(),"").toString() );
                        data.setFiveName(Resources.setValue(abilityList.getClassFiveName(),"").toString());
                        data.setFiveId(Resources.setValue(abilityList.getClassFiveID(),-1));
                        if(abilityList.getStudentList()!=null && abilityList.getStudentList().size()>0){
                            data.setStudentBeanList(getBeanList(abilityList.getStudentList()));
                            addAsNewEntry=false;
                        }

                    }
                }
                if(addAsNewEntry){
                    SelectData data=new SelectData();
                    data.setOneId(Resources.setValue(abilityList.getClassOneID(),-1));
                    data.setOneName(abilityList.getClassOneName());
                    data.setTwoId(Resources.setValue(abilityList.getClassTwoID(),-1));
                    data.setTwoName( abilityList.getClassTwoName());
                    data.setThreeId(Resources.setValue(abilityList.getClassThreeID(),-1));
                    data.setThreeName( abilityList.getClassThreeName());
                    data.setFourId(Resources.setValue(abilityList.getClassFourID(),-1));
                    data.setFourName( Resources.setValue(abilityList.getClassOneName(),"").toString() + "\t-\t"+Resources.setValue(abilityList.getClassFourName(),"").toString() );
                    data.setFiveId(Resources.setValue(abilityList.getClassFiveID(),-1));
                    data.setFiveName(abilityList.getClassFiveName());
                    data.setLevel(abilityList.getCurrentLevel());
                    data.setStudentBeanList(getBeanList(abilityList.getStudentList()));
                    dataList.add(data);
                }
            }
            selectData=dataList;
        }
    }

    /**
     * Converts server student info to the widget's bean type, parsing each studentID string to an
     * int; null or empty input gives an empty list.
     */
    private  List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean> getBeanList(List<StudentInfo> studentList){
        List<com.ixrizo.skcustom.MissionObserves.Bean.StudentBean > list=new ArrayList<>();
        if(studentList!=null && studentList.size()>0){
            for(int i=0;i<studentList.size();i++){
                StudentInfo studentInfo=studentList.get(i);
                com.ixrizo.skcustom.MissionObserves.Bean.StudentBean bean=new com.ixrizo.skcustom.MissionObserves.Bean.StudentBean();
                bean.setId(Integer.valueOf(studentInfo.getStudentID()));
                bean.setName(studentInfo.getRealName());
                bean.setHeadimgurl(studentInfo.getHeadImgUrl());
                bean.setSex(studentInfo.getSex());
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Fetched with showMode "2"; the form is filled only when the response is non-null, and a
     * failure is handed to the base class's onFailure.
     */
    private void getDetail(Integer postID) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID", postID.toString());
        params.put("showMode","2");
        AbilityApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                DismissDialog();
                 bean=(AbilityRecordDetailBean)data;
                 if(bean!=null){
                     initOtherData();
                 }

            }

            @Override
            public void onFailure(OkHttpException failure) {
                MissionObservesItemOneAdded.super.onFailure(failure);
            }
        });

    }


    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. Code 1000 resets the buttons and replaces selectData, then rebuilds
     * the widget from it, which replaces students picked earlier in the widget. Code 1001 replaces
     * the extra content and photos, and any other code is ignored.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),

            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == 1000) {
                        //能力领域返回
                        setButtonStatus(-1);
                        selectData = result.getData().getParcelableArrayListExtra("selectData");
                        missionObservesWeight.setData(translationData());

                    } else if (result.getResultCode() == 1001) {
                        //其它 返回
                        missionObservesOther = result.getData().getParcelableExtra("OtherData");
                    }
                }
            }
    );
}
