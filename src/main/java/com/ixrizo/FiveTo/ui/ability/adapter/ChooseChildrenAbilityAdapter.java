/*
 * Shows a selectable grid of students, each with a head image, a name and three values prefixed by
 * an asterisk, plus a check icon that reflects the student's isCheck flag. Tapping the check icon
 * only reports the row position to the registered OnItemClickListener. The adapter never changes
 * isCheck itself, so the listener's owner must update the list and refresh the adapter for the
 * icon to change.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentFragBean;

import java.util.List;

public class ChooseChildrenAbilityAdapter extends RecyclerView.Adapter<ChooseChildrenAbilityAdapter.GridViewHolder> {

    private OnItemClickListener mClickListener;

    private Context mContext;

    private List<StudentFragBean> mList;

    public ChooseChildrenAbilityAdapter(Context context, List<StudentFragBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_frag_choose_children, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        StudentFragBean bean = mList.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_appear.setText("*" + bean.getAppear());
        holder.tv_master.setText("*" + bean.getMaster());
        holder.tv_develop.setText("*" + bean.getDevelop());
        // TextUtils.isEmpty covers both null and empty URLs, which fall back to the bundled
        // default head icon; any other URL is loaded asynchronously by Glide.
        if (TextUtils.isEmpty(bean.getHeadimgurl())) {
            holder.iv_head.setImageResource(R.mipmap.icon_head);
        } else {
            Glide.with(mContext).load(bean.getHeadimgurl()).into(holder.iv_head);
        }
        // Both branches set an image, so a recycled cell never keeps the previous student's check
        // state.
        if (bean.isCheck()) {
            holder.iv_choosed.setImageResource(R.mipmap.ability_is_check);
        } else {
            holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
        }
        // setOnItemClickListener must be called before the icon is tapped, because the handler
        // calls mClickListener without a null check. The reported position is the one given to
        // this bind.
        holder.iv_choosed.setOnClickListener(new View.OnClickListener() {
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
     * Replaces any earlier listener, because only one is held.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    /**
     * Caches the views of item_frag_choose_children; the develop value goes into the view with ID
     * tv_developing and the check icon into iv_checked.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_appear;
        private TextView tv_develop;
        private TextView tv_master;
        private ImageView iv_choosed;

        public GridViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_appear = itemView.findViewById(R.id.tv_appear);
            tv_develop = itemView.findViewById(R.id.tv_developing);
            tv_master = itemView.findViewById(R.id.tv_master);
            iv_choosed = itemView.findViewById(R.id.iv_checked);
        }
    }
}
