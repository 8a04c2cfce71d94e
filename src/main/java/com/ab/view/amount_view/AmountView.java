/*
 * Builds its three children in code rather than from XML. Each button click updates the shown
 * number and reports it.
 */
package com.ab.view.amount_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购买数量：减号、数量、加号。数量从 1 起，不低于 1，不超过库存；每次点加减都回调当前数量。
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int mAmount = 1;
    /**
     * With the default limit of 1, the plus button has no effect until setGoods_storage raises it.
     */
    private int mGoodsStorage = 1;
    private OnAmountChangeListener mListener;
    private final Button mBtnDecrease;
    private final Button mBtnIncrease;
    private final TextView mTvAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mBtnDecrease = new Button(context);
        mBtnDecrease.setText("-");
        mTvAmount = new TextView(context);
        mTvAmount.setGravity(Gravity.CENTER);
        // The minimum width is in pixels and keeps the number's slot steady as the digit count
        // changes.
        mTvAmount.setMinWidth(80);
        mTvAmount.setText(String.valueOf(mAmount));
        mBtnIncrease = new Button(context);
        mBtnIncrease.setText("+");
        // LinearLayout's default horizontal orientation lines up minus, number and plus in a row.
        addView(mBtnDecrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTvAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mBtnIncrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mBtnDecrease.setOnClickListener(this);
        mBtnIncrease.setOnClickListener(this);
    }

    /** 库存：数量的上限 */
    public void setGoods_storage(int goodsStorage) {
        mGoodsStorage = goodsStorage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Example: with limit 3 and amount 3, a plus click leaves 3, and the listener still
        // receives 3.
        if (v == mBtnDecrease && mAmount > 1) {
            mAmount--;
        } else if (v == mBtnIncrease && mAmount < mGoodsStorage) {
            mAmount++;
        }
        mTvAmount.setText(String.valueOf(mAmount));
        if (mListener != null) {
            mListener.onAmountChange(this, mAmount);
        }
    }
}
