/*
 * Binds a list of NewsFeed items to rows of the newsfeed_item layout through the MyAdapter base,
 * putting each item's name into the row's information text view, and lets callers empty the list
 * or append to it.
 */
package com.ixrizo.FiveTo.Adapter.OneFragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.Pagelet.MyAdapter;
import com.ixrizo.FiveTo.widget.Pagelet.ViewHolder;

import java.util.List;

public class OneAdapter extends MyAdapter<NewsFeed> implements View.OnClickListener {
    private List<NewsFeed> datas;
    /**
     * Receives forwarded clicks; onClick does nothing while this is null.
     */
    private InnerItemOnclickListener mListener;

    public OneAdapter(Context context, List<NewsFeed> datas) {
        super(context, datas, R.layout.newsfeed_item);
        this.datas = datas;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    @Override
    public void convert(ViewHolder holder, NewsFeed newsFeed, Context context, Integer attachInfos) {
        TextView textView = holder.getView(R.id.information);
        textView.setText(newsFeed.getName());
    }


    /**
     * Changes only the list given to the constructor; neither this nor add calls a notify method.
     */
    public void clear() {
        datas.clear();
    }


    public void add(List<NewsFeed> newsFeeds) {
        if (newsFeeds != null) {
            for (int i = 0; i < newsFeeds.size(); i++) {
                NewsFeed newsFeed = newsFeeds.get(i);
                datas.add(newsFeed);
            }
        }
    }

}
