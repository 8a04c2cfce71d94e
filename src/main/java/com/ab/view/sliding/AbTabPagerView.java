/*
 * Builds a vertical layout with a row of text tabs and a ViewPager of Fragments; the constructor
 * flag puts the row above or below the pager. Subclasses call addTab for each page and then
 * notifyTabsAdded, which creates the FragmentPagerAdapter the first time. Clicking a tab sets the
 * pager's item. The pager's page-change callback recolors the tabs through selectTab and then
 * forwards the event to the outside listener. onTabSelected and onTabScrolled are hooks for
 * subclasses.
 */
package com.ab.view.sliding;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralano.changgou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排文字 Tab 与一个 ViewPager(页面为 support Fragment)：点 Tab 切页，切页时选中的 Tab 变色。
 * AbBottomTabView(Tab 在下)与 AbSlidingTabView(Tab 在上)共用。
 */
public abstract class AbTabPagerView extends LinearLayout {
    protected final ViewPager mViewPager;
    protected final LinearLayout mTabLayout;
    protected final List<TextView> mTabs = new ArrayList<TextView>();
    private final List<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Both colors start as black, so the selected tab looks no different until setTabSelectColor
     * is called.
     */
    private int mTextColor = Color.BLACK;
    private int mSelectColor = Color.BLACK;
    /**
     * Stays null until setTabPadding is called; after that, addTab applies the same padding to
     * tabs added later.
     */
    private int[] mTabPadding;
    private ViewPager.OnPageChangeListener mListener;

    protected AbTabPagerView(Context context, AttributeSet attrs, boolean tabsOnTop) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(context);
        // FragmentPagerAdapter names its fragments after the pager's id, so the pager needs an id
        // before the adapter is set.
        mViewPager.setId(R.id.ab_tab_pager);
        mTabLayout = new LinearLayout(context);
        if (tabsOnTop) {
            addView(mTabLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // A height of 0 with weight 1 lets the pager take all the height the tab row leaves.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (!tabsOnTop) {
            addView(mTabLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tabs are recolored first, so the outside listener sees them already updated.
                selectTab(position);
                if (mListener != null) mListener.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onTabScrolled(position, positionOffset);
                if (mListener != null) mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) mListener.onPageScrollStateChanged(state);
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setTabTextColor(int color) {
        mTextColor = color;
        // Reapplies the colors to the current selection so the change shows at once.
        selectTab(mViewPager.getCurrentItem());
    }

    public void setTabSelectColor(int color) {
        mSelectColor = color;
        selectTab(mViewPager.getCurrentItem());
    }

    public void setTabLayoutBackgroundResource(int resId) {
        mTabLayout.setBackgroundResource(resId);
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        mTabPadding = new int[]{left, top, right, bottom};
        for (TextView tab : mTabs) {
            tab.setPadding(left, top, right, bottom);
        }
    }

    /** 加一个 Tab 与它的页面，返回 Tab 的 TextView；加完一批后调 {@link #notifyTabsAdded()} */
    protected TextView addTab(String text, Fragment fragment) {
        // The tab count before adding is this tab's page index; the click listener captures it.
        final int index = mTabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        if (mTabPadding != null) {
            tab.setPadding(mTabPadding[0], mTabPadding[1], mTabPadding[2], mTabPadding[3]);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        // Weight 1 with width 0 gives every tab an equal share of the row.
        mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTabs.add(tab);
        mFragments.add(fragment);
        return tab;
    }

    protected void notifyTabsAdded() {
        // The adapter is created only once, with the hosting activity's support fragment manager;
        // later batches only notify it.
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(new FragmentPagerAdapter(findActivity().getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragments.get(position);
                }

                @Override
                public int getCount() {
                    return mFragments.size();
                }
            });
        } else {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
        // Marks the tab of the current page; after the first batch that is item 0.
        selectTab(mViewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(i == position ? mSelectColor : mTextColor);
            onTabSelected(i, i == position);
        }
    }

    /** Tab i 选中或取消选中时，子类换图标或背景 */
    protected void onTabSelected(int index, boolean selected) {
    }

    protected void onTabScrolled(int position, float positionOffset) {
    }

    private FragmentActivity findActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until it reaches a FragmentActivity. The view must sit in
        // a FragmentActivity, or the cast on return throws ClassCastException.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }
}
