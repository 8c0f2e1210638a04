/*
 * Binds a list of image URL strings: each row loads its URL into the AppIcon view, and each bind
 * also installs the image loader used by NineGridLayout. That loader center-crops, shows a photo
 * placeholder while loading and a broken-image drawable on failure, first shows a thumbnail at a
 * tenth of full size, and skips the fade animation.
 */
package com.ixrizo.FiveTo.Adapter.ClassManagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Circle.NiceImageView;
import com.ixrizo.FiveTo.widget.Sudoku.NineGridLayout;

public class ClassRingDetailsAdapter extends HelperStateRecyclerViewAdapter<String> {
    public ClassRingDetailsAdapter(Context context) {
        super(context, R.layout.classring_details_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, String item) {
        NiceImageView mAppIcon = (NiceImageView) helper.getItemView().findViewById(R.id.AppIcon);

        Glide.with(helper.getItemView().getContext()).load(item).into(mAppIcon);

        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp);

        // setImageLoader is called on the class itself, so the loader set here applies to
        // NineGridLayout as a whole, not only to this row.
        NineGridLayout.setImageLoader(new NineGridLayout.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .into(imageView);

            }
        });

    }


    @Override
    public View getEmptyView(ViewGroup parent) {
        // The empty, error and loading hooks all return null rather than a view.
        return null;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }
}
