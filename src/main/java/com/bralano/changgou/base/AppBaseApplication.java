/*
 * Keeps one process-wide handle: onCreate stores the instance and initializes ActiveAndroid. The
 * user-info object and the first-check flag live on this instance for the rest of the process.
 */
package com.bralano.changgou.base;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.bralano.changgou.model.M_UserInfo;

/**
 * APP的Application: 单例, 当前用户信息, 本进程是否已做过首次更新检测
 */
public class AppBaseApplication extends Application {

	/**
	 * Null until onCreate runs.
	 */
	private static AppBaseApplication singleton;
	/** 收到userinfo应答前content为null */
	private final M_UserInfo m_userInfo = new M_UserInfo();
	/**
	 * Starts true in every new process, and only setIs_check_first_app changes it.
	 */
	private boolean is_check_first_app = true;

	@Override
	public void onCreate() {
		super.onCreate();
		singleton = this;
		ActiveAndroid.initialize(this);
	}

	public static AppBaseApplication getSingleton() {
		return singleton;
	}

	public M_UserInfo getM_userInfo() {
		return m_userInfo;
	}

	public boolean is_check_first_app() {
		return is_check_first_app;
	}

	public void setIs_check_first_app(boolean is_check_first_app) {
		this.is_check_first_app = is_check_first_app;
	}
}
