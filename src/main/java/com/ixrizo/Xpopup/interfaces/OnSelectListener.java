package com.ixrizo.Xpopup.interfaces;

/** The row chosen in a list popup. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
