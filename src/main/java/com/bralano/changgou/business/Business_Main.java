/*
 * Builds the main screen's five-tab bottom navigation. Each tab gets one fragment, one label and a
 * normal/pressed icon pair, all handed to AbBottomTabView in the same order. A page listener sends
 * the user to the login screen when the fourth tab is selected without the stored IS_LOGIN flag.
 * tabDrawables is static and is replaced with a new list on each initBottomTab call.
 */
package com.bralano.changgou.business;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ab.base.Operation;
import com.ab.util.SharedPreferencesHelper;
import com.ab.util.ToastUtil;
import com.ab.view.sliding.AbBottomTabView;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.activity.Activity_Main;
import com.bralano.changgou.base.Constant;
import com.bralano.changgou.fragment.Fragment_Five;
import com.bralano.changgou.fragment.Fragment_Four;
import com.bralano.changgou.fragment.Fragment_One;
import com.bralano.changgou.fragment.Fragment_Three;
import com.bralano.changgou.fragment.Fragment_Two;

import java.util.ArrayList;
import java.util.List;

public class Business_Main {
	private static List<Drawable> tabDrawables = null;

	public static void setTitle(Activity_Main activity) {
		activity.setTitleHidden();
	}

	public static void initTitleRightLayout() {

	}
	@SuppressWarnings("deprecation")
	public static void initBottomTab(final Activity activity,AbBottomTabView mBottomTabView,final Operation operation,final SharedPreferencesHelper sHelper) {
		
		// A limit of 5 pages on each side is more than the four neighbours any of the five pages
		// can have, so every fragment stays alive and is not recreated when tabs switch.
		mBottomTabView.getViewPager().setOffscreenPageLimit(5);
		Fragment_One page1 = new Fragment_One();
		Fragment_Two page2 = new Fragment_Two();
		Fragment_Three page3 = new Fragment_Three();
		Fragment_Four page4 = new Fragment_Four();
		Fragment_Five page5 = new Fragment_Five();
		
		List<Fragment> mFragments = new ArrayList<Fragment>();
		mFragments.add(page1);
		mFragments.add(page2);
		mFragments.add(page3);
		mFragments.add(page4);
		mFragments.add(page5);
		// Labels must be added in the same order as mFragments, because position i pairs the i-th
		// label with the i-th fragment.
		List<String> tabTexts = new ArrayList<String>();
		tabTexts.add(activity.getString(R.string.one));
		tabTexts.add(activity.getString(R.string.two));
		tabTexts.add(activity.getString(R.string.three));
		tabTexts.add(activity.getString(R.string.four));
		tabTexts.add(activity.getString(R.string.five));
		// 设置TAB的默认图标，选中图标，文字
		mBottomTabView.setTabTextColor(Color.BLACK);
		mBottomTabView.setTabTextSize(25);
		mBottomTabView.setTabSelectColor(AbBottomTabView.tabSelectColor);
		mBottomTabView.setTabSlidingColor(Color.TRANSPARENT);
		mBottomTabView.setTabLayoutBackgroundResource(R.drawable.tab_bg);
		// Icons are added as normal/pressed pairs in tab order, giving 10 entries for 5 tabs.
		// Adding a tab means adding both of its icons here at the matching place.
		tabDrawables = new ArrayList<Drawable>();
		tabDrawables.add(activity.getResources().getDrawable(R.drawable.one_normal));
		tabDrawables.add(activity.getResources().getDrawable(R.drawable.one_pressed));
		tabDrawables.add(activity.getResources().getDrawable(R.drawable.two_noraml));
		tabDrawables.add(activity.getResources().getDrawable(R.drawable.two_pressed));
		tabDrawables.add(activity.getResources().getDrawable(R.drawable.three_normal));
		tabDrawables.add(activity.getResources().getDrawable(R.drawable.three_pressed));
		tabDrawables.add(activity.getResources().getDrawable(R.drawable.four_normal));
		tabDrawables.add(activity.getResources().getDrawable(R.drawable.four_pressed));
		tabDrawables.add(activity.getResources().getDrawable(R.drawable.five_normal));
		tabDrawables.add(activity.getResources().getDrawable(R.drawable.five_pressed));
		
		// 设置Tab按钮图标大小(全部相同)
		mBottomTabView.setTabCompoundDrawablesBounds(0, 0, 40, 40);
		// Fragments, labels and icon pairs are registered together here, after the sizing above,
		// with icon bounds of 40 by 40 shared by all tabs.
		mBottomTabView.addItemViews(tabTexts, mFragments,tabDrawables);
		//设置Tab间隔
		mBottomTabView.setTabPadding(10, 10, 10, 10);
		mBottomTabView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				// Positions are zero-based, so 3 is the fourth tab, Fragment_Four. The page stays
				// selected, and login opens on top of it.
				case 3:
					// 第四个页面需要先登录
					if(!sHelper.getBoolean(Constant.IS_LOGIN)){
						ToastUtil.showMessage(activity, "请先登录");
						operation.startActivity(Activity_Login.class);
					}
					break;
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

}
