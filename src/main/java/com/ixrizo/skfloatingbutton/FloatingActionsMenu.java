/*
 * One flag, expanded, holds the state. The button's click calls toggle, which either opens the
 * menu itself or hands over to collapse, so both paths rotate the icon and tell the listener in
 * the same way.
 */
package com.ixrizo.skfloatingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A round "+" button that opens and closes a menu: a tap expands it (the "+" turns into an "x")
 * or collapses it, and the listener is told each change.
 */
public class FloatingActionsMenu extends FrameLayout {
    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private final FloatingActionButton button;
    private boolean expanded;
    private OnFloatingActionsMenuUpdateListener listener;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new FloatingActionButton(context);
        button.setImageResource(android.R.drawable.ic_input_add);
        button.setOnClickListener(v -> toggle());
        // The button sits centred in the frame at its own size.
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        this.listener = listener;
    }

    private void toggle() {
        if (expanded) {
            collapse();
        } else {
            expanded = true;
            // A 45 degree turn of the plus icon gives the cross; collapse turns it back to 0 over
            // the same 150 ms.
            button.animate().rotation(45f).setDuration(150).start();
            if (listener != null) {
                listener.onMenuExpanded();
            }
        }
    }

    public void collapse() {
        // Returning early when the menu is already collapsed keeps the listener from hearing
        // onMenuCollapsed twice in a row.
        if (!expanded) {
            return;
        }
        expanded = false;
        button.animate().rotation(0f).setDuration(150).start();
        if (listener != null) {
            listener.onMenuCollapsed();
        }
    }
}
