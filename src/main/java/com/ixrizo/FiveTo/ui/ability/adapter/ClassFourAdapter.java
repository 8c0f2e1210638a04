/*
 * Renders each fourth-level entry of an ability list as a row with a title, an arrow and a nested
 * list that expands or collapses when the row is tapped. For each bound row, onBindViewHolder
 * builds a fresh ClassFiveAdapter from the entry's fifth-level items, its four id and the shared
 * map, and hands it the level listener given to setOnLevelListener. The listener is copied at bind
 * time, so it must be set before rows are bound for them to receive it. Each row's expanded state
 * is kept in a position-keyed map so it survives view recycling.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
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
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassFourAdapter extends RecyclerView.Adapter<ClassFourAdapter.ViewHolder> {

    private List<AbilityListBean.three_list.four_list> mDataList;
    private Context mContext;
    /**
     * Passed unchanged to every ClassFiveAdapter this adapter creates; it is not read here.
     */
    private Map<String, Object> mHashMap;
    private ClassFiveAdapter.LevelListener mListener;
    /**
     * Maps an adapter position to View.VISIBLE or View.GONE; positions missing from the map fall
     * back to the layout's default visibility.
     */
    private final Map<Integer, Integer> mVisibility = new HashMap<>();

    public ClassFourAdapter(Context context, List<AbilityListBean.three_list.four_list> datalist, Map<String, Object> hashMap) {

        this.mContext = context;
        this.mDataList = datalist;
        this.mHashMap = hashMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ability_choice_four, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ClassFourAdapter.ViewHolder holder, int position) {

        AbilityListBean.three_list.four_list bean = mDataList.get(position);
        String cycle_name = bean.getCycle_name();
        // A null title clears the text, so a recycled holder does not keep the previous row's title.
        if (cycle_name != null) {
            holder.tv_title.setText(cycle_name);
        } else {
            holder.tv_title.setText("");
        }
        List<AbilityListBean.three_list.four_list.five_list> fiveList = bean.getFive_list();

        // A new nested adapter and layout manager are made on every bind, so the inner list shows
        // this position's entry and not what the recycled holder showed before.
        ClassFiveAdapter classFiveAdapter = new ClassFiveAdapter(mContext, fiveList, bean.getAbility_class_four_id(), mHashMap);
        classFiveAdapter.setOnLevelListener(mListener);
        holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv.setAdapter(classFiveAdapter);
        // Example: tapping the row at position 3 open stores VISIBLE under 3, so whichever holder
        // later binds position 3 shows the list with the up arrow, while a never-tapped position
        // uses defaultVisibility.
        Integer savedVisibility = mVisibility.get(position);
        int shown = savedVisibility != null ? savedVisibility : holder.defaultVisibility;
        holder.rv.setVisibility(shown);
        holder.iv_arrow.setImageResource(shown == View.VISIBLE ? R.mipmap.arrow_up : R.mipmap.arrow_down);

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The expanded or collapsed state is kept per row and restored on bind.
                if (holder.rv.getVisibility() == View.VISIBLE) {
                    holder.rv.setVisibility(View.GONE);
                    holder.iv_arrow.setImageResource(R.mipmap.arrow_down);
                    // getAdapterPosition is read at tap time, giving the holder's current position
                    // instead of the one captured when it was bound.
                    mVisibility.put(holder.getAdapterPosition(), View.GONE);
                } else {
                    holder.rv.setVisibility(View.VISIBLE);
                    holder.iv_arrow.setImageResource(R.mipmap.arrow_up);
                    mVisibility.put(holder.getAdapterPosition(), View.VISIBLE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rv;
        TextView tv_title;
        LinearLayout ll_item;
        ImageView iv_arrow;
        /**
         * The visibility rv_list has straight from the inflated layout, captured before any bind
         * changes it; used for rows the user has not toggled.
         */
        final int defaultVisibility;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rv = itemView.findViewById(R.id.rv_list);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            defaultVisibility = rv.getVisibility();

        }
    }

    /**
     * Only nested adapters created after this call get the new listener; rows already bound keep
     * the old one until they are bound again.
     */
    public void setOnLevelListener(ClassFiveAdapter.LevelListener onLevelListener) {
        this.mListener = onLevelListener;
    }

}
