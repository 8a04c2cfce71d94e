/*
 * Base for the app's activities. It reports login state from the stored IS_LOGIN flag and finishes
 * the activity after the default back handling.
 */
package com.bralano.changgou.base;

import android.os.Bundle;

import com.ab.base.BaseActivity;

/**
 * APP项目中Activity基类
 * 
 */
public class AppBaseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public boolean isLogin() {
		return sHelper.getBoolean(Constant.IS_LOGIN);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	
}
