/*
 * Popup that floats a short line of styled text just above an anchor view, centered on it, and
 * closes itself after 800ms. The TextView is built once and restyled through setTextInfo. show
 * measures the text to place the window, then posts the dismissal on the anchor.
 */
package com.ab.view.good_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞/收藏成功时在控件上方短暂浮出的一行文字，随后自动消失。
 */
public class GoodView extends PopupWindow {
    /** 显示时长(毫秒) */
    private static final int DURATION = 800;

    private final TextView mTextView;

    public GoodView(Context context) {
        super(context);
        mTextView = new TextView(context);
        setContentView(mTextView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is not touchable, so taps pass through to the views beneath it.
        setTouchable(false);
    }

    /** @param textSize 文字大小(sp) */
    public void setTextInfo(String text, int color, int textSize) {
        mTextView.setText(text);
        mTextView.setTextColor(color);
        mTextView.setTextSize(textSize);
    }

    public void show(View anchor) {
        // The text is measured here because the popup has not been laid out yet, and its size is
        // needed for the offsets.
        mTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the window below the anchor; for an anchor of 200×60 and text of
        // 80×30, the offsets are x 60 and y -90, so the text sits centered just above the anchor's
        // top.
        showAsDropDown(anchor, (anchor.getWidth() - mTextView.getMeasuredWidth()) / 2,
                -anchor.getHeight() - mTextView.getMeasuredHeight());
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The popup may already have been closed by other code before the delay ends.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, DURATION);
    }
}
