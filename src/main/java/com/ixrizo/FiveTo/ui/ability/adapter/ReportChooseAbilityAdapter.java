/*
 * Shows a list of ability rows, each of which expands to reveal a nested list and three level
 * buttons for levels 1, 2 and 3. Expansion is kept by row id in a set held by the adapter, and the
 * level shown as selected comes from an optional map of id to level passed at construction.
 * Clicking a level button highlights it on screen and reports the row id and level to the listener
 * from setOnReportAbilitySelectedListener, which must be set before any level button is clicked,
 * since each click calls it directly. A click does not write to the map, so the next bind shows
 * whatever the map holds.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.ability.ReportChooseAbilityActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReportChooseAbilityAdapter extends RecyclerView.Adapter<ReportChooseAbilityAdapter.ViewHolder>{
    private Context mContext;
    private List<ReportChooseAbilityActivity.ReportChooseAbilityShowBean> mListData;
    /**
     * Null when the two-argument constructor is used. Keys are row ids and values are levels, both
     * as decimal strings.
     */
    private Map<String,String> mMap;
    private OnReportAbilitySelectedListener mLisnter;
    /**
     * Ids of rows currently expanded, held across binds, so recycled holders show each row's own
     * state.
     */
    private Set<Integer> mExpandedIds = new HashSet<>();
    /**
     * Leaves mMap null, so every row binds with no level selected.
     */
    public ReportChooseAbilityAdapter(Context context, List<ReportChooseAbilityActivity.ReportChooseAbilityShowBean> listData) {
        mContext = context;
        mListData = listData;
    }

    public ReportChooseAbilityAdapter(Context context, List<ReportChooseAbilityActivity.ReportChooseAbilityShowBean> listData, Map<String, String> map) {
        mContext = context;
        mListData = listData;
        mMap = map;
    }

    @NonNull
    @Override
    public ReportChooseAbilityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportChooseAbilityAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report_choose_ability,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportChooseAbilityAdapter.ViewHolder holder, int position) {
        ReportChooseAbilityActivity.ReportChooseAbilityShowBean reportChooseAbilityShowBean = mListData.get(position);
        // An empty or null name leaves tv_title as it was.
        if(!TextUtils.isEmpty(reportChooseAbilityShowBean.getThreeName())){
            holder.tv_title.setText(reportChooseAbilityShowBean.getThreeName());
        }
        // Expansion is kept per row id in mExpandedIds. It is not stored in
        // the bean.
        boolean expanded = mExpandedIds.contains(reportChooseAbilityShowBean.getThreeId());
        holder.ll_sub_item.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.iv_arrow.setImageResource(expanded ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        // Listeners are set anew on each bind so they capture this row's bean. The toggle goes by
        // the current visibility and keeps mExpandedIds in step, so a later bind restores the same
        // state.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.ll_sub_item.getVisibility() == View.GONE){
                    mExpandedIds.add(reportChooseAbilityShowBean.getThreeId());
                    holder.ll_sub_item.setVisibility(View.VISIBLE);
                    holder.iv_arrow.setImageResource(R.mipmap.arrow_up);
                }else{
                    mExpandedIds.remove(reportChooseAbilityShowBean.getThreeId());
                    holder.ll_sub_item.setVisibility(View.GONE);
                    holder.iv_arrow.setImageResource(R.mipmap.arrow_down);
                }
            }
        });
        holder.tv_appear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight changes before the listener is told, so it shows even if the
                // listener rebinds nothing.
                setAbility(1,holder);
                mLisnter.abilitySelected(reportChooseAbilityShowBean.getThreeId(),1);

            }
        });
        holder.tv_developing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAbility(2,holder);
                mLisnter.abilitySelected(reportChooseAbilityShowBean.getThreeId(),2);
            }
        });
        holder.tv_master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAbility(3,holder);
                mLisnter.abilitySelected(reportChooseAbilityShowBean.getThreeId(),3);
            }
        });
        // Each bind builds a fresh sub-adapter and layout manager for this row's own nested list.
        ReportChooseAbilitySubAdapter chooseAbilitySubAdapter = new ReportChooseAbilitySubAdapter(mContext,reportChooseAbilityShowBean.getFiveList());
        holder.rv_five.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_five.setAdapter(chooseAbilitySubAdapter);
        Log.i("大娃大娃",mMap!=null?mMap.toString() : "map是空的");
        // Keys and values go through Integer.parseInt, so a non-numeric entry throws
        // NumberFormatException. For example, {"12":"2"} on a row whose getThreeId is 12
        // highlights tv_developing. If several keys parse to the same id, the last one iterated
        // wins. Without a matching entry, all three buttons are shown unselected.
        setAbility(0,holder);
        if(mMap != null && !mMap.isEmpty()){
            for (Map.Entry<String,String> map : mMap.entrySet()) {
                if(Integer.parseInt(map.getKey()) == reportChooseAbilityShowBean.getThreeId()){
                    setAbility(Integer.parseInt(map.getValue()),holder);
                }
            }
        }
    }

    /**
     * Resets all three buttons to unselected, then highlights one for level 1 (appear), 2
     * (developing) or 3 (master); any other value, such as 0, leaves all three unselected. For
     * example setAbility(3, holder) highlights only tv_master.
     */
    private void setAbility(int i,ViewHolder holder) {
        holder.tv_appear.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_unselector));
        holder.tv_developing.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_unselector));
        holder.tv_master.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_unselector));
        holder.tv_appear.setTextColor(Color.parseColor("#ff999999"));
        holder.tv_developing.setTextColor(Color.parseColor("#ff999999"));
        holder.tv_master.setTextColor(Color.parseColor("#ff999999"));
        if(i == 1){
            holder.tv_appear.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_selector));
            holder.tv_appear.setTextColor(Color.parseColor("#ffff6666"));
        }else if(i == 2){
            holder.tv_developing.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_selector));
            holder.tv_developing.setTextColor(Color.parseColor("#ffff6666"));
        }else if(i == 3){
            holder.tv_master.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_selector));
            holder.tv_master.setTextColor(Color.parseColor("#ffff6666"));
        }

    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Looks up each child view once, when the holder is created, so binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private TextView tv_title;
        private ImageView iv_arrow;
        private TextView tv_appear;
        private TextView tv_developing;
        private TextView tv_master;
        private RecyclerView rv_five;
        private LinearLayout ll_sub_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            tv_appear = itemView.findViewById(R.id.tv_appear);
            tv_developing = itemView.findViewById(R.id.tv_developing);
            tv_master = itemView.findViewById(R.id.tv_master);
            rv_five = itemView.findViewById(R.id.rv_five);
            ll_sub_item = itemView.findViewById(R.id.ll_sub_item);
        }
    }
    public void setOnReportAbilitySelectedListener(OnReportAbilitySelectedListener lisnter) {
        mLisnter = lisnter;
    }

    /**
     * tag is the row's getThreeId value and level is 1, 2 or 3, matching tv_appear, tv_developing
     * and tv_master.
     */
    public interface OnReportAbilitySelectedListener{
        void abilitySelected(int tag,int level);
    }
}
