/*
 * Shows the server's error text from a JSON reply. When that text is exactly the login-timeout
 * message, it also opens Activity_Login and removes the stored login keys.
 */
package com.bralano.changgou.business;

import android.content.Context;

import com.ab.base.Operation;
import com.ab.util.SharedPreferencesHelper;
import com.ab.util.ToastUtil;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.model.M_Base;

import org.json.JSONObject;

public class DataResponseUtil {
    /**
     * 错误返回处理
     */
    public static void getResponseErrTip(Context mContext, JSONObject response, Operation operation, SharedPreferencesHelper sHelper) {
        final M_Base mBase = new M_Base(response.toString());
        String message = mBase.getContent().toString();
        ToastUtil.showMessage(mContext, message);
        loginTimeOut(message, operation, sHelper);
    }

    private static void loginTimeOut(String message, Operation operation, SharedPreferencesHelper sHelper) {
        // Only an exact string match counts. The login screen is started before username,
        // password, is_login, uid and token are removed from sHelper.
        if (message.toString().equals("登陆超时，请重新登陆")) {
            operation.startActivity(Activity_Login.class);
            sHelper.removeString("username");
            sHelper.removeString("password");
            sHelper.removeString("is_login");

            sHelper.removeString("uid");
            sHelper.removeString("token");

        }
    }
}
