// Stand-in for the ShareSDK sharing service: initSDK sets up the platforms the share panel lists.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private static Platform[] sPlatforms = new Platform[0];

	public static void initSDK(Context context) {
		initSDK(context, null);
	}

	/**
	 * appKey is ignored here, and ShareSDK lists the platforms it is configured for rather than a
	 * fixed four.
	 */
	public static void initSDK(Context context, String appKey) {
		sPlatforms = new Platform[]{new Platform("微信"), new Platform("朋友圈"), new Platform("QQ"), new Platform("新浪微博")};
	}

	/** 已初始化的平台, 未初始化时为空 */
	public static Platform[] getPlatformList() {
		return sPlatforms;
	}
}
