/*
 * Shows one of two reward-record lists in a shared pull-to-refresh list, chosen with two tab
 * labels. mLiShi decides which API getFanLi calls, and switching tabs clears the rows and reloads
 * through initData. Each reply becomes row maps in newList, which go to the base list class
 * through currentPageAdd and a handler message carrying mLoadType.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_MingXi;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivityList;
import com.bralano.changgou.base.Constant;
import com.bralano.changgou.model.M_MingXi;
import com.bralano.changgou.model.M_Base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返利记录: 未领取返利(back_log_list, 分页)与历史返利(back_money_log, 一次取全)两个列表, 行为金额、时间、描述
 */
public class Activity_FanLiJiLu extends AppBaseActivityList implements OnMessageResponse {

    private TextView mTvWeiLingQu;
    private TextView mTvLiShi;
    /** true: 历史返利 */
    private boolean mLiShi;

    @Override
    public int bindLayout() {
        return R.layout.activity_fan_li_ji_lu;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        mListView = (ListView) findViewById(R.id.lv_message_center);
        // The adapter shows amount, time and description; the matching row-map keys are filled in
        // onMessageResponse.
        myListViewAdapter = new Adapter_MingXi(this, list, R.layout.item_ming_xi,
                new String[]{"金额", "时间", "描述"}, new int[]{R.id.tv_money, R.id.tv_time, R.id.tv_change_desc});
        mListView.setAdapter(myListViewAdapter);
        mTvWeiLingQu = (TextView) findViewById(R.id.tv_wei_ling_qu);
        mTvLiShi = (TextView) findViewById(R.id.tv_li_shi);
        View.OnClickListener tab = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is set before initData so the request goes to the new list, and the
                // rows are cleared first so the two lists never mix.
                showLiShi(v.getId() == R.id.tv_li_shi);
                list.clear();
                myListViewAdapter.notifyDataSetChanged();
                initData();
            }
        };
        mTvWeiLingQu.setOnClickListener(tab);
        mTvLiShi.setOnClickListener(tab);
        showLiShi(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("返利记录");
    }

    /** 选中的列表; 历史返利一次取全, 不上拉加载 */
    private void showLiShi(boolean liShi) {
        mLiShi = liShi;
        // The selected label is red (185, 21, 29) and the other is black.
        mTvWeiLingQu.setTextColor(liShi ? Color.BLACK : Color.rgb(185, 21, 29));
        mTvLiShi.setTextColor(liShi ? Color.rgb(185, 21, 29) : Color.BLACK);
        // Load-more is turned off for the history list because one request returns all of it.
        mAbPullToRefreshView.setLoadMoreEnable(!liShi);
    }

    @Override
    public void initData() {
        super.initData();
        getFanLi();
    }

    @Override
    public void getMoreData() {
        super.getMoreData();
        getFanLi();
    }

    private void getFanLi() {
        if (mLiShi) {
            Api.backMoneyLog(this, sHelper.getString("uid"), sHelper.getString("token"));
        } else {
            // Only the unclaimed list is requested page by page, using currentPage.
            Api.backLogList(this, sHelper.getString("uid"), sHelper.getString("token"), currentPage);
        }
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // 只收当前列表的应答
        if (jo != null && url.equals(mLiShi ? Constant.BACK_MONEY_LOG : Constant.BACK_LOG_LIST)) {
            M_MingXi m_mingXi = new M_MingXi(jo.toString());
            if (m_mingXi.getError() == 0) {
                List<M_MingXi.ContentBean> contentBeanList = m_mingXi.getContent();
                // An empty page adds no rows and only ends the refresh or load state.
                if (contentBeanList.size() > 0) {
                    for (M_MingXi.ContentBean contentBeanFor : contentBeanList) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("itemsMoney", contentBeanFor.getMoney());
                        map.put("itemsTime", contentBeanFor.getTime());
                        map.put("itemsDes", contentBeanFor.getChange_desc());
                        newList.add(map);
                    }
                    currentPageAdd(newList);
                    myHandler.sendEmptyMessage(mLoadType);
                } else {
                    closeAbPullToRefreshView(mLoadType);
                }
            } else {
                // On a non-zero error the reply's content is shown as a toast and loading is
                // ended.
                ToastUtil.showMessage(this, new M_Base(jo.toString()).getContent());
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
