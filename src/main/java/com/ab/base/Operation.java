/*
 * Starts other screens from the activity that created it, putting the optional Bundle into the
 * Intent; startActivity simply passes a null bundle.
 */
package com.ab.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转操作, 由所属Activity创建
 */
public class Operation {

	private final Context mContext;

	public Operation(Context context) {
		mContext = context;
	}

	/** 打开cls */
	public void startActivity(Class<?> cls) {
		startBundleActivity(null, cls);
	}

	/** 打开cls, extras放入Intent */
	public void startBundleActivity(Bundle extras, Class<?> cls) {
		Intent intent = new Intent(mContext, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		mContext.startActivity(intent);
	}
}
