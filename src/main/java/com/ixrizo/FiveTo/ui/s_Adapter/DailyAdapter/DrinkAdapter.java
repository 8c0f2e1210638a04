/*
 * Shows one row per student for daily drink recording, and each row holds a horizontal inner list
 * of drink records built from DrinkAdapterData. Taps on an inner record go through
 * RecyclerItemClickListener to showDrinkDialog. For early rows, that method opens a DrinkDialog to
 * add or edit a record and reports the result to OnDrinkListener; for all other rows it reports at
 * once with empty values. Long presses inside the inner DrinkItemAdapter reach OnLongListener with
 * both the row and record positions, and removeData can then drop that record. Both setData and
 * removeData redraw the whole list.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.RecyclerItemClickListener;
import com.ixrizo.FiveTo.widget.Dialog.DrinkDialog;
import com.ixrizo.SkDialog.DailyDialog.DrinkMode;
import com.ixrizo.SkDialog.DailyDialog.DrinkType;
import com.ixrizo.SkTextView.RTextView;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;

import java.util.List;

public class DrinkAdapter extends RecyclerView.Adapter<DrinkAdapter.ViewHolder> {

    private LayoutInflater inflater;

    //适配器需要显示的数据
    private List<DrinkAdapterData> data;

    /**
     * Must be set before the first tap on an inner record, since showDrinkDialog and the dialog
     * callbacks call it directly.
     */
    private OnDrinkListener onDrinkListener;

    private OnLongListener onLongListener;

    //定义接口
    public interface OnDrinkListener {
        /**
         * early is the row's flag and adapterPosition the row. id is the record id, or "" when
         * adding; type, val and time are the dialog's selection, amount and time as strings, and
         * all are "" when the row is not early.
         */
        void OnCallBack(boolean early, int adapterPosition, String id, String type, String val, String time);
    }
    public interface OnLongListener {
        /**
         * adapterPosition is the outer row, and position is the record inside that row's list.
         */
        void OnSure(int adapterPosition, int position);
    }

    public DrinkAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public String getRealName(Integer position){
        return data.get(position).getStudentInfo().getRealName();
    }

    /**
     * Returns the row's early flag, the same flag that colours the name and decides whether a tap
     * opens the dialog.
     */
    public boolean getIsSingIn(Integer position){
        return data.get(position).isEarly();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.daily_drink, null));
        // Added once per holder: the view type is the row's position (getItemViewType).
        holder.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(holder.itemView.getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                showDrinkDialog(holder,viewType,position1);
            }
        }));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data==null) return;

        DrinkAdapterData row = data.get(position);

        holder.stuName.setText(row.getStudentInfo().getRealName());

        // The count badge shows the number of records, for example 3 for three records, and is
        // hidden when the list is null or empty.
        if (row.getDrinkAdapterItemData()!=null && row.getDrinkAdapterItemData().size()>0){
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(String.valueOf(row.getDrinkAdapterItemData()!=null ? row.getDrinkAdapterItemData().size() : 0));
        }else{
            holder.count.setVisibility(View.GONE);
        }

        if (data.get(position).isEarly()){
            holder.stuName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
        }else{
            holder.stuName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white2));
        }

        // A fresh inner adapter is built on every bind, and its long-press callback captures this
        // bind's row position.
        DrinkItemAdapter itemAdapter = new DrinkItemAdapter(holder.itemView.getContext());

        itemAdapter.setOnListener(new DrinkItemAdapter.OnListener(){
            @Override
            public void OnSure(int adapterPosition) {

                // Without an OnLongListener, a long press on a record does nothing here.
                if (onLongListener != null) {
                    onLongListener.OnSure(position, adapterPosition);
                }
            }
        });

        holder.recyclerView.setAdapter(itemAdapter);
        itemAdapter.setData(data.get(position).getDrinkAdapterItemData());

    }


    /**
     * position is the outer row, passed in as the view type, and recordPosition is the tapped
     * inner item.
     */
    private void showDrinkDialog(ViewHolder holder,int position,int recordPosition ){
        //根据adapterPosition获取当前所需要的数据
        DrinkAdapterData row = data.get(position);

        if (data.get(position).isEarly()) {
            DrinkDialog drinkDialog;

            // The threshold is the record count, or 1 when the list is null. With two records,
            // taps at 0 and 1 edit and a tap at 2 adds. With no list, a tap at 0 takes the edit branch.
            if (recordPosition>= (row.getDrinkAdapterItemData()==null ? 1 : row.getDrinkAdapterItemData().size()) ){
                drinkDialog = new DrinkDialog(holder.itemView.getContext(), DrinkType.ADD, DrinkMode.WATER).setName(row.getStudentInfo().getRealName())
                        .setOnSureListener(new DrinkDialog.OnSure() {
                            @Override
                            public void onSure(Integer select,Long time,Integer value) {
                                // A null amount is sent as "0", and the id is "" because the
                                // record does not exist yet.
                                onDrinkListener.OnCallBack(data.get(position).isEarly(), position,"", select.toString(),value==null ? "0" : value.toString(),time.toString());
                            }
                        });

            }else {
                // In the edit branch, drink type 1 opens the dialog in water mode and any other
                // type opens it in milk mode, prefilled with the record's amount and time.
                drinkDialog = new DrinkDialog(holder.itemView.getContext(), DrinkType.COMPILE, row.getDrinkAdapterItemData().get(recordPosition).getDrinkType() == 1 ? DrinkMode.WATER : DrinkMode.MILK).setName(row.getStudentInfo().getRealName())
                        .setValue(row.getDrinkAdapterItemData().get(recordPosition).getDrinkQuantity())
                        .setTime(row.getDrinkAdapterItemData().get(recordPosition).getDrinkTime())
                        .setOnSureListener(new DrinkDialog.OnSure() {
                            @Override
                            public void onSure(Integer select,Long time,Integer value) {
                                // Sends the edited record's id so the listener can tell which
                                // record changed.
                                onDrinkListener.OnCallBack(data.get(position).isEarly(), position,data.get(position).getDrinkAdapterItemData().get(recordPosition).getDrinkID().toString(), select.toString(),value==null ? "0" : value.toString(),time.toString());
                            }
                        });
            }

            // Shows the dialog through XPopup, shifted 50 pixels up and animated in from the top.
            new XPopup.Builder(holder.itemView.getContext())
                    .offsetY(-50)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                    .asCustom(drinkDialog).show();
            drinkDialog.show();
        }else {
            // Rows that are not early skip the dialog and report empty strings for id, type, value
            // and time.
            onDrinkListener.OnCallBack(data.get(position).isEarly(), position,"","","","");
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public List<DrinkAdapterData> getData() {
        return data;
    }

    /**
     * Removes the record in place and redraws all rows, which also rebuilds every inner adapter.
     * parentPosition and childAdapterPosition are the values that OnLongListener received.
     */
    public void removeData(int parentPosition, int childAdapterPosition){
        data.get(parentPosition).getDrinkAdapterItemData().remove(childAdapterPosition);
        notifyDataSetChanged();
    }

    public void setData(List<DrinkAdapterData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public DrinkAdapter.OnLongListener getOnLongListener() {
        return onLongListener;
    }

    public void setOnLongListener(DrinkAdapter.OnLongListener onLongListener) {
        this.onLongListener = onLongListener;
    }

    public void setOnDrinkListener(OnDrinkListener onDrinkListener) {
        this.onDrinkListener = onDrinkListener;
    }

    //创建viewHolder类
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView stuName;
        private RTextView count;
        private RecyclerView recyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            stuName=itemView.findViewById(R.id.name);
            count=itemView.findViewById(R.id.rtv_Count);
            recyclerView=itemView.findViewById(R.id.mRecyclerView);
            //创建一个布局管理器
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            //设置LinearLayoutManager的布局方向，默认是Vertical
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置此属性，内部会自动计算条目的宽高值
            manager.setAutoMeasureEnabled(true);
            //将布局管理器设置给该HoriRecyclerView
            recyclerView.setLayoutManager(manager);
        }
    }


    //通过Context获取Activity
    public Activity getActivityByContext(Context context) {
        // Walks down the chain of wrapped base contexts until it reaches an Activity. It returns
        // null if the chain ends at a context that is neither an Activity nor a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder for another row,
     * and the touch listener added in onCreateViewHolder always addresses the row it was created
     * for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
