/*
 * Shows a category screen with a top sliding tab strip of three Fragment_Tab pages and a vertical
 * drawer toggled by an arrow image. The base activity takes the layout from bindLayout, then
 * initView builds the tabs and the drawer listener, and doBusiness sets the header. ButterKnife
 * fills the bound fields before they are used. The arrow's rotation follows the drawer's slide
 * offset, while onClick opens or closes the drawer.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ab.view.sliding.AbSlidingTabView;
import com.ab.view.verticaldrawer.VerticalDrawerLayout;
import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.fragment.Fragment_Tab;

import java.util.ArrayList;
import java.util.List;

public class Activity_Categories extends AppBaseActivity {

    @Bind(R.id.mAbSlidingTabView)
    AbSlidingTabView mAbSlidingTabView;
    @Bind(R.id.vertical)
    VerticalDrawerLayout mDrawerLayout;
    @Bind(R.id.img)
    ImageView mArrow;
    @Bind(R.id.ll_vertical_drawer_content)
    LinearLayout mLLVerticalDrawerContent;

    @Override
    public int bindLayout() {
        return R.layout.activity_categories;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initTopTab(view);
        mDrawerLayout.setDrawerListener(new VerticalDrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Rotation is linear in the offset: 0 when closed, 90 degrees halfway and 180 when
                // fully open, so the arrow flips over.
                mArrow.setRotation(180 * slideOffset);
            }
        });
    }

	@OnClick(R.id.img)
	public void onClick(View v) {
			if (mDrawerLayout.isDrawerOpen()) {
				mDrawerLayout.closeDrawer();
				mLLVerticalDrawerContent.setVisibility(View.GONE);
			} else {
				mDrawerLayout.openDrawerView();
        	}
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(R.string.categories);
    }

    private void initTopTab(View view) {
        // Keeps up to five pages on each side alive, so all three tab fragments stay created while
        // switching tabs.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(5);
        // fragment对象
        Fragment_Tab fragment1 = new Fragment_Tab();
        Fragment_Tab fragment2 = new Fragment_Tab();
        Fragment_Tab fragment3 = new Fragment_Tab();
        List<Fragment> mFragments = new ArrayList<Fragment>();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        // tab名称
        List<String> mTabList = new ArrayList<String>();
        mTabList.add(getString(R.string.tab1));
        mTabList.add(getString(R.string.tab1));
        mTabList.add(getString(R.string.tab1));

        mAbSlidingTabView.setTabTextColor(Color.BLACK);
        mAbSlidingTabView.setTabSelectColor(Color.rgb(185, 21, 29));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);

        // Tab titles and fragments are paired by index, so both lists need the same length and
        // order.
        mAbSlidingTabView.addItemViews(mTabList, mFragments);

        mAbSlidingTabView
                .setTabPadding(20, 8, 20, 8);
    }
}
