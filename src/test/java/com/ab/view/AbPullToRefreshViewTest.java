/*
 * Drives an AbPullToRefreshView with synthetic drags and records which of its header and footer
 * listeners fire and whether their view is shown at that moment. It also checks that the finish
 * calls hide those views again.
 */
package com.ab.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AbPullToRefreshViewTest {

    /**
     * Sends down, two moves and up, 20 ms apart at x = 50; the first move goes a quarter of the
     * way, so a drag from 100 to 400 passes y 100, 175, 400, 400.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {fromY, fromY + (toY - fromY) / 4, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void pullsReachListenersAndFinishCallsEndThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AbPullToRefreshView pull = new AbPullToRefreshView(activity);
        // Gives the pull view an empty list as its content child.
        pull.addView(new ListView(activity));
        activity.setContentView(pull);
        // Runs what setContentView queued on the main looper before any touch is sent.
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> calls = new ArrayList<>();
        pull.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Records which view was passed in and whether the header is visible while the
                // listener runs.
                calls.add("header " + (view == pull) + " " + (view.getHeaderView().getVisibility() == View.VISIBLE));
            }
        });
        pull.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                calls.add("footer " + (view == pull) + " " + (view.getFooterView().getVisibility() == View.VISIBLE));
            }
        });

        drag(pull, 100, 400);             // 下拉
        drag(pull, 400, 100);             // 刷新未结束：上拉不加载
        pull.onHeaderRefreshFinish();
        assertEquals(View.GONE, pull.getHeaderView().getVisibility());
        drag(pull, 400, 100);             // 上拉
        pull.onFooterLoadFinish();
        assertEquals(View.GONE, pull.getFooterView().getVisibility());
        drag(pull, 100, 130);             // 拉得太短
        pull.setPullRefreshEnable(false);
        drag(pull, 100, 400);             // 已关闭
        // Five drags but only two calls: the blocked up-pull, the short pull and the pull with
        // refresh turned off must each add nothing.
        assertEquals("[header true true, footer true true]", calls.toString());
    }
}
