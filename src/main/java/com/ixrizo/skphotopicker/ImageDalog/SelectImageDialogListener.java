/*
 * Callback with no arguments, run when a dialog action is clicked.
 */
package com.ixrizo.skphotopicker.ImageDalog;

/**
 * 没有参数 仅实现点击事件
 */
public interface SelectImageDialogListener {
    void onClick();
}
