/*
 * Declares one callback that receives a RecyclerView with a QMUI skin manager, skin index and
 * theme, for restyling item decorations.
 */
package com.ixrizo.FiveTo.widget.Decoration.Qmui;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.skin.QMUISkinManager;

/**
 * QMUI 皮肤框架的recyclerView间隔修饰处理
 */

public interface IQMUISkinHandlerDecoration {
    void handle(RecyclerView parent, QMUISkinManager skinManager, int skinIndex, Resources.Theme theme);
}
