/*
 * Relays JPush custom messages to Activity_Main by re-broadcasting the message and its extras
 * under Activity_Main's own action and extra keys.
 */
package com.bralano.changgou.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.bralano.changgou.activity.Activity_Main;

/**
 * 极光推送的自定义消息: Activity_Main在前台时转给它显示
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Anything else, including custom messages that arrive while Activity_Main.isForeground is
		// false, is dropped here and not stored.
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && Activity_Main.isForeground) {
			Intent msgIntent = new Intent(Activity_Main.MESSAGE_RECEIVED_ACTION);
			msgIntent.putExtra(Activity_Main.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
			msgIntent.putExtra(Activity_Main.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
			context.sendBroadcast(msgIntent);
		}
	}
}
