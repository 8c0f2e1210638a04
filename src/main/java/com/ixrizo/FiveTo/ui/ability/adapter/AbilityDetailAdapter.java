/*
 * Binds a list of detail records, each to a row with a title, a content text and a nested grid of
 * students. On each bind, the row's grid gets its own AbilityDetailStuAdapter built from that
 * record's student list. The adapter reads the caller's list by position, so row count and
 * contents follow whatever the list holds when RecyclerView asks.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.ability.AbilityRecordDetailActivity;

import java.util.List;

public class AbilityDetailAdapter extends RecyclerView.Adapter<AbilityDetailAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing the
     * list.
     */
    List<AbilityRecordDetailActivity.AbilityDetailBean> mList;

    public AbilityDetailAdapter(Context context, List<AbilityRecordDetailActivity.AbilityDetailBean> list){
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ability_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Logs the content and the first student's name only for rows with at least one student,
        // which keeps get(0) from running on an empty list.
        AbilityRecordDetailActivity.AbilityDetailBean bean = mList.get(position);
        if (bean.getStudentList() != null && bean.getStudentList().size() > 0) {
            Log.i("AbilityRecordDetail", "bean: " + bean.getContent() + " " + bean.getStudentList().get(0).getName());
        }
        // Null title and content are bound as empty text rather than skipped, so a recycled row
        // never keeps text from the record it showed before.
        if (bean.getTitle() != null) {
            holder.tv_title.setText(bean.getTitle());
        } else {
            holder.tv_title.setText("");
        }
        if (bean.getContent() != null) {
            holder.tv_content.setText(bean.getContent());
        } else {
            holder.tv_content.setText("");
        }
        // Every bind creates a fresh four-column layout manager and adapter for the nested grid.
        // Rows with a null or empty student list get no new adapter, and the grid's adapter is cleared.
        if(bean.getStudentList() != null && bean.getStudentList().size() > 0){
            AbilityDetailStuAdapter adapter = new AbilityDetailStuAdapter(mContext, bean.getStudentList());
            holder.rv_student.setLayoutManager(new GridLayoutManager(mContext,4));
            holder.rv_student.setAdapter(adapter);
        } else {
            holder.rv_student.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // One row per record, including records whose student list is null or empty.
        return mList.size();
    }

    /**
     * Caches the title, content and nested student grid views, looked up once per inflated
     * item_ability_detail row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_title;
        private TextView tv_content;
        private RecyclerView rv_student;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            rv_student = itemView.findViewById(R.id.rv_student);
        }
    }
}
