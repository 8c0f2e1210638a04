/*
 * Binds RecordBean items through BaseRecyclerAdapter. For each item, bindData gets the ll_more
 * view from the holder's cached lookup and sets a click listener on it, and getItemLayoutId
 * returns 0 for every position.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.view.View;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.RecordBean;

import java.util.List;

public class RecordRecyclerAdapter extends BaseRecyclerAdapter<RecordBean> {
    public RecordRecyclerAdapter(Context context, List<RecordBean> list) {
        super(context, list);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, RecordBean item) {
        // getImageView casts the cached view, so ll_more must be an ImageView in the item layout
        // or this call throws ClassCastException.
        holder.getImageView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemLayoutId(int position) {
        return 0;
    }
}
