/*
 * The picture list is shared by reference with the caller through setList and getData, so a delete
 * in the grid also changes the caller's list. getItemCount adds one slot past the last picture
 * while the list is below selectMax, and getItemViewType marks exactly that slot as the add cell.
 * Both kinds of cell use the same layout and switch their child views on or off by type. The
 * delete mark removes the item and sends change notifications, but setList and remove do not, so
 * callers must refresh the grid after using them.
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.ixrizo.FiveTo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures and videos with a trailing add cell while fewer than selectMax are
 * shown. A tap on the add cell asks for more; a tap on a picture is reported with its position;
 * its delete mark removes it.
 */
public class PicGridImageAdapter extends RecyclerView.Adapter<PicGridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty; getItemCount and getItemViewType read it without a null check, so it must not
     * be set to null.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once 9 items are held, the add cell is no longer shown.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public PicGridImageAdapter(Context context, onAddPicClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        // Returns the live list rather than a copy, or a fresh empty list only when the field is
        // null.
        return list == null ? new ArrayList<LocalMedia>() : list;
    }

    /**
     * Positions outside the list are ignored, and no notification is sent, so the caller must
     * refresh the grid.
     */
    public void remove(int position) {
        if (list != null && position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9 and 4 items there are 5 slots with the add cell at index
        // 4; with 9 items there are 9 slots and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only index list.size() is the add cell; when the list is full, that index is past the
        // last slot, so no cell gets it.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Clears the picture, delete mark and duration that a recycled picture cell may still
            // show.
            holder.mImg.setImageDrawable(null);
            holder.mIvDel.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.tvAdd.setVisibility(View.GONE);
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // Reads the position again and checks it against the list, so a tap on a cell that
                // is already leaving or has been rebound cannot remove the wrong item or go out of
                // range.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the cells from the removed index onward so that what they show
                    // matches their new positions.
                    notifyItemRangeChanged(index, list.size());
                }
            }
        });
        LocalMedia media = list.get(position);
        if (PictureMimeType.isHasVideo(media.getMimeType())) {
            // getDuration is divided by 1000 to get whole seconds; for example, 75500 gives 75,
            // shown as 1:15.
            long seconds = media.getDuration() / 1000;
            holder.tvDuration.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
            holder.tvDuration.setVisibility(View.VISIBLE);
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }
        // Uses the compressed copy only when the media is marked compressed and has a compress
        // path; otherwise it uses the original path.
        String path = media.isCompressed() && media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.mImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read at tap time, so it still matches after earlier cells
                    // have been deleted.
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mIvDel;
        final TextView tvDuration;
        final TextView tvAdd;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
