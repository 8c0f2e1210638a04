/*
 * Builds a PopupWindow from code: a vertical layout with a TriangleView over a ListView whose
 * MenuAdapter builds rows from menuList. show dims the host activity's window, and the dismiss
 * listener restores full opacity however the popup closes. Row taps are forwarded with the tapped
 * MenuItem. The popup does not close by itself on a tap, so the listener calls Dismiss when it
 * should.
 */
package com.ixrizo.Pop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu dropping down from a view in a PopupWindow: a small triangle pointing at the view, then
 * the rows (icon and title). While it shows, the activity's window is dimmed to the alpha given
 * to show; a row tap goes to the OnItemClickListener.
 */
public class DropPopMenu {
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem);
    }

    /**
     * Used both for dp sizes and to find the Activity whose window is dimmed.
     */
    private final Context context;
    private final PopupWindow popupWindow;
    private final TriangleView triangle;
    private final ListView listView;
    /**
     * The menu's own list. setMenuList copies entries into it, so later edits to the caller's list
     * don't show.
     */
    private final List<MenuItem> menuList = new ArrayList<>();
    private int itemTextColor = Color.BLACK;
    private boolean showIcon;
    private OnItemClickListener onItemClickListener;
    private PopupWindow.OnDismissListener onDismissListener;

    public DropPopMenu(Context context) {
        this.context = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        triangle = new TriangleView(context);
        int size = dp(10);
        // 20 dp wide and 10 dp high, placed at the right end 16 dp in from the edge.
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(size * 2, size);
        tlp.gravity = Gravity.END;
        tlp.rightMargin = dp(16);
        content.addView(triangle, tlp);
        listView = new ListView(context);
        // Dark gray by default, the same as the triangle's default colour, so both read as one
        // shape.
        listView.setBackgroundColor(Color.DKGRAY);
        listView.setAdapter(new MenuAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                // The position indexes menuList directly, since the list has no headers.
                onItemClickListener.onItemClick(parent, view, position, id, menuList.get(position));
            }
        });
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fixed 150 dp width. Focusable, so back presses and outside taps reach the popup first.
        popupWindow = new PopupWindow(content, dp(150), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            // Runs on every dismissal, so the window is always brought back to full opacity.
            setWindowAlpha(1f);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    private int dp(int value) {
        // Truncates: 10 dp at density 2.75 is 27.5, giving 27 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public void setBackgroundColor(int color) {
        listView.setBackgroundColor(color);
    }

    public void setBackgroundResource(int resId) {
        listView.setBackgroundResource(resId);
    }

    public void setTriangleIndicatorViewColor(int color) {
        // Writes the triangle's paint directly; invalidate makes it redraw with the new colour.
        triangle.paint.setColor(color);
        triangle.invalidate();
    }

    public void setItemTextColor(int color) {
        // Read by getView each time a row is built, so set it before show or before setMenuList.
        itemTextColor = color;
    }

    public void setIsShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void setMenuList(List<MenuItem> list) {
        menuList.clear();
        if (list != null) {
            menuList.addAll(list);
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /** Drops the menu below the anchor, its right edge at the anchor's, the window dimmed to alpha. */
    public void show(View anchor, float alpha) {
        // A second show while open is ignored, so the dim level is not changed.
        if (popupWindow.isShowing()) {
            return;
        }
        setWindowAlpha(alpha);
        // The x offset lines up the right edges: an anchor 100 px wide and a 300 px popup give
        // -200.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() - popupWindow.getWidth(), 0);
    }

    public void Dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        Context c = context;
        // Unwraps wrapper contexts until an Activity turns up. If none is found, nothing is
        // dimmed.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            Window window = ((Activity) c).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }
    }

    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public Object getItem(int position) {
            return menuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Items built with an id array have itemId 0, so their ids come from itemIds instead.
            return menuList.get(position).itemId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call; convertView is never reused.
            MenuItem item = menuList.get(position);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            // An icon needs both showIcon and a nonzero resource id; 0 means the item has none.
            if (showIcon && item.itemResId != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(item.itemResId);
                row.addView(icon, new LinearLayout.LayoutParams(dp(20), dp(20)));
            }
            TextView title = new TextView(context);
            title.setText(item.itemTitle);
            // A per-item colour string wins over itemTextColor. Color.parseColor throws
            // IllegalArgumentException on a string it can't parse.
            title.setTextColor(item.itemTitleColor != null ? Color.parseColor(item.itemTitleColor) : itemTextColor);
            title.setPadding(dp(8), 0, 0, 0);
            row.addView(title);
            return row;
        }
    }

    private static class TriangleView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        TriangleView(Context context) {
            super(context);
            paint.setColor(Color.DKGRAY);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // Apex at the top middle, base along the bottom, so the triangle points up toward the
            // anchor.
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
