/*
 * Callback fired when a list scrolled to its end should load more.
 */
package com.ab.view.l_recycler_view.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
