/*
 * Supplies the rows of a picker list. Each row's layout and binding are left to an IViewProvider,
 * and the picker view reads the selection geometry (offset, visible count, line colour) through
 * IPickerViewOperation. Only ScrollPickerAdapterBuilder makes the adapter; its build fills in a
 * default provider and clamps the offset. An adapter position maps to a data index by subtracting
 * selectedItemOffset, and positions outside the data are padding rows bound with a null item.
 */
package com.ixrizo.Custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.Custom.IPickerViewOperation;
import com.ixrizo.Custom.IViewProvider;
import com.ixrizo.Custom.provider.DefaultItemViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a ScrollPickerView. Empty rows pad the list before and after the data, so the first and
 * the last item can both reach the selected row (selectedItemOffset rows from the top of the
 * visibleItemNumber rows shown).
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ScrollPickerAdapterHolder> implements IPickerViewOperation {
    private final List<T> dataList = new ArrayList<>();
    private final Context context;
    private IViewProvider<T> viewProvider;
    private OnClickListener<?> onClickListener;
    /**
     * Defaults: three rows are shown and the middle one (offset 1) is selected.
     */
    private int selectedItemOffset = 1;
    private int visibleItemNumber = 3;
    private int lineColor = Color.LTGRAY;

    private ScrollPickerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ScrollPickerAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so every row, padding included, uses the provider's layout.
        // build always sets a provider, so any adapter from the builder has one.
        View view = LayoutInflater.from(context).inflate(viewProvider.resLayout(), parent, false);
        return new ScrollPickerAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollPickerAdapterHolder holder, int position) {
        int index = position - selectedItemOffset;
        final boolean padding = index < 0 || index >= dataList.size();
        viewProvider.onBindView(holder.itemView, padding ? null : dataList.get(index));
        // Setting null on padding rows also clears a listener left on a recycled holder. A click
        // passes on only when the row is selected, which updateView marks.
        holder.itemView.setOnClickListener(padding ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null && v.isSelected()) {
                    onClickListener.onSelectedItemClicked(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with 3 rows shown and offset 1 give 7 rows; positions 0 and 6 are
        // padding, and positions 1 to 5 hold items 0 to 4.
        return dataList.size() + visibleItemNumber - 1;
    }

    /**
     * The data item shown at an adapter position, or null for a padding row.
     */
    public T getItem(int position) {
        int index = position - selectedItemOffset;
        return index < 0 || index >= dataList.size() ? null : dataList.get(index);
    }

    @Override
    public void updateView(View itemView, boolean selected) {
        // The selected flag is set before the provider restyles the row, and it is the flag the
        // click check in onBindViewHolder reads.
        itemView.setSelected(selected);
        viewProvider.updateView(itemView, selected);
    }

    @Override
    public int getSelectedItemOffset() {
        return selectedItemOffset;
    }

    @Override
    public int getVisibleItemNumber() {
        return visibleItemNumber;
    }

    @Override
    public int getLineColor() {
        return lineColor;
    }

    public interface OnClickListener<T> {
        void onSelectedItemClicked(View selectedItemView);
    }

    static class ScrollPickerAdapterHolder extends RecyclerView.ViewHolder {
        ScrollPickerAdapterHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ScrollPickerAdapterBuilder<T> {
        private final ScrollPickerAdapter<T> adapter;

        public ScrollPickerAdapterBuilder(Context context) {
            adapter = new ScrollPickerAdapter<>(context);
        }

        /**
         * Copies the elements into the adapter's own list, replacing earlier data. The builder
         * keeps the adapter it builds, so setters called after build change that same adapter.
         */
        public ScrollPickerAdapterBuilder<T> setDataList(List<? extends T> list) {
            adapter.dataList.clear();
            adapter.dataList.addAll(list);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            adapter.selectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int number) {
            adapter.visibleItemNumber = number;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            adapter.lineColor = Color.parseColor(color);
            return this;
        }

        /**
         * Null keeps the default text row.
         */
        public ScrollPickerAdapterBuilder<T> setItemViewProvider(IViewProvider<T> provider) {
            adapter.viewProvider = provider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnClickListener(OnClickListener<?> listener) {
            adapter.onClickListener = listener;
            return this;
        }

        @SuppressWarnings("unchecked")
        public ScrollPickerAdapter<T> build() {
            // Defaults are filled in here, and the next step clamps the offset to
            // 0..visibleItemNumber-1: with 3 rows shown, 5 becomes 2 and -1 becomes 0.
            if (adapter.viewProvider == null) {
                adapter.viewProvider = (IViewProvider<T>) new DefaultItemViewProvider();
            }
            // The selected row must lie among the rows shown.
            adapter.selectedItemOffset = Math.max(0, Math.min(adapter.selectedItemOffset, adapter.visibleItemNumber - 1));
            return adapter;
        }
    }
}
