/*
 * Reads whole streams into memory; readBytes is shared by asset reading, HTTP replies and image
 * downloads.
 */
package com.ab.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AbFileUtil {

	/** 读取assets中的文本文件, 失败时返回null */
	public static String readAssetsByName(Context context, String name, String encoding) {
		try {
			// An unknown encoding name also raises an IOException here and so yields null.
			return new String(readBytes(context.getAssets().open(name)), encoding);
		} catch (IOException e) {
			return null;
		}
	}

	/** 读完并关闭输入流 */
	public static byte[] readBytes(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Closing in finally releases the stream even when a read fails.
			in.close();
		}
	}
}
