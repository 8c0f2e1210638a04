/*
 * Shows a popup by adding itself, full-screen, to the decor view of the activity found by
 * unwrapping its context, with the content held in contentContainer. show() builds the content
 * once (container, addContent, then onCreate), applies layout params, corner rounding and
 * background from popupInfo on every show, then animates the content in; dismiss() removes the
 * layer and, with isDestroyOnDismiss, drops the content so the next show builds it again. Touches
 * outside the content's rectangle can dismiss the popup and are consumed unless click-through is
 * on. popupInfo is read at show, so it must be set before.
 */
package com.ixrizo.Xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixrizo.Xpopup.enums.PopupAnimation;

/**
 * A popup laid over the activity's window: a full-screen layer (dimmed when hasShadowBg) holding
 * the content, which subclasses place. The content layout (getImplLayoutId) is inflated on the
 * first show, then onCreate runs; a touch outside the content dismisses it unless told not to.
 */
public abstract class BasePopupView extends FrameLayout {
    /**
     * Defaults until PopupInfo.give replaces it with a Builder's settings.
     */
    PopupInfo popupInfo = new PopupInfo();
    protected final FrameLayout contentContainer;
    private boolean created;
    private boolean showing;
    private float restTranslationY;

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        // Clickable so touches on the content are consumed by it and do not reach this layer's
        // onTouchEvent as outside touches.
        contentContainer.setClickable(true);
    }

    protected abstract int getImplLayoutId();

    /** Called once the content is inflated, before the popup first shows. */
    protected void onCreate() {
    }

    /** Where the content goes on the layer: its layout params, set at each show. */
    protected abstract FrameLayout.LayoutParams contentLayoutParams();

    /** Fills the container; by default the inflated getImplLayoutId. */
    protected void addContent(FrameLayout container) {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
    }

    /**
     * Follows the chain of wrapped contexts until an Activity is found; null when the chain ends
     * without one, and show then does nothing.
     */
    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        Activity activity = activity();
        // A second show while showing, or a show with a missing or finishing activity, returns
        // without change.
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            addView(contentContainer);
            addContent(contentContainer);
            created = true;
            onCreate();
        }
        // Recomputed on every show, so an attached popup follows where its anchor is at that
        // moment.
        contentContainer.setLayoutParams(contentLayoutParams());
        // The outline is set only for a positive radius; with zero it is left as it was.
        if (popupInfo.borderRadius > 0) {
            final float radius = popupInfo.borderRadius;
            contentContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            contentContainer.setClipToOutline(true);
        }
        // Alpha 0x7F of 0xFF gives about half-opaque black over the screen.
        setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(0x7F, 0, 0, 0) : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        animateIn();
        return this;
    }

    private void animateIn() {
        PopupAnimation animation = popupInfo.popupAnimation;
        // Null or NoAnimation shows the content at once at full alpha.
        if (animation == null || animation == PopupAnimation.NoAnimation) {
            return;
        }
        contentContainer.setAlpha(0f);
        if (animation == PopupAnimation.TranslateAlphaFromTop) {
            // Keeps the resting translation, which a centre popup sets from offsetY, and starts 60
            // px above it; with offsetY 100 the content slides from 40 to 100.
            restTranslationY = contentContainer.getTranslationY();
            contentContainer.setTranslationY(restTranslationY - 60);
            contentContainer.animate().alpha(1f).translationY(restTranslationY).setDuration(200).start();
        } else {
            // Any other animation grows the content downward from its top edge while it fades in.
            contentContainer.setPivotY(0);
            contentContainer.setScaleY(0f);
            contentContainer.animate().alpha(1f).scaleY(1f).setDuration(200).start();
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // Stops a running show animation; for the slide the resting translation is restored so the
        // next show starts from it.
        contentContainer.animate().cancel();
        if (popupInfo.popupAnimation == PopupAnimation.TranslateAlphaFromTop) {
            contentContainer.setTranslationY(restTranslationY);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            // Clearing both levels and resetting created makes the next show add the container
            // again and rebuild its content.
            removeAllViews();
            contentContainer.removeAllViews();
            created = false;
        }
        if (popupInfo.callback != null) {
            popupInfo.callback.onDismiss(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect rect = new Rect();
        contentContainer.getHitRect(rect);
        // The hit rect is in this layer's coordinates, as are the event's x and y, so touches
        // inside the content are consumed without dismissing.
        if (rect.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        // Outside touches are consumed unless click-through is on, so the views below get them
        // only then.
        return !popupInfo.isClickThrough;
    }
}
