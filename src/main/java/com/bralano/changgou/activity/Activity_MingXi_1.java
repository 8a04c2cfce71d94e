/*
 * Builds a screen with a sliding tab view of three Fragment_Tab pages, labelled from the
 * yi_ji_dai_li, er_ji_dai_li and san_ji_dai_li strings. initView builds the tabs through
 * initTopTab. doBusiness sets the back button and title, then calls Api.fenXiaoShangMingXi with
 * the uid and token stored in sHelper. Each JSONObject reply is only written to the log, whatever
 * its url. The JSONArray and String callbacks do nothing.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.ab.http.OnMessageResponse;
import com.ab.view.sliding.AbSlidingTabView;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.fragment.Fragment_Tab;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分销商明细1界面
 */
public class Activity_MingXi_1 extends AppBaseActivity implements OnMessageResponse {
    @Bind(R.id.mAbSlidingTabView)
    AbSlidingTabView mAbSlidingTabView;

    @Override
    public int bindLayout() {
        return R.layout.activity_ming_xi_1;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // initTopTab calls mAbSlidingTabView right away, so the bound field must already be set
        // when initView runs.
        initTopTab(view);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        setHeaderBack();
        setHeaderTitle(R.string.ming_xi);

        // The request carries no page or filter, only uid and token. Its reply arrives in
        // onMessageResponse(String, JSONObject).
        Api.fenXiaoShangMingXi(this, sHelper.getString("uid"), sHelper.getString("token"));
    }

    //设置tab
    private void initTopTab(View view) {
        // 设置滚动视图
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(5);

        // 需要显示的tab页面
        Fragment_Tab page1 = new Fragment_Tab();
        Fragment_Tab page2 = new Fragment_Tab();
        Fragment_Tab page3 = new Fragment_Tab();

        // addItemViews pairs pages with titles by index, so page1 gets the first title. Both lists
        // must keep the same order and length.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(page1);
        mFragments.add(page2);
        mFragments.add(page3);

        List<String> tabTexts = new ArrayList<>();
        tabTexts.add(getString(R.string.yi_ji_dai_li));
        tabTexts.add(getString(R.string.er_ji_dai_li));
        tabTexts.add(getString(R.string.san_ji_dai_li));

        // 设置头部背景
        mAbSlidingTabView.setTabTextColor(Color.BLACK);
        // The selected tab text is drawn in rgb(185, 21, 29), a dark red, while unselected tabs
        // use black.
        mAbSlidingTabView.setTabSelectColor(Color.rgb(0xb9, 0x15, 0x1d));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        mAbSlidingTabView.addItemViews(tabTexts, mFragments);

        //Tab每个标题项之间的padding
        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);
    }

    /**
     * 互联网请求接口，通用回调JSONObject
     *
     * @param url    请求头
     * @param jsonObject    返回内容
     */
    @Override
    public void onMessageResponse(String url, JSONObject jsonObject) throws JSONException {

        // No url check is made here: every JSONObject reply is logged and nothing else is done
        // with it.
        KLog.e("==============" + jsonObject.toString());

    }

    /**
     * 互联网请求接口，通用回调JSONArray
     *
     * @param url    请求头
     * @param jsonArray    返回内容
     */
    @Override
    public void onMessageResponse(String url, JSONArray jsonArray) throws JSONException {

    }

    /**
     * 互联网请求接口，通用回调String，注意：使用JSONArray及JSONObject方法不需要重写改方法
     *
     * @param url    请求头
     * @param content    返回内容
     */
    @Override
    public void onMessageResponse(String url, String content) throws Exception {

    }

}
