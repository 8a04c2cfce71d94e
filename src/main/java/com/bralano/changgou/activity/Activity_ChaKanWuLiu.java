/*
 * Shows an order's shipping tracking history as a list whose groups stay expanded. initData reads
 * order_id from the launching intent, shows a progress dialog and requests the tracking list with
 * the stored uid and token. The reply arrives in onMessageResponse, which sets the carrier title
 * and splits each tracking entry into a time list and a parallel list of one-item content lists.
 * getListData turns those lists into group entities, and initExpandListView hands them to
 * StatusExpandAdapter and expands the groups.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ab.http.OnMessageResponse;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.StatusExpandAdapter;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.model.ChildStatusEntity;
import com.bralano.changgou.model.M_Base;
import com.bralano.changgou.model.GroupStatusEntity;
import com.bralano.changgou.model.M_KuaiDiList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ChaKanWuLiu extends AppBaseActivity implements OnMessageResponse {
    @Bind(R.id.courses_title)
    TextView coursesTitle;

    private String mGoodsId;
    private String mOrderId;
    private Context context;
    /**
     * mListTime and mListContents are parallel: index i holds one entry's time and the list of its
     * text lines.
     */
    private List<String> mListTime;
    private List<List<String>> mListContents;
    private List<String> mListContent;
    private ExpandableListView expandlistView;
    private StatusExpandAdapter statusAdapter;
    private List<GroupStatusEntity> mList = new ArrayList<GroupStatusEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_cha_kan_wu_liu;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        context = this;
        expandlistView = (ExpandableListView) view.findViewById(R.id.expandlist);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(R.string.cha_kan_wu_liu);
    }

    /**
     * Leaves mOrderId null when the activity was started without extras, and that null is then
     * passed to the request.
     */
    private void getBundleValue() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderId = bundle.getString("order_id");
        }
    }

    private void initExpandListView() {
        statusAdapter = new StatusExpandAdapter(context, mList);
        expandlistView.setAdapter(statusAdapter);
        expandlistView.setGroupIndicator(null);
        expandlistView.setSelection(0);

        // Read right after setAdapter while nothing is expanded, this count equals the number of
        // groups.
        int groupCount = expandlistView.getCount();

        // 展开全部分组
        for (int i = 0; i < groupCount; ++i) {
            expandlistView.expandGroup(i);
        }
        // Returning true consumes group clicks, so users cannot collapse the expanded groups.
        expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    private List<GroupStatusEntity> getListData() {
        List<GroupStatusEntity> groupList = new ArrayList<GroupStatusEntity>();
        // Each group is named by its time and gets one child per content string, every child
        // marked finished; for example, two tracking entries yield two groups of one child each.
        for (int i = 0; i < mListTime.size(); i++) {
            GroupStatusEntity groupStatusEntity = new GroupStatusEntity();
            groupStatusEntity.setGroupName(mListTime.get(i));
            List<ChildStatusEntity> childList = new ArrayList<ChildStatusEntity>();
            for (int j = 0; j < mListContents.get(i).size(); j++) {
                ChildStatusEntity childStatusEntity = new ChildStatusEntity();
                childStatusEntity.setCompleteTime(mListContents.get(i).get(j));
                childStatusEntity.setIsfinished(true);
                childList.add(childStatusEntity);
            }
            groupStatusEntity.setChildList(childList);
            groupList.add(groupStatusEntity);
        }
        return groupList;
    }

    @Override
    public void initData() {
        super.initData();
        getBundleValue();
        ProgressDialogUtils.showProgressDialog(context, "数据加载中...");
        // onMessageResponse recognises the reply by this endpoint's path.
        Api.kuaiDiList(this, sHelper.getString("uid"), sHelper.getString("token"), mOrderId);
    }

    @Override
    public void onMessageResponse(String url, JSONObject json) throws JSONException {
        // Only the tracking-list path is handled; other urls or a null body are ignored.
        if (url.equals("/mobile/mapi/user.php?act=kuai_di_list") && json != null) {
            M_KuaiDiList kuaiDiList = new M_KuaiDiList(json.toString());
            // Error code 0 means success; otherwise the content of the base model is shown as a
            // toast.
            if (kuaiDiList.getError() == 0) {
                M_KuaiDiList.ContentBean content = kuaiDiList.getContent();
                if (content != null) {
                    // The title reads as carrier name, a space and colon, then the invoice number,
                    // e.g. "X :123".
                    coursesTitle.setText(content.getShipping_name() + " :" + content.getInvoice_no());
                    List<M_KuaiDiList.ContentBean.DataBean> dataBeanList = content.getData();
                    mListTime = new ArrayList<String>();
                    mListContents = new ArrayList<List<String>>();

                    // Each data bean adds its time and a fresh one-element list holding its
                    // context text, which keeps both lists the same length for getListData.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        mListTime.add(dataBeanList.get(i).getTime());
                        mListContent = new ArrayList<String>();
                        mListContent.add(dataBeanList.get(i).getContext());
                        mListContents.add(mListContent);
                    }
                    // mList is replaced before the adapter is built, because the adapter is
                    // created from mList.
                    mList = getListData();
                    initExpandListView();
                }
            } else {
                ToastUtil.showMessage(this, new M_Base(json.toString()).getContent());
            }
        }
    }

    /**
     * JSONArray and raw string replies are not used by this screen.
     */
    @Override
    public void onMessageResponse(String url, JSONArray json) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String response) throws Exception {

    }
}
