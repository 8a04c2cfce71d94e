/*
 * Portrait version of the classic platform-selection page: it locks portrait orientation on
 * creation and supplies the portrait adapter to the base page.
 */
package com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.port;

import com.bralano.changgou.share.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// The orientation is requested before the base onCreate runs its own setup.
		requestPortraitOrientation();
		super.onCreate();
	}

	/**
	 * The base page calls this factory to get its grid adapter.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platforms) {
		return new PlatformPageAdapterPort(this, platforms);
	}

}
