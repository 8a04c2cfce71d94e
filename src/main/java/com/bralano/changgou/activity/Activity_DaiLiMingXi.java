/*
 * Shows a page whose sliding tab strip holds three fragments, one per tab. initView builds the
 * tabs after calling the base initView, and doBusiness sets the header's back action and title.
 * Nothing in this class loads data or keeps state beyond the bound tab view.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.ab.view.sliding.AbSlidingTabView;
import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.fragment.Fragment_DaiLi_ErJi;
import com.bralano.changgou.fragment.Fragment_DaiLi_SanJi;
import com.bralano.changgou.fragment.Fragment_DaiLi_YiJi;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理明细
 */
public class Activity_DaiLiMingXi extends AppBaseActivity {

    @Bind(R.id.mAbSlidingTabView)
    AbSlidingTabView mAbSlidingTabView;

    public int bindLayout() {
        return R.layout.activity_dai_li_ming_xi;
    }

    public Activity_DaiLiMingXi() {
    }

    public void initView(View view) {
        super.initView(view);

        initTopTab(view);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(R.string.dai_li_ming_xi);
    }


    /**
     * 初始化导航
     */
    private void initTopTab(View view) {
        // There are three pages, so keeping up to three off-screen pages on each side retains
        // every fragment, and switching tabs does not recreate them.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(3);
        // 设置Fragments
        Fragment_DaiLi_YiJi fragment_daiLi_yiJi = new Fragment_DaiLi_YiJi();
        Fragment_DaiLi_ErJi fragment_daiLi_erJi = new Fragment_DaiLi_ErJi();
        Fragment_DaiLi_SanJi fragment_daiLi_sanJi = new Fragment_DaiLi_SanJi();

        // Fragments and tab titles are added in the same order, so the first fragment sits at the
        // same index as the first title, and likewise for the second and third.
        List<Fragment> mFragments = new ArrayList<Fragment>();
        mFragments.add(fragment_daiLi_yiJi);
        mFragments.add(fragment_daiLi_erJi);
        mFragments.add(fragment_daiLi_sanJi);

        List<String> tabTexts = new ArrayList<String>();
        tabTexts.add(getString(R.string.yi_ji));
        tabTexts.add(getString(R.string.er_ji));
        tabTexts.add(getString(R.string.san_ji));

        mAbSlidingTabView.setTabTextColor(Color.BLACK);
        // Selected tabs use the colour given here and unselected ones use black.
        mAbSlidingTabView.setTabSelectColor(Color.rgb(185, 21, 29));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        mAbSlidingTabView.addItemViews(tabTexts, mFragments);
        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);
    }

}
