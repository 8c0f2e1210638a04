/*
 * Shows a bottom-anchored popup of titled actions. The Builder collects the title, actions,
 * background level and outside-touch setting into PopupParams. create then makes the dialog,
 * applies those params to its controller and measures the controller's popupView; getWidth and
 * getHeight report that measured size. Dismissing sets the background level back to 1.0.
 */
package com.ixrizo.skphotopicker.ImageDalog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public class SelectImageDialog extends PopupWindow {
    private SelectImageDialogController controller;

    public SelectImageDialog(Context context) {
        controller = new SelectImageDialogController(context, this);
    }

    @Override
    public int getWidth() {
        return controller.popupView.getMeasuredWidth();
    }


    @Override
    public int getHeight() {
        return controller.popupView.getMeasuredHeight();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        controller.setBackgroundLevel(1.0f);//背景色
    }

    public void show(View view) {
        // A null anchor view means nothing is shown.
        if (view != null) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }

    public static class Builder {
        private SelectImageDialogController.PopupParams params;

        public Builder(Context context) {
            params = new SelectImageDialogController.PopupParams(context);
        }

        public Builder setTitle(String title) {
            // Null or empty titles are ignored, keeping any title set before.
            if (TextUtils.isEmpty(title)) {
                return this;
            }
            params.title = title;
            return this;
        }

        /**
         * Each entry is stored under its title with its callback; its position is not passed on.
         */
        public Builder addAction(List<SelectImageConfigure> list) {
            if (list != null)
                for (int i = 0; i < list.size(); i++) {
                    SelectImageConfigure selectImageConfigure = list.get(i);
                    params.actionMap.put(selectImageConfigure.getTitle(), selectImageConfigure.getSelectImageCallBack());
                }
            return this;
        }


        /**
         * 设置窗口的透明度
         *
         * @param bgLevel 　0~1
         */
        public Builder setBackgroundLevel(float bgLevel) {
            this.params.bgLevel = bgLevel;
            return this;
        }

        /**
         * 设置 touch outside cancels popup.
         */
        public Builder setOutsideTouchable(boolean touchAble) {
            this.params.outsideTouchable = touchAble;
            return this;
        }


        public SelectImageDialog create() {
            final SelectImageDialog dialog = new SelectImageDialog(params.context);
            params.apply(dialog.controller);
            // Measuring with UNSPECIFIED on both axes lets the view take its natural size, which
            // getWidth and getHeight read back; unmeasured, they would report 0.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            dialog.controller.popupView.measure(measureSpec, measureSpec);
            return dialog;
        }
    }

}
