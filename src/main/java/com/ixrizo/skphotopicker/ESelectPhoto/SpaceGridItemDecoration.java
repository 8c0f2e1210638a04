/*
 * Every cell gets space on all four sides, so neighbours sit 2 × space apart while the grid's
 * outer edges get one space; e.g. 8 gives 16 between cells.
 */
package com.ixrizo.skphotopicker.ESelectPhoto;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same gap around every cell of a grid.
 */
public class SpaceGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
