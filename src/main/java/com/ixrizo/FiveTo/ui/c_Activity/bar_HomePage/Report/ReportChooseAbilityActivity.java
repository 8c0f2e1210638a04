/*
 * Lets the user choose ability observation items for a report across five category tabs, then
 * hands the choices to ReportSummaryActivity. Each tab's item tree is fetched from
 * ReportApi.getStudentAbilityList for the student in the incoming addInfoData. It is cached in one
 * of five lists, flattened by transformData and shown through ReportChooseAbilityAdapter. The
 * field index names the current tab and is shared by the click handler, showData and the adapter
 * listener, which writes each pick into that tab's selection map. On next step the non-empty maps
 * become a JSON array, passed on as the "ability" extra with addInfoData and reportID.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportAddInfoData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportChooseAbilityBean;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AbilityBaseActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ReportChooseAbilityAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.utils.SpacesItemDecoration;
import com.ixrizo.SkIndicate.StepperIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:报告导读选择能力
 */

public class ReportChooseAbilityActivity extends AbilityBaseActivity implements View.OnClickListener {
    /**
     * Log tag for every Log.i call in this activity.
     */
    private static final String TAG = "ReportChooseAbility";

    /**
     * Category tab labels; onClick maps them to tab values 1 to 5 in the order healthy, language,
     * society, science, art, and setClassStyle highlights the chosen one.
     */
    private TextView tvHealthy;
    private TextView tvLanguage;
    private TextView tvSociety;
    private TextView tvScience;
    private TextView tvArt;
    private RecyclerView rv;
    private StepperIndicator stepperIndicator;
    /**
     * Read from the "reportID" extra in initData with a default of 0, and sent to the summary
     * screen as the "reportID" extra.
     */
    private Integer reportID;

    /**
     * Per-tab caches of the server response for tab values 1 to 5; an empty list counts as not
     * loaded, so getAbilityData requests it again, and a tab whose response is empty is requested
     * on every visit.
     */
    private List<ReportChooseAbilityBean> mHealthyList = new ArrayList<>();
    private List<ReportChooseAbilityBean> mLanguageList = new ArrayList<>();
    private List<ReportChooseAbilityBean> mSocietyList = new ArrayList<>();
    private List<ReportChooseAbilityBean> mScienceList = new ArrayList<>();
    private List<ReportChooseAbilityBean> mArtList = new ArrayList<>();

    /**
     * Current tab, 1 to 5, starting on the first; onClick sets it before loading so that showData
     * picks the matching selection map and the adapter listener stores picks in that tab's map.
     */
    private int index = 1;

    //各模块观测点判断之前是不是已经选择过，做回显处理
    private Map<String, String> mapClassOne = new HashMap<>();
    /**
     * Same shape as mapClassOne, keyed by observation ID with the chosen level as value, both as
     * strings; mapClassTwo to mapClassFive hold tabs 2 to 5 and become one_id "2" to "5" in
     * gotoSummary.
     */
    private Map<String, String> mapClassTwo = new HashMap<>();
    private Map<String, String> mapClassThree = new HashMap<>();
    private Map<String, String> mapClassFour = new HashMap<>();
    private Map<String, String> mapClassFive = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_choose_ability);

        // subInitView comes from AbilityBaseActivity; views must be bound in initView before
        // initListener attaches handlers to them, and initData runs last because it triggers the
        // first load that fills rv.
        subInitView();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        TextView tvNextStep = findViewById(R.id.tv_next_step);
        tvNextStep.setText("下一步");
        TextView tvHeadTitle = findViewById(R.id.tv_head_title);
        tvHeadTitle.setText("能力选择");
        //步骤指示器
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        stepperIndicator.setCurrentStep(1);

        tvHealthy = findViewById(R.id.tv_healthy);
        tvLanguage = findViewById(R.id.tv_language);
        tvSociety = findViewById(R.id.tv_society);
        tvScience = findViewById(R.id.tv_science);
        tvArt = findViewById(R.id.tv_art);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Items are spaced by SpacesItemDecoration; no adapter is set here, it is attached in
        // showData each time a tab is rendered.
        rv.addItemDecoration(new SpacesItemDecoration(10));
    }

    private void initListener() {
        tvHealthy.setOnClickListener(this);
        tvLanguage.setOnClickListener(this);
        tvSociety.setOnClickListener(this);
        tvScience.setOnClickListener(this);
        tvArt.setOnClickListener(this);

        //下一步，跳转到预览并提交，携带addInfo对象和能力对象
        final LinearLayout ll_next_step = findViewById(R.id.ll_next_step);
        ll_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "mapOne: " + mapClassOne.toString());
                // Blocks moving on until at least one pick exists in any of the five tabs; a
                // JSONException while building the payload is only printed and the screen stays
                // open.
                if (mapClassOne.isEmpty() && mapClassTwo.isEmpty() && mapClassThree.isEmpty()
                        && mapClassFour.isEmpty() && mapClassFive.isEmpty()) {
                    showToast("请至少选择一个能力值");
                } else {
                    try {
                        gotoSummary();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds one JSON object per tab that has picks, in tab order 1 to 5, and starts
     * ReportSummaryActivity with it. For example, picking observation 2 at level 0 and observation
     * 1 at level 32 on tab 1 gives mapClassOne {"2":"0","1":"32"} and one element with one_id "1"
     * and two json_text entries keyed "1" and "2".
     */
    private void gotoSummary() throws JSONException {
        //遍历map，保存并传输后台需要的类型,例子如下：
        /*
        [{"is_display":"1","one_id":"1","json_text":[{"key":"1","three_id":"2","value":"0"},{"key":"2","three_id":"1","value":"32"}]},{"is_display":"1","one_id":"2","json_text":[{"key":"1","three_id":"34","value":"0"}]}]
         */
        JSONArray array = new JSONArray();

        if (!mapClassOne.isEmpty()) {
            JSONObject obj = new JSONObject();
            JSONArray jsonText = new JSONArray();
            // Local counter shadows the field index; it numbers this tab's json_text entries from
            // 1 in HashMap iteration order, not in the order the picks were made.
            int index = 1;
            for (Map.Entry entry : mapClassOne.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                JSONObject objItem = new JSONObject();
                objItem.put("key",String.valueOf(index++));
                // The map key, the observation ID passed to abilitySelected, is sent as three_id
                // and the chosen level as value.
                objItem.put("three_id", key);
                objItem.put("value", value);
                jsonText.put(objItem);
            }
            // is_display is always "1"; one_id is the fixed tab number that this map belongs to.
            obj.put("is_display", "1");
            obj.put("one_id", "1");
            obj.put("json_text", jsonText);
            array.put(obj);
        }

        // Same shape as the tab 1 block, for tab 2; a tab with no picks adds no element to the
        // array.
        if(!mapClassTwo.isEmpty()){
            JSONObject obj = new JSONObject();
            JSONArray jsonText = new JSONArray();
            int index = 1;
            for (Map.Entry entry : mapClassTwo.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                JSONObject objItem = new JSONObject();
                objItem.put("key",String.valueOf(index++));
                objItem.put("three_id", key);
                objItem.put("value", value);
                jsonText.put(objItem);
            }
            obj.put("is_display", "1");
            obj.put("one_id", "2");
            obj.put("json_text", jsonText);
            array.put(obj);
        }

        // Tab 3, built the same way with one_id "3".
        if(!mapClassThree.isEmpty()){
            JSONObject obj = new JSONObject();
            JSONArray jsonText = new JSONArray();
            int index = 1;
            for (Map.Entry entry : mapClassThree.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                JSONObject objItem = new JSONObject();
                objItem.put("key",String.valueOf(index++));
                objItem.put("three_id", key);
                objItem.put("value", value);
                jsonText.put(objItem);
            }
            obj.put("is_display", "1");
            obj.put("one_id", "3");
            obj.put("json_text", jsonText);
            array.put(obj);
        }

        // Tab 4, built the same way with one_id "4".
        if(!mapClassFour.isEmpty()){
            JSONObject obj = new JSONObject();
            JSONArray jsonText = new JSONArray();
            int index = 1;
            for (Map.Entry entry : mapClassFour.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                JSONObject objItem = new JSONObject();
                objItem.put("key",String.valueOf(index++));
                objItem.put("three_id", key);
                objItem.put("value", value);
                jsonText.put(objItem);
            }
            obj.put("is_display", "1");
            obj.put("one_id", "4");
            obj.put("json_text", jsonText);
            array.put(obj);
        }

        // Tab 5, built the same way with one_id "5".
        if(!mapClassFive.isEmpty()){
            JSONObject obj = new JSONObject();
            JSONArray jsonText = new JSONArray();
            int index = 1;
            for (Map.Entry entry : mapClassFive.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                JSONObject objItem = new JSONObject();
                objItem.put("key",String.valueOf(index++));
                objItem.put("three_id", key);
                objItem.put("value", value);
                jsonText.put(objItem);
            }
            obj.put("is_display", "1");
            obj.put("one_id", "5");
            obj.put("json_text", jsonText);
            array.put(obj);
        }
        Log.i(TAG, "array: " + array);

        Intent intent = new Intent(ReportChooseAbilityActivity.this, ReportSummaryActivity.class);
        // The summary screen receives the payload as a JSON string, not as a JSONArray object.
        intent.putExtra("ability", array.toString());
        intent.putExtra("addInfoData", addInfoData);
        if (reportID != null) {
            intent.putExtra("reportID", reportID);
        }
        startActivity(intent);
    }

    /**
     * Set in initData from the launching intent; read by getAbilityData for the student ID and
     * forwarded by gotoSummary.
     */
    private ReportAddInfoData addInfoData;

    private void initData() {
        Intent intent = getIntent();
        // Precondition: the launching intent must carry "addInfoData", since it is dereferenced on
        // the following lines and in every ability request.
        addInfoData = intent.getParcelableExtra("addInfoData");
        reportID = intent.getIntExtra("reportID", 0);
        Log.i(TAG, "addInfoData: " + addInfoData.toString());
        //默认加载第一个分类的能力
        getAbilityData(1);
    }

    @Override
    public void onClick(View v) {
        // index is updated before setClassOne because both showData and the adapter listener read
        // it to choose the selection map.
        switch (v.getId()) {
            case R.id.tv_healthy:
                index = 1;
                setClassOne(1);
                break;
            case R.id.tv_language:
                index = 2;
                setClassOne(2);
                break;
            case R.id.tv_society:
                index = 3;
                setClassOne(3);
                break;
            case R.id.tv_science:
                index = 4;
                setClassOne(4);
                break;
            case R.id.tv_art:
                index = 5;
                setClassOne(5);
                break;
        }
    }

    /**
     * Highlights the chosen tab first, then shows its cached items or loads them.
     */
    private void setClassOne(int abilityType) {
        //设置分类标签样式
        setClassStyle(abilityType);
        getAbilityData(abilityType);
    }

    /**
     * 获取学生观察点 分类选中状态
     *
     * @param abilityType
     */
    private void getAbilityData(final int abilityType) {
        // Cache check: a non-empty list for the tab is rendered at once and no request is made; a
        // type outside 1 to 5 matches no branch and falls through to a request.
        if (abilityType == 1) {
            if (mHealthyList.size() > 0) {
                showData(abilityType);
                return;
            }
        } else if (abilityType == 2) {
            if (mLanguageList.size() > 0) {
                showData(abilityType);
                return;
            }
        } else if (abilityType == 3) {
            if (mSocietyList.size() > 0) {
                showData(abilityType);
                return;
            }
        } else if (abilityType == 4) {
            if (mScienceList.size() > 0) {
                showData(abilityType);
                return;
            }
        } else if (abilityType == 5) {
            if (mArtList.size() > 0) {
                showData(abilityType);
                return;
            }
        }
        // The loading indicator stays up until onSuccess or onFailure dismisses it.
        showLoading(null);
        RequestParams params = new RequestParams();
        // classOneID is the tab number and studentID comes from addInfoData, both sent as strings.
        params.put("classOneID", String.valueOf(abilityType));
        params.put("studentID", String.valueOf(addInfoData.getStudentID()));
        ReportApi.getStudentAbilityList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                Log.i(TAG, responseObj.toString());
                dismissLoading();
                // The callback delivers the parsed response, cast unchecked to a list of
                // ReportChooseAbilityBean; the following guard only keeps the debug log from
                // indexing an empty list.
                List<ReportChooseAbilityBean> mList = (List<ReportChooseAbilityBean>) responseObj;
                if (!mList.isEmpty() && !mList.get(0).getThreeList().isEmpty()) {
                    Log.i(TAG, "获取报告能力: " + mList.get(0).getThreeList().get(0).getClassThreeName());
                }

                // The whole response replaces the tab's cache, so a later visit to this tab
                // renders without a new request.
                if (abilityType == 1) {
                    mHealthyList = mList;
                } else if (abilityType == 2) {
                    mLanguageList = mList;
                } else if (abilityType == 3) {
                    mSocietyList = mList;
                } else if (abilityType == 4) {
                    mScienceList = mList;
                } else if (abilityType == 5) {
                    mArtList = mList;
                }
                // Renders only if abilityType is still the current index; otherwise the cache is
                // shown when that tab is chosen again.
                if (abilityType == index) {
                    showData(abilityType);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Nothing is cached on failure, so choosing the tab again repeats the request.
                dismissLoading();
                showToast(failuer.getEmsg());
            }
        });
    }

    /**
     * Renders one tab: takes its cached list, flattens it with transformData and attaches a fresh
     * adapter to rv, replacing the previous tab's adapter.
     */
    private void showData(int abilityType) {
        List<ReportChooseAbilityBean> mList = new ArrayList<>();
        if (abilityType == 1) {
            mList = mHealthyList;
        } else if (abilityType == 2) {
            mList = mLanguageList;
        } else if (abilityType == 3) {
            mList = mSocietyList;
        } else if (abilityType == 4) {
            mList = mScienceList;
        } else if (abilityType == 5) {
            mList = mArtList;
        }
        ReportChooseAbilityAdapter mAdapter;
        List<ReportChooseAbilityShowBean> listShow = new ArrayList<>();

        listShow = transformData(mList);

        // The selection map is chosen by index while the list is chosen by abilityType; every
        // caller renders the current tab, so both name the same tab. Passing the map lets the
        // adapter show picks made earlier on this tab.
        if (index == 1) {
            mAdapter = new ReportChooseAbilityAdapter(this, listShow, mapClassOne);

        } else if (index == 2) {
            mAdapter = new ReportChooseAbilityAdapter(this, listShow, mapClassTwo);

        } else if (index == 3) {
            mAdapter = new ReportChooseAbilityAdapter(this, listShow, mapClassThree);

        } else if (index == 4) {
            mAdapter = new ReportChooseAbilityAdapter(this, listShow, mapClassFour);

        } else if (index == 5) {
            mAdapter = new ReportChooseAbilityAdapter(this, listShow, mapClassFive);

        } else {
            mAdapter = new ReportChooseAbilityAdapter(this, listShow);
        }

        // A new adapter is built on every render, so the listener that writes picks back into the
        // tab's map has to be set on each one.
        mAdapter.setOnReportAbilitySelectedListener(mListener);
        rv.setAdapter(mAdapter);
    }

    //处理返回集合，返回给防给回显页面使用的集合
    private List<ReportChooseAbilityShowBean> transformData(List<ReportChooseAbilityBean> mList) {
        // Flattens the server tree: each ThreeList becomes one row, and the FiveList items under
        // all of its FourList entries are joined into that row, dropping the FourList level. For
        // example, a ThreeList with two FourList entries holding 2 and 3 items gives one row with
        // 5 items.
        List<ReportChooseAbilityShowBean> list = new ArrayList<>();

        for (ReportChooseAbilityBean item : mList) {
            //二级观察点
            for (ReportChooseAbilityBean.ThreeList three : item.getThreeList()) {
                ReportChooseAbilityShowBean number = new ReportChooseAbilityShowBean();
                int id = three.getClassThreeID();
                String name = three.getClassThreeName();
                number.setThreeId(id);
                number.setThreeName(name);

                List<ReportChooseAbilityShowBean.ShowFiveList> fiveList = new ArrayList<>();
                //三级观察点
                for (ReportChooseAbilityBean.ThreeList.FourList four : three.getFourList()) {
                    for (ReportChooseAbilityBean.ThreeList.FourList.FiveList five : four.getFiveList()) {
                        // ShowFiveList is a non-static inner class, so it needs an enclosing
                        // ReportChooseAbilityShowBean; a new bean is created just to host each
                        // item.
                        ReportChooseAbilityShowBean.ShowFiveList showFiveList = new ReportChooseAbilityShowBean().new ShowFiveList();
                        showFiveList.setFiveId(five.getClassFiveID());
                        showFiveList.setFiveName(five.getClassFiveName());
                        showFiveList.setLevelLastNum(five.getLevelLastNum());
                        fiveList.add(showFiveList);
                    }
                }
                // Rows keep the ThreeList order of the response, and an observation with no items
                // still gets a row with an empty list.
                number.setFiveList(fiveList);
                list.add(number);
            }
        }
        return list;
    }

    /**
     * 选择当前选中的标签，更换背景颜色，动态
     */
    private void setClassStyle(int abilityType) {
        // Resets all five tabs to the unselected background and black text, then highlights only
        // the chosen one in red; a type outside 1 to 5 leaves every tab unselected.
        tvHealthy.setBackground(getResources().getDrawable(R.drawable.report_classone_ability_unselected));
        tvLanguage.setBackground(getResources().getDrawable(R.drawable.report_classone_ability_unselected));
        tvSociety.setBackground(getResources().getDrawable(R.drawable.report_classone_ability_unselected));
        tvArt.setBackground(getResources().getDrawable(R.drawable.report_classone_ability_unselected));
        tvScience.setBackground(getResources().getDrawable(R.drawable.report_classone_ability_unselected));


        tvHealthy.setTextColor(Color.BLACK);
        tvLanguage.setTextColor(Color.BLACK);
        tvSociety.setTextColor(Color.BLACK);
        tvArt.setTextColor(Color.BLACK);
        tvScience.setTextColor(Color.BLACK);

        switch (abilityType) {
            case 1:
                tvHealthy.setBackground(getResources().getDrawable(R.drawable.report_classone_ability_selected));
                tvHealthy.setTextColor(Color.RED);
                break;
            case 2:
                tvLanguage.setBackground(getResources().getDrawable(R.drawable.report_classone_ability_selected));
                tvLanguage.setTextColor(Color.RED);
                break;
            case 3:
                tvSociety.setBackground(getResources().getDrawable(R.drawable.report_classone_ability_selected));
                tvSociety.setTextColor(Color.RED);
                break;
            case 4:
                tvScience.setBackground(getResources().getDrawable(R.drawable.report_classone_ability_selected));
                tvScience.setTextColor(Color.RED);
                break;
            case 5:
                tvArt.setBackground(getResources().getDrawable(R.drawable.report_classone_ability_selected));
                tvArt.setTextColor(Color.RED);
                break;

        }
    }

    /**
     * 与adapter交互监听
     */
    private ReportChooseAbilityAdapter.OnReportAbilitySelectedListener mListener = new ReportChooseAbilityAdapter.OnReportAbilitySelectedListener() {
        // Called by the adapter when the user picks a level: stores the level under the
        // observation ID in the current tab's map. Picking again for the same ID replaces the
        // earlier level, since HashMap.put overwrites the old value.
        @Override
        public void abilitySelected(int abilityID, int lastNum) {
            //根据当前选中的分类，将能力值保存到对应集合中
            Log.i(TAG, "点击选择能力: " + abilityID + " value: " + lastNum);
            if (index == 1) {
                mapClassOne.put(String.valueOf(abilityID), String.valueOf(lastNum));
                Log.i(TAG, mapClassOne.toString());
            } else if (index == 2) {
                mapClassTwo.put(String.valueOf(abilityID), String.valueOf(lastNum));
            } else if (index == 3) {
                mapClassThree.put(String.valueOf(abilityID), String.valueOf(lastNum));
            } else if (index == 4) {
                mapClassFour.put(String.valueOf(abilityID), String.valueOf(lastNum));
            } else if (index == 5) {
                mapClassFive.put(String.valueOf(abilityID), String.valueOf(lastNum));
            }
        }
    };

    /**
     * 展示用集合类
     */
    public class ReportChooseAbilityShowBean {
        /**
         * Row model for the adapter: one observation with its ID, name and the flat list of level
         * items under it. It is a non-static inner class, so each instance holds a reference to
         * this activity.
         */
        private int threeId;
        private String threeName;
        private List<ShowFiveList> fiveList;

        public int getThreeId() {
            return threeId;
        }

        public void setThreeId(int threeId) {
            this.threeId = threeId;
        }

        public String getThreeName() {
            return threeName;
        }

        public void setThreeName(String threeName) {
            this.threeName = threeName;
        }

        public List<ShowFiveList> getFiveList() {
            return fiveList;
        }

        public void setFiveList(List<ShowFiveList> fiveList) {
            this.fiveList = fiveList;
        }

        /**
         * 低三级
         */
        public class ShowFiveList {
            /**
             * Item ID, display name and levelLastNum are copied from one FiveList entry in
             * transformData.
             */
            private int fiveId;
            private String fiveName;
            private int levelLastNum;

            public int getLevelLastNum() {
                return levelLastNum;
            }

            public void setLevelLastNum(int levelLastNum) {
                this.levelLastNum = levelLastNum;
            }

            public int getFiveId() {
                return fiveId;
            }

            public void setFiveId(int fiveId) {
                this.fiveId = fiveId;
            }

            public String getFiveName() {
                return fiveName;
            }

            public void setFiveName(String fiveName) {
                this.fiveName = fiveName;
            }
        }
    }
}
