/*
 * Shows commission figures and lets the user request a withdrawal. initData shows a progress
 * dialog and requests the figures with the stored uid and token; the JSON reply fills the text
 * views and records the total in mTotalPrice. A click on the withdraw button checks the typed
 * amount against fixed rules and against that total before sending the request. A successful
 * withdrawal reply clears the amount field and calls initData again, which refreshes the figures
 * and the total.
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
import com.bralano.changgou.R;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.listener.RedEditChangedListener;
import com.bralano.changgou.model.M_Base;
import com.bralano.changgou.model.M_DaiLiYongJin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理佣金
 */
public class Activity_DaiLiYongJin extends AppBaseActivity implements OnMessageResponse {

    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_ti_xian)
    TextView tvTiXian;
    @Bind(R.id.tv_lei_ji_price)
    TextView tvLeiJiPrice;
    @Bind(R.id.tv_yi_shen_qing)
    TextView tvYiShenQing;
    @Bind(R.id.cet_ti_xian_jin_e)
    ClearEditText cetTiXianJinE;
    @Bind(R.id.btn_ti_xian)
    TextView btn_ti_xian;

    /**
     * Total commission text from the last successful load. The withdraw check parses it; until the
     * load response arrives it is "0", so no amount passes.
     */
    private String mTotalPrice = "0";

    public int bindLayout() {
        return R.layout.activity_dai_li_yong_jin;
    }

    public Activity_DaiLiYongJin() {
    }

    public void initView(View view) {
        super.initView(view);

        // Registered once the bound views exist; the listener receives both this activity and the
        // withdraw button.
        cetTiXianJinE.addTextChangedListener(new RedEditChangedListener(this, btn_ti_xian));
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(R.string.dai_li_yong_jin);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        super.initData();

        ProgressDialogUtils.showProgressDialog(this, "数据加载中...");

        // The reply arrives later through onMessageResponse, not as a return value.
        Api.daiLiYongJin(this, sHelper.getString("uid"), sHelper.getString("token"));
    }

    @OnClick({R.id.tv_my_ming_xi, R.id.btn_ti_xian})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_ming_xi:
                getOperation().startActivity(Activity_DaiLiMingXi.class);
                break;

            case R.id.btn_ti_xian:
                // Checks run in order and stop at the first failure: empty, not a number, under
                // 100, above the loaded total. For example, with a total of 120.5, typing 99 fails
                // the third check, 150 fails the fourth, and 110 is sent.
                if (AbStrUtil.isEmpty(getEditTextValue(cetTiXianJinE))){
                    ToastUtil.showMessage(this,"提现金额不能为空");
                    return;
                }
                if (!AbStrUtil.isNumber(getEditTextValue(cetTiXianJinE))) {
                    ToastUtil.showMessage(this, "提现金额格式不正确");
                    return;
                }

                if (Double.parseDouble(getEditTextValue(cetTiXianJinE)) < 100){
                    ToastUtil.showMessage(this,"提现金额不能小于100元");
                    return;
                }

                if (Double.parseDouble(getEditTextValue(cetTiXianJinE)) > Double.parseDouble(mTotalPrice)){
                    ToastUtil.showMessage(this,"余额不足，提现金额不能大于总金额");
                    return;
                }

                ProgressDialogUtils.showProgressDialog(this, "提现中...");

                // The raw text of the field is sent, not the parsed double, so "150.00" goes out
                // exactly as typed.
                Api.daiLiTiXian(this, sHelper.getString("uid"), sHelper.getString("token"),
                        getEditTextValue(cetTiXianJinE));
                break;
        }
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // 代理佣金
        if (url.equals("/mobile/mapi/distributor.php?act=dai_li_yong_jin") && jo != null) {
            M_DaiLiYongJin m_daiLiYongJin = new M_DaiLiYongJin(jo.toString());
            if (m_daiLiYongJin.getError() == 0) {
                M_DaiLiYongJin.ContentBean contentBean = m_daiLiYongJin.getContent();
                if (contentBean != null) {
                    // Kept as text and parsed only when a withdrawal is checked.
                    mTotalPrice = contentBean.getDai_li_total_money();
                    tvTotalPrice.setText(mTotalPrice);

                    // The withdrawn-money value is shown with its first character dropped, here
                    // after a label and again on its own below.
                    tvTiXian.setText("成功提现佣金：" + contentBean.getDai_li_ti_xian_money().substring(1));

                    tvLeiJiPrice.setText(contentBean.getDai_li_lei_ji_money());

                    tvYiShenQing.setText(contentBean.getDai_li_ti_xian_money().substring(1));
                }
            } else {
                ToastUtil.showMessage(this, m_daiLiYongJin.getContent().toString());
            }
        }

        // 佣金提现
        if (url.equals("/mobile/mapi/distributor.php?act=yongjin_ti_xian") && jo != null) {
            M_Base m_base = new M_Base(jo.toString());
            // Error 1 only shows the message; any other code counts as success, clearing the
            // amount and reloading, which also updates mTotalPrice.
            if (m_base.getError() == 1){
                ToastUtil.showMessage(this,m_base.getContent().toString());
            }else {
                ToastUtil.showMessage(this,m_base.getContent().toString());
                cetTiXianJinE.setText("");
                initData();
            }
        }
    }

    /**
     * String and array replies are not used by this page.
     */
    @Override
    public void onMessageResponse(String url, String response) throws Exception {

    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }
}
