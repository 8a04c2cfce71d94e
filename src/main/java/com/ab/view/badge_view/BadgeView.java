/*
 * Shows a small red pill-shaped count over the top-right corner of another view. The constructor
 * builds the look and starts the badge hidden, and setBadgeCount updates the text and shows the
 * badge only for positive counts. setTargetView moves the badge into a FrameLayout that holds the
 * target, wrapping the target in a new one when needed, so the badge can sit over the target with
 * TOP|END gravity.
 */
package com.ab.view.badge_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 目标控件右上角的数字角标；数字为 0 时不显示。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // The large corner radius rounds the short ends fully, which gives the pill shape.
        background.setCornerRadius(100);
        setBackground(background);
        setVisibility(GONE);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Zero and negative counts both hide the badge, but the text is still updated.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** 把角标放到 target 上：target 的父控件不是 FrameLayout 时，先用一个 FrameLayout 包住 target；已有的角标被换掉 */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge leaves its old container before it is
        // added again.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            // A target that is not yet in a hierarchy gets no badge, and the badge stays detached.
            return;
        }
        FrameLayout container;
        if (parent instanceof FrameLayout) {
            container = (FrameLayout) parent;
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
            // The container takes the target's old index and layout params, so the siblings still
            // lay it out as before.
            parent.addView(container, index, params);
        }
        // Walking backwards keeps the indices of unvisited children valid while removing, and any
        // BadgeView already on this target is dropped, so one container shows one badge.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof BadgeView) container.removeViewAt(i);
        }
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
