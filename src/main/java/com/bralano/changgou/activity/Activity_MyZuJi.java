/*
 * Shows followed shops in a paged list with pull-down refresh and pull-up loading. doBusiness
 * sends the request through Api.getFollowShop. The JSON reply reaches onMessageResponse, which
 * turns each content entry into a row map in the shared newList buffer and starts refreshTask.
 * That AbTask resets currentPage to 1, replaces list, the adapter's rows, with the buffer and
 * empties it. A pull-up runs footerLoadMoreTask, which bumps currentPage and appends whatever the
 * buffer holds.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.ab.http.OnMessageResponse;
import com.ab.task.AbTask;
import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListListener;
import com.ab.view.pullview.AbPullToRefreshView;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_Goods;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.model.M_MyZuJi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as both pull listeners and as the callback passed to Api, so replies for this
 * screen arrive in the onMessageResponse overloads.
 */
public class Activity_MyZuJi extends AppBaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, OnMessageResponse {


    /**
     * Backing rows handed to Adapter_Goods; created once in initView and only changed in place
     * afterwards, so the adapter keeps the same instance.
     */
    private List<Map<String, Object>> list = null;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private ListView mListView = null;
    /**
     * Page sent by doBusiness; refreshTask resets it to 1 and footerLoadMoreTask adds one before
     * each append.
     */
    private int currentPage = 1;
    private ArrayList<String> mPhotoList = new ArrayList<String>();
    private Adapter_Goods myListViewAdapter = null;
    private int total = 50;
    private int pageSize = 15;
    /**
     * Buffer between onMessageResponse, which fills it, and the tasks, which return it from
     * getList and copy it into list; it is emptied after a copy that found rows.
     */
    List<Map<String, Object>> newList = new ArrayList<>();
    /**
     * Set by the generated ViewBinder; shown in place of the list when a reply has no content.
     */
    @Bind(R.id.layout_my_zu_ji_empty)
    LinearLayout layout_my_zu_ji_empty;

    private String mToken;
    private String mUid;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_zu_ji;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        for (int i = 0; i < 23; i++) {
            mPhotoList.add("http://pic.sc.chinaz.com/files/pic/pic9/201508/apic14052.jpg");
        }

        // Both pull directions call back into this activity, and each gets the same circular
        // progress drawable.
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        mListView = (ListView) findViewById(R.id.lv_message_center);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
        mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));

        list = new ArrayList<Map<String, Object>>();

        myListViewAdapter = new Adapter_Goods(this, list, R.layout.item_goods_list_list,
                //后面的键与下面的控件 id 一一对应
                new String[]{"照片", "标题", "价格", "好评", "人数"},
                new int[]{R.id.img_icon, R.id.tv_title, R.id.tv_price, R.id.tv_add_to_cart, R.id.tv_num});

        mListView.setAdapter(myListViewAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens Activity_Detali the same way; the clicked position and id are
                // not passed on.
                getOperation().startActivity(Activity_Detali.class);
            }
        });

    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        super.setHeaderBack();
        super.setHeaderTitle(R.string.my_zu_ji);
        // uid and token are read from sHelper at each call; the reply is handled in
        // onMessageResponse because this activity is passed as the callback.
        Api.getFollowShop(this, sHelper.getString("uid"), sHelper.getString("token"), currentPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Sends no request of its own; it only appends what newList already holds and ends the
        // footer spinner.
        footerLoadMoreTask();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A pull-down asks for the first page again; refreshTask then replaces the rows.
        Api.getFollowShop(this, sHelper.getString("uid"), sHelper.getString("token"), 1);
    }

    public void refreshTask() {
        AbTask mAbTask = AbTask.newInstance();
        AbTaskItem item = new AbTaskItem();
        item.setListener(new AbTaskListListener() {

            @SuppressWarnings("unchecked")
            @Override
            public List<?> getList() {

                // Runs inside the task's getList, so the page counter returns to 1 whenever a full
                // reload is applied.
                currentPage = 1;
                return newList;
            }

            @Override
            public void update(List<?> mlist) {
                List<Map<String, Object>> newList = (List<Map<String, Object>>) mlist;
                // Cleared before the null and size checks, so a handoff with no rows leaves list
                // empty.
                list.clear();
                if (newList != null) {
                    if (newList.size() > 0) {
                        list.addAll(newList);
                        myListViewAdapter.notifyDataSetChanged();
                        // Empties the list just copied, so when the task hands back the shared
                        // newList the next response starts from an empty buffer.
                        newList.clear();
                    }
                }

                // Ends the header spinner on every pass, including when there were no rows.
                mAbPullToRefreshView.onHeaderRefreshFinish();

            }

        });
        mAbTask.execute(item);
    }

//刷新事件监听
    private void headerLoadMoreTask() {
        AbTask mAbTask = AbTask.newInstance();
        AbTaskItem item = new AbTaskItem();
        item.setListener(new AbTaskListListener() {

            @SuppressWarnings("unchecked")
            @Override
            public List<?> getList() {

                try {
                    currentPage++;
                } catch (Exception e) {
                    currentPage--;
                }

                return newList;
            }

            @Override
            public void update(List<?> mlist) {
                List<Map<String, Object>> newList = (List<Map<String, Object>>) mlist;
                if (newList != null) {
                    if (newList.size() > 0) {
                        list.addAll(newList);
                        myListViewAdapter.notifyDataSetChanged();
                        newList.clear();

                    }
                }
                mAbPullToRefreshView.onHeaderRefreshFinish();

            }

        });
        mAbTask.execute(item);
    }

    private void footerLoadMoreTask() {
        AbTask mAbTask = AbTask.newInstance();
        AbTaskItem item = new AbTaskItem();
        item.setListener(new AbTaskListListener() {

            @SuppressWarnings("unchecked")
            @Override
            public List<?> getList() {

                try {
                    // For example, from page 1 a pull-up sets currentPage to 2 before the rows are
                    // appended.
                    currentPage++;
                } catch (Exception e) {
                    currentPage--;
                }

                return newList;
            }

            @Override
            public void update(List<?> mlist) {
                List<Map<String, Object>> newList = (List<Map<String, Object>>) mlist;
                if (newList != null) {
                    if (newList.size() > 0) {
                        // Appends without clearing list, unlike refreshTask, so existing rows stay
                        // above the new ones.
                        list.addAll(newList);
                        myListViewAdapter.notifyDataSetChanged();
                        newList.clear();
                    }
                }

                mAbPullToRefreshView.onFooterLoadFinish();

            }

        });
        mAbTask.execute(item);

    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Only replies whose url equals this follow-shop path are handled; any other url is
        // ignored.
        if (url.equals("/mobile/mapi/user.php?act=follow_shop")) {

            if (jo != null) {
                KLog.e(jo.toString());
                // Parses the reply from its string form; each entry from getContent becomes one
                // row.
                M_MyZuJi m_myZuJi = new M_MyZuJi(jo.toString());
                List<M_MyZuJi.ContentBean> contentBeanList = m_myZuJi.getContent();
                // With no content the list is hidden and the empty layout shown. No task runs, so
                // list keeps its earlier rows; a pull-down's header is ended here.
                if (contentBeanList.size() == 0) {
                    //显示空布局
                    mListView.setVisibility(View.GONE);
                    layout_my_zu_ji_empty.setVisibility(View.VISIBLE);
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    layout_my_zu_ji_empty.setVisibility(View.GONE);
                    for (M_MyZuJi.ContentBean contentBeanListFor : contentBeanList) {
                        Map<String, Object> map = new HashMap<>();
                        // The logo path is prefixed with the image host, and the tel value fills
                        // the last three keys.
                        map.put("itemsImg", "http://img.shop.example" + contentBeanListFor.getShop_logo().substring(0));
                        map.put("itemsTitle", contentBeanListFor.getShop_name());
                        map.put("itemsPrice", contentBeanListFor.getTel());
                        map.put("itemsPercent", contentBeanListFor.getTel());
                        map.put("itemsRenShu", contentBeanListFor.getTel());
                        newList.add(map);
                    }
                    // refreshTask replaces list with the buffer rather than appending, so a page-1
                    // reply after a pull-down does not duplicate rows.
                    refreshTask();
                }


            }
        }
    }

    /**
     * The array and string overloads ignore every reply; only the JSON-object overload updates the
     * screen.
     */
    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String response) throws Exception {

    }
}
