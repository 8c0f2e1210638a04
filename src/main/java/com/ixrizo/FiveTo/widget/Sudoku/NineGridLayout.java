package com.ixrizo.FiveTo.widget.Sudoku;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The nine-picture grid's image loading: one loader, set by the adapters, that every grid uses to
 * put a URL into a cell.
 */
public class NineGridLayout extends FrameLayout {
    private static ImageLoader imageLoader;

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    public NineGridLayout(Context context) {
        super(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }
}
