// Stand-in for a ShareSDK sharing platform: share() only logs what would be sent.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Platform {

	private final String mName;

	Platform(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	/**
	 * This only logs, while ShareSDK's Platform.share sends the content to the platform.
	 */
	public void share(ShareParams params) {
		Log.i("ShareSDK", "share to " + mName + ": " + params.mParams);
	}

	/** 要分享的内容(键为 title、text、url 等) */
	public static class ShareParams {
		private final Map<String, Object> mParams;

		public ShareParams(Map<String, Object> params) {
			mParams = new HashMap<String, Object>(params);
		}
	}
}
