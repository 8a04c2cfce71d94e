/*
 * Keeps one list for subclass adapters and appends to it with a ranged insert notice.
 */
package com.bralano.changgou.model;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 商品列表 RecyclerView 适配器的基类：持有数据列表，addAll 追加并通知。
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mDataList = new ArrayList<>();

    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        // Read before appending: with 10 items and 5 added, positions 10 to 14 are announced.
        int start = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
