package com.ixrizo.Xpopup.enums;

/** Which side of the view it is attached to an attached popup shows on. */
public enum PopupPosition {
    Top,
    Bottom
}
