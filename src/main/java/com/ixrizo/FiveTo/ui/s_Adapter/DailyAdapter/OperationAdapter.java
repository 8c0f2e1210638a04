/*
 * Lists the operation records for one child, one sentence per row: which teacher, at what time,
 * did which kind of daily record. The child name is kept once in ChildName and shared by every
 * row, so it should be set with setChildName before the rows are bound. setData does not notify
 * the RecyclerView, so callers must trigger the refresh themselves.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.DailPreview.OperationData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AddUserInfo;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.mViewHolder;

import java.util.List;

/**
 *  Describe: 操作记录
 */
public class OperationAdapter extends RecyclerView.Adapter<mViewHolder> {

    private LayoutInflater inflater;
    private List<OperationData> data;
    /**
     * The same child name goes into every row's sentence, and a null name appears as an empty
     * string.
     */
    private String ChildName;

    public OperationAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout parameters from the item XML are not
        // applied.
        return new mViewHolder(inflater.inflate(R.layout.item_ram, null));
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        if (data != null) {
            // Rows with no operator info are not given any text in this bind.
            if(data.get(position).getOperationUserInfo() != null){
                AddUserInfo addUserInfo = data.get(position).getOperationUserInfo();
                // Operator "<name>", type 1 and child "<child>" give
                // "<name>老师于<time>操作了<child>小朋友的午睡记录".
                holder.getT_content().setText(Resources.setValue(addUserInfo.getRealName(),"").toString()+"老师于"+
                        Time.convertDay2StringHourMinute(Resources.setValue(data.get(position).getOperationTime(),0L))
                        +"操作了"+Resources.setValue(ChildName,"").toString()+"小朋友的"+getOperation(data.get(position).getDailyType())+"记录");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public List<OperationData> getData(){
        return data;
    }

    public void setData(List<OperationData> data) {
        this.data = data;
    }


    /**
     * Maps types 0 to 6 to a record name. Any other value gives an empty string, so the sentence
     * ends in "小朋友的记录".
     */
    private String getOperation(int DailyType){
        switch (DailyType){
            case 0:
                return "出勤";
            case 1:
                return "午睡";
            case 2:
                return "进餐";
            case 3:
                return "盥洗";
            case 4:
                return "量体温";
            case 5:
                return "喝水";
            case 6:
                return "喝奶";
        }
        return "";
    }
}
