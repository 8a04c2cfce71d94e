/*
 * Its methods run on the main thread, and anything they throw is logged by HttpUtil, so it never
 * reaches the code that sent the request.
 */
package com.ab.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpUtil的回调: url为请求时传入的相对路径, 按返回内容的类型调用其一
 */
public interface OnMessageResponse {
	void onMessageResponse(String url, JSONObject jo) throws JSONException;

	void onMessageResponse(String url, JSONArray ja) throws JSONException;

	void onMessageResponse(String url, String s) throws Exception;
}
