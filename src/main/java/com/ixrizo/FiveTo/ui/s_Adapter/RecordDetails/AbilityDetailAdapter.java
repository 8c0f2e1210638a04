/*
 * RecyclerView adapter that shows one card per AbilityDetailBean: a "title-content" line, a
 * background chosen by the bean's oneId, and a horizontal nested list of students.
 * onBindViewHolder reads the bean at the position, picks the card background through
 * setBackground, and builds a fresh AbilityDetailStuAdapter for the student row, tying it to a
 * scroll indicator. The list can come from the constructor or later from setData, which swaps the
 * reference and redraws everything.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.RecordDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.RecordDetails.AbilityDetailBean;
import com.ixrizo.SkRecycleView.Indicator.RecyclerViewIndicator;

import java.util.List;

public class AbilityDetailAdapter extends RecyclerView.Adapter<AbilityDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<AbilityDetailBean> mList;

    /**
     * With this constructor the list stays null, so getItemCount reports 0 rows until setData is
     * called.
     */
    public AbilityDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public AbilityDetailAdapter(Context mContext, List<AbilityDetailBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ability_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards against a null or empty list, though getItemCount already yields 0 rows in those
        // cases.
        if (mList != null && mList.size() > 0) {
            AbilityDetailBean bean = mList.get(position);
            // Both parts must be present; otherwise the text is cleared, so a recycled holder
            // never keeps an earlier row's title.
            if (bean.getTitle() != null && bean.getContent() != null) {
                holder.tv_title.setText(bean.getTitle() + "-" + bean.getContent());
            } else {
                holder.tv_title.setText("");
            }
            // Resets to the default background first, because holders are reused; a null oneId or
            // a value outside 1–6 then keeps this default.
            holder.ll_bag.setBackgroundResource(R.drawable.shape_ability_record_healthy);
            if (bean.getOneId() != null) {
                setBackground(holder.ll_bag, bean.getOneId());
            }
            // A new nested adapter and layout manager are made on every bind, and the indicator is
            // bound to the same horizontal RecyclerView.
            if (bean.getStudentList() != null && bean.getStudentList().size() > 0) {

                AbilityDetailStuAdapter adapter = new AbilityDetailStuAdapter(mContext, bean.getStudentList());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rv_student.setLayoutManager(layoutManager);
                holder.rv_student.setAdapter(adapter);
                holder.recyclerViewIndicator.setWithRecyclerView(holder.rv_student, LinearLayoutManager.HORIZONTAL);
            } else {
                // Clears the nested list so a recycled holder does not show the previous row's
                // students.
                holder.rv_student.setAdapter(null);
            }
        }
    }

    // 按一级能力编号设置背景
    private void setBackground(LinearLayout ll_bag, Integer oneId) {
        // Unboxes oneId, which the caller has already checked for null; values with no case leave
        // the background unchanged.
        switch (oneId) {
            case 1:
                ll_bag.setBackgroundResource(R.drawable.ability_health);
                break;
            case 2:
                ll_bag.setBackgroundResource(R.drawable.ability_language);
                break;
            case 3:
                ll_bag.setBackgroundResource(R.drawable.ability_social);
                break;
            case 4:
                ll_bag.setBackgroundResource(R.drawable.ability_science);
                break;
            case 5:
                ll_bag.setBackgroundResource(R.drawable.ability_art);
                break;
            case 6:
                ll_bag.setBackgroundResource(R.drawable.ability_feature);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Replaces the list reference (no copy) and redraws all rows.
     */
    public void setData(List<AbilityDetailBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_bag;
        private TextView tv_title;
        private TextView tv_content;
        private RecyclerView rv_student;
        private RecyclerViewIndicator recyclerViewIndicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_bag = itemView.findViewById(R.id.ll_bag);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            rv_student = itemView.findViewById(R.id.rv_student);
            recyclerViewIndicator = itemView.findViewById(R.id.horizontal_indicator);
        }
    }

}
