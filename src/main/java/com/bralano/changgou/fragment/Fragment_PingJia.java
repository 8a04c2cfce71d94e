/*
 * Loads one page of comments for the goods shown in the detail activity each time initData or
 * getMoreData runs. Every comment becomes a title, time and text row in the message-style list.
 * Paging and ending the refresh animation come from AppBaseFragmentList.
 */
package com.bralano.changgou.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ab.http.OnMessageResponse;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_Message;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseFragmentList;
import com.bralano.changgou.model.GoodsInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情：商品评价(分页)
 */
public class Fragment_PingJia extends AppBaseFragmentList implements OnMessageResponse {

    private String mGoodsId;

    @Override
    public int bindLayout() {
        return R.layout.fragment_ping_jia_quan_bu;
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        // 与商品页相同，商品id来自详情页的"goodsinfo_to_detail"
        mGoodsId = ((GoodsInfo) getActivity().getIntent().getSerializableExtra("goodsinfo_to_detail")).getGoodsId();
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        mListView = (ListView) view.findViewById(R.id.lv_message_center);
        myListViewAdapter = new Adapter_Message(getActivity(), list, R.layout.item_message, new String[]{"用户", "时间", "评价内容"}, new int[]{R.id.tv_message_center_title, R.id.tv_message_center_time, R.id.tv_message_center_content});
        mListView.setAdapter(myListViewAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // super has already reset currentPage to 1, so this asks for the first page.
        Api.getComments(this, mGoodsId, currentPage);
    }

    @Override
    public void getMoreData() {
        super.getMoreData();
        // super has already advanced currentPage, so this asks for the next page.
        Api.getComments(this, mGoodsId, currentPage);
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        if (url.equals("/mobile/mapi/goods.php?act=get_comments") && jo != null) {
            JSONArray content = jo.optJSONArray("content");
            if (content != null && content.length() > 0) {
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Example: user_name "u1" with comment_rank "5" gives the title "u1  5分". A
                    // missing field makes getString throw.
                    map.put("itemsTitle", item.getString("user_name") + "  " + item.getString("comment_rank") + "分");
                    map.put("itemsTime", item.getString("add_time"));
                    map.put("itemsText", item.getString("content"));
                    newList.add(map);
                }
                // currentPageAdd moves the rows into list, replacing the old rows on page 1, and
                // empties newList. The handler then refreshes the adapter and ends the animation.
                currentPageAdd(newList);
                myHandler.sendEmptyMessage(mLoadType);
            } else {
                // An empty or missing page keeps the rows already shown and only ends the
                // animation.
                closeAbPullToRefreshView(mLoadType);
            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String content) throws Exception {

    }
}
