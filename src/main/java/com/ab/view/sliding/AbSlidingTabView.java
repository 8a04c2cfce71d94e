/*
 * Puts the tab row above the pager and marks the selected tab with a background resource, on top
 * of the text colors from the base class.
 */
package com.ab.view.sliding;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

import java.util.List;

/**
 * 顶部文字 Tab 条，下面是各 Tab 的页面；选中的 Tab 用选中色与 Tab 背景。
 */
public class AbSlidingTabView extends AbTabPagerView {
    private int mTabBackgroundResId;

    public AbSlidingTabView(Context context) {
        this(context, null);
    }

    public AbSlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    /** 选中 Tab 的背景 */
    public void setTabBackgroundResource(int resId) {
        mTabBackgroundResId = resId;
    }

    /**
     * Texts and fragments are paired by index, so fragments must have at least as many entries as
     * texts; the adapter is refreshed once, after the whole batch.
     */
    public void addItemViews(List<String> texts, List<Fragment> fragments) {
        for (int i = 0; i < texts.size(); i++) {
            addTab(texts.get(i), fragments.get(i));
        }
        notifyTabsAdded();
    }

    @Override
    protected void onTabSelected(int index, boolean selected) {
        // Called for every tab on each selection, so the tab that was selected before is reset.
        // Resource id 0 clears the background, which is also what the selected tab gets if no
        // resource was set.
        mTabs.get(index).setBackgroundResource(selected ? mTabBackgroundResId : 0);
    }
}
