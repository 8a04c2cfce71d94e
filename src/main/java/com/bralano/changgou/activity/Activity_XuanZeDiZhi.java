/*
 * Lists the user's shipping addresses page by page on the pull-to-refresh list base class, and
 * reloads after an address is set as default or deleted. initData and getMoreData both request the
 * page in currentPage, and replies become row maps in newList that are handed to the base class.
 * Adding an address opens the edit screen and closes this one.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_Address;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivityList;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.M_Base;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择收货地址：地址列表(设为默认、删除、修改)与新增地址；确认订单页使用默认地址
 */
public class Activity_XuanZeDiZhi extends AppBaseActivityList implements OnMessageResponse {

    @Override
    public int bindLayout() {
        return R.layout.activity_xuan_ze_di_zhi;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        mListView = (ListView) findViewById(R.id.lv_message_center);
        // The seven labels pair with the seven view ids by position; uid, token and the operation
        // helper also go to the adapter.
        myListViewAdapter = new Adapter_Address(this, list, R.layout.item_address,
                new String[]{"姓名", "电话", "地址", "删除", "默认", "修改", "设为默认"},
                new int[]{R.id.tv_name, R.id.tv_phone, R.id.tv_address, R.id.tv_delete, R.id.cb_mo_ren, R.id.tv_edit, R.id.ll_mo_ren},
                sHelper.getString("uid"), sHelper.getString("token"), getOperation());
        mListView.setAdapter(myListViewAdapter);
        // 与修改地址一样，新增后由编辑页重新打开本页
        findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOperation().startActivity(Activity_EditOrAddNewAddress.class);
                // Closing here avoids two copies of this list once the edit page opens it again.
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("收货地址");
    }

    @Override
    public void initData() {
        super.initData();
        // Both initData and getMoreData send currentPage after the base method has run, so the
        // base method decides which page is asked for.
        Api.getAddressList(this, sHelper.getString("uid"), sHelper.getString("token"), currentPage);
    }

    @Override
    public void getMoreData() {
        super.getMoreData();
        Api.getAddressList(this, sHelper.getString("uid"), sHelper.getString("token"), currentPage);
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        if (url.equals("/mobile/mapi/user.php?act=address_list")) {
            if (jo.getInt("error") != 0) {
                DataResponseUtil.getResponseErrTip(this, jo, getOperation(), sHelper);
                return;
            }
            JSONArray content = jo.getJSONArray("content");
            // Each address becomes one map; address_id and user_address_id are both kept, and an
            // address counts as the default when the two are equal.
            if (content.length() > 0) {
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("itemsName", item.getString("consignee"));
                    map.put("itemsPhone", item.getString("mobile"));
                    map.put("itemsAddress", item.getString("address"));
                    map.put("itemsProvice", item.getString("province"));
                    map.put("itemsCity", item.getString("city"));
                    map.put("itemsDistrict", item.getString("district"));
                    map.put("itemsAddressId", item.getString("address_id"));
                    map.put("itemsUserAddressId", item.getString("user_address_id"));
                    newList.add(map);
                }
                // The parsed page goes to currentPageAdd, then the load type is sent to myHandler
                // so the base class refreshes the list.
                currentPageAdd(newList);
                myHandler.sendEmptyMessage(mLoadType);
            } else {
                // 删除最后一个地址后第1页为空，清掉旧行
                if (currentPage == 1) {
                    list.clear();
                }
                // An empty page only closes the refresh indicator; a later page that comes back
                // empty keeps the rows already shown.
                closeAbPullToRefreshView(mLoadType);
            }
        }
        // 设为默认、删除之后重新取第1页
        if (url.equals("/mobile/mapi/user.php?act=set_address") || url.equals("/mobile/mapi/user.php?act=drop_address")) {
            M_Base m_base = new M_Base(jo.toString());
            if (m_base.getError() == 0) {
                // Success shows the server's message; failures go to DataResponseUtil, which also
                // handles an expired login.
                ToastUtil.showMessage(this, m_base.getContent());
                initData();
            } else {
                DataResponseUtil.getResponseErrTip(this, jo, getOperation(), sHelper);
            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String text) throws Exception {

    }
}
