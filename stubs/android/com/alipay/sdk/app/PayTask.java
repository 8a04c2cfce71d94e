// Stand-in for the Alipay SDK's PayTask: no payment happens; it answers UNPAID unless a test calls setPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean paid;

	/** What the last pay() was handed; only tests read it. */
	public static volatile String lastOrderInfo;

	/** Only tests call this; the app never does. */
	public static void setPaidForTest(boolean value) {
		paid = value;
	}

	public PayTask(Activity activity) {
	}

	/**
	 * isShowPayLoading is ignored and the answer is immediate, while the Alipay PayTask.pay runs
	 * the payment flow and blocks until it ends.
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		lastOrderInfo = orderInfo;
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
