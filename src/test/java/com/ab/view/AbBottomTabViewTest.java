package com.ab.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ab.view.sliding.AbBottomTabView;
import com.bralano.changgou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AbBottomTabViewTest {

    @Test
    public void tappedTabShowsItsPageAndReportsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AbBottomTabView tabView = new AbBottomTabView(activity);
        activity.setContentView(tabView);
        // 与 Business_Main.initBottomTab 相同的调用
        tabView.getViewPager().setOffscreenPageLimit(5);
        List<Fragment> fragments = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        int[] names = {R.string.one, R.string.two, R.string.three, R.string.four, R.string.five};
        for (int name : names) {
            fragments.add(new Fragment());
            texts.add(activity.getString(name));
        }
        tabView.setTabTextColor(Color.BLACK);
        tabView.setTabTextSize(25);
        tabView.setTabSelectColor(AbBottomTabView.tabSelectColor);
        tabView.setTabSlidingColor(Color.TRANSPARENT);
        tabView.setTabLayoutBackgroundResource(R.drawable.tab_bg);
        List<Drawable> drawables = new ArrayList<>();
        int[] icons = {R.drawable.one_normal, R.drawable.one_pressed, R.drawable.two_noraml, R.drawable.two_pressed,
                R.drawable.three_normal, R.drawable.three_pressed, R.drawable.four_normal, R.drawable.four_pressed,
                R.drawable.five_normal, R.drawable.five_pressed};
        for (int icon : icons) {
            drawables.add(activity.getResources().getDrawable(icon));
        }
        tabView.setTabCompoundDrawablesBounds(0, 0, 40, 40);
        tabView.addItemViews(texts, fragments, drawables);
        tabView.setTabPadding(10, 10, 10, 10);
        final List<Integer> selected = new ArrayList<>();
        tabView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<View> found = new ArrayList<>();
        tabView.findViewsWithText(found, activity.getString(R.string.four), View.FIND_VIEWS_WITH_TEXT);
        TextView tab = (TextView) found.get(0);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, tabView.getViewPager().getCurrentItem());
        assertEquals("[3]", selected.toString());
        assertTrue(fragments.get(3).getUserVisibleHint());
        assertFalse(fragments.get(0).getUserVisibleHint());
        assertEquals(AbBottomTabView.tabSelectColor, tab.getCurrentTextColor());
        assertSame(drawables.get(7), tab.getCompoundDrawables()[1]);
        found.clear();
        tabView.findViewsWithText(found, texts.get(0), View.FIND_VIEWS_WITH_TEXT);
        TextView first = (TextView) found.get(0);
        assertEquals(Color.BLACK, first.getCurrentTextColor());
        assertSame(drawables.get(0), first.getCompoundDrawables()[1]);
    }
}
