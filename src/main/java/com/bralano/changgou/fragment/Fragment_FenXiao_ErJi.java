/*
 * Lists members fetched with Api.userGrade in a ListView, using the paging fields of
 * AppBaseFragmentList. initView binds Adapter_FenXiao to the inherited list. Unlike the DaiLi
 * fragments, it leaves the pull-to-refresh and load-more settings unchanged. initData and
 * getMoreData request the page held in currentPage, using the uid and token stored in sHelper.
 * onMessageResponse turns each entry into a row map in newList, passes newList to currentPageAdd
 * and messages myHandler with mLoadType.
 */
package com.bralano.changgou.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_FenXiao;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseFragmentList;
import com.bralano.changgou.model.M_FenXiao;
import com.bralano.changgou.model.M_Base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_FenXiao_ErJi extends AppBaseFragmentList implements OnMessageResponse {

    @Override
    public int bindLayout() {
        return R.layout.fragment_yi_ji;
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
    }

    @Override
    public void initView(final View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        mListView = (ListView) view.findViewById(R.id.lv_message_center);
        // The adapter gets four label strings and four view ids in matching order. The row maps
        // built in onMessageResponse use keys of their own.
        myListViewAdapter = new Adapter_FenXiao(getActivity(), list, R.layout.item_fen_xiao_hui_yuan_deng_ji,
                new String[]{"头像", "会员ID", "分成金额", "订单数量"}, new int[]{
                R.id.img_user_img, R.id.tv_user_id, R.id.tv_user_price, R.id.tv_user_order_num});
        mListView.setAdapter(myListViewAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // super.initData runs first, so the request uses currentPage as it stands after that call.
        // The "2" argument is the only value that differs from Fragment_FenXiao_SanJi, which sends
        // "3".
        Api.userGrade(this, sHelper.getString("uid"),
                sHelper.getString("token"), "2",currentPage);
    }

    @Override
    public void getMoreData() {
        super.getMoreData();
        // Repeats the initData request after super.getMoreData, using currentPage as it stands at
        // that point.
        Api.userGrade(this, sHelper.getString("uid"),
                sHelper.getString("token"), "2",currentPage);

    }

    @Override
    public void onMessageResponse(String url, JSONObject response) throws JSONException {
        // Only a non-null reply for this exact url is handled; replies for any other url are
        // dropped without notice.
        if (url.equals("/mobile/mapi/distributor.php?act=user_grade") && response != null) {
            final M_FenXiao m_fenXiao = new M_FenXiao(response.toString());
            if (m_fenXiao.getError() == 0) {
                List<M_FenXiao.ContentBean> contentBeanList = m_fenXiao.getContent();
                if (contentBeanList != null) {
                    Map<String, Object> map;
                    // An empty page only closes the refresh view. A null content list does
                    // neither, so the view keeps its current state.
                    if (contentBeanList.size() > 0) {
                        for (M_FenXiao.ContentBean contentBean : contentBeanList) {
                            map = new HashMap<>();
                            // itemsUserPrice is filled from getUser_money and itemsUserOrderNum
                            // from getPay_points.
                            map.put("itemsUserImg", contentBean.getHeadimg());
                            map.put("itemsUserId", contentBean.getUser_id());
                            map.put("itemsUserPrice", contentBean.getUser_money());
                            map.put("itemsUserOrderNum", contentBean.getPay_points());
                            newList.add(map);
                        }
                        currentPageAdd(newList);
                        myHandler.sendEmptyMessage(mLoadType);
                    } else {
                        closeAbPullToRefreshView(mLoadType);
                    }
                }
            } else {
                // On a non-zero error, the same JSON is parsed again as M_Base so its content can
                // be shown as a toast.
                ToastUtil.showMessage(getActivity(), new M_Base(response.toString()).getContent());
                closeAbPullToRefreshView(mLoadType);
            }
        }
    }

    /**
     * Array and plain-text replies are ignored by this fragment.
     */
    @Override
    public void onMessageResponse(String url, JSONArray response) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String response) throws Exception {

    }
}
