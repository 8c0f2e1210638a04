/*
 * Lists PushLeftData rows in a RecyclerView using daily_push_item_left, showing each realName and
 * toggling the push icon from isPush. setTitles replaces the whole list and redraws it. A tap on a
 * named row's text is passed as the row position to the listener registered through
 * setOnClickListener. Each click reads the listener field when it fires, so the listener may be
 * set before or after binding.
 */
package com.ixrizo.skcustom.DailyPush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.SkTextView.RTextView;
import com.ixrizo.skcustom.DailyPush.Bean.PushLeftData;
import com.ixrizo.skcustom.R;

import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.MyViewHolder> {
    private List<PushLeftData> titles;
    private Context context;
    private OnClickListener onClickListener;
    public LeftAdapter(Context context) {
        this.context = context;
    }
    /**
     * Returns the adapter's own list rather than a copy, so edits made through it change what
     * later binds show.
     */
    public List<PushLeftData> getData() {
        return titles;
    }

    /**
     * Null is accepted; getItemCount then reports 0 and no rows bind.
     */
    public void setTitles(List<PushLeftData> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.daily_push_item_left, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null realName shows an empty row with its own push icon and no click listener, so
        // nothing is kept from the recycled view.
        if (titles != null&& titles.size()>0) {
            if (titles.get(position).getRealName() != null){
                holder.titleText.setText(titles.get(position).getRealName());
                if (titles.get(position).isPush()){
                    holder.isPush.setVisibility(View.VISIBLE);
                }else {
                    holder.isPush.setVisibility(View.GONE);
                }
                // The click reports the position captured at bind time. setTitles calls
                // notifyDataSetChanged, so a new list rebinds every row and replaces these
                // listeners.
                holder.titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null)
                            onClickListener.OnSure(position);
                    }
                });
            } else {
                holder.titleText.setText("");
                holder.isPush.setVisibility(titles.get(position).isPush() ? View.VISIBLE : View.GONE);
                holder.titleText.setOnClickListener(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RTextView titleText;  ImageView isPush;
        public MyViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.titleText);
            isPush = v.findViewById(R.id.isPush);

        }
    }
    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LeftAdapter setOnClickListener(OnClickListener clickListener) {
        onClickListener = clickListener;
        return this;
    }
    public interface OnClickListener {
        /**
         * Receives the adapter position of the tapped row, which is an index into getData().
         */
        void OnSure(int position);
    }
}
