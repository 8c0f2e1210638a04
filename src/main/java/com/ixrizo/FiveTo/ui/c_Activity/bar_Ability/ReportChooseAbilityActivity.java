/*
 * Runs one step of a report flow: the user picks ability values under five first-level tabs, and
 * the picks are packed into JSON for a summary screen. A tab click sets index, restyles the tab
 * row and calls getAbilityData, which reuses that tab's cached list or fetches it for the student
 * from the incoming addInfoData. showData flattens the nested list into display rows and builds a
 * new adapter bound to the current tab's selection map. The adapter's callback writes picks into
 * that same map. On the next-step click, gotoSummary turns every non-empty map into a JSON array
 * and starts ReportSummaryActivity.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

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
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportAddInfoData;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.ReportSummaryActivity;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportChooseAbilityBean;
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
 * 选择报告的能力值
 */
public class ReportChooseAbilityActivity extends AbilityBaseActivity implements View.OnClickListener{

    private StepperIndicator stepperIndicator;

    private final static String TAG = "ReportChooseAbility";
    private RecyclerView rv;
    private TextView tvHealthy;
    private TextView tvLanguage;
    private TextView tvSociety;
    private TextView tvScience;
    private TextView tvArt;

    //健康
    private List<ReportChooseAbilityBean> mHealthyList = new ArrayList<>();
    //语言
    private List<ReportChooseAbilityBean> mLanguageList = new ArrayList<>();
    //社会
    private List<ReportChooseAbilityBean> mSocietyList = new ArrayList<>();
    //科学
    private List<ReportChooseAbilityBean> mScienceList = new ArrayList<>();
    //艺术
    private List<ReportChooseAbilityBean> mArtList = new ArrayList<>();
    //从上个页面传过来的报告信息
    private ReportAddInfoData addInfoData;
    //报告的ID
    private Integer reportID;

    //当前显示的是哪个一级能力.默认第一个健康
    private int index = 1;

    /**
     * One map per tab, paired by index 1 to 5 with the tabs in onClick. Each maps a three-level id
     * to the chosen value, both as strings; a repeated pick for the same id overwrites, so each id
     * holds one value.
     */
    private Map<String,String> mapClassOne = new HashMap<>();
    private Map<String,String> mapClassTwo = new HashMap<>();
    private Map<String,String> mapClassThree = new HashMap<>();
    private Map<String,String> mapClassFour = new HashMap<>();
    private Map<String,String> mapClassFive = new HashMap<>();

    /**
     * The order matters: views must be found before initListener attaches handlers to them, and
     * initData runs last because its first load reads addInfoData and may render into rv.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_choose_ability);
        subInitView();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        TextView tvNextStep = findViewById(R.id.tv_next_step);
        tvNextStep.setText("下一步");

        TextView tvHeadtitle = findViewById(R.id.tv_head_title);
        tvHeadtitle.setText("能力选择");
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        // Puts the step indicator on step 1.
        stepperIndicator.setCurrentStep(1);

        tvHealthy =  findViewById(R.id.tv_healthy);
        tvLanguage = findViewById(R.id.tv_language);
        tvSociety = findViewById(R.id.tv_society);
        tvScience = findViewById(R.id.tv_science);
        tvArt = findViewById(R.id.tv_art);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The 10 is passed unchanged to SpacesItemDecoration.
        rv.addItemDecoration(new SpacesItemDecoration(10));

    }

    private void initListener() {
        tvHealthy.setOnClickListener(this);
        tvLanguage.setOnClickListener(this);
        tvSociety.setOnClickListener(this);
        tvScience.setOnClickListener(this);
        tvArt.setOnClickListener(this);
        LinearLayout llNextStep = findViewById(R.id.ll_next_step);
        llNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs at least one pick in at least one tab. Otherwise a toast is
                // shown and the screen stays. A JSONException from gotoSummary is only printed,
                // and then no navigation happens.
                Log.i(TAG, "mapOne: "+mapClassOne.toString());
                //判断map中是否有值
                if(mapClassOne.isEmpty() && mapClassTwo.isEmpty() && mapClassThree.isEmpty()
                        && mapClassFour.isEmpty() && mapClassFive.isEmpty()){
                    showToast("请至少选择一个能力值");
                }
                else{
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
     * Builds one entry per non-empty tab map, from tab 1 to 5, and skips empty tabs, so one_id can
     * have gaps. For example, mapClassOne {"12":"3","15":"2"} and mapClassThree {"40":"1"} give
     * two entries. The first has one_id "1" and json_text [{key "1", three_id "12", value "3"},
     * {key "2", three_id "15", value "2"}]. The second has one_id "3" and one item with key "1".
     */
    private void gotoSummary() throws JSONException {

        JSONArray jArray = new JSONArray();
        /**
         * 第一个能力
         */
        if(!mapClassOne.isEmpty()){
            JSONObject jObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // key is a 1-based position numbered in HashMap iteration order. That order is
            // unspecified and need not match the order in which the user picked values.
            int key = 1;
            for(String threeId:mapClassOne.keySet()){
                JSONObject abilityObject = new JSONObject();
                abilityObject.put("key",String.valueOf(key));
                key++;
                abilityObject.put("three_id",threeId);
                abilityObject.put("value",mapClassOne.get(threeId));

                jsonArray.put(abilityObject);
            }

            // is_display is always "1" here. one_id is fixed by which map is read, not by index.
            jObject.put("is_display", "1");
            jObject.put("one_id","1");
            jObject.put("json_text", jsonArray);

            jArray.put(jObject);
        }
        /**
         * 第二个能力
         */
        if(!mapClassTwo.isEmpty()){
            JSONObject jObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            int key = 1;
            for(String threeId:mapClassTwo.keySet()){
                JSONObject abilityObject = new JSONObject();
                abilityObject.put("key",String.valueOf(key));
                key++;
                abilityObject.put("three_id",threeId);
                abilityObject.put("value",mapClassTwo.get(threeId));

                jsonArray.put(abilityObject);
            }

            jObject.put("is_display", "1");
            jObject.put("one_id","2");
            jObject.put("json_text", jsonArray);

            jArray.put(jObject);
        }
        /**
         * 第三个能力
         */
        if(!mapClassThree.isEmpty()){
            JSONObject jObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            int key = 1;
            for(String threeId:mapClassThree.keySet()){
                JSONObject abilityObject = new JSONObject();
                abilityObject.put("key",String.valueOf(key));
                key++;
                abilityObject.put("three_id",threeId);
                abilityObject.put("value",mapClassThree.get(threeId));

                jsonArray.put(abilityObject);
            }

            jObject.put("is_display", "1");
            jObject.put("one_id","3");
            jObject.put("json_text", jsonArray);

            jArray.put(jObject);
        }
        /**
         * 第四个能力
         */
        if(!mapClassFour.isEmpty()){
            JSONObject jObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            int key = 1;
            for(String threeId:mapClassFour.keySet()){
                JSONObject abilityObject = new JSONObject();
                abilityObject.put("key",String.valueOf(key));
                key++;
                abilityObject.put("three_id",threeId);
                abilityObject.put("value",mapClassFour.get(threeId));

                jsonArray.put(abilityObject);
            }

            jObject.put("is_display", "1");
            jObject.put("one_id","4");
            jObject.put("json_text", jsonArray);

            jArray.put(jObject);
        }
        /**
         * 第五个能力
         */
        if(!mapClassFive.isEmpty()){
            JSONObject jObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            int key = 1;
            for(String threeId:mapClassFive.keySet()){
                JSONObject abilityObject = new JSONObject();
                abilityObject.put("key",String.valueOf(key));
                key++;
                abilityObject.put("three_id",threeId);
                abilityObject.put("value",mapClassFive.get(threeId));

                jsonArray.put(abilityObject);
            }

            jObject.put("is_display", "1");
            jObject.put("one_id","5");
            jObject.put("json_text", jsonArray);

            jArray.put(jObject);
        }

        Log.i(TAG, "array: "+jArray);


        // The JSON is passed as a string. The addInfoData received by this screen is forwarded
        // as-is, along with the report id.
        Intent intent = new Intent(this,ReportSummaryActivity.class);
        intent.putExtra("ability",jArray.toString());
        intent.putExtra("addInfoData",addInfoData);
        // reportID is filled from getIntExtra with a default of 0, so this branch puts 0 when the
        // caller sent no id.
        if(reportID != null){
            intent.putExtra("reportID",reportID);
        }
        startActivity(intent);
    }

    /**
     * Reads what the previous screen passed, then loads tab 1 to match index's default of 1.
     */
    private void initData() {
        //从页面传来的AddInfoData用于下一步使用
        addInfoData = getIntent().getParcelableExtra("addInfoData");
        //获取报告的ID
        reportID = getIntent().getIntExtra("reportID",0);
        // addInfoData is dereferenced here and again in getAbilityData, for the student id.
        Log.i(TAG, "addInfoData: "+addInfoData.toString());
        getAbilityData(1);
    }

    /**
     * index must be set before setClassOne, because the response gate in getAbilityData,
     * showData's map choice and the adapter callback all read it. Ids other than the five tabs are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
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
     * Restyles the tab row first, then loads or shows the list for the chosen tab.
     */
    private void setClassOne(int classOne) {
        setClassStyle(classOne);//点击后设置样式
        getAbilityData(classOne);
    }

    /**
     * 获取该学生的能力值
     * @param abilityType
     */
    private void getAbilityData(int abilityType){
        /**
         * 判断一级能力是否已经赋值过了
         */
        if(abilityType == 1 ){
            // A tab list that is not empty counts as cached and is shown with no request. If a
            // response came back empty, or a request is still in flight, the size stays 0 and the
            // tab is fetched again on its next visit. A type outside 1 to 5 always reaches the
            // request.
            if(mHealthyList.size() > 0){
                showData(abilityType);
                return;
            }
        }else if(abilityType == 2){
            if(mLanguageList.size() > 0){
                showData(abilityType);
                return;
            }
        }else if(abilityType ==3){
            if(mSocietyList.size() >0){
                showData(abilityType);
                return;
            }
        }else if(abilityType == 4){
            if(mScienceList.size() >0){
                showData(abilityType);
                return;
            }
        }else if(abilityType == 5){
            if(mArtList.size() >0){
                showData(abilityType);
                return;
            }
        }

        // showLoading is paired with dismissLoading in both callbacks below, so the indicator
        // clears on success and on failure.
        showLoading(null);
        RequestParams params = new RequestParams();
        // The server is asked for one first-level class of one student; both ids are sent as
        // strings.
        params.put("classOneID",String.valueOf(abilityType));
        params.put("studentID",String.valueOf(addInfoData.getStudentID()));
        ReportApi.getStudentAbilityList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                Log.i(TAG,responseObj.toString());
                dismissLoading();
                // The callback delivers an untyped Object, so the list cast relies on
                // getStudentAbilityList producing a List of ReportChooseAbilityBean.
                List<ReportChooseAbilityBean> tempList = (List<ReportChooseAbilityBean>) responseObj;
                // The emptiness checks keep get(0) from throwing on an empty list or an empty
                // three-level list; the line only logs.
                if(!tempList.isEmpty() && !tempList.get(0).getThreeList().isEmpty()){
                    Log.i(TAG, "获取报告能力: "+tempList.get(0).getThreeList().get(0).getClassThreeName());
                }
                // The cache is filled whether or not this tab is still shown, so a late response
                // still saves a later request.
                if(abilityType == 1){
                    mHealthyList = tempList;
                }else if(abilityType == 2){
                    mLanguageList = tempList;
                }else if(abilityType ==3){
                    mSocietyList =tempList;
                }else if(abilityType == 4){
                    mScienceList =tempList;
                }else if(abilityType == 5){
                    mArtList = tempList;
                }

                // Renders only if abilityType is still the current index. A response for a tab the
                // user has left only fills its cache and is shown when that tab is chosen again.
                if(abilityType == index){
                    showData(abilityType);
                }
            }

            // On failure the cache is left unchanged, so the next click on the tab retries the
            // request.
            @Override
            public void onFailure(OkHttpException failuer) {
                dismissLoading();
                showToast(failuer.getEmsg());
            }
        });
    }

    /**
     * A new adapter is created on every showData call.
     */
    private ReportChooseAbilityAdapter adapter;
    //适配器中的回调接口
    private ReportChooseAbilityAdapter.OnReportAbilitySelectedListener mListener = new ReportChooseAbilityAdapter.OnReportAbilitySelectedListener() {
        // Writes the pick into the map of the tab shown at click time, as read from index. Ids and
        // values are stored as strings because gotoSummary puts them in the JSON as strings.
        @Override
        public void abilitySelected(int threeId, int value) {
            Log.i(TAG, "点击选择能力: "+threeId+" value: "+value);
            if(index == 1){
                mapClassOne.put(String.valueOf(threeId),String.valueOf(value));
                Log.i(TAG, mapClassOne.toString());
            }else if(index == 2){
                mapClassTwo.put(String.valueOf(threeId),String.valueOf(value));
            }else if(index == 3){
                mapClassThree.put(String.valueOf(threeId),String.valueOf(value));
            }else if(index == 4){
                mapClassFour.put(String.valueOf(threeId),String.valueOf(value));
            }else if(index ==5 ){
                mapClassFive.put(String.valueOf(threeId),String.valueOf(value));
            }
        }
    };
    private void showData(int abilityType){
        // If abilityType is outside 1 to 5, the empty starting list is kept and the adapter gets
        // no rows.
        List<ReportChooseAbilityBean> oldList = new ArrayList<>();
        if(abilityType == 1){
            oldList = mHealthyList;
        }else if(abilityType == 2){
            oldList = mLanguageList;
        }else if(abilityType ==3){
           oldList = mSocietyList;
        }else if(abilityType == 4){
            oldList = mScienceList;
        }else if(abilityType == 5){
            oldList = mArtList;
        }

        // transformData replaces this starting list, so it is never used.
        List<ReportChooseAbilityShowBean> newList = new ArrayList<>();
        //处理下获得到的数据格式

        newList = transformData(oldList);

        // The map is chosen by index while the rows come from abilityType. Every call in this
        // class passes an abilityType equal to index: from initData with the default of 1, after
        // onClick sets index, or behind the index check in onSuccess. So the rows and the map
        // always belong to the same tab.
        if(index == 1){
            adapter = new ReportChooseAbilityAdapter(ReportChooseAbilityActivity.this,newList,mapClassOne);
        }else if(index == 2){
            adapter = new ReportChooseAbilityAdapter(ReportChooseAbilityActivity.this,newList,mapClassTwo);
        }else if(index == 3){
            adapter = new ReportChooseAbilityAdapter(ReportChooseAbilityActivity.this,newList,mapClassThree);
        }else if(index == 4){
            adapter = new ReportChooseAbilityAdapter(ReportChooseAbilityActivity.this,newList,mapClassFour);
        }else if(index ==5 ){
            adapter = new ReportChooseAbilityAdapter(ReportChooseAbilityActivity.this,newList,mapClassFive);
        }else {
            adapter = new ReportChooseAbilityAdapter(ReportChooseAbilityActivity.this,newList);
        }
        // The listener must be set on each new adapter, or picks made in the rebuilt list would
        // not reach the maps.
        adapter.setOnReportAbilitySelectedListener(mListener);
        rv.setAdapter(adapter);
    }
    /**
     * Flattens the server tree into one row per three-level entry. All five-level entries under
     * each of that entry's four-level groups go into a single list, and the four-level grouping is
     * dropped. For example, one bean with two three-level entries, where the first has four-level
     * groups of 2 and 3 five-level items, yields 2 rows, and the first row has 5 items.
     */
    private List<ReportChooseAbilityShowBean> transformData(List<ReportChooseAbilityBean> oldList){
        List<ReportChooseAbilityShowBean> newList = new ArrayList<>();

        for(ReportChooseAbilityBean bean:oldList){
            List<ReportChooseAbilityBean.ThreeList> threeList = bean.getThreeList();
            for(ReportChooseAbilityBean.ThreeList threeBean:threeList){
                ReportChooseAbilityShowBean showBean = new ReportChooseAbilityShowBean();
                showBean.setThreeId(threeBean.getClassThreeID());
                showBean.setThreeName(threeBean.getClassThreeName());

                List<ReportChooseAbilityBean.ThreeList.FourList> fourList = threeBean.getFourList();
                List<ReportChooseAbilityShowBean.ShowFiveList> fiveLists = new ArrayList<>();
                // Five-level items keep the order of their four-level groups, then their order
                // inside each group.
                for(ReportChooseAbilityBean.ThreeList.FourList fourBean:fourList){
                    List<ReportChooseAbilityBean.ThreeList.FourList.FiveList> fiveList = fourBean.getFiveList();
                    for(ReportChooseAbilityBean.ThreeList.FourList.FiveList fiveBean:fiveList){
                        // ShowFiveList is a non-static inner class, so it needs an enclosing
                        // ReportChooseAbilityShowBean. A throwaway outer instance is created just
                        // for that. It is not showBean, and the two are not linked.
                        ReportChooseAbilityShowBean.ShowFiveList showFiveBean = new ReportChooseAbilityShowBean().new ShowFiveList();
                        showFiveBean.setFiveId(fiveBean.getClassFiveID());
                        showFiveBean.setFiveName(fiveBean.getClassFiveName());
                        showFiveBean.setLevelLastNum( fiveBean.getLevelLastNum());
                        fiveLists.add(showFiveBean);
                    }
                }

                // A three-level entry with no four-level or five-level items still becomes a row,
                // with an empty five-level list.
                showBean.setFiveList(fiveLists);

                newList.add(showBean);
            }
        }

        return newList;
    }

    /**
     * Display row built by transformData: a three-level id and name, plus the flattened five-level
     * items under it. As a non-static inner class of the activity, each instance holds a reference
     * to the activity.
     */
    public class ReportChooseAbilityShowBean {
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
         * One selectable five-level item: its id, name and levelLastNum, copied from the server
         * bean by transformData.
         */
        public class ShowFiveList {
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


    /**
     * Clears all five tabs to the unselected background and black text, then highlights only the
     * chosen one with the selected background and red text. The reset has to come first so the
     * previous tab's highlight is removed. A num outside 1 to 5 leaves every tab unselected.
     */
    private void setClassStyle(int num){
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

        switch (num){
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

}
