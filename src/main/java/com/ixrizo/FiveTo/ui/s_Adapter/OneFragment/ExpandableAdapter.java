/*
 * Feeds a grouped RecyclerView with ExpandableGroupBean groups, each shown as a header row
 * followed by child task rows and no footer. Expansion state lives on each group bean.
 * getChildrenCount reports zero children for a collapsed group, so only its header is laid out.
 * expandGroup and collapseGroup flip that flag, then call insertChildren/removeChildren or refresh
 * the whole data set. Header binding reads the same flag to rotate the arrow icon, so the icon and
 * the visible children stay in step after each refresh.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObserversData.ChildBean;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObserversData.ExpandableGroupBean;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExpandableAdapter extends GroupedRecyclerViewAdapter<ExpandableGroupBean> {
    /**
     * Kept for loading the status drawables in setStatusIcon.
     */
    private Context context;

    /**
     * Starts with no group list handed to the base adapter.
     */
    public ExpandableAdapter(Context context) {
        super(context,null);
        this.context=context;
    }

    public ExpandableAdapter(Context context, List<ExpandableGroupBean> groups) {
        super(context, groups);
        this.context=context;
    }

    @Override
    public int getGroupCount() {
        return getGroups().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ChildBean> list = null;
        // A collapsed group reports 0 so only its header is laid out; an expanded group whose
        // child list is null also yields 0.
        if (!isExpand(groupPosition)) {
            return 0;
        } else {
            return ((list = getGroup(groupPosition).getChildren()) == null) ? 0 : list.size();
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_expandable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(HelperRecyclerViewHolder holder, int groupPosition, ExpandableGroupBean group) {
        // Completion degree is a fraction scaled to a rounded percentage: 0.456 becomes 45.6,
        // Math.round gives 46, and the label reads 46%.
        holder.setText(R.id.tv_title, group.getHeaderTitle())
                .setText(R.id.tv_expandable_header, "截止时间:" + Time.convertDay2String(group.getHeaderEndTime()))
                .setText(R.id.tv_plan, "完成度:"+Math.round(group.getCompletionDegree().floatValue()*100.0F)+"%");
        TextView textView = holder.itemView.findViewById(R.id.tv_expandable_header);
        //下划线
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //旋转偏移量
        ImageView imageView = holder.getView(R.id.iv_state);
        // Both branches set the rotation, 90 when expanded and 0 when collapsed, because a
        // recycled holder may still carry the other group's angle.
        if(group.isExpand()){
            imageView.setRotation(90);
        }else {
            imageView.setRotation(0);
        }
    }

    @Override
    public void onBindFooterViewHolder(HelperRecyclerViewHolder holder, int groupPosition, ExpandableGroupBean group) {
    }

    @Override
    public void onBindChildViewHolder(HelperRecyclerViewHolder holder, int groupPosition, int childPosition, ExpandableGroupBean group) {
        ExpandableGroupBean expandableGroupBean=getGroup(groupPosition);
        // The child list is non-null here, because getChildrenCount returns 0 for a null list and
        // no child rows are then bound.
        ChildBean childBean=expandableGroupBean.getChildren().get(childPosition);
        // A sub-task index of -1 drops the number, leaving only the prefix before the colon and
        // tab; index 3 puts 3 right after the prefix.
        holder.setText(R.id.tv_task_title,"任务"+(childBean.getSubTaskIndex()==-1? "":childBean.getSubTaskIndex())+":\t"+childBean.getSubTaskName());
        TextView tv_add_name=holder.itemView.findViewById(R.id.tv_add_name);
        // Hidden when the adder name is null or empty and shown again otherwise, so a recycled row
        // never keeps a previous row's name or visibility.
        if (childBean.getAddName()==null||childBean.getAddName().isEmpty()){
            tv_add_name.setVisibility(View.GONE);
        }else {
            tv_add_name.setVisibility(View.VISIBLE);
            tv_add_name.setText("添加人：" + Resources.setValue(childBean.getAddName(),"").toString());
        }
        TextView textView=holder.itemView.findViewById(R.id.tv_task_status);
        //下划线
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The status text, the right-hand action text and the icon all derive from the same status
        // code.
        holder.setText(R.id.tv_task_status,getStatus(childBean.getStatus()));
        holder.setText(R.id.tv_right,getRightStatus(childBean.getStatus(),childBean.isOverdue()));
        ImageView imageView=holder.itemView.findViewById(R.id.iv_task_status);
        setStatusIcon(imageView,childBean.getStatus());
    }
    /**
     * Maps status 0, 1 and 2 to three fixed labels; any other value gives an empty string.
     */
    private String  getStatus(Integer status){
        String s="";
        if (status==0){
            s="未完成";
        }else if (status==1){
            s="已完成";
        }else if (status==2){
            s="草稿";
        }
        return s;
    }
    /**
     * For status 0 the overdue flag picks between two labels; 1 and 2 each have one label; any
     * other value gives an empty string.
     */
    private String getRightStatus(Integer status,boolean overdue){
        String s="";
        if (status==0){
            if (overdue){
                s="已过期";
            }else {
                s="开始观察";
            }
        }else if (status==1){
            s="查看详情";
        }else if (status==2){
            s="编辑草稿";
        }
        return s;
    }
    /**
     * Unlike the text helpers, every status other than 0 or 1, including 2, gets the same third
     * drawable.
     */
    private void setStatusIcon(ImageView iv_task_status,Integer status){
        if (status==0){
            iv_task_status.setBackground(context.getResources().getDrawable(R.drawable.ic_error_red));
        }else if (status==1){
            iv_task_status.setBackground(context.getResources().getDrawable(R.drawable.ic_right));
        }else {
            iv_task_status.setBackground(context.getResources().getDrawable(R.drawable.ic_exclamation));
        }
    }

    public boolean isExpand(int groupPosition) {
        return getGroup(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * The flag is set before insertChildren or changeDataSet so that getChildrenCount already
     * counts the children when rows are added; animate chooses the per-group insert over a full
     * refresh.
     */
    public void expandGroup(int groupPosition, boolean animate) {
        getGroup(groupPosition).setExpand(true);
        if (animate)
            insertChildren(groupPosition);
        else
            changeDataSet();
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * The flag is cleared first, so getChildrenCount reports 0 from then on; animate chooses
     * removeChildren over a full refresh.
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        getGroup(groupPosition).setExpand(false);
        if (animate)
            removeChildren(groupPosition);
        else
            changeDataSet();
    }
}
