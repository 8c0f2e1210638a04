/*
 * PopupParams gathers the title, the actions, the dim level and the outside-touch flag. apply then
 * builds the rows through the controller in the order title, actions, cancel, because row appends
 * to one vertical LinearLayout. The constructor must run first: it makes that layout the popup's
 * content view and sizes the popup to full width and content height.
 */
package com.ixrizo.skphotopicker.ImageDalog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrizo.skphotopicker.ImageDalog.utils.DensityUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the bottom sheet of SelectImageDialog: a title, one row an action (in the order added,
 * highlighted when its callback asks for colour) and a cancel row; a row closes the sheet after
 * its listener runs. While the sheet shows, the window behind it is dimmed to bgLevel.
 */
public class SelectImageDialogController {
    final View popupView;
    private final Context context;
    private final PopupWindow popupWindow;
    private final LinearLayout list;

    SelectImageDialogController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        popupView = list;
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes focus while it shows.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    void setBackgroundLevel(float level) {
        // Only an Activity context has a window to dim; for any other context the call does
        // nothing. alpha is that window's opacity, so 1.0 leaves the window as it is and 0.5 shows
        // it at half.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = level;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    private TextView row(String text, int color, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(context, 14);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(listener);
        // Each row is appended to the end of the list, so the order of calls is the order on
        // screen.
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public static class PopupParams {
        final Context context;
        String title;
        /**
         * A LinkedHashMap keeps the actions in the order added; adding the same text twice keeps
         * the first position but the later callback.
         */
        final Map<String, SelectImageCallBack> actionMap = new LinkedHashMap<>();
        float bgLevel = 1.0f;
        boolean outsideTouchable = true;

        PopupParams(Context context) {
            this.context = context;
        }

        void apply(final SelectImageDialogController controller) {
            if (title != null) {
                // The title row has no click listener, so tapping it leaves the sheet open.
                controller.row(title, Color.GRAY, null);
            }
            for (Map.Entry<String, SelectImageCallBack> entry : actionMap.entrySet()) {
                final SelectImageCallBack callBack = entry.getValue();
                controller.row(entry.getKey(), callBack.isSetColor() ? Color.rgb(0x2f, 0x80, 0xed) : Color.rgb(0x33, 0x33, 0x33), v -> {
                    // The sheet closes before the action's listener runs, and an action with no
                    // listener still closes it.
                    controller.popupWindow.dismiss();
                    if (callBack.getSelectImageDialogListener() != null) {
                        callBack.getSelectImageDialogListener().onClick();
                    }
                });
            }
            controller.row("取消", Color.rgb(0x99, 0x99, 0x99), v -> controller.popupWindow.dismiss());
            controller.popupWindow.setOutsideTouchable(outsideTouchable);
            // The dimming is applied last, after all rows are built; the default bgLevel of 1.0
            // leaves the window undimmed.
            controller.setBackgroundLevel(bgLevel);
        }
    }
}
