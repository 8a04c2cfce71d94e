/*
 * Callback for taps and long presses on list rows, given inner positions.
 */
package com.ab.view.l_recycler_view.interfaces;

import android.view.View;

/** position 是内层适配器中的位置(不算头部) */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
