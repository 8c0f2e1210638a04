/*
 * Adapter for the outer rows of a two-level list: each TotalData row shows its title and a nested
 * RecyclerView that lists the row's five list through a new RcvItemAdapter. Tapping the header
 * shows or hides the nested list. The expand state is stored back into the TotalData, so a
 * recycled row is drawn in its own state. Clicks from a nested adapter are tagged with the outer
 * row's position and passed on to the two listeners set here.
 */
package com.ixrizo.skcustom.MissionObserves;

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

import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.evlavan.skbaselibrary.util.DensityUtil;
import com.ixrizo.skcustom.MissionObserves.Bean.TotalData;
import com.ixrizo.skcustom.R;

import java.util.List;

public class RcvAdapter extends RecyclerView.Adapter<RcvAdapter.MyViewHolder> {
    private Context context;
    private List<TotalData> mDataList;
    /**
     * Holds only the nested adapter of the row bound last, since each bind overwrites it; its
     * listeners are set within the same bind, before another row can replace it.
     */
    private RcvItemAdapter adapter;
    private TargetFourOnClickListener onClickListener;
    private TargetFourChildOnClickListener targetFourChildOnClickListener;

    public RcvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mission_observes_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (mDataList != null && mDataList.size() > 0) {
            holder.tv_title.setText(mDataList.get(position).getClassFourName());

            // 复用的item只添加一次分割线
            if (holder.rv.getItemDecorationCount() == 0) {
                holder.rv.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(context)
                        .size(DensityUtil.sp2px(context, 0.3f))
                        .color(Color.parseColor("#E1E1E1"))
                        .build());
            }

            // A new layout manager and inner adapter are made on each bind, so the nested list
            // always shows the current five list of this position.
            holder.rv.setLayoutManager(new LinearLayoutManager(context));

            adapter = new RcvItemAdapter(context);
            holder.rv.setAdapter(adapter);
            adapter.setData(mDataList.get(position).getFiveList());

            //设置item的显示隐藏状态
            setVisibility(holder, position, mDataList.get(position).isExpand());

            // A header tap inverts the stored state; for example, a collapsed row becomes
            // expanded, with its list shown and its arrow turned.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setVisibility(holder, position, !mDataList.get(position).isExpand());
                }
            });

            adapter.setTargetOnClickListener(new RcvItemAdapter.TargetFiveOnClickListener() {
                @Override
                public void TargetOnClickListener(int fiveIndex) {
                    // The inner callback gives the index within this row's five list. It is sent
                    // on as fiveIndex together with this row's position.
                    if (onClickListener != null) {
                        onClickListener.TargetOnClickListener(position, fiveIndex);
                    }
                }
            });
            // A student click inside the nested list arrives with its index in the five list and
            // is sent on with this row's position added.
            adapter.setTargetFiveChildOnClickListener(new RcvItemAdapter.TargetFiveChildOnClickListener() {
                @Override
                public void OnTargetOnClickListener(Integer studentId, int fiveIndex) {
                    if (targetFourChildOnClickListener != null) {
                        targetFourChildOnClickListener.OnTargetOnClickListener(studentId, position, fiveIndex);
                    }
                }
            });
        }
    }

    /**
     * Collapsed hides the nested list and sets the arrow to 0 degrees; expanded shows it and turns
     * the arrow to 180. Binding passes the stored isExpand, and a tap passes its inverse.
     */
    private void setVisibility(MyViewHolder holder, int position, boolean expand) {
        if (!expand) {
            holder.rv.setVisibility(View.GONE);
            holder.iv_arrow.setRotation(0);
        } else {
            holder.rv.setVisibility(View.VISIBLE);
            holder.iv_arrow.setRotation(180);
        }
        //修改此item对应的展开状态
        if (mDataList.get(position).isExpand() != expand)
            mDataList.get(position).setExpand(expand);
    }

    @Override
    public int getItemCount() {
        // A null list, before setData or after setData(null), shows no rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv;
        LinearLayout ll_item;
        TextView tv_title;
        ImageView iv_arrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv_list);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
        }
    }

    public TargetFourOnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(TargetFourOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public TargetFourChildOnClickListener getTargetFourChildOnClickListener() {
        return targetFourChildOnClickListener;
    }

    public void setTargetFourChildOnClickListener(TargetFourChildOnClickListener targetFourChildOnClickListener) {
        this.targetFourChildOnClickListener = targetFourChildOnClickListener;
    }

    public interface TargetFourOnClickListener {
        void TargetOnClickListener(int fourIndex, int fiveIndex);
    }

    public interface TargetFourChildOnClickListener {
        void OnTargetOnClickListener(Integer studentId, int position, int fiveIndex);
    }

    /**
     * Keeps the given list by reference, so expand changes made here are visible to whoever holds
     * it.
     */
    public void setData(List<TotalData> domain) {
        this.mDataList = domain;
        notifyDataSetChanged();
    }
}
