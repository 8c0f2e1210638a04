/*
 * Lets a user tag a record's students with ability levels and then saves the record. Five
 * top-level regions each load a server tree of class-two and class-three tabs, and the class-four
 * entries of the chosen tab fill the RecyclerView. Picking a level builds mJsonAbility, fetches
 * per-student data and opens ChooseStudentBottomSheetFragment, whose confirm callback rebuilds
 * mAbilityTextArray as one entry per ability and status listing the ids of the students holding
 * it. A postID extra first loads the existing record to seed mAbilityTextArray, the attachment
 * URLs and the student ids. Saving uploads new local files to Qiniu one at a time, a video cover
 * first for a video record, and only after the last upload posts the record with
 * AbilityApi.addRecord.
 */
package com.ixrizo.FiveTo.ui.ability;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SevenCowApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentFragBean;
import com.ixrizo.FiveTo.net.SevenCow.QiniuCallback;
import com.ixrizo.FiveTo.net.SevenCow.QiniuException;
import com.ixrizo.FiveTo.net.SevenCow.QiniuUtil;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.ui.MainActivity;
import com.ixrizo.FiveTo.ui.ability.adapter.ClassFiveAdapter;
import com.ixrizo.FiveTo.ui.ability.adapter.ClassFourAdapter;
import com.ixrizo.FiveTo.ui.ability.utils.SpacesItemDecoration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the five region rows registered in initListener; the
 * save row and the two tab layouts use their own listeners.
 */
public class AbilityChoiceActivity extends AbilityBaseActivity implements View.OnClickListener{

    private static final String TAG = "AbilityChoiceActivity";

    /**
     * Empty for a new record; filled from the postID extra, and sent as the postID parameter of
     * the save request.
     */
    private String postID = "";

    private TextView tv_healthy, tv_language, tv_society, tv_science, tv_art;
    private TabLayout tl_class_two, tl_class_three;
    private RecyclerView rv;

    /**
     * One cached tree per region, matching ability_class_one_id 1 to 5 in this order; each stays
     * null until its getAbilityList call succeeds, and onClick uses that null to decide whether to
     * fetch.
     */
    private List<AbilityListBean> mHealthyList;
    private List<AbilityListBean> mLanguageList;
    private List<AbilityListBean> mSocietyList;
    private List<AbilityListBean> mScienceList;
    private List<AbilityListBean> mArtList;

    /**
     * indexOne is the region position 0 to 4 (class-one id minus one), and indexTwo and indexThree
     * are the selected class-two and class-three tab positions; all three must point into an
     * already loaded list whenever the tab builders or transformAbility run.
     */
    private int indexOne = 0;
    private int indexTwo = 0;
    private int indexThree = 0;
    private int indexFour = 0;
    private int indexFive = 0;

    private AddInfoData addInfoData;
    /**
     * Student ids for the record, first from the studentJsonArr extra and, when editing, replaced
     * by the record's own students; Arrays.toString of it gives the "[12, 15]" form sent as
     * stuList and studentJsonArr.
     */
    private int[] mStuList;

    /**
     * Position in addInfoData.getImgPath() of the file being uploaded; saveAbility resets it and
     * each completed upload advances it.
     */
    private int mCurrentImgIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ability_choice);
        subInitView();
        initView();
        initListener();
        // initData must run before initEditData: it takes addInfoData and mStuList from the
        // intent, and the edit request later replaces both when its answer arrives. Listeners are
        // attached before any data loads, so the tab callbacks first fire while setClassTwoTab
        // fills the tabs.
        initData();
        initEditData();
    }

    /**
     * Only a non-empty postID extra means an existing record is being edited; otherwise the screen
     * starts with no ability selections.
     */
    private void initEditData() {
        postID = getIntent().getStringExtra("postID");
        Log.i("AbilityChoiceActivity","postID: " + postID);
        if(!TextUtils.isEmpty(postID)){
            reqEditData();
        }
    }

    /**
     * Loads the record in showMode 2 and rebuilds local state from it: addInfoData becomes a new
     * object holding title, content, share status, subject name and area id, each ability entry is
     * appended to mAbilityTextArray, and attachment URLs go into mQiNiuImgList. Nothing here
     * redraws the tabs or the list.
     */
    private void reqEditData() {
        RequestParams params = new RequestParams();
        params.put("postID", String.valueOf(postID));
        params.put("showMode", "2");
        AbilityApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                AbilityRecordDetailBean bean = (AbilityRecordDetailBean) responseObj;
                addInfoData = new AddInfoData();
                addInfoData.setTitle(bean.getTitle());
                addInfoData.setContent(bean.getContent());
                addInfoData.setShareParentsStatus(bean.getShareParentsStatus());
                // getNewAbilityList is handled as a Map keyed by the ability path string, each
                // value a map with a select status and a stuInfoList array.
                Object abilityJson = bean.getNewAbilityList();

                Log.i(TAG,"abilityJson: " + abilityJson);
                Iterator entries = ((Map) abilityJson).entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    String key = (String) entry.getKey();
                    Map<String, Object> value = (Map<String, Object>) entry.getValue();
                    Log.i(TAG," key: " + key);
                    Log.i(TAG,"value: " + value);

                    // Each entry becomes one mAbilityTextArray element in the same shape onSure
                    // produces. Example: key "1,3,8,20,41" with select "2" and students 12 and 15
                    // gives {ability:"1,3,8,20,41", status:"2", stuList:"[12, 15]"}. A missing
                    // field throws before the put, so that entry is skipped.
                    JSONObject object = new JSONObject(value);
                    JSONObject object1 = new JSONObject();
                    try{
                        object1.put("ability",key);
                        object1.put("status",object.getString("select"));
                        // Stays empty when stuInfoList has no items, which gives stuList "[]".
                        int[] stuIds = {};
                        JSONArray jsonArray = object.getJSONArray("stuInfoList");
                        if(jsonArray != null && jsonArray.length() > 0){
                            stuIds = new int[jsonArray.length()];

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object2 = jsonArray.getJSONObject(i);
                                int id = object2.getInt("studentID");
                                stuIds[i] = id;
                            }
                        }
                        object1.put("stuList",Arrays.toString(stuIds));
                        mAbilityTextArray.put(object1);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                Log.i(TAG,"编辑初始化mAbilityTestArray: " + String.valueOf(mAbilityTextArray));

                // Existing attachment URLs are placed at the front of mQiNiuImgList, ahead of
                // anything a later upload appends.
                List<AbilityRecordDetailBean.AttachList> attachList = bean.getAttachList();
                if(attachList != null && attachList.size() > 0){
                    for (AbilityRecordDetailBean.AttachList attachList1: attachList) {
                        mQiNiuImgList.add(attachList1.getPathUrl());
                    }
                }
                mAttachCount = mQiNiuImgList.size();

                if(bean.getSubjectInfo() != null && bean.getSubjectInfo().getSubjectName() != null){
                    addInfoData.setSubject_name(bean.getSubjectInfo().getSubjectName());
                }

                if(bean.getAreaInfo() != null){
                    addInfoData.setArea_id(bean.getAreaInfo().getAreaID());
                }

                // When the record has students their ids replace the intent's; an empty student
                // list keeps the intent's ids.
                if(bean.getStudentList() != null && bean.getStudentList().size() > 0){
                    mStuList = new int[bean.getStudentList().size()];
                    for (int i = 0; i < bean.getStudentList().size(); i++) {
                        mStuList[i] = bean.getStudentList().get(i).getStudentID();
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuerInfo) {
                // addInfoData and mStuList keep the intent's values, so the screen still works as
                // if creating a new record.
                dismissLoading();
                showToast(failuerInfo.getEmsg());
            }
        });
    }

    /**
     * Turns a level pick into the pending selection in mJsonAbility. The ability string is the
     * region number (indexOne plus one) followed by the class-two, class-three, class-four and
     * class-five ids, and status is the level. Example: indexOne 2, class-two id 7, class-three id
     * 12, fourId 30, fiveId 55, level 2 gives ability "3,7,12,30,55" and status "2". The five
     * branches differ only in the list and the prefix, and the reused JSONObject has its keys
     * overwritten before getinfoForStuIds runs.
     */
    private void transformAbility(int fourId, int fiveId, int level){
        if(indexOne == 0){
            String info = "1," + mHealthyList.get(indexTwo).getAbility_class_two_id() + "," + mHealthyList.get(indexTwo).getThree_list().get(indexThree).getAbility_class_three_id()
                    + "," + fourId + "," + fiveId;
            try {
                mJsonAbility.put("ability",info);
                mJsonAbility.put("status",String.valueOf(level));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(indexOne == 1){
            String info = "2," +  mLanguageList.get(indexTwo).getAbility_class_two_id() + "," + mLanguageList.get(indexTwo).getThree_list().get(indexThree).getAbility_class_three_id()
                    + "," + fourId + "," + fiveId;
            try {
                mJsonAbility.put("ability",info);
                mJsonAbility.put("status",String.valueOf(level));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(indexOne == 2){
            String info = "3," +  mSocietyList.get(indexTwo).getAbility_class_two_id() + "," + mSocietyList.get(indexTwo).getThree_list().get(indexThree).getAbility_class_three_id()
                    + "," + fourId + "," + fiveId;
            try {
                mJsonAbility.put("ability",info);
                mJsonAbility.put("status",String.valueOf(level));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(indexOne == 3){
            String info = "4," +  mScienceList.get(indexTwo).getAbility_class_two_id() + "," + mScienceList.get(indexTwo).getThree_list().get(indexThree).getAbility_class_three_id()
                    + "," + fourId + "," + fiveId;
            try {
                mJsonAbility.put("ability",info);
                mJsonAbility.put("status",String.valueOf(level));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(indexOne == 4){
            String info = "5," +  mArtList.get(indexTwo).getAbility_class_two_id() + "," + mArtList.get(indexTwo).getThree_list().get(indexThree).getAbility_class_three_id()
                    + "," + fourId + "," + fiveId;
            try {
                mJsonAbility.put("ability",info);
                mJsonAbility.put("status",String.valueOf(level));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getinfoForStuIds();
    }

    /**
     * Pending selection with keys ability, status and stuList; it is sent as abilityJson, passed
     * to the bottom sheet as a string and compared against each student's existing picks.
     */
    private JSONObject mJsonAbility = new JSONObject();

    /**
     * Shared map handed to every ClassFourAdapter created in setClassFour.
     */
    private Map<String, Object> mAbilityTextMap = new HashMap<>();

    /**
     * Asks the server for per-student data on the pending selection and opens the student picker
     * with it. Each student's current picks come from getStudentAbility, and a student starts
     * checked only when those picks already hold this exact ability with this exact status; the
     * same ability at another level leaves the box clear.
     */
    private void getinfoForStuIds(){
        // The loading indicator is dismissed on each exit: an empty result, after the sheet is
        // shown, or a failed request.
        showLoading(null);
        try {
            // Arrays.toString turns the ids into the bracketed list form, e.g. {12, 15} becomes
            // "[12, 15]".
            mJsonAbility.put("stuList", Arrays.toString(mStuList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("abilityJson",mJsonAbility.toString());
        Log.i(TAG,"abilityJson: " + params.toString());
        AbilityApi.getInfoForStuIds(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                Log.i(TAG,responseObj.toString());
                List<StudentFragBean> studentList = new ArrayList<>();
                try {
                    // The response is read as a JSON array of student objects; a parse error or
                    // missing field stops the loop and keeps the students built so far.
                    JSONArray array = new JSONArray(responseObj.toString());
                    for (int i = 0; i < array.length(); i++) {
                        StudentFragBean bean = new StudentFragBean();

                        JSONObject object = array.getJSONObject(i);

                        bean.setCheck(false);
                        // Server counts map onto the bean as secureSum to master, developSum to
                        // develop and appearSum to appear.
                        bean.setId(object.getInt("studentID"));
                        bean.setMaster(object.getString("secureSum"));
                        bean.setName(object.getString("realName"));
                        bean.setDevelop(object.getString("developSum"));
                        bean.setHeadimgurl(object.getString("headImgUrl"));
                        bean.setAppear(object.getString("appearSum"));

                        Map<String, String> stuAbilityMap = getStudentAbility(bean.getId());
                        if(stuAbilityMap != null && !stuAbilityMap.isEmpty()){
                            Iterator iterator = stuAbilityMap.entrySet().iterator();
                            while (iterator.hasNext()){
                                Map.Entry entry = (Map.Entry) iterator.next();
                                String key = (String) entry.getKey();
                                String value = (String) entry.getValue();
                                if (key.equals(mJsonAbility.getString("ability")) && value.equals(mJsonAbility.getString("status"))){
                                    bean.setCheck(true);
                                    break;
                                }
                            }
                        }
                        bean.setAbilityMap(stuAbilityMap);
                        studentList.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty list, from no rows or an error on the first row, shows a toast instead
                // of the sheet.
                if(studentList.size() <= 0){
                    dismissLoading();
                    showToast("未获取到数据");
                    return;
                }
                ChooseStudentBottomSheetFragment fragment = new ChooseStudentBottomSheetFragment();
                Bundle args = new Bundle();
                args.putString("mJsonAbility", mJsonAbility.toString());
                args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) studentList);
                fragment.setArguments(args);
                fragment.setOnClickSureListener(new ChooseStudentBottomSheetFragment.OnClickSureListener() {
                    @Override
                    public void onSure(List<StudentFragBean> studentList) {
                        try {
                            mAbilityTextArray = new JSONArray("[]");
                            for (StudentFragBean student : studentList) {
                                Map<String, String> stuAbilityMap = student.getAbilityMap();
                                if (stuAbilityMap == null || stuAbilityMap.isEmpty()){
                                    continue;
                                }
                                int studentID = student.getId();
                                Iterator iterator = stuAbilityMap.entrySet().iterator();
                                while (iterator.hasNext()){
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    String ability_str = (String) entry.getKey();
                                    String status_str = (String) entry.getValue();

                                    // Stays true while no existing entry has this ability and
                                    // status; a match appends the id in place and clears it, so no
                                    // second entry is added.
                                    boolean hasAbility = true;

                                    for (int i = 0; i < mAbilityTextArray.length(); i++) {
                                        JSONObject jsonObject = null;
                                        jsonObject = mAbilityTextArray.getJSONObject(i);
                                        String ability = jsonObject.getString("ability");
                                        String status = jsonObject.getString("status");
                                        if (ability_str.equals(ability) && status_str.equals(status)){
                                            String stuList = jsonObject.getString("stuList");
                                            // stuList is parsed back from its Arrays.toString form
                                            // by stripping the brackets, splitting on commas and
                                            // trimming each part. Example: "[12, 15]" with student
                                            // 20 fills a three-slot array, the new id going in the
                                            // extra last slot, and is written back as "[12, 15,
                                            // 20]".
                                            String byStulist = stuList.substring(1, stuList.length() - 1);
                                            String[] arrs = byStulist.split(",");

                                            int[] stuArr = new int[arrs.length+1];
                                            for (int j = 0; j < arrs.length; j++) {
                                                Log.i(TAG,"for input string arrs[j]: " + arrs[j].length());
                                                String input = arrs[j].trim();
                                                Log.i(TAG,"for input string input: " + input.length());
                                                stuArr[j] = Integer.parseInt(input);
                                            }
                                            stuArr[stuArr.length-1] = studentID;
                                            jsonObject.put("stuList",Arrays.toString(stuArr));

                                            hasAbility = false;
                                        }
                                    }
                                    if (hasAbility){
                                        JSONObject object1 = new JSONObject();
                                        object1.put("ability", ability_str);
                                        object1.put("status", status_str);
                                        int[] stuArr = new int[1];
                                        stuArr[0] = studentID;
                                        object1.put("stuList",Arrays.toString(stuArr));
                                        mAbilityTextArray.put(object1);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG,"mAbilityTextArray" + mAbilityTextArray.toString());
                    }
                });
                // mAbilityTextArray changes only if the user confirms in the sheet; dismissing it
                // leaves the saved picks as they were.
                fragment.show(getSupportFragmentManager(), "dialog");
                dismissLoading();
            }

            @Override
            public void onFailure(OkHttpException failuerInfo) {
                dismissLoading();
                showToast(failuerInfo.getEmsg());
            }
        });
    }

    /**
     * The saved ability picks as JSON objects {ability, status, stuList}, stuList being an
     * Arrays.toString string of student ids. Filled by reqEditData, replaced by onSure, read by
     * getStudentAbility and sent as abilityJsonText.
     */
    private JSONArray mAbilityTextArray = new JSONArray();


    /**
     * Inverts mAbilityTextArray for one student: every entry whose stuList contains the id adds
     * ability to status in the result. Ids are compared as whole trimmed strings, so "[12, 150]"
     * matches 12 and 150 but not 15. If two entries give one ability with different statuses for
     * the same student, the later entry wins. The result is empty, never null, when nothing
     * matches.
     */
    private Map<String, String> getStudentAbility(int studentId) {
        Map<String, String> stuAbilityMap = new HashMap<>();
        if (mAbilityTextArray == null || mAbilityTextArray.length() <=0){
            return stuAbilityMap;
        }
        for (int i = 0; i < mAbilityTextArray.length(); i++) {
            try {
                JSONObject jsonObject = mAbilityTextArray.getJSONObject(i);
                String stuList = jsonObject.getString("stuList");
                String byStulist = stuList.substring(1, stuList.length() - 1);
                String[] arrs = byStulist.split(",");
                for (String str:arrs) {
                    if (str.trim().equals(String.valueOf(studentId))){
                        String ability = jsonObject.getString("ability");
                        String status = jsonObject.getString("status");
                        stuAbilityMap.put(ability,status);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return stuAbilityMap;
    }

    /**
     * Class-two selection stores indexTwo and rebuilds the class-three tabs; class-three selection
     * stores indexThree and rebuilds the list. The custom-view null checks matter because the
     * builders add a tab before setting its view, and the first tab added to an empty TabLayout is
     * selected at once.
     */
    private void initListener() {
        findViewById(R.id.ll_healthy).setOnClickListener(this);
        findViewById(R.id.ll_language).setOnClickListener(this);
        findViewById(R.id.ll_society).setOnClickListener(this);
        findViewById(R.id.ll_science).setOnClickListener(this);
        findViewById(R.id.ll_art).setOnClickListener(this);

        tl_class_two.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "tl_class_two onTabSelected" + tab.getPosition());

                // Rebuilding the class-three tabs selects their first tab as it is added, which
                // sets indexThree to 0 and refreshes the class-four list.
                indexTwo = tab.getPosition();
                setClassThreeTab();
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                    textView.setTextSize(13);
                    textView.setTextColor(Color.parseColor("#fff04142"));
                    textView.setBackground(getResources().getDrawable(R.drawable.ability_class_two_selector));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i(TAG, "tl_class_two onTabUnselected" + tab.getPosition());

                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                    textView.setTextSize(14);
                    textView.setTextColor(Color.parseColor("#ff999999"));
                    textView.setBackground(null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tl_class_three.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                indexThree = tab.getPosition();
                setClassFour();
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                    textView.setTextSize(13);
                    textView.setTextColor(Color.parseColor("#fff04142"));
                    textView.setBackground(getResources().getDrawable(R.drawable.ability_class_three_selector));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                    textView.setTextSize(13);
                    textView.setTextColor(Color.parseColor("#ff999999"));
                    textView.setBackground(null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ((LinearLayout) findViewById(R.id.ll_next_step)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAbility();
            }
        });
    }

    /**
     * Uploads new local files before submitting, or submits straight away when there are none.
     */
    private void saveAbility() {
        Log.i(TAG, "保存能力");
        List<String> imgPathList = addInfoData.getImgPath();
        if(imgPathList != null && imgPathList.size() > 0){
            mCurrentImgIndex = 0;
            // Trims mQiNiuImgList back to the existing attachments so a repeated save does not
            // keep URLs from an earlier partial upload: with 2 existing URLs and 1 from a failed
            // run, size 3 becomes 2.
            mQiNiuImgList.subList(mAttachCount, mQiNiuImgList.size()).clear();
            getQiNiuToken();
        }else{
            uploadAddInfo();
        }
    }

    /**
     * Fetches an upload token and stores it in MainApplication, where both upload methods read it.
     * With a token, a video record uploads its cover first; otherwise uploads start with the first
     * image path, and each finished upload starts the next.
     */
    private void getQiNiuToken() {
        RequestParams params = new RequestParams();
        SevenCowApi.getQiniuToken(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject object = (JSONObject) responseObj;

                try {
                    String token = object.getString("uptoken");

                    MainApplication.setQn_token(token);
                    if(addInfoData.isVideo()){
                        uploadVedio();
                    }else{
                        uploadFile(addInfoData.getImgPath().get(0));
                    }
                } catch (JSONException e) {
                    showToast("七牛云token请求失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OkHttpException failuerInfo) {
                // -5 opens the login screen and any other failure shows a toast; the save stops
                // here.
                if(failuerInfo.getEcode() == -5){
                    Intent intent = new Intent(AbilityChoiceActivity.this, Login.class);
                    startActivity(intent);
                }
                Log.e("TAG", "请求失败=" + failuerInfo.getEmsg());
                if(failuerInfo.getEcode() != -5){
                    showToast("七牛云token请求失败");
                }
            }
        });
    }

    /**
     * Takes the first path as the video, grabs a frame near one second in (getFrameAtTime takes
     * microseconds, and OPTION_CLOSEST_SYNC picks the nearest sync frame), compresses it to a JPEG
     * file and uploads that as the cover. Only after the cover succeeds is the video itself sent
     * through uploadFile, which then calls uploadAddInfo; a failed cover upload ends the save with
     * a toast.
     */
    private void uploadVedio() {

        String videoPath = addInfoData.getImgPath().get(0);
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);// videoPath 本地视频的路径
        Bitmap bitmap = media.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        media.release();
        String result = compressImage(bitmap);

        Log.i(TAG, "cover: " + result);

        QiniuUtil.uploadFileInfo(result, MainApplication.getQn_token(), new QiniuCallback() {
            @Override
            public void onComplete(Object responseObj) {
                Log.i(TAG, "视频封面骑牛牛上传成功: " + responseObj.toString());
                JSONObject object = (JSONObject) responseObj;
                try {
                    String key = object.getString("key");
                    if (key != null) {
                        // Stored URLs are the MainApplication base URL, then "//", then the key
                        // from the upload response.
                        String url = MainApplication.getQn_url() + "//" + key;
                        mVideoCover = url;

                        uploadFile(addInfoData.getImgPath().get(0));
                    }
                } catch (Exception e) {
                    showToast("上传图片失败!");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(QiniuException failuerInfo) {
                Log.i(TAG, "骑牛牛上传失败: " + failuerInfo.getEmsg());
                showToast("上传图片失败!");
            }
        });
    }

    /**
     * Compresses the bitmap to JPEG, lowering quality by 10 from 100 while the result is over 500
     * KB, writes it to one fixed file in the external cache dir and returns that path. Sizes use
     * integer division, so 512,999 bytes count as 500 KB and end the loop. Example: 600 KB at
     * quality 90 and 450 KB at 80 runs qualities 100, 90, 80. Each call deletes and rewrites the
     * same file.
     */
    private String compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);//把压缩后的数据存放到baos中

        while ( baos.toByteArray().length / 1024>500) {	//循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            int length = baos.toByteArray().length;
        }

        String path = getExternalCacheDir().getAbsolutePath()+"/wxqnabilitycache.png";

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled here, so the caller must not draw or compress it after this call.
        image.recycle();
        return  path;
    }

    /**
     * Image URLs sent as imgUrlArr: existing attachments first, then URLs of files uploaded in
     * this save, in upload order.
     */
    private List<String> mQiNiuImgList = new ArrayList<>();

    /**
     * Number of leading mQiNiuImgList entries that are existing attachments of the edited record.
     */
    private int mAttachCount = 0;

    /**
     * Uploads one local file and then calls itself for the next path at mCurrentImgIndex, so files
     * go up one at a time in list order and uploadAddInfo runs after the last. An image URL is
     * appended to mQiNiuImgList; for a video record the URL goes to mVidelUrl instead. A failed
     * upload shows a toast and ends the chain, so the record is not submitted.
     */
    private void uploadFile(String imgUrl) {
        QiniuUtil.uploadFileInfo(imgUrl, MainApplication.getQn_token(), new QiniuCallback() {
            @Override
            public void onComplete(Object responseObj) {
                Log.i(TAG, "骑牛牛上传成功: " + responseObj.toString());
                JSONObject object = (JSONObject) responseObj;
                try {
                    String key = object.getString("key");
                    if (key != null && !addInfoData.isVideo()) {
                        String url = MainApplication.getQn_url() + "//" + key;
                        mQiNiuImgList.add(url);
                    }else{
                        mVidelUrl = MainApplication.getQn_url() + "//" + key;
                    }
                } catch (Exception e) {
                    showToast("上传图片失败!");
                    e.printStackTrace();
                }

                mCurrentImgIndex ++;
                if(mCurrentImgIndex < addInfoData.getImgPath().size()){
                    uploadFile(addInfoData.getImgPath().get(mCurrentImgIndex));
                }else{
                    uploadAddInfo();
                }
            }

            @Override
            public void onFailure(QiniuException failuerInfo) {
                Log.i(TAG, "骑牛牛上传失败: " + failuerInfo.getEmsg());
                showToast("上传图片失败!");
            }
        });
    }

    /**
     * Both stay empty unless a video record was uploaded in this save; uploadAddInfo sends an
     * empty video field when mVidelUrl is empty.
     */
    private String mVideoCover = "";
    private String mVidelUrl = "";

    /**
     * Posts the whole record in one request, always as a non-draft with addTime in Unix seconds.
     * Abilities go as mAbilityTextArray's JSON text, images as {img, stuList:""} objects, and the
     * video as one such object or an empty string. On success it returns to MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and extra three set to 3; on failure it shows the server message and
     * stays on this screen.
     */
    private void uploadAddInfo() {
        Log.i(TAG, "uploadAddInfo");
        showLoading(null);
        RequestParams params = new RequestParams();

        params.put("postID",postID);
        params.put("title",addInfoData.getTitle());
        params.put("content",addInfoData.getContent());
        params.put("isDraft","0");
        params.put("shareParentsStatus", String.valueOf(addInfoData.getShareParentsStatus()));
        params.put("abilityJsonText", mAbilityTextArray.toString());

        // uploaded image urls as a JSON array
        JSONArray mJsonImgArray = new JSONArray();
        if(mQiNiuImgList != null && mQiNiuImgList.size() > 0){
            for (String img: mQiNiuImgList) {
                JSONObject o1 = new JSONObject();
                try {
                    o1.put("img",img);
                    o1.put("stuList","");
                    mJsonImgArray.put(o1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i(TAG,"imgArray: " + mJsonImgArray.toString());
        params.put("imgUrlArr", mJsonImgArray.toString());
        if(!TextUtils.isEmpty(mVidelUrl)){
            JSONObject o1 = new JSONObject();
            try {
                o1.put("video",mVidelUrl);
                o1.put("stuList","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("video",o1.toString());
        }else{
            params.put("video","");
        }
        params.put("videoCover",mVideoCover);
        params.put("addTime", String.valueOf(System.currentTimeMillis()/1000));
        params.put("subjectID", "");
        params.put("subjectName", addInfoData.getSubject_name());
        params.put("areaID", String.valueOf(addInfoData.getArea_id()));
        // studentJsonArr uses the same bracketed Arrays.toString form as the stuList values.
        params.put("studentJsonArr", Arrays.toString(mStuList));
        Log.i(TAG,"requestParams: " + params.toString());
        AbilityApi.addRecord(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                dismissLoading();
                Intent intent = new Intent(AbilityChoiceActivity.this, MainActivity.class);
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("three", 3);
                startActivity(intent);
            }

            @Override
            public void onFailure(OkHttpException failuerInfo) {
                dismissLoading();
                showToast(failuerInfo.getEmsg());
            }
        });
    }

    /**
     * Reads the data passed in (addInfoData and the student ids) and loads region 1 so the first
     * tabs appear; indexOne keeps its initial 0 until that answer arrives.
     */
    private void initData() {
        addInfoData = getIntent().getParcelableExtra("addInfoData");

        mStuList = getIntent().getIntArrayExtra("studentJsonArr");
        Log.i(TAG,"mStuList: " + Arrays.toString(mStuList));

        getAbilityList(1);
    }

    /**
     * Only finds views and sets up the list; the tab layouts stay empty until getAbilityList
     * answers.
     */
    private void initView() {
        TextView tv_next_step = findViewById(R.id.tv_next_step);
        tv_next_step.setText("保存");
        TextView tv_head_title = findViewById(R.id.tv_head_title);
        tv_head_title.setText("能力选择");

        tv_healthy = findViewById(R.id.tv_healthy);
        tv_language = findViewById(R.id.tv_language);
        tv_society = findViewById(R.id.tv_society);
        tv_science = findViewById(R.id.tv_science);
        tv_art = findViewById(R.id.tv_art);

        tl_class_two = findViewById(R.id.tl_class_two);
        tl_class_three = findViewById(R.id.tl_class_three);

        rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        rv.addItemDecoration(decoration);
    }

    /**
     * Rebuilds the class-two tabs from the list for indexOne, one tab per entry, then the
     * class-three tabs. When that list is null or empty the class-two tabs stay empty and the
     * class-three tabs and the list are left as they were. Adding the first tab selects it and its
     * listener sets indexTwo to 0, so each rebuild starts at the first class-two entry.
     */
    private void setClassTwoTab(){
        Log.i(TAG,"setClassTwoTab");
        if (tl_class_two.getTabCount() > 0) {
            tl_class_two.removeAllTabs();
        }
        if(indexOne == 0){
            Log.i(TAG,"indexOne = 0");
            if(mHealthyList != null && mHealthyList.size() > 0){
                for (int i = 0; i < mHealthyList.size(); i++) {
                    tl_class_two.addTab(tl_class_two.newTab());
                    tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mHealthyList.get(i).getClass_two_name()));
                }
                setClassThreeTab();
            }
        }else if(indexOne == 1){
            Log.i(TAG,"indexOne = 1");
            if(mLanguageList != null && mLanguageList.size() > 0){
                for (int i = 0; i < mLanguageList.size(); i++) {
                    tl_class_two.addTab(tl_class_two.newTab());
                    tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mLanguageList.get(i).getClass_two_name()));
                }
                setClassThreeTab();
            }
        }else if(indexOne == 2){
            Log.i(TAG,"indexOne = 2");
            if(mSocietyList != null && mSocietyList.size() > 0){
                for (int i = 0; i < mSocietyList.size(); i++) {
                    tl_class_two.addTab(tl_class_two.newTab());
                    tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mSocietyList.get(i).getClass_two_name()));
                }
                setClassThreeTab();
            }
        }else if(indexOne == 3){
            Log.i(TAG,"indexOne = 3");
            if(mScienceList != null && mScienceList.size() > 0){
                for (int i = 0; i < mScienceList.size(); i++) {
                    tl_class_two.addTab(tl_class_two.newTab());
                    tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mScienceList.get(i).getClass_two_name()));
                }
                setClassThreeTab();
            }
        }else if(indexOne == 4){
            Log.i(TAG,"indexOne = 4");
            if(mArtList != null && mArtList.size() > 0){
                for (int i = 0; i < mArtList.size(); i++) {
                    tl_class_two.addTab(tl_class_two.newTab());
                    tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mArtList.get(i).getClass_two_name()));
                }
                setClassThreeTab();
            }
        }
    }

    /**
     * Rebuilds the class-three tabs from entry indexTwo of the current region's list. It checks
     * nothing for null, so it needs that list loaded and indexTwo within range; its callers reach
     * it only after the class-two tabs were built from a non-empty list.
     */
    private void setClassThreeTab(){
        if (tl_class_three.getTabCount() > 0) {
            tl_class_three.removeAllTabs();
        }
        List<AbilityListBean.three_list> threeList = null;

        if(indexOne == 0){
            threeList = mHealthyList.get(indexTwo).getThree_list();
            for (int i = 0; i < threeList.size(); i++) {
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i, threeList.get(i).getClass_three_name()));
            }
        }else if (indexOne == 1){
            threeList = mLanguageList.get(indexTwo).getThree_list();
            for (int i = 0; i < threeList.size(); i++) {
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i, threeList.get(i).getClass_three_name()));
            }
        }else if (indexOne == 2){
            threeList = mSocietyList.get(indexTwo).getThree_list();
            for (int i = 0; i < threeList.size(); i++) {
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i, threeList.get(i).getClass_three_name()));
            }
        }else if (indexOne == 3){
            threeList = mScienceList.get(indexTwo).getThree_list();
            for (int i = 0; i < threeList.size(); i++) {
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i, threeList.get(i).getClass_three_name()));
            }
        }else if (indexOne == 4){
            threeList = mArtList.get(indexTwo).getThree_list();
            for (int i = 0; i < threeList.size(); i++) {
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i, threeList.get(i).getClass_three_name()));
            }
        }
    }

    /**
     * Shows the class-four entries of the selected class-three item with a new ClassFourAdapter
     * each time, wiring mLevelListener so level picks reach transformAbility. Nothing changes when
     * the region list or its class-three list is empty.
     */
    private void setClassFour(){
        if(indexOne == 0){
            if(mHealthyList != null && mHealthyList.size() > 0){
                List<AbilityListBean.three_list> threeList = mHealthyList.get(indexTwo).getThree_list();
                if(threeList != null && threeList.size() > 0){
                    List<AbilityListBean.three_list.four_list> fourList = threeList.get(indexThree).getFour_list();
                    ClassFourAdapter adapter = new ClassFourAdapter(getContext(),fourList,mAbilityTextMap);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        }else if(indexOne == 1){
            if(mLanguageList != null && mLanguageList.size() > 0){
                List<AbilityListBean.three_list> threeList = mLanguageList.get(indexTwo).getThree_list();
                if(threeList != null && threeList.size() > 0){
                    List<AbilityListBean.three_list.four_list> fourList = threeList.get(indexThree).getFour_list();
                    ClassFourAdapter adapter = new ClassFourAdapter(getContext(),fourList,mAbilityTextMap);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        }else if(indexOne == 2){
            if(mSocietyList != null && mSocietyList.size() > 0){
                List<AbilityListBean.three_list> threeList = mSocietyList.get(indexTwo).getThree_list();
                if(threeList != null && threeList.size() > 0){
                    List<AbilityListBean.three_list.four_list> fourList = threeList.get(indexThree).getFour_list();
                    ClassFourAdapter adapter = new ClassFourAdapter(getContext(),fourList,mAbilityTextMap);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        }else if(indexOne == 3){
            if(mScienceList != null && mScienceList.size() > 0){
                List<AbilityListBean.three_list> threeList = mScienceList.get(indexTwo).getThree_list();
                if(threeList != null && threeList.size() > 0){
                    List<AbilityListBean.three_list.four_list> fourList = threeList.get(indexThree).getFour_list();
                    ClassFourAdapter adapter = new ClassFourAdapter(getContext(),fourList,mAbilityTextMap);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        }else if(indexOne == 4){
            if(mArtList != null && mArtList.size() > 0){
                List<AbilityListBean.three_list> threeList = mArtList.get(indexTwo).getThree_list();
                if(threeList != null && threeList.size() > 0){
                    List<AbilityListBean.three_list.four_list> fourList = threeList.get(indexThree).getFour_list();
                    ClassFourAdapter adapter = new ClassFourAdapter(getContext(),fourList,mAbilityTextMap);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        }
    }

    private void setClassFive(){
    }

    /**
     * Receives the class-four id, the class-five id and the chosen level from the adapters and
     * hands them to transformAbility, which starts the student lookup.
     */
    private ClassFiveAdapter.LevelListener mLevelListener = new ClassFiveAdapter.LevelListener() {
        @Override
        public void onItemClick(int fourId, int fiveId, int level) {
            Log.i(TAG,"fourId: " + fourId + " fiveId: " + fiveId + " level: " + level);
            transformAbility(fourId, fiveId, level);
        }
    };

    /**
     * Builds a class-two tab view in the unselected style, then switches it to the selected size,
     * colour and background only when i equals indexTwo. Because a tab's view is set after the tab
     * is added, this is what marks the selected tab on a rebuild.
     */
    private View getTabViewTwo(int i, String str){
        Log.i(TAG,"当前indexTwo: " + indexTwo +  " choose i: " + i);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_ability_tab_class_two, null);

        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setTextSize(14);
        tv_title.setTextColor(Color.parseColor("#ff999999"));
        tv_title.setBackground(null);

        tv_title.setText(str);
        if(indexTwo == i){
            Log.i(TAG,"点击选择: " + i);
            tv_title.setTextSize(13);
            tv_title.setTextColor(Color.parseColor("#fff04142"));
            tv_title.setBackground(getResources().getDrawable(R.drawable.ability_class_two_selector));
        }
        return inflate;
    }

    /**
     * Same as getTabViewTwo for class-three tabs, comparing i with indexThree and using the
     * class-three selector background.
     */
    private View getTabViewThree(int i, String str){
        Log.i(TAG,"当前indexThree: " + indexThree +  " choose i: " + i);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_ability_tab_class_three, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText(str);
        if(indexThree == i){
            tv_title.setTextSize(13);
            tv_title.setTextColor(Color.parseColor("#fff04142"));
            tv_title.setBackground(getResources().getDrawable(R.drawable.ability_class_three_selector));
        }else {
            tv_title.setTextSize(14);
            tv_title.setTextColor(Color.parseColor("#ff999999"));
            tv_title.setBackground(null);
        }
        return inflate;
    }

    /**
     * Loads the tree for class-one id ability (1 to 5); on success it caches it in the matching
     * list, sets indexOne to ability minus one and rebuilds the tabs. A failure only clears the
     * loading indicator and leaves the list null, so the next click on that region fetches again.
     */
    private void getAbilityList(final int ability){
        showLoading(null);
        RequestParams params = new RequestParams();
        params.put("ability_class_one_id",String.valueOf(ability));
        AbilityApi.getAbilityListNew(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                dismissLoading();
                Log.i(TAG,"getAbilityListNew: " + responseObj.toString());
                if(ability == 1){
                    mHealthyList = (List<AbilityListBean>) responseObj;

                    indexOne = 0;
                    setClassTwoTab();
                }else if(ability == 2){
                    mLanguageList = (List<AbilityListBean>) responseObj;

                    indexOne = 1;
                    setClassTwoTab();
                }else if(ability == 3){
                    mSocietyList = (List<AbilityListBean>) responseObj;

                    indexOne = 2;
                    setClassTwoTab();
                }else if(ability == 4){
                    mScienceList = (List<AbilityListBean>) responseObj;

                    indexOne = 3;
                    setClassTwoTab();
                }else if(ability == 5){
                    mArtList = (List<AbilityListBean>) responseObj;

                    indexOne = 4;
                    setClassTwoTab();
                }
            }

            @Override
            public void onFailure(OkHttpException failuerInfo) {
                dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each region row highlights its label, then shows its cached tree or fetches it; regions
        // 1 to 5 map to indexOne 0 to 4 for healthy, language, society, science and art.
        switch (view.getId()){
            case R.id.ll_healthy:
                setRegion(1);
                if(mHealthyList == null){
                    getAbilityList(1);
                }else{
                    indexOne = 0;
                    setClassTwoTab();
                }
                break;
            case R.id.ll_language:
                setRegion(2);
                if(mLanguageList == null){
                    getAbilityList(2);
                }else{
                    indexOne = 1;
                    setClassTwoTab();
                }
                break;
            case R.id.ll_society:
                setRegion(3);
                if(mSocietyList == null){
                    getAbilityList(3);
                }else{
                    indexOne = 2;
                    setClassTwoTab();
                }
                break;
            case R.id.ll_science:
                setRegion(4);
                if(mScienceList == null){
                    getAbilityList(4);
                }else{
                    indexOne = 3;
                    setClassTwoTab();
                }
                break;
            case R.id.ll_art:
                setRegion(5);
                if(mArtList == null){
                    getAbilityList(5);
                }else{
                    indexOne = 4;
                    setClassTwoTab();
                }
                break;
        }
    }

    private void setRegion(int region) {
        setRegionStyle(region);
    }

    /**
     * Resets all five labels to the unselected look (no background, 15sp) and then highlights the
     * one for region 1 to 5 in white at 13sp; any other value leaves all five unselected.
     */
    private void setRegionStyle(int region) {
        tv_healthy.setBackground(null);
        tv_healthy.setTextColor(getResources().getColor(R.color.ability_region_unselected));
        tv_healthy.setTextSize(15);

        tv_language.setBackground(null);
        tv_language.setTextColor(getResources().getColor(R.color.ability_region_unselected));
        tv_language.setTextSize(15);

        tv_society.setBackground(null);
        tv_society.setTextColor(getResources().getColor(R.color.ability_region_unselected));
        tv_society.setTextSize(15);

        tv_science.setBackground(null);
        tv_science.setTextColor(getResources().getColor(R.color.ability_region_unselected));
        tv_science.setTextSize(15);

        tv_art.setBackground(null);
        tv_art.setTextColor(getResources().getColor(R.color.ability_region_unselected));
        tv_art.setTextSize(15);

        if(region == 1){
            tv_healthy.setBackground(getResources().getDrawable(R.drawable.ability_region_selector));
            tv_healthy.setTextColor(Color.WHITE);
            tv_healthy.setTextSize(13);
        }else if(region ==2){
            tv_language.setBackground(getResources().getDrawable(R.drawable.ability_region_selector));
            tv_language.setTextColor(Color.WHITE);
            tv_language.setTextSize(13);
        }else if(region ==3){
            tv_society.setBackground(getResources().getDrawable(R.drawable.ability_region_selector));
            tv_society.setTextColor(Color.WHITE);
            tv_society.setTextSize(13);
        }else if(region ==4){
            tv_science.setBackground(getResources().getDrawable(R.drawable.ability_region_selector));
            tv_science.setTextColor(Color.WHITE);
            tv_science.setTextSize(13);
        }else if(region ==5){
            tv_art.setBackground(getResources().getDrawable(R.drawable.ability_region_selector));
            tv_art.setTextColor(Color.WHITE);
            tv_art.setTextSize(13);
        }
    }

    /**
     * Returns the activity itself, used as the Context for adapters and layout inflation.
     */
    private Context getContext(){
        return this;
    }
}
