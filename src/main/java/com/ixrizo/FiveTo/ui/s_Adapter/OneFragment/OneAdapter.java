/*
 * Shows NewsFeed items in the newsfeed_item layout through MyAdapter, binding each item's name
 * into one text view. It keeps its own reference to the list it passed to the base class, and
 * clear and add change that list in place without triggering a redraw. It also acts as a click
 * listener that forwards to mListener.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.Pagelet.MyAdapter;
import com.ixrizo.FiveTo.widget.Pagelet.ViewHolder;

import java.util.List;

public class OneAdapter extends MyAdapter<NewsFeed> implements View.OnClickListener {
    private InnerItemOnclickListener mListener;
    private List<NewsFeed> datas;
    public OneAdapter(Context context, List<NewsFeed> mData) {
        super(context, mData, R.layout.newsfeed_item);
        datas=mData;
    }
    @Override
    public void onClick(View v) {
        // Clicks are ignored while mListener is unset.
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    /**
     * Empties the list in place; no refresh is triggered here.
     */
    public void clear(){
        datas.clear();
    }
    /**
     * Appends each item in order, and a null argument is ignored; the parameter shadows the field,
     * hence this.datas as the target.
     */
    public void add(List<NewsFeed> datas){
        if (datas!=null){
            for (int i=0;i<datas.size();i++){
                NewsFeed newsFeed=datas.get(i);
                this.datas.add(newsFeed);
            }
        }
    }
    @Override
    public void convert(ViewHolder viewHolder, NewsFeed newsFeed, Context context, Integer lastPos) {
        TextView information = viewHolder.getView(R.id.information);
        information.setText(newsFeed.getName());
    }
}
