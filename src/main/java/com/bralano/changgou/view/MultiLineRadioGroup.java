/*
 * Lays out radio buttons left to right and wraps to a new row when the next one would pass the
 * available width, with SPACING between items and between rows. onMeasure and onLayout run the
 * same wrapping walk, so sizes and positions agree. addView attaches the click handler that
 * enforces single choice.
 */
package com.bralano.changgou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.List;

/**
 * 可换行的单选组：子 View 为 RadioButton(布局里写，或 addAll 按文字生成)，一行排不下就换行。
 * 点中一项时其余项取消选中，并回调 OnCheckedChangedListener(位置从 0 起)。
 */
public class MultiLineRadioGroup extends ViewGroup {
    /** 子项之间的间距(像素) */
    private static final int SPACING = 16;

    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, boolean checked);
    }

    private OnCheckedChangedListener mListener;

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        mListener = listener;
    }

    /** 每个文字加一项 */
    public void addAll(List<String> texts) {
        for (String text : texts) {
            RadioButton button = new RadioButton(getContext());
            button.setText(text);
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** 选中第 position 项，其余取消(不回调) */
    public void setItemChecked(int position) {
        // position is a child index, so it counts non-CompoundButton children too. An out-of-range
        // position unchecks every button.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(i == position);
            }
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // The ViewGroup addView overloads end in this one, so buttons from layout XML and from
        // addAll both get this handler. Any click listener set on the child before it was added is
        // replaced.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = indexOfChild(v);
                setItemChecked(position);
                if (mListener != null) {
                    // The listener is called only from clicks and always with checked true.
                    // Unchecking the other buttons is never reported.
                    mListener.onItemChecked(MultiLineRadioGroup.this, position, true);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under an UNSPECIFIED width, nothing ever wraps and all children sit on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps an over-wide child on the current empty row instead of wrapping
            // before it. For example, with maxWidth 300 and three 120-pixel children, x reaches
            // 136, then 272, and then 272 + 120 > 300 moves the third child to row two.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + SPACING;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + SPACING;
            // Subtracting SPACING drops the gap after the last item, so a single 120-pixel child
            // gives width 120.
            width = Math.max(width, x - SPACING);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Applies the same test as onMeasure in padded coordinates, from getPaddingLeft up to the
        // width minus right padding, so rows break at the same children.
        int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxX) {
                x = getPaddingLeft();
                y += lineHeight + SPACING;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + SPACING;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
