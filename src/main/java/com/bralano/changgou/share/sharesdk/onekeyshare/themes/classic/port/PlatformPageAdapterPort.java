/*
 * Portrait grid adapter that only sets the column count; PlatformPage passes it to
 * GridView.setNumColumns.
 */
package com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.port;

import com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 竖屏平台九宫格: 每行4格 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> platforms) {
		super(page, platforms);
	}

	/**
	 * Four columns, so ten platforms take three rows, the last holding two.
	 */
	public int getNumColumns() {
		return 4;
	}
}
