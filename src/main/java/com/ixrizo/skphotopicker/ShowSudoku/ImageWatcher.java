/*
 * A black overlay that pages through a list of uris with a ViewPager. show() replaces the list,
 * rebuilds the pages and makes the overlay visible. Each page is built on demand: it asks the
 * Loader for its uri and puts each drawable the Loader reports into its ImageView. A tap hides the
 * overlay and a long press goes to the listener. setLoader() must come before the pages are built,
 * or those pages stay empty.
 */
package com.ixrizo.skphotopicker.ShowSudoku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of a row of pictures: swipe between them, a tap closes the viewer, a long
 * press is reported with the picture and its position.
 */
public class ImageWatcher extends FrameLayout {

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    /**
     * Any of these calls may replace the page's current drawable, so a Loader can report a
     * placeholder first and then the final image or an error image.
     */
    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    private final ViewPager pager;
    /**
     * Owned by the watcher: show() copies into it, so later changes to the caller's list do not
     * reach the pages.
     */
    private final List<Uri> uris = new ArrayList<>();
    private Loader loader;
    private OnPictureLongPressListener longPressListener;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Returning POSITION_NONE makes notifyDataSetChanged() in show() discard every
                // page, so a new list never shows views left from the last one.
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                final ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                // Returning true consumes the long press, so the tap handler does not also hide
                // the viewer afterwards.
                imageView.setOnLongClickListener(v -> {
                    if (longPressListener != null) {
                        // The position captured when the page was built is still valid because
                        // every list change rebuilds all pages.
                        longPressListener.onPictureLongPress(imageView, uris.get(position), position);
                    }
                    return true;
                });
                // With no loader the page stays blank, though tap and long press still work.
                if (loader != null) {
                    loader.load(container.getContext(), uris.get(position), new LoadCallback() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            imageView.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    });
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    void setLoader(Loader loader) {
        this.loader = loader;
    }

    void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    void show(List<Uri> urls, int position) {
        uris.clear();
        uris.addAll(urls);
        // Notifies the adapter before moving, so the pager knows the new page count when
        // setCurrentItem is called.
        pager.getAdapter().notifyDataSetChanged();
        // Jumps without the scroll animation, so the viewer opens directly on the chosen picture.
        pager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
    }

    void dismiss() {
        // Only hides the overlay; the list and pages stay until the next show().
        setVisibility(GONE);
    }
}
