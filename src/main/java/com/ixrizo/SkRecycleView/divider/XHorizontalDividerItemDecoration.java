package com.ixrizo.SkRecycleView.divider;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The divider for an XRecyclerView's rows: its refresh header and load-more footer rows, which
 * have no height of their own or come last, get no line.
 */
public class XHorizontalDividerItemDecoration extends HorizontalDividerItemDecoration {
    private final int startSkipCount;

    protected XHorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        startSkipCount = builder.startSkipCount;
    }

    @Override
    protected boolean skip(RecyclerView parent, int position) {
        return position < startSkipCount || super.skip(parent, position);
    }

    public static class Builder extends HorizontalDividerItemDecoration.Builder {
        private int startSkipCount = 1;

        public Builder(Context context) {
            super(context);
        }

        /** The number of leading rows (the header rows) that get no line; 1 by default. */
        public Builder startSkipCount(int count) {
            startSkipCount = count;
            return this;
        }

        @Override
        public Builder size(int size) {
            super.size(size);
            return this;
        }

        @Override
        public Builder color(int color) {
            super.color(color);
            return this;
        }

        @Override
        public Builder margin(int left, int right) {
            super.margin(left, right);
            return this;
        }

        @Override
        public XHorizontalDividerItemDecoration build() {
            return new XHorizontalDividerItemDecoration(this);
        }
    }
}
