/*
 * Supplies an item layout, binds data of type T, and restyles items on selection.
 */
package com.ixrizo.Custom;

import android.view.View;

public interface IViewProvider<T> {
   int resLayout();

   void onBindView(View itemView, T data);

   void updateView(View itemView, boolean selected);
}
