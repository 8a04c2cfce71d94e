/*
 * Footer row with two children, a 60px spinner and a line of text, which a three-value State shows
 * or hides. setState stores the state for getState and updates both views together.
 */
package com.ab.view.l_recycler_view.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载提示：Normal 不显示，Loading 显示进度与“正在加载...”，TheEnd 显示“已经到底了”。
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading
    }

    private State mState = State.Normal;
    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(60, 60));
        mTextView = new TextView(context);
        mTextView.setPadding(20, 20, 20, 20);
        addView(mTextView);
        // Starting in Normal means a new footer takes no height until a load begins.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        // 子 View 全部 GONE 时这一行高度为 0
        mProgressBar.setVisibility(state == State.Loading ? VISIBLE : GONE);
        mTextView.setVisibility(state == State.Normal ? GONE : VISIBLE);
        // The text is set even in Normal, where it stays hidden.
        mTextView.setText(state == State.Loading ? "正在加载..." : "已经到底了");
    }
}
