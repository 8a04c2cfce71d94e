/*
 * Lets the user change the password. The button passes the three input values and sHelper to
 * Business_ModifyPwd.modifyPwd. The reply for the changepassword url comes back to
 * onMessageResponse. The reply's content is shown as a toast in every case. With error 0, the
 * saved password is removed from sHelper, Activity_Login is started and this screen is finished.
 * Any exception while handling the reply passes the raw JSONObject to
 * DataResponseUtil.getResponseErrTip.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.clear_edit_text.ClearEditText;
import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.business.Business_ModifyPwd;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.M_ModifyPwd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码Activity
 */
public class Activity_ModifyPwd extends AppBaseActivity implements OnMessageResponse {

    @Bind(R.id.old_pwd)
    ClearEditText mOldPwd;          //原密码
    @Bind(R.id.new_pwd)
    ClearEditText mNewPwd;          //新密码
    @Bind(R.id.again_new_pwd)
    ClearEditText mAgainNewPwd;     //确认新密码

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        // The header title is set by Business_ModifyPwd rather than here.
        Business_ModifyPwd.setTitle(this);
    }

    @OnClick({R.id.btn_modify_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_pwd:
                // The values are read when the button is pressed. Checking them and sending the
                // request is left to Business_ModifyPwd.
                Business_ModifyPwd.modifyPwd(this, getEditTextValue(mOldPwd), getEditTextValue(mNewPwd), getEditTextValue(mAgainNewPwd), sHelper);
                break;
            default:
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
        // Only the changepassword reply is handled. A null object or any other url is dropped
        // without a toast.
        if (url.equals("/mobile/mapi/user.php?act=changepassword") && jsonObject != null) {
            try {
                M_ModifyPwd m_modifypwd = new M_ModifyPwd(jsonObject.toString());
                ToastUtil.showMessage(this, m_modifypwd.getContent());

                if (m_modifypwd.getError() == 0) {
                    // After a success the stored password is dropped from sHelper before moving on
                    // to the login screen.
                    sHelper.removeString("password");

                    getOperation().startActivity(Activity_Login.class);
                    // finish removes this screen from the back stack, so going back from the login
                    // screen does not return to the password form.
                    finish();
                }

            } catch (Exception e) {
                // Any exception, from parsing or from the toast, ends here. The generic error tip
                // then gets the raw reply, the operation helper and sHelper.
                e.printStackTrace();
                DataResponseUtil.getResponseErrTip(this, jsonObject, getOperation(), sHelper);
            }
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
