/*
 * Slides its second child between hidden above the top edge and resting in place. The position is
 * an offset that only openDrawerView (1) and closeDrawer (0) set. Each change moves the drawer
 * with a translation, and onLayout repeats the move because the drawer's height is only known
 * after layout.
 */
package com.ab.view.verticaldrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 从顶部拉下的抽屉：第一个子 View 是内容，第二个子 View 是抽屉，关着时藏在上方。
 */
public class VerticalDrawerLayout extends FrameLayout {

    public interface DrawerListener {
        /** slideOffset：0 关，1 开 */
        void onDrawerSlide(View drawerView, float slideOffset);
    }

    public static class SimpleDrawerListener implements DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }
    }

    private DrawerListener mListener;
    /**
     * 0 means closed and 1 means open; the exact comparison in isDrawerOpen holds because no other
     * values are ever assigned.
     */
    private float mOffset;

    public VerticalDrawerLayout(Context context) {
        super(context);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        mListener = listener;
    }

    public boolean isDrawerOpen() {
        return mOffset == 1f;
    }

    public void openDrawerView() {
        setOffset(1f);
    }

    public void closeDrawer() {
        setOffset(0f);
    }

    private View getDrawerView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View drawer = getDrawerView();
        if (drawer != null) {
            placeDrawer(drawer);
            if (mListener != null) {
                mListener.onDrawerSlide(drawer, offset);
            }
        }
    }

    private void placeDrawer(View drawer) {
        // With a drawer 300 px high, offset 0 gives translationY -300 (fully above) and offset 1
        // gives 0. Before the first layout the height is 0, so the move has no effect until
        // onLayout applies it again.
        drawer.setTranslationY(-(1 - mOffset) * drawer.getHeight());
        // At offset 0 the drawer is also made invisible, so it can't show or take touches while
        // closed.
        drawer.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View drawer = getDrawerView();
        if (drawer != null) {
            placeDrawer(drawer);
        }
    }
}
