/*
 * Loads images into ImageViews through one shared instance. display tags the view with its URL and
 * answers from a memory cache keyed by URL and target size; otherwise it downloads and decodes the
 * image on a three-thread pool. The result is posted to the main thread and cached, and it is
 * shown only if the view's tag still names the same URL.
 */
package com.ab.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.ab.http.HttpUtil;
import com.ab.util.AbFileUtil;
import com.bralano.changgou.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载: 在工作线程下载(地址按HttpUtil.getServerUrl换服务器), 主线程显示; 取不到时ImageView保持原图。
 * 复用的ImageView只显示最后一次请求的图片。
 */
public class AbImageLoader {

	private static AbImageLoader sInstance;
	/**
	 * This LruCache counts entries, not bytes, so it keeps the 40 most recently used bitmaps.
	 */
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
	private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(40);

	/**
	 * The single instance is created lazily under the class lock.
	 */
	public static synchronized AbImageLoader getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AbImageLoader();
		}
		return sInstance;
	}

	public void display(ImageView imageView, String url) {
		display(imageView, null, url, 0, 0);
	}

	public void display(ImageView imageView, String url, int width, int height) {
		display(imageView, null, url, width, height);
	}

	/** width/height: 解码的目标大小(0为原图); loadingView加载中显示 */
	public void display(final ImageView imageView, final View loadingView, final String url, final int width, final int height) {
		// Setting the tag first, even for a null url, makes an earlier pending load for this view
		// leave it alone when that load finishes.
		imageView.setTag(R.id.ab_image_url, url);
		if (url == null) {
			return;
		}
		// Width and height are part of the key, so one URL decoded at two sizes is cached twice.
		final String key = url + "#" + width + "x" + height;
		Bitmap cached = mCache.get(key);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(HttpUtil.getServerUrl(url), width, height);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The loading view is hidden even when the download failed or the view has
						// moved on to another URL.
						if (loadingView != null) {
							loadingView.setVisibility(View.GONE);
						}
						if (bitmap != null) {
							mCache.put(key, bitmap);
							if (url.equals(imageView.getTag(R.id.ab_image_url))) {
								imageView.setImageBitmap(bitmap);
							}
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String url, int width, int height) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				byte[] data = AbFileUtil.readBytes(in);
				BitmapFactory.Options options = new BitmapFactory.Options();
				if (width > 0 && height > 0) {
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(data, 0, data.length, options);
					int sample = 1;
					// Doubles the sample while one more halving still meets the target: a 1000x800
					// image for 200x200 gives sample 4 and decodes at 250x200.
					while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
						sample *= 2;
					}
					// A fresh Options object clears inJustDecodeBounds, so the second decode
					// returns pixels.
					options = new BitmapFactory.Options();
					options.inSampleSize = sample;
				}
				return BitmapFactory.decodeByteArray(data, 0, data.length, options);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e("AbImageLoader", url, e);
			return null;
		}
	}
}
