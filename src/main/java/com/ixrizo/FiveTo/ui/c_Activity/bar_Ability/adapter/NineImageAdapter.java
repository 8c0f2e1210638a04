/*
 * Feeds image paths to a NineGridView as ImageView cells. The grid asks for the count, the item
 * and a view per index, and each cell's bitmap is loaded by Glide at a size fixed once in the
 * constructor. A lone image gets a 2:3 portrait box, and several images get square thumbnails. A
 * null or empty path shows a plain grey cell.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.utils.ScreenUtils;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.NineGridView;

import java.util.List;

public class NineImageAdapter implements NineGridView.NineGridAdapter<String>{
    private Context mContext;
    private List<String> mImageBeans;
    private int itemSize;


    public NineImageAdapter(Context context, List<String> imageBeans) {
        this.mContext = context;
        this.mImageBeans = imageBeans;
        // Cell edge in pixels is the screen width, minus two 4dp gaps and a 45dp inset, split
        // three ways. At density 3 on a 1080 px screen that is (1080 - 24 - 135) / 3 = 307.
        this.itemSize = (ScreenUtils.getScreenWidth(context) - QMUIDisplayHelper.dpToPx(4) * 2 - QMUIDisplayHelper.dpToPx(45)) / 3;
    }

    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int index) {
        // An index at or past the end yields null rather than throwing.
        return mImageBeans == null  || index >= mImageBeans.size() ?
                null : mImageBeans.get(index);
    }

    @Override
    public View getView(int index, View convertView) {
        ImageView imageCell;
        // Reuses the recycled cell when the grid passes one in, so the grey background and layout
        // params are set only on first creation.
        if (convertView == null) {
            imageCell = new ImageView(mContext);
            imageCell.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cf2f2f2));
            imageCell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            imageCell = (ImageView) convertView;
        }

        String imagePath = mImageBeans.get(index);

        // With one image the box is itemSize by itemSize*3/2. For example, 307 gives 307 x 460,
        // since the integer division drops the half pixel.
        if (mImageBeans.size() == 1) {
            // A null or empty path skips the network load and draws the grey colour at the same
            // size, so a reused cell never keeps an old picture.
            if(imagePath!=null&&!imagePath.equals("")){
                Glide.with(mContext)
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                        .error(R.color.color_grey_cccccc)//设置错误图片
                        .placeholder(R.color.color_grey_cccccc)//设置占位图片
                        .override(itemSize, itemSize  * 3 / 2) //设置长宽比为 2：3
                        .into(imageCell);
            }else {
                Glide.with(mContext)
                        .load(R.color.color_grey_cccccc)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                        .override(itemSize,itemSize*3/2) //设置长宽比为 2：3
                        .into(imageCell);
            }
        } else {
            // With two or more images each cell is a square of itemSize on both sides.
            if(imagePath!=null&&!imagePath.equals("")){
                Glide.with(mContext)
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                        .error(R.color.color_grey_cccccc)//设置错误图片
                        .placeholder(R.color.color_grey_cccccc)//设置占位图片
                        .override(itemSize, itemSize)
                        .into(imageCell);
            }else {
                Glide.with(mContext)
                        .load(R.color.color_grey_cccccc)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                        .override(itemSize,itemSize)
                        .into(imageCell);
            }

        }

        return imageCell;
    }
}
