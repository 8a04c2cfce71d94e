/*
 * Builds the five-tab bottom bar the same way the main screen does, recreates the activity, then
 * taps the fourth tab. It checks that the pager, the page-change listener, the fragments'
 * visibility hints, the tab text colours and the tab icons all follow the tap.
 */
package com.ab.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AbBottomTabViewTest {

    /** 与 Business_Main.initBottomTab 相同的调用 */
    public static class TabHost extends FragmentActivity {
        AbBottomTabView tabView;
        /**
         * Icons in the order they were handed to the tab view: tab i's normal icon sits at 2i and
         * its pressed icon at 2i + 1.
         */
        List<Drawable> drawables = new ArrayList<>();
        /**
         * Every position onPageSelected reports, in order.
         */
        List<Integer> selected = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            tabView = new AbBottomTabView(this);
            setContentView(tabView);
            // With five pages and a limit of 5, every page's fragment stays created; the test's
            // count of 5 fragments depends on this.
            tabView.getViewPager().setOffscreenPageLimit(5);
            List<Fragment> fragments = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            int[] names = {R.string.one, R.string.two, R.string.three, R.string.four, R.string.five};
            for (int i = 0; i < names.length; i++) {
                Fragment page = new Fragment();
                // Each page carries its index in its arguments, which survive the recreate, so the
                // test can tell the restored fragments apart.
                page.setArguments(new Bundle());
                page.getArguments().putInt("page", i);
                fragments.add(page);
                texts.add(getString(names[i]));
            }
            tabView.setTabTextColor(Color.BLACK);
            tabView.setTabTextSize(25);
            tabView.setTabSelectColor(AbBottomTabView.tabSelectColor);
            tabView.setTabSlidingColor(Color.TRANSPARENT);
            tabView.setTabLayoutBackgroundResource(R.drawable.tab_bg);
            int[] icons = {R.drawable.one_normal, R.drawable.one_pressed, R.drawable.two_noraml, R.drawable.two_pressed,
                    R.drawable.three_normal, R.drawable.three_pressed, R.drawable.four_normal, R.drawable.four_pressed,
                    R.drawable.five_normal, R.drawable.five_pressed};
            for (int icon : icons) {
                drawables.add(getResources().getDrawable(icon));
            }
            tabView.setTabCompoundDrawablesBounds(0, 0, 40, 40);
            tabView.addItemViews(texts, fragments, drawables);
            tabView.setTabPadding(10, 10, 10, 10);
            tabView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selected.add(position);
                }
            });
        }

        TextView tab(int name) {
            ArrayList<View> found = new ArrayList<>();
            // Matches tabs by their label text and takes the first match; an unknown label throws,
            // so no label may contain another.
            tabView.findViewsWithText(found, getString(name), View.FIND_VIEWS_WITH_TEXT);
            return (TextView) found.get(0);
        }
    }

    @Test
    public void tappedTabShowsItsPageAndReportsIt() {
        ActivityController<TabHost> controller = Robolectric.buildActivity(TabHost.class).setup();
        controller.recreate();   // 重建后恢复的 Fragment 要找回 ViewPager
        shadowOf(Looper.getMainLooper()).idle();
        TabHost host = controller.get();

        // Tab four is index 3.
        host.tab(R.string.four).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, host.tabView.getViewPager().getCurrentItem());
        // Exactly one report, from the tap alone; the list belongs to the recreated instance, so
        // selections made before the recreate are not counted.
        assertEquals("[3]", host.selected.toString());
        List<Fragment> pages = host.getSupportFragmentManager().getFragments();
        assertEquals(5, pages.size());
        for (Fragment page : pages) {
            // Only page 3's fragment may have its user-visible hint set.
            assertEquals(page.getArguments().getInt("page") == 3, page.getUserVisibleHint());
        }
        assertEquals(AbBottomTabView.tabSelectColor, host.tab(R.string.four).getCurrentTextColor());
        // Index 1 of getCompoundDrawables is the top drawable; entry 7 is tab four's pressed icon
        // and entry 0 is tab one's normal icon.
        assertSame(host.drawables.get(7), host.tab(R.string.four).getCompoundDrawables()[1]);
        assertEquals(Color.BLACK, host.tab(R.string.one).getCurrentTextColor());
        assertSame(host.drawables.get(0), host.tab(R.string.one).getCompoundDrawables()[1]);
    }
}
