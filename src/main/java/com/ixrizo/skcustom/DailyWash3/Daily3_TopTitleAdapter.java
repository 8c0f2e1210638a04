/*
 * Supplies the tab row for the wash batches: one tab per BatchTimeList entry, then one add tab at
 * the end. getItemCount adds one to the list size, and getItemViewType marks only the last
 * position as the add tab. onCreateViewHolder and onBindViewHolder use that type to choose the
 * layout and the click handling. The adapter never changes the list itself; clicks go out through
 * three optional callbacks, and a delete asks for confirmation in a dialog first.
 */
package com.ixrizo.skcustom.DailyWash3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.General.GeneralDialog;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;
import com.ixrizo.skcustom.DailyWash3.Bean.BatchTimeList;
import com.ixrizo.skcustom.R;

import java.util.ArrayList;
import java.util.List;

public class Daily3_TopTitleAdapter extends RecyclerView.Adapter<Daily3_TopTitleAdapter.TabViewHolder> {

    /**
     * Each of the three callbacks may be unset; a click then does nothing, because every call is
     * guarded by a null check.
     */
    private OnAddCallBack onAddCallBack;

    private OnDeleteCallBack onDeleteCallBack;

    private OnItemCallBack onItemCallBack;
    //数据
    private List<BatchTimeList> data = new ArrayList<>();
    //条目类型
    public final static int TYPE_ADD=1;
    public final static int TYPE_Normal=2;
    //上下文
    private Context context;

    public Daily3_TopTitleAdapter(Context context) {
        this.context=context;
    }

    /**
     * Keeps the caller's list reference, so later in-place edits by the owner appear after the
     * next notify call; a null list is allowed and gives just the add tab.
     */
    public void setData(List<BatchTimeList> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Both layouts share TabViewHolder, but binding only touches rl_right, Count and Time for
        // normal tabs.
        if (viewType==TYPE_ADD){
            view = LayoutInflater.from(context).inflate(R.layout.dailywash3_top_add, viewGroup, false);
            return new TabViewHolder(view);
        }else {
            view=LayoutInflater.from(context).inflate(R.layout.dailywash3_top, viewGroup, false);
            return new TabViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder( TabViewHolder holder, int position) {
        final int type = getItemViewType(position);
        if (type ==TYPE_ADD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddCallBack!=null){
                        onAddCallBack.OnAddClick();
                    }
                }
            });
        } else {
            // Here position is always below data.size(), since the position equal to the size is
            // the add tab; with 3 batches, positions 0–2 bind data and position 3 is the add tab.
            BatchTimeList model = data.get(position);
            // The label is built from the stored batch number, not the position, so after batch 2
            // of 1, 2, 3 is deleted, the tabs still show the first and third.
            holder.Count.setText("第" + Resources.number2Chinese(model.getLavatoryBatchNumber()) + "次");
            // A null or empty time shows the placeholder text, which is the same string AddRow
            // stores for a new batch.
            holder.Time.setText(model.getLavatoryTime()==null||model.getLavatoryTime().isEmpty()?"设置时间":model.getLavatoryTime());
            holder.rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GeneralDialog popupView = new GeneralDialog(context, "删除盥洗计划", "是否删除此项盥洗计划？").setOnSureListener(new GeneralDialog.OnSure() {
                        @Override
                        public void onSure() {
                            if (onDeleteCallBack!=null){
                                // This only reports the position captured at bind time; the
                                // callback owner has to remove the item from the list and notify.
                                onDeleteCallBack.OnDeleteClick(position);
                            }
                        }
                    });
                    new XPopup.Builder(context)
                            .offsetY(-50)
                            .enableDrag(true)
                            .isThreeDrag(true)
                            .borderRadius(20)
                            .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                            .asCustom(popupView)
                            .show();
                    popupView.show();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ( onItemCallBack!=null){
                         // Reports the bound position so the owner can index the same list that
                         // backs this tab.
                         onItemCallBack.onItemClick(position);
                    }

                }

            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing add tab; 2 batches give 3 items, and null data gives 1.
        return (data == null ? 0 : data.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_ADD: TYPE_Normal;
    }

    /**
     * Compares against getItemCount, so the add tab is always last; with empty or null data it
     * sits at position 0.
     */
    private boolean isShowAddItem(int position){
        int size = getItemCount();
        return size == position+1;
    }

    /**
     * Each setter returns this so the three listeners can be chained while building the adapter.
     */
    public Daily3_TopTitleAdapter setOnAddListener(OnAddCallBack onAddListener){
        onAddCallBack=onAddListener;
        return this;
    }

    public Daily3_TopTitleAdapter setOnDeleteListener(OnDeleteCallBack onDeleteCallBack){
        this.onDeleteCallBack=onDeleteCallBack;
        return this;
    }

    public Daily3_TopTitleAdapter setOnItemListener(OnItemCallBack onItemCallBack){
        this.onItemCallBack=onItemCallBack;
        return this;
    }

    public interface OnAddCallBack{
        void OnAddClick();
    }

    public interface OnDeleteCallBack{
        void OnDeleteClick(int position);
    }
    public interface OnItemCallBack{
        void onItemClick(int position);
    }

    class TabViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_right;
        private TextView Count;
        private TextView Time;

        public TabViewHolder(View itemView) {
            super(itemView);
            rl_right = itemView.findViewById(R.id.rl_right);
            Count = itemView.findViewById(R.id.tv_Count);
            Time = itemView.findViewById(R.id.tv_Time);
        }
    }
}
