/*
 * Runs a top-up flow: the user picks a preset amount or types one, submits it to the account
 * endpoint, and on success starts an Alipay payment for that amount. doBusiness registers the
 * radio-group listener that sets mAmount, onClick validates the amount and sends the request, and
 * onMessageResponse stores the returned account id before handing mAmount to AlipayUtil. The
 * amount paid is therefore whatever mAmount holds when the reply arrives.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ab.http.OnMessageResponse;
import com.ab.util.AbStrUtil;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.alipay.AlipayUtil;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.model.M_ChongZhi;
import com.bralano.changgou.view.MultiLineRadioGroup;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ChongZhi extends AppBaseActivity implements OnMessageResponse {
    @Bind(R.id.et_jin_e)
    EditText mEtJinE;
    /**
     * Starts empty, so submitting with no choice and no typed value is caught by the emptiness
     * check.
     */
    private String mAmount="";
    @Bind(R.id.mrg_chong_zhi_jin_e)
    MultiLineRadioGroup mMrgChongZhiJinE;

    @Override
    public int bindLayout() {
        return R.layout.activity_chong_zhi;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(R.string.chong_zhi);

        mMrgChongZhiJinE.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
            @Override
            public void onItemChecked(MultiLineRadioGroup mrg, int position, boolean isChecked) {
                // Maps positions 0 to 5 to preset amounts, e.g. position 3 gives "50"; any other
                // position leaves mAmount unchanged.
                switch (position){
                    case 0:
                        mAmount = "10";
                        break;
                    case 1:
                        mAmount = "20";
                        break;
                    case 2:
                        mAmount = "30";
                        break;
                    case 3:
                        mAmount = "50";
                        break;
                    case 4:
                        mAmount = "100";
                        break;
                    case 5:
                        mAmount = "300";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_ti_jiao_shen_qing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ti_jiao_shen_qing:
                // A typed amount overrides the preset choice; with neither, it stops before the request.
                if (!AbStrUtil.isEmpty(getEditTextValue(mEtJinE))) mAmount = getEditTextValue(mEtJinE);
                if (AbStrUtil.isEmpty(mAmount)){
                  ToastUtil.showMessage(this,"请输入充值金额");
                    return;
                }
                // The blank and "1" arguments are sent as shown; only uid, token and amount vary
                // between calls.
                Api.actAccount(this, sHelper.getString("uid"),sHelper.getString("token"),"","","1","",mAmount);
                break;
        }
    }
    @Override
    public void onMessageResponse(String url, JSONObject json) throws JSONException {
        if(url.equals("/mobile/mapi/user.php?act=account") && json != null){
            M_ChongZhi chongZhi=new M_ChongZhi(json.toString());
            if (chongZhi.getError()==0){
                // The account id is saved through sHelper before payment starts, and the same
                // helper is passed to AlipayUtil.
                sHelper.putString("account_id",""+chongZhi.getContent().getUser_account_id());
                // The order reference is "chongzhi" plus a random UUID, so each attempt gets a
                // distinct id.
                AlipayUtil alipayUtil=new AlipayUtil(this,mAmount, "充值","chongzhi"+ UUID.randomUUID(),sHelper);
                alipayUtil.alipay();
            }

        }

    }
    /**
     * Array and raw-string replies are unused here.
     */
    @Override
    public void onMessageResponse(String url, JSONArray json) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String response) throws Exception {

    }
}
