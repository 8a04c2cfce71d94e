/*
 * Landscape version of the classic platform-selection page: it locks landscape orientation on
 * creation and supplies the landscape adapter to the base page.
 */
package com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.land;

import com.bralano.changgou.share.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// The orientation is requested before the base onCreate runs its own setup.
		requestLandscapeOrientation();
		super.onCreate();
	}

	/**
	 * The base page calls this factory to get its grid adapter.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platforms) {
		return new PlatformPageAdapterLand(this, platforms);
	}

}
