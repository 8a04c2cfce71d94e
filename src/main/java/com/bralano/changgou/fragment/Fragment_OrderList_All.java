/*
 * Shows the signed-in user's orders as a paged pull-to-refresh list, one row per goods item.
 * doBusiness reads the uid and token from sHelper, and initView binds an Adapter_Order to the list
 * view over the shared list. initData and getMoreData send Api.getOrderList with the base class's
 * currentPage, and onMessageResponse turns each order_list reply into row maps. A cancel_order or
 * affirm_received reply clears the rows and reloads them.
 */
package com.bralano.changgou.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_Order;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseFragmentList;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.M_Base;
import com.bralano.changgou.model.M_OrderList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_OrderList_All extends AppBaseFragmentList implements OnMessageResponse {

    /**
     * Both credentials are set in doBusiness and sent with every list request, so a request made
     * before doBusiness runs carries nulls.
     */
    private String mUid;
    private String mToken;
    /**
     * This status filter is sent with every list request unless the "composite_status" argument
     * gives another. The three order list fragments differ only in this value.
     */
    public static final String COMPOSITE_STATUS = "0";
    @Override
    public int bindLayout() {
        return R.layout.fragment_order_list_all;
    }
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        // Read once here, so a later change to the stored uid or token is not seen until
        // doBusiness runs again.
        mUid = sHelper.getString("uid");
        mToken = sHelper.getString("token");
    }
    @Override
    public void initData() {
        // Only sends the request; rows are added later, when onMessageResponse handles the
        // order_list reply.
        super.initData();
        getOrderList();
    }
    @Override
    public void getMoreData() {
        // Sends the same request as initData, using whatever currentPage holds after the base
        // class's getMoreData.
        super.getMoreData();
        getOrderList();
    }
    @Override
    public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        super.onItemClick(adapterView, view, pos, id);
    }
    @Override
    public void initView(View mRootView, LayoutInflater mInflater) {
        super.initView(mRootView, mInflater);
        mAbPullToRefreshView = (AbPullToRefreshView) mRootView.findViewById(R.id.mPullRefreshView);
        mListView = (ListView) mRootView.findViewById(R.id.lv_message_center);
        // The label array and the view id array each hold 17 entries in matching order. The
        // adapter is bound to the same list that the cancel and receive handlers clear.
        myListViewAdapter = new Adapter_Order(getActivity(),this,list, R.layout.item_order,
                new String[]{"店铺名称","订单状态"
                        ,"商品图片","商品名称","商品价格","数量","总数量","总价格"
                        ,"立即支付","评价晒单","查看物流","取消订单"
                        ,"已取消、确认、无效、退款","已完成","货到付款","确认收货","查看订单"}
                ,new int[]{R.id.tv_shop_name,R.id.tv_ding_dan_zhuang_tai
                ,R.id.img_goods_img,R.id.tv_goods_name,R.id.tv_goods_price,R.id.tv_goods_num,R.id.tv_total_num,R.id.tv_total_price
                ,R.id.tv_li_ji_zhi_fu,R.id.tv_ping_jia,R.id.tv_cha_kan_wu_liu,R.id.tv_qu_xiao_ding_dan
                ,R.id.tv_yi_qu_xiao_que_ren_wu_xiao_tui_kuan,R.id.tv_yi_wan_cheng
                ,R.id.tv_huo_dao_fu_kuan,R.id.tv_que_ren_shou_huo,R.id.tv_cha_kan_ding_dan}
                ,sHelper, getOperation());
        //将适配器加入listview中
        mListView.setAdapter(myListViewAdapter);
    }
    /**
     * With no arguments bundle the status sent is COMPOSITE_STATUS. With a bundle that lacks the
     * "composite_status" key, Bundle.getString returns null and null is sent.
     */
    private void getOrderList() {
        KLog.e("currentPage="+currentPage);
        // Activity_MyOrder也用本页列出待收货(102)、已完成(103), 状态由参数"composite_status"给出
        Api.getOrderList(this,mUid,mToken,getArguments()==null?COMPOSITE_STATUS:getArguments().getString("composite_status"),currentPage);
    }
    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        if(url.equals("/mobile/mapi/user.php?act=order_list")&&jo !=null) {
            try {
                M_OrderList m_orderList=new M_OrderList(jo.toString());
                // A non-zero error shows the content as a toast and adds no rows.
                if (m_orderList.getError()==0) {
                    List<M_OrderList.ContentBean> contentBeanList= m_orderList.getContent();
                    // An empty page adds no rows and only closes the pull-to-refresh indicator for
                    // the current load type.
                    if (contentBeanList.size()>0) {
                        for (M_OrderList.ContentBean contentBeanListFor:contentBeanList){
                            List<M_OrderList.ContentBean.GoodsListBean> goodsListBeanList= contentBeanListFor.getGoods_list();
                            // Orders are flattened: each goods item becomes its own row that
                            // repeats its order's shop, status, total fee and ids, so an order
                            // with three goods gives three rows with the same itemsOrderId.
                            for (M_OrderList.ContentBean.GoodsListBean goodsListBeanListFor:goodsListBeanList){
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("itemsShopName", contentBeanListFor.getShopname());
                                map.put("itemsDingDanZhuangTai", contentBeanListFor.getOrder_status());
                                // substring(3) drops the first three characters of the thumb path
                                // before the host is prefixed, so "abcimg/1.jpg" becomes the host
                                // plus "img/1.jpg". A path shorter than three characters throws
                                // and reaches the catch below.
                                map.put("itemsGoodsImg","http://img.shop.example"+goodsListBeanListFor.getGoods_thumb().substring(3));
                                map.put("itemsGoodsName", goodsListBeanListFor.getGoods_name());
                                map.put("itemsGoodsPrice", goodsListBeanListFor.getGoods_price());
                                map.put("itemsGoodsNumber", "x"+goodsListBeanListFor.getGoods_number());
                                // Both counts come from this goods item's own goods_number: a
                                // goods_number of 2 shows "x2" and "共2件商品".
                                map.put("itemsTotalNumber", "共"+goodsListBeanListFor.getGoods_number()+"件商品");
                                map.put("itemsTotalFee", contentBeanListFor.getTotal_fee());
                                map.put("itemsPayId", contentBeanListFor.getPay_id());
                                map.put("itemsOrderStatus", contentBeanListFor.getOrder_status());
                                map.put("itemsOrderStatus1", contentBeanListFor.getOrder_status1());
                                map.put("itemsShippingStatus", contentBeanListFor.getShipping_status());
                                map.put("itemsOrderId", contentBeanListFor.getOrder_id());
                                map.put("itemsPayLogId", contentBeanListFor.getPay_log_id());
                                map.put("itemsCommentState", goodsListBeanListFor.getComment_state());
                                newList.add(map);
                            }
                        }
                        // Rows are gathered in newList and handed over in one call, then mLoadType
                        // is posted to myHandler as the message code.
                        currentPageAdd(newList);
                        myHandler.sendEmptyMessage(mLoadType);
                    } else {
                        closeAbPullToRefreshView(mLoadType);
                    }
                }else {
                    ToastUtil.showMessage(getActivity(),m_orderList.getContent().toString());
                }
            } catch (Exception e) {
                // Any failure while parsing or building rows, such as a null goods list, is
                // reported through DataResponseUtil along with the raw reply.
                e.printStackTrace();
                DataResponseUtil.getResponseErrTip(getActivity(),jo,getOperation(),sHelper);
            }
        }
        // The server's message is toasted whatever its error value, and the list is then reloaded.
        if(url.equals("/mobile/mapi/user.php?act=cancel_order")&&jo !=null) {
            M_Base m_base=new M_Base(jo.toString());
            ToastUtil.showMessage(getActivity(),m_base.getContent().toString());
            // Clearing list before initData keeps the reloaded rows from being added after the
            // stale ones.
            list.clear();
            initData();
        }
        if(url.equals("/mobile/mapi/user.php?act=affirm_received")&&jo !=null) {
            M_Base m_base=new M_Base(jo.toString());
            ToastUtil.showMessage(getActivity(),m_base.getContent().toString());
            list.clear();
            initData();
        }
    }
    /**
     * Array and string replies are not used here, so a reply in either form changes nothing.
     */
    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {
    }
    @Override
    public void onMessageResponse(String url, String jo) throws Exception {
    }
}
