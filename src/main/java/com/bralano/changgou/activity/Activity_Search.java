/*
 * Searches goods by keyword and shows the results in a three-column grid; tapping a result opens
 * Activity_Detali with a GoodsInfo built from that row. The search button calls Api.search, and
 * onMessageResponse turns the reply into Item_TuiJianGoodsListModel rows that replace the
 * adapter's list. The same listener also answers add-to-cart replies with a toast.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.l_recycler_view.interfaces.OnItemClickListener;
import com.ab.view.l_recycler_view.recyclerview.HeaderSpanSizeLookup;
import com.ab.view.l_recycler_view.recyclerview.LRecyclerView;
import com.ab.view.l_recycler_view.recyclerview.LRecyclerViewAdapter;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_SearchGoodsList;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.GoodsInfo;
import com.bralano.changgou.model.Item_TuiJianGoodsListModel;
import com.bralano.changgou.model.M_BrandGoods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品搜索
 */
public class Activity_Search extends AppBaseActivity implements OnMessageResponse {

    private EditText mEtSearch;
    private LRecyclerView mRecyclerView;
    private Adapter_SearchGoodsList mAdapterSearchGoodsList;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a fresh search with the current text; the results replace the old
                // ones rather than append.
                Api.search(Activity_Search.this, getEditTextValue(mEtSearch), "0");
            }
        });

        mRecyclerView = (LRecyclerView) findViewById(R.id.lv_list);
        mAdapterSearchGoodsList = new Adapter_SearchGoodsList(this, sHelper, getOperation());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapterSearchGoodsList);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // The span lookup is built from the wrapping adapter and the grid's span count of 3, so
        // rows the wrapper adds can be sized apart from the goods cells.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup(mLRecyclerViewAdapter, manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);
        // Pull-to-refresh is off; new results come only from the search button.
        mRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's data list directly.
                Item_TuiJianGoodsListModel item = mAdapterSearchGoodsList.getDataList().get(position);
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setGoodsId(item.goods_id);
                goodsInfo.setGoodsName(item.goods_name);
                goodsInfo.setGoodsIcon(item.goods_img);
                // Prices are stored with a leading "￥"; substring(1) strips it, so "￥12.50" parses
                // to 12.5.
                goodsInfo.setGoodsPrice(Double.parseDouble(item.goods_price.substring(1)));
                Intent intent = new Intent(Activity_Search.this, Activity_Detali.class);
                intent.putExtra("goodsinfo_to_detail", goodsInfo);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("搜索");
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // The error check runs before any URL match, so a failed reply of either kind stops here.
        if (jo.getInt("error") != 0) {
            DataResponseUtil.getResponseErrTip(this, jo, getOperation(), sHelper);
            return;
        }
        if (url.equals("/mobile/mapi/search.php?act=search")) {
            ArrayList<Item_TuiJianGoodsListModel> newList = new ArrayList<>();
            // M_BrandGoods parses the whole reply, and each entry is copied into a row model.
            for (M_BrandGoods.ContentBean goods : new M_BrandGoods(jo.toString()).getContent()) {
                Item_TuiJianGoodsListModel item = new Item_TuiJianGoodsListModel();
                item.goods_id = goods.getGoods_id();
                item.goods_name = goods.getGoods_name();
                // The thumb path is appended to a fixed image host, and the price gets the "￥"
                // prefix that the click handler later strips.
                item.goods_img = "http://o.shop.example/" + goods.getGoods_thumb();
                item.goods_price = "￥" + goods.getShop_price();
                newList.add(item);
            }
            // Clearing before addAll makes each search replace the previous results; an empty
            // reply leaves the grid empty.
            mAdapterSearchGoodsList.getDataList().clear();
            mAdapterSearchGoodsList.addAll(newList);
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        //添加到购物车成功
        if (url.equals("/mobile/mapi/flow.php?act=add_to_cart")) {
            ToastUtil.showMessage(this, "添加成功");
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {
    }

    @Override
    public void onMessageResponse(String url, String str) throws Exception {
    }
}
