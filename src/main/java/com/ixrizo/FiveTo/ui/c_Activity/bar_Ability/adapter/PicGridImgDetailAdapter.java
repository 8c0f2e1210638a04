/*
 * Shows a grid of image paths in a RecyclerView, with an extra trailing add slot while fewer than
 * selectMax images are held. Each photo cell loads its path with Glide and carries a delete button
 * that removes the entry from the shared list and animates the change. The view type of a position
 * depends only on whether it equals the list size, so getItemCount, getItemViewType and
 * onBindViewHolder must all agree on that rule.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.ixrizo.FiveTo.R;

import java.util.ArrayList;
import java.util.List;

public class PicGridImgDetailAdapter extends RecyclerView.Adapter<PicGridImgDetailAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    /**
     * Replaced by reference in setList, so deletions in the grid remove entries from the caller's
     * own list.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Caps how many images are shown before the add slot disappears.
     */
    private int selectMax = 9;


    private OnItemClickListener mItemClickListener;

    public PicGridImgDetailAdapter(Context context) {


        mInflater = LayoutInflater.from(context);
    }


    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<String> list) {
        this.list = list;
    }


    public List<String> getData() {
        return list == null ? new ArrayList<String>() : list;
    }


    @Override
    public int getItemCount() {
        // For example, 3 images with a max of 9 give 4 positions, where position 3 is the add
        // slot. With 9 images the count is 9 and no add slot is shown.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public PicGridImgDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, and the bind step decides what is visible.
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new PicGridImgDetailAdapter.ViewHolder(view);
    }


    /**
     * 创建ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg,mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg =view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    /**
     * 判断最后一个Item是否显示 + 号
     *
     * @param position
     * @return
     */
    private boolean isShowAddItem(int position) {
        // The add slot is the position just past the last image, so it can only appear when
        // getItemCount added one.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size ? true : false;
    }

    @Override
    public void onBindViewHolder(PicGridImgDetailAdapter.ViewHolder viewHolder, final int position) {
//判断是否是拍照按钮
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add slot only hides its image view. The delete icon and duration text keep
            // whatever the layout or an earlier bind left in them.
            viewHolder.mImg.setVisibility(View.GONE);
        } else {



            // The position is read at click time instead of using the bound position, because
            // earlier deletions shift the items below without rebinding this holder.
            viewHolder.mIvDel.setOnClickListener(v -> {
//                删除图片
                int index = viewHolder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the items after the removed one so their delete buttons and the add
                    // slot match the shortened list.
                    notifyItemRangeChanged(index, list.size());
                }
            });

            String path = list.get(position);

            // A null path leaves the image view as it was, so a recycled holder can still show an
            // older picture.
            if (path == null) {
                return;
            }



            Glide.with(viewHolder.itemView.getContext())
                    .load(path).centerCrop()
                    .placeholder(R.color.app_color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.mImg);
        }
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
