package com.ixrizo.FiveTo.widget.Dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up by a subclass: initAttributes chooses the content layout, size, animation
 * and dimming, initViews binds the content's views; apply builds the window once, and
 * showAtAnchorView places it beside a view.
 * <p>
 * showAtAnchorView's yGravity: 0 centred on the anchor, 1 above it, 2 below it, 3 top edges
 * aligned, 4 bottom edges aligned. xGravity: 0 centred, 1 left of the anchor, 2 right of it,
 * 3 left edges aligned, 4 right edges aligned. x and y are then added as offsets in pixels.
 */
public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle = -1;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private ColorDrawable dimDrawable;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public T setContentView(Context context, int layoutId) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return self();
    }

    public T setWidth(int width) {
        this.width = width;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return self();
    }

    public T setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return self();
    }

    /**
     * How dark the dimming is, from 0 (none) to 1 (black).
     */
    public T setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return self();
    }

    /**
     * Builds the window on the first call; later calls keep it.
     */
    public T apply() {
        if (popupWindow == null) {
            initAttributes();
            popupWindow = new PopupWindow(contentView, width, height);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            popupWindow.setFocusable(focusAndOutsideEnable);
            popupWindow.setOutsideTouchable(focusAndOutsideEnable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(this);
            initViews(contentView, self());
        }
        return self();
    }

    public <V extends View> V findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        apply();
        int widthSpec = width >= 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupW = contentView.getMeasuredWidth();
        int popupH = contentView.getMeasuredHeight();
        int anchorW = anchor.getWidth();
        int anchorH = anchor.getHeight();
        // showAsDropDown puts the popup's top-left at the anchor's bottom-left, plus the offsets.
        int offY;
        switch (yGravity) {
            case 1: offY = -(anchorH + popupH); break;
            case 2: offY = 0; break;
            case 3: offY = -anchorH; break;
            case 4: offY = -popupH; break;
            default: offY = -(anchorH + popupH) / 2; break;
        }
        int offX;
        switch (xGravity) {
            case 1: offX = -popupW; break;
            case 2: offX = anchorW; break;
            case 3: offX = 0; break;
            case 4: offX = anchorW - popupW; break;
            default: offX = (anchorW - popupW) / 2; break;
        }
        popupWindow.showAsDropDown(anchor, offX + x, offY + y, Gravity.NO_GRAVITY);
        if (backgroundDimEnable) {
            dim(true);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        dim(false);
    }

    /**
     * Darkens the activity behind the popup with an overlay on its content root.
     */
    private void dim(boolean on) {
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = root.getOverlay();
        if (on) {
            dimDrawable = new ColorDrawable(Color.BLACK);
            dimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
            dimDrawable.setAlpha((int) (255 * dimValue));
            overlay.add(dimDrawable);
        } else if (dimDrawable != null) {
            overlay.remove(dimDrawable);
            dimDrawable = null;
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
