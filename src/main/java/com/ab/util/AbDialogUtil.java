/*
 * Lets callers that hold a Context close the shared ProgressDialogUtils dialog.
 */
package com.ab.util;

import android.content.Context;

public class AbDialogUtil {

	/** 关闭ProgressDialogUtils显示的进度框 */
	public static void removeDialog(Context context) {
		ProgressDialogUtils.dismissProgressDialog();
	}
}
