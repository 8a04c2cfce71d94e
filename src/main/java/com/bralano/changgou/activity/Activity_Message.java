/*
 * Shows the user's messages as a paged pull-to-refresh list. The list view gets an Adapter_Message
 * built over the inherited list. initData and getMoreData both call getMessage, so the first load
 * and load-more share one request, which sends the stored uid and token with the inherited
 * currentPage. Each reply for the get_message url becomes one map per message in newList. Those
 * rows go to currentPageAdd, and then mLoadType is sent to myHandler. An empty page or a non-zero
 * error only closes the refresh view with the same mLoadType.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_Message;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivityList;
import com.bralano.changgou.model.M_Message;
import com.bralano.changgou.model.M_Base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心Actvitiy
 */
public class Activity_Message extends AppBaseActivityList implements OnMessageResponse {

    @Override
    public int bindLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        mListView = (ListView) findViewById(R.id.lv_message_center);
        // The three view ids are the title, time and content views of item_message, paired by
        // position with the three strings passed beside them.
        myListViewAdapter = new Adapter_Message(this, list, R.layout.item_message, new String[]{"标题", "2015-11-20 20:20", "版本更新..."}, new int[]{R.id.tv_message_center_title, R.id.tv_message_center_time, R.id.tv_message_center_content});

        mListView.setAdapter(myListViewAdapter);//显示ListView
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        setHeaderBack();
        setHeaderTitle(R.string.message);
    }

    @Override
    public void initData() {
        super.initData();

        // The first load goes through the same getMessage as load-more; which page is fetched
        // depends only on currentPage.
        getMessage();
    }

    @Override
    public void getMoreData() {
        super.getMoreData();

        // Load-more reuses getMessage unchanged, so whatever currentPage holds at this point picks
        // the page requested.
        getMessage();
    }

    /**
     * 获取消息中心信息
     */
    private void getMessage() {
        // uid and token are read from sHelper on every call rather than cached, so a changed login
        // is picked up by the next page request.
        Api.getMessage(this, sHelper.getString("uid"), sHelper.getString("token"), currentPage);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }

    /**
     * 互联网请求接口，通用回调JSONObject
     * @param url    请求头
     * @param jsonObject    返回内容
     */
    @Override
    public void onMessageResponse(String url, JSONObject jsonObject) throws JSONException {
        // The url must match exactly. Replies for other urls, and null objects, are ignored and
        // leave the refresh view as it is.
        if (url.equals("/mobile/mapi/user.php?act=get_message") && jsonObject != null) {
            M_Message m_message = new M_Message(jsonObject.toString());

            if (m_message.getError() == 0) {
                List<M_Message.ContentBean> contentBeanList = m_message.getContent();

                // A successful reply with zero messages adds nothing to newList and ends loading
                // the same way an error does.
                if (contentBeanList.size() > 0) {           // 判断是否有数据

                    for (M_Message.ContentBean contentBean : contentBeanList) {
                        // Each message becomes a fresh map with three keys. A message titled "A"
                        // sent at time t yields {itemsTitle: "A", itemsTime: t, itemsText: its
                        // message}.
                        Map<String, Object> map = new HashMap<>();
                        map.put("itemsTitle", contentBean.getTitle());
                        map.put("itemsTime", contentBean.getSent_time());
                        map.put("itemsText", contentBean.getMessage());

                        newList.add(map);
                    }

                    currentPageAdd(newList);

                    // mLoadType is sent as the message code, the same value the empty and error
                    // branches give to closeAbPullToRefreshView.
                    myHandler.sendEmptyMessage(mLoadType);
                } else {
                    closeAbPullToRefreshView(mLoadType);
                }

            } else {
                // On a non-zero error the server's message is shown as a toast, and the
                // pull-to-refresh view is closed as for an empty page.
                ToastUtil.showMessage(this, new M_Base(jsonObject.toString()).getContent());
                closeAbPullToRefreshView(mLoadType);
            }

        }

    }

    /**
     * 互联网请求接口，通用回调JSONArray
     * @param url    请求头
     * @param jsonArray    返回内容
     */
    @Override
    public void onMessageResponse(String url, JSONArray jsonArray) throws JSONException {

    }

    /**
     * 互联网请求接口，通用回调String，注意：使用JSONArray及JSONObject方法不需要重写改方法
     * @param url    请求头
     * @param content    返回内容
     */
    @Override
    public void onMessageResponse(String url, String content) throws Exception {

    }
}
