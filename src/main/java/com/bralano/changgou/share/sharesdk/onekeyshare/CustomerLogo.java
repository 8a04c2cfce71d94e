/*
 * Label, image and click handler for one custom share-grid button.
 */
package com.bralano.changgou.share.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/** 九宫格中自定义的按钮 */
public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
