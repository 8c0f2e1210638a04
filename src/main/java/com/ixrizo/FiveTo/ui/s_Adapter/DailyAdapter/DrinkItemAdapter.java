/*
 * Shows a day's drink records in a RecyclerView, with one extra "add" cell after the last record.
 * getItemCount reports the record count plus one, and getItemViewType gives the position equal to
 * the record count the add layout, while every lower position gets the record layout. A record
 * row's label joins the drink type, the quantity in parentheses with a line break, and the
 * formatted time. A long press on the label passes the row position to the OnListener set through
 * setOnListener. setData swaps in a new list and redraws every row.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;

import java.util.List;

public class DrinkItemAdapter extends RecyclerView.Adapter<DrinkItemAdapter.ViewHolder> {
    /**
     * TYPE_ADD is used only for the single trailing position, and TYPE_NORMAL for every index that
     * has a record.
     */
    static final int TYPE_ADD = 1;
    static final int TYPE_NORMAL = 2;
    private LayoutInflater inflater;

    /**
     * A null or empty list leaves only the add cell on screen.
     */
    private List<DrinkAdapterItemData> data;
    private OnListener onListener;
    public DrinkItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * OnSure receives the adapter position of the row that was long-pressed.
     */
    public interface OnListener{
        void OnSure(int position);
    }

    //把view添加到ViewHolder中
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The viewType value comes from getItemViewType, so each position inflates exactly one of
        // the two layouts.
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.daily_temp_item_add, parent, false);  //这个是添加的view
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.daily_temp_item, parent, false);  //这里的是模板
                break;
        }
        return new ViewHolder(view);
    }

    /**
     * 给view赋值
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            // Position is below data.size() here, because the one position equal to the size is
            // the add cell, so get(position) stays in range.
            if (data != null && data.size() > 0) {
                DrinkAdapterItemData itemData = data.get(position);
                // With type 1, quantity 200 and a time, the label is "水(200)\n" followed by the
                // time text. A null or zero quantity and a null or zero time add nothing, which
                // leaves just "水".
                holder.drinkLabel.setText(getType(itemData.getDrinkType())+getQuantity(itemData.getDrinkQuantity())+getTime(itemData.getDrinkTime()));
                // The long-press handler is attached only if a listener was set before this row is
                // bound.
                if(onListener != null) {
                    holder.drinkLabel.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            onListener.OnSure(position);
                            return true;
                        }
                    });
                }
                holder.drinkLabel.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.daily_state1));
                holder.drinkLabel.setBackground(holder.itemView.getContext().getDrawable(R.drawable.daily_greencolor));
            }
        }

    }

    /**
     * Only 1 and 2 have a label, and null or any other value gives an empty string.
     */
    private String getType(Integer drinkType) {
        if(drinkType != null){
            if(drinkType == 1){
                return "水";
            }
            if(drinkType == 2){
                return "奶";
            }
        }
        return "";
    }

    /**
     * The trailing "\n" puts the time on a second line under the type and quantity.
     */
    private String getQuantity(Integer Quantity) {
        if(Quantity != null && Quantity != 0){
            return "(" + Quantity.toString() + ")"+"\n";
        }else {
            return "";
        }
    }

    private String getTime(Long time) {
        if(time != null && time != 0){
            return Time.convertDay2StringHourMinute(time);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // Three records give 4 items, with positions 0 to 2 as records and position 3 as the add
        // cell. A null or empty list gives 1 item, which is the add cell.
        return data != null && data.size() > 0 ? data.size() + 1 : 1;
    }

    /**
     * 根据position返回不同的view 类型
     */
    @Override
    public int getItemViewType(int position) {
        // A null list counts as size 0, so position 0 becomes the add cell.
        return position == (data == null ? 0 : data.size()) ? TYPE_ADD : TYPE_NORMAL;
    }

    public List<DrinkAdapterItemData> getData(){
        return data;
    }

    public void setData(List<DrinkAdapterItemData> data) {
        // The list is held as passed in, and notifyDataSetChanged rebinds every visible row.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public DrinkItemAdapter setOnListener(OnListener onListener) {
        this.onListener = onListener;
        return this;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView drinkLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            // The centreTitle view is looked up in whichever of the two layouts was inflated for
            // this holder.
            drinkLabel = itemView.findViewById(R.id.centreTitle);
        }
    }
}
