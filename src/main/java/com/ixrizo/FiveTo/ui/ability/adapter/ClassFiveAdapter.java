/*
 * Lists the level-five ability items under one level-four item and lets the user mark each item
 * with status 1, 2 or 3 through the appear, developing and master buttons. Each row's initial
 * status comes from a shared map whose keys are comma-separated ID strings ending in a level-five
 * ID and whose values are the status. A tap reports the level-four ID, level-five ID and status to
 * the LevelListener and restyles the row at once. The adapter never writes the map itself.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityListBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClassFiveAdapter extends RecyclerView.Adapter<ClassFiveAdapter.ViewHolder>{

    private Context mContext;
    private List<AbilityListBean.three_list.four_list.five_list> mDataList;
    private LevelListener mListener;
    private int mFourId;
    /**
     * Held by reference and read on every bind, so changes made by the listener's owner appear
     * after the next rebind. A value that is not an Integer fails its cast inside the try block
     * and is printed, which leaves the row's style unchanged.
     */
    private Map<String, Object> mHashMap;

    public ClassFiveAdapter(Context context, List<AbilityListBean.three_list.four_list.five_list> list, int fourId,Map<String, Object> hashMap){
        mContext = context;
        mDataList = list;
        mFourId = fourId;
        mHashMap = hashMap;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ability_choice_five, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AbilityListBean.three_list.four_list.five_list bean = mDataList.get(position);
        // Label is a fixed prefix followed by the item's ability level.
        holder.tv_level.setText("水平" +bean.getAbility_level());
        if (bean.getClass_five_name() != null) {
            holder.tv_content.setText(bean.getClass_five_name());
        } else {
            holder.tv_content.setText("");
        }
        // Resetting to status 0 first greys all three buttons, so a row with no matching map entry
        // does not keep a recycled row's highlight.
        setTvStyle(0, holder);
        // Every entry is scanned, and only the part after the last comma is parsed and compared
        // with this row's level-five ID; for key 12,34,56 the value 56 is compared. A key without
        // a comma is parsed whole. A non-numeric tail throws NumberFormatException, which is
        // caught and printed, so the scan goes on. If several keys end in the same ID, the last
        // one iterated wins, and the map's order decides which one that is.
        if(mHashMap != null && !mHashMap.isEmpty()){
            Iterator iterator = mHashMap.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String,Object> entry = (Map.Entry<String, Object>) iterator.next();
                String string = entry.getKey();
                String[] temporaryTwo = string.split(",");
                try {
                    if(Integer.parseInt(temporaryTwo[temporaryTwo.length - 1]) == bean.getAbility_class_five_id()){
                        setTvStyle((Integer) entry.getValue(), holder);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

        // Handlers are attached only when a listener is set at bind time, so setOnLevelListener
        // must be called before rows are bound for taps to work. Each handler reports to the
        // listener first and then highlights the tapped button.
        if (mListener != null) {
            holder.tv_appear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(mFourId, bean.getAbility_class_five_id(), 1);
                    setTvStyle(1, holder);
                }
            });

            holder.tv_developing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(mFourId, bean.getAbility_class_five_id(), 2);
                    setTvStyle(2, holder);
                }
            });

            holder.tv_master.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(mFourId, bean.getAbility_class_five_id(), 3);
                    setTvStyle(3, holder);
                }
            });
        }
    }

    /**
     * Greys all three buttons and then highlights only the one that matches status. A status of 0,
     * or any value other than 1, 2 or 3, leaves all three grey.
     */
    private void setTvStyle(int status, ViewHolder holder){
        holder.tv_appear.setTextColor(Color.parseColor("#ff999999"));
        holder.tv_appear.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_unselector));
        holder.tv_developing.setTextColor(Color.parseColor("#ff999999"));
        holder.tv_developing.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_unselector));
        holder.tv_master.setTextColor(Color.parseColor("#ff999999"));
        holder.tv_master.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_unselector));
        if (status == 1){
            holder.tv_appear.setTextColor(Color.parseColor("#ffff6666"));
            holder.tv_appear.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_selector));
        } else if (status == 2){
            holder.tv_developing.setTextColor(Color.parseColor("#ffff6666"));
            holder.tv_developing.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_selector));
        } else if (status == 3){
            holder.tv_master.setTextColor(Color.parseColor("#ffff6666"));
            holder.tv_master.setBackground(mContext.getResources().getDrawable(R.drawable.ability_class_five_selector));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * fourId is the value given to the constructor, fiveId is the tapped row's level-five ID, and
     * level is 1, 2 or 3 for the tapped button.
     */
    public interface LevelListener {
        void onItemClick(int fourId, int fiveId, int level);
    }

    public void setOnLevelListener(LevelListener onLevelListener) {
        this.mListener = onLevelListener;
    }

    /**
     * Package-private fields are looked up once per inflated item_ability_choice_five row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_level;
        TextView tv_content;
        TextView tv_appear;
        TextView tv_developing;
        TextView tv_master;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_appear = itemView.findViewById(R.id.tv_appear);
            tv_developing = itemView.findViewById(R.id.tv_developing);
            tv_master = itemView.findViewById(R.id.tv_master);
        }
    }

}
