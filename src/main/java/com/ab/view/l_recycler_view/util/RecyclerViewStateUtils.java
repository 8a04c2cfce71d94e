/*
 * Static helpers that read or set the LoadingFooter on an LRecyclerView's LRecyclerViewAdapter.
 * Reading reports Normal when there is no footer. Setting creates and installs a footer the first
 * time, which triggers a full data change, and reuses that footer afterwards.
 */
package com.ab.view.l_recycler_view.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ab.view.l_recycler_view.recyclerview.LRecyclerView;
import com.ab.view.l_recycler_view.recyclerview.LRecyclerViewAdapter;
import com.ab.view.l_recycler_view.view.LoadingFooter;

/**
 * 读写 LRecyclerView 底部加载提示(LoadingFooter)的状态；第一次设置时装上底部。
 */
public class RecyclerViewStateUtils {

    public static LoadingFooter.State getFooterViewState(LRecyclerView recyclerView) {
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) recyclerView.getAdapter();
        // This check also covers a missing adapter or a footer of another type.
        if (adapter != null && adapter.getFooterView() instanceof LoadingFooter) {
            return ((LoadingFooter) adapter.getFooterView()).getState();
        }
        return LoadingFooter.State.Normal;
    }

    /**
     * @param pageSize      每页请求的条数(调用方传入，这里不需要)
     * @param errorListener 点击底部时回调，可为 null
     */
    public static void setFooterViewState(Activity activity, LRecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        LoadingFooter footer = getFooter(activity, recyclerView);
        footer.setState(state);
        // The listener is replaced on every call, so passing null removes any earlier one.
        footer.setOnClickListener(errorListener);
    }

    public static void setFooterViewState(LRecyclerView recyclerView, LoadingFooter.State state) {
        getFooter(recyclerView.getContext(), recyclerView).setState(state);
    }

    private static LoadingFooter getFooter(Context context, LRecyclerView recyclerView) {
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) recyclerView.getAdapter();
        // The adapter must already be an LRecyclerViewAdapter; a footer of any other type is
        // replaced by a new LoadingFooter.
        if (!(adapter.getFooterView() instanceof LoadingFooter)) {
            adapter.setFooterView(new LoadingFooter(context));
        }
        return (LoadingFooter) adapter.getFooterView();
    }
}
