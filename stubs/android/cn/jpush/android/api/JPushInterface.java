// Push service stand-in: there is no push server here, so init does nothing; messages come as the broadcast below.
package cn.jpush.android.api;

import android.content.Context;

/**
 * 推送: 自定义消息以广播ACTION_MESSAGE_RECEIVED送到应用, 内容在EXTRA_MESSAGE, 附加字段在EXTRA_EXTRA
 */
public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	/**
	 * The real JPushInterface.init starts the push service, but this body is empty.
	 */
	public static void init(Context context) {
	}
}
