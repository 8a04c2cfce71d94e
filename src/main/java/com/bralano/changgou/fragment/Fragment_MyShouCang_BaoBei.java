/*
 * Shows a paged list of the user's collected goods and opens a goods detail screen when a row is
 * tapped. initData and getMoreData both go through getCollectionList, which sends the stored uid,
 * token and currentPage to Api with this fragment as the receiver. Replies arrive in the
 * JSONObject onMessageResponse, which turns each item into a map row for the shared list that
 * Adapter_MyShouCang_BaoBei displays. The same handler also toasts delete_collection and
 * add_to_cart replies, and a delete reply triggers a full reload.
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
import com.bralano.changgou.adapter.Adapter_MyShouCang_BaoBei;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseFragmentList;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.GoodsInfo;
import com.bralano.changgou.model.M_AddToCart;
import com.bralano.changgou.model.M_Base;
import com.bralano.changgou.model.M_MyShouCang;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_MyShouCang_BaoBei extends AppBaseFragmentList implements OnMessageResponse {
    /**
     * Filled from sHelper in doBusiness; getCollectionList sends whatever these hold at the moment
     * it runs.
     */
    private String mUid, mToken;


    @Override
    public int bindLayout() {
        return R.layout.fragment_my_shou_cang_bao_bei;
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        mListView = (ListView) view.findViewById(R.id.lv_message_center);
        // The five keys and five view ids pair by position; this fragment and sHelper are passed
        // to the adapter too.
        myListViewAdapter = new Adapter_MyShouCang_BaoBei(getActivity(),
                this, list,
                R.layout.item_my_shou_cang_bao_bei,
                new String[]{"照片", "标题", "价格", "好评", "人数"},
                new int[]{R.id.img_icon, R.id.tv_title, R.id.tv_price, R.id.tv_add_to_cart, R.id.tv_num}, sHelper);
        mListView.setAdapter(myListViewAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        getCollectionList();
    }

    @Override
    public void getMoreData() {
        super.getMoreData();
        getCollectionList();
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        mUid = sHelper.getString("uid");
        mToken = sHelper.getString("token");
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        GoodsInfo model = new GoodsInfo();
        // The detail screen gets only the row's "itemsGoodsId" value. The cast holds because every
        // row built in this class is a HashMap holding that id.
        model.setGoodsId((String) ((HashMap) parent.getItemAtPosition(position)).get("itemsGoodsId"));
        Intent intent = new Intent(getActivity(), Activity_Detali.class);
        // putExtra with an object compiles only if GoodsInfo is Serializable or Parcelable.
        intent.putExtra("goodsinfo_to_detail", model);
        startActivity(intent);
    }

    private void getCollectionList() {
        KLog.e("currentPage=" + currentPage);
        // currentPage is read at call time, so it decides which page the reply fills.
        Api.getCollectionList(this, mUid, mToken, currentPage);
    }


    @Override
    public void onMessageResponse(String url, String content) throws Exception {

    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Replies are routed by endpoint path; a null object skips every branch without any tip.
        if (url.equals("/mobile/mapi/user.php?act=collection_list") && jo != null) {
            try {
                M_MyShouCang model = new M_MyShouCang(jo.toString());
                // Only error 0 counts as success; any other value toasts the content and adds
                // nothing.
                if (model.getError() == 0) {
                    List<M_MyShouCang.ContentBean> lists = model.getContent();
                    if (lists.size() > 0) {
                        for (M_MyShouCang.ContentBean item : lists) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("itemsGoodsId", item.getGoods_id());
                            map.put("itemsRecId", item.getRec_id());
                            // substring(1) drops the first character of the thumb path before it
                            // is appended to the image host, so "Xa.jpg" becomes host + "a.jpg".
                            // An empty thumb throws here, and the whole page goes to the catch
                            // block.
                            map.put("itemsImg", "http://img.shop.example" + item.getGoods_thumb().substring(1));
                            map.put("itemsGoodsName", item.getGoods_name());
                            map.put("itemsPrice", "￥" + item.getShop_price());
                            newList.add(map);
                        }
                        // Rows reach the visible list only through currentPageAdd. The handler
                        // message then carries mLoadType as its what value.
                        currentPageAdd(newList);
                        myHandler.sendEmptyMessage(mLoadType);
                    } else {
                        // An empty page adds nothing and only ends the pull state for the current
                        // load type.
                        closeAbPullToRefreshView(mLoadType);
                    }
                } else {
                    ToastUtil.showMessage(getActivity(), model.getContent().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                closeAbPullToRefreshView(mLoadType);
                DataResponseUtil.getResponseErrTip(getActivity(), jo, getOperation(), sHelper);
            }
        }
        // A delete reply is toasted whatever its error code. The list is then cleared and reloaded
        // from initData instead of being patched.
        if (url.equals("/mobile/mapi/goods.php?act=delete_collection") && jo != null) {
            M_Base model = new M_Base(jo.toString());
            ToastUtil.showMessage(getActivity(), model.getContent().toString());
            list.clear();
            initData();
        }
        if (url.equals("/mobile/mapi/flow.php?act=add_to_cart") && jo != null) {
            try {
                M_AddToCart model = new M_AddToCart(jo.toString());
                if (model.getError() == 0) {
                    // A rec_id of "0" shows no toast. A non-numeric one throws
                    // NumberFormatException and falls to the error tip below.
                    if (Integer.parseInt(model.getContent().getRec_id()) > 0) {
                        ToastUtil.showMessage(getActivity(), "添加成功");
                    }
                } else {
                    ToastUtil.showMessage(getActivity(), model.getContent().toString());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                DataResponseUtil.getResponseErrTip(getActivity(), jo, getOperation(), sHelper);
            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }


}
