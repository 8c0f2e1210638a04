/*
 * Binds a list of StudentBean items to grid cells, each showing a name, an avatar and a checked or
 * unchecked marker. A cell whose student has no avatar URL gets a default image chosen from the
 * student's sex. A tap on a cell reports only its adapter position, so the owner toggles the bean
 * and then refreshes the adapter.
 */
package com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.R;

import java.util.List;

public class ChooseChildrenPublicAdapter extends RecyclerView.Adapter<ChooseChildrenPublicAdapter.GridViewHolder> {
    private Context mContext;
    private OnItemClickListener mClickListener;
    /**
     * Held by reference, not copied, so changes the owner makes to the beans show up after a
     * notify call.
     */
    private List<StudentBean> mList;
    public interface OnItemClickListener {
        /**
         * 点击条目时回调其位置
         */
        void onItemClick(int pos);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }
    public ChooseChildrenPublicAdapter(Context context, List<StudentBean> list){
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_frag_choose_children,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, final int position) {
        StudentBean student = mList.get(position);

        // When the name is null the previous text stays, which a recycled holder may still show
        // from another student.
        if (student.getName() != null) {
            holder.tv_name.setText(student.getName());
        }
        // A non-empty URL is loaded with Glide. Otherwise Resources.getHeaderImg supplies an image
        // based on the student's sex.
        if (student.getHeadimgurl() != null&&!TextUtils.isEmpty(student.getHeadimgurl())) {
            Glide.with(mContext).load(student.getHeadimgurl()).into(holder.iv_head);
        } else {
            Glide.with(mContext).load(Resources.getHeaderImg(holder.itemView.getContext(),student.getSex())).into(holder.iv_head);
        }

        if (student != null) {
            // The marker reflects the bean's check flag at bind time, so it only changes once the
            // owner notifies the adapter.
            if (student.isCheck()) {
                holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);
            } else {
                holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
            }
        }
        // The position is captured when the cell is bound. A listener must be set before any cell
        // is tapped.
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Caches the four child views of one grid cell so binding does not look them up again.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelativeLayout;
        private ImageView iv_head;
        private TextView tv_name;
        private ImageView iv_choosed;

        public GridViewHolder (View itemView) {
            super(itemView);

            mRelativeLayout  = itemView.findViewById(R.id.mRelativeLayout);
            iv_head         = itemView.findViewById(R.id.iv_head);
            tv_name         = itemView.findViewById(R.id.tv_name);
            iv_choosed      = itemView.findViewById(R.id.iv_checked);
        }
    }
}
