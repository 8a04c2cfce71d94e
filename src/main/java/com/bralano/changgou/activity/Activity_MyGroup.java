/*
 * Shows three tabs in a sliding tab view. The pages are Fragment_FenXiao_YiJi,
 * Fragment_FenXiao_ErJi and Fragment_FenXiao_SanJi, labelled from the yi_ji, er_ji and san_ji
 * strings. The screen sends no request of its own. initView builds the tabs through initTopTab,
 * and doBusiness sets the back button and the my_group title.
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
import com.bralano.changgou.fragment.Fragment_FenXiao_ErJi;
import com.bralano.changgou.fragment.Fragment_FenXiao_SanJi;
import com.bralano.changgou.fragment.Fragment_FenXiao_YiJi;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class Activity_MyGroup extends AppBaseActivity {
    @Bind(R.id.mAbSlidingTabView)
    AbSlidingTabView mAbSlidingTabView;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_group;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // initTopTab uses mAbSlidingTabView at once, so the bound field must already be set when
        // initView runs.
        initTopTab(view);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        setHeaderBack();
        setHeaderTitle(R.string.my_group);
    }

    //设置tab
    private void initTopTab(View view) {
        // 设置滚动视图
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(3);

        // 需要显示的tab页面
        Fragment_FenXiao_YiJi page1 = new Fragment_FenXiao_YiJi();
        Fragment_FenXiao_ErJi page2 = new Fragment_FenXiao_ErJi();
        Fragment_FenXiao_SanJi page3 = new Fragment_FenXiao_SanJi();

        // addItemViews pairs each page with the title at the same index, so both lists must keep
        // the same order and length.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(page1);
        mFragments.add(page2);
        mFragments.add(page3);

        List<String> tabTexts = new ArrayList<>();
        tabTexts.add(getString(R.string.yi_ji));
        tabTexts.add(getString(R.string.er_ji));
        tabTexts.add(getString(R.string.san_ji));

        // 设置头部背景
        mAbSlidingTabView.setTabTextColor(Color.BLACK);
        // The selected tab text is drawn in rgb(185, 21, 29), the same dark red as
        // Activity_MingXi_1, while unselected tabs are black.
        mAbSlidingTabView.setTabSelectColor(Color.rgb(0xb9, 0x15, 0x1d));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        mAbSlidingTabView.addItemViews(tabTexts, mFragments);

        // The tab padding values match those used in Activity_MingXi_1.
        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);
    }

}
