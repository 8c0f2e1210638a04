/*
 * A CenterPopupView whose content is built in code rather than from a layout. The percent is
 * clamped once in the constructor and then fixed, so showing a new value needs a new dialog.
 */
package com.ixrizo.ProgressDialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrizo.FiveTo.R;
import com.ixrizo.Xpopup.core.CenterPopupView;

/** A centred popup showing how far an upload is: a bar and the percent, 0 to 100. */
public class ProgressDialog extends CenterPopupView {
    private final int progress;

    public ProgressDialog(@NonNull Context context, int progress) {
        super(context);
        // Out-of-range input is clamped: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
    }

    @Override
    protected int getImplLayoutId() {
        // No layout resource; the content comes from addContent.
        return 0;
    }

    @Override
    protected void addContent(FrameLayout container) {
        Context context = getContext();
        // 16 dp in pixels. It is also the unit of the bar's width, 12 × 16 = 192 dp.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setBackgroundColor(Color.WHITE);
        column.setPadding(pad, pad, pad, pad);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 lets the percent be used as the progress directly.
        bar.setMax(100);
        bar.setProgress(progress);
        column.addView(bar, new LinearLayout.LayoutParams(pad * 12, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        // The clamped percent fills the format argument of the string resource.
        text.setText(context.getString(R.string.sk_progress_percent, progress));
        column.addView(text);
        container.addView(column);
    }
}
