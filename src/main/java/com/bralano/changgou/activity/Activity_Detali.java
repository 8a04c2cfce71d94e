/*
 * Shows a three-tab page whose tabs each hold a fragment, built in initView, and exposes the
 * running page through a public static field. doBusiness sets the header's back action and title
 * and initialises the sharing SDK. onDestroy clears the static field only when it still points to
 * the instance being destroyed.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;

import com.ab.view.sliding.AbSlidingTabView;
import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.fragment.Fragment_PingJia;
import com.bralano.changgou.fragment.Fragment_ShangPin;
import com.bralano.changgou.fragment.Fragment_XiangQing;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class Activity_Detali extends AppBaseActivity {

    @Bind(R.id.mAbSlidingTabView)
    AbSlidingTabView mAbSlidingTabView;

    private String mGoodId;

    /**
     * Points to the most recent instance, set in initView and cleared when that instance is
     * destroyed.
     */
    public static Activity_Detali instance = null;

    public int bindLayout() {
        return R.layout.activity_detali;
    }

    public Activity_Detali() {
    }

    public void initView(View view) {
        super.initView(view);

        initTopTab(view);

        // Set after the tabs are built, so a non-null instance already has its three fragments
        // added to the tab view.
        instance = this;
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(R.string.detali);

        ShareSDK.initSDK(this, "SHARESDK_APP_KEY");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check matters when a second page opens before the first is destroyed: the
        // later instance has already overwritten the field, and clearing it here would drop that
        // newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 初始化导航
     */
    private void initTopTab(View view) {
        // With three pages this retains all of them off screen, so switching tabs keeps each
        // fragment alive.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(3);
        // 设置Fragments
        Fragment_ShangPin fragment_shangPin = new Fragment_ShangPin();
        Fragment_XiangQing fragment_xiangQing = new Fragment_XiangQing();
        Fragment_PingJia fragment_pingJia = new Fragment_PingJia();

        List<Fragment> mFragments = new ArrayList<Fragment>();
        mFragments.add(fragment_shangPin);
        mFragments.add(fragment_xiangQing);
        mFragments.add(fragment_pingJia);

        List<String> tabTexts = new ArrayList<String>();
        tabTexts.add(getString(R.string.shang_pin));
        tabTexts.add(getString(R.string.xiang_qing));
        tabTexts.add(getString(R.string.ping_jia));

        mAbSlidingTabView.setTabTextColor(Color.BLACK);
        mAbSlidingTabView.setTabSelectColor(Color.rgb(185, 21, 29));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        mAbSlidingTabView.addItemViews(tabTexts, mFragments);
        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);
    }

}
