/*
 * RecyclerView adapter for a grid of picked Photo items, ending with an "add" tile while the list
 * is under its limit. getItemCount asks judgeItemCount, which counts one extra position for that
 * tile. getItemViewType treats the position equal to the list size as the add tile. Tapping the
 * add tile calls a custom listener or opens the EasyPhotos album picker, whose result is written
 * into the shared list. The delete icon removes entries, with an optional veto. Static helpers
 * classify paths and MIME types and read video or audio metadata.
 */
package com.ixrizo.skphotopicker.ESelectPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.skeasyphotos.R;
import com.ixrizo.skphotopicker.GlideEngine;
import com.ixrizo.skphotopicker.MyEasyPhotoConfiguration;
import com.ixrizo.skphotopicker.PreviewPhoto.MediaExtraInfo;
import com.ixrizo.skphotopicker.PreviewPhoto.listener.OnFaceRecognition;
import com.ixrizo.skphotopicker.easyphoto.EasyPhotos;
import com.ixrizo.skphotopicker.easyphoto.callback.SelectCallback;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;
import com.ixrizo.skphotopicker.easyphoto.utils.tool.ValueOf;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class EGridImageAdapter extends RecyclerView.Adapter<EGridImageAdapter.ViewHolder> {
    /**
     * View type of the trailing tile that opens the picker; TYPE_PICTURE marks every real Photo
     * entry.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private onDelPicClickListener mDelPicClickListener;
    /**
     * When false, judgeItemCount caps the list at mergerCount whatever the mix; when true, the cap
     * depends on whether the list holds images, videos or both.
     */
    private boolean singleType = true;//图片视频两种类型的布局
    private int videoCount = 1;
    /**
     * mergerCount starts at 18 + 1 = 19. The setters below recompute it.
     */
    private int pictureCount = 18, mergerCount = pictureCount + videoCount;
    /**
     * Null until setList or the first add-tile tap; the adapter removes from and appends to this
     * same object.
     */
    private ArrayList<Photo> list;
    private Context context;
    private MyEasyPhotoConfiguration myEasyPhotoConfiguration;

    private OnFaceRecognition onFaceRecognition;

    /**
     * The add-tile listener is not taken here; without setAddPicClickListener the built-in picker
     * is used.
     */
    public EGridImageAdapter(Context context,
                             MyEasyPhotoConfiguration myEasyPhotoConfiguration,
                             OnItemClickListener mItemClickListener,
                             onDelPicClickListener mDelPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.myEasyPhotoConfiguration = myEasyPhotoConfiguration;
        this.mItemClickListener = mItemClickListener;
        this.mDelPicClickListener = mDelPicClickListener;
    }

    @Override
    public int getItemCount() {
        return judgeItemCount();
    }

    /**
     * 判断数量  还能不能继续添加了
     */
    private int judgeItemCount() {
        if (list != null) {
            if (!singleType) {
                if (list.size() < mergerCount) {
                    return list.size() + 1;
                } else {
                    return list.size();
                }
            } else {//计算视频和图片类型的数量
                int videoNum = 0, imageCount = 0;
                for (int i = 0; i < list.size(); i++) {
                    Photo media = list.get(i);
                    if (isHasVideo(media.type)) {
                        videoNum++;
                    } else {
                        imageCount++;
                    }
                }
                if (videoNum != 0 && imageCount != 0) {//选择类型的时候也选了视频和图片
                    if (list.size() < mergerCount) {
                        return list.size() + 1;
                    } else {
                        return list.size();
                    }
                } else {
                    // An empty list takes this branch, so it counts as images and gets one add
                    // tile when pictureCount is above zero.
                    if (videoNum == 0) {
                        if (list.size() < pictureCount) {
                            return list.size() + 1;
                        } else {
                            return list.size();
                        }
                    }
                    // Reached only when videoNum is non-zero, because both non-zero was handled
                    // above and videoNum zero always returns.
                    if (imageCount == 0) {
                        if (list.size() < videoCount) {
                            return list.size() + 1;
                        } else {
                            return list.size();
                        }
                    }
                }
            }
        }
        // A null list still shows the single add tile.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (showAddItem(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }


    private boolean showAddItem(int position) {
        // When the list is full, getItemCount equals the list size, so this position is never
        // requested and no add tile appears.
        return position == (list == null ? 0 : list.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both view types share one layout; the branches in onBindViewHolder decide which parts
        // show.
        View view = mInflater.inflate(R.layout.easy_gv_filter_image,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            viewHolder.mImg.setImageResource(R.drawable.ic_add_image);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onAddTileClick();
                }
            });
            // INVISIBLE rather than GONE keeps the tile the same size as photo tiles.
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            Photo media = list.get(position);
            viewHolder.mIvDel.setVisibility(View.VISIBLE);
            viewHolder.iv_cloud.setVisibility(media.isNet ? View.VISIBLE : View.GONE);
            viewHolder.iv_face.setVisibility(media.isFace() ? View.VISIBLE : View.GONE);
            viewHolder.mIvDel.setOnClickListener(view -> {
                // The position is read at click time rather than captured at bind time, because
                // earlier removals shift positions.
                int index = viewHolder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    if (mDelPicClickListener != null) {
                        // A true return from the listener allows the removal; false leaves the
                        // list untouched.
                        if (mDelPicClickListener.onDelPicClick(index)) {
                            list.remove(index);
                            notifyItemRemoved(index);
                            // Rebinds the following items so their click handlers and positions
                            // match the shortened list.
                            notifyItemRangeChanged(index, list.size());

                        }
                    } else {
                        list.remove(index);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            if (media != null && !TextUtils.isEmpty(media.path)) {
                String path;
                path = media.path;
                long duration = media.duration;
                // Any type starting with "video" shows the duration.
                viewHolder.tvDuration.setVisibility(media.type.startsWith("video")
                        ? View.VISIBLE : View.GONE);
                viewHolder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.picture_icon_video, 0, 0, 0);
                viewHolder.tvDuration.setText(DateUtils.formatDurationTime(duration));
                // Non-video entries load straight from the path, with http paths passed through
                // Uri parsing first.
                if (viewHolder.tvDuration.getVisibility() == View.GONE) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    Glide.with(viewHolder
                            .itemView
                            .getContext())
                            .load(isHasHttp(path)
                                    ? Uri.parse(path).toString() : path)
                            .apply(options)
                            .into(viewHolder.mImg);
                } else {
                    // Video thumbnails get a colour placeholder and cache all Glide variants.
                    RequestOptions options = new RequestOptions();
                    options.centerCrop().placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Remote videos load from media.uri, not from the path string.
                    if (isHasHttp(path)) {
                        Glide.with(viewHolder
                                .itemView
                                .getContext())
                                .load(media.uri)
                                .apply(options)
                                .into(viewHolder.mImg);
                    } else {
                        String filePath = media.path;
                        // Local videos are decoded here by grabbing a frame; getFrameAtTime takes
                        // microseconds, so this asks for the sync frame nearest about one second
                        // in.
                        MediaMetadataRetriever media_metadata_retriever = new MediaMetadataRetriever();
                        Bitmap bitmap = null;
                        try {
                            media_metadata_retriever.setDataSource(filePath);
                            bitmap = media_metadata_retriever.getFrameAtTime(1 * 1000001, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } finally {
                            // The retriever is released on every path, including after a failed
                            // setDataSource.
                            try { media_metadata_retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                        }

                        // Without a frame, a null model makes Glide show the placeholder.
                        byte[] bitmapByte = null;
                        if (bitmap != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The frame is re-encoded as PNG bytes so Glide can load it like any
                            // other model; PNG is lossless, so the quality value has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            bitmapByte = stream.toByteArray();
                        }
                        Glide.with(viewHolder
                                .itemView
                                .getContext())
                                .load(bitmapByte)
                                .apply(options)
                                .into(viewHolder.mImg);
                    }
                }

                // Set only for entries with a non-empty path; the listener gets the position at
                // click time, which can be RecyclerView.NO_POSITION.
                if (mItemClickListener != null) {
                    viewHolder.itemView.setOnClickListener(view -> {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(view, adapterPosition);
                    });
                }

            }
        }
    }

    /**
     * A custom add listener replaces the built-in picker. Otherwise a null list is first replaced
     * with an empty one.
     */
    private void onAddTileClick() {
        if (mOnAddPicClickListener != null) {
            mOnAddPicClickListener.onAddPicClick();
        } else {
            if (list == null) {
                list = new ArrayList<>();
            }
            // Remaining room comes from the configuration's picture count, not from this adapter's
            // pictureCount field. It is then capped by the per-pick count. Example: 9 allowed, 7
            // held, per-pick 5 gives 2. With 2 held, 7 is capped to 5.
            int maxSelectSize = myEasyPhotoConfiguration.getPictureCount() - list.size();
            maxSelectSize = maxSelectSize >= myEasyPhotoConfiguration.getSingleSelectCount() ? myEasyPhotoConfiguration.getSingleSelectCount() : maxSelectSize;
            // Opens the album with the configured camera option, using the shared Glide engine.
            EasyPhotos.createAlbum(Resources.getActivityByContext(context), myEasyPhotoConfiguration.isEPShowCamera(), false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.ixrizo.FiveTo.util.fileprovider")
                    .complexSelector(
                            myEasyPhotoConfiguration.isEPSingleType(),
                            myEasyPhotoConfiguration.getVideoCount(),
                            myEasyPhotoConfiguration.getSingleSelectCount() == -1 ? myEasyPhotoConfiguration.getPictureCount() : maxSelectSize)
                    .setGif(myEasyPhotoConfiguration.isEPShowGif())
                    .setVideo(myEasyPhotoConfiguration.isEPShowVideo())
                    .setCleanMenu(myEasyPhotoConfiguration.isEPShowCleanMenu())
                    .setPuzzleMenu(myEasyPhotoConfiguration.isEPShowPuzzleMenu())
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // Without a per-pick limit the picker result replaces the whole list;
                            // otherwise it is appended.
                            if (myEasyPhotoConfiguration.getSingleSelectCount() == -1) {
                                list.clear();
                            }
                            list.addAll(photos);
                            // A full refresh is needed because the list may have been cleared as
                            // well as appended.
                            notifyDataSetChanged();
                            // Only the newly picked photos are passed on, not the whole list.
                            if (onFaceRecognition != null) {
                                onFaceRecognition.OnSelectPhoto(photos);
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }


    public static boolean isHasHttp(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.startsWith("http") || path.startsWith("https")
                || path.startsWith("/http") || path.startsWith("/https");
    }

    public static boolean isHasVideo(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // Any type starting with "video" returns true, e.g. "video/mp4" or "video".
        return type.startsWith("video");
    }

    /**
     * True when the height is more than three times the width: 100x301 is long, 100x300 is not,
     * and zero or negative sizes never are.
     */
    public static boolean isLongImg(Photo media) {
        int w = media.width;
        int h = media.height;
        return w > 0
                && h > 0
                && h > w * 3;
    }

    public static boolean isGif(String type) {
        // Only these two exact spellings match; "image/Gif" returns false.
        return type != null && (type.equals("image/gif") || type.equals("image/GIF"));
    }

    public static boolean isGifForSuffix(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return false;
        }
        // A prefix test, so ".gif" followed by any further text also matches.
        return suffix.startsWith(".gif") || suffix.startsWith(".GIF");
    }

    public static boolean isContent(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.startsWith("content://");
    }

    /**
     * Fills width, height and duration from media metadata. Content URIs open through the Context,
     * and any other string is treated as a file path.
     */
    public static MediaExtraInfo getVideoSize(Context context, String path) {
        MediaExtraInfo result = new MediaExtraInfo();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int width;
        int height;
        try {
            if (isContent(path)) {
                mmr.setDataSource(context, Uri.parse(path));
            } else {
                mmr.setDataSource(path);
            }
            String orientation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Rotated videos swap the stored dimensions: a 1920x1080 track rotated 90 reports
            // width 1080 and height 1920.
            if (TextUtils.equals("90", orientation) || TextUtils.equals("270", orientation)) {
                width = ValueOf.toInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                height = ValueOf.toInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            } else {
                width = ValueOf.toInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = ValueOf.toInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }
            result.setWidth(width);
            result.setHeight(height);
            result.setDuration(ValueOf.toLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return result;
    }


    /**
     * Same source handling as getVideoSize, but only the duration is read.
     */
    public static MediaExtraInfo getAudioSize(Context context, String path) {
        MediaExtraInfo result = new MediaExtraInfo();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (isContent(path)) {
                mmr.setDataSource(context, Uri.parse(path));
            } else {
                mmr.setDataSource(path);
            }
            result.setDuration(ValueOf.toLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return result;
    }

    /**
     * Holds the image, cloud badge, face badge, delete icon and duration label found in
     * easy_gv_filter_image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView iv_cloud;
        ImageView iv_face;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            iv_cloud = view.findViewById(R.id.iv_cloud);
            iv_face = view.findViewById(R.id.iv_face);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    /**
     * When set, it replaces the built-in album picker on an add-tile tap.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Returning true lets the adapter remove the tapped item itself.
     */
    public interface onDelPicClickListener {
        boolean onDelPicClick(int position);
    }

    public EGridImageAdapter setFaceRecognition(OnFaceRecognition onFaceRecognition) {
        this.onFaceRecognition = onFaceRecognition;
        return this;
    }

    public EGridImageAdapter setAddPicClickListener(onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        return this;
    }

    /**
     * Changing the counts or this flag does not notify; the new limits apply at the next count
     * query.
     */
    public EGridImageAdapter setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public EGridImageAdapter setVideoCount(int videoCount) {
        this.videoCount = videoCount;
        // Keeps the mixed-content cap equal to the picture and video limits added together.
        mergerCount = pictureCount + videoCount;
        return this;
    }

    public EGridImageAdapter setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
        mergerCount = pictureCount + videoCount;
        return this;
    }


    /**
     * Keeps the caller's list object, so later adapter removals and picker results change it too.
     */
    public void setList(ArrayList<Photo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 获取图片集合
     */
    public List<Photo> getData() {
        // A null list yields a new empty list that is not attached to the adapter.
        return list == null ? new ArrayList<Photo>() : list;
    }

    /**
     * 删除图片
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes without any notify call, so the caller must refresh the view; the index must not be
     * negative.
     */
    public void remove(int i) {
        if (list != null && i < list.size()) {
            list.remove(i);
        }
    }

    /**
     * Same rule as the Photo overload, for raw dimensions.
     */
    public static boolean isLongImg(int w, int h) {
        return w > 0
                && h > 0
                && h > w * 3;
    }
}
