/*
 * Shows the nested list inside one expanded row of ReportChooseAbilityAdapter, which creates one
 * of these per bind with that row's list. Each item is a single text view holding the item's name,
 * its text color chosen by getLevelLastNum. The adapter only reads the list it was given and
 * offers no way to change it.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.ability.ReportChooseAbilityActivity;

import java.util.List;

public class ReportChooseAbilitySubAdapter extends RecyclerView.Adapter<ReportChooseAbilitySubAdapter.ViewHolder> {
    private Context mContext;
    private List<ReportChooseAbilityActivity.ReportChooseAbilityShowBean.ShowFiveList> mListData;
    public ReportChooseAbilitySubAdapter(Context context, List<ReportChooseAbilityActivity.ReportChooseAbilityShowBean.ShowFiveList> listData) {
        mContext = context;
        mListData = listData;
    }


    @NonNull
    @Override
    public ReportChooseAbilitySubAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context and attachToRoot false, leaving attachment to
        // RecyclerView.
        return new ReportChooseAbilitySubAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report_choose_ability_sub,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportChooseAbilitySubAdapter.ViewHolder holder, int position) {
        ReportChooseAbilityActivity.ReportChooseAbilityShowBean.ShowFiveList showFiveList = mListData.get(position);
        // An empty or null name clears the current text.
        if(!TextUtils.isEmpty(showFiveList.getFiveName())){
            holder.tv_five_text.setText(showFiveList.getFiveName());
        }else{
            holder.tv_five_text.setText("");
        }
        // Levels 1, 2 and 3 each get their own color and any other value, 0 included, falls back
        // to black. The color is set on every bind so a recycled view never keeps the previous
        // item's color.
        if(showFiveList.getLevelLastNum() == 1){
            holder.tv_five_text.setTextColor(Color.parseColor("#fff36364"));
        }else if(showFiveList.getLevelLastNum() == 2){
            holder.tv_five_text.setTextColor(Color.parseColor("#fff4ca4c"));
        }else if(showFiveList.getLevelLastNum() == 3){
            holder.tv_five_text.setTextColor(Color.parseColor("#ff93cd2f"));
        }else{
            holder.tv_five_text.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Caches the single text view so binds skip findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_five_text;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_five_text = itemView.findViewById(R.id.tv_five_text);
        }
    }
}
