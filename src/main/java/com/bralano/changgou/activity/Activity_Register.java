/*
 * Runs the registration form: five text fields, a button that asks Business_Register to send an
 * SMS to the entered phone, and a register button. The register button sends the field values and
 * a fixed "0" to Business_Register.registerPost. The views are filled by
 * Activity_Register$$ViewBinder, and the click ids listed here must match the ones that binder
 * wires. All three reply callbacks hand their payload to Business_Register.messageResponse as a
 * string.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.ab.http.OnMessageResponse;
import com.ab.view.clear_edit_text.ClearEditText;
import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.business.Business_Register;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Register extends AppBaseActivity implements OnMessageResponse {

  @Bind(R.id.btn_countdown)
  Button mBtnCountDown;
  @Bind(R.id.register_username)
  ClearEditText mRegisterUsername;
  @Bind(R.id.register_phone)
  ClearEditText mRegisterPhone;
  @Bind(R.id.register_security_code)
  ClearEditText mRegisterSecurityCode;
  @Bind(R.id.register_password)
  ClearEditText mRegisterPassword;
  @Bind(R.id.register_tui_jian_ren_username)
  ClearEditText mRegisterTuiJianRenUsername;

  public int bindLayout() {
    return R.layout.activity_register;
  }

  public void initView(View view) {
    super.initView(view);
  }

  public void doBusiness(Context mContext) {
    super.doBusiness(mContext);
    Business_Register.setTitle(this);
  }

  @OnClick({R.id.btn_countdown, R.id.btn_register})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_countdown:
        // The button itself is passed in, so Business_Register can act on it after sending.
        Business_Register.sendSMS(this, getRegisterPhone(), mBtnCountDown);
        break;
      case R.id.btn_register:
        // All of these arguments are Strings, so reordering them would swap values without a
        // compile error; the order here is the referrer-field value first, then username, phone,
        // code and password.
        Business_Register.registerPost(this, getRegisterTuiJianRenUsername(), getRegisterUsername(), getRegisterPhone(), getRegisterSecurityCode(), getRegisterPassword(), "0");
        break;
    }
  }

  /**
   * Each getter reads its field through the base class's getEditTextValue, so every value reaches
   * Business_Register in the same string form.
   */
  private String getRegisterUsername() {
    return getEditTextValue(mRegisterUsername);
  }

  private String getRegisterTuiJianRenUsername() {
    return getEditTextValue(mRegisterTuiJianRenUsername);
  }

  private String getRegisterPhone() {
    return getEditTextValue(mRegisterPhone);
  }

  private String getRegisterSecurityCode() {
    return getEditTextValue(mRegisterSecurityCode);
  }

  private String getRegisterPassword() {
    return getEditTextValue(mRegisterPassword);
  }

  @Override
  public void onMessageResponse(String url, JSONObject jo) throws JSONException {
    // Turning the object into a string lets Business_Register handle every reply type through one
    // string path.
    Business_Register.messageResponse(this, getOperation(), url, jo.toString());
  }

  @Override
  public void onMessageResponse(String url, JSONArray ja) throws JSONException {
    Business_Register.messageResponse(this, getOperation(), url, ja.toString());
  }

  @Override
  public void onMessageResponse(String url, String msg) throws Exception {
    Business_Register.messageResponse(this, getOperation(), url, msg);
  }
}
