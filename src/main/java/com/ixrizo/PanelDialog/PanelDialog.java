/*
 * A bottom panel hosted in its own activity, whose fragments stack inside one container.
 * Builder.show packs the options into intent extras, and onCreate reads them back to build a dim
 * root and a white panel. openPanel then adds the first fragment. Later panels hide the one below
 * and go on the back stack, so closePanel either pops one or finishes the activity.
 * dispatchTouchEvent watches every touch for the drag-to-close gesture before normal dispatch.
 */
package com.ixrizo.PanelDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A panel at the bottom of the screen over the dimmed caller, opened for a result: the caller's
 * onActivityResult gets what the panels set with setResult before they finish this. Panels
 * stack: each BasePanelFragment may open the next, and going back shows the one below.
 * Tapping the dim area closes it when outside touches are allowed; dragging the panel's top
 * edge down closes it when it is draggable.
 */
public class PanelDialog extends AppCompatActivity {
    /**
     * The request code the caller's onActivityResult receives for this dialog.
     */
    private static final int REQUEST_CODE = 0x5D1A;
    /**
     * Extra keys shared by Builder.show and onCreate; both sides must use these same constants.
     */
    private static final String EXTRA_CLASS = "panel.class";
    private static final String EXTRA_ARGUMENTS = "panel.arguments";
    private static final String EXTRA_HEIGHT = "panel.height";
    private static final String EXTRA_FULL = "panel.full";
    private static final String EXTRA_DRAGGABLE = "panel.draggable";
    private static final String EXTRA_OUTSIDE = "panel.outside";

    private FrameLayout panel;
    private boolean draggable;
    /**
     * -1 means no drag is in progress. Otherwise it holds the y of an ACTION_DOWN that landed in
     * the top band.
     */
    private float dragStartY = -1;

    public static class Builder {
        private final Activity activity;
        private boolean draggable;
        private boolean fullPanel;
        private boolean outsideTouchable;
        private BasePanelFragment.Builder panelBuilder;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        /** The panel takes the whole height of the screen. */
        public Builder setFullPanel(boolean fullPanel) {
            this.fullPanel = fullPanel;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setPanelFragmentBuilder(BasePanelFragment.Builder builder) {
            this.panelBuilder = builder;
            return this;
        }

        /**
         * setPanelFragmentBuilder must be called first, since its fields are read here without a
         * null check.
         */
        public void show() {
            Intent intent = new Intent(activity, PanelDialog.class)
                    .putExtra(EXTRA_CLASS, panelBuilder.className)
                    .putExtra(EXTRA_ARGUMENTS, panelBuilder.arguments)
                    .putExtra(EXTRA_FULL, fullPanel)
                    .putExtra(EXTRA_DRAGGABLE, draggable)
                    .putExtra(EXTRA_OUTSIDE, outsideTouchable);
            // Put only when given, so onCreate's hasExtra can tell "not set" apart from a height
            // of 0.
            if (panelBuilder.fixedHeight != null) {
                intent.putExtra(EXTRA_HEIGHT, panelBuilder.fixedHeight.intValue());
            }
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        draggable = intent.getBooleanExtra(EXTRA_DRAGGABLE, false);
        FrameLayout root = new FrameLayout(this);
        // Half-opaque black behind the panel.
        root.setBackgroundColor(Color.argb(0x7F, 0, 0, 0));
        if (intent.getBooleanExtra(EXTRA_OUTSIDE, false)) {
            // Finishing here returns whatever the panels passed to setResult, or the activity's
            // default canceled result.
            root.setOnClickListener(v -> finish());
        }
        panel = new FrameLayout(this);
        panel.setId(View.generateViewId());
        panel.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the panel's own area are consumed here and never reach the root's
        // finish listener.
        panel.setClickable(true);
        // An explicit height wins over full: fixedHeight 600 with full set gives 600. Without
        // either, the panel wraps its content.
        int height = intent.hasExtra(EXTRA_HEIGHT) ? intent.getIntExtra(EXTRA_HEIGHT, 0)
                : intent.getBooleanExtra(EXTRA_FULL, false) ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        setContentView(root);
        // On recreation the fragment manager restores the panels and back stack itself, so adding
        // the first panel again would duplicate it.
        if (savedInstanceState == null) {
            BasePanelFragment.Builder first = new BasePanelFragment.Builder()
                    .setPanelClassName(intent.getStringExtra(EXTRA_CLASS))
                    .setPanelArguments(intent.getBundleExtra(EXTRA_ARGUMENTS));
            // Not put on the back stack, so closePanel from the first panel finishes the activity.
            openPanel(first, false);
        }
    }

    void openPanel(BasePanelFragment.Builder builder, boolean overCurrent) {
        FragmentManager manager = getSupportFragmentManager();
        // The name must be a Fragment subclass that the fragment factory can instantiate.
        Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(), builder.className);
        // An empty bundle when none is given, so the panel's getArguments is never null.
        fragment.setArguments(builder.arguments != null ? builder.arguments : new Bundle());
        Fragment current = manager.findFragmentById(panel.getId());
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        if (overCurrent && current != null) {
            // Hiding calls the old panel's onHiddenChanged, so its hide runs. The back stack entry
            // lets popBackStack remove the new panel and show the old one again.
            transaction.hide(current).add(panel.getId(), fragment).addToBackStack(null);
        } else {
            transaction.add(panel.getId(), fragment);
        }
        // commit is asynchronous, so the new panel appears once the transaction runs.
        transaction.commit();
    }

    void closePanel() {
        FragmentManager manager = getSupportFragmentManager();
        // Each entry is one panel opened over another; zero means only the first panel is left.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (draggable && panel != null) {
            // Height of the grab band along the panel's top: 48 dp, which is 144 px at density 3.
            int edge = (int) (48 * getResources().getDisplayMetrics().density);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    float y = ev.getY() - panel.getTop();
                    // A drag starts only when the down lands within the band; any other down
                    // clears it.
                    dragStartY = y >= 0 && y < edge ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // The finger must move down more than a quarter of the panel's height: more
                    // than 200 px for an 800 px panel. The panel does not follow the finger; only
                    // the release point counts.
                    if (dragStartY >= 0 && ev.getY() - dragStartY > panel.getHeight() / 4f) {
                        dragStartY = -1;
                        finish();
                        // The closing ACTION_UP is consumed, so the views under it do not see it.
                        return true;
                    }
                    // Cleared after every release so the next gesture starts fresh.
                    dragStartY = -1;
                    break;
                default:
                    break;
            }
        }
        // Every other event still goes through normal dispatch, so the panel's views keep working
        // during a drag.
        return super.dispatchTouchEvent(ev);
    }
}
