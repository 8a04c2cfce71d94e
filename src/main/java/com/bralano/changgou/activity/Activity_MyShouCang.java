/*
 * Shows the favourites in two sliding tabs, goods and shops, each its own fragment; doBusiness
 * only sets the header.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ab.view.sliding.AbSlidingTabView;
import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.fragment.Fragment_MyShouCang_BaoBei;
import com.bralano.changgou.fragment.Fragment_MyShouCang_DianPu;

import java.util.Arrays;

/**
 * 我的收藏: 宝贝, 店铺
 */
public class Activity_MyShouCang extends AppBaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_my_shou_cang;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        AbSlidingTabView tabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
        // Keeps the other tab's page alive while switching between the two.
        tabView.getViewPager().setOffscreenPageLimit(2);
        // The explicit <Fragment> type argument makes the second list a List<Fragment>, the same
        // list type the order screen passes.
        tabView.addItemViews(Arrays.asList("宝贝", "店铺"),
                Arrays.<Fragment>asList(new Fragment_MyShouCang_BaoBei(), new Fragment_MyShouCang_DianPu()));
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("我的收藏");
    }
}
