/*
 * Builds the order string from the trade number, subject and amount, and runs the blocking PayTask
 * call on a new thread. The returned string is then handed back to the UI thread, where
 * resultStatus extracts the status code.
 */
package com.bralano.changgou.alipay;

import android.app.Activity;

import com.ab.util.SharedPreferencesHelper;
import com.ab.util.ToastUtil;
import com.alipay.sdk.app.PayTask;
import com.bralano.changgou.api.Api;

/**
 * 支付宝支付: 在工作线程调用PayTask.pay, 回到主线程处理结果;
 * resultStatus为9000时提示成功并按subject通知服务器(充值/商品/代理升级), 否则提示支付失败。
 */
public class AlipayUtil {

	private Activity activity;
	private String amount;
	private String subject;
	private String outTradeNo;
	private SharedPreferencesHelper sHelper;

	public AlipayUtil(Activity activity, String amount, String subject, String outTradeNo, SharedPreferencesHelper sHelper) {
		this.activity = activity;
		this.amount = amount;
		this.subject = subject;
		this.outTradeNo = outTradeNo;
		this.sHelper = sHelper;
	}

	public void alipay() {
		// Each value is wrapped in double quotes, and subject is also used as body.
		final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject
				+ "\"&body=\"" + subject + "\"&total_fee=\"" + amount + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(orderInfo, true);
				// Toasts and the follow-up Api calls need the UI thread, so the result is posted
				// back with runOnUiThread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onPayResult(result);
					}
				});
			}
		}).start();
	}

	private void onPayResult(String result) {
		// A null or unparsable result yields an empty status, which counts as failure just like
		// any status other than 9000.
		if (!"9000".equals(resultStatus(result))) {
			ToastUtil.showMessage(activity, "支付失败");
			return;
		}
		ToastUtil.showMessage(activity, "支付成功");
		String uid = sHelper.getString("uid");
		String token = sHelper.getString("token");
		// Any other subject shows the success toast but makes no server call.
		if ("充值".equals(subject)) {
			Api.actAccountChongzhi(activity, uid, token, sHelper.getString("account_id"), amount);
		} else if ("商品".equals(subject)) {
			Api.updateOrderStatus(activity, outTradeNo);
		} else if ("代理升级".equals(subject)) {
			Api.updateUserFenXiaoShang(activity, uid, token);
		}
	}

	/** "resultStatus={9000};memo={...};result={...}" -> "9000" */
	private static String resultStatus(String result) {
		String key = "resultStatus={";
		int start = result == null ? -1 : result.indexOf(key);
		if (start < 0) {
			return "";
		}
		// For "resultStatus={9000};memo={}" the key is found at 0 and start moves to 14. The next
		// } is at 18, so substring(14, 18) gives "9000".
		start += key.length();
		int end = result.indexOf('}', start);
		return end < 0 ? "" : result.substring(start, end);
	}
}
