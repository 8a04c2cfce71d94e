/*
 * Setting a WebViewClient also keeps link navigation inside this WebView instead of handing it to
 * a browser.
 */
package com.ab.util.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * 在WebView中打开网页, 加载时显示loading布局
 */
public class Web {

	private final WebView mWebView;

	public Web(Context context, WebView webView, final LinearLayout loadingLayout) {
		mWebView = webView;
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Runs at every page start, including followed links, so the loading layout
				// reappears each time.
				loadingLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingLayout.setVisibility(View.GONE);
			}
		});
	}

	public void loadUrl(String url) {
		mWebView.loadUrl(url);
	}
}
