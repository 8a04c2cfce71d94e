/*
 * Lets the user ask for a cash withdrawal to a bank card. On the withdraw button's click, the
 * inputs are checked and, if they pass, sent through Api.userTiXian with the stored uid and token.
 * The available balance comes from the application's cached user info when the screen starts; it
 * is shown in a label and is also the upper limit for the amount. The activity receives the reply
 * through OnMessageResponse, and only the JSONObject callback for the withdrawal URL acts on it:
 * it shows the server's message and closes the screen.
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
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.listener.RedEditChangedListener;
import com.bralano.changgou.model.M_Base;
import com.bralano.changgou.view.CardInputEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 如果提出提现金额大于可提现金额会提现失败
 * */
public class Activity_UserTiXian extends AppBaseActivity implements OnMessageResponse {

    @Bind(R.id.cet_card_name)
    ClearEditText cetCardName;
    @Bind(R.id.cet_card_no)
    CardInputEditText cetCardNo;
    @Bind(R.id.cet_card_amount)
    ClearEditText cetCardAmount;
    @Bind(R.id.cet_kai_hu_hang)
    ClearEditText cetKaiHuHang;
    @Bind(R.id.tv_ke_ti_xian_amount)
    TextView tvKeTiXianAmount;
    @Bind(R.id.btn_ti_xian)
    TextView btnTiXian;

    /**
     * checkInput fills these from the inputs just before a request, and the request sends them as
     * they are.
     */
    private String mCardName, mCardNo, mCardAmount, mKaiHuHang;
    /**
     * Balance text taken from the cached user info; checkInput parses it as a double, so it must
     * hold a number.
     */
    private String mKeTiXianAmount;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_ti_xian;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The listener watches the balance label and is given the withdraw button.
        tvKeTiXianAmount.addTextChangedListener(new RedEditChangedListener(this, btnTiXian));
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        setHeaderBack();
        setHeaderTitle(R.string.ti_xian);
        setKeTiXianAmount();
    }

    private void setKeTiXianAmount() {

        mKeTiXianAmount = AppBaseApplication.getSingleton().getM_userInfo().getContent().getUser_money();
        // An empty balance becomes "0.00" so the label shows a number and checkInput can parse it;
        // any positive amount then fails that check.
        if (AbStrUtil.isEmpty(mKeTiXianAmount)) {

            mKeTiXianAmount = "0.00";
        }
        // A balance of "12.50" shows as 可用余额 12.50元.
        tvKeTiXianAmount.setText("可用余额 " + mKeTiXianAmount + "元");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.btn_ti_xian})
    public void onClick(View view) {

        switch (view.getId()) {
            // 提现
            case R.id.btn_ti_xian:
                if (checkInput()) {

                    ProgressDialogUtils.showProgressDialog(this, "提现中...");
                    // Sends the values checkInput has just stored in the fields, with uid and
                    // token read from the shared preferences helper at click time.
                    Api.userTiXian(this, sHelper.getString("uid"), sHelper.getString("token"), mCardAmount, mCardName, mCardNo, mKaiHuHang);
                }
                break;
        }
    }

    /**
     * Reads all four inputs into the fields and then checks them in a fixed order, showing a toast
     * only for the first failure; it returns true only when every check passes.
     */
    private boolean checkInput() {

        boolean valid = false;

        mCardName = getEditTextValue(cetCardName);
        mCardNo = getEditTextValue(cetCardNo);
        mKaiHuHang = getEditTextValue(cetKaiHuHang);
        mCardAmount = getEditTextValue(cetCardAmount);

        if (AbStrUtil.isEmpty(mCardName)) {

            ToastUtil.showMessage(this, "持卡人姓名不能为空");
        } else if (AbStrUtil.isEmpty(mCardNo)) {

            ToastUtil.showMessage(this, "卡号不能为空");
        } else if (!AbStrUtil.isBankCard(mCardNo.replaceAll(" ", ""))) {

            ToastUtil.showMessage(this, "卡号格式不正确");
        } else if (AbStrUtil.isEmpty(mKaiHuHang)) {

            ToastUtil.showMessage(this, "开户行不能为空");
        } else if (AbStrUtil.isEmpty(mCardAmount)) {

            ToastUtil.showMessage(this, "提现金额不能为空");
        } else if (!AbStrUtil.isNumber(mCardAmount)) {

            ToastUtil.showMessage(this, "提现金额格式不正确");
        } else if (Double.parseDouble(mCardAmount) > Double.parseDouble(mKeTiXianAmount)) {

            ToastUtil.showMessage(this, "余额不足,提现金额不能大于用户余额");
        } else {

            valid = true;
        }

        return valid;
    }


    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {

        // Replies for other URLs, and a null object, are ignored; the screen closes only after a
        // withdrawal reply.
        if (url.equals("/mobile/mapi/user_tixian.php?act=act_account") && jo != null) {

            M_Base m_base = new M_Base(jo.toString());

            // Shows the reply's content as text whether the withdrawal succeeded or was refused,
            // and finish then returns to the previous screen.
            ToastUtil.showMessage(this, m_base.getContent().toString());

            finish();
        }
    }

    @Override
    public void onMessageResponse(String url, String jo) throws Exception {
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {
    }
}
