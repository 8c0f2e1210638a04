/*
 * Builds popups by chaining settings onto a Builder, which writes each into one PopupInfo;
 * asCustom hands that PopupInfo to the popup, and the list methods first make a ListPopupView. The
 * caller then calls show() on the returned view. Some setters are accepted only to keep the chain
 * and change nothing.
 */
package com.ixrizo.Xpopup;

import android.content.Context;
import android.view.View;

import com.ixrizo.Xpopup.core.BasePopupView;
import com.ixrizo.Xpopup.core.ListPopupView;
import com.ixrizo.Xpopup.core.PopupInfo;
import com.ixrizo.Xpopup.enums.PopupAnimation;
import com.ixrizo.Xpopup.enums.PopupPosition;
import com.ixrizo.Xpopup.interfaces.OnSelectListener;
import com.ixrizo.Xpopup.interfaces.SimpleCallback;

/** Entry to the popups: a Builder collects the settings and hands them to the popup it makes. */
public class XPopup {
    public static class Builder {
        private final Context context;
        /**
         * One PopupInfo per Builder; asCustom passes this object itself, so popups made from the
         * same Builder share it, and setters called after making one still change it.
         */
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        /** Blurring is not drawn: a blurred background is shown dimmed, as the shadow is. */
        public Builder hasBlurBg(boolean value) {
            if (value) {
                // Only true has an effect; false leaves an earlier hasShadowBg setting as it is.
                info.hasShadowBg = true;
            }
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public Builder autoDismiss(boolean value) {
            info.autoDismiss = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        /** Every popup here lives in the activity's view tree, so view mode is always on. */
        public Builder isViewMode(boolean value) {
            return this;
        }

        /** Dragging applies to drawer and bottom popups; the popups given it here are centred. */
        public Builder enableDrag(boolean value) {
            return this;
        }

        /** Three-step dragging applies to bottom popups only; see enableDrag. */
        public Builder isThreeDrag(boolean value) {
            return this;
        }

        public Builder isClickThrough(boolean value) {
            info.isClickThrough = value;
            return this;
        }

        public Builder isCenterHorizontal(boolean value) {
            info.isCenterHorizontal = value;
            return this;
        }

        public Builder isDarkTheme(boolean value) {
            info.isDarkTheme = value;
            return this;
        }

        /**
         * Pixels: the gap below or above the anchor for attached popups, or the shift down from
         * the centre for centre popups.
         */
        public Builder offsetY(int offsetY) {
            info.offsetY = offsetY;
            return this;
        }

        /**
         * A positive value fixes the content height in pixels; zero or less lets it wrap its
         * content.
         */
        public Builder popupHeight(int height) {
            info.popupHeight = height;
            return this;
        }

        /**
         * A positive radius rounds the content's corners and clips them to it; zero leaves them
         * square.
         */
        public Builder borderRadius(float radius) {
            info.borderRadius = radius;
            return this;
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            info.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            // The popup takes this Builder's PopupInfo in place of its own defaults.
            PopupInfo.give(popupView, info);
            return popupView;
        }

        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            // An untitled bubble list next to atView, or centred when no anchor is set.
            return asCustom(PopupInfo.list(context, null, data, listener, false));
        }

        public BasePopupView asBottomList(String title, String[] data, OnSelectListener listener) {
            // A full-width list at the bottom of the screen under the title.
            return asCustom(PopupInfo.list(context, title, data, listener, true));
        }
    }
}
