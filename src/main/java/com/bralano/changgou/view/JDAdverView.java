/*
 * Shows one item view from a JDViewAdapter and, once started, rebinds that same view to the next
 * item every INTERVAL on the main thread, wrapping back to the first. setAdapter creates the view
 * and binds item 0. mNextRunnable advances mPosition and reposts itself, and detaching from the
 * window removes it.
 */
package com.bralano.changgou.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bralano.changgou.adapter.JDViewAdapter;

/**
 * 头条滚动条：一次显示一条，start() 后每隔几秒换下一条，循环。
 */
public class JDAdverView extends FrameLayout {
    /** 换条间隔(毫秒) */
    private static final int INTERVAL = 3000;

    private JDViewAdapter mAdapter;
    private View mItemView;
    private int mPosition;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mNextRunnable = new Runnable() {
        @Override
        public void run() {
            // With three items, positions run 0, 1, 2, 0. With no view or an empty adapter, the
            // rebind is skipped but the runnable still reposts, so the timer keeps running.
            if (mItemView != null && mAdapter.getCount() > 0) {
                mPosition = (mPosition + 1) % mAdapter.getCount();
                mAdapter.setItem(mItemView, mAdapter.getItem(mPosition));
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public JDAdverView(Context context) {
        super(context);
    }

    public JDAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 换上新的数据，从第一条显示 */
    public void setAdapter(JDViewAdapter adapter) {
        mAdapter = adapter;
        mPosition = 0;
        // The old view is removed and mPosition is reset, so a timer that is already running
        // continues with the new data and shows item 1 at its next tick.
        removeAllViews();
        mItemView = null;
        if (adapter.getCount() > 0) {
            mItemView = adapter.getView(this);
            addView(mItemView);
            adapter.setItem(mItemView, adapter.getItem(0));
        }
    }

    /** 开始轮换(重复调用只保留一个计时) */
    public void start() {
        mHandler.removeCallbacks(mNextRunnable);
        mHandler.postDelayed(mNextRunnable, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextRunnable);
        super.onDetachedFromWindow();
    }
}
