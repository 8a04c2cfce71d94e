/*
 * Lists entries fetched with Api.daiLiMingXi in a ListView, using the paging fields of
 * AppBaseFragmentList. initView binds Adapter_MingXi to the inherited list and disables both
 * pull-to-refresh and load-more. initData and getMoreData request the page held in currentPage,
 * using the uid and token stored in sHelper. onMessageResponse maps each returned entry to a row
 * and gathers the rows in newList. It then hands newList to currentPageAdd and messages myHandler
 * with mLoadType.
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
import com.bralano.changgou.adapter.Adapter_MingXi;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseFragmentList;
import com.bralano.changgou.model.M_DaiLiMingXi;
import com.bralano.changgou.model.M_Base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_DaiLi_YiJi extends AppBaseFragmentList implements OnMessageResponse {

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
        // Each row is a map keyed itemsMoney, itemsTime and itemsDes, filled in onMessageResponse
        // from getMoney, getTime and getChange_desc.
        myListViewAdapter = new Adapter_MingXi(getActivity(), list, R.layout.item_ming_xi,
                new String[]{"金额", "时间", "描述"}, new int[]{
                R.id.tv_money, R.id.tv_time, R.id.tv_change_desc,});
        mListView.setAdapter(myListViewAdapter);
        mAbPullToRefreshView.setPullRefreshEnable(false);
        mAbPullToRefreshView.setLoadMoreEnable(false);
    }

    @Override
    public void initData() {
        super.initData();
        // super.initData runs first, so the request uses currentPage as it stands after that call.
        // The "1" argument is the only value that differs from Fragment_DaiLi_ErJi, which sends
        // "2", and Fragment_DaiLi_SanJi, which sends "3".
        Api.daiLiMingXi(this, sHelper.getString("uid"),
                sHelper.getString("token"), "1",currentPage);
    }

    @Override
    public void getMoreData() {
        super.getMoreData();
        // Repeats the initData request after super.getMoreData, using currentPage as it stands at
        // that point.
        Api.daiLiMingXi(this, sHelper.getString("uid"),
                sHelper.getString("token"), "1",currentPage);

    }

    @Override
    public void onMessageResponse(String url, JSONObject response) throws JSONException {
        // Only a non-null reply for this exact url is handled; replies for any other url are
        // dropped without notice.
        if (url.equals("/mobile/mapi/distributor.php?act=dai_li_ming_xi") && response != null) {
            final M_DaiLiMingXi m_daiLiMingXi = new M_DaiLiMingXi(response.toString());
            if (m_daiLiMingXi.getError() == 0) {
                List<M_DaiLiMingXi.ContentBean> contentBeanList = m_daiLiMingXi.getContent();
                if (contentBeanList != null) {
                    Map<String, Object> map;
                    // An empty page only closes the refresh view. A null content list does
                    // neither, so the view keeps its current state.
                    if (contentBeanList.size() > 0) {
                        for (M_DaiLiMingXi.ContentBean contentBean : contentBeanList) {
                            map = new HashMap<>();
                            map.put("itemsMoney", contentBean.getMoney());
                            map.put("itemsTime", contentBean.getTime());
                            map.put("itemsDes", contentBean.getChange_desc());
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
