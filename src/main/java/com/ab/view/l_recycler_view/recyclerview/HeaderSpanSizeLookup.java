/*
 * Grid span rule for positions of an LRecyclerViewAdapter.
 */
package com.ab.view.l_recycler_view.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * 让 header 和 footer 在 GridLayoutManager 中占满整行
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final LRecyclerViewAdapter mAdapter;
    private final int mSpanCount;

    public HeaderSpanSizeLookup(LRecyclerViewAdapter adapter, int spanCount) {
        mAdapter = adapter;
        mSpanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // With spanCount 3, the header at 0 and the footer at the end each take 3 spans and fill a
        // row, while every inner item takes 1.
        return mAdapter.isHeader(position) || mAdapter.isFooter(position) ? mSpanCount : 1;
    }
}
