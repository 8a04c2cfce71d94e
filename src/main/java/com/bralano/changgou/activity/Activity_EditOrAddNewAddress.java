/*
 * Uses one form to edit or add a shipping address: if the intent has any extras it prefills the
 * fields and edits, otherwise it adds a new one. Save sends the user id and token from sHelper,
 * mAddressId and every field to the add/edit call. onMessageResponse handles the reply for that
 * URL.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ab.http.OnMessageResponse;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.M_Base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改地址(带"addressId"等extras)或新增地址；保存后回到地址列表
 */
public class Activity_EditOrAddNewAddress extends AppBaseActivity implements OnMessageResponse {

    private EditText etConsignee;
    private EditText etMobile;
    private EditText etProvince;
    private EditText etCity;
    private EditText etDistrict;
    private EditText etAddress;
    /**
     * 新增时为"0"
     */
    private String mAddressId = "0";

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_or_add_new_address;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        etConsignee = (EditText) findViewById(R.id.et_consignee);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etProvince = (EditText) findViewById(R.id.et_province);
        etCity = (EditText) findViewById(R.id.et_city);
        etDistrict = (EditText) findViewById(R.id.et_district);
        etAddress = (EditText) findViewById(R.id.et_address);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialogUtils.showProgressDialog(Activity_EditOrAddNewAddress.this, "数据更新中...");
                // The field values are read when the button is clicked. The country is a fixed
                // value, an empty string goes between district and street address, and the
                // consignee comes last.
                Api.addEditAddress(Activity_EditOrAddNewAddress.this, sHelper.getString("uid"), sHelper.getString("token"), mAddressId, "中国",
                        getEditTextValue(etProvince), getEditTextValue(etCity), getEditTextValue(etDistrict), "",
                        getEditTextValue(etAddress), getEditTextValue(etMobile), getEditTextValue(etConsignee));
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        Bundle bundle = getIntent().getExtras();
        // Having any extras at all selects edit mode; a key that is missing leaves its field with
        // null text.
        if (bundle != null) {
            setHeaderTitle("修改地址");
            mAddressId = bundle.getString("addressId");
            etConsignee.setText(bundle.getString("username"));
            etMobile.setText(bundle.getString("phone"));
            etProvince.setText(bundle.getString("provice"));
            etCity.setText(bundle.getString("city"));
            etDistrict.setText(bundle.getString("district"));
            etAddress.setText(bundle.getString("address"));
        } else {
            setHeaderTitle("新增地址");
        }
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Only replies for the add/edit URL that carry a body are handled; error 0 means the
        // address was saved.
        if (url.equals("/mobile/mapi/user.php?act=add_edit_address") && jo != null) {
            M_Base m_base = new M_Base(jo.toString());
            if (m_base.getError() == 0) {
                ToastUtil.showMessage(this, m_base.getContent());
                // Opens the address list and finishes, so Back does not return to the submitted
                // form.
                getOperation().startActivity(Activity_XuanZeDiZhi.class);
                finish();
            } else {
                DataResponseUtil.getResponseErrTip(this, jo, getOperation(), sHelper);
            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String text) throws Exception {

    }
}
