/*
 * Hosts the order list in five sliding tabs and picks the first page shown from the caller's
 * intent. initView builds the tabs and then selects the page; doBusiness only sets the header. Two
 * of the tabs reuse the all-orders fragment, narrowed by a composite status argument.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ab.view.sliding.AbSlidingTabView;
import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.fragment.Fragment_OrderList_All;
import com.bralano.changgou.fragment.Fragment_OrderList_DaiFaHuo;
import com.bralano.changgou.fragment.Fragment_OrderList_DaiFuKuan;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: 全部、待付款、待发货、待收货、已完成五个tab, 打开Fragment_Five传来的"item"那一页
 */
public class Activity_MyOrder extends AppBaseActivity {

    private AbSlidingTabView mAbSlidingTabView;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mAbSlidingTabView = (AbSlidingTabView) view.findViewById(R.id.mAbSlidingTabView);
        initTopTab();
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("我的订单");
    }

    private void initTopTab() {
        // A limit of 5 covers the four neighbours any of the five pages can have, so every page
        // stays alive once created.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(5);

        // tab顺序与Fragment_Five的ITEM_0..ITEM_4一致
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new Fragment_OrderList_All());
        mFragments.add(new Fragment_OrderList_DaiFuKuan());
        mFragments.add(new Fragment_OrderList_DaiFaHuo());
        // The received and finished tabs have no class of their own; statusPage builds them from
        // the all-orders fragment.
        mFragments.add(statusPage("102"));      //待收货
        mFragments.add(statusPage("103"));      //已完成

        List<String> tabTexts = new ArrayList<>();
        tabTexts.add("全部");
        tabTexts.add("待付款");
        tabTexts.add("待发货");
        tabTexts.add("待收货");
        tabTexts.add("已完成");

        mAbSlidingTabView.setTabTextColor(Color.BLACK);
        mAbSlidingTabView.setTabSelectColor(Color.rgb(185, 21, 29));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        mAbSlidingTabView.addItemViews(tabTexts, mFragments);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This runs after addItemViews, so the pages exist; an extras bundle without "item"
            // makes getInt return 0, the first tab.
            mAbSlidingTabView.getViewPager().setCurrentItem(bundle.getInt("item"));
        }
    }

    /**
     * Builds an all-orders page whose arguments carry composite_status for the fragment.
     */
    private static Fragment statusPage(String compositeStatus) {
        Fragment_OrderList_All page = new Fragment_OrderList_All();
        Bundle args = new Bundle();
        args.putString("composite_status", compositeStatus);
        page.setArguments(args);
        return page;
    }
}
