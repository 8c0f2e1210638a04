/*
 * Builds a vertical dialog whose top row holds cancel, title and confirm, and whose lower part is
 * whatever view the subclass returns from createBodyView. The subclass supplies the body and the
 * confirm action, while this class owns the layout, the title text and the closing. Confirm runs
 * onOk and then dismisses, so the subclass reads its wheels while they are still shown. Cancel
 * dismisses without calling onOk.
 */
package com.ixrizo.james.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a header of cancel, title and confirm, and a body of the subclass's views.
 * Confirm calls onOk and closes the dialog; cancel only closes it.
 */
public abstract class ModalDialog extends Dialog {
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView okView;
    private final View bodyView;

    public ModalDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = headerText(activity, "取消");
        titleView = headerText(activity, "");
        okView = headerText(activity, "确定");
        okView.setTextColor(Color.parseColor("#F04142"));
        header.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Weights of 1:2:1 give the title half the header width and each button a quarter.
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        header.addView(okView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Called inside this constructor, before any subclass field initialiser or constructor
        // body runs, so a subclass must not rely on its own initialised fields here and must not
        // give the field it assigns an initialiser.
        bodyView = createBodyView(activity);
        // The body keeps its natural size unless setBodyWidth replaces the width.
        root.addView(bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onOk runs first so it reads the selection before the dialog closes.
                onOk();
                dismiss();
            }
        });
    }

    private static TextView headerText(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels, for example 24 px at density 2.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.BLACK);
        return view;
    }

    protected abstract View createBodyView(Activity activity);

    protected abstract void onOk();

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Width of the body in dp.
     */
    public void setBodyWidth(int widthDp) {
        ViewGroup.LayoutParams params = bodyView.getLayoutParams();
        // dp times screen density gives pixels: 300 dp at density 3 is 900 px. Reuses the params
        // set in the constructor, so the height stays wrap-content.
        params.width = (int) (widthDp * getContext().getResources().getDisplayMetrics().density);
        bodyView.setLayoutParams(params);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getOkView() {
        return okView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
