/*
 * Lays out up to nine thumbnails in rows of three, with a 3dp gap; a single thumbnail takes the
 * full width. set() rebuilds the child views from the thumbnail list and loads each one with
 * Glide. Measuring and layout share cell() for the square size. A click passes the tapped view,
 * all children keyed by index, and the full-size list to the callback.
 */
package com.ixrizo.skphotopicker.ShowSudoku;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Nine-grid of thumbnails, three a row (one picture fills the width); a click hands the clicked
 * view, all thumbnail views by position and the pictures to the callback.
 */
public class MessagePicturesLayout extends ViewGroup {
    private static final int MAX = 9;
    private static final int COLUMNS = 3;

    public interface Callback {
        void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }

    private final int space;
    private final List<Uri> thumbs = new ArrayList<>();
    private final List<Uri> data = new ArrayList<>();
    private Callback callback;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 3dp in pixels: on a density 3.0 screen it is 9px.
        space = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void set(List<Uri> thumbList, List<Uri> dataList) {
        thumbs.clear();
        data.clear();
        // Only the first nine thumbnails become views; the full-size list is kept whole, so child
        // index i matches item i of both lists.
        thumbs.addAll(thumbList.subList(0, Math.min(MAX, thumbList.size())));
        data.addAll(dataList);
        removeAllViews();
        for (int i = 0; i < thumbs.size(); i++) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
            imageView.setOnClickListener(v -> {
                if (callback != null) {
                    SparseArray<ImageView> group = new SparseArray<>();
                    // Keys are child indexes, which ImageWatcherHelper.show() turns back into the
                    // picture's position.
                    for (int k = 0; k < getChildCount(); k++) {
                        group.put(k, (ImageView) getChildAt(k));
                    }
                    callback.onThumbPictureClick(imageView, group, data);
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(thumbs.get(i)).into(imageView);
        }
        // The child count may have changed, which changes both the cell size and the height.
        requestLayout();
    }

    private int cell(int width) {
        int n = getChildCount();
        // Example: width 1000 and space 9 give (1000 - 18) / 3 = 327px; with one child the cell is
        // the full 1000.
        return n == 1 ? width : (width - space * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        int size = cell(width);
        // Rows round up: 4 thumbnails give (4 + 2) / 3 = 2 rows, 9 give 3. The height is then 2 ×
        // 327 + 9 = 663px at the example sizes.
        int rows = n == 0 ? 0 : (n == 1 ? 1 : (n + COLUMNS - 1) / COLUMNS);
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // The height spec is ignored; the height comes only from the rows, and is 0 when empty.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * size + (rows - 1) * space);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cell(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Fills each row left to right. With one child, i is 0, so the single full-width cell
            // sits at the origin.
            int x = (i % COLUMNS) * (size + space);
            int y = (i / COLUMNS) * (size + space);
            getChildAt(i).layout(x, y, x + size, y + size);
        }
    }
}
