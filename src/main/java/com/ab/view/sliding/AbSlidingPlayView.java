/*
 * Shows a set of page views in a ViewPager with a row of dot images drawn over its bottom edge,
 * and can advance the pages on a timer. addViews replaces the page list and builds one dot per
 * page. The pager's page-change callback recolors the dots and then passes the position to the
 * outside listener. A main-thread Handler runs a runnable that reposts itself; startPlay starts
 * it, and it runs until the view is detached.
 */
package com.ab.view.sliding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralano.changgou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告条：一组页面 View，底部一排圆点指示当前页。
 */
public class AbSlidingPlayView extends FrameLayout {
    /** 自动翻页间隔(毫秒) */
    private static final int PLAY_DELAY = 5000;

    public interface AbOnItemClickListener {
        void onClick(int position);
    }

    public interface AbOnChangeListener {
        void onChange(int position);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mNavLayout;
    private final List<View> mViews = new ArrayList<View>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AbOnItemClickListener mItemClickListener;
    private AbOnChangeListener mChangeListener;

    /**
     * Wraps to the first page after the last one: with 3 pages and current item 2, (2 + 1) % 3
     * gives 0. With zero or one page it only reschedules itself, so the timer keeps running until
     * its callbacks are removed.
     */
    private final Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
            }
            mHandler.postDelayed(this, PLAY_DELAY);
        }
    };

    public AbSlidingPlayView(Context context) {
        this(context, null);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // FrameLayout draws later children on top, so the dot row is added after the pager to sit
        // over it, anchored to the bottom.
        mNavLayout = new LinearLayout(context);
        mNavLayout.setPadding(10, 10, 10, 10);
        mNavLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mNavLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view is added directly to the pager's container, so a view can be only
                // one page at a time; destroyItem removes it again so it can be added back later.
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every existing page count as gone when notifyDataSetChanged
                // runs, so the new set from addViews is instantiated again instead of reusing old
                // pages.
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots are updated before the outside listener hears of the new position.
                updateNav(position);
                if (mChangeListener != null) mChangeListener.onChange(position);
            }
        });
    }

    /** 圆点的水平位置，如 Gravity.RIGHT */
    public void setNavHorizontalGravity(int gravity) {
        mNavLayout.setGravity(gravity);
    }

    /** 换上这组页面(替换之前的页面)，点击页面时以它在本组中的位置回调 */
    public void addViews(ArrayList<View> views) {
        // Pages and dots are cleared together so dot i always matches page i, which updateNav
        // relies on.
        mViews.clear();
        mNavLayout.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // The captured index is the position within this batch, and it is what the item click
            // listener receives.
            final int position = i;
            View view = views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) mItemClickListener.onClick(position);
                }
            });
            mViews.add(view);
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            mNavLayout.addView(dot);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        // updateNav is called directly so the first dot is marked even when the pager reports no
        // page change.
        updateNav(0);
    }

    /** 开始自动翻页(重复调用只保留一个计时) */
    public void startPlay() {
        // Removing any pending run first keeps a single timer, so repeated calls don't speed up
        // paging; the first advance comes PLAY_DELAY (5000 ms) after the call.
        mHandler.removeCallbacks(mPlayRunnable);
        mHandler.postDelayed(mPlayRunnable, PLAY_DELAY);
    }

    public void setOnItemClickListener(AbOnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnPageChangeListener(AbOnChangeListener listener) {
        mChangeListener = listener;
    }

    private void updateNav(int position) {
        // Only the dot at position gets the selected drawable; a position outside 0..count-1
        // leaves every dot normal.
        for (int i = 0; i < mNavLayout.getChildCount(); i++) {
            ((ImageView) mNavLayout.getChildAt(i)).setImageResource(i == position ? R.drawable.dot_selected : R.drawable.dot_normal);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer when the view leaves the window; startPlay must be called again after it
        // is attached again.
        mHandler.removeCallbacks(mPlayRunnable);
        super.onDetachedFromWindow();
    }
}
