/*
 * Holds the single text view of an item_ram row, found once when the holder is built so RamAdapter
 * can set its text on each bind without searching the view again.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;

public class mViewHolder extends RecyclerView.ViewHolder{

    private TextView t_content;
    public mViewHolder(View itemView) {
        super(itemView);
        t_content=itemView.findViewById(R.id.item_ram_Title);
    }

    public TextView getT_content() {
        return t_content;
    }

    /**
     * Only replaces the cached reference; the row layout itself is unchanged.
     */
    public void setT_content(TextView t_content) {
        this.t_content = t_content;
    }
}
