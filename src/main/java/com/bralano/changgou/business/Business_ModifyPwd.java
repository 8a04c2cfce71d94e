/*
 * Validates the change-password form and, when every check passes, sends it with the stored uid
 * and token through Api.modifyPwd. Responses are routed to messageResponse, which currently
 * ignores them.
 */
package com.bralano.changgou.business;

import android.app.Activity;

import com.ab.base.Operation;
import com.ab.util.AbStrUtil;
import com.ab.util.SharedPreferencesHelper;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_ModifyPwd;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.Constant;

/**
 * 逻辑
 *
 */
public class Business_ModifyPwd {
	public static void setTitle(Activity_ModifyPwd activity) {
		activity.setHeaderBack();
		activity.setHeaderTitle(R.string.modify_pwd);
	}
	public static void messageResponse(Activity activity, Operation operation,String url,String jo,SharedPreferencesHelper sHelper) {
		
	}
	/**
	 * Checks run in order: old, new, confirmation, then new equal to confirmation, and only the
	 * first failure is toasted.
	 */
	public static void modifyPwd(Activity activity,String oldPwd,String newPwd,String againNewPwd,SharedPreferencesHelper sHelper) {
		String uid = sHelper.getString(Constant.UID);
		String token = sHelper.getString(Constant.TOKEN);
		if(AbStrUtil.isEmpty(oldPwd)){
			ToastUtil.showMessage(activity, "旧密码不能为空");
		}else if(AbStrUtil.isEmpty(newPwd)){
			ToastUtil.showMessage(activity, "新密码不能为空");
		}else if(AbStrUtil.isEmpty(againNewPwd)){
			ToastUtil.showMessage(activity, "确认新密码不能为空");
		}else if(!newPwd.equals(againNewPwd)){
			ToastUtil.showMessage(activity, "两次新密码输入不一致，请重新输入");
		}else{
			// With a missing uid or token the request is silently skipped, and the user sees no
			// message.
			if(!AbStrUtil.isEmpty(uid) && !AbStrUtil.isEmpty(token)){
				Api.modifyPwd(activity,uid,token,oldPwd,newPwd);
			}
		}
	}
}
