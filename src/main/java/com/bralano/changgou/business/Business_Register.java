/*
 * Drives the registration screen: setTitle fills its header, and sendSMS checks the phone number,
 * stores a fresh six-digit code in the shared mRandomNum and asks Api to text it. registerPost
 * checks the form against that stored code before calling Api.register. Replies to both requests
 * come back through messageResponse, which closes the dialog and shows the server's message.
 * sendSMS must run before registerPost, because registerPost compares the typed code with
 * mRandomNum.
 */
package com.bralano.changgou.business;

import android.app.Activity;
import android.widget.Button;

import com.ab.base.Operation;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.TimeCountUtil;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_Register;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.model.M_Register;
import com.bralano.changgou.model.M_SendSMS;

public class Business_Register {
    /**
     * Holds the code made by the last sendSMS call. It is static, so every caller of this class
     * shares it, and it stays null until sendSMS first runs.
     */
    private static String mRandomNum;

    /**
     * 设置标题栏背景信息
     * @param mActivity Activity_Register
     */
    public static void setTitle(Activity_Register mActivity) {
        mActivity.setHeaderBack();
        mActivity.setHeaderTitle(R.string.register);
    }

    /**
     * 发送手机验证码
     * @param mActivity 页面
     * @param username 手机号
     * @param btnCountDown 验证按钮
     */
    public static void sendSMS(Activity mActivity, String username, Button btnCountDown) {
        // 生成随机数
        mRandomNum = AbStrUtil.getRandomNum(6);
        // 判断手机号是否为空
        if (AbStrUtil.isEmpty(username)) {
            // mRandomNum has already been replaced by this point, even when the number is
            // rejected, so a code texted earlier no longer matches in registerPost.
            ToastUtil.showMessage(mActivity, "手机号不能为空");
        } else if (AbStrUtil.isMobileNo(username)) { // 判断手机号是否为合法手机号码
            ProgressDialogUtils.showProgressDialog(mActivity, "验证码发送中...");
            // 倒计时120秒
            TimeCountUtil countUtil = new TimeCountUtil(btnCountDown, 120000, 1000);
            countUtil.start();
            // 发送短信验证码
            Api.send_sms(mActivity, username, mRandomNum + "为您的注册验证码,请在20分钟内完成注册。如非本人操作,请忽略。");
        } else {
            ToastUtil.showMessage(mActivity, "手机号格式错误");
        }
    }

    /**
     * 提交注册信息
     * @param mActivity 页面
     * @param tuiJianRenUsername 推荐人用户名
     * @param Username 用户名
     * @param Phone 手机号
     * @param RegisterSecurityCode 验证码
     * @param RegisterPassword 密码
     * @param parent_id 推荐人ID
     */
    public static void registerPost(Activity mActivity,String tuiJianRenUsername, String Username, String Phone, String RegisterSecurityCode, String RegisterPassword,String parent_id){
        // 验证用户名
        if (AbStrUtil.isEmpty(Username)) {
            ToastUtil.showMessage(mActivity, "用户名不能为空");
        } else if (AbStrUtil.isContainChinese(Username)) {
            ToastUtil.showMessage(mActivity, "用户名不能包含中文");
            // 验证手机号码
        } else if (AbStrUtil.isEmpty(Phone)) {
            ToastUtil.showMessage(mActivity, "手机号不能为空");
            // 验证手机验证码
        } else if (AbStrUtil.isEmpty(RegisterSecurityCode)) {
            ToastUtil.showMessage(mActivity, "验证码不能为空");
        } else if (!RegisterSecurityCode.equals(mRandomNum)) {
            // If sendSMS never ran, mRandomNum is null and equals returns false, so any non-empty
            // code lands here.
            ToastUtil.showMessage(mActivity, "验证码错误，请从新输入");
            // 验证密码
        } else if (AbStrUtil.isEmpty(RegisterPassword)) {
            ToastUtil.showMessage(mActivity, "密码不能为空");
        } else {
            ProgressDialogUtils.showProgressDialog(mActivity, "注册中...");
            // The verification code itself is not passed to Api.register. The reply is handled by
            // messageResponse under the reg url.
            Api.register(mActivity, tuiJianRenUsername, Username, Phone, RegisterPassword,parent_id);
        }
    }

    /**
     * The dialog is removed for any url, then the exact url picks which model parses the reply. A
     * reg reply with error 0 finishes the screen; any other error keeps it open so the user can
     * retry.
     */
    public static void messageResponse(Activity mActivity, Operation operation, String url, String response) {
        AbDialogUtil.removeDialog(mActivity);
        if (url.equals("/mobile/mapi/user.php?act=reg") && response != null) { // 注册
            M_Register mRegister = new M_Register(response.toString());
            ToastUtil.showMessage(mActivity, mRegister.getContent());
            if (mRegister.getError() == 0) {
                mActivity.finish();
            }
        }
        if (url.equals("/mobile/mapi/user.php?act=send_sms") && response != null) { // 注册短信验证码
            M_SendSMS mSendSMS = new M_SendSMS(response.toString());
            ToastUtil.showMessage(mActivity, mSendSMS.getContent());
        }
    }
}
