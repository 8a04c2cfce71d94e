/*
 * Collects a written comment, four ratings and an anonymity choice and submits them as one
 * comment. doBusiness reads the recId and goodsId extras from the starting intent. A submit click
 * checks the text, reads every control into the fields and calls Api.myCommentSend with those
 * fields, the ids and the stored uid and token. The JSON reply decides whether the page closes.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ab.http.OnMessageResponse;
import com.ab.util.AbStrUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.ToastUtil;
import com.ab.view.simple_rating_bar.SimpleRatingBar;
import com.bralano.changgou.R;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.model.M_Base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论
 */
public class Activity_FaBiaoPingLun extends AppBaseActivity implements OnMessageResponse {

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.cb_is_ni_ming)
    CheckBox cbIsNiMing;
    @Bind(R.id.simpleRatingBarMiaoShu)
    SimpleRatingBar simpleRatingBarMiaoShu;
    @Bind(R.id.simpleRatingFuWu)
    SimpleRatingBar simpleRatingFuWu;
    @Bind(R.id.simpleRatingBarFaHuo)
    SimpleRatingBar simpleRatingBarFaHuo;
    @Bind(R.id.simpleRatingBarWuLiu)
    SimpleRatingBar simpleRatingBarWuLiu;

    /**
     * These request values are held in fields but filled only inside onClick, just before the
     * request is sent.
     */
    private String mUid;
    private String mToken;

    private String mRecId;
    private String mContent;
    private String mGoodsId;
    private String mCommentRank;
    private String mServer;
    private String mSend;
    private String mShipping;
    private String mHideUsername;
    private String mCommentTag;
    private String mTagZi;

    public int bindLayout() {
        return R.layout.activity_fa_biao_ping_lun;
    }

    public Activity_FaBiaoPingLun() {
    }

    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(R.string.fa_biao_ping_lun);

        getBundleValue();
    }

    /**
     * 获取上个页面传过来的值
     */
    private void getBundleValue() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, or without these keys, both ids stay null when the request is built.
        if (bundle != null) {
            mRecId = bundle.getString("recId");
            mGoodsId = bundle.getString("goodsId");
        }
    }

    /**
     * 提交评论
     */
    @OnClick({R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                mContent = etContent.getText().toString();
                // Only the comment text is checked; ratings and the checkbox are sent whatever
                // their state.
                if (AbStrUtil.isEmpty(mContent)) {
                    ToastUtil.showMessage(this, "评价内容不能为空");
                    return;
                }

                mUid = sHelper.getString("uid");
                mToken = sHelper.getString("token");
                // String.valueOf turns each rating number into its text form, so a rating of 4.5
                // is sent as "4.5".
                mCommentRank = String.valueOf(simpleRatingBarMiaoShu.getRating());
                mServer = String.valueOf(simpleRatingFuWu.getRating());
                mSend = String.valueOf(simpleRatingBarFaHuo.getRating());
                mShipping = String.valueOf(simpleRatingBarWuLiu.getRating());
                // The checkbox state is sent as the text "true" or "false".
                mHideUsername = String.valueOf(cbIsNiMing.isChecked());
                // Both tag values are sent empty on every submission.
                mCommentTag = "";
                mTagZi = "";

                ProgressDialogUtils.showProgressDialog(this,"数据提交中...");

                Api.myCommentSend(this, mUid, mToken, mRecId, mGoodsId, mContent, mCommentRank, mServer, mSend,
                        mShipping, mHideUsername, mCommentTag, mTagZi);
        }
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Shows the returned content; only a posted comment (error 0) closes the page, so the typed
        // text stays for another try.
        if (url.equals("/mobile/mapi/user.php?act=my_comment_send") && jo != null) {
            M_Base m_base = new M_Base(jo.toString());
            ToastUtil.showMessage(this,m_base.getContent().toString());
            if (m_base.getError() == 0) finish();
        }
    }

    /**
     * Replies as plain text or as a JSON array are ignored here.
     */
    @Override
    public void onMessageResponse(String url, String response) throws Exception {

    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }
}
