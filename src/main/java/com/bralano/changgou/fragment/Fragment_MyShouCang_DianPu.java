/*
 * Shows a paged list of the shops the user follows. initData and getMoreData call
 * getCollectionList, which asks Api.getFollowShop for the page in currentPage using the uid and
 * token read in doBusiness. The JSONObject reply handler turns each shop into a map row with a
 * title and a logo URL. It then passes the page to currentPageAdd and sends mLoadType to
 * myHandler. Tapping a row does nothing beyond the base class.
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
import com.bralano.changgou.adapter.Adapter_MyShouCang_DianPu;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseFragmentList;
import com.bralano.changgou.model.M_MyDianPu;
import com.bralano.changgou.model.M_Base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_MyShouCang_DianPu extends AppBaseFragmentList implements OnMessageResponse {
    /**
     * Read from sHelper in doBusiness and sent as they are with every page request.
     */
    private String mUid, mToken;

    @Override
    public int bindLayout() {
        return R.layout.fragment_my_shou_cang_dian_pu;
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        mListView = (ListView) view.findViewById(R.id.lv_message_center);
        // The four keys pair with the four view ids by position; unlike the goods list, this
        // adapter gets neither this fragment nor sHelper.
        myListViewAdapter = new Adapter_MyShouCang_DianPu(getActivity(),
                list, R.layout.item_my_shou_cang_dian_pu,
                new String[]{"标题", "删除", "照片", "进店"},
                new int[]{R.id.tv_title, R.id.tv_shan_chu, R.id.img_icon, R.id.tv_jin_dian});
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
        // Rows here carry no id, so a tap only runs the base handler.
        super.onItemClick(parent, view, position, id);
    }

    private void getCollectionList() {
        KLog.e("currentPage=" + currentPage);
        Api.getFollowShop(this, mUid, mToken, currentPage);
    }


    @Override
    public void onMessageResponse(String url, String content) throws Exception {

    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Only the follow_shop reply is handled; a null object is ignored.
        if (url.equals("/mobile/mapi/user.php?act=follow_shop") && jo != null) {
            KLog.e( jo.toString());
            M_MyDianPu model = new M_MyDianPu(jo.toString());
            if (model.getError() == 0) {
                List<M_MyDianPu.ContentBean> lists = model.getContent();
                if (lists.size() > 0) {
                    for (M_MyDianPu.ContentBean item : lists) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("itemsTitle", item.getShop_name());
                        // substring(0) returns the whole logo path, so it is appended to the image
                        // host unchanged.
                        map.put("itemsImg", "http://img.shop.example" + item.getShop_logo().substring(0));
                        newList.add(map);
                    }

                    // New rows are collected in newList first and merged by currentPageAdd before
                    // the handler is signalled with the load type.
                    currentPageAdd(newList);
                    myHandler.sendEmptyMessage(mLoadType);
                } else {
                    // An empty page adds no rows and only ends the pull state.
                    closeAbPullToRefreshView(mLoadType);
                }

            } else {
                // On a nonzero error the reply is parsed again as M_Base to get its content for
                // the toast. The pull state is then ended, as it is for an empty page.
                ToastUtil.showMessage(getActivity(), new M_Base(jo.toString()).getContent());
                closeAbPullToRefreshView(mLoadType);
            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }


}
