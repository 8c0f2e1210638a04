/*
 * Lets the user pick an assessed level for abilities in five first-level classes, then passes the
 * choices as JSON to ReportSummaryActivity. Each class's second-level list is fetched once from
 * ReportApi for the student in addInfoData. showData merges it with the report's saved selections,
 * and the list is cached in one of five fields. Three tab rows and a list then drill down:
 * setClassTwoTab builds second-level tabs, their selection callback builds third-level tabs, and
 * that callback calls setClassFour to show totals, fourth-level items and level buttons. indexOne,
 * indexTwo and indexThree hold the current path, and every chosen level lands in one of five maps
 * keyed by third-level ID.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityFourInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityLevel;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityThreeInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityTwoInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportAbilityInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportAddInfoData;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.firstNavigationData;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.utils.SpacesItemDecoration;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.adapter.ReportClassFourAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.view.BGAProgressBar;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.view.ReportAbilitySumLayout;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.util.CustomerColorUtils;
import com.ixrizo.FiveTo.widget.Automatic.CheckTextGroupView;
import com.ixrizo.SkIndicate.StepperIndicator;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择能力
 */
public class ReportChoiceAbilityTipGeneralActivity extends JBaseTipGeneralActivity {

    /**
     * The order of these titles is the first-level tab position 0 to 4, which the code maps to
     * classOneID 1 to 5 and to mapClassOne through mapClassFive.
     */
    private String[] mTitle = {"健康","语言","社会","科学","艺术"};
    private StepperIndicator stepperIndicator;
    private CommonTabLayout commonTabLayout;
    private TabLayout tl_class_two,tl_class_three;
    private ReportAbilitySumLayout levelSumLayout;
    private TextView tv_levelSelectTitle;
    private CheckTextGroupView levelSelectButton;   //能力评估按键
    private ReportClassFourAdapter adapter;
    private SwipeRecyclerView rv;
    /**
     * One cached second-level list per first-level class, null until its fetch succeeds;
     * onTabSelect treats null as "not yet loaded".
     */
    private List<AbilityTwoInfo> mHealthyList,mLanguageList,mSocietyList,mScienceList,mArtList;

    /**
     * indexOne is the first-level position 0 to 4; indexTwo and indexThree are the selected
     * second- and third-level tab positions. Together they address the third-level item that
     * setClassFour shows and that new selections are stored against.
     */
    private int indexOne = 0,indexTwo = 0,indexThree = 0;
    /**
     * Needed before any fetch, since the request takes its student ID and showData takes the saved
     * abilities from it; when it is null, getAbilityData sends nothing.
     */
    private ReportAddInfoData addInfoData = null;
    private Integer reportID;

    /**
     * Each map holds one class's chosen abilities, keyed by String.valueOf(classThreeID) with an
     * AbilityThreeInfo value, so picking a new level for the same ability replaces the old entry
     * rather than adding a second one.
     */
    private Map<String,Object> mapClassOne = new HashMap<>();
    private Map<String,Object> mapClassTwo = new HashMap<>();
    private Map<String,Object> mapClassThree = new HashMap<>();
    private Map<String,Object> mapClassFour = new HashMap<>();
    private Map<String,Object> mapClassFive = new HashMap<>();
    private int index = 1;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.report_activity_ability_choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addInfoData = (ReportAddInfoData) getIntent().getSerializableExtra("addInfoData");
        // getIntExtra returns 0 when the extra is absent, so reportID is never null after this
        // line.
        reportID = getIntent().getIntExtra("reportID",0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.tv_next_step)).setText("下一步");
        ((TextView)findViewById(R.id.tv_head_title)).setText("能力评估");
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        commonTabLayout = findViewById(R.id.tl_class_one);
        tl_class_two = findViewById(R.id.tl_class_two);
        tl_class_three = findViewById(R.id.tl_class_three);
        levelSumLayout = findViewById(R.id.tv_level_sum);
        tv_levelSelectTitle = findViewById(R.id.tv_select_level);
        levelSelectButton = findViewById(R.id.level_select_button);
        rv = findViewById(R.id.rv_list);
    }

    @Override
    protected void initWidget() {
        stepperIndicator.setCurrentStep(1);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new SpacesItemDecoration(10));
    }

    @Override
    protected void post() {
        // A saved report's abilities enter the maps under their class (classOneID 1 to 5), so the
        // classes whose tabs are never opened keep them. showData replaces them with the fetched
        // items.
        if (addInfoData != null && addInfoData.getAbilityList() != null) {
            for (ReportAbilityInfo saved : addInfoData.getAbilityList()) {
                for (AbilityThreeInfo threeInfo : saved.getThreeList()) {
                    // For example, a saved classOneID of 3 becomes index 2 and goes into
                    // mapClassThree; a null classOneID passes null, which putAbilitySelectMap
                    // drops.
                    putAbilitySelectMap(saved.getClassOneID() == null ? null : saved.getClassOneID() - 1, threeInfo);
                }
            }
        }
        // Loads classOneID 1 first, which matches the first-level tab set to position 0 in
        // listener.
        getAbilityData(1);
    }

    @Override
    protected void listener() {
        // Back closes the screen without setting a result.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new firstNavigationData(mTitle[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setCurrentTab(0);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each case fetches its class when the list is still null (showData then sets
                // indexOne), otherwise it sets indexOne and rebuilds the tabs from the cached
                // list. A list that was fetched but came back empty counts as loaded here, so no
                // new request is made.
                switch (position){
                    case 0:
                        if(mHealthyList == null){
                            //显示数据
                            getAbilityData(1);
                        }else{
                            indexOne = 0;
                            setClassTwoTab();
                        }
                        break;
                    case 1:
                        if(mLanguageList == null){
                            //显示数据
                            getAbilityData(2);
                        }else{
                            indexOne = 1;
                            setClassTwoTab();
                        }
                        break;
                    case 2:
                        if(mSocietyList == null){
                            //显示数据
                            getAbilityData(3);
                        }else{
                            indexOne = 2;
                            setClassTwoTab();
                        }
                        break;
                    case 3:
                        if(mScienceList == null){
                            //显示数据
                            getAbilityData(4);
                        }else{
                            indexOne = 3;
                            setClassTwoTab();
                        }
                        break;
                    case 4:
                        if(mArtList == null){
                            //显示数据
                            getAbilityData(5);
                        }else{
                            indexOne = 4;
                            setClassTwoTab();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tl_class_two.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This also fires when setClassTwoTab adds the first tab to an emptied bar, which
                // is how indexTwo returns to 0 on every rebuild; at that moment the custom view is
                // not attached yet, hence the null check.
                indexTwo = tab.getPosition();
                setClassThreeTab();
                if (tab.getCustomView() != null) {
                    TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_title);
                    // Selected styling here matches the styling that getTabViewTwo applies when it
                    // builds a tab.
                    tabTextView.setTextSize(13);
                    tabTextView.setTextColor(getResources().getColor(R.color.subjectColor));
                    tabTextView.setBackground(getResources().getDrawable(R.drawable.ability_class_two_selector));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_title);
                    tabTextView.setTextSize(14);
                    tabTextView.setTextColor(Color.parseColor("#ff999999"));
                    tabTextView.setBackground(null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tl_class_three.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This callback is the only caller of setClassFour. setClassThreeTab does not call
                // it; adding the first tab to the emptied bar fires this with position 0, which
                // sets indexThree to 0 and shows that item.
                indexThree = tab.getPosition();
                setClassFour();
                if (tab.getCustomView() != null) {
                    TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_title);
                    tabTextView.setTextSize(13);
                    tabTextView.setTextColor(getResources().getColor(R.color.subjectColor));
                    tabTextView.setBackground(getResources().getDrawable(R.drawable.ability_class_three_selector));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_title);
                    tabTextView.setTextSize(13);
                    tabTextView.setTextColor(Color.parseColor("#ff999999"));
                    tabTextView.setBackground(null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        findViewById(R.id.ll_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The maps can already hold saved selections loaded in post, so an edited report
                // passes this check even if no tab was opened.
                if(mapClassOne.isEmpty() && mapClassTwo.isEmpty() && mapClassThree.isEmpty()
                        && mapClassFour.isEmpty() && mapClassFive.isEmpty()){
                    ShowDialog("请至少选择一个能力值");
                    return;
                }
                try {
                    // A JSONException is only printed, and in that case no navigation happens.
                    gotoSummary();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*******
     * 拼装为带传递能力数据的json字符串
     */
    private void gotoSummary() throws JSONException {
        // One object per first-level class, appended in classOneID order 1 to 5.
        JSONArray jsonAddAbilityArray = new JSONArray();
        JSONObject jsonObjectOne = pushReportLevelData(mapClassOne,1);
        if(jsonObjectOne != null){
            jsonAddAbilityArray.put(jsonObjectOne);
        }
        JSONObject jsonObjectTwo = pushReportLevelData(mapClassTwo,2);
        if(jsonObjectTwo != null){
            jsonAddAbilityArray.put(jsonObjectTwo);
        }
        JSONObject jsonObjectThree = pushReportLevelData(mapClassThree,3);
        if(jsonObjectThree != null){
            jsonAddAbilityArray.put(jsonObjectThree);
        }
        JSONObject jsonObjectFour = pushReportLevelData(mapClassFour,4);
        if(jsonObjectFour != null){
            jsonAddAbilityArray.put(jsonObjectFour);
        }
        JSONObject jsonObjectFive = pushReportLevelData(mapClassFive,5);
        if(jsonObjectFive != null){
            jsonAddAbilityArray.put(jsonObjectFive);
        }
        Intent intentSummary = new Intent(ReportChoiceAbilityTipGeneralActivity.this,ReportSummaryActivity.class);
        intentSummary.putExtra("ability",jsonAddAbilityArray.toString());
        intentSummary.putExtra("addInfoData",addInfoData);
        // Always true, because reportID is autoboxed from getIntExtra, so 0 is forwarded when no
        // ID was passed in.
        if(reportID != null){
            intentSummary.putExtra("reportID",reportID);
        }
        //跳转到总结页面
        startActivityLaunch.launch(intentSummary);
    }

    /*****
     * 生成jsonObject
     */
    private JSONObject pushReportLevelData(Map<String,Object> map,Integer classOneID) throws JSONException {
        // The five maps are fields created at construction, so map is never null here. Every class
        // therefore yields an object, and the array always holds five, some with an empty
        // json_text.
        JSONObject jsonObject = null;
        if(map != null){
            jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // key counts 1 to n in HashMap iteration order, which is not the order of selection;
            // two chosen abilities give keys 1 and 2.
            int index = 1;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                JSONObject jsonItem = new JSONObject();
                // Every value put by putAbilitySelectMap is an AbilityThreeInfo, which this cast
                // relies on.
                AbilityThreeInfo item = (AbilityThreeInfo)entry.getValue();
                jsonItem.put("key",index);
                jsonItem.put("three_id",item.getClassThreeID());
                jsonItem.put("value",item.getValue());
                jsonItem.put("level_sum",item.getLevelSum());
                jsonItem.put("level_id",item.getAbilityLevelID());
                // A missing completion degree is sent as an empty string instead of null.
                jsonItem.put("degree",item.getCompletionDegree() == null?"":item.getCompletionDegree());
                jsonArray.put(jsonItem);
                index ++;
            }
            jsonObject.put("is_display","1");
            jsonObject.put("one_id",classOneID);
            jsonObject.put("json_text",jsonArray);
        }
        return jsonObject;
    }

    /******
     * 显示不同标签下的数据
     */
    private void showData(int type){
        // A type outside 1 to 5 leaves mList as this empty list and indexOne unchanged.
        List<AbilityTwoInfo> mList = new ArrayList<>();
        if(type == 1){
            indexOne = 0;
            mList = mHealthyList;
        }else if(type == 2){
            indexOne = 1;
            mList = mLanguageList;
        }else if(type == 3){
            indexOne = 2;
            mList = mSocietyList;
        }else if(type == 4){
            indexOne = 3;
            mList = mScienceList;
        }else if(type == 5){
            indexOne = 4;
            mList = mArtList;
        }
        // addInfoData is non-null here, because the lists are only filled by the fetch, and
        // getAbilityData sends it only when addInfoData exists.
        List<ReportAbilityInfo> savedAbilityList = addInfoData.getAbilityList();
        if(savedAbilityList != null && savedAbilityList.size() > 0){
            // For each fetched third-level item, every saved third-level item is scanned. A match
            // on classThreeID copies its level sum, level ID, completion degree and value, so the
            // level buttons and maps restore the earlier choice.
            for (int i = 0;i < mList.size();i ++){
                for (int j = 0;j < mList.get(i).getThreeList().size();j ++){
                    for (int k = 0;k < savedAbilityList.size();k ++){
                        for (int h = 0;h < savedAbilityList.get(k).getThreeList().size();h ++){
                            if(mList.get(i).getThreeList().get(j).getClassThreeID().equals(savedAbilityList.get(k).getThreeList().get(h).getClassThreeID())){
                                mList.get(i).getThreeList().get(j).setLevelSum(savedAbilityList.get(k).getThreeList().get(h).getLevelSum());
                                mList.get(i).getThreeList().get(j).setAbilityLevelID(savedAbilityList.get(k).getThreeList().get(h).getAbilityLevelID());
                                mList.get(i).getThreeList().get(j).setCompletionDegree(savedAbilityList.get(k).getThreeList().get(h).getCompletionDegree());
                                mList.get(i).getThreeList().get(j).setValue(savedAbilityList.get(k).getThreeList().get(h).getValue());
                                // Stores under indexOne, the first-level index 0 to 4 of the list
                                // shown, as the other caller of putAbilitySelectMap passes it.
                                putAbilitySelectMap(indexOne,mList.get(i).getThreeList().get(j));
                            }
                        }
                    }
                }
            }
        }
        setClassTwoTab();
    }

    /*****
     * 添加能力列表
     */
    private void putAbilitySelectMap(Integer classOneIndex,AbilityThreeInfo threeInfo){
        // A null index is dropped, and an index outside 0 to 4 matches no case, so it is dropped
        // as well.
        if(classOneIndex == null){
            return;
        }
        switch (classOneIndex){
            case 0:
                // put replaces any entry already held under the same third-level ID.
                mapClassOne.put(String.valueOf(threeInfo.getClassThreeID()),threeInfo);
                break;
            case 1:
                mapClassTwo.put(String.valueOf(threeInfo.getClassThreeID()),threeInfo);
                break;
            case 2:
                mapClassThree.put(String.valueOf(threeInfo.getClassThreeID()),threeInfo);
                break;
            case 3:
                mapClassFour.put(String.valueOf(threeInfo.getClassThreeID()),threeInfo);
                break;
            case 4:
                mapClassFive.put(String.valueOf(threeInfo.getClassThreeID()),threeInfo);
                break;
        }
    }

    /******
     *  设置二级标签栏
     */
    private void setClassTwoTab(){
        // Old tabs are removed before rebuilding, and the level buttons are emptied, so a class
        // with no second-level items does not keep the previous class's buttons.
        if(tl_class_two.getTabCount() > 0){
            tl_class_two.removeAllTabs();
        }
        levelSelectButton.updateCheckTexts(new ArrayList<CheckTextGroupView.CheckText>());
        if(indexOne == 0){
            if(mHealthyList != null && mHealthyList.size() > 0){
                tl_class_two.setVisibility(View.VISIBLE);
                for (int i = 0;i < mHealthyList.size();i ++){
                    // Adding to an empty TabLayout selects the first tab and fires its listener
                    // before setCustomView runs. That is why getTabViewTwo applies the selected
                    // style itself.
                    tl_class_two.addTab(tl_class_two.newTab());
                    tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i,mHealthyList.get(i).getClassTwoName()));
                }
                // Runs after all second-level tabs exist; the selection callback already built the
                // third-level bar once for position 0.
                setClassThreeTab();
            }
        }else if(indexOne == 1){
            if(mLanguageList != null && mLanguageList.size() > 0){
                for (int i = 0;i < mLanguageList.size();i ++){
                    tl_class_two.addTab(tl_class_two.newTab());
                    tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i,mLanguageList.get(i).getClassTwoName()));
                }
                setClassThreeTab();
            }
        }else if(indexOne == 2){
            if(mSocietyList != null && mSocietyList.size() > 0){
                for (int i = 0;i < mSocietyList.size();i ++){
                    tl_class_two.addTab(tl_class_two.newTab());
                    tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i,mSocietyList.get(i).getClassTwoName()));
                }
                setClassThreeTab();
            }
        }else if(indexOne == 3){
            if(mScienceList != null && mScienceList.size() > 0){
                for (int i = 0;i < mScienceList.size();i ++){
                    tl_class_two.addTab(tl_class_two.newTab());
                    tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i,mScienceList.get(i).getClassTwoName()));
                }
                setClassThreeTab();
            }
        }else if(indexOne == 4){
            if(mArtList != null && mArtList.size() > 0){
                for (int i = 0;i < mArtList.size();i ++){
                    tl_class_two.addTab(tl_class_two.newTab());
                    tl_class_two.getTabAt(i).setCustomView(getTabViewTwo(i,mArtList.get(i).getClassTwoName()));
                }
                setClassThreeTab();
            }
        }
    }
    /**
     * Builds the tab in the unselected style, then switches to the selected style when index
     * equals indexTwo. It must match the listener's styling, because the selection callback ran
     * before this view was attached.
     */
    private View getTabViewTwo(int index,String title) {
        View v = LayoutInflater.from(getJBaseContent()).inflate(R.layout.item_ability_tab_class_two,null);
        TextView tab_title = v.findViewById(R.id.tv_title);
        tab_title.setTextSize(14);
        tab_title.setTextColor(Color.parseColor("#ff999999"));
        tab_title.setBackground(null);
        tab_title.setText(title);
        if (indexTwo == index) {
            tab_title.setTextSize(13);
            tab_title.setTextColor(getResources().getColor(R.color.subjectColor));
            tab_title.setBackground(getResources().getDrawable(R.drawable.ability_class_two_selector));
        }
        return v;
    }

    /******
     * 设置三级标签栏
     */
    private void setClassThreeTab(){
        // Old third-level tabs are cleared so tabs of the previous second-level item do not stay.
        if(tl_class_three.getTabCount() > 0){
            tl_class_three.removeAllTabs();
        }
        List<AbilityThreeInfo> mThreeList;
        if(indexOne == 0){
            tl_class_three.setVisibility(View.VISIBLE);
            // indexTwo must be a valid position in the current class's list, or get throws.
            mThreeList = mHealthyList.get(indexTwo).getThreeList();
            for (int i = 0;i < mThreeList.size();i ++){
                // The first addTab here selects position 0 and fires the third-level listener,
                // which runs setClassFour for that item.
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i,mThreeList.get(i).getClassThreeName()));
            }
        }else if(indexOne == 1){
            tl_class_three.setVisibility(View.VISIBLE);
            mThreeList = mLanguageList.get(indexTwo).getThreeList();
            for (int i = 0;i < mThreeList.size();i ++){
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i,mThreeList.get(i).getClassThreeName()));
            }
        }else if(indexOne == 2){
            tl_class_three.setVisibility(View.VISIBLE);
            mThreeList = mSocietyList.get(indexTwo).getThreeList();
            for (int i = 0;i < mThreeList.size();i ++){
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i,mThreeList.get(i).getClassThreeName()));
            }
        }else if(indexOne == 3){
            tl_class_three.setVisibility(View.VISIBLE);
            mThreeList = mScienceList.get(indexTwo).getThreeList();
            for (int i = 0;i < mThreeList.size();i ++){
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i,mThreeList.get(i).getClassThreeName()));
            }
        }else if(indexOne == 4){
            tl_class_three.setVisibility(View.VISIBLE);
            mThreeList = mArtList.get(indexTwo).getThreeList();
            for (int i = 0;i < mThreeList.size();i ++){
                tl_class_three.addTab(tl_class_three.newTab());
                tl_class_three.getTabAt(i).setCustomView(getTabViewThree(i,mThreeList.get(i).getClassThreeName()));
            }
        }
    }
    /**
     * The same selected and unselected styling as getTabViewTwo, chosen by comparing index with
     * indexThree, because the selection callback fires before the view is attached.
     */
    private View getTabViewThree(int index,String title) {
        View v = LayoutInflater.from(getJBaseContent()).inflate(R.layout.item_ability_tab_class_three,null);
        TextView tab_title = v.findViewById(R.id.tv_title);
        tab_title.setText(title);
        if (indexThree == index) {
            tab_title.setTextSize(13);
            tab_title.setTextColor(getResources().getColor(R.color.subjectColor));
            tab_title.setBackground(getResources().getDrawable(R.drawable.ability_class_three_selector));
        } else {
            tab_title.setTextSize(14);
            tab_title.setTextColor(Color.parseColor("#ff999999"));
            tab_title.setBackground(null);
        }
        return v;
    }

    /****
     * 显示能力值总计的标题
     */
    private View getLevelSumView(int sum,String title){
        View v = LayoutInflater.from(getJBaseContent()).inflate(R.layout.report_ability_level_sum_title,null);
        TextView tab_title = v.findViewById(R.id.textViewLevelSum);
        // A title X with sum 5 gives the quoted title, a tab, then "(5次)".
        tab_title.setText("\"" + title + "\"\t(" + sum + "次)");
        tab_title.setTextSize(14);
        tab_title.setTextColor(Color.parseColor("#ff999999"));
        tab_title.setBackground(null);
        return v;
    }
    private View getLevelSumProgress(AbilityLevel item){
        View v = LayoutInflater.from(getJBaseContent()).inflate(R.layout.report_ability_level_sum_progress_item,null);
        BGAProgressBar progressBar = v.findViewById(R.id.progress_bar_id);
        // The bar's maximum is the expected total, or 0 when that is missing.
        progressBar.setMax(item.getExpectedTotal() == null ? 0 : item.getExpectedTotal());
        // The percentage is actual divided by expected times 100, so 3 of 4 gives 75. A missing or
        // zero expected total gives 0 instead of dividing by zero.
        float completeDegree = (item.getExpectedTotal() == null || item.getExpectedTotal() == 0) ? 0f : (item.getActualTotal()/(float)item.getExpectedTotal())*100;
        // NumberFormat.getInstance uses the default locale and up to three fraction digits, so 1
        // of 3 shows as 33.333 before the percent sign.
        String numberStr = NumberFormat.getInstance().format(completeDegree);
        numberStr = numberStr + "%";
        progressBar.setText("水平"+ item.getAbilityLevel() +"  "+ numberStr +" (" + item.getActualTotal() + "/" + item.getExpectedTotal() + ")      观察总计"+item.getLevelSum()+"次");
        // The bar colour comes from the logged-in user's park stage together with the level ID.
        progressBar.setmReachedColor(CustomerColorUtils.getColor(MainApplication.getLoginInfo().getParkStage(),item.getAbilityLevelID()));
        progressBar.setProgress(item.getActualTotal());
        return v;
    }

    /****
     * 设置能力值总计布局
     */
    private void setLevelSumLayout(AbilityThreeInfo item){
        if(item == null){
            System.out.println("数据为空！");
            return;
        }
        // Previous rows are removed so rows from two items never stack.
        if(levelSumLayout.getChildCount() > 0){
            System.out.println("数据:"+levelSumLayout.getChildCount());
            levelSumLayout.removeAllViews();
        }
        levelSumLayout.setVisibility(View.VISIBLE);
        levelSumLayout.setOrientation(LinearLayout.VERTICAL);
        levelSumLayout.addView(getLevelSumView(item.getLevelSum(),item.getClassThreeName()));
        // The title row is added first, then one progress row per level, skipping levels whose
        // observation count is zero.
        for (int i = 0;i < item.getLevelList().size();i ++){
            //总记录大于0才显示
            if(item.getLevelList().get(i).getLevelSum() > 0){
                levelSumLayout.addView(getLevelSumProgress(item.getLevelList().get(i)));
            }
        }
    }

    /*******
     * 选择评估等级
     */
    private void setLevelSelectLayout(AbilityThreeInfo item){
        // One button is built per level that has an ID; levels without one are skipped.
        List<CheckTextGroupView.CheckText> checkTexts = new ArrayList<>();
        for (int i = 0;i < item.getLevelList().size();i ++){
            if(item.getLevelList().get(i).getAbilityLevelID() != null){
                CheckTextGroupView.CheckText checkText = new CheckTextGroupView.CheckText();
                checkText.setText("水平"+item.getLevelList().get(i).getAbilityLevel());
                // The third-level ID is stamped onto each level so the listener below can copy it
                // into the stored selection.
                item.getLevelList().get(i).setClassThreeID(item.getClassThreeID());
                checkText.setId(item.getLevelList().get(i).getAbilityLevelID());
                // Pre-checks the button whose level matches the one already chosen for this item,
                // either restored by showData or set by the listener.
                if(item.getAbilityLevelID() != null){
                    if(item.getLevelList().get(i).getAbilityLevelID().equals(item.getAbilityLevelID())){
                        checkText.setChecked(true);
                    }
                }
                checkTexts.add(checkText);
            }
        }
        levelSelectButton.updateCheckTexts(checkTexts);
        System.out.println("创建能力评估按钮，按钮数量：" + checkTexts.size());
        // The listener is replaced on each call and captures this item, so a selection is always
        // recorded against the item currently shown.
        levelSelectButton.setListener(new CheckTextGroupView.CheckTextCheckedChangeListener() {
            @Override
            public void onCheckedChange(CheckTextGroupView checkTextGroupView, List<CheckTextGroupView.CheckText> checkTextList) {
                //只处理选中
                if( checkTextList == null || checkTextList.size() <= 0){
                    return;
                }
                // Only the first checked entry is used; an empty list, such as after unchecking,
                // returns without removing anything from the maps.
                Integer abilityLevelId = checkTextList.get(0).getId();
                for(int i = 0;i < item.getLevelList().size();i ++) {
                    if(item.getLevelList().get(i).getAbilityLevelID() != null){
                        if (item.getLevelList().get(i).getAbilityLevelID().equals(abilityLevelId)) {
                            AbilityLevel mLevelItem = item.getLevelList().get(i);
                            AbilityThreeInfo mSelectItem = new AbilityThreeInfo();
                            mSelectItem.setClassThreeID(mLevelItem.getClassThreeID());
                            // This value is overwritten by setValue(1) a few lines below, so the
                            // stored value is always 1.
                            mSelectItem.setValue(mLevelItem.getAbilityLevelID());
                            if(mLevelItem.getExpectedTotal() == null || mLevelItem.getExpectedTotal() == 0){
                                mSelectItem.setCompletionDegree(0f);
                            }else{
                                // Stored as a fraction, not a percentage: 3 of 4 gives 0.75,
                                // whereas the progress bar shows 75.
                                mSelectItem.setCompletionDegree((float) mLevelItem.getActualTotal() / (float) mLevelItem.getExpectedTotal());
                            }
                            mSelectItem.setAbilityLevelID(abilityLevelId);
                            mSelectItem.setValue(1);
                            if(item.getLevelSum() != null){
                                mSelectItem.setLevelSum(item.getLevelSum());
                            }else{
                                mSelectItem.setLevelSum(0);
                            }
                            // Writing the chosen ID back into the shown item makes the next
                            // setLevelSelectLayout call for it pre-check this level.
                            item.setAbilityLevelID(abilityLevelId);
                            // 按当前一级分类存入选择结果
                            putAbilitySelectMap(indexOne,mSelectItem);
                            return;
                        }
                    }

                }
            }
        });
    }

    /*****
     * 显示第四级标签栏
     */
    private void setClassFour(){
        // For whichever class indexOne names, the same three steps run on the item at indexTwo and
        // indexThree: totals, then a fresh fourth-level adapter, then level buttons. An empty list
        // or empty third-level list shows nothing.
        System.out.println("-----展开第四级！------------");
        if(indexOne == 0){
            if(mHealthyList != null && mHealthyList.size() > 0){
                List<AbilityThreeInfo> mThreeList = mHealthyList.get(indexTwo).getThreeList();
                if(mThreeList != null && mThreeList.size() > 0){
                    //显示能力等级的总计
                    setLevelSumLayout(mThreeList.get(indexThree));
                    List<AbilityFourInfo> mFourList = mThreeList.get(indexThree).getFourList();
                    // A new adapter is created on every call, with the fourth-level list and its
                    // third-level parent item.
                    adapter = new ReportClassFourAdapter(getJBaseContent(),mFourList,mThreeList.get(indexThree));
                    rv.setAdapter(adapter);
                    setLevelSelectLayout(mThreeList.get(indexThree));
                }
            }
        }else if(indexOne == 1){
            if(mLanguageList != null && mLanguageList.size() > 0){
                List<AbilityThreeInfo> mThreeList = mLanguageList.get(indexTwo).getThreeList();
                if(mThreeList != null && mThreeList.size() > 0){
                    //显示能力等级的总计
                    setLevelSumLayout(mThreeList.get(indexThree));
                    List<AbilityFourInfo> mFourList = mThreeList.get(indexThree).getFourList();
                    adapter = new ReportClassFourAdapter(getJBaseContent(),mFourList,mThreeList.get(indexThree));
                    rv.setAdapter(adapter);
                    setLevelSelectLayout(mThreeList.get(indexThree));
                }
            }
        }else if(indexOne == 2){
            if(mSocietyList != null && mSocietyList.size() > 0){
                List<AbilityThreeInfo> mThreeList = mSocietyList.get(indexTwo).getThreeList();
                if(mThreeList != null && mThreeList.size() > 0){
                    //显示能力等级的总计
                    setLevelSumLayout(mThreeList.get(indexThree));
                    List<AbilityFourInfo> mFourList = mThreeList.get(indexThree).getFourList();
                    adapter = new ReportClassFourAdapter(getJBaseContent(),mFourList,mThreeList.get(indexThree));
                    rv.setAdapter(adapter);
                    setLevelSelectLayout(mThreeList.get(indexThree));
                }
            }
        }else if(indexOne == 3){
            if(mScienceList != null && mScienceList.size() > 0){
                List<AbilityThreeInfo> mThreeList = mScienceList.get(indexTwo).getThreeList();
                if(mThreeList != null && mThreeList.size() > 0){
                    //显示能力等级的总计
                    setLevelSumLayout(mThreeList.get(indexThree));
                    List<AbilityFourInfo> mFourList = mThreeList.get(indexThree).getFourList();
                    adapter = new ReportClassFourAdapter(getJBaseContent(),mFourList,mThreeList.get(indexThree));
                    rv.setAdapter(adapter);
                    setLevelSelectLayout(mThreeList.get(indexThree));
                }
            }
        }else if(indexOne == 4){
            if(mArtList != null && mArtList.size() > 0){
                List<AbilityThreeInfo> mThreeList = mArtList.get(indexTwo).getThreeList();
                if(mThreeList != null && mThreeList.size() > 0){
                    //显示能力等级的总计
                    setLevelSumLayout(mThreeList.get(indexThree));
                    List<AbilityFourInfo> mFourList = mThreeList.get(indexThree).getFourList();
                    adapter = new ReportClassFourAdapter(getJBaseContent(),mFourList,mThreeList.get(indexThree));
                    rv.setAdapter(adapter);
                    setLevelSelectLayout(mThreeList.get(indexThree));
                }
            }
        }
    }

    /*****
     * 获取原有能力数据
     */
    private void getAbilityData(int abilityType){
        // A cached non-empty list is shown without a request; a null or empty list is fetched
        // again.
        if(abilityType == 1){
            if(mHealthyList != null && mHealthyList.size() > 0){
                //显示数据
                showData(abilityType);
                return;
            }
        }else if(abilityType == 2){
            if(mLanguageList != null && mLanguageList.size() > 0){
                //显示数据
                showData(abilityType);
                return;
            }
        }else if(abilityType == 3){
            if(mSocietyList != null && mSocietyList.size() > 0){
                //显示数据
                showData(abilityType);
                return;
            }
        }else if(abilityType == 4){
            if(mScienceList != null && mScienceList.size() > 0){
                //显示数据
                showData(abilityType);
                return;
            }
        }else if(abilityType == 5){
            if(mArtList != null && mArtList.size() > 0){
                //显示数据
                showData(abilityType);
                return;
            }
        }
        // With no addInfoData, no request is sent and nothing is shown.
        if(addInfoData != null){
            ShowDialog(JBaseTipActivity.ShowType.LOADING);
            RequestParams params = new RequestParams();
            // classOneID is sent as 1 to 5, the first-level position plus one.
            params.put("classOneID",String.valueOf(abilityType));
            params.put("studentID",String.valueOf(addInfoData.getStudentID()));
            // 获取能力值列表
            ReportApi.getStudentAbilityListEx(params, new ResponseCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    DismissDialog();
                    // The response is cast to the second-level list and stored in the field for
                    // this class, then showData merges the saved choices and builds the tabs.
                    List<AbilityTwoInfo> mTemp = (List<AbilityTwoInfo>)responseObj;
                    if(abilityType == 1){
                        mHealthyList = mTemp;
                    }else if(abilityType == 2){
                        mLanguageList = mTemp;
                    }else if(abilityType == 3){
                        mSocietyList = mTemp;
                    }else if(abilityType == 4){
                        mScienceList = mTemp;
                    }else if(abilityType == 5){
                        mArtList = mTemp;
                    }
                    showData(abilityType);
                }

                @Override
                public void onFailure(OkHttpException failuer) {
                    DismissDialog();
                    // On failure the list stays null, so selecting the tab again retries the
                    // fetch.
                    ShowDialog(failuer.getEmsg());
                }
            });
        }
    }

    /*****回调*****/
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Result code 2 from the summary screen is passed back and this screen closes
                    // too, so the whole flow unwinds. The launcher is registered as a field
                    // initializer, during construction, which androidx requires to happen before
                    // the activity starts.
                    if(result.getResultCode() == 2){
                        setResult(2);
                        finish();
                    }
                }
            });
}
