/*
 * Shows each PushContentData as a group with no header or footer, and its item list as the group's
 * children, each inflated from daily_push_item_content. Binding a child sets the background of its
 * iv_Select image to one of two mipmap images. The choice depends on a single Integer field of
 * that child, and the child's index decides which field. Groups come from the base class through
 * getGroups().
 */
package com.ixrizo.skcustom.DailyPush;

import android.content.Context;
import android.widget.ImageView;

import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.skcustom.DailyPush.Bean.PushContentData;
import com.ixrizo.skcustom.DailyPush.Bean.PushContentDataItem;
import com.ixrizo.skcustom.R;

public class ContentAdapter extends GroupedRecyclerViewAdapter<PushContentData> {
    private Context context;
    public ContentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return getGroups().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null item list throws here. A group with six items yields children at positions 0 to
        // 5, one per flag field.
        return getGroup(groupPosition).getList().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // Returns 0 for both layouts because hasHeader and hasFooter report false for every group.
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.daily_push_item_content;
    }

    @Override
    public void onBindHeaderViewHolder(HelperRecyclerViewHolder holder, int groupPosition, PushContentData group) {

    }

    @Override
    public void onBindFooterViewHolder(HelperRecyclerViewHolder holder, int groupPosition, PushContentData group) {

    }

    @Override
    public void onBindChildViewHolder(HelperRecyclerViewHolder holder, int groupPosition, int childPosition, PushContentData group) {
        // Only positions 0 to 5 set a background, so a child at position 6 or later keeps whatever
        // background the reused view already had.
        ImageView imageView = holder.itemView.findViewById(R.id.iv_Select);
        if (childPosition == 0){
            // The null check must come first, since comparing a null Integer with 1 unboxes it and
            // throws NullPointerException. Example: attendance null or 0 gives flag2, and
            // attendance 1 gives flag.
            if (group.getList().get(childPosition).getAttendance() != null && group.getList().get(childPosition).getAttendance() == 1){
                imageView.setBackgroundResource(R.mipmap.flag);
            }else {
                imageView.setBackgroundResource(R.mipmap.flag2);
            }
        }
        if (childPosition == 1){
            if (group.getList().get(childPosition).getDinging() != null && group.getList().get(childPosition).getDinging() == 1){
                imageView.setBackgroundResource(R.mipmap.flag);
            }else {
                imageView.setBackgroundResource(R.mipmap.flag2);
            }
        }
        if (childPosition == 2){
            if (group.getList().get(childPosition).getIsDrink() != null && group.getList().get(childPosition).getIsDrink() == 1){
                imageView.setBackgroundResource(R.mipmap.flag);
            }else {
                imageView.setBackgroundResource(R.mipmap.flag2);
            }
        }
        // Each index reads a different field of its own item. Item 3's sleep value decides its
        // image, and that item's attendance value is ignored.
        if (childPosition == 3){
            if (group.getList().get(childPosition).getSleep() != null && group.getList().get(childPosition).getSleep() == 1){
                imageView.setBackgroundResource(R.mipmap.flag);
            }else {
                imageView.setBackgroundResource(R.mipmap.flag2);
            }
        }
        if (childPosition == 4){
            if (group.getList().get(childPosition).getIsLavatory() != null && group.getList().get(childPosition).getIsLavatory() == 1){
                imageView.setBackgroundResource(R.mipmap.flag);
            }else {
                imageView.setBackgroundResource(R.mipmap.flag2);
            }
        }
        if (childPosition == 5){
            if (group.getList().get(childPosition).getIsTemperature() != null && group.getList().get(childPosition).getIsTemperature() == 1){
                imageView.setBackgroundResource(R.mipmap.flag);
            }else {
                imageView.setBackgroundResource(R.mipmap.flag2);
            }
        }

    }
}
