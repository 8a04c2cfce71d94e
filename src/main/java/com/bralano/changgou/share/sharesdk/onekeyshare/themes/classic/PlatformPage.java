/*
 * Builds the share dialog: a grid of every platform ShareSDK lists, with the title as the dialog
 * title and the text plus url as its message. Tapping a cell shares to that platform and closes
 * the dialog. Subclasses supply the adapter and may force the screen orientation through the
 * request methods, which save the prior orientation for the dismiss listener to restore.
 */
package com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bralano.changgou.share.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** 平台页: 对话框显示要分享的标题、文字、链接与平台九宫格, 显示期间保持所请求的屏幕方向 */
public abstract class PlatformPage {

	private OnekeyShareThemeImpl impl;
	private Activity activity;
	private int previousOrientation;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public void onCreate() {
		HashMap<String, Object> content = impl.getShareParamsMap();
		// The platform array is copied into an ArrayList of plain objects, and each one is cast
		// back to Platform on click.
		final PlatformPageAdapter adapter = newAdapter(new ArrayList<Object>(Arrays.asList(ShareSDK.getPlatformList())));
		GridView grid = new GridView(impl.getContext());
		grid.setNumColumns(adapter.getNumColumns());
		grid.setAdapter(adapter);
		// If text or url was never set, the message shows the word null in its place, because
		// string concatenation prints a missing map value that way.
		final AlertDialog dialog = new AlertDialog.Builder(impl.getContext())
				.setTitle((String) content.get("title"))
				.setMessage(content.get("text") + "\n" + content.get("url"))
				.setView(grid)
				.create();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				impl.share((Platform) adapter.getItem(position));
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// activity stays null unless a request method ran with an Activity context, and in
				// that case nothing is restored.
				if (activity != null) {
					activity.setRequestedOrientation(previousOrientation);
				}
			}
		});
		dialog.show();
	}

	protected void requestPortraitOrientation() {
		requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	protected void requestLandscapeOrientation() {
		requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * Only an Activity context can change orientation. A second call would save the already forced
	 * value as the one to restore.
	 */
	private void requestOrientation(int orientation) {
		if (impl.getContext() instanceof Activity) {
			activity = (Activity) impl.getContext();
			previousOrientation = activity.getRequestedOrientation();
			activity.setRequestedOrientation(orientation);
		}
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> platforms);
}
