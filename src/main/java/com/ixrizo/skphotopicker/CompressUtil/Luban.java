/*
 * Builder.load wraps each path in an InputStreamProvider, and Builder.launch hands the settings to
 * a new Luban. launch queues one job per provider on a single shared background thread, so
 * pictures are compressed one at a time in load order. Each outcome is posted to the main looper
 * as onSuccess or onError. compress reads the picture twice, once for its size and once for its
 * pixels, which is why a provider must be able to open a fresh stream on each call.
 */
package com.ixrizo.skphotopicker.CompressUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image compression: a picture above the ignoreBy size (in KB) is scaled down until its long side
 * is at most 1280 px, turned upright by its EXIF orientation and written again as JPEG (PNG when
 * focusAlpha keeps a transparent picture) into the target directory. Smaller pictures and those the
 * filter refuses are handed back as they are. The work runs off the main thread; the listener is
 * called on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;
    /**
     * Static, so every Luban instance shares this one thread and their jobs queue behind each
     * other.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String targetDir;
    private final boolean focusAlpha;
    private final int leastCompressSize;
    private final CompressionPredicate predicate;
    private final OnCompressListener listener;
    private final List<InputStreamProvider> providers;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        targetDir = builder.targetDir;
        focusAlpha = builder.focusAlpha;
        leastCompressSize = builder.leastCompressSize;
        predicate = builder.predicate;
        listener = builder.listener;
        providers = builder.providers;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch(Context context) {
        for (final InputStreamProvider provider : providers) {
            if (listener != null) {
                // onStart runs on the calling thread, once per picture, before that picture's job
                // is queued.
                listener.onStart();
            }
            EXECUTOR.execute(() -> {
                try {
                    final File result = compress(context, provider);
                    handler.post(() -> {
                        if (listener != null) listener.onSuccess(result);
                    });
                } catch (final Throwable e) {
                    // Any Throwable from the job, including errors raised while decoding, reaches
                    // onError on the main thread.
                    handler.post(() -> {
                        if (listener != null) listener.onError(e);
                    });
                }
            });
        }
    }

    private File compress(Context context, InputStreamProvider provider) throws IOException {
        String path = provider.getPath();
        File source = new File(path);
        // The size test is done in long, so a large ignoreBy cannot overflow. With the default of
        // 100, a file of 102400 bytes or less comes back unchanged, as does a missing file, whose
        // length is 0.
        if ((predicate != null && !predicate.apply(path)) || source.length() <= leastCompressSize * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: no pixels are decoded, and only outWidth and outHeight are filled in.
        options.inJustDecodeBounds = true;
        decode(provider, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + path);
        }
        int sample = 1;
        // Doubles the sample until the long side fits. For a 4000 x 3000 picture the long side is
        // 4000, then 2000 at sample 2, then 1000 at sample 4, which fits, so the picture decodes
        // at about 1000 x 750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(provider, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        int degrees = rotation(path);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The rotated copy replaces the decoded bitmap; a turn of 90 or 270 degrees swaps its
            // width and height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        boolean png = focusAlpha && bitmap.hasAlpha();
        // A null or empty targetDir falls back to the app's cache directory.
        File dir = TextUtils.isEmpty(targetDir) ? context.getCacheDir() : new File(targetDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        // The name is the current time in milliseconds followed by a number from 0 to 999, plus
        // the extension.
        File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + (png ? ".png" : ".jpg"));
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG ignores the quality value; JPEG is written at quality 60.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
        }
        // The bitmap is recycled only after it has been written out.
        bitmap.recycle();
        provider.close();
        return out;
    }

    private static Bitmap decode(InputStreamProvider provider, BitmapFactory.Options options) throws IOException {
        try (InputStream in = provider.open()) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static int rotation(String path) {
        try {
            // Only the three plain rotations map to degrees; every other orientation value, and a
            // file whose EXIF cannot be read, gives 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static class Builder {
        private final Context context;
        private String targetDir;
        private boolean focusAlpha;
        /**
         * Default threshold: pictures of 100 KB or less are not compressed.
         */
        private int leastCompressSize = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;
        private final List<InputStreamProvider> providers = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(final String path) {
            providers.add(new InputStreamProvider() {
                @Override
                public InputStream open() throws IOException {
                    // A new FileInputStream on each call lets compress read the file twice.
                    return new FileInputStream(path);
                }

                @Override
                public void close() {
                }

                @Override
                public String getPath() {
                    return path;
                }
            });
            return this;
        }

        public Builder ignoreBy(int size) {
            leastCompressSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            new Luban(this).launch(context);
        }
    }
}
