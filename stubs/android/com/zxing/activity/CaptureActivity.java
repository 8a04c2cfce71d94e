// QR scanner stand-in: the camera is a device this host doesn't have, so the screen only says so.
package com.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("扫一扫: 没有可用的相机");
		// This never sets a result, unlike the real scanner screen, which returns the text it
		// decoded.
		setContentView(text);
	}
}
