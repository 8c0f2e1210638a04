package com.ixrizo.SkRecycleView.group;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of groups: each group shows an optional header, its children, then an optional footer,
 * one after another in one list. Subclasses say how many groups and children there are and bind
 * each kind of row; taps on a header or a child go to their listeners with the group's data.
 */
public abstract class GroupedRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_CHILD = 3;

    protected Context mContext;
    private List<T> groups = new ArrayList<>();
    /** view type -> TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD, as getItemViewType met them */
    private final SparseIntArray kinds = new SparseIntArray();
    private OnHeaderClickListener<T> onHeaderClickListener;
    private OnChildClickListener<T> onChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public GroupedRecyclerViewAdapter(Context context, List<T> groups) {
        mContext = context;
        setGroups(groups);
    }

    public interface OnHeaderClickListener<T> {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, T group);
    }

    public interface OnChildClickListener<T> {
        void onChildClick(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, int childPosition, T group);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener<T> listener) {
        onHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener<T> listener) {
        onChildClickListener = listener;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(HelperRecyclerViewHolder holder, int groupPosition, T group);

    public abstract void onBindFooterViewHolder(HelperRecyclerViewHolder holder, int groupPosition, T group);

    public abstract void onBindChildViewHolder(HelperRecyclerViewHolder holder, int groupPosition, int childPosition, T group);

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public List<T> getGroups() {
        return groups;
    }

    public T getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /** Replaces the groups, null leaves none, and shows them. */
    public void setGroups(List<T> list) {
        groups = new ArrayList<>();
        if (list != null) {
            groups.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends groups (a next page) and shows them. */
    public void addGroups(List<T> list) {
        if (list != null) {
            groups.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void changeDataSet() {
        notifyDataSetChanged();
    }

    /** Shows the children of a group that were not counted before, animated. */
    public void insertChildren(int groupPosition) {
        int count = getChildrenCount(groupPosition);
        if (count > 0) {
            notifyItemRangeInserted(getChildStart(groupPosition), count);
        }
    }

    /**
     * Takes away the rows of a group's children once the group no longer counts them. How many
     * rows it had is not known any more, so the whole list is laid out again.
     */
    public void removeChildren(int groupPosition) {
        changeDataSet();
    }

    private int countGroupItems(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    private int getChildStart(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += countGroupItems(i);
        }
        return position + (hasHeader(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItems(i);
        }
        return count;
    }

    /** True when the row at this list position is a group's child, not a header or footer. */
    public boolean isChildRow(int position) {
        return locate(position)[1] == TYPE_CHILD;
    }

    /**
     * Where a list position falls: {group, kind, child}; child is -1 for headers and footers.
     */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            if (hasHeader(group)) {
                if (position == 0) {
                    return new int[]{group, TYPE_HEADER, -1};
                }
                position--;
            }
            int children = getChildrenCount(group);
            if (position < children) {
                return new int[]{group, TYPE_CHILD, position};
            }
            position -= children;
            if (hasFooter(group)) {
                if (position == 0) {
                    return new int[]{group, TYPE_FOOTER, -1};
                }
                position--;
            }
        }
        throw new IndexOutOfBoundsException("no row at this position");
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int viewType;
        if (at[1] == TYPE_HEADER) {
            viewType = getHeaderViewType(at[0]);
        } else if (at[1] == TYPE_FOOTER) {
            viewType = getFooterViewType(at[0]);
        } else {
            viewType = getChildViewType(at[0], at[2]);
        }
        kinds.put(viewType, at[1]);
        return viewType;
    }

    @NonNull
    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int kind = kinds.get(viewType, TYPE_CHILD);
        int layout = kind == TYPE_HEADER ? getHeaderLayout(viewType)
                : kind == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new HelperRecyclerViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HelperRecyclerViewHolder holder, int position) {
        int[] at = locate(position);
        final int group = at[0];
        final int child = at[2];
        if (at[1] == TYPE_HEADER) {
            holder.itemView.setOnClickListener(v -> {
                if (onHeaderClickListener != null) {
                    onHeaderClickListener.onHeaderClick(this, holder, group, getGroup(group));
                }
            });
            onBindHeaderViewHolder(holder, group, getGroup(group));
        } else if (at[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group, getGroup(group));
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (onChildClickListener != null) {
                    onChildClickListener.onChildClick(this, holder, group, child, getGroup(group));
                }
            });
            onBindChildViewHolder(holder, group, child, getGroup(group));
        }
    }
}
