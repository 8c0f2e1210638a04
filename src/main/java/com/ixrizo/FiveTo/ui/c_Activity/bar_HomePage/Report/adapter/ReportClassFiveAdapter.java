/*
 * Binds AbilityFiveInfo items into RecyclerView rows, one row per item. Each row shows a level
 * line and the item's name. The level line is built from the ability level letter, the age-group
 * reference that getReference maps it to, and the observation count when that count is positive.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityFiveInfo;

import java.util.List;

import org.json.JSONArray;

public class ReportClassFiveAdapter extends RecyclerView.Adapter<ReportClassFiveAdapter.ViewHolder> {
    private Context mContext;
    private int mFourId;
    private List<AbilityFiveInfo> mDataList;
    private JSONArray jsonElements;


    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to that list need the
     * adapter to be notified.
     */
    public ReportClassFiveAdapter(Context context, List<AbilityFiveInfo> datas, int id) {
        mContext = context;
        mDataList = datas;
        mFourId = id;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ability_choice_five_rp,parent,false));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AbilityFiveInfo info = mDataList.get(position);
        // Visibility is set again on each bind because holders are recycled between rows.
        holder.mRelative.setVisibility(View.VISIBLE);
        // The count is appended only when positive: level B with a sum of 3 shows the level, B's
        // reference label and the count 3, while a sum of 0 leaves the count part out.
        if (info.getLevelSum() > 0) {
            holder.tv_level.setText("水平\t"+info.getAbilityLevel()+"\t("+getReference(info.getAbilityLevel())+")\t  被观察"+info.getLevelSum()+"次");
        }else {
            holder.tv_level.setText("水平\t"+info.getAbilityLevel()+"\t("+getReference(info.getAbilityLevel())+")");
        }
        // A null name becomes empty text, so a recycled row does not keep the previous item's
        // name.
        if (info.getClassFiveName() != null) {
            holder.tv_content.setText(info.getClassFiveName());
        } else {
            holder.tv_content.setText("");
        }

    }

    /**
     * Maps the letters A to G to their age-group reference labels, and any other letter to an
     * empty string. level must not be null, since switching on a null String throws.
     */
    private String getReference(String level){

        switch (level){
            case "A":
                return "大班参考";
            case "B":
                return "中班参考";
            case "C":
                return "小班参考";
            case "D":
                return "托班参考";
            case "E":
                return "16-26个月参考";
            case "F":
                return "8-20个月参考";
            case "G":
                return "0-11个月参考";
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks each view up once per inflated row, so binding can reuse the stored references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mRelative;
        RelativeLayout mRelativeLayout;
        TextView tv_level,tv_content;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_content = itemView.findViewById(R.id.tv_content);
            mRelative = itemView.findViewById(R.id.mRelative);
            mRelativeLayout = itemView.findViewById(R.id.mRelativeLayout);

        }
    }
}
