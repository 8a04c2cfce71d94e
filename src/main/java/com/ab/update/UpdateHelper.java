/*
 * Checks for a newer build and offers to download it. check posts an empty form on a background
 * thread and hands the reply's content object to offer on the main thread. offer compares
 * version_code with the installed versionCode before showing a dialog. Accepting queues the file
 * with DownloadManager, and with auto install on, a receiver waits for that download and opens the
 * package installer.
 */
package com.ab.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ab.http.HttpUtil;

import org.json.JSONObject;

/**
 * 版本更新: POST checkUrl(服务器按HttpUtil.getServerUrl), 应答
 * {"error":0,"content":{"version_code":9,"version_name":"1.0.9","apk_url":"http://..."}};
 * version_code大于本应用的versionCode时用对话框提示下载(DownloadManager), isAutoInstall时下载完成后打开安装。
 */
public class UpdateHelper {

	private final Context mContext;
	private final String mCheckUrl;
	private final boolean mAutoInstall;

	/**
	 * Built only through Builder, which supplies the context, the check address and the install
	 * choice.
	 */
	private UpdateHelper(Builder builder) {
		mContext = builder.context;
		mCheckUrl = builder.checkUrl;
		mAutoInstall = builder.autoInstall;
	}

	public void check() {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Any failure is logged and nothing is shown: no network, an HTTP error, bad
					// JSON, or a reply without a content object.
					final JSONObject content = new JSONObject(HttpUtil.post(HttpUtil.getServerUrl(mCheckUrl), ""))
							.getJSONObject("content");
					handler.post(new Runnable() {
						@Override
						public void run() {
							offer(content);
						}
					});
				} catch (Exception e) {
					Log.e("UpdateHelper", mCheckUrl, e);
				}
			}
		}).start();
	}

	private void offer(JSONObject content) {
		int versionCode;
		try {
			versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		// A missing version_code reads as 0 and is never offered; for example, installed 8 with 9
		// offered shows the dialog, and 9 with 9 does not.
		if (content.optInt("version_code") <= versionCode) {
			return;
		}
		final String apkUrl = content.optString("apk_url");
		new AlertDialog.Builder(mContext).setTitle("发现新版本 " + content.optString("version_name"))
				.setMessage("是否下载更新？")
				.setNegativeButton("以后再说", null)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(apkUrl);
					}
				}).show();
	}

	private void download(String apkUrl) {
		// The application context outlives the screen, so the receiver and the download service
		// stay usable after the screen closes.
		final Context app = mContext.getApplicationContext();
		final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		final long id = dm.enqueue(request);
		if (!mAutoInstall) {
			return;
		}
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Every finished download broadcasts; only the one queued here is acted on, and
				// the receiver unregisters itself afterwards.
				if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
					return;
				}
				app.unregisterReceiver(this);
				// getUriForDownloadedFile gives null when the download did not succeed, and then
				// no installer is opened.
				Uri apk = dm.getUriForDownloadedFile(id);
				if (apk != null) {
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(apk, "application/vnd.android.package-archive");
					// NEW_TASK is needed to start an activity from the application context, and
					// the read grant lets the installer open the downloaded file.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					app.startActivity(install);
				}
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	public static class Builder {
		private final Context context;
		private String checkUrl;
		private boolean autoInstall;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder checkUrl(String checkUrl) {
			this.checkUrl = checkUrl;
			return this;
		}

		public Builder isAutoInstall(boolean autoInstall) {
			this.autoInstall = autoInstall;
			return this;
		}

		public UpdateHelper build() {
			return new UpdateHelper(this);
		}
	}
}
