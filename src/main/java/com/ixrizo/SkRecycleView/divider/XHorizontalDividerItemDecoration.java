package com.ixrizo.SkRecycleView.divider;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The divider for an XRecyclerView's rows: its refresh header and load-more footer rows, which
 * have no height of their own or come last, get no line.
 */
public class XHorizontalDividerItemDecoration extends HorizontalDividerItemDecoration {
    protected XHorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected boolean skip(RecyclerView parent, int position) {
        return position == 0 || super.skip(parent, position);
    }

    public static class Builder extends HorizontalDividerItemDecoration.Builder {
        public Builder(Context context) {
            super(context);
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
