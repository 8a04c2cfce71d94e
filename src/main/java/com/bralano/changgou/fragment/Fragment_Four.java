/*
 * Loads the signed-in user's cart whenever the tab is shown or a cart broadcast arrives. It
 * flattens the stores into one row per item plus a running total. onMessageResponse reacts to the
 * cart, drop_goods, clear_cart and get_shipping replies. Clearing and checkout start network calls
 * from onClick, and their replies either refetch the cart or build the confirm-order payload.
 * mCartList keeps the store grouping from the last cart reply, which checkout relies on, while
 * list holds the flattened rows the adapter shows.
 */
package com.bralano.changgou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.OnMessageResponse;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbObjectUtil;
import com.ab.util.MaterialDialogUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_QueRenDingDan;
import com.bralano.changgou.adapter.Adapter_Cart;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseFragment;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.GoodsInfo2;
import com.bralano.changgou.model.M_Base;
import com.bralano.changgou.model.M_Cart_One;
import com.bralano.changgou.model.M_QueRenDingDanGoods;
import com.bralano.changgou.model.StoreInfo;
import com.bralano.changgou.util.DoubleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部第4个标签：购物车。每次显示时从服务器取购物车；删除、清空后重新获取；
 * 结算时先取第一个店铺的配送方式，再把全部商品交给确认订单页。
 */
public class Fragment_Four extends AppBaseFragment implements OnMessageResponse, View.OnClickListener {

    private ListView mListView;
    private TextView mTvTotalPrice;
    private Adapter_Cart mAdapter;
    /**
     * Flattened rows, one per cart item, that the adapter shows; they are filled only from cart
     * replies.
     */
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    /**
     * 最近一次购物车应答中的店铺分组
     */
    private List<M_Cart_One.ContentBean> mCartList = new ArrayList<M_Cart_One.ContentBean>();
    /**
     * Created once in onStart and then kept, so later onStart calls do not register it again.
     */
    private CartReceiver receiver;

    @Override
    public int bindLayout() {
        return R.layout.fragment_four;
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        mListView = (ListView) view.findViewById(R.id.lv_cart);
        mTvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
        view.findViewById(R.id.btn_clear_cart).setOnClickListener(this);
        view.findViewById(R.id.btn_jie_suan).setOnClickListener(this);
        mAdapter = new Adapter_Cart(getActivity(), this, list, R.layout.item_cart,
                new String[]{"店铺", "商品图片", "商品名称", "规格", "价格", "数量", "删除"},
                new int[]{R.id.tv_shop_name, R.id.img_goods_img, R.id.tv_goods_name, R.id.tv_goods_attr, R.id.tv_goods_price, R.id.tv_goods_num, R.id.tv_delete},
                sHelper);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setFragmentTopBar(getString(R.string.four));
    }

    @Override
    public void onStart() {
        super.onStart();
        registerReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground refetches the cart, so changes made elsewhere show up.
        getCart();
    }

    /** 五个页签同在Activity_Main的ViewPager里, 切回购物车页签时onResume不再走, 在这里重新获取 */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            getCart();
        }
    }

    private void getCart() {
        // Logged-out users send no request, so the list keeps whatever it last showed.
        if (isLogin()) {
            Api.cart(this, sHelper.getString("uid"), sHelper.getString("token"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear_cart:
                // An empty cart shows no dialog, and the request runs only after the user
                // confirms.
                if (list.size() > 0) {
                    MaterialDialogUtil.showDialogTwoButton(getActivity(), "确定清空购物车？", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MaterialDialogUtil.dismissDialogButton();
                            // Shown before the request so the user sees the wait for the
                            // clear_cart reply.
                            ProgressDialogUtils.showProgressDialog(getActivity(), "数据更新中...");
                            Api.clearCart(Fragment_Four.this, sHelper.getString("uid"), sHelper.getString("token"));
                        }
                    });
                }
                break;
            case R.id.btn_jie_suan:
                if (list.size() > 0) {
                    ProgressDialogUtils.showProgressDialog(getActivity(), "数据加载中...");
                    // Only the first store's shipping methods are requested. A non-empty list
                    // means mCartList holds at least one store.
                    Api.getShipping(this, sHelper.getString("uid"), sHelper.getString("token"), mCartList.get(0).getSupplier_id());
                } else {
                    ToastUtil.showMessage(getActivity(), "购物车还是空的");
                }
                break;
        }
    }

    /**
     * 购物车中的全部商品按店铺交给确认订单页；第一个店铺用get_shipping取到的配送方式
     */
    private void gotoQueRenDingDan(List<M_Cart_One.ContentBean.ShippingListBean> shippingList) {
        List<StoreInfo> storeInfoList = new ArrayList<StoreInfo>();
        List<List<GoodsInfo2>> goodsInfo2List = new ArrayList<List<GoodsInfo2>>();
        for (int i = 0; i < mCartList.size(); i++) {
            M_Cart_One.ContentBean store = mCartList.get(i);
            // The store id is its index as a string, such as "0" for the first store. Store 0
            // takes the freshly fetched shipping list, while the others keep the list from the
            // cart reply.
            storeInfoList.add(new StoreInfo("" + i, store.getSupplier_name(), store.getSupplier_id(), i == 0 ? shippingList : store.getShipping_list()));
            List<GoodsInfo2> goods = new ArrayList<GoodsInfo2>();
            for (M_Cart_One.ContentBean.GoodsListBean g : store.getGoods_list()) {
                // Price, count and market price are parsed from strings, so a non-numeric value
                // throws here and stops checkout. The goods id fills both id slots.
                GoodsInfo2 goodsInfo2 = new GoodsInfo2(g.getGoods_id(), g.getGoods_id(), g.getGoods_name(), g.getGoods_attr(), Double.parseDouble(g.getGoods_price()),
                        Integer.parseInt(g.getGoods_number()), "", "", "http://shop.example/" + g.getGoods_thumb(), Double.parseDouble(g.getMarket_price()), "0");
                // Each item keeps its cart record id next to the goods data.
                goodsInfo2.setRecId(g.getRec_id());
                goods.add(goodsInfo2);
            }
            goodsInfo2List.add(goods);
        }
        M_QueRenDingDanGoods m_queRenDingDanGoods = new M_QueRenDingDanGoods();
        m_queRenDingDanGoods.setStoreInfoList(storeInfoList);
        m_queRenDingDanGoods.setGoodsInfo2List(goodsInfo2List);
        Intent intent = new Intent(getActivity(), Activity_QueRenDingDan.class);
        // The whole grouping travels as one extra, so M_QueRenDingDanGoods has to be Serializable
        // or Parcelable.
        intent.putExtra("M_QueRenDingDanGoods", m_queRenDingDanGoods);
        startActivity(intent);
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Each reply is matched by its request path. The three checks are separate ifs, but a url
        // matches at most one of them.
        if (url.equals("/mobile/mapi/flow.php?act=cart")) {
            try {
                M_Cart_One m_cart_one = new M_Cart_One(jo.toString());
                // The store grouping is replaced before the rows are rebuilt, so checkout always
                // uses the latest reply.
                mCartList = m_cart_one.getContent();
                list.clear();
                double total = 0;
                for (M_Cart_One.ContentBean store : mCartList) {
                    for (M_Cart_One.ContentBean.GoodsListBean g : store.getGoods_list()) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("itemsShopName", store.getSupplier_name());
                        map.put("itemsGoodsImg", "http://shop.example/" + g.getGoods_thumb());
                        map.put("itemsGoodsName", g.getGoods_name());
                        map.put("itemsGoodsAttr", g.getGoods_attr());
                        map.put("itemsGoodsPrice", g.getGoods_price());
                        map.put("itemsGoodsNum", g.getGoods_number());
                        map.put("itemsRecId", g.getRec_id());
                        list.add(map);
                        // Example: starting from 0, price "12.50" with number "2" adds 25.0, which
                        // is shown with Locale.US as 合计：￥25.00, to two decimals.
                        total = DoubleUtil.add(total, Double.parseDouble(g.getGoods_price()) * Integer.parseInt(g.getGoods_number()));
                    }
                }
                mTvTotalPrice.setText(String.format(Locale.US, "合计：￥%.2f", total));
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                DataResponseUtil.getResponseErrTip(getActivity(), jo, getOperation(), sHelper);
            }
        }
        if (url.equals("/mobile/mapi/flow.php?act=drop_goods") || url.equals("/mobile/mapi/flow.php?act=clear_cart")) {
            M_Base m_base = new M_Base(jo.toString());
            // On success the server's content text is shown and the cart is fetched again, which
            // also recomputes the total.
            if (m_base.getError() == 0) {
                ToastUtil.showMessage(getActivity(), m_base.getContent());
                getCart();
            } else {
                DataResponseUtil.getResponseErrTip(getActivity(), jo, getOperation(), sHelper);
            }
        }
        if (url.equals("/mobile/mapi/flow.php?act=get_shipping")) {
            if (jo.getInt("error") == 0) {
                // The content array becomes the shipping list that gotoQueRenDingDan gives to the
                // first store.
                gotoQueRenDingDan(AbJsonUtil.fromJsonArray(jo.getJSONArray("content").toString(), M_Cart_One.ContentBean.ShippingListBean.class));
            } else {
                DataResponseUtil.getResponseErrTip(getActivity(), jo, getOperation(), sHelper);
            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String text) throws Exception {

    }

    private void registerReceiver() {
        if (AbObjectUtil.isNull(receiver)) {
            receiver = new CartReceiver();
            // Listens for the broadcast_filter action; the intent's broadcast_intent extra decides
            // whether to refetch.
            getActivity().registerReceiver(receiver, new IntentFilter("broadcast_filter"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Pairs with the single registration made in onStart.
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * 详情页"去购物车"(from_detail)与加入购物车(refresh_incart)后重新获取购物车
     */
    class CartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other extra value, or no extra at all, is ignored.
            String stringExtra = intent.getStringExtra("broadcast_intent");
            if ("from_detail".equals(stringExtra) || "refresh_incart".equals(stringExtra)) {
                getCart();
            }
        }
    }
}
