/*
 * Binds each String item, shown with the classring_details_item layout, by loading it with Glide
 * into the row's AppIcon image. On every bind it also hands NineGridLayout's static setImageLoader
 * a loader that loads urls centre-cropped, with placeholder and error drawables, a thumbnail and
 * no animation. The loading, error and empty state views all return null.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Sudoku.NineGridLayout;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;

public class ClassRingDetailsAdapter extends HelperStateRecyclerViewAdapter<String> {

    public ClassRingDetailsAdapter(Context mContext) {
        super(mContext,R.layout.classring_details_item);
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String item) {
        QMUIRadiusImageView avatar = viewHolder.getItemView().findViewById(R.id.AppIcon);
        // The item string itself is the Glide source, with default options and none of the options
        // built below.
        Glide.with(viewHolder.getItemView().getContext()).load(item).into(avatar);
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .dontAnimate();
        // This runs again on each bind, so the loader is replaced every time a row binds; each
        // replacement captures a fresh options object with the same settings.
        NineGridLayout.setImageLoader(new NineGridLayout.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(imageView);
            }
        });
    }
}
