// Stand-in for the KLog logging library: logs through android.util.Log.
package com.socks.library;

import android.util.Log;

public class KLog {

	public static void e(String msg) {
		Log.e("KLog", String.valueOf(msg));
	}
}
