/*
 * Chooses the landscape or portrait platform page from the current resources orientation. It
 * shares the collected parameters once a page passes back the chosen platform, and the pages read
 * the context and the map through the getters.
 */
package com.bralano.changgou.share.sharesdk.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;

import com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.land.PlatformPageLand;
import com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/** 分享界面: 按屏幕方向用横屏或竖屏的平台页, 点平台即按内容分享 */
public class OnekeyShareThemeImpl {

	private Context context;
	private HashMap<String, Object> shareParamsMap;

	public OnekeyShareThemeImpl(Context context, HashMap<String, Object> shareParamsMap) {
		this.context = context;
		this.shareParamsMap = shareParamsMap;
	}

	public Context getContext() {
		return context;
	}

	public HashMap<String, Object> getShareParamsMap() {
		return shareParamsMap;
	}

	public void show() {
		// Any orientation other than landscape, including undefined, takes the portrait page.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			new PlatformPageLand(this).onCreate();
		} else {
			new PlatformPagePort(this).onCreate();
		}
	}

	/**
	 * Builds fresh ShareParams from the whole map at each call, so every key set through
	 * OnekeyShare, disableSSO included, is passed.
	 */
	public void share(Platform platform) {
		platform.share(new Platform.ShareParams(shareParamsMap));
	}
}
