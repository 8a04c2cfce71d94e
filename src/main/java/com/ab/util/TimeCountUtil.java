/*
 * Call start() to begin; the button text read at construction is what onFinish restores.
 */
package com.ab.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码按钮倒计时: 计时中按钮不可用并显示剩余秒数, 结束时恢复
 */
public class TimeCountUtil extends CountDownTimer {

	private final Button mButton;
	private final CharSequence mText;

	public TimeCountUtil(Button button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		mButton = button;
		mText = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mButton.setEnabled(false);
		// Integer division drops the fraction, so 59,400 ms left shows 59.
		mButton.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		mButton.setText(mText);
		mButton.setEnabled(true);
	}
}
