/*
 * Shows a distributor's commission totals and lets the user request a withdrawal. initData asks
 * the server for the totals, and onMessageResponse fills the text views and keeps the balance in
 * mTotalPrice. The withdraw click checks the typed amount against that balance before calling
 * Api.tiXian. A successful withdrawal clears the amount field and calls initData again, so the
 * totals reload. Both requests answer through the JSONObject callback and are told apart by their
 * url.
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
import com.bralano.changgou.model.M_FenXiaoShangYongJin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 佣金
 */
public class Activity_FenXiaoShangYongJin extends AppBaseActivity implements OnMessageResponse {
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
     * Stays "0" until the totals response arrives, so any withdrawal tried before then fails the
     * balance check. For example, 150 passes the 100 minimum but 150 > 0 gives the
     * insufficient-balance message.
     */
    private String mTotalPrice = "0";   // 总金额, 未查到时为0

    @Override
    public int bindLayout() {
        return R.layout.activity_dai_li_yong_jin;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Hands btn_ti_xian to RedEditChangedListener so it can react to the amount as it is
        // typed.
        cetTiXianJinE.addTextChangedListener(new RedEditChangedListener(this, btn_ti_xian));

    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        setHeaderBack();
        setHeaderTitle(R.string.fen_xiao_shang_yong_jin);
    }

    @Override
    public void initData() {
        super.initData();
        ProgressDialogUtils.showProgressDialog(this, "数据加载中...");
        // uid and token are read from sHelper and must already be stored there. The answer arrives
        // in onMessageResponse under the fen_xiao_shang_yong_jin url.
        Api.fenXiaoShangYongJin(this, sHelper.getString("uid"), sHelper.getString("token"));
    }

    @OnClick({R.id.tv_my_ming_xi, R.id.btn_ti_xian})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_ming_xi:
                getOperation().startActivity(Activity_FenXiaoShangMingXi.class);
                break;
            case R.id.btn_ti_xian:
                // The checks run in order, and parseDouble is reached only after isNumber has
                // passed. For example, "80" stops at the 100 minimum. "250" with mTotalPrice "300"
                // passes all four checks and is sent as the typed string.
                if (AbStrUtil.isEmpty(getEditTextValue(cetTiXianJinE))) {
                    ToastUtil.showMessage(this, "提现金额不能为空");
                } else if (!AbStrUtil.isNumber(getEditTextValue(cetTiXianJinE))) {
                    ToastUtil.showMessage(this, "提现金额格式不正确");
                } else if (Double.parseDouble(getEditTextValue(cetTiXianJinE)) < 100) {
                    ToastUtil.showMessage(this, "提现金额不能小于100元");
                } else if (Double.parseDouble(getEditTextValue(cetTiXianJinE)) > Double.parseDouble(mTotalPrice)) {
                    ToastUtil.showMessage(this, "余额不足，提现金额不能大于总金额");
                } else {
                    ProgressDialogUtils.showProgressDialog(this, "提现中...");
                    Api.tiXian(this, sHelper.getString("uid"), sHelper.getString("token"), getEditTextValue(cetTiXianJinE));
                }
                break;
        }
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Must match the path Api reports exactly, including the act query, or the response is
        // ignored.
        if (url.equals("/mobile/mapi/distributor.php?act=fen_xiao_shang_yong_jin")) {
            if (jo != null) {
                M_FenXiaoShangYongJin model = new M_FenXiaoShangYongJin(jo.toString());
                if (model.getError() == 0) {
                    M_FenXiaoShangYongJin.ContentBean content = model.getContent();
                    if (content != null) {
                        // Kept as the server's string because the withdraw check parses it again
                        // with Double.parseDouble.
                        mTotalPrice = content.getTotal_money();
                        tvTotalPrice.setText(mTotalPrice);
                        // The first character of ti_xian_money is dropped before display, both
                        // here and in tvYiShenQing.
                        tvTiXian.setText("成功提现佣金："+content.getTi_xian_money().substring(1));
                        tvLeiJiPrice.setText(content.getLei_ji_money());
                        tvYiShenQing.setText(content.getTi_xian_money().substring(1));
                    }
                } else {
                    // On a nonzero error the content object's toString is shown as the message.
                    ToastUtil.showMessage(this, model.getContent().toString());
                }
            }
        }
        if (url.equals("/mobile/mapi/distributor.php?act=ti_xian")) {
            if (jo != null) {
                M_Base model = new M_Base(jo.toString());
                // Only error 1 counts as failure; any other code is treated as success. The
                // server's message is shown in both cases.
                if (model.getError() == 1) {
                    ToastUtil.showMessage(this, model.getContent().toString());
                } else {
                    ToastUtil.showMessage(this, model.getContent().toString());
                    cetTiXianJinE.setText("");
                    // Reloading refreshes mTotalPrice, so the next withdrawal is checked against
                    // the new balance.
                    initData();
                }
            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String jsonString) throws Exception {

    }
}
