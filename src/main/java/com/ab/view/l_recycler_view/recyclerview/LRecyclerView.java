/*
 * RecyclerView that adds pull-to-refresh and load-more hooks. In setAdapter it hands its own
 * header, a FrameLayout holding a progress spinner, to an LRecyclerViewAdapter. Releasing after a
 * drag of more than 150px down with the list at its top, or calling setRefreshing(true), shows the
 * spinner and calls the refresh listener; refreshComplete hides the spinner again. When scrolling
 * stops with the last inner row visible and no refresh running, the load-more listener is called.
 */
package com.ab.view.l_recycler_view.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ab.view.l_recycler_view.interfaces.OnLoadMoreListener;
import com.ab.view.l_recycler_view.interfaces.OnRefreshListener;

/**
 * RecyclerView 加刷新头部与滑到底加载更多。适配器用 LRecyclerViewAdapter。
 */
public class LRecyclerView extends RecyclerView {
    /** 在顶部下拉超过这个距离(像素)松手就刷新 */
    private static final int TRIGGER_DISTANCE = 150;

    private final FrameLayout mRefreshHeader;
    private final ProgressBar mRefreshProgress;
    private boolean mPullRefreshEnabled = true;
    private boolean mRefreshing;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * -1 means no press is being tracked; a press sets the value and a release clears it.
     */
    private float mDownY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new FrameLayout(context);
        mRefreshProgress = new ProgressBar(context);
        mRefreshProgress.setVisibility(GONE);
        // The 80px spinner is centered in the header, and while it is GONE the header has nothing
        // to show.
        mRefreshHeader.addView(mRefreshProgress, new FrameLayout.LayoutParams(80, 80, Gravity.CENTER));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Only an LRecyclerViewAdapter gets the refresh row; with any other adapter, a pull can
        // still start a refresh and call the listener.
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setHeaderView(mRefreshHeader);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    /** true：显示刷新头部并回调 onRefresh()(首次加载也走这里)；false：同 refreshComplete() */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            refreshComplete();
        } else if (!mRefreshing) {
            mRefreshing = true;
            mRefreshProgress.setVisibility(VISIBLE);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        mRefreshProgress.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // For example, a press at y 200 and a release at y 400 give 200 > 150; with
                // nothing above to scroll to, because canScrollVertically(-1) is false, a refresh
                // starts.
                if (mPullRefreshEnabled && mDownY >= 0 && e.getY() - mDownY > TRIGGER_DISTANCE && !canScrollVertically(-1)) {
                    setRefreshing(true);
                }
                mDownY = -1;
                break;
        }
        return super.onTouchEvent(e);
    }

    /** 停止滚动时最后一行内容已露出，就加载更多(底部 LoadingFooter 在 Normal 时高 0，不算露出，所以不计它) */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // For example, a header, 5 inner rows and a footer make 7 items; the bound is 7 - 1 - 1 =
        // 5, which is the adapter position of the last inner row.
        if (state == SCROLL_STATE_IDLE && mLoadMoreListener != null && !mRefreshing
                && getLayoutManager() instanceof LinearLayoutManager && getAdapter() instanceof LRecyclerViewAdapter
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1
                - (((LRecyclerViewAdapter) getAdapter()).getFooterView() == null ? 0 : 1)) {
            mLoadMoreListener.onLoadMore();
        }
    }
}
