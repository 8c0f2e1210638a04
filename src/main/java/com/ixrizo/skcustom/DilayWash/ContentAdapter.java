/*
 * A grouped adapter for the washing grid: each ContentData group holds ContentDataItem children,
 * has no header or footer, and every child is bound from daily_item_content. Binding shows a
 * selection mark and, for planned items only, a label that either names the plan or says it is not
 * yet done. Taps on that label are checked against the group's usable code and only then reach
 * OnChildSelectClickListener. setSelect flips one child's flag and redraws everything.
 */
package com.ixrizo.skcustom.DilayWash;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.skcustom.DilayWash.Bean.ContentData;
import com.ixrizo.skcustom.DilayWash.Bean.ContentDataItem;
import com.ixrizo.skcustom.R;

public class ContentAdapter extends GroupedRecyclerViewAdapter<ContentData> {
    private Context context;
    private OnChildSelectClickListener onChildSelectClickListener;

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
        // Each group's item list must be non-null, since its size is the child count.
        return getGroup(groupPosition).getList().size();
    }

    @Override
    public void onBindHeaderViewHolder(HelperRecyclerViewHolder holder, int groupPosition, ContentData item) {

    }

    @Override
    public void onBindFooterViewHolder(HelperRecyclerViewHolder holder, int groupPosition, ContentData item) {

    }

    @Override
    public void onBindChildViewHolder(HelperRecyclerViewHolder holder, final int groupPosition, final int childPosition, final ContentData item) {
        TextView centreTitle = holder.itemView.findViewById(R.id.centreTitle);
        ImageView ivSelect = holder.itemView.findViewById(R.id.iv_Select);

        centreTitle.setVisibility(View.VISIBLE);
        // The selection mark follows the item's select flag, which setSelect flips.
        ivSelect.setVisibility(item.getList().get(childPosition).isSelect() ? View.VISIBLE : View.GONE);

        // Only items whose isPlan is exactly 1 show the label. When isPlan is null or any other
        // value, the label is hidden.
        if (item.getList().get(childPosition).getIsPlan() != null && item.getList().get(childPosition).getIsPlan() == 1) {
            //显示
            centreTitle.setVisibility(View.VISIBLE);

            // With a plan name, the label shows that name in the green style. With no name, it
            // shows "未盥洗" in the default style.
            if (item.getList().get(childPosition).getPlanName() != null) {

                centreTitle.setText(item.getList().get(childPosition).getPlanName().toString());
                centreTitle.setTextColor(context.getResources().getColor(R.color.daily_state1));
                centreTitle.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
            } else {
                centreTitle.setText("未盥洗");
                centreTitle.setTextColor(context.getResources().getColor(R.color.daily_state0));
                centreTitle.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
            }

            centreTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // usable is read from the group when the tap happens, not from the child.
                    // Codes 1, 2 and 3 each show their own toast and block the tap. Any other
                    // non-null code passes it on, and null shows an error toast.
                    if (item.getUsable() != null) {
                        if (item.getUsable() == 1) {
                            Toast.makeText(context, "学生还未到校", Toast.LENGTH_SHORT).show();
                        } else if (item.getUsable() == 2) {
                            Toast.makeText(context, "学生已离校", Toast.LENGTH_SHORT).show();
                        } else if (item.getUsable() == 3) {
                            Toast.makeText(context, "已推送不能操作", Toast.LENGTH_SHORT).show();
                        } else {
                            if (onChildSelectClickListener != null) {
                                // The group position fills the listener's horizontal argument and
                                // the child position fills vertical, along with the whole group.
                                onChildSelectClickListener.onChildClick(groupPosition, childPosition, item);
                            }
                        }
                    } else {
                        Toast.makeText(context, "数据有误!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            centreTitle.setVisibility(View.GONE);
        }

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
        // Returns 0 because hasHeader and hasFooter are false for every group.
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.daily_item_content;
    }

    /**
     * Group and child must index an existing item. The whole list is redrawn, not just that cell.
     */
    public void setSelect(int Group, int child) {
        ContentDataItem bean = getGroup(Group).getList().get(child);
        bean.setSelect(!bean.isSelect());
        notifyDataSetChanged();
    }

    public OnChildSelectClickListener getOnChildSelectClickListener() {
        return onChildSelectClickListener;
    }

    public void setOnChildSelectClickListener(OnChildSelectClickListener onChildSelectClickListener) {
        this.onChildSelectClickListener = onChildSelectClickListener;
    }

    public interface OnChildSelectClickListener {
        void onChildClick(int horizontal, int vertical, ContentData contentData);
    }
}
