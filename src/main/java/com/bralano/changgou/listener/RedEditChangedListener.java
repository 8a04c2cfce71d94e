/*
 * Colors a button red with white text while the watched text is non-empty, and light gray with
 * dark gray text when it is empty.
 */
package com.bralano.changgou.listener;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 输入框有内容时按钮变红, 无内容时变灰
 */
public class RedEditChangedListener implements TextWatcher {

	private TextView mButton;

	public RedEditChangedListener(Context context, TextView button) {
		mButton = button;
		// Called with null so the button starts in the gray state before any text arrives.
		afterTextChanged(null);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean red = s != null && s.length() > 0;
		mButton.setBackgroundColor(red ? Color.rgb(185, 21, 29) : Color.LTGRAY);
		mButton.setTextColor(red ? Color.WHITE : Color.DKGRAY);
	}
}
