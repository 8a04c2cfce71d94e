/*
 * Carries form POSTs to the server and brings the replies back to the UI thread. getUrl builds the
 * address, post performs the exchange and readAll decodes the body, and deliver parses the text
 * and picks the OnMessageResponse overload by its JSON shape. getServerUrl applies the same server
 * property to the absolute addresses used by the image loader and the update checker.
 */
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.ab.util.AbFileUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.ToastUtil;
import com.bralano.changgou.base.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求: 每个请求一个工作线程, POST表单, 返回内容(UTF-8 JSON文本)在主线程交给请求方(实现OnMessageResponse时)。
 * 先关闭ProgressDialogUtils的进度框再回调; 失败(无连接、HTTP错误)时只关闭进度框并toast, 不回调请求方
 * (Activity_MingXi_1、Activity_Register的回调不判空)。回调抛出的异常(受检的与运行时的)都记日志, 不抛出。
 */
public class HttpUtil {

	/**
	 * 服务器设置: Java系统属性 changgou.server (如 "http://127.0.0.1:8123") 设置时, 请求发往它(代替Constant.DOMAIN),
	 * UpdateHelper的绝对地址也换成它的scheme+host; 未设置时用Constant.DOMAIN和原地址。
	 */
	public static final String SERVER_PROPERTY = "changgou.server";

	private static final String TAG = "HttpUtil";

	public static void httpClientPostSend(Context context, AbRequestParams params, String path) {
		send(context, context, params, path);
	}

	public static void httpClientFragmentPostSend(Fragment fragment, AbRequestParams params, String path) {
		// The fragment is the callback target, while its activity supplies the Context for the
		// failure toast.
		send(fragment, fragment.getActivity(), params, path);
	}

	/** 相对路径 -> 完整地址 */
	public static String getUrl(String path) {
		String server = System.getProperty(SERVER_PROPERTY);
		// An unset or empty property falls back to Constant.DOMAIN, and path is appended exactly
		// as given, with no separator added.
		return (server == null || server.length() == 0 ? Constant.DOMAIN : server) + path;
	}

	/** 绝对地址: 设置了服务器时换掉scheme+host */
	public static String getServerUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return url;
		}
		try {
			// getFile keeps the path and query and drops any fragment, so only the scheme, host
			// and port change; a malformed url raises an IOException and is returned unchanged.
			return server + new URL(url).getFile();
		} catch (IOException e) {
			return url;
		}
	}

	static void send(final Object target, final Context context, final AbRequestParams params, final String path) {
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				try {
					// Encoding and network failures leave body null, which deliver turns into the
					// failure toast.
					body = post(getUrl(path), params.getParamString());
				} catch (IOException e) {
					Log.e(TAG, path, e);
				}
				final String reply = body;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						deliver(target, context, path, reply);
					}
				});
			}
		});
		worker.start();
	}

	private static void deliver(Object target, Context context, String path, String reply) {
		ProgressDialogUtils.dismissProgressDialog();
		if (reply == null) {
			ToastUtil.showMessage(context, "网络连接失败，请稍后重试");
			return;
		}
		if (!(target instanceof OnMessageResponse)) {
			return;
		}
		OnMessageResponse response = (OnMessageResponse) target;
		Object value;
		try {
			// A reply starting with { or [ becomes a JSONObject or JSONArray; any other value, and
			// text that fails to parse, goes to the String overload as the raw reply.
			value = new JSONTokener(reply).nextValue();
		} catch (JSONException e) {
			value = reply;
		}
		try {
			if (value instanceof JSONObject) {
				response.onMessageResponse(path, (JSONObject) value);
			} else if (value instanceof JSONArray) {
				response.onMessageResponse(path, (JSONArray) value);
			} else {
				response.onMessageResponse(path, reply);
			}
		} catch (Exception e) {
			Log.e(TAG, path, e);
		}
	}

	/** POST表单, 返回应答正文; 连接失败或HTTP错误抛IOException */
	public static String post(String url, String form) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting waits up to 15 seconds, and each read waits up to 30.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// Status 400 and above becomes an IOException, so callers handle it like a network
			// failure.
			if (code >= 400) {
				throw new IOException("HTTP " + code);
			}
			return readAll(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	static String readAll(InputStream in) throws IOException {
		// The body is always decoded as UTF-8, whatever charset the server declares.
		return new String(AbFileUtil.readBytes(in), "UTF-8");
	}
}
