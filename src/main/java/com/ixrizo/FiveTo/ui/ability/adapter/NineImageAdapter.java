/*
 * Supplies the cells of a NineGridView from a list of image URL strings, creating or reusing an
 * ImageView per cell and loading it with Glide. The load size comes from itemSize, computed once
 * in the constructor from the screen width. A null or empty URL loads the grey colour resource
 * instead of a network image.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.ability.utils.ScreenUtils;
import com.ixrizo.FiveTo.ui.ability.widget.NineGridView;

import java.util.List;

public class NineImageAdapter implements NineGridView.NineGridAdapter<String> {

    private List<String> mImageBeans;
    private Context mContext;

    // 每个item项的边长，由屏幕宽度计算得出
    private int itemSize;

    /**
     * Example: on a 1080 px screen at density 3, 4 dp is 12 px and 45 dp is 135 px, so itemSize is
     * (1080 − 24 − 135) / 3 = 307 with integer division.
     */
    public NineImageAdapter(Context context,List<String> imageBeans) {
        this.mContext = context;
        this.mImageBeans = imageBeans;

        // 计算GridView中每个item项的宽度（每行3列）
        itemSize = (ScreenUtils.getScreenWidth(mContext)- QMUIDisplayHelper.dpToPx(4)*2 - QMUIDisplayHelper.dpToPx(45)) / 3;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int index) {
        // Returns null when the list is null or the index is past its end.
        return mImageBeans != null && index < mImageBeans.size() ? mImageBeans.get(index) : null;
    }

    @Override
    public View getView(int index, View convertView) {
        ImageView imageView;
        // A recycled view is reused as it is and only its image load changes; a new one gets a
        // light grey background and full-width layout params.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cf2f2f2));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            imageView = (ImageView) convertView;
        }

        // 固定加载尺寸：只有一张图片时按 2:3 的宽高比显示，多张图片时为正方形
        String imageUrl = mImageBeans.get(index);
        // Example: with itemSize 307, a single image is requested at 307×460 (921 / 2 with integer
        // division), while each of several images is requested at 307×307.
        if (mImageBeans.size() == 1) {
            // The placeholder and error use the same grey, so the cell looks the same while
            // loading, on failure and when no URL is given.
            if (imageUrl != null && !imageUrl.equals("")) {
                Glide.with(mContext)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.color.color_grey_cccccc)
                    .placeholder(R.color.color_grey_cccccc)
                    .override(itemSize, itemSize*3/2)
                    .into(imageView);
            } else {
                Glide.with(mContext)
                    .load(R.color.color_grey_cccccc)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(itemSize, itemSize*3/2)
                    .into(imageView);
            }
        }else {
            if (imageUrl != null && !imageUrl.equals("")) {
                Glide.with(mContext)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.color.color_grey_cccccc)
                    .placeholder(R.color.color_grey_cccccc)
                    .override(itemSize, itemSize)
                    .into(imageView);
            } else {
                Glide.with(mContext)
                    .load(R.color.color_grey_cccccc)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(itemSize, itemSize)
                    .into(imageView);
            }
        }

        // The view returned is either the reused convertView or the newly created one, with its
        // image load already started.
        return imageView;
    }
}
