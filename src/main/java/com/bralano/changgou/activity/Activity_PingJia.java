/*
 * Shows three fragment pages under a sliding tab view with three text labels. The tabs are built
 * from initView, and doBusiness sets the back button and the title. The mAbSlidingTabView field
 * must already be bound when initTopTab runs, because its first step uses it.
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
import com.bralano.changgou.fragment.Fragment_PingJia_DaiPingJia;
import com.bralano.changgou.fragment.Fragment_PingJia_QuanBu;
import com.bralano.changgou.fragment.Fragment_PingJia_YiPingJia;

import java.util.ArrayList;
import java.util.List;

public class Activity_PingJia extends AppBaseActivity {

  @Bind(R.id.mAbSlidingTabView)
  AbSlidingTabView mAbSlidingTabView;

  public int bindLayout() {
    return R.layout.activity_ping_jia;
  }

  public void initView(View view) {
    super.initView(view);
    initTopTab(view);
  }

  public void doBusiness(Context mContext) {
    super.doBusiness(mContext);
    setHeaderBack();
    setHeaderTitle(R.string.ping_jia);
  }

  /**
   * 初始化顶部tab
   */
  private void initTopTab(View view) {

    //  获取视图配置及操作对象
    mAbSlidingTabView.getViewPager().setOffscreenPageLimit(3);

    // With three pages and the offscreen limit of 3 set above, the pager keeps every page alive
    // while the user switches tabs.
    final Fragment_PingJia_QuanBu page1 = new Fragment_PingJia_QuanBu();
    final Fragment_PingJia_DaiPingJia page2 = new Fragment_PingJia_DaiPingJia();
    final Fragment_PingJia_YiPingJia page3 = new Fragment_PingJia_YiPingJia();

    // Pages and labels are paired by index, so both lists must keep the same order and length.
    List<Fragment> mFragments = new ArrayList<>();
    mFragments.add(page1);
    mFragments.add(page2);
    mFragments.add(page3);


    List<String> tabTexts = new ArrayList<>();
    tabTexts.add(getString(R.string.ping_jia_quan_bu));
    tabTexts.add(getString(R.string.ping_jia_dai_ping_jia));
    tabTexts.add(getString(R.string.ping_jia_yi_ping_jia));

    // 设置顶部条字体颜色
    mAbSlidingTabView.setTabTextColor(Color.BLACK);
    // Only the selected tab's text uses this red; the other tabs stay black.
    mAbSlidingTabView.setTabSelectColor(Color.rgb(185, 21, 29));
    // 顶部条选中后背景色
    mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
    // 顶部条背景色
    mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
    // 添加三个Item
    mAbSlidingTabView.addItemViews(tabTexts, mFragments);

    // Padding is given as left, top, right, bottom and is applied after the items are added.
    mAbSlidingTabView.setTabPadding(20, 8, 20, 8);
  }
}
