/*
 * Shows recommended goods as a paged pull-to-refresh list. initData and getMoreData both call
 * getRecommendGoods, which requests currentPage through Api with this fragment as the listener.
 * The JSON reply arrives in onMessageResponse, is matched by its url path, turned into one map per
 * item and passed to currentPageAdd before mLoadType is posted to myHandler. Tapping a row
 * rebuilds a GoodsInfo from its map and opens Activity_Detali.
 */
package com.bralano.changgou.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_Detali;
import com.bralano.changgou.adapter.Adapter_Goods;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseFragmentList;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.GoodsInfo;
import com.bralano.changgou.model.M_AddToCart;
import com.bralano.changgou.model.M_GoodsList_ShouYeTuiJian;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页--推荐
 */

public class Fragment_Two extends AppBaseFragmentList implements OnMessageResponse {

    @Override
    public int bindLayout() {
        return R.layout.fragment_two;
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the page that currentPage points at when the fragment starts.
        getRecommendGoods();
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setFragmentTopBar(getString(R.string.two));

    }

    @Override
    public void getMoreData() {
        // The base class runs first, then the same request is sent with whatever currentPage it
        // now holds.
        super.getMoreData();
        getRecommendGoods();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        GoodsInfo goodsInfo = new GoodsInfo();
        // Row items are the maps built in onMessageResponse. The price string is turned back into
        // a number by stripping the ￥ sign, so "￥12.5" becomes 12.5.
        HashMap<String, String> hashMap = (HashMap<String, String>) parent.getItemAtPosition(position);
        goodsInfo.setGoodsId(hashMap.get("itemsId"));
        goodsInfo.setGoodsName(hashMap.get("itemsTitle"));
        goodsInfo.setGoodsIcon(hashMap.get("itemsImg"));
        goodsInfo.setGoodsPrice(Double.parseDouble(hashMap.get("itemsPrice").replaceAll("￥", "")));

        Intent intent = new Intent(getActivity(), Activity_Detali.class);
        intent.putExtra("goodsinfo_to_detail", goodsInfo);
        startActivity(intent);
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        // The inherited pull view, list view and adapter fields are filled here, so the list
        // exists before any page arrives.
        mAbPullToRefreshView = ((AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView));
        mListView = (ListView) view.findViewById(R.id.lv_message_center);

        myListViewAdapter = new Adapter_Goods(getActivity(), list, R.layout.item_goods_list_list, new String[]{
                "照片", "标题", "价格", "好评", "人数"
        }, new int[]{R.id.img_icon, R.id.tv_title, R.id.tv_price, R.id.tv_add_to_cart, R.id.tv_num});
        mListView.setAdapter(myListViewAdapter);
    }


    private void getRecommendGoods() {
        KLog.e("currentPage=" + currentPage);
        // Results come back through this fragment's onMessageResponse, keyed by the request path.
        Api.getRecommendHotGoods(this, currentPage);

    }


    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Both handlers match the path that the Api call used and skip a null body.
        if (url.equals("/mobile/mapi/shouye.php?act=get_recommend_hot_goods") && jo != null) {
            try {
                M_GoodsList_ShouYeTuiJian m_goodsList_shouYeTuiJian = new M_GoodsList_ShouYeTuiJian(jo.toString());
                if (m_goodsList_shouYeTuiJian.getError() == 0) {
                    List<M_GoodsList_ShouYeTuiJian.ContentBean> contentBeanList = m_goodsList_shouYeTuiJian.getContent();
                    // Each item becomes a row map; a page with no items ends the load through
                    // closeAbPullToRefreshView instead.
                    if (contentBeanList.size() > 0) {//有更多数据
                        for (M_GoodsList_ShouYeTuiJian.ContentBean contentBeanListFor :
                                contentBeanList) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("itemsId", contentBeanListFor.getId());
                            // substring(3) drops the first three characters of the thumb path
                            // before the host prefix is added, so thumb must be at least three
                            // characters long.
                            map.put("itemsImg", "http://mall.example" + contentBeanListFor.getThumb().substring(3));
                            map.put("itemsTitle", contentBeanListFor.getName());
                            map.put("itemsPrice", "￥" + contentBeanListFor.getShop_price());
                            // Both the percent column and the buyer-count column come from
                            // getCount, formatted as "N%" and "N人购买".
                            map.put("itemsPercent", contentBeanListFor.getCount() + "%");
                            map.put("itemsRenShu", contentBeanListFor.getCount() + "人购买");
                            newList.add(map);
                        }
                        // The rows go to currentPageAdd, then mLoadType is posted to myHandler to
                        // finish this load.
                        currentPageAdd(newList);
                        myHandler.sendEmptyMessage(mLoadType);
                    } else {
                        closeAbPullToRefreshView(mLoadType);
                    }
                } else {
                    // A non-zero error shows the content's text in a toast.
                    ToastUtil.showMessage(getActivity(), m_goodsList_shouYeTuiJian.getContent().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                DataResponseUtil.getResponseErrTip(getActivity(), jo, getOperation(), sHelper);
            }
        }
        if (url.equals("/mobile/mapi/flow.php?act=add_to_cart") && jo != null) {
            try {
                M_AddToCart m_addToCart = new M_AddToCart(jo.toString());
                if (m_addToCart.getError() == 0) {
                    // rec_id is parsed as an int, and only a value above 0 shows the success
                    // toast; a non-numeric rec_id is caught below.
                    if (Integer.parseInt(m_addToCart.getContent().getRec_id()) > 0) {
                        ToastUtil.showMessage(getActivity(), "添加成功");
                    }
                } else {
                    ToastUtil.showMessage(getActivity(), m_addToCart.getContent().toString());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                DataResponseUtil.getResponseErrTip(getActivity(), jo, getOperation(), sHelper);
            }
        }
    }

    /**
     * Array and plain-text replies are not used by this fragment.
     */
    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String content) throws Exception {

    }
}
