/*
 * Keeps at most one progress dialog in a static field, so show and dismiss calls from different
 * screens act on the same dialog.
 */
package com.ab.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 唯一的进度框(静态): 再次显示时替换旧的; HttpUtil和AbDialogUtil.removeDialog关闭它
 */
public class ProgressDialogUtils {

	private static ProgressDialog sDialog;

	public static void showProgressDialog(Context context, String message) {
		dismissProgressDialog();
		sDialog = new ProgressDialog(context);
		sDialog.setMessage(message);
		sDialog.show();
	}

	/** 没有显示的进度框时不做任何事 */
	public static void dismissProgressDialog() {
		if (sDialog != null) {
			sDialog.dismiss();
			sDialog = null;
		}
	}
}
