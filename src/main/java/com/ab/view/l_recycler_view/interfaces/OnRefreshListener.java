/*
 * Callback fired when a list should reload its data from the top.
 */
package com.ab.view.l_recycler_view.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
