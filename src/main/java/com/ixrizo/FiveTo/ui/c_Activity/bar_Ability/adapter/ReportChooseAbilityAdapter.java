/*
 * Shows one row per three-level ability, each with a collapsible list of its five-level items and
 * three level buttons coded 1, 2 and 3. Tapping a button highlights it through setAbility and
 * reports the row's three-level id and that code to OnReportAbilitySelectedListener. The listener
 * has to be set before any tap, since the click handlers call it without a null check. On each
 * bind the highlight is rebuilt from mMap, which maps three-level ids to level codes as strings.
 * Clicks do not write to mMap, so a tapped level survives rebinding only if the caller also
 * records it in that same map.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.annotation.SuppressLint;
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
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.ReportChooseAbilityActivity;

import java.util.List;
import java.util.Map;

public class ReportChooseAbilityAdapter extends RecyclerView.Adapter<ReportChooseAbilityAdapter.ViewHolder> {
    private Context mContext;
    private List<ReportChooseAbilityActivity.ReportChooseAbilityShowBean> mListData;


    private OnReportAbilitySelectedListener mLisnter;

    /**
     * Null when the two-argument constructor is used, and then every row binds with no level
     * highlighted.
     */
    private Map<String, String> mMap;

    public ReportChooseAbilityAdapter(Context context, List<ReportChooseAbilityActivity.ReportChooseAbilityShowBean> listData) {
        mContext = context;
        mListData = listData;
    }

    public ReportChooseAbilityAdapter(Context context, List<ReportChooseAbilityActivity.ReportChooseAbilityShowBean> listData,Map<String, String> map) {
        mContext = context;
        mListData = listData;
        this.mMap = map;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report_choose_ability, parent, false));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReportChooseAbilityActivity.ReportChooseAbilityShowBean bean = mListData.get(position);
        // A null or empty name leaves the title's current text in place.
        if(!TextUtils.isEmpty(bean.getThreeName())){
            holder.tv_title.setText(bean.getThreeName());
        }

        // Every bound row starts collapsed.
        holder.ll_sub_item.setVisibility(View.GONE);
        holder.iv_arrow.setImageResource(R.mipmap.arrow_down);
        // The sub-list's visibility is the only record of whether the row is expanded; nothing is
        // kept per position.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.ll_sub_item.getVisibility() == View.GONE){
                    holder.ll_sub_item.setVisibility(View.VISIBLE);
                    holder.iv_arrow.setImageResource(R.mipmap.arrow_up);
                }else{
                    holder.ll_sub_item.setVisibility(View.GONE);
                    holder.iv_arrow.setImageResource(R.mipmap.arrow_down);

                }
            }
        });

        holder.tv_appear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight is applied before the callback, so the row already shows the new
                // level when the listener runs.
                setAbility(1,holder);
                mLisnter.abilitySelected(bean.getThreeId(), 1);
            }
        });

        holder.tv_developing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAbility(2,holder);
                mLisnter.abilitySelected(bean.getThreeId(), 2);
            }
        });

        holder.tv_master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAbility(3,holder);
                mLisnter.abilitySelected(bean.getThreeId(), 3);
            }
        });


        // A new sub adapter over the row's five-level list is created on every bind.
        ReportChooseAbilitySubAdapter adapter = new ReportChooseAbilitySubAdapter(mContext, bean.getFiveList());
        holder.rv_five.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_five.setAdapter(adapter);

        Log.i("大娃大娃", mMap != null ? mMap.toString() : "map是空的");
        // Every key and value must parse as an int, or a NumberFormatException is thrown. If no
        // key matches this row, the row is shown with no level highlighted.
        setAbility(0,holder);
        if (mMap != null && !mMap.isEmpty()) {
            // Every entry is checked, so if two keys parse to the same id, such as "7" and "07",
            // the one iterated last decides. For example, a map holding "12" to "2" highlights the
            // second button on the row whose id is 12.
            for (Map.Entry<String, String> entry : mMap.entrySet()) {
                if(Integer.parseInt(entry.getKey()) == bean.getThreeId()){
                    setAbility(Integer.parseInt(entry.getValue()),holder);
                }
            }
        }
    }







    /**
     * Resets all three buttons to the unselected background and grey text, then highlights only
     * the button that matches type; 0, or any code outside 1 to 3, leaves all three unselected.
     */
    private void setAbility(int type,ViewHolder holder){


        holder.tv_appear.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_unselector));
        holder.tv_developing.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_unselector));
        holder.tv_master.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_unselector));

        holder.tv_appear.setTextColor(Color.parseColor("#ff999999"));
        holder.tv_developing.setTextColor(Color.parseColor("#ff999999"));
        holder.tv_master.setTextColor(Color.parseColor("#ff999999"));

        if(type==1){
            holder.tv_appear.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_selector));
            holder.tv_appear.setTextColor(Color.parseColor("#ffff6666"));
        }else if(type==2){
                holder.tv_developing.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_selector));
                holder.tv_developing.setTextColor(Color.parseColor("#ffff6666"));
        }else if(type==3){
                holder.tv_master.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_selector));
                holder.tv_master.setTextColor(Color.parseColor("#ffff6666"));
        }

    }









    @Override
    public int getItemCount() {
        return mListData.size();
    }



    public void setOnReportAbilitySelectedListener(OnReportAbilitySelectedListener lisntener) {
        this.mLisnter = lisntener;
    }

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

    /**
     * itemId is the row's three-level id and level is the tapped button's code: 1, 2 or 3.
     */
    public interface OnReportAbilitySelectedListener {
        void abilitySelected(int itemId, int level);
    }
}
