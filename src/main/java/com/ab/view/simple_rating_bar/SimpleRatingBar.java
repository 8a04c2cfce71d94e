/*
 * RatingBar subclass that only passes its constructors through, so all of its behavior is the
 * platform RatingBar's.
 */
package com.ab.view.simple_rating_bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分条(星数、初始分、步长由布局设定)。
 */
public class SimpleRatingBar extends RatingBar {

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
