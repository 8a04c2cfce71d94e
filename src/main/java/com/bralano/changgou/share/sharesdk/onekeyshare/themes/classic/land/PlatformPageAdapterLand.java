/*
 * Landscape grid adapter that only sets the column count; PlatformPage passes it to
 * GridView.setNumColumns.
 */
package com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.land;

import com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 横屏平台九宫格: 每行6格 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> platforms) {
		super(page, platforms);
	}

	/**
	 * Six columns, so twelve platforms fill exactly two rows.
	 */
	public int getNumColumns() {
		return 6;
	}
}
