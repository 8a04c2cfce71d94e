/*
 * Sends a broadcast from its scroll callback each time a downward scroll reaches the bottom of its
 * first child.
 */
package com.bralano.changgou.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页的 ScrollView：向下滚到底时发广播("broadcast_filter"，"broadcast_intent" = "load_more")，
 * 让首页加载更多推荐商品。
 */
public class MyScrollview extends ScrollView {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the top offset, so t + height reaches the child's measured height only at the end:
        // a view 800 high over a 2000-high child fires from t = 1200; t > oldt keeps upward
        // scrolls silent.
        if (t > oldt && getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            getContext().sendBroadcast(new Intent("broadcast_filter").putExtra("broadcast_intent", "load_more"));
        }
    }
}
