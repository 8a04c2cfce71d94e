/*
 * Bottom tab bar built on AbTabPagerView, where each tab is a TextView with an icon above its text
 * and a colored strip is drawn along the top of the selected tab. The text size setting applies to
 * existing and later tabs, while icon bounds apply only to drawables passed to later addItemViews
 * calls. onTabSelected swaps a tab between its default and selected icon, and onTabScrolled moves
 * the strip along with the page scroll.
 */
package com.ab.view.sliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

/**
 * 底部 Tab 栏：每个 Tab 是文字加上方图标(默认/选中两张)，上面是各 Tab 的页面。
 */
public class AbBottomTabView extends AbTabPagerView {
    /** 选中 Tab 文字的默认颜色 */
    public static int tabSelectColor = Color.rgb(0xb9, 0x15, 0x1d);

    private List<Drawable> mDrawables;
    private int[] mBounds;
    private int mTextSize;
    private final Paint mSlidingPaint = new Paint();
    private float mSlidingPosition;

    public AbBottomTabView(Context context) {
        this(context, null);
    }

    public AbBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        // The strip stays transparent until setTabSlidingColor gives it a color.
        mSlidingPaint.setColor(Color.TRANSPARENT);
    }

    /** 文字大小，单位像素 */
    public void setTabTextSize(int size) {
        for (TextView tab : mTabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        // The size is stored so that tabs added afterwards get the same size.
        mTextSize = size;
    }

    /** 滑块(选中 Tab 上沿的横条)颜色 */
    public void setTabSlidingColor(int color) {
        mSlidingPaint.setColor(color);
        invalidate();
    }

    /** 图标大小(全部相同)，在 addItemViews 之前调用 */
    public void setTabCompoundDrawablesBounds(int left, int top, int right, int bottom) {
        // The bounds are applied only inside addItemViews, so calling this afterwards does not
        // change icons that are already set.
        mBounds = new int[]{left, top, right, bottom};
    }

    /**
     * @param drawables 每个 Tab 两张：第 2i 张为 Tab i 的默认图标，第 2i+1 张为选中图标
     */
    public void addItemViews(List<String> texts, List<Fragment> fragments, List<Drawable> drawables) {
        mDrawables = drawables;
        for (Drawable d : drawables) {
            if (mBounds != null) {
                d.setBounds(mBounds[0], mBounds[1], mBounds[2], mBounds[3]);
            } else {
                // Without set bounds, each icon keeps its intrinsic size; setCompoundDrawables
                // needs bounds in order to draw.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
        }
        for (int i = 0; i < texts.size(); i++) {
            TextView tab = addTab(texts.get(i), fragments.get(i));
            // A size of 0 means none was set, so the tab keeps its default size.
            if (mTextSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
        }
        notifyTabsAdded();
    }

    @Override
    protected void onTabSelected(int index, boolean selected) {
        // Tabs without a full icon pair are skipped; for example, selecting tab 1 shows drawable
        // 3, and deselecting it shows drawable 2.
        if (mDrawables != null && mDrawables.size() > 2 * index + 1) {
            mTabs.get(index).setCompoundDrawables(null, mDrawables.get(2 * index + (selected ? 1 : 0)), null, null);
        }
    }

    @Override
    protected void onTabScrolled(int position, float positionOffset) {
        mSlidingPosition = position + positionOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mTabs.isEmpty()) {
            float width = mTabLayout.getWidth() / (float) mTabs.size();
            float left = mSlidingPosition * width;
            // For example, a 1080px tab row with 4 tabs gives 270px slots; at position 1 with
            // offset 0.5, the 4px strip spans x 405 to 675 along the top of the row.
            canvas.drawRect(left, mTabLayout.getTop(), left + width, mTabLayout.getTop() + 4, mSlidingPaint);
        }
    }
}
