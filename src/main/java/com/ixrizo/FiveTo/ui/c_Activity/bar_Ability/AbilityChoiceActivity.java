/*
 * Lets a teacher tag an observation record with ability items from five domains and with
 * learning-feature items, choose which students each item applies to, and then submit the record.
 * onCreate takes the record (addInfoData) and a student ID array from the Intent. When an existing
 * post is being edited, post() seeds mAbilityTextArray and mFeatureTextArray from that record,
 * then loads the first domain. Three tab rows set indexOne, indexTwo and indexThree, which pick
 * the item list that setClassFour gives to ClassFourAdapter. A level click goes through
 * mLevelListener to transformAbility or transformFeature, which fill mJsonAbility or mJsonFeature
 * and open the student sheet. On confirm, analysisAbility or analysisLearning update both the JSON
 * arrays that get submitted and the lists in addInfoData that later pre-check the sheet.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.ixrizo.staticpage.Data.ObserveCase.CaseData;
import com.evlavan.skbaselibrary.util.mLog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityLearningListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.FeatureList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.StudentList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentFragBean;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.QNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNAllCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNVideoCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNUtil;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ClassFiveAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ClassFourAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.utils.SpacesItemDecoration;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.widget.Dialog.ChooseStudentBottomSheetFragment;
import com.ixrizo.PanelDialog.PanelDialog;
import com.ixrizo.Pop.DropPopMenu;
import com.ixrizo.Pop.MenuItem;
import com.ixrizo.SkDialog.ObserveDialog.CasePopup;
import com.ixrizo.SkIndicate.StepperIndicator;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overridden hooks of JBaseRefresh supply the header, layout, views, widgets, listeners and
 * the first request. All working state lives in the fields below and is shared across the tab
 * listeners, the network callbacks and the student sheet callback.
 */
public class AbilityChoiceActivity extends JBaseRefresh {

    private StepperIndicator stepperIndicator;
    private CommonTabLayout commonTabLayout;
    private TabLayout tl_class_two, tl_class_three;
    private RecyclerView rv;
    /**
     * Titles of the six first-level tabs, in this order: health, language, society, science, art
     * and learning features. The tab position doubles as indexOne. Positions 0 to 4 are requested
     * as ability class-one IDs 1 to 5, and position 5 is requested through getLearning with ID 6.
     */
    private String[] mTitle = {"健康", "语言", "社会", "科学", "艺术", "学习特征"};
    private ClassFourAdapter adapter;
    /**
     * This object is also changed here. The submit menu sets the draft flag, a successful upload
     * stores image and video paths, and updateAddInfoData and updateAddInfoDataFeature rewrite
     * newAbilityList and featureList, so that reopening the student sheet pre-checks the latest
     * choices.
     */
    private AbilityRecordDetailBean addInfoData;//从上个页面传值过来的   AbilityRecordDetailBean 数据
    /**
     * Each domain list stays null until its first successful fetch. onTabSelect relies on that
     * null to decide whether to request the list or rebuild the tabs from the cached copy.
     */
    private List<AbilityListBean> mHealthyList;//健康能力--数据
    private List<AbilityListBean> mLanguageList;//语言能力--数据
    private List<AbilityListBean> mSocietyList;//社会能力--数据
    private List<AbilityListBean> mScienceList;//科学能力--数据
    private List<AbilityListBean> mArtList;//艺术能力--数据
    private List<AbilityLearningListBean> mLearning;//学习特征--数据

    /**
     * indexOne is the first-level position (0 to 5), and indexTwo and indexThree are positions in
     * the second and third tab rows. setClassTwoTab, setClassThreeTab, setClassFour and
     * transformAbility read these list entries directly, so the indices must point inside the
     * lists of the current domain.
     */
    private int indexOne = 0, indexTwo = 0, indexThree = 0;//当前能力Tab下标
    /**
     * Student IDs passed in by the previous screen. They are used only when submitting, as
     * studentJsonArr. The student sheet is built from addInfoData.getStudentList() instead.
     */
    private int[] mStuList;//选中的学生

    /**
     * Each element is an object with ability (five comma-separated IDs), status (level as a
     * string) and stuList. stuList is a string such as "[3, 7]", not a nested array. The whole
     * array is submitted as abilityJsonText and is also given to every ability ClassFourAdapter.
     */
    private JSONArray mAbilityTextArray = new JSONArray();//点击能力存入这个 Array 里面
    /**
     * Each element has feature (three comma-separated IDs), status and stuList, in the same string
     * form as the ability array. It is submitted as featureJsonText. Entries seeded while editing
     * carry stuList only when the feature has students.
     */
    private JSONArray mFeatureTextArray = new JSONArray();//点击学习特征存入这个 Array 里面
    /**
     * A single instance that every ability click overwrites, so it always describes the last
     * clicked item. The student sheet receives it as a string, and analysisAbility reads it back
     * after the sheet is confirmed.
     */
    private JSONObject mJsonAbility = new JSONObject();//当前点击的能力
    private JSONObject mJsonFeature = new JSONObject();//当前点击的学习特征

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so addInfoData is already set if the base
        // class calls hooks from its onCreate. initHeader and post dereference it without a null
        // check, so the Intent must carry the AddInfoActivity parcelable.
        addInfoData = getIntent().getParcelableExtra("AddInfoActivity");
        mStuList = getIntent().getIntArrayExtra("studentJsonArr");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected TitleListener initHeader() {
        // A non-zero post ID means an existing observation is being edited, and that picks the
        // title. The right-hand "next" button does not navigate: it opens the draft or send menu
        // built in showPopup.
        return new TitleListener(getJBaseActivity(), addInfoData.getPostID() != 0 ? "编辑观察" : "新增观察", "下一步") {
            @Override
            public void onRightClick(View view) {//发布
                showPopup(view);
            }
        };
    }

    /**
     * Shows a two-item drop menu anchored on the title button. Choosing either item submits the
     * record, with the draft flag as the only difference.
     */
    private void showPopup(View v) {
        DropPopMenu dropPopMenu = new DropPopMenu(AbilityChoiceActivity.this);
        dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
        dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dropPopMenu.setItemTextColor(getResources().getColor(R.color.subjectColor));
        dropPopMenu.setIsShowIcon(true);
        dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
                // Position 0 (save draft) sets isDraft to 1. Any other position (send to parents)
                // sets it to 0, and uploadAddInfo then sends this value as isDraft.
                if (position == 0) {//存草稿
                    addInfoData.setIsDraft(1);
                } else {//发送家长
                    addInfoData.setIsDraft(0);
                }
                // When the record has photos, they are uploaded first, and uploadImgService calls
                // uploadAddInfo only after the upload callback succeeds. Otherwise the record is
                // submitted at once with whatever media paths addInfoData already holds.
                if (addInfoData.getPhotos() != null && addInfoData.getPhotos().size() > 0) {
                    uploadImgService(addInfoData.getPhotos());
                } else {
                    uploadAddInfo();
                }
            }
        });
        dropPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        List<MenuItem> list = new ArrayList<MenuItem>();
        // The menu IDs 0 and 1 follow the list order, which is what the position test in
        // onItemClick depends on.
        list.add(new MenuItem(R.mipmap.record_draft, 0, "存草稿", "#d81e06"));
        list.add(new MenuItem(R.mipmap.record_share_right, 1, "发送家长", "#1296db"));
        dropPopMenu.setMenuList(list);
        dropPopMenu.show(v, 0.5f);
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {

        };
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_ability_choice;
    }

    @Override
    protected void initView() {
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        commonTabLayout = findViewById(R.id.tl_class_one);
        tl_class_two = findViewById(R.id.tl_class_two);
        tl_class_three = findViewById(R.id.tl_class_three);
        rv = findViewById(R.id.rv_list);
    }

    @Override
    protected void initWidget() {
        titleBar.getRightView().setTextColor(getResources().getColor(R.color.subjectColor));
        // Marks the stepper at index 2, so this screen shows as that step of the add or edit flow.
        stepperIndicator.setCurrentStep(2);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Every adapter set later on rv reuses this layout manager and the 10-unit spacing
        // decoration, because setClassFour only swaps the adapter.
        rv.addItemDecoration(new SpacesItemDecoration(10));
    }

    @Override
    protected void listener() {
        ArrayList<CustomTabEntity> list = new ArrayList<CustomTabEntity>();
        for (int i = 0; i < mTitle.length; i++) {
            // Each title is wrapped in firstNavigationData so that CommonTabLayout can take it as
            // a CustomTabEntity.
            list.add(new firstNavigationData(mTitle[i]));
        }
        commonTabLayout.setTabData(list);
        // The selection listener is registered only after this call, so no callback fires here.
        // The first content comes from post(), which calls getAbilityList(1).
        commonTabLayout.setCurrentTab(0);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // For a domain that has not been loaded yet, only the request is started. indexOne
                // changes in the response callback, so while the request is in flight indexOne
                // still names the previous domain. For a cached domain, indexOne is set at once
                // and the lower tab rows are rebuilt from memory.
                switch (position) {
                    case 0://健康
                        if (mHealthyList == null) {
                            getAbilityList(1);
                        } else {
                            indexOne = 0;
                            setClassTwoTab();
                        }
                        break;
                    case 1://语言
                        if (mLanguageList == null) {
                            getAbilityList(2);
                        } else {
                            indexOne = 1;
                            setClassTwoTab();
                        }
                        break;
                    case 2://社会
                        if (mSocietyList == null) {
                            getAbilityList(3);
                        } else {
                            indexOne = 2;
                            setClassTwoTab();
                        }
                        break;
                    case 3://科学
                        if (mScienceList == null) {
                            getAbilityList(4);
                        } else {
                            indexOne = 3;
                            setClassTwoTab();
                        }
                        break;
                    case 4://艺术
                        if (mArtList == null) {
                            getAbilityList(5);
                        } else {
                            indexOne = 4;
                            setClassTwoTab();
                        }
                        break;
                    case 5://学习特征
                        if (mLearning == null) {
                            // The learning-feature tab uses its own request. It passes 6, and only
                            // a response for 6 is stored in mLearning.
                            getLearning(6);
                        } else {
                            indexOne = 5;
                            setClassTwoTab();
                        }
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //二级联动
        tl_class_two.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //获取到选中的条目下标，从0开始
                indexTwo = tab.getPosition();
                // Learning features have no third level. For indexOne 5 a second-level selection
                // shows the item list directly. For ability domains it first rebuilds the third
                // row, whose first tab selection then calls setClassFour.
                if (indexOne != 5) {
                    setClassThreeTab();
                } else {
                    setClassFour();
                }
                // While setClassTwoTab is adding tabs, the custom view is attached only after
                // addTab returns, so it is still null at this point and the styling is skipped.
                // getTabViewTwo applies the selected look instead, by comparing each position with
                // indexTwo.
                if (tab.getCustomView() != null) {
                    TextView tabSelect = tab.getCustomView().findViewById(R.id.tv_title);
                    tabSelect.setTextSize(13);
                    tabSelect.setTextColor(getResources().getColor(R.color.subjectColor));
                    tabSelect.setBackground(getResources().getDrawable(R.drawable.ability_class_two_selector));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Returns the tab to the same look that getTabViewTwo gives an unselected tab:
                // size 14, grey text, no background.
                if (tab.getCustomView() != null) {
                    TextView tabUnSelect = tab.getCustomView().findViewById(R.id.tv_title);
                    tabUnSelect.setTextSize(14);
                    tabUnSelect.setTextColor(Color.parseColor("#ff999999"));
                    tabUnSelect.setBackground(null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //三级联动
        tl_class_three.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new third-level position always rebuilds the item list, so the adapter shows
                // the fourth-level items of the tab just chosen.
                indexThree = tab.getPosition();
                setClassFour();
                if (tab.getCustomView() != null) {
                    TextView tabSelect = tab.getCustomView().findViewById(R.id.tv_title);
                    tabSelect.setTextSize(13);
                    tabSelect.setTextColor(getResources().getColor(R.color.subjectColor));
                    tabSelect.setBackground(getResources().getDrawable(R.drawable.ability_class_three_selector));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabUnSelect = tab.getCustomView().findViewById(R.id.tv_title);
                    tabUnSelect.setTextSize(13);
                    tabUnSelect.setTextColor(Color.parseColor("#ff999999"));
                    tabUnSelect.setBackground(null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void post() {
        // When editing, the saved selections are copied into the two JSON arrays first. This step
        // is synchronous, so both arrays are already filled when the domain response builds the
        // first adapter and its ticks.
        if (addInfoData.getPostID() != 0) {//编辑展示对勾数据
            reqEditData();
            reqLeaningEditData();
        }
        // Always loads the health domain first. Its callback sets indexOne to 0 and builds the
        // lower tab rows.
        getAbilityList(1);
    }

    /**
     * 编辑观察--->能力--->初始化展示数据(从newAbilityList同步过来的数据)
     */
    private void reqEditData() {
        //先判断从条目界面传过来的数据是否为空
        if (addInfoData.getNewAbilityList() != null) {
            //存入观察能力必须的传值参数
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) addInfoData.getNewAbilityList()).entrySet()) {
                String abilityStr = (String) entry.getKey();
                Map abilityValue = (Map) entry.getValue();

                // Wraps the value map in an org.json object so that getString and getJSONArray can
                // read it. If select or stuInfoList is missing, the JSONException is caught and
                // only that entry is skipped.
                JSONObject jsonObject = new JSONObject(abilityValue);
                JSONObject abilityTextBean = new JSONObject();

                try {
                    abilityTextBean.put("ability", abilityStr);
                    abilityTextBean.put("status", jsonObject.getString("select"));
                    //根据数据提取对应的 studentID
                    JSONArray stuInfoList = jsonObject.getJSONArray("stuInfoList");
                    // Starts as an empty array, so an entry with no students is stored with
                    // stuList "[]".
                    int studentIds[] = {};
                    if (stuInfoList != null && stuInfoList.length() > 0) {
                        studentIds = new int[stuInfoList.length()];
                        for (int i = 0; i < stuInfoList.length(); i++) {
                            JSONObject object = stuInfoList.getJSONObject(i);
                            studentIds[i] = object.getInt("studentID");
                        }
                    }
                    // Arrays.toString gives, for example, "[3, 7]" for IDs 3 and 7. This is the
                    // same text that List.toString produces in analysisAbility, so seeded entries
                    // and new entries share one format.
                    abilityTextBean.put("stuList", Arrays.toString(studentIds));//直接转Json数组
                    mAbilityTextArray.put(abilityTextBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 编辑观察--->学习品质,初始化展示数据(从addInfo-featureList同步过来的数据)
     */
    private void reqLeaningEditData() {
        //先判断从条目界面传过来的数据是否为空
        if (addInfoData.getFeatureList() != null && addInfoData.getFeatureList().size() > 0) {
            // One mFeatureTextArray element is added per saved feature, in list order. An element
            // is appended only after all of its fields were put without an exception.
            for (int i = 0; i < addInfoData.getFeatureList().size(); i++) {
                try {
                    JSONObject featureText = new JSONObject();
                    // The key joins featureOneID, featureTwoID and featureThreeID, for example IDs
                    // 12, 40 and 311 give "12,40,311". forLearning, analysisLearning and
                    // updateAddInfoDataFeature build or compare keys in the same three-part form.
                    featureText.put("feature", addInfoData.getFeatureList().get(i).getFeatureOneID().toString()
                            + ","
                            + addInfoData.getFeatureList().get(i).getFeatureTwoID().toString()
                            + ","
                            + addInfoData.getFeatureList().get(i).getFeatureThreeID().toString());
                    featureText.put("status", addInfoData.getFeatureList().get(i).getStatus());

                    // stuList is written only when the saved feature has students. An entry
                    // without students therefore has no stuList key.
                    if (addInfoData.getFeatureList().get(i).getStudentList() != null &&
                            addInfoData.getFeatureList().get(i).getStudentList().size() > 0) {
                        int[] stuList = new int[addInfoData.getFeatureList().get(i).getStudentList().size()];
                        for (int j = 0; j < addInfoData.getFeatureList().get(i).getStudentList().size(); j++) {
                            stuList[j] = addInfoData.getFeatureList().get(i).getStudentList().get(j).getStudentID();
                        }
                        featureText.put("stuList", Arrays.toString(stuList));//直接转Json数组
                    }
                    mFeatureTextArray.put(featureText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 观察能力
     */
    private void transformAbility(int classFour, int classFive, int level, ImageView checkBox) {
        try {
            // This is an alias, not a copy, so the puts below change mJsonAbility itself. That
            // shared object is what getInfoForStuIds and analysisAbility read.
            JSONObject mAbilityTextBean = mJsonAbility;
            if (indexOne == 0) {//健康
                String textBean = "" + "1" + "," + mHealthyList.get(indexTwo).getAbility_class_two_id() + "," + mHealthyList.get(indexTwo).getThree_list().get(indexThree).getAbility_class_three_id() + "," + classFour + "," + classFive;
                mAbilityTextBean.put("ability", textBean);
                mAbilityTextBean.put("status", String.valueOf(level));
            } else if (indexOne == 1) {//语言
                String textBean = "" + "2" + "," + mLanguageList.get(indexTwo).getAbility_class_two_id() + "," + mLanguageList.get(indexTwo).getThree_list().get(indexThree).getAbility_class_three_id() + "," + classFour + "," + classFive;
                try {
                    mAbilityTextBean.put("ability", textBean);
                    mAbilityTextBean.put("status", String.valueOf(level));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (indexOne == 2) {//社会
                String textBean = "" + "3" + "," + mSocietyList.get(indexTwo).getAbility_class_two_id() + "," + mSocietyList.get(indexTwo).getThree_list().get(indexThree).getAbility_class_three_id() + "," + classFour + "," + classFive;
                try {
                    mAbilityTextBean.put("ability", textBean);
                    mAbilityTextBean.put("status", String.valueOf(level));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (indexOne == 3) {//科学
                String textBean = "" + "4" + "," + mScienceList.get(indexTwo).getAbility_class_two_id() + "," + mScienceList.get(indexTwo).getThree_list().get(indexThree).getAbility_class_three_id() + "," + classFour + "," + classFive;
                try {
                    mAbilityTextBean.put("ability", textBean);
                    mAbilityTextBean.put("status", String.valueOf(level));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (indexOne == 4) {//艺术
                String textBean = "" + "5" + "," + mArtList.get(indexTwo).getAbility_class_two_id() + "," + mArtList.get(indexTwo).getThree_list().get(indexThree).getAbility_class_three_id() + "," + classFour + "," + classFive;
                mAbilityTextBean.put("ability", textBean);
                mAbilityTextBean.put("status", String.valueOf(level));
            }
            //开始取值
            getInfoForStuIds(false, checkBox);
        } catch (JSONException exception) {
            System.out.println("出错" + exception.getMessage());
        }
    }

    /**
     * 学习品质
     */
    private void transformFeature(int classFour, int classFive, int level, ImageView checkBox) {
        try {
            if (indexOne == 5) {//学习品质
                String textBean = "" + mLearning.get(indexTwo).getClassTwoID() + "," + classFour + "," + classFive;
                mJsonFeature.put("feature", textBean);
                mJsonFeature.put("status", String.valueOf(level));
            }
            //开始取值
            getInfoForStuIds(true, checkBox);
        } catch (JSONException exception) {
            mLog.printJson("学习品质出错：{", exception.getMessage() + "}");
        }
    }

    /**
     * 获取学生信息
     */
    private void getInfoForStuIds(boolean isLearning, ImageView checkBox) {
        // Builds one entry per student in addInfoData, in the same order, each pre-checked from
        // the saved selection. The sheet receives every child chosen in the previous step, not
        // only those ticked for this item.
        List<StudentFragBean> mStudentList = new ArrayList<>();
        for (int k = 0; k < addInfoData.getStudentList().size(); k++) {
            StudentFragBean data = new StudentFragBean();
            // The same empty array goes to both helpers. They reassign their parameter locally, so
            // it never carries IDs back to this loop.
            Integer[] arr = {};
            if (!isLearning) {//能力
                forAbility(arr, k, data);
            } else {//学习品质
                forLearning(arr, k, data);
            }
            data.setName(addInfoData.getStudentList().get(k).getRealName());//学生姓名
            data.setHeadimgurl(addInfoData.getStudentList().get(k).getHeadImgUrl());//学生头像
            data.setId(addInfoData.getStudentList().get(k).getStudentID());//学生ID
            data.setSex(addInfoData.getStudentList().get(k).getSex());//学生性别
            mStudentList.add(data);
        }
        //开始启动弹窗
        ChooseStudentBottomSheetFragment mBottomSheetDialog = new ChooseStudentBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The sheet gets a flag saying which kind of item this is, the current item as a JSON
        // string under a key that depends on that flag, and the student list under "data".
        bundle.putBoolean("isLearning", isLearning);
        if (!isLearning) {
            bundle.putString("mJsonAbility", mJsonAbility.toString());
        } else {
            bundle.putString("mJsonFeature", mJsonFeature.toString());
        }
        bundle.putParcelableArrayList("data", (ArrayList) mStudentList);
        mBottomSheetDialog.setArguments(bundle);
        mBottomSheetDialog.setOnClickSureListener(new ChooseStudentBottomSheetFragment.OnClickSureListener() {
            @Override
            public void onSure(boolean sheetIsLearning, List<StudentFragBean> students) {
                // The branch uses the flag that the sheet returns. Any exception from the analysis
                // step is only printed, and changes made before the throw are kept.
                if (!sheetIsLearning) {
                    try {
                        analysisAbility(checkBox, students);//解析能力
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        analysisLearning(checkBox, students);//解析学习品质
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Opens the sheet. Nothing is written to the arrays until the sheet reports a confirm
        // through onSure.
        mBottomSheetDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Marks data as checked, with a one-entry ability map, when student k is among the stored
     * students for the ability now in mJsonAbility. studentIds is reassigned locally, so the caller's
     * array stays empty.
     */
    private void forAbility(Integer[] studentIds, int k, StudentFragBean data) {
        // A student is pre-checked only when a saved entry matches both the key and the level. For
        // example, an entry stored as "1,2,3,4,5" with select "1" does not pre-check anyone when
        // the same item is clicked at level 0.
        if (addInfoData.getNewAbilityList() != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) addInfoData.getNewAbilityList()).entrySet()) {
                String key = (String) entry.getKey();
                try {
                    String stringValue = mJsonAbility.getString("ability");//获取当前传过来的能力
                    if (stringValue.equals(key)) {
                        Map abilityValue = (Map) entry.getValue();
                        if (((String) abilityValue.get("select")).equals(mJsonAbility.getString("status"))) {
                            try {
                                JSONObject jsonObject = new JSONObject(abilityValue);
                                JSONArray stuInfoList = jsonObject.getJSONArray("stuInfoList");
                                if (stuInfoList != null && stuInfoList.length() > 0) {
                                    studentIds = new Integer[stuInfoList.length()];
                                    for (int i = 0; i < stuInfoList.length(); i++) {
                                        JSONObject object = stuInfoList.getJSONObject(i);
                                        studentIds[i] = object.getInt("studentID");
                                    }
                                    for (int i = 0; i < studentIds.length; i++) {
                                        //所有该班级下的学生，与json下的ID数组索引，进行循环遍历
                                        if (addInfoData.getStudentList().get(k).getStudentID() == (studentIds[i])) {
                                            data.setCheck(true);
                                            // The check map holds a single entry, from the ability
                                            // key to its saved level, for the student who matched.
                                            Map<String, String> map = new HashMap<>();
                                            map.put(stringValue, (String) abilityValue.get("select"));
                                            data.setAbilityMap(map);
                                            break;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void forLearning(Integer[] arr, int k, StudentFragBean data) {
        // Works like forAbility, over featureList: the key rebuilt from the three feature IDs and
        // the saved status must both equal what mJsonFeature currently holds.
        if (addInfoData.getFeatureList() != null && addInfoData.getFeatureList().size() > 0) {
            for (int i = 0; i < addInfoData.getFeatureList().size(); i++) {
                String key = "" + addInfoData.getFeatureList().get(i).getFeatureOneID() + ","
                        + addInfoData.getFeatureList().get(i).getFeatureTwoID() + ","
                        + addInfoData.getFeatureList().get(i).getFeatureThreeID();
                try {
                    String stringValue = mJsonFeature.getString("feature");//获取当前传过来的学习特征
                    if (stringValue.equals(key)) {
                        Integer status = addInfoData.getFeatureList().get(i).getStatus();
                        if (String.valueOf(status).equals(mJsonFeature.getString("status"))) {

                            if (addInfoData.getFeatureList().get(i).getStudentList() != null &&
                                    addInfoData.getFeatureList().get(i).getStudentList().size() > 0) {
                                arr = new Integer[addInfoData.getFeatureList().get(i).getStudentList().size()];
                                for (int j = 0; j < addInfoData.getFeatureList().get(i).getStudentList().size(); j++) {
                                    arr[j] = addInfoData.getFeatureList().get(i).getStudentList().get(j).getStudentID();
                                }
                                //所有该班级下的学生，与json下的ID数组索引，进行循环遍历
                                for (int j = 0; j < arr.length; j++) {
                                    if (addInfoData.getStudentList().get(k).getStudentID() == (arr[j])) {
                                        data.setCheck(true);
                                        Map<String, String> map = new HashMap<>();
                                        // Records the saved status, converted to a string, under
                                        // the feature key for the matched student.
                                        map.put(stringValue, status.toString());
                                        data.setAbilityMap(map);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析能力
     */
    private void analysisAbility(ImageView checkBox, List<StudentFragBean> beans) throws Exception {
        if (mAbilityTextArray.length() == 0) {//为0的情况，重新生成一个
            mAbilityTextArray = new JSONArray("[]");
        }
        // Both values come from the item that was clicked before the sheet opened. The sheet
        // returns only the students.
        String stringValue = mJsonAbility.getString("ability");//获取当前传过来的能力
        String watchLevel = mJsonAbility.getString("status");//获取当前传过来的观察程度
        List<Integer> ids = new ArrayList<>();//选中的学生ID集合

        // IDs are collected in the order the sheet returns the students, and that order carries
        // into stuList and the stored student list.
        for (StudentFragBean data : beans) {
            if (data.isCheck()) {//全选ID装载
                ids.add(data.getId());
            }
        }
        int removed = 0;//控制是否执行最终的添加操作
        //先遍历能力中的数据，如果存在该能力，执行修改或删除，否则添加此条能力
        int p = 0;
        // The loop leaves p at the matching index when it breaks, so the append step below is
        // skipped for an existing entry. p reaches the array length only when nothing matched, or
        // when the match was the last element and was just removed. For example, with two entries
        // and a match at index 1 that is removed, p stays 1 while the length drops to 1, so p >=
        // length holds and only removed = 1 stops a fresh append.
        for (; p < mAbilityTextArray.length(); p++) {
            JSONObject obj = mAbilityTextArray.getJSONObject(p);
            if (obj.getString("ability").equals(stringValue)) {//存在该能力
                // Unchecking every student removes the item from the array and from
                // newAbilityList, and switches its icon back to the unselected drawable.
                if (ids.size() == 0) {//为零 则全部不选中,执行删除操作
                    mAbilityTextArray.remove(p);
                    //取消对勾
                    updateAddInfoData(1, obj, null);
                    checkBox.setImageResource(R.drawable.choose_all_children1);
                    removed = 1;
                } else {//否则执行修改操作
                    // An entry matches on the ability key alone, so the status stored with it is
                    // kept and only its student list is replaced, for example with "[4, 9]".
                    obj.put("stuList", ids.toString());
                    mAbilityTextArray.put(p, obj);//从新装载
                    updateAddInfoData(2, obj, ids);
                    checkBox.setImageResource(R.drawable.choose);
                }
                break;
            }
        }
        //未找到该能力，直接添加此条能力
        if (p >= mAbilityTextArray.length()) {
            // A new entry is appended only when nothing was removed and at least one student is
            // checked. Confirming with nobody checked for an item that was never stored changes
            // nothing.
            if (removed == 0 && ids.size() > 0) {
                JSONObject object = new JSONObject();
                object.put("ability", stringValue);
                object.put("status", watchLevel);
                object.put("stuList", ids.toString());
                mAbilityTextArray.put(object);
                // Type 3 tells updateAddInfoData to insert a new newAbilityList entry keyed by
                // this ability string.
                updateAddInfoData(3, object, ids);
                checkBox.setImageResource(R.drawable.choose);
            }
        }
    }

    /**
     * 解析学习品质
     */
    private void analysisLearning(ImageView checkBox, List<StudentFragBean> beans) throws Exception {
        if (mFeatureTextArray.length() == 0) {//为0的情况，重新生成一个
            mFeatureTextArray = new JSONArray("[]");
        }
        // Reads the key and level that transformFeature stored before the sheet opened.
        String stringValue = mJsonFeature.getString("feature");//获取当前传过来的学习特征
        String watchLevel = mJsonFeature.getString("status");//获取当前传过来的观察程度
        List<Integer> ids = new ArrayList<>();//选中的学生ID集合

        for (StudentFragBean data : beans) {
            if (data.isCheck()) {//全选ID装载
                ids.add(data.getId());
            }
        }
        int removed = 0;//控制是否执行最终的添加操作
        //先遍历学习特征中的数据，如果存在该项，执行修改或删除，否则添加此项
        int p = 0;
        // Same scan as for abilities: p stays on a matched index, and after a removal of the last
        // element only removed = 1 keeps the append step from re-adding it.
        for (; p < mFeatureTextArray.length(); p++) {
            JSONObject obj = mFeatureTextArray.getJSONObject(p);
            if (obj.getString("feature").equals(stringValue)) {//存在该项
                if (ids.size() == 0) {//为零 则全部不选中,执行删除操作
                    mFeatureTextArray.remove(p);
                    //取消对勾
                    updateAddInfoDataFeature(1, stringValue, null, null);
                    checkBox.setImageResource(R.drawable.choose_all_children1);
                    removed = 1;
                } else {//否则执行修改操作
                    obj.put("stuList", ids.toString());
                    mFeatureTextArray.put(p, obj);//从新装载

                    // For type 2 only the student list of the matching featureList entry is
                    // replaced. The level passed here is not applied by that branch.
                    updateAddInfoDataFeature(2, stringValue, watchLevel, ids);
                    checkBox.setImageResource(R.drawable.choose);
                }
                break;
            }
        }
        //未找到该项，直接添加此项
        if (p >= mFeatureTextArray.length()) {
            // As with abilities, nothing is added when an entry was just removed or when no
            // student is checked.
            if (removed == 0 && ids.size() > 0) {
                JSONObject object = new JSONObject();
                object.put("feature", stringValue);
                object.put("status", watchLevel);
                object.put("stuList", ids.toString());
                mFeatureTextArray.put(object);
                // Type 3 makes updateAddInfoDataFeature parse the key and level into a new
                // FeatureList item.
                updateAddInfoDataFeature(3, stringValue, watchLevel, ids);
                checkBox.setImageResource(R.drawable.choose);
            }
        }
    }

    /**
     * 能力解析分装成 方法，更新addInfoData
     */
    public boolean updateAddInfoData(Integer type, JSONObject obj, List<Integer> ids) throws com.alibaba.fastjson.JSONException, JSONException {
        String stringValue = obj.getString("ability");//获取当前传过来的能力

        com.alibaba.fastjson.JSONArray arr = new com.alibaba.fastjson.JSONArray();
        List<StudentList> selectedStudents = new ArrayList<>();
        // IDs are matched against addInfoData's students in the order of ids. An ID with no
        // matching student is dropped. Each match has its check flag set on the shared StudentList
        // object itself.
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                //从 addInfoData.getStudentList() 中筛选相同ID的学生
                for (int j = 0; j < addInfoData.getStudentList().size(); j++) {
                    if (ids.get(i).equals(addInfoData.getStudentList().get(j).getStudentID())) {
                        StudentList node = addInfoData.getStudentList().get(j);
                        node.setCheck(true);
                        selectedStudents.add(node);
                        break;
                    }
                }
            }
        }
        // The matched students are turned into a fastjson array of plain objects through a JSON
        // string. reqEditData and forAbility read the key studentID from each element, so the
        // serialized property name has to match that key.
        arr = com.alibaba.fastjson.JSONArray.parseArray(com.alibaba.fastjson.JSONObject.toJSONString(selectedStudents));//转Json

        Map bean = (Map) addInfoData.getNewAbilityList();
        if (bean == null) {
            bean = new HashMap<>();
        }
        // A new entry holds only select and stuInfoList. The loop below then finds this key but
        // does nothing more for type 3.
        if (type == 3) {
            Map<String, Object> map = new HashMap<>();
            map.put("select", obj.getString("status"));
            map.put("stuInfoList", arr);
            bean.put(stringValue, map);
        }
        for (Map.Entry entry : (Set<Map.Entry>) bean.entrySet()) {
            String key = (String) entry.getKey();
            Map abilityValue = (Map) entry.getValue();
            if (key.equals(stringValue)) {
                if (type == 1) {//删除一项
                    bean.remove(entry.getKey());
                } else if (type == 2) {//更新一项
                    // The final map keeps name, EnglishName and select from the old value, and its
                    // stuInfoList is replaced with the newly selected students.
                    Map<String, Object> beanMap = new HashMap<>();
                    beanMap.put("name", entry.getValue().toString());
                    beanMap.put("stuInfoList", arr);

                    beanMap.put("name", abilityValue.get("name"));
                    beanMap.put("EnglishName", abilityValue.get("EnglishName"));
                    beanMap.put("select", abilityValue.get("select"));

                    bean.remove(entry);
                    // Putting under the same key replaces the old value. The break that follows
                    // ends the iteration right after the map has changed.
                    bean.put(stringValue, beanMap);
                }
                break;
            }
        }
        addInfoData.setNewAbilityList(bean);
        return false;
    }

    /**
     * 学习品质解析分装成 方法，更新addInfoData
     */
    public void updateAddInfoDataFeature(Integer type, String stringValue, String value, List<Integer> ids) {
        List<StudentList> selectedStudents = new ArrayList<>();
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                //从 addInfoData.getStudentList() 中筛选相同ID的学生
                for (int j = 0; j < addInfoData.getStudentList().size(); j++) {
                    if (ids.get(i).equals(addInfoData.getStudentList().get(j).getStudentID())) {
                        StudentList node = addInfoData.getStudentList().get(j);
                        node.setCheck(true);
                        selectedStudents.add(node);
                        break;
                    }
                }
            }
        }
        if (type == 3) {//新增
            FeatureList newFeature = new FeatureList();
            String feature = stringValue;
            // The key has to hold three integers, and value has to be an integer string. Example:
            // "6,17,90" with value "1" gives IDs 6, 17 and 90 with status 1. A non-numeric part
            // makes Integer.valueOf throw NumberFormatException, which reaches the catch in
            // getInfoForStuIds.
            String[] featureIds = feature.split(",");
            newFeature.setFeatureOneID(Integer.valueOf(featureIds[0]));
            newFeature.setFeatureTwoID(Integer.valueOf(featureIds[1]));
            newFeature.setFeatureThreeID(Integer.valueOf(featureIds[2]));
            newFeature.setStatus(Integer.valueOf(value));
            newFeature.setStudentList(selectedStudents);

            // The first feature ever added creates the list. Later ones are appended to the
            // existing list object.
            if (addInfoData.getFeatureList() == null) {
                List<FeatureList> list = new ArrayList<>();
                list.add(newFeature);
                addInfoData.setFeatureList(list);
            } else {
                addInfoData.getFeatureList().add(newFeature);
            }
        }
        for (int i = 0; i < addInfoData.getFeatureList().size(); i++) {
            String oneTwoID = ""
                    + addInfoData.getFeatureList().get(i).getFeatureOneID()
                    + ","
                    + addInfoData.getFeatureList().get(i).getFeatureTwoID()
                    + ","
                    + addInfoData.getFeatureList().get(i).getFeatureThreeID();
            if (oneTwoID.equals(stringValue)) {
                if (type == 1) {//删除一项
                    // Removing at i and then breaking straight away means the shifted indices
                    // after i are never visited.
                    addInfoData.getFeatureList().remove(i);
                } else if (type == 2) {//更新一项
                    FeatureList feature = addInfoData.getFeatureList().get(i);
                    feature.setStudentList(selectedStudents);
                }
                break;
            }
        }
    }

    /**
     * 二级class
     */
    private void setClassTwoTab() {
        if (tl_class_two.getTabCount() > 0) {
            tl_class_two.removeAllTabs();
        }
        if (indexOne == 0) {//健康
            if (mHealthyList != null) {
                if (mHealthyList.size() > 0) {
                    tl_class_two.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mHealthyList.size(); i++) {
                        // Adding the first tab to the emptied row selects it, which fires the
                        // second-row listener with indexTwo 0. For an ability domain that builds
                        // the third row, and for learning features it shows the item list. The
                        // custom view is attached only after addTab returns.
                        tl_class_two.addTab(tl_class_two.newTab());
                        tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mHealthyList.get(i).getClass_two_name()));
                    }
                    // Called again after all tabs exist, so the third row matches indexTwo. For
                    // learning features this call hides the third row.
                    setClassThreeTab();
                }
            }
        } else if (indexOne == 1) {//语言
            if (mLanguageList != null) {
                if (mLanguageList.size() > 0) {
                    for (int i = 0; i < mLanguageList.size(); i++) {
                        tl_class_two.addTab(tl_class_two.newTab());
                        tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mLanguageList.get(i).getClass_two_name()));
                    }
                    setClassThreeTab();
                }
            }
        } else if (indexOne == 2) {//社会
            if (mSocietyList != null) {
                if (mSocietyList.size() > 0) {
                    for (int i = 0; i < mSocietyList.size(); i++) {
                        tl_class_two.addTab(tl_class_two.newTab());
                        tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mSocietyList.get(i).getClass_two_name()));
                    }
                    setClassThreeTab();
                }
            }
        } else if (indexOne == 3) {//科学
            if (mScienceList != null) {
                if (mScienceList.size() > 0) {
                    for (int i = 0; i < mScienceList.size(); i++) {
                        tl_class_two.addTab(tl_class_two.newTab());
                        tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mScienceList.get(i).getClass_two_name()));
                    }
                    setClassThreeTab();
                }
            }
        } else if (indexOne == 4) {//艺术
            if (mArtList != null) {
                if (mArtList.size() > 0) {
                    for (int i = 0; i < mArtList.size(); i++) {
                        tl_class_two.addTab(tl_class_two.newTab());
                        tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mArtList.get(i).getClass_two_name()));
                    }
                    setClassThreeTab();
                }
            }
        } else if (indexOne == 5) {//学习特征
            if (mLearning != null) {
                if (mLearning.size() > 0) {
                    for (int i = 0; i < mLearning.size(); i++) {
                        tl_class_two.addTab(tl_class_two.newTab());
                        tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i, mLearning.get(i).getClassTwoName()));
                    }
                    setClassThreeTab();
                }
            }
        }
    }

    /**
     * 二级class,渲染view
     */
    private View getTabViewTwo(int possion, String title) {
        View view = LayoutInflater.from(getJBaseContent()).inflate(R.layout.item_ability_tab_class_two, null);
        TextView tv_class_second = view.findViewById(R.id.tv_title);
        tv_class_second.setTextSize(14);
        tv_class_second.setTextColor(Color.parseColor("#ff999999"));
        tv_class_second.setBackground(null);
        tv_class_second.setText(title);
        if (indexTwo == possion) {
            tv_class_second.setTextSize(13);
            tv_class_second.setTextColor(getResources().getColor(R.color.subjectColor));
            tv_class_second.setBackground(getResources().getDrawable(R.drawable.ability_class_two_selector));
        }
        return view;
    }

    /**
     * 三级class
     */
    private void setClassThreeTab() {
        if (tl_class_three.getTabCount() > 0) {
            tl_class_three.removeAllTabs();
        }
        if (indexOne == 0) {//健康
            tl_class_three.setVisibility(View.VISIBLE);
            // The first tab added to the empty row is selected, which sets indexThree to 0 and
            // calls setClassFour. The remaining tabs only add titles.
            List<AbilityListBean.three_list> list = mHealthyList.get(indexTwo).getThree_list();
            for (int i = 0; i < list.size(); i++) {
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i, list.get(i).getClass_three_name()));
            }
        } else if (indexOne == 1) {//语言
            tl_class_three.setVisibility(View.VISIBLE);
            List<AbilityListBean.three_list> list = mLanguageList.get(indexTwo).getThree_list();
            for (int i = 0; i < list.size(); i++) {
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i, list.get(i).getClass_three_name()));
            }
        } else if (indexOne == 2) {//社会
            tl_class_three.setVisibility(View.VISIBLE);
            List<AbilityListBean.three_list> list = mSocietyList.get(indexTwo).getThree_list();
            for (int i = 0; i < list.size(); i++) {
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i, list.get(i).getClass_three_name()));
            }
        } else if (indexOne == 3) {//科学
            tl_class_three.setVisibility(View.VISIBLE);
            List<AbilityListBean.three_list> list = mScienceList.get(indexTwo).getThree_list();
            for (int i = 0; i < list.size(); i++) {
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i, list.get(i).getClass_three_name()));
            }
        } else if (indexOne == 4) {//艺术
            tl_class_three.setVisibility(View.VISIBLE);
            List<AbilityListBean.three_list> list = mArtList.get(indexTwo).getThree_list();
            for (int i = 0; i < list.size(); i++) {
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i, list.get(i).getClass_three_name()));
            }
        } else {
            tl_class_three.setVisibility(View.GONE);
        }
    }

    /**
     * 三级class,渲染view
     */
    private View getTabViewThree(int possion, String title) {
        View view = LayoutInflater.from(getJBaseContent()).inflate(R.layout.item_ability_tab_class_three, null);
        TextView tv_class_third = view.findViewById(R.id.tv_title);
        tv_class_third.setText(title);
        if (indexThree == possion) {
            tv_class_third.setTextSize(13);
            tv_class_third.setTextColor(getResources().getColor(R.color.subjectColor));
            tv_class_third.setBackground(getResources().getDrawable(R.drawable.ability_class_three_selector));
        } else {
            tv_class_third.setTextSize(14);
            tv_class_third.setTextColor(Color.parseColor("#ff999999"));
            tv_class_third.setBackground(null);
        }
        return view;
    }

    /**
     * 四级条目
     */
    private void setClassFour() {
        // Reached only from the second- and third-level tab listeners. Each call creates a new
        // ClassFourAdapter bound to mAbilityTextArray, or mFeatureTextArray for learning features.
        if (indexOne == 0) {//健康
            if (mHealthyList != null && mHealthyList.size() > 0) {
                List<AbilityListBean.three_list> list = mHealthyList.get(indexTwo).getThree_list();
                if (list != null && list.size() > 0) {
                    // Fourth-level items of the current third-level tab. The adapter ticks them by
                    // looking them up in mAbilityTextArray and reports clicks through
                    // mLevelListener.
                    List<AbilityListBean.three_list.four_list> list2 = list.get(indexThree).getFour_list();
                    adapter = new ClassFourAdapter(getJBaseContent(), list2, mAbilityTextArray);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        } else if (indexOne == 1) {//语言
            if (mLanguageList != null && mLanguageList.size() > 0) {
                List<AbilityListBean.three_list> list = mLanguageList.get(indexTwo).getThree_list();
                if (list != null && list.size() > 0) {
                    List<AbilityListBean.three_list.four_list> list2 = list.get(indexThree).getFour_list();
                    adapter = new ClassFourAdapter(getJBaseContent(), list2, mAbilityTextArray);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        } else if (indexOne == 2) {//社会
            if (mSocietyList != null && mSocietyList.size() > 0) {
                List<AbilityListBean.three_list> list = mSocietyList.get(indexTwo).getThree_list();
                if (list != null && list.size() > 0) {
                    List<AbilityListBean.three_list.four_list> list2 = list.get(indexThree).getFour_list();
                    adapter = new ClassFourAdapter(getJBaseContent(), list2, mAbilityTextArray);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        } else if (indexOne == 3) {//科学
            if (mScienceList != null && mScienceList.size() > 0) {
                List<AbilityListBean.three_list> list = mScienceList.get(indexTwo).getThree_list();
                if (list != null && list.size() > 0) {
                    List<AbilityListBean.three_list.four_list> list2 = list.get(indexThree).getFour_list();
                    adapter = new ClassFourAdapter(getJBaseContent(), list2, mAbilityTextArray);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        } else if (indexOne == 4) {//艺术
            if (mArtList != null && mArtList.size() > 0) {
                List<AbilityListBean.three_list> list = mArtList.get(indexTwo).getThree_list();
                if (list != null && list.size() > 0) {
                    List<AbilityListBean.three_list.four_list> list2 = list.get(indexThree).getFour_list();
                    adapter = new ClassFourAdapter(getJBaseContent(), list2, mAbilityTextArray);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        } else if (indexOne == 5) {//学习品质
            if (mLearning != null && mLearning.size() > 0) {
                // Learning features have no third tab, so the fourth-level groups of every
                // third-level entry under the chosen second-level item are converted and joined
                // into one list.
                List<AbilityListBean.three_list.four_list> total = new ArrayList<>();
                //学习品质数据需要先转换成能力条目的格式
                for (int j = 0; j < mLearning.get(indexTwo).getThreeList().size(); j++) {
                    List<AbilityListBean.three_list.four_list> part = getLearningData(mLearning.get(indexTwo).getThreeList().get(j).getFourList());
                    // getLearningData returns null when conversion throws, so that group is
                    // skipped and the others are still shown.
                    if (part != null) {
                        total.addAll(part);
                    }
                }
                if (total != null && total.size() > 0) {
                    // This constructor, with the true argument, is the only one given
                    // mFeatureTextArray. The adapter's click then reports isLearning, which routes
                    // to transformFeature.
                    adapter = new ClassFourAdapter(getJBaseContent(), total, true, mFeatureTextArray);
                    adapter.setOnLevelListener(mLevelListener);
                    rv.setAdapter(adapter);
                }
            }
        }
    }

    /**
     * 整理学习品质数据
     */
    private List<AbilityListBean.three_list.four_list> getLearningData(List<AbilityLearningListBean.three_list.four_list> list) {
        try {
            List<AbilityListBean.three_list.four_list> total = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                AbilityListBean.three_list.four_list item = new AbilityListBean.three_list.four_list();
                item.setAbility_class_four_id(list.get(i).getClassFourID());
                item.setCycle_name(list.get(i).getClassFourName());

                List<AbilityListBean.three_list.four_list.five_list> five_lists = new ArrayList<>();
                for (int j = 0; j < list.get(i).getFiveList().size(); j++) {
                    AbilityListBean.three_list.four_list.five_list item2 = new AbilityListBean.three_list.four_list.five_list();
                    item2.setAbility_class_five_id(list.get(i).getFiveList().get(j).getClassFiveID());
                    item2.setClass_five_name(list.get(i).getFiveList().get(j).getClassFiveName());
                    item2.setIsLearning(list.get(i).getFiveList().get(j).getIsLearning());
                    five_lists.add(item2);
                }
                item.setFive_list(five_lists);
                total.add(item);
            }
            return total;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests one ability domain by class-one ID 1 to 5. A successful response is cast to
     * List<AbilityListBean>, stored in that domain's field, and makes the domain current. On
     * failure the list stays null, so the next tap on that tab requests it again.
     */
    private void getAbilityList(int ability_class_one_id) {//能力
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("ability_class_one_id", String.valueOf(ability_class_one_id));
        AbilityApi.getAbilityListNew(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (ability_class_one_id == 1) {//健康能力
                    // Example: the first tap on the society tab calls getAbilityList(3). Its
                    // response fills mSocietyList, sets indexOne to 2 and builds the lower rows.
                    // An ID outside 1 to 5 only dismisses the loading dialog.
                    mHealthyList = (List<AbilityListBean>) responseObj;
                    indexOne = 0;
                    setClassTwoTab();
                } else if (ability_class_one_id == 2) {//语言能力
                    mLanguageList = (List<AbilityListBean>) responseObj;
                    indexOne = 1;
                    setClassTwoTab();
                } else if (ability_class_one_id == 3) {//社会能力
                    mSocietyList = (List<AbilityListBean>) responseObj;
                    indexOne = 2;
                    setClassTwoTab();
                } else if (ability_class_one_id == 4) {//科学能力
                    mScienceList = (List<AbilityListBean>) responseObj;
                    indexOne = 3;
                    setClassTwoTab();
                } else if (ability_class_one_id == 5) {//艺术能力
                    mArtList = (List<AbilityListBean>) responseObj;
                    indexOne = 4;
                    setClassTwoTab();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                AbilityChoiceActivity.super.onFailure(failuer);
            }
        });
    }

    /**
     * Requests the learning-feature tree with its own parameter names. isNational and isResearch
     * are both sent as "1". Only a response for ID 6 is stored.
     */
    private void getLearning(int ability_class_one_id) {//学习品质
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("abilityClassOneID", String.valueOf(ability_class_one_id));
        params.put("isNational", "1");
        params.put("isResearch", "1");
        AbilityApi.getLearning2(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (ability_class_one_id == 6) {//学习特征
                    mLearning = (List<AbilityLearningListBean>) responseObj;
                    indexOne = 5;
                    setClassTwoTab();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                AbilityChoiceActivity.super.onFailure(failuer);
            }
        });
    }

    //监听能力点击
    private ClassFiveAdapter.LevelListener mLevelListener = new ClassFiveAdapter.LevelListener() {
        @Override
        public void onItemClick(boolean isLearning, int classFourId, int classFiveId, int type, ImageView checkBox) {
            if (isLearning) {
                transformFeature(classFourId, classFiveId, type, checkBox);
            } else {
                // Types 0 and 1 open the student picker. Type 2 only fetches and shows the case
                // popup. Any other type is ignored. Learning items go to the picker whatever
                // their type.
                if (type == 0 || type == 1) {//观察和探索
                    transformAbility(classFourId, classFiveId, type, checkBox);
                } else if (type == 2) {//弹窗
                    abilityTip(classFiveId);
                }
            }
        }
    };

    /**
     * 上传 新增/编辑 观察 的数据集
     */
    private void uploadImgService(List<Photo> pathList) {
        ShowDialog("上传中!", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        QNUtil.GeneralStart(getJBaseContent(), pathList, new QNCallBack() {//上传完成后再提交观察数据
            @Override
            public void PicSucceed(List<QNCallBackData> keyList) {//上传成功后，再次赋值
                // Each uploaded path becomes an object with img and an empty stuList. The array is
                // stored as a string, which uploadAddInfo sends as imgUrlArr.
                JSONArray img = new JSONArray();
                for (int i = 0; i < keyList.size(); i++) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("img", keyList.get(i).getPath());
                        object.put("stuList", "");
                        img.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                addInfoData.setImgUrlArr(img.toString());

                uploadAddInfo();
            }

            @Override
            public void VidSucceed(List<QNVideoCallBackData> keyList) {
                // Only the first video result is used, for both the video path and its cover.
                QNVideoCallBackData data = keyList.get(0);
                addInfoData.setVideo(data.getPath());
                addInfoData.setVideoCover(data.getCover());

                uploadAddInfo();
            }

            @Override
            public void AllSucceed(List<QNAllCallBackData> keyList) {

            }

            @Override
            public void failure(String message) {
                DismissDialog();
                ShowDialog(message);
            }

            @Override
            public void PicProgress(int progress) {
                // Replaces the loading dialog text with the current progress value, which is shown
                // as the number of the image being uploaded.
                ShowDialog("正在上传第" + progress + "张图片", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
            }

            @Override
            public void VideoProgress(String type, double progress) {

            }
        });
    }

    /**
     * Sends the whole record in one request. Optional fields are added only when they are
     * non-null. Both JSON arrays are always sent, as "[]" when empty, and success returns result
     * code 3003 to the caller and closes this screen.
     */
    private void uploadAddInfo() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        if (addInfoData.getPostID() == 0) {
            // A post ID of 0 means a new record, which the request marks with an empty postID.
            params.put("postID", "");//新增为“”
        } else {
            params.put("postID", String.valueOf(addInfoData.getPostID()));//修改
        }
        params.put("title", addInfoData.getTitle());
        params.put("content", addInfoData.getContent());
        params.put("isDraft", String.valueOf(addInfoData.getIsDraft()));
        params.put("shareParentsStatus", String.valueOf(addInfoData.getShareParentsStatus()));
        params.put("abilityJsonText", mAbilityTextArray.toString());
        if (addInfoData.getImgUrlArr() != null) {
            params.put("imgUrlArr", addInfoData.getImgUrlArr());
        }
        if (addInfoData.getVideo() != null) {//己追加或修改过，而且不为空
            // The video is sent as an object string with the path and an empty stuList, in the
            // same shape as the image entries.
            JSONObject object = new JSONObject();
            try {
                object.put("video", addInfoData.getVideo());
                object.put("stuList", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("video", object.toString());
        }
        if (addInfoData.getVideoCover() != null) {//己追加或修改过，而且不为空
            params.put("videoCover", addInfoData.getVideoCover());
        }
        // addTime is converted to a string without a null check, so the record must arrive with it
        // set.
        params.put("addTime", addInfoData.getAddTime().toString());
        if (addInfoData.getSubjectID() != null) {//己修改过，而且不为空
            params.put("subjectID", addInfoData.getSubjectID().toString());
        }
        if (addInfoData.getAreaID() != null) {//己修改过，而且不为空
            params.put("areaID", addInfoData.getAreaID().toString());
        }
        if (mStuList != null && mStuList.length != 0) {//有关联学生时才传
            // Sent in the form "[4, 9]", the same style as the stuList strings.
            params.put("studentJsonArr", Arrays.toString(mStuList));
        }
        if (addInfoData.getReflective() != null) {//己追加过，而且不为空
            params.put("reflective", addInfoData.getReflective());
        }
        if (addInfoData.getTeachActivity() != null) {//己追加过，而且不为空
            params.put("teachActivity", addInfoData.getTeachActivity());
        }
        params.put("featureJsonText", mFeatureTextArray.toString());
        AbilityApi.addRecord(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                setResult(3003);//新增或编辑成功后返回
                finish();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                AbilityChoiceActivity.super.onFailure(failuer);
            }
        });
    }

    /**
     * 弹窗--它是用来获取 五级条目状态 level 为2 （点击弹窗）的接口
     */
    private void abilityTip(int ability_class_five_id) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("abilityClassFiveID", String.valueOf(ability_class_five_id));
        AbilityApi.abilityTip(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    CaseData data = (CaseData) responseObj;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CaseData", data);
                    new PanelDialog.Builder(AbilityChoiceActivity.this)
                            .setDraggable(true)
                            .setFullPanel(true)
                            .setOutsideTouchable(true)
                            .setPanelFragmentBuilder(CasePopup.newBuilder(bundle))
                            .show();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                AbilityChoiceActivity.super.onFailure(failuer);
            }
        });
    }
}
