/*
 * Vertical LinearLayout that puts its own header above and footer below one content child, the
 * list, and turns drags on it into refresh and load-more. onInterceptTouchEvent records the press
 * and takes over the gesture once a drag passes the touch slop toward an edge the content can no
 * longer scroll. onTouchEvent then updates the header text while pulling down and, on a release
 * past 120px, starts a refresh or a load. Only one of the two runs at a time, and each stays on
 * until its matching finish method is called.
 */
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 包住一个 ListView/GridView(布局里的子 View)：下拉刷新、上拉加载更多。
 * 刷新/加载的状态一直保持到 onHeaderRefreshFinish()/onFooterLoadFinish()。
 */
public class AbPullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    /** 拉动超过这个距离(像素)松手才触发 */
    private static final int TRIGGER_DISTANCE = 120;

    private final HeaderView mHeaderView;
    private final FooterView mFooterView;
    /**
     * The platform's minimum movement, in pixels, before a touch counts as a drag.
     */
    private final int mTouchSlop;
    private boolean mEnablePullRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mHeaderRefreshing;
    private boolean mFooterLoading;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterLoadListener mOnFooterLoadListener;
    /**
     * Y of the latest press; every drag distance is measured from it.
     */
    private float mDownY;
    /** 正在拉动的方向：1 下拉，-1 上拉，0 没有 */
    private int mPullDirection;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = new HeaderView(context);
        mFooterView = new FooterView(context);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 布局里的子 View(列表)放在头部和底部之间，占满两者之外的高度 */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != mHeaderView && child != mFooterView) {
            // The content gets zero height with weight 1, so it fills whatever space the header
            // and footer leave.
            params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
            if (index < 0) {
                // A negative index means append, and it becomes the slot before the footer; since
                // the constructor puts the header at 0 and the footer at 1, the list lands at 1,
                // between them.
                index = getChildCount() - 1;
            }
        }
        // The header and footer pass through unchanged, because the constructor adds them with
        // their own params.
        super.addView(child, index, params);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        mOnFooterLoadListener = listener;
    }

    public HeaderView getHeaderView() {
        return mHeaderView;
    }

    public FooterView getFooterView() {
        return mFooterView;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        mEnableLoadMore = enable;
    }

    /** 开始下拉刷新(下拉松手时调用)：显示头部进度并回调监听；已在刷新/加载或已关闭时不做 */
    public void headerRefreshing() {
        // Refresh and load exclude each other, and a second call while one is running does
        // nothing, so the listener fires once.
        if (!mEnablePullRefresh || mHeaderRefreshing || mFooterLoading) {
            return;
        }
        mHeaderRefreshing = true;
        // REFRESHING shows the header together with its spinner.
        mHeaderView.setState(HeaderView.REFRESHING);
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    /** 开始加载更多(上拉松手时调用)：显示底部进度并回调监听；已在刷新/加载或已关闭时不做 */
    public void footerLoading() {
        if (!mEnableLoadMore || mHeaderRefreshing || mFooterLoading) {
            return;
        }
        mFooterLoading = true;
        mFooterView.setLoading(true);
        if (mOnFooterLoadListener != null) {
            mOnFooterLoadListener.onFooterLoad(this);
        }
    }

    public void onHeaderRefreshFinish() {
        mHeaderRefreshing = false;
        // HIDDEN hides the whole header again.
        mHeaderView.setState(HeaderView.HIDDEN);
    }

    public void onFooterLoadFinish() {
        mFooterLoading = false;
        mFooterView.setLoading(false);
    }

    /** 内容 View：头部和底部之外的那个子 View */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                // Only the first child that is neither header nor footer is used as the content.
                return child;
            }
        }
        // Null when there is no content; then a pull never starts.
        return null;
    }

    /** 按拉动距离和内容是否已到顶/到底，定下拉动方向 */
    private boolean updatePullDirection(float dy) {
        View content = getContentView();
        // The direction is fixed once per gesture and later moves only read it, so a drag down
        // cannot turn into load-more.
        if (mPullDirection == 0 && content != null && !mHeaderRefreshing && !mFooterLoading) {
            // For example, with a slop of 24, a 30px drag down with the list at its top starts a
            // pull, while the same drag with the list scrolled partway is left to the list.
            if (dy > mTouchSlop && mEnablePullRefresh && !content.canScrollVertically(-1)) {
                mPullDirection = 1;
            } else if (dy < -mTouchSlop && mEnableLoadMore && !content.canScrollVertically(1)) {
                mPullDirection = -1;
            }
        }
        // Once a direction is set this returns true, which makes onInterceptTouchEvent take the
        // rest of the gesture from the list.
        return mPullDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            // Each press starts a new gesture with no direction.
            mPullDirection = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return updatePullDirection(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - mDownY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Accepting the press keeps later events coming here when no child takes them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (updatePullDirection(dy) && mPullDirection == 1) {
                    // For example, at dy 80 the header shows PULL, and at 130 it switches to
                    // RELEASE.
                    mHeaderView.setState(dy >= TRIGGER_DISTANCE ? HeaderView.RELEASE : HeaderView.PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The direction is read and then cleared so the next gesture starts fresh; CANCEL
                // is treated like a release.
                int direction = mPullDirection;
                mPullDirection = 0;
                if (direction == 1 && dy >= TRIGGER_DISTANCE) {
                    // For example, a release at dy 130 starts a refresh, while a release at 90
                    // hides the header again.
                    headerRefreshing();
                } else if (direction == 1) {
                    mHeaderView.setState(HeaderView.HIDDEN);
                } else if (direction == -1 && -dy >= TRIGGER_DISTANCE) {
                    footerLoading();
                }
                return true;
        }
        return false;
    }

    /** 头部/底部：进度圈加一行提示文字 */
    static class StateView extends LinearLayout {
        final ProgressBar mProgressBar;
        final TextView mTextView;

        StateView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // 20px of padding above and below the row.
            setPadding(0, 20, 0, 20);
            mProgressBar = new ProgressBar(context);
            addView(mProgressBar, new LayoutParams(60, 60));
            mTextView = new TextView(context);
            mTextView.setPadding(20, 0, 0, 0);
            addView(mTextView);
            // The view stays hidden until a pull or a load shows it.
            setVisibility(GONE);
        }
    }

    public static class HeaderView extends StateView {
        /**
         * HIDDEN hides the whole view, PULL and RELEASE show text only, and REFRESHING also shows
         * the spinner.
         */
        static final int HIDDEN = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

        HeaderView(Context context) {
            super(context);
        }

        public void setHeaderProgressBarDrawable(Drawable drawable) {
            mProgressBar.setIndeterminateDrawable(drawable);
        }

        void setState(int state) {
            setVisibility(state == HIDDEN ? GONE : VISIBLE);
            mProgressBar.setVisibility(state == REFRESHING ? VISIBLE : GONE);
            // HIDDEN and PULL share the same pull text.
            mTextView.setText(state == REFRESHING ? "正在刷新..." : state == RELEASE ? "松开刷新" : "下拉刷新");
        }
    }

    public static class FooterView extends StateView {
        FooterView(Context context) {
            super(context);
            // The footer text never changes; setLoading only shows or hides the view.
            mTextView.setText("正在加载...");
        }

        public void setFooterProgressBarDrawable(Drawable drawable) {
            mProgressBar.setIndeterminateDrawable(drawable);
        }

        void setLoading(boolean loading) {
            setVisibility(loading ? VISIBLE : GONE);
        }
    }
}
