/*
 * Shows the user's rebate figures and lets them request a withdrawal. initData shows a progress
 * dialog and requests my_back with the stored uid and token. A successful reply saves the total in
 * mTotalPrice and fills the three text views. The withdraw button checks the typed amount against
 * 100 and mTotalPrice, then requests back_ti_xian. That reply clears the input, shows the server
 * text and calls initData, so the figures are fetched again. The detail link opens
 * Activity_FanLiJiLu.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ab.http.OnMessageResponse;
import com.ab.util.AbStrUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.ToastUtil;
import com.ab.view.clear_edit_text.ClearEditText;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.listener.RedEditChangedListener;
import com.bralano.changgou.model.M_Base;
import com.bralano.changgou.model.M_MyBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的返利Activity
 */
public class Activity_MyFanLi extends AppBaseActivity implements OnMessageResponse {

    @Bind(R.id.tv_fan_li_zong_e)
    TextView mTvFanLiZongE;
    @Bind(R.id.tv_ti_xian_fan_li)
    TextView mTvTiXianFanLi;
    @Bind(R.id.tv_jin_ri_fan_li)
    TextView mTvJinRiFanLi;
    @Bind(R.id.cet_ti_xian_jin_e)
    ClearEditText mCetTiXianJinE;
    @Bind(R.id.btn_ti_xian)
    TextView btn_ti_xian;

    /**
     * "0" until a successful my_back reply arrives. The withdrawal check parses it as the upper
     * bound.
     */
    private String mTotalPrice = "0";   //总金额

    @Override
    public int bindLayout() {
        return R.layout.activity_my_fan_li;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The listener is handed both the amount field's changes and the withdraw button.
        mCetTiXianJinE.addTextChangedListener(new RedEditChangedListener(this, btn_ti_xian));
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        setHeaderBack();
        setHeaderTitle(R.string.my_fan_li);
    }

    @Override
    public void initData() {
        super.initData();

        // This also runs after each withdraw reply, through initData, so mTotalPrice and the
        // labels are refreshed after every withdrawal.
        getMyFanLi();
    }

    private void getMyFanLi() {
        ProgressDialogUtils.showProgressDialog(this, "数据查询中...");
        // The reply comes to onMessageResponse under the my_back url.
        Api.myBack(this, sHelper.getString("uid"), sHelper.getString("token"));
    }

    @OnClick({R.id.tv_my_ming_xi, R.id.btn_ti_xian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_ming_xi:        // 明细
                // The detail screen is opened without passing any data from this screen.
                getOperation().startActivity(Activity_FanLiJiLu.class);
                break;
            case R.id.btn_ti_xian:
                // Checks run in order: empty, not a number, below 100, above the total. With a
                // total of 120, typing 80 gives the below-100 message, 150 gives the balance
                // message, and 110 is sent.
                if (AbStrUtil.isEmpty(getEditTextValue(mCetTiXianJinE))) {
                    ToastUtil.showMessage(this, "提现金额不能为空");
                } else if (!AbStrUtil.isNumber(getEditTextValue(mCetTiXianJinE))) {
                    ToastUtil.showMessage(this, "提现金额格式不正确");
                } else if (Double.parseDouble(getEditTextValue(mCetTiXianJinE)) < 100) {
                    ToastUtil.showMessage(this, "提现金额不能小于100元");
                } else if (Double.parseDouble(getEditTextValue(mCetTiXianJinE)) > Double.parseDouble(mTotalPrice)) {
                    ToastUtil.showMessage(this, "余额不足，提现金额不能大于总金额");
                } else {
                    ProgressDialogUtils.showProgressDialog(this, "提现中...");
                    // The field text is sent as typed, not the parsed double.
                    Api.backTiXian(this, sHelper.getString("uid"), sHelper.getString("token"), getEditTextValue(mCetTiXianJinE));
                }
                break;
        }
    }

    /**
     * 互联网请求接口，通用回调JSONObject
     *
     * @param url    请求头
     * @param jsonObject    返回内容
     */
    @Override
    public void onMessageResponse(String url, JSONObject jsonObject) throws JSONException {
        // Both url checks run on every reply, and each block handles only its own url.
        if (url.equals("/mobile/mapi/backmoney.php?act=my_back") && jsonObject != null) {

            KLog.e("接口返回的数据===" + jsonObject.toString());
            M_MyBack m_myBack = new M_MyBack(jsonObject.toString());

            // A non-zero error changes nothing, and mTotalPrice keeps its last value. Before any
            // success it is "0", so every amount of 100 or more fails the balance check.
            if (m_myBack.getError() == 0) {
                mTotalPrice = m_myBack.getContent().getBack_total_money();

                // The total is shown as the bare number, while the other two figures get text
                // labels in front.
                mTvFanLiZongE.setText(mTotalPrice);      //设置总金额
                mTvTiXianFanLi.setText("成功提现返利：" + m_myBack.getContent().getBack_ti_xian_total_money());        //设置提现返利
                mTvJinRiFanLi.setText("今日返利: " + m_myBack.getContent().getBack_now_tixian());
            }
        }

        if (url.equals("/mobile/mapi/backmoney.php?act=back_ti_xian") && jsonObject != null) {
            M_Base m_base = new M_Base(jsonObject.toString());

            // The error code of this reply is never read: the input is cleared, the content is
            // toasted and the figures are reloaded either way.
            mCetTiXianJinE.setText("");
            ToastUtil.showMessage(this, m_base.getContent().toString());
            initData();
        }
    }

    /**
     * 互联网请求接口，通用回调JSONArray
     *
     * @param url    请求头
     * @param jsonArray    返回内容
     */
    @Override
    public void onMessageResponse(String url, JSONArray jsonArray) throws JSONException {

    }

    /**
     * 互联网请求接口，通用回调String或其他任何类型，注意：使用JSONArray及JSONObject方法不需要重写改方法
     *
     * @param url    请求头
     * @param content    返回内容
     */
    @Override
    public void onMessageResponse(String url, String content) throws Exception {

    }

}
