/*
 * Drives the login screen. It validates input, posts credentials, and on a successful LOGIN
 * response stores the session, requests a token extension, closes the activity and broadcasts a
 * user-info update. Credentials pass from request to response through the static username and
 * password fields. checkUsernamePwd or checkAutoUserPwd sets them before the request, and
 * saveLoginInfo reads them when the response arrives. A second login started before the first
 * reply would therefore overwrite what gets saved. The owning activity must forward every network
 * response to messageResponse, which dispatches on the url.
 */
package com.bralano.changgou.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.ab.base.Operation;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.SharedPreferencesHelper;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_FindPwd;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.activity.Activity_Register;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.Constant;
import com.bralano.changgou.model.M_Login;

public class Business_Login {
	/**
	 * Static and shared across calls, holding the last submitted credentials until the login
	 * response is handled.
	 */
	private static String username,password;
	public static void setTitle(Activity_Login activity) {
		activity.setHeaderTitle(R.string.login);
	}
	public static void toRegisterActivity(Operation operation) {
		operation.startActivity(Activity_Register.class);
	}
	public static void toFindPwdActivity(Operation operation) {
		operation.startActivity(Activity_FindPwd.class);
	}
	/**
	 * Checks the username before the password and shows only the first failure. Only input that
	 * passes both checks is stored and posted.
	 */
	public static void checkUsernamePwd(Context context,String mUsername,String mPassword){
		if(AbStrUtil.isEmpty(mUsername)){
			ToastUtil.showMessage(context, "用户名不能为空");
		}else if(AbStrUtil.isEmpty(mPassword)){
			ToastUtil.showMessage(context, "密码不能为空");
		}else{
			username = mUsername;
			password = mPassword;
			loginPost(context,mUsername,mPassword);
		}
	}
	
	private static void loginPost(Context context,String mUsername,String mPassword) {
		// The progress dialog shown here is dismissed by the removeDialog call at the top of
		// messageResponse, which runs for every url.
		ProgressDialogUtils.showProgressDialog(context, "登陆中...");
		Api.login(context, mUsername, mPassword);
	}
	public static void messageResponse(Activity activity, Operation operation,String url,String jo,SharedPreferencesHelper sHelper) {
		AbDialogUtil.removeDialog(activity);
		if(url.equals(Constant.LOGIN)){
			if(jo != null){
				M_Login m_Login = new M_Login(jo.toString());
				ToastUtil.showMessage(activity, m_Login.getContent());
				// An error value of 0 marks success. Any other value only shows the server's
				// message and leaves the activity open.
				if(m_Login.getError() == 0){
					saveLoginInfo(sHelper,m_Login);
					// Must run after saveLoginInfo, because tokenDelay reads back the uid and
					// token that were just stored.
					tokenDelay(activity,sHelper);
					activity.finish();
					Intent intent = new Intent();
					// Listeners registered for FILTER_CODE receive UPDATE_USER_INFO as the extra
					// and can refresh the user display.
					intent.setAction(Constant.BROADCAST_FILTER.FILTER_CODE);
					intent.putExtra(Constant.BROADCAST_FILTER.EXTRA_CODE, Constant.INTENT_KEY.UPDATE_USER_INFO);
					activity.sendBroadcast(intent);
				}
			}
		}
		if(url.equals(Constant.TOKEN_DELAY)){
			if(jo != null){
			}
		}
	}
	public static void tokenDelay(Activity activity,SharedPreferencesHelper sHelper) {
		String uid = sHelper.getString(Constant.UID);
		String token = sHelper.getString(Constant.TOKEN);
		// If either value is missing, no request is sent and nothing is shown.
		if(!AbStrUtil.isEmpty(uid) && !AbStrUtil.isEmpty(token)){
			Api.tokenDelay(activity, uid, token);
		}
	}
	private static void saveLoginInfo(SharedPreferencesHelper sHelper, M_Login m_Login) {
		sHelper.putString(Constant.USERNAME,username);
		sHelper.putString(Constant.PASSWORD,password);
		sHelper.putBoolean(Constant.IS_LOGIN, true);
		sHelper.putString(Constant.UID, m_Login.getUid());
		sHelper.putString(Constant.TOKEN, m_Login.getToken());
	}
	/**
	 * Prefills both fields from stored credentials and then runs the same validation and post as a
	 * manual login. When either stored value is empty, nothing happens.
	 */
	public static void autoLogin(Context context,EditText mLoginUsername,EditText mLoginPassword,SharedPreferencesHelper sHelper){
		String username = sHelper.getString(Constant.USERNAME);
		String password = sHelper.getString(Constant.PASSWORD);
		if(checkAutoUserPwd(sHelper)){
			mLoginUsername.setText(username);
			mLoginPassword.setText(password);
			checkUsernamePwd(context, username, password);
		}
	}
	/**
	 * Besides answering whether both stored values exist, this copies them into the static fields
	 * that saveLoginInfo will later write back.
	 */
	private static boolean checkAutoUserPwd(SharedPreferencesHelper sHelper) {
		boolean isAuto = false;
		if(!AbStrUtil.isEmpty(sHelper.getString(Constant.USERNAME)) && !AbStrUtil.isEmpty(sHelper.getString(Constant.PASSWORD))){
			username = sHelper.getString(Constant.USERNAME);
			password = sHelper.getString(Constant.PASSWORD);
			isAuto = true;
		}
		return isAuto;
	}
}
