package com.ixrizo.splitedittextview;

/**
 * Told the whole code once every box of a SplitEditTextView is filled.
 */
public interface OnInputListener {
    void onInputFinished(String content);
}
