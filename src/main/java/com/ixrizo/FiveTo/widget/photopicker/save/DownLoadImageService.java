/*
 * Runnable that fetches the image at a url through Glide at original size and reports the cached
 * file, or a failure, to a callback. Glide's get() blocks until the download ends, so run() blocks
 * whatever thread calls it.
 */
package com.ixrizo.FiveTo.widget.photopicker.save;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 *
 *
 * 异步下载图片
 */

public class DownLoadImageService implements Runnable {
    private String url;
    private ImageDownLoadCallBack callBack;
    private Context context;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context=context;
    }

    @Override
    public void run() {
        File file = null;
        try {
            file = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Any exception leaves file null, so exactly one of the two callbacks fires per run,
            // on the thread that executed run().
            if (file!=null){
                callBack.onDownLoadSuccess(file,context);
            }else {
                callBack.onDownLoadFailed();
            }
        }
    }

}
