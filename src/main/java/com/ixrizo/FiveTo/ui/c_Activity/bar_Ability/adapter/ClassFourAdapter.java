/*
 * Binds one collapsible row per four-level group, made up of a title, an arrow and a nested list
 * that a new ClassFiveAdapter fills with the group's five-level items. The same jsonElements
 * array, mode flag and LevelListener go to every child adapter, so selection state and click
 * handling come from one place. Tapping the row header shows or hides the nested list and flips
 * the arrow. The listener is copied into each child adapter at bind time, so setOnLevelListener
 * has to be called before rows are bound.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.DensityUtil;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityListBean;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;

import java.util.List;

import org.json.JSONArray;

public class ClassFourAdapter extends RecyclerView.Adapter<ClassFourAdapter.ViewHolder> {
    private Context mContext;
    private List<AbilityListBean.three_list.four_list> mDataList;
    /**
     * Overwritten on every bind, so it refers only to the child adapter of the row bound most
     * recently.
     */
    private ClassFiveAdapter adapter;
    private ClassFiveAdapter.LevelListener mListener;
    /**
     * False unless the four-argument constructor sets it; it decides which ClassFiveAdapter
     * constructor each row uses.
     */
    private boolean isLearning;
    /**
     * Passed unchanged to every child adapter, so all nested lists read the same selection
     * records.
     */
    private  JSONArray jsonElements;


    public ClassFourAdapter(Context context, List<AbilityListBean.three_list.four_list> list,JSONArray jsonElements) {
        mContext = context;
        mDataList = list;
        this.jsonElements = jsonElements;
    }



    public ClassFourAdapter(Context context, List<AbilityListBean.three_list.four_list> list, boolean isLearning,JSONArray jsonElements) {
        mContext = context;
        mDataList = list;
        this.jsonElements = jsonElements;
        this.isLearning = isLearning;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_ability_choice_four, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AbilityListBean.three_list.four_list bean = mDataList.get(position);
        String title = bean.getCycle_name();
        // 设置标题
        if (title != null) {
            holder.tv_title.setText(title);
        } else {
            holder.tv_title.setText("");
        }
        List<AbilityListBean.three_list.four_list.five_list> data = bean.getFive_list();
        // The learning constructor passes the flag through; the other constructor leaves the
        // child's isLearning false.
        if(isLearning){
            adapter = new ClassFiveAdapter(mContext, data, bean.getAbility_class_four_id(),  isLearning,jsonElements);
        }else{
            adapter = new ClassFiveAdapter(mContext, data, bean.getAbility_class_four_id(),  jsonElements);
        }

        // 设置回调接口
        adapter.setOnLevelListener(mListener);

        // 复用的条目已有分割线时不再重复添加
        if (holder.rv.getItemDecorationCount() == 0) {
            XHorizontalDividerItemDecoration decoration = new XHorizontalDividerItemDecoration
                    .Builder(mContext).size(DensityUtil.sp2px(mContext, 10)).color(Color.parseColor("#FFFFFF"))
                    .build();
            holder.rv.addItemDecoration(decoration);
        }
        // A new layout manager and adapter are set on each bind, replacing whatever the reused
        // nested list held before.
        holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv.setAdapter(adapter);
        // rv visibility and arrow are reset on bind, so a reused holder starts expanded.
        holder.rv.setVisibility(View.VISIBLE);
        holder.iv_arrow.setImageResource(R.mipmap.arrow_up);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nested list's visibility is the only record of whether the group is
                // expanded; nothing is stored per position.
                if (holder.rv.getVisibility() == View.VISIBLE) {
                    holder.rv.setVisibility(View.GONE);
                    holder.iv_arrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    holder.rv.setVisibility(View.VISIBLE);
                    holder.iv_arrow.setImageResource(R.mipmap.arrow_up);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnLevelListener(ClassFiveAdapter.LevelListener listener) {
        mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        RecyclerView rv;
        LinearLayout ll_item;
        ImageView iv_arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv_list);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
