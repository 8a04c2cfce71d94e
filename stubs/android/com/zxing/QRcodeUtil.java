// Stand-in for the QR code helper: encodes with ZXing core and draws the logo in the middle.
package com.zxing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRcodeUtil {

	private static final int SIZE = 400;

	/** content 的二维码(高纠错, 中间盖上 logoResId 的图, 占边长的1/5) */
	public static Bitmap createQRcode(String content, Resources res, int logoResId) {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
		} catch (WriterException e) {
			throw new IllegalArgumentException(e);
		}
		int[] pixels = new int[SIZE * SIZE];
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap qrcode = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		qrcode.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
		Bitmap logo = BitmapFactory.decodeResource(res, logoResId);
		if (logo != null) {
			int from = (SIZE - SIZE / 5) / 2;
			new Canvas(qrcode).drawBitmap(logo, null, new Rect(from, from, from + SIZE / 5, from + SIZE / 5), null);
		}
		return qrcode;
	}
}
