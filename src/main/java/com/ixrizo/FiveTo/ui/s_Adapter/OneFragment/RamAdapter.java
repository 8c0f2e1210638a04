/*
 * Renders ClassLogDto entries as one line each: the adding user's real name, the formatted add
 * time, and an action phrase chosen by the log type. getDynamicType maps the same entry to a pair
 * of log type and record ID. Rows use mViewHolder, whose single text view is cleared and refilled
 * on every bind.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog.ClassLogDto;

import java.util.List;

public class RamAdapter extends RecyclerView.Adapter<mViewHolder> {
    private LayoutInflater inflater;
    private List<ClassLogDto> data;

    public RamAdapter(Context context, List<ClassLogDto> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_ram, null);
        return new mViewHolder(v);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        // The text is cleared first, so rows with a null user or null real name show nothing
        // rather than a recycled view's old text.
        holder.getT_content().setText("");
        // Only entries with both an adding user and a real name get text; all others stay blank.
        if (data!=null){
            if (data.get(position).getAddUserInfo()!=null){
                if (data.get(position).getAddUserInfo().getRealName()!=null){
                    String name= data.get(position).getAddUserInfo().getRealName();
                    String time = Time.convertDay2String(data.get(position).getAddTime());
                    String action="";
                    // Log types 1 through 7 each select a fixed phrase; any other type leaves the
                    // action empty, so the line ends after the time.
                    switch (data.get(position).getLogType()) {
                        case 1:
                            action="进行了评估观察";
                            break;
                        case 2:
                            action="进行了评估报告";
                            break;
                        case 3:
                            action="编辑了班级圈";
                            break;
                        case 4:
                            action="编辑日报";
                            break;
                        case 5:
                            action="编辑周报";
                            break;
                        case 6:
                            action="编辑月报";
                            break;
                        case 7:
                            action="编辑观察任务";
                            break;
                    }
                    // Joined as name, tab, a fixed word, tab, time, tab, action.
                    holder.getT_content().setText(name+"\t在\t"+time+"\t"+action);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor.
        return data.size();
    }
    /**
     * Returns {logType, recordID} for types 1 to 7, so type 4 with record 12 gives {4, 12}; any
     * other type returns null, which callers need to check before indexing.
     */
    public int[] getDynamicType(int postion){
        int typeAndRecordId[]=null;
        switch (data.get(postion).getLogType()) {
            case 1:
                typeAndRecordId=new int[]{1,data.get(postion).getRecordID()};
                break;
            case 2:
                typeAndRecordId=new int[]{2,data.get(postion).getRecordID()};
                break;
            case 3:
                typeAndRecordId=new int[]{3,data.get(postion).getRecordID()};
                break;
            case 4:
                typeAndRecordId=new int[]{4,data.get(postion).getRecordID()};
                break;
            case 5:
                typeAndRecordId=new int[]{5,data.get(postion).getRecordID()};
                break;
            case 6:
                typeAndRecordId=new int[]{6,data.get(postion).getRecordID()};
                break;
            case 7:
                typeAndRecordId=new int[]{7,data.get(postion).getRecordID()};
                break;
        }
        return typeAndRecordId;
    }
}
