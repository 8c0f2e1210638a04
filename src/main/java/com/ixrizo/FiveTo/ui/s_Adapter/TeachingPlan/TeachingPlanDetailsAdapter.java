/*
 * Shows each string item as an image in a teaching_plan_details_item row, loading it into iv_Photo
 * with Glide.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrizo.FiveTo.R;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;

public class TeachingPlanDetailsAdapter extends HelperRecyclerViewAdapter<String> {
    public TeachingPlanDetailsAdapter(Context mContext) {
        super(mContext, R.layout.teaching_plan_details_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String item) {
        if (item==null) return;

        ImageView photo = viewHolder.getView(R.id.iv_Photo);
        // Glide.with(View) ties the request to the lifecycle of the host that owns the item view.
        Glide.with(viewHolder.getItemView()).load(item).into(photo);

    }

}
