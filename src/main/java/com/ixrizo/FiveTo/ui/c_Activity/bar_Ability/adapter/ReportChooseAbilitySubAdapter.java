/*
 * RecyclerView adapter that shows each ShowFiveList entry as one row of text inflated from
 * item_report_choose_ability_sub. onBindViewHolder takes the row's text from getFiveName and picks
 * its text color from getLevelLastNum. getItemCount reports the size of the list passed to the
 * constructor, so that list must not be null.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.ReportChooseAbilityActivity;

import java.util.List;

public class ReportChooseAbilitySubAdapter extends RecyclerView.Adapter<ReportChooseAbilitySubAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list show up only after the adapter is
     * notified.
     */
    private List<ReportChooseAbilityActivity.ReportChooseAbilityShowBean.ShowFiveList> mListData;

    public ReportChooseAbilitySubAdapter(Context context, List<ReportChooseAbilityActivity.ReportChooseAbilityShowBean.ShowFiveList> listData) {
        this.mContext = context;
        this.mListData = listData;
    }

    @Override
    public  ReportChooseAbilitySubAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params be read.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_report_choose_ability_sub, parent,    false);
        return new ReportChooseAbilitySubAdapter.ViewHolder(v);
    }



    @Override
    public void onBindViewHolder( ReportChooseAbilitySubAdapter.ViewHolder holder, int position) {
        ReportChooseAbilityActivity.ReportChooseAbilityShowBean.ShowFiveList data = mListData.get(position);
        // The text is set in both branches because holders are reused, so a null or empty name
        // would otherwise keep the previous row's text.
        if (!TextUtils.isEmpty(data.getFiveName())){
            holder.tv_five_text.setText(data.getFiveName());
        } else {
            holder.tv_five_text.setText("");
        }

        // Levels 1, 2 and 3 each get their own fixed color; any other value, including 0, falls
        // back to black, which also resets the color of a reused row.
        if (data.getLevelLastNum() == 1){
            holder.tv_five_text.setTextColor(Color.parseColor("#fff36364"));
        } else if (data.getLevelLastNum() == 2){
            holder.tv_five_text.setTextColor(Color.parseColor("#fff4ca4c"));
        } else if (data.getLevelLastNum() == 3){
            holder.tv_five_text.setTextColor(Color.parseColor("#ff93cd2f"));
        } else{
            holder.tv_five_text.setTextColor(Color.BLACK);
        }

    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_five_text;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_five_text =  itemView.findViewById(R.id.tv_five_text);
        }
    }
}
