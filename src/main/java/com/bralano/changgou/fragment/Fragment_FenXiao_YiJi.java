/*
 * Shows a paged list of level-one referral members for the logged-in user. initData and
 * getMoreData both request Api.userGrade with the stored uid, token and the inherited currentPage.
 * onMessageResponse turns each returned entry into a row map, appends it to the inherited newList
 * and hands that to the base list. The list, paging state, mLoadType and myHandler all come from
 * AppBaseFragmentList.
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

/**
 * 一级推广
 */
public class Fragment_FenXiao_YiJi extends AppBaseFragmentList implements OnMessageResponse{

    @Override
    public int bindLayout() {
        return R.layout.fragment_yi_ji;
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
    }

    @Override
    public void initView(View view,LayoutInflater inflater) {
        super.initView(view,inflater);

        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        mListView = (ListView) view.findViewById(R.id.lv_message_center);
        // The four keys and the four view ids go to Adapter_FenXiao as parallel arrays of equal
        // length, together with the inherited list as its data.
        myListViewAdapter = new Adapter_FenXiao(getActivity(), list, R.layout.item_fen_xiao_hui_yuan_deng_ji, new String[]{"头像", "会员ID", "分成金额", "订单数量"}, new int[]{R.id.img_user_img, R.id.tv_user_id, R.id.tv_user_price, R.id.tv_user_order_num});
        mListView.setAdapter(myListViewAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // getMoreData sends the identical call, so the page fetched depends only on the value of
        // currentPage at call time.
        Api.userGrade(this, sHelper.getString("uid"), sHelper.getString("token"), "1", currentPage);
    }

    @Override
    public void getMoreData() {
        super.getMoreData();
        Api.userGrade(this, sHelper.getString("uid"), sHelper.getString("token"), "1", currentPage);
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Responses for any other path, and a null body, are ignored.
        if (url.equals("/mobile/mapi/distributor.php?act=user_grade")) {
            if (jo != null) {
                M_FenXiao m_fenXiao = new M_FenXiao(jo.toString());
                // An error of 0 is success. A null content list runs neither branch below, so no
                // rows are added and the indicator is not closed here.
                if (m_fenXiao.getError() == 0) {
                    List<M_FenXiao.ContentBean> contentBeanList = m_fenXiao.getContent();
                    if (contentBeanList != null) {
                        if (contentBeanList.size() > 0) {
                            Map<String, Object> map;
                            // Each entry becomes one map holding its head image, user id,
                            // user_money and pay_points under four item keys.
                            for (M_FenXiao.ContentBean contentBeanListFor : contentBeanList) {
                                map = new HashMap<String, Object>();
                                map.put("itemsUserImg", contentBeanListFor.getHeadimg());
                                map.put("itemsUserId", contentBeanListFor.getUser_id());
                                map.put("itemsUserPrice", contentBeanListFor.getUser_money());
                                map.put("itemsUserOrderNum", contentBeanListFor.getPay_points());
                                newList.add(map);
                            }
                            // currentPageAdd gets newList only after the loop has finished.
                            // Posting mLoadType then passes the current load type on to myHandler.
                            currentPageAdd(newList);
                            myHandler.sendEmptyMessage(mLoadType);
                        } else {
                            // An empty page adds nothing and only ends the indicator for
                            // mLoadType.
                            closeAbPullToRefreshView(mLoadType);
                        }
                    }
                } else {
                    // When error is non-zero, the server's message is shown and the indicator closed.
                    ToastUtil.showMessage(getActivity(), new M_Base(jo.toString()).getContent());
                    closeAbPullToRefreshView(mLoadType);
                }
            }
        }
    }

    /**
     * Only JSON object responses are handled here; the array and string callbacks are left empty.
     */
    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String ret) throws Exception{

    }
}
