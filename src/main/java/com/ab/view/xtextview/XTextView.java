/*
 * Reports a touch on the left compound drawable to its own listener; every other touch gets normal
 * TextView handling.
 */
package com.ab.view.xtextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 左侧图标(drawableLeft)可点击的 TextView。
 */
public class XTextView extends TextView {

    public interface DrawableLeftListener {
        void onDrawableLeftClick(View view);
    }

    private DrawableLeftListener mLeftListener;

    public XTextView(Context context) {
        super(context);
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        mLeftListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable left = getCompoundDrawables()[0];
        if (mLeftListener != null && left != null
                && event.getX() <= getPaddingLeft() + left.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mLeftListener.onDrawableLeftClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
