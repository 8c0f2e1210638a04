/*
 * Builds a full-screen photo preview as a dialog: create(), then optionally themeStyle() and
 * imageEngine(), then openExternalPreview(). The pages are drawn from a private copy of the photo
 * list. The delete label removes the current page from that copy, broadcasts its index under the
 * caller's action name, and rebuilds the pages. The dialog closes once the copy is empty.
 */
package com.ixrizo.skphotopicker.PreviewPhoto;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrizo.skeasyphotos.engine.ImageEngine;
import com.ixrizo.skphotopicker.PreviewPhoto.broadcast.BroadcastManager;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the grid's photos. Deleting one sends the delete action with its
 * "position", so the grid that opened the preview removes it too.
 */
public class PictureSelector {
    private final Activity activity;
    /**
     * Used as the Dialog theme unless themeStyle() replaces it before openExternalPreview().
     */
    private int themeStyle = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    private ImageEngine imageEngine;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector themeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
        return this;
    }

    public PictureSelector imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void openExternalPreview(int position, ArrayList<Photo> photos, final String deleteAction) {
        // Deletes shrink this copy only, so the caller's list stays as passed and the grid learns
        // of each removal through the broadcast.
        final List<Photo> list = new ArrayList<>(photos);
        final Dialog dialog = new Dialog(activity, themeStyle);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(activity);
        final PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Every page reports itself as gone, so notifyDataSetChanged() after a delete
                // rebuilds all pages; otherwise the pager would keep showing the removed photo.
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Photo photo = list.get(index);
                // Without an image engine the page is an empty ImageView.
                if (imageEngine != null) {
                    // Photos marked as net, or without a uri, are loaded by path; all others are
                    // loaded by uri.
                    if (photo.isNet || photo.uri == null) {
                        imageEngine.loadCloudImage(activity, photo.path, imageView);
                    } else {
                        imageEngine.loadPhoto(activity, photo.uri, imageView);
                    }
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        };
        pager.setAdapter(adapter);
        root.addView(pager);

        TextView delete = new TextView(activity);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setPadding(40, 40, 40, 40);
        delete.setOnClickListener(v -> {
            int current = pager.getCurrentItem();
            if (current < list.size()) {
                list.remove(current);
                Bundle extras = new Bundle();
                // The index is taken from the copy as it stands now. For A, B, C, deleting B sends
                // 1 and leaves A, C; deleting C next sends 1 again, so the receiver must remove
                // from its own list in the same order.
                extras.putInt("position", current);
                BroadcastManager.getInstance(activity).sendBroadcast(deleteAction, extras);
                // Runs after the broadcast, so the pager redraws from the shortened copy.
                adapter.notifyDataSetChanged();
            }
            // Deleting the last photo closes the preview, as there is no page left to show.
            if (list.isEmpty()) {
                dialog.dismiss();
            }
        });
        root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        // Runs before the dialog is shown, so the preview opens directly on the chosen photo.
        pager.setCurrentItem(position);
        dialog.setContentView(root);
        dialog.show();
    }
}
