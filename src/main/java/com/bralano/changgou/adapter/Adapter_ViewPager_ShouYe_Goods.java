/*
 * Pages are views built in advance and kept in mViews. Each one is added to the container when the
 * pager asks for its position and removed when the pager drops it. The view itself serves as the
 * page key, so isViewFromObject is an identity check.
 */
package com.bralano.changgou.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页商品分页: 每页一个GridView
 */
public class Adapter_ViewPager_ShouYe_Goods extends PagerAdapter {
	private List<View> mViews;

	public Adapter_ViewPager_ShouYe_Goods(List<View> views) {
		mViews = views;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViews.get(position));
		return mViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
