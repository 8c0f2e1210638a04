/*
 * Loads, shows and saves a per-student lavatory schedule. post() calls info(), and UpDataData
 * turns the returned WashUp into a Daily3Data that is pushed into the DailyWashWeight widget.
 * Tapping the setting text reads the widget's current Daily3Data back and flattens it into
 * DailyTemplatePostDataAll rows. Those rows are serialized to a JSON string and sent through add()
 * with the plan ID. Both requests open a loading dialog that each of their callbacks dismisses. A
 * successful save shows a success tip whose callback closes the screen.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Post.DailyTemplatePostDataAll;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Post.DailyTemplatePostDataItem;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp.WashStuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp.WashTemplate;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp.WashUp;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp.WashUpList;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.skcustom.DailyWash3.Bean.BatchTimeList;
import com.ixrizo.skcustom.DailyWash3.Bean.ContentData;
import com.ixrizo.skcustom.DailyWash3.Bean.ContentItemData;
import com.ixrizo.skcustom.DailyWash3.Bean.Daily3Data;
import com.ixrizo.skcustom.DailyWash3.DailyWashWeight;

import java.util.ArrayList;
import java.util.List;

public class DailyTemplate extends JBaseTipGeneralActivity {
    private QMUITopBar qmuiTopBar;
    /**
     * The single holder of the edited schedule: UpDataData fills it with setData and the save
     * listener reads it with getData, so a save sends whatever the widget holds when tapped.
     */
    private DailyWashWeight dailyWashWeight;
    private TextView tv_setting;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_daily_template;
    }

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.TopBar);
        dailyWashWeight = findViewById(R.id.mDailyWashWeight);
        tv_setting = findViewById(R.id.tv_setting);
    }

    @Override
    protected void initWidget() {
        qmuiTopBar.setTitle("设置盥洗安排");//设置标题内容
        // The back button just finishes the activity; no save is sent.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Daily3Data daily3Data = new Daily3Data();
        List<BatchTimeList> listlist = new ArrayList<>();
        List<ContentData> contentData = new ArrayList<>();
        for (int i = 0; i < 14; i++) {

            BatchTimeList batchTimeLis = new BatchTimeList();
            batchTimeLis.setLavatoryTime("09:30");
            batchTimeLis.setIsPlan(1);
            batchTimeLis.setLavatoryBatchNumber(i + 1);
            listlist.add(batchTimeLis);

            ContentData data = new ContentData();
            data.setRealName("张" + i + "蛋");
            List<ContentItemData> conlistlist1 = new ArrayList<>();
            for (int j = 0; j < 14; j++) {

                ContentItemData contentItemData = new ContentItemData();
                contentItemData.setIsPlan(1);
                contentItemData.setNumber(i);
                contentItemData.setTime(batchTimeLis.getLavatoryTime());
                conlistlist1.add(contentItemData);
            }
            data.setBatchTimeList(conlistlist1);
            contentData.add(data);

        }


        daily3Data.setBatchTimeList(listlist);
        daily3Data.setContentData(contentData);
    }

    @Override
    protected void listener() {
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("保存按钮被点");
                // The widget's model is read at tap time; if it has no content rows the block
                // below is skipped, so no request and no dialog follow.
                Daily3Data data = dailyWashWeight.getData();
                List<ContentData> contentData = data.getContentData();

                if (contentData != null && contentData.size() > 0) {
                    List<DailyTemplatePostDataAll> postDataList = new ArrayList<>();
                    for (int i = 0; i < contentData.size(); i++) {

                        DailyTemplatePostDataAll dailyTemplatePostDataAll = new DailyTemplatePostDataAll();
                        // A null student ID leaves the field unset instead of sending a text value
                        // for it.
                        if (contentData.get(i).getStudentID() != null) {
                            dailyTemplatePostDataAll.setStudentID(contentData.get(i).getStudentID().toString());

                        }
                        // Students whose batch list is null or empty are left out of postDataList.
                        // For example, with three students where the second has no items, the
                        // posted array holds two objects.
                        if (contentData.get(i).getBatchTimeList() != null && contentData.get(i).getBatchTimeList().size() > 0) {
                            List<DailyTemplatePostDataItem> studentJson = new ArrayList<>();
                            for (int j = 0; j < contentData.get(i).getBatchTimeList().size(); j++){
                                ContentItemData contentItemData = contentData.get(i).getBatchTimeList().get(j);
                                DailyTemplatePostDataItem postDataItem = new DailyTemplatePostDataItem();
                                // Number and isPlan are posted as strings through String.valueOf.
                                postDataItem.setNumber(String.valueOf(contentItemData.getNumber()));
                                // A null or empty time is sent as "" so every item carries a time
                                // value.
                                if (contentItemData.getTime() != null && !contentItemData.getTime().isEmpty()){
                                    postDataItem.setTime(contentItemData.getTime());
                                }else {
                                    postDataItem.setTime("");
                                }
                                postDataItem.setIsPlan(String.valueOf(contentItemData.getIsPlan()));
                                studentJson.add(postDataItem);
                                // The same list object is set on each pass, so after the loop the
                                // row holds all of this student's items in widget order.
                                dailyTemplatePostDataAll.setStudentJson(studentJson);
                            }
                            postDataList.add(dailyTemplatePostDataAll);
                        }
                    }

                    JSONArray jsonArray = new JSONArray();
                    // fastjson turns the DTO list into text and parses it back into a JSONArray,
                    // whose toString becomes the lavatoryPlanJson parameter.
                    jsonArray = JSONArray.parseArray(JSONObject.toJSONString(postDataList));
                    System.out.println(jsonArray.toJSONString());
                    // When the loaded data had no plan ID, null is passed and add() leaves that
                    // parameter out of the request.
                    add(data.getLavatoryPlanID() != null ? data.getLavatoryPlanID().toString() : null,jsonArray.toString());
                }
            }
        });
    }

    @Override
    protected void post() {
        // The only request made on entry is loading the existing schedule.
        info();
    }

    /**
     * Maps the server DTO into the widget model field by field; null fields are skipped so the
     * model keeps its own defaults. A null washUp leaves the widget showing its previous data.
     */
    private void UpDataData(WashUp washUp) {
        if (washUp != null) {

            Daily3Data daily3Data = new Daily3Data();
            if (washUp.getLavatoryPlanID() != null) {
                daily3Data.setLavatoryPlanID(washUp.getLavatoryPlanID());
            }

            // Each WashUpList becomes one ContentData row in server order, and each of its
            // WashStuList entries becomes one cell keyed by the lavatory batch number.
            if (washUp.getLavatoryPlanList() != null && washUp.getLavatoryPlanList().size() > 0) {
                List<ContentData> contentData = new ArrayList<>();
                for (int i = 0; i < washUp.getLavatoryPlanList().size(); i++) {
                    WashUpList washUpList = washUp.getLavatoryPlanList().get(i);

                    ContentData data = new ContentData();
                    if (washUpList.getRealName() != null) {
                        data.setRealName(washUpList.getRealName());
                    }
                    if (washUpList.getStudentID() != null) {
                        data.setStudentID(washUpList.getStudentID());
                    }

                    // A student with a null or empty lavatory list still gets a row, just without
                    // a batch list.
                    if (washUpList.getLavatoryList() != null && washUpList.getLavatoryList().size() > 0) {
                        List<ContentItemData> contentItemData = new ArrayList<>();
                        for (int j = 0; j < washUpList.getLavatoryList().size(); j++) {
                            WashStuList washStuList = washUpList.getLavatoryList().get(j);

                            ContentItemData itemData = new ContentItemData();
                            itemData.setNumber(washStuList.getLavatoryBatchNumber());

                            if (washStuList.getIsPlan() != null) {
                                itemData.setIsPlan(washStuList.getIsPlan());
                            }
                            if (washStuList.getLavatoryTime() != null) {
                                itemData.setTime(washStuList.getLavatoryTime());
                            }
                            contentItemData.add(itemData);
                        }
                        data.setBatchTimeList(contentItemData);
                    }
                    contentData.add(data);
                }
                daily3Data.setContentData(contentData);
            }

            // Header columns come from the separate batch-time list, giving each batch its time
            // and number.
            if (washUp.getBatchTimeList() != null && washUp.getBatchTimeList().size() > 0) {

                List<BatchTimeList> batchTimeLis = new ArrayList<>();
                for (int i = 0; i < washUp.getBatchTimeList().size(); i++) {

                    WashTemplate washTemplate = washUp.getBatchTimeList().get(i);
                    BatchTimeList batchTimeList = new BatchTimeList();

                    if (washTemplate.getLavatoryTime() != null) {
                        batchTimeList.setLavatoryTime(washTemplate.getLavatoryTime());
                    }
                    if (washTemplate.getLavatoryBatchNumber() != null) {
                        batchTimeList.setLavatoryBatchNumber(washTemplate.getLavatoryBatchNumber());
                    }
                    batchTimeLis.add(batchTimeList);
                }
                daily3Data.setBatchTimeList(batchTimeLis);
            }
            // The whole model is handed to the widget in one call, only after every part is built.
            dailyWashWeight.setData(daily3Data);
        }
    }

    /**
     * 功能简述: 获取盥洗天表详情
     **/
    private void info() {
        // The loading dialog has no timed close; both callbacks dismiss it before doing anything
        // else.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);

        RequestParams mRequestParams = new RequestParams();


        DailyApi.info(mRequestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    // The cast relies on DailyApi.info delivering a parsed WashUp as the response
                    // object.
                    WashUp washUp = (WashUp) responseObj;
                    UpDataData(washUp);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // Failure display is left to the base activity's onFailure.
                DailyTemplate.super.onFailure(failuer);

            }
        });

    }

    /**
     * 功能简述: 设置盥洗安排
     **/
    private void add(String lavatoryPlanID, String lavatoryPlanJson) {
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);

        RequestParams mRequestParams = new RequestParams();
        // Null arguments are omitted from the request rather than sent as empty values.
        if (lavatoryPlanID != null) {
            mRequestParams.put("lavatoryPlanID", lavatoryPlanID);
        }
        if (lavatoryPlanJson != null) {
            mRequestParams.put("lavatoryPlanJson", lavatoryPlanJson);
        }

        DailyApi.add(mRequestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // The success tip runs for the TWO duration, and its callback finishes the
                // activity only after the tip.
                ShowDialog("请求成功", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                    @Override
                    public void method() {

                        finish();
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // Same base-class failure handling as the load request.
                DailyTemplate.super.onFailure(failuer);

            }
        });

    }
}
