/*
 * Implements the ImageEngine interface with Glide, as a single instance created lazily by
 * getInstance. Photos and gifs loaded from a Uri fade in with a cross-fade, while cloud urls load
 * with no transition. A gif can also be loaded as a still bitmap. getCacheBitmap blocks until
 * Glide delivers a bitmap at the requested size.
 */
package com.ixrizo.skphotopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixrizo.skeasyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    /**
     * The private constructor keeps getInstance as the only way to obtain an engine.
     */
    private GlideEngine() {
    }

    public static GlideEngine getInstance()  {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadCloudImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri uri, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri uri, ImageView imageView) {
        // asBitmap decodes a single frame, so an animated gif shows as a still image.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        // get() blocks the calling thread until the load finishes, so this must run off the main
        // thread. Load failures surface as the exception thrown from get().
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }
}
