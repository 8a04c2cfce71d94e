/*
 * Recovers a password by phone number in two steps. sendSMS reads the number, makes a six-digit
 * code, starts a two-minute countdown on the button and asks Api.send_sms to text the code. The
 * recover button then compares the typed code with the stored one before calling Api.findPassword
 * with the number saved at send time. The server's answer comes back in onMessageResponse, which
 * closes the screen on success.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.ab.http.OnMessageResponse;
import com.ab.util.AbStrUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.TimeCountUtil;
import com.ab.util.ToastUtil;
import com.ab.view.clear_edit_text.ClearEditText;
import com.bralano.changgou.R;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.model.M_Base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码
 */
public class Activity_FindPwd extends AppBaseActivity implements OnMessageResponse {

    @Bind(R.id.btn_countdown)
    Button mBtnCountDown;
    @Bind(R.id.act_find_pwd_username)
    ClearEditText mFindPwdUsername;
    @Bind(R.id.act_find_pwd_security_code)
    ClearEditText mActFindPwdSecurityCode;
    /**
     * Both are set only by sendSMS and are null before the first send. A non-empty code typed
     * before then always gets "验证码错误".
     */
    private String mUsername;
    private String mRandomNum;

    @Override
    public int bindLayout() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        setHeaderBack();
        setHeaderTitle(R.string.find_pwd);


    }

    @OnClick({R.id.btn_find_pwd, R.id.btn_countdown})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_find_pwd:
                if (AbStrUtil.isEmpty(getEditTextValue(mActFindPwdSecurityCode))) {
                    ToastUtil.showMessage(this, "验证码不能为空");
                } else if (!getEditTextValue(mActFindPwdSecurityCode).equals(mRandomNum)) {
                    ToastUtil.showMessage(this, "验证码错误");
                } else {
                    ProgressDialogUtils.showProgressDialog(this, "密码找回中...");
                    Api.findPassword(this, mUsername);
                }
                break;
            case R.id.btn_countdown:
                sendSMS();
                break;
        }
    }


    /**
     * 发送短信
     */
    public void sendSMS() {
        mUsername = getEditTextValue(mFindPwdUsername);
        // A new code is drawn on every tap, even when the number then fails validation, so any
        // code sent earlier stops matching.
        mRandomNum = AbStrUtil.getRandomNum(6);
        if (AbStrUtil.isEmpty(mUsername)) {
            ToastUtil.showMessage(this, "手机号不能为空");
        } else if (!AbStrUtil.isMobileNo(mUsername)) {
            ToastUtil.showMessage(this, "手机号格式错误");
        } else {
            ProgressDialogUtils.showProgressDialog(this, "验证码发送中...");
            //倒计时
            TimeCountUtil timeCountUtil = new TimeCountUtil(mBtnCountDown, 120000L, 1000L);
            timeCountUtil.start();
            Api.send_sms(this, mUsername, mRandomNum + "为您的注册验证码,请在20分钟内完成注册。如非本人操作,请忽略。");
        }
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        if (url.equals("/mobile/mapi/user.php?act=findpassword")) {
            if (jo != null) {
                M_Base model = new M_Base(jo.toString());
                // Error 0 means success: the message is shown and the screen closes. Any other
                // code only shows the message and keeps the screen open.
                if (model.getError() == 0) {
                    ToastUtil.showMessage(this, model.getContent());
                    finish();
                } else {
                    ToastUtil.showMessage(this, model.getContent());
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
