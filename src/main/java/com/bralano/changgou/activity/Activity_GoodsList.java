/*
 * Lists the goods of the category passed in the "category_menu" extra, in a paged pull-to-refresh
 * list. initData and getMoreData both request the current page, and the rows from each reply go to
 * the base list class. Tapping a row opens the detail page with a GoodsInfo built from that row's
 * map.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.http.OnMessageResponse;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_Goods;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivityList;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.CategoryMenu;
import com.bralano.changgou.model.GoodsInfo;
import com.bralano.changgou.model.M_BrandGoods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类商品列表: extra "category_menu" 的分类
 */
public class Activity_GoodsList extends AppBaseActivityList implements OnMessageResponse {

    private CategoryMenu.CategoryItem mCategoryItem;

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The category is read in initView, before doBusiness and any request. The extra must be
        // present, because the title and every request use it.
        mCategoryItem = (CategoryMenu.CategoryItem) getIntent().getSerializableExtra("category_menu");
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        mListView = (ListView) findViewById(R.id.lv_message_center);
        myListViewAdapter = new Adapter_Goods(this, list, R.layout.item_goods_list_list, new String[]{
                "照片", "标题", "价格", "好评", "人数"
        }, new int[]{R.id.img_icon, R.id.tv_title, R.id.tv_price, R.id.tv_add_to_cart, R.id.tv_num});
        mListView.setAdapter(myListViewAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(mCategoryItem.getTypename());
    }

    @Override
    public void initData() {
        super.initData();
        getGoodsList();
    }

    @Override
    public void getMoreData() {
        super.getMoreData();
        getGoodsList();
    }

    private void getGoodsList() {
        // Sends the category id and current page, with "0" and empty strings for the other
        // arguments.
        Api.getList(this, mCategoryItem.getCat_id(), currentPage, "0", "", "", "", "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, Object> map = (Map<String, Object>) parent.getItemAtPosition(position);
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setGoodsId((String) map.get("itemsId"));
        goodsInfo.setGoodsName((String) map.get("itemsTitle"));
        goodsInfo.setGoodsIcon((String) map.get("itemsImg"));
        // The price is stored with a leading currency sign, which substring(1) drops: "￥12.50"
        // gives 12.5. This depends on the row map keeping that format.
        goodsInfo.setGoodsPrice(Double.parseDouble(((String) map.get("itemsPrice")).substring(1)));
        Intent intent = new Intent(this, Activity_Detali.class);
        intent.putExtra("goodsinfo_to_detail", goodsInfo);
        startActivity(intent);
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        if (url.equals("/mobile/mapi/category.php?act=list")) {
            // A non-zero error shows a tip and returns without adding rows.
            if (jo.getInt("error") != 0) {
                DataResponseUtil.getResponseErrTip(this, jo, getOperation(), sHelper);
                return;
            }
            List<M_BrandGoods.ContentBean> contentBeanList = new M_BrandGoods(jo.toString()).getContent();
            if (contentBeanList.size() > 0) {
                for (M_BrandGoods.ContentBean goods : contentBeanList) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("itemsId", goods.getGoods_id());
                    // The thumbnail path is joined to a fixed image base address.
                    map.put("itemsImg", "http://o.shop.example/" + goods.getGoods_thumb());
                    map.put("itemsTitle", goods.getGoods_name());
                    map.put("itemsPrice", "￥" + goods.getShop_price());
                    newList.add(map);
                }
                currentPageAdd(newList);
                myHandler.sendEmptyMessage(mLoadType);
            } else {
                // An empty page adds no rows and only ends the refresh or load state.
                closeAbPullToRefreshView(mLoadType);
            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {
    }

    @Override
    public void onMessageResponse(String url, String str) throws Exception {
    }
}
