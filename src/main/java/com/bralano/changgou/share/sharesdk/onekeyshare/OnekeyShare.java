/*
 * Collects share fields into one map keyed by fixed strings. When show is called, it hands that
 * same map, not a copy, to OnekeyShareThemeImpl.
 */
package com.bralano.changgou.share.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

/** 快捷分享: 收集要分享的内容, show 时弹出平台列表 */
public class OnekeyShare {

	private HashMap<String, Object> shareParamsMap = new HashMap<String, Object>();

	/** 授权时不用客户端单点登陆 */
	public void disableSSOWhenAuthorize() {
		shareParamsMap.put("disableSSO", true);
	}

	public void setTitle(String title) {
		shareParamsMap.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParamsMap.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParamsMap.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		shareParamsMap.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		shareParamsMap.put("url", url);
	}

	public void setSite(String site) {
		shareParamsMap.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		shareParamsMap.put("siteUrl", siteUrl);
	}

	/**
	 * The map is passed by reference and ShareParams is built only when a platform is tapped, so a
	 * setter called after show still changes what gets shared.
	 */
	public void show(Context context) {
		new OnekeyShareThemeImpl(context, shareParamsMap).show();
	}
}
