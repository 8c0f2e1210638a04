package com.ixrizo.Xpopup.enums;

/** How a popup's content comes in when shown. */
public enum PopupAnimation {
    /** fades in while sliding down from above its place */
    TranslateAlphaFromTop,
    /** fades in while unrolling downward from its top edge */
    ScrollAlphaFromTop,
    NoAnimation
}
