/*
 * Wraps an ImageWatcher for one activity. The first show() creates the watcher with the given
 * loader and adds it over the activity's content view at full size. Later calls reuse it and only
 * swap the list and the long-press listener.
 */
package com.ixrizo.skphotopicker.ShowSudoku;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Puts an ImageWatcher over an activity's content the first time pictures are shown.
 */
public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher.OnPictureLongPressListener longPressListener;
    /**
     * Null until the first show(), then kept for the helper's lifetime.
     */
    private ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    /** Opens at the clicked thumbnail: its key in the group is its position in the list. */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        // SparseArray.indexOfValue compares with ==, so the clicked view itself must be in the
        // group. With the grid's group, keyed 0 to n-1, clicking the third thumbnail gives key 2.
        // A view not in the group opens at 0.
        int index = imageGroup.indexOfValue(clicked);
        show(urlList, index < 0 ? 0 : imageGroup.keyAt(index));
    }

    public void show(List<Uri> urlList, int initPos) {
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.setLoader(loader);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(watcher, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Applied on every show, so a listener set after the first show still takes effect.
        watcher.setOnPictureLongPressListener(longPressListener);
        watcher.show(urlList, initPos);
    }
}
