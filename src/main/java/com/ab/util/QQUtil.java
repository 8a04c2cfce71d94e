/*
 * Opens a chat through the mqqwpa URI with qq appended as the uin parameter; when no app handles
 * that URI, the user sees a toast instead.
 */
package com.ab.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class QQUtil {

	/** 打开与qq号的QQ会话; 没有安装QQ时提示 */
	public static void openQQ(Context context, String qq) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
		} catch (ActivityNotFoundException e) {
			ToastUtil.showMessage(context, "请先安装QQ");
		}
	}
}
