/*
 * Reads and writes string and boolean settings in one private preferences file. It uses the
 * application context, so holding the helper does not keep a screen alive.
 */
package com.ab.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用共用的一个SharedPreferences文件
 */
public class SharedPreferencesHelper {

	private static final String NAME = "changgou";
	private final SharedPreferences sp;

	public SharedPreferencesHelper(Context context) {
		sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** 没有该key时返回"" */
	public String getString(String key) {
		return sp.getString(key, "");
	}

	public void putString(String key, String value) {
		// apply writes to disk in the background, but a read right after it already sees the new
		// value.
		sp.edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	/** 删除key, 不论类型 */
	public void removeString(String key) {
		sp.edit().remove(key).apply();
	}
}
