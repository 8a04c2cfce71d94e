/*
 * Login screen whose logic lives in Business_Login. doBusiness sets the title and back button, and
 * auto-logs in when Constant.AUTO_LOGIN is on. Clicks are dispatched by view id, and every JSON
 * reply is passed on as a string along with the operation helper and sHelper.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ab.http.OnMessageResponse;
import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.base.Constant;
import com.bralano.changgou.business.Business_Login;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆: 标题、自动登陆、校验、提交与回复都交给Business_Login
 */
public class Activity_Login extends AppBaseActivity implements OnMessageResponse, View.OnClickListener {

	private EditText mLoginUsername;
	private EditText mLoginPassword;

	public int bindLayout() {
		return R.layout.activity_login;
	}

	public void initView(View view) {
		super.initView(view);
		mLoginUsername = (EditText) view.findViewById(R.id.login_username);
		mLoginPassword = (EditText) view.findViewById(R.id.login_password);
		view.findViewById(R.id.btn_login).setOnClickListener(this);
		view.findViewById(R.id.tv_register).setOnClickListener(this);
		view.findViewById(R.id.tv_find_pwd).setOnClickListener(this);
	}

	public void doBusiness(Context mContext) {
		super.doBusiness(mContext);
		Business_Login.setTitle(this);
		setHeaderBack();
		// Auto-login gets both input fields and sHelper, and runs only when the
		// Constant.AUTO_LOGIN flag is set.
		if (Constant.AUTO_LOGIN) {
			Business_Login.autoLogin(this, mLoginUsername, mLoginPassword, sHelper);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				// The field values are read at click time and passed on for checking and
				// submission.
				Business_Login.checkUsernamePwd(this, getEditTextValue(mLoginUsername), getEditTextValue(mLoginPassword));
				break;
			case R.id.tv_register:
				Business_Login.toRegisterActivity(getOperation());
				break;
			case R.id.tv_find_pwd:
				Business_Login.toFindPwdActivity(getOperation());
				break;
		}
	}

	@Override
	public void onMessageResponse(String url, JSONObject jo) throws JSONException {
		// Replies for every URL are forwarded; Business_Login decides which ones to handle.
		Business_Login.messageResponse(this, getOperation(), url, jo.toString(), sHelper);
	}

	@Override
	public void onMessageResponse(String url, JSONArray ja) throws JSONException {
	}

	@Override
	public void onMessageResponse(String url, String s) throws Exception {
	}
}
