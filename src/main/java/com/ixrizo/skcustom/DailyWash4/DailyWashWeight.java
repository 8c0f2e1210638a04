/*
 * A composite view that shows a daily washing sheet: a row of batch-time titles above a vertical
 * list with one row per student, all filled from a Daily4Data passed to setData. setData works out
 * the longest lavatory list so that the title adapter and the content adapter share one column
 * count. A tap on a row for which contentAdapter.isEarly is true opens the add or edit dialog. Any
 * other row goes straight to the callback with null JSON. A long press asks for confirmation and
 * then sends a one-record delete array. The view never changes data itself; every change leaves
 * through OnDailyWashWeightCallBack for the host to apply.
 */
package com.ixrizo.skcustom.DailyWash4;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.data.Daily.LavatoryList;
import com.evlavan.skbaselibrary.data.Daily.Wash.Daily4Data;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.ixrizo.SkDialog.DailyDialog.DailySleepDialog;
import com.ixrizo.SkDialog.DailyDialog.DailyWashDialog;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;
import com.ixrizo.skcustom.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyWashWeight extends LinearLayout {


    private TextView tvLeftTitle;
    private RecyclerView rvTabRight, recyclerContent;
    private LinearLayout llTopRoot;

    /**
     * Both adapters get the same maxLength in setData, so the title tabs and each row's cells line
     * up column for column.
     */
    private Daily4_TopTitleAdapter topTabAdpater;
    private Daily4_ContentAdapter contentAdapter;

    /**
     * This holds the last non-null data given to setData. The click handlers read the daily ID,
     * batch list and wash types from it, so it must be set before any click is handled.
     */
    private Daily4Data data;

    /**
     * When this is null, a tap does nothing at all, not even open a dialog, and a confirmed delete
     * sends nothing.
     */
    private OnDailyWashWeightCallBack onDailyWashWeightCallBack;

    public DailyWashWeight(Context context) {
        this(context, null);
    }

    public DailyWashWeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyWashWeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        // Attaching to this view makes the inflated children its own, which is why the
        // findViewById calls below work.
        LayoutInflater.from(context).inflate(R.layout.dailywash3_parent, this, true);
        tvLeftTitle = findViewById(R.id.tv_left_title);
        rvTabRight = findViewById(R.id.rv_tab_right);
        llTopRoot = findViewById(R.id.ll_top_root);
        recyclerContent = findViewById(R.id.recycler_content);

        LinearLayoutManager topManager = new LinearLayoutManager(context);
        topManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTabRight.setLayoutManager(topManager);
        topTabAdpater = new Daily4_TopTitleAdapter(context);
        rvTabRight.setAdapter(topTabAdpater);

        recyclerContent.setLayoutManager(new LinearLayoutManager(context));
        // Tells RecyclerView that adapter changes do not resize the list itself, so it can skip
        // re-measuring.
        recyclerContent.setHasFixedSize(true);

        // Draws a light grey divider of size 3 between student rows.
        recyclerContent.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(context).size(3).color(Color.parseColor("#F6F6F6")).build());

        contentAdapter = new Daily4_ContentAdapter(context, rvTabRight).setOnItemClickListener(new Daily4_ContentAdapter.OnItemListener() {
            @Override
            public void onItemClick(boolean showAdd, int rowPosition, int batchPosition) {
                if (onDailyWashWeightCallBack != null) {

                    // Only rows that isEarly accepts go through the dialog. Other rows hand the
                    // tap to the host with a null JSON string.
                    if (contentAdapter.isEarly(rowPosition)) {

                        if (showAdd) {

                            // Add path: empty ID, batch number 0, operation 0, wash type 0 and a
                            // null time, so the dialog starts from defaults.
                            ShowDialog(context, "", 0, 0, contentAdapter.getChildInfo(rowPosition),
                                    0,null);

                        } else {

                            // Edit path: batchPosition indexes both the adapter cell and data's
                            // batch time list, so it must be below that list's size. operationType
                            // 1 picks "编辑".
                            ShowDialog(context,
                                    contentAdapter.getWashLavatoryID(rowPosition, batchPosition),
                                    data.getBatchTimeList().get(batchPosition).getLavatoryBatchNumber(),
                                    1, contentAdapter.getChildInfo(rowPosition),
                                    contentAdapter.getWashType(rowPosition, batchPosition),
                                    contentAdapter.getWashTime(rowPosition,batchPosition));
                        }

                    } else {

                        StudentInfo studentInfo = contentAdapter.getChildInfo(rowPosition);

                        // A null json tells the host that no record change is being sent, only
                        // which student was tapped.
                        onDailyWashWeightCallBack.OnCallBack(null,data.getDailyID(),
                                studentInfo.getRealName(),studentInfo.getStudentID());

                    }

                }

            }
        }).setOnItemLongListener(new Daily4_ContentAdapter.OnItemLongListener() {
            @Override
            public void onItemClick(int rowPosition, int batchPosition) {
                // The student is read once, so the name in the prompt and the IDs sent on confirm
                // come from the same row.
                StudentInfo studentInfo = contentAdapter.getChildInfo(rowPosition);
                DailySleepDialog dailySleepDialog = new DailySleepDialog(context)
                        .setTitle("删除盥洗记录")
                        .setContent("是否删除\t" + studentInfo.getRealName() + "的记录？")
                        .setCallBack(new DailySleepDialog.OnCallBack() {
                            @Override
                            public void OnSure() {
                                // The delete payload keeps the edit payload's id and number keys
                                // but sends type "-1", with no time, remark or batch flag.
                                JSONArray jsonArray = new JSONArray();
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("id", contentAdapter.getWashLavatoryID(rowPosition, batchPosition));
                                    jsonObject.put("number", String.valueOf(data.getBatchTimeList().get(batchPosition).getLavatoryBatchNumber()));
                                    jsonObject.put("type", "-1");
                                    jsonArray.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (onDailyWashWeightCallBack != null) {
                                    onDailyWashWeightCallBack.OnCallBack(jsonArray.toString(),
                                            data.getDailyID(),
                                            studentInfo.getRealName(), studentInfo.getStudentID());
                                }
                            }
                        });
                // Same popup placement and animation as ShowDialog: shifted up by 50 and sliding
                // and fading in from the top.
                new XPopup
                        .Builder(context)
                        .offsetY(-50)
                        .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                        .asCustom(dailySleepDialog)
                        .show();
            }
        });
        recyclerContent.setAdapter(contentAdapter);

    }

    /**
     * Opens the add or edit dialog for one student and sends the chosen type and time as a
     * one-record JSON array. operationType indexes {"添加", "编辑"}, so only 0 and 1 are valid.
     * data must already be set, because the dialog's type list comes from it.
     */
    private void ShowDialog(final Context context,
                            final String lavatoryID,
                            final int lavatoryBatchNumber,
                            int operationType,
                            final StudentInfo studentInfo,
                            int selectWashType,
                            String washTime) {

        String[] operations = new String[]{"添加", "编辑"};
        DailyWashDialog washDialog = new DailyWashDialog(context)
                .setTitle(operations[operationType] + "盥洗提示")
                .setContent("是否给\t" + studentInfo.getRealName() + "\t设置盥洗记录？")
                .setWashTime(washTime)
                .setWashType(selectWashType)
                .setWashTypeList(data.getWashUpTypes())
                .setOnSureListener(new DailyWashDialog.OnSure() {
                    @Override
                    public void onSure(int type, Long time) {
                        System.out.println("类型：{" + type + "}{" + time + "}");

                        // The payload is always a one-element array. number and type are sent as
                        // strings, for example batch 2 and type 3 become "2" and "3".
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("id", lavatoryID);
                            jsonObject.put("number", String.valueOf(lavatoryBatchNumber));
                            jsonObject.put("type", String.valueOf(type));
                            jsonObject.put("remark", "");
                            // The dialog's Long time is sent as its decimal string.
                            jsonObject.put("time", time.toString());
                            // isBatchTime is always "1" for records made through this dialog.
                            jsonObject.put("isBatchTime", "1");
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // No null check here, because ShowDialog is only reached from the click
                        // path after the callback was checked.
                        onDailyWashWeightCallBack.OnCallBack(jsonArray.toString(),
                                data.getDailyID(),
                                studentInfo.getRealName(), studentInfo.getStudentID());
                    }
                });
        new XPopup
                .Builder(context)
                .offsetY(-50)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(washDialog)
                .show();


    }

    /**
     * 设置数据
     */
    public void setData(Daily4Data data) {
        // A null argument is ignored, so the previous data and the adapters' contents stay as they
        // were.
        if (data != null) {
            this.data = data;
            // Example: rows whose lavatory lists have sizes 2, 5 and null give maxLength 5, so
            // every row is laid out with 5 columns.
            int maxLength = getMaxLength(data);

            this.topTabAdpater.setData(data.getBatchTimeList(),maxLength);
            this.contentAdapter.setDatas(data.getContentData(), maxLength);
        }

    }

    /**
     * Returns the largest lavatory list size over all content rows. It returns 0 when the content
     * list is null or empty or when no row has a list.
     */
    private int getMaxLength(Daily4Data entities) {
        int maxLength = 0;
        if (entities != null && entities.getContentData() != null && entities.getContentData().size() > 0) {
            for (int i = 0; i < entities.getContentData().size(); i++) {
                List<LavatoryList> lavatoryLists = entities.getContentData().get(i).getLavatoryList();
                if (lavatoryLists != null && lavatoryLists.size() > 0 && lavatoryLists.size() > maxLength) {
                    maxLength = lavatoryLists.size();
                }
            }
        }

        return maxLength;
    }

    /**
     * 获取当前的Data
     */
    public Daily4Data getData() {
        return data;
    }

    /**
     * 添加row
     */
    private void AddRow() {

        if (data == null) {
            // This only redraws both adapters from the current data. It adds nothing to data
            // itself.
            throw new RuntimeException(this + "Daily3Data数据为空!");
        } else {

            this.topTabAdpater.notifyDataSetChanged();
            this.contentAdapter.notifyDataSetChanged();
        }
    }

    private void DeleteRow(int position) {


    }

    private void update(int position, String plan) {

    }

    private void updatePlan(int row, int left) {

    }

    public void setOnDailyWashWeightCallBack(OnDailyWashWeightCallBack onDailyWashWeightCallBack) {
        this.onDailyWashWeightCallBack = onDailyWashWeightCallBack;
    }

    public interface OnDailyWashWeightCallBack {

        /**
         * json is null for a plain tap on a row that is not early. Otherwise it is a JSON array
         * string holding one record.
         */
        void OnCallBack(String json, Integer dailyID, String studentName, String studentID);
    }

}
