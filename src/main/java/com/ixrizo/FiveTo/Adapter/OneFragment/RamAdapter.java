/*
 * Fills a RecyclerView with class log entries, one item_ram row per ClassLogDto, each shown as one
 * line joining the adding user's real name, the add time formatted by Time.convertDay2String and a
 * fixed phrase chosen by the entry's log type, separated by tabs.
 */
package com.ixrizo.FiveTo.Adapter.OneFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog.ClassLogDto;
import com.ixrizo.FiveTo.util.Time;

import java.util.List;

public class RamAdapter extends RecyclerView.Adapter<mViewHolder> {


    private LayoutInflater inflater;
    private List<ClassLogDto> data;


    public RamAdapter(Context ctx, List<ClassLogDto> data) {
        this.inflater = LayoutInflater.from(ctx);
        this.data = data;

    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing null as the root means the layout_ attributes on the item layout's root view are
        // not applied when it is inflated.
        return new mViewHolder(inflater.inflate(R.layout.item_ram, null));
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        // Rows whose entry has no add-user info or no real name have their text cleared, so a
        // recycled holder does not keep whatever text it last had.
        if (data != null && data.get(position).getAddUserInfo() != null
                && data.get(position).getAddUserInfo().getRealName() != null) {
            String name = data.get(position).getAddUserInfo().getRealName();
            String time = Time.convertDay2String(data.get(position).getAddTime());
            String descript;
            int type = data.get(position).getLogType();


            // Log types 1 to 7 each pick one fixed phrase; any other value gives an empty phrase,
            // so the line ends with the name, the joining text and the time.
            switch (type) {
                case 1:
                    descript = "进行了评估记录";
                    break;
                case 2:
                    descript = "新增了评估报告";
                    break;
                case 3:
                    descript = "发布了班级圈";
                    break;
                case 4:
                    descript = "新增了日报";
                    break;
                case 5:
                    descript = "新增了周报";
                    break;
                case 6:
                    descript = "新增了月报";
                    break;
                case 7:
                    descript = "新增了观察任务";
                    break;
                default:
                    descript = "";
                    break;
            }
            holder.getT_content().setText(name + "\t在\t" + time
                    + "\t" + descript);
        } else {
            holder.getT_content().setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Counts every entry, including those bound as empty rows because they lack a name.
        return data.size();
    }
}
