/*
 * Wraps TelephonyManager.getDeviceId so that a null id and a SecurityException both yield an empty
 * string instead of null or a thrown error.
 */
package com.ab.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class AbAppUtil {

	/** 设备IMEI; 无权限或无电话功能时为"" */
	public static String getIMEI(Context context) {
		try {
			String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return id == null ? "" : id;
		} catch (SecurityException e) {
			return "";
		}
	}
}
