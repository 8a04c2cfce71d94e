/*
 * Lists, a page at a time, the goods the user has already commented on, using the filter "finish".
 * getCommentList runs from both initData and getMoreData and sends uid, token and currentPage
 * through Api.myComment. The JSONObject reply fills map rows in the list shared with
 * Adapter_MyConmment, which also receives this fragment, sHelper and getOperation(). A
 * cancel_order reply in the same handler toasts its content and starts the list over.
 */
package com.bralano.changgou.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_MyConmment;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseFragmentList;
import com.bralano.changgou.model.M_Base;
import com.bralano.changgou.model.M_MyComment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_PingJia_YiPingJia extends AppBaseFragmentList implements OnMessageResponse {
    private String mToken, mUid;

    @Override
    public int bindLayout() {
        return R.layout.fragment_ping_jia_yi_ping_jia;
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        // getCommentList sends these exactly as read, so they must be set before the first
        // request.
        mUid = sHelper.getString("uid");
        mToken = sHelper.getString("token");
    }

    @Override
    public void initData() {
        super.initData();
        getCommentList();
    }

    @Override
    public void getMoreData() {
        super.getMoreData();
        getCommentList();
    }

    private void getCommentList() {
        KLog.e("currentPage=" + currentPage);
        // "finish" selects this list's entries; every other request argument is the same as in the
        // other comment lists.
        Api.myComment(this, mUid, mToken, "finish", currentPage);
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        mListView = (ListView) view.findViewById(R.id.lv_message_center);
        // Six keys map to six view ids by position. sHelper and getOperation() are handed to the
        // adapter along with the fragment as listener.
        myListViewAdapter = new Adapter_MyConmment(getActivity(),
                this,
                list,
                R.layout.item_ping_jia,
                new String[]{"商品头像 ", "商品名称", "商品成交时间", "商品价格", "立即评价", "发表晒单"},
                new int[]{R.id.img_goods_img, R.id.tv_goods_name, R.id.tv_goods_time, R.id.tv_goods_price, R.id.tv_li_ji_ping_jia, R.id.tv_fa_biao_shai_dan},
                sHelper,
                this.getOperation());
        mListView.setAdapter(myListViewAdapter);
    }


    @Override
    public void onMessageResponse(String url, String content) throws Exception {

    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Replies are matched by endpoint path, and a null object skips both branches.
        if (url.equals("/mobile/mapi/user.php?act=my_comment") && jo != null) {
            M_MyComment model = new M_MyComment(jo.toString());
            if (model.getError() == 0) {
                List<M_MyComment.ContentBean> lists = model.getContent();
                if (lists.size() > 0) {
                    for (M_MyComment.ContentBean item : lists) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        // The image URL is the host, a slash and the untrimmed thumb, e.g. "a.jpg"
                        // gives host + "/a.jpg".
                        map.put("itemsGoodsImg", "http://img.shop.example/" + item.getGoods_thumb());
                        map.put("itemsGoodsName", item.getGoods_name());
                        map.put("itemsGoodsTime", item.getAdd_time());
                        map.put("itemsGoodsPrice", item.getShop_price());
                        // The goods id, rec id and comment state are kept in the row even though
                        // no key in the adapter list names them.
                        map.put("itemsGoodsId", item.getGoods_id());
                        map.put("itemsRecId", item.getRec_id());
                        map.put("itemsCommentState", item.getComment_state());
                        newList.add(map);
                    }

                    // newList is merged through currentPageAdd before the handler is told the load
                    // type.
                    currentPageAdd(newList);
                    myHandler.sendEmptyMessage(mLoadType);
                } else {
                    // No items means no rows are merged; only the pull state for mLoadType is
                    // ended.
                    closeAbPullToRefreshView(mLoadType);
                }

            } else {
                // On a nonzero error the content is only toasted, and the list and pull state stay
                // as they were.
                ToastUtil.showMessage(getActivity(), model.getContent().toString());
            }
        }
        if (url.equals("/mobile/mapi/user.php?act=cancel_order") && jo != null) {
            // Whatever its error code, the cancel reply is shown as a toast before the reload.
            M_Base model = new M_Base(jo.toString());
            ToastUtil.showMessage(getActivity(), model.getContent().toString());
            list.clear();//将之前的list里面的数据全部清空，然后在去请求动态更新
            initData();//動態更新
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }
}
