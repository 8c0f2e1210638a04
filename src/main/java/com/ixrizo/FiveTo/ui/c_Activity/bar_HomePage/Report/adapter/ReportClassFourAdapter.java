/*
 * Shows AbilityFourInfo rows, each with a title and a nested list of its AbilityFiveInfo children
 * that a tap on the row opens or closes. Open state is not stored directly. A row is open when the
 * nested list's visibility as inflated differs from whether the row is in toggledRows, which is
 * keyed by object identity. Each bind builds a new child adapter and restores visibility and arrow
 * from that rule, so recycled holders show the right row's state.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.DensityUtil;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityFiveInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityFourInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityThreeInfo;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * 四级维度，每项内嵌一个五级列表，点击可展开或收起
 */
public class ReportClassFourAdapter extends RecyclerView.Adapter<ReportClassFourAdapter.ViewHolder> {
    private Context mContext;
    private List<AbilityFourInfo> mDataList;
    private LevelListener mListener;
    private AbilityThreeInfo threeInfo;
    /**
     * Overwritten on every bind, so it refers only to the child adapter of the most recently bound
     * row.
     */
    private ReportClassFiveAdapter adapter;
    /**
     * Rows whose child list was toggled away from the layout's initial state.
     */
    private final Set<AbilityFourInfo> toggledRows = Collections.newSetFromMap(new IdentityHashMap<AbilityFourInfo, Boolean>());


    /**
     * Stores the caller's list by reference, along with the parent three-level info.
     */
    public ReportClassFourAdapter(Context context, List<AbilityFourInfo> datas,AbilityThreeInfo threeInfo) {
        mContext = context;
        mDataList = datas;
        this.threeInfo = threeInfo;

    }

    @Override
    public ReportClassFourAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new ReportClassFourAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ability_choice_four_rp,parent,false));
    }

    @Override
    public void onBindViewHolder(final ReportClassFourAdapter.ViewHolder holder, int position) {
        AbilityFourInfo info = mDataList.get(position);
        String content = info.getClassFourName();
        if (content != null) {
            holder.tv_title.setText(content);
        } else {
            holder.tv_title.setText("");
        }
        List<AbilityFiveInfo> list = info.getFiveList();
        // A new child adapter on every bind, built from this row's five-level list and its
        // four-level id.
        adapter = new ReportClassFiveAdapter(mContext,list,info.getClassFourID());
        // 复用的列表已有分割线时不再重复添加
        if (holder.rv.getItemDecorationCount() == 0) {
            holder.rv.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(mContext)
                    .size(DensityUtil.sp2px(mContext,10.0F)).color(Color.parseColor("#FFFFFF")).build());
        }
        // The layout manager is replaced along with the adapter each time the holder is bound to a
        // row.
        holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv.setAdapter(adapter);
        // Default and toggle combine as exclusive-or: visible by default and untoggled gives open,
        // visible and toggled gives closed, hidden by default and toggled gives open.
        boolean open = holder.rvShownByDefault != toggledRows.contains(info);
        // Both the visibility and the arrow are written on every bind, because a recycled holder
        // still shows the previous row's state.
        holder.rv.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.iv_arrow.setImageResource(open ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        // The listener captures this bind's info and holder, and the next bind replaces it.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expanded state is kept per row and shown by the child list's visibility.
                // arrow_up marks an open list and arrow_down a closed one.
                if (!toggledRows.remove(info)) {
                    toggledRows.add(info);
                }
                // The view is flipped directly instead of rebinding; this matches the flipped
                // toggle because the bind set the visibility by the same rule.
                if (holder.rv.getVisibility() == View.VISIBLE){
                    holder.rv.setVisibility(View.GONE);
                    holder.iv_arrow.setImageResource(R.mipmap.arrow_down);
                }else{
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_arrow;
        TextView tv_title;
        LinearLayout ll_item;
        SwipeRecyclerView rv;
        /**
         * The nested list's visibility as inflated, read in the constructor before any bind
         * changes it; toggledRows flips this baseline per row.
         */
        boolean rvShownByDefault;
        public ViewHolder(View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv_list);
            rvShownByDefault = rv.getVisibility() == View.VISIBLE;
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
        }
    }

    public void setOnLevelListener(LevelListener mListener) {
        this.mListener = mListener;
    }

    public interface LevelListener {
        void abilitySelected(Integer classID, Integer firstClassID, float classSkScore, Integer firstClassNo, Integer OLevel);
    }
}
