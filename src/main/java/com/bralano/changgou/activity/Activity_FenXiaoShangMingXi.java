/*
 * Lists the distributor's account detail records, each with an amount, a time and a description,
 * in a list whose pull-to-refresh and load-more are both off. initData and getMoreData send the
 * same request with the stored uid and token. The response handler turns each record into a row
 * map and passes the batch to the base list class, or closes the refresh view when the list is
 * empty or the server reports an error.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_MingXi;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivityList;
import com.bralano.changgou.model.M_MingXi;
import com.bralano.changgou.model.M_Base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_FenXiaoShangMingXi extends AppBaseActivityList implements OnMessageResponse {
    @Override
    public int bindLayout() {
        return R.layout.activity_ming_xi;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        mListView = (ListView)findViewById(R.id.lv_message_center);
        // The three labels pair by index with the amount, time and description text views of each
        // row.
        myListViewAdapter=new Adapter_MingXi(this,list,R.layout.item_ming_xi,
                new String[]
                {"金额","时间","描述"}, new int[]{
                R.id.tv_money,R.id.tv_time,R.id.tv_change_desc
        });
        mListView.setAdapter(myListViewAdapter);
        // Both pull gestures are switched off on the refresh view.
        mAbPullToRefreshView.setPullRefreshEnable(false);
        mAbPullToRefreshView.setLoadMoreEnable(false);

    }
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(R.string.ming_xi);

    }

    @Override
    public void initData() {
        super.initData();
        getMingXi();
    }

    @Override
    public void getMoreData() {
        super.getMoreData();
        getMingXi();
    }


    private void getMingXi(){
        // The request uses the uid and token saved in sHelper, and takes no page argument.
        Api.fenXiaoShangMingXi(this,sHelper.getString("uid"),sHelper.getString("token"));
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Responses for other URLs are ignored.
        if (url.equals("/mobile/mapi/distributor.php?act=fen_xiao_shang_ming_xi")){
            if (jo!=null){
                M_MingXi m_mingXi = new M_MingXi(jo.toString());
                // An error value of 0 means success. Any other value shows the server's message
                // as a toast and closes the refresh view.
                if (m_mingXi.getError() == 0) {
                    List<M_MingXi.ContentBean> contentBeanList = m_mingXi.getContent();
                    if (contentBeanList.size() > 0) {
                        for (M_MingXi.ContentBean contentBeanFor : contentBeanList) {
                            // Each record becomes a map with the keys itemsMoney, itemsTime and
                            // itemsDes, added to newList.
                            Map<String, Object> map = new HashMap<>();
                            map.put("itemsMoney", contentBeanFor.getMoney());
                            map.put("itemsTime", contentBeanFor.getTime());
                            map.put("itemsDes", contentBeanFor.getChange_desc());
                            newList.add(map);
                        }
                        // currentPageAdd takes the collected rows, then mLoadType is sent to
                        // myHandler so the base class can finish this load.
                        currentPageAdd(newList);
                        myHandler.sendEmptyMessage(mLoadType);
                    } else {
                        // An empty result only closes the refresh view for the current load type.
                        closeAbPullToRefreshView(mLoadType);
                    }
                } else {
                    // The error text is read by parsing the same JSON again as M_Base and taking
                    // its content.
                    ToastUtil.showMessage(this, new M_Base(jo.toString()).getContent());
                    closeAbPullToRefreshView(mLoadType);
                }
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
