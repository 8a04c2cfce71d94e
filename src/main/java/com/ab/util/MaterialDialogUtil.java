/*
 * Shows two kinds of dialog, each kept in its own static field, so showing a new one first
 * dismisses the previous one of the same kind.
 */
package com.ab.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框: 按钮对话框和底部面板各保存一个静态引用, 由dismissDialogButton/dismissDialogPlus关闭
 */
public class MaterialDialogUtil {

	private static Dialog sButtonDialog;
	private static Dialog sDialogPlus;

	/** 标题+内容View, 一个"确定"按钮 */
	public static void showDialog_OneButton(Context context, String title, View content) {
		dismissDialogButton();
		// The positive button has no listener, so it only closes the dialog.
		sButtonDialog = new AlertDialog.Builder(context).setTitle(title).setView(content)
				.setPositiveButton("确定", null).show();
	}

	/** 确认对话框: "取消"关闭, "确定"调用onConfirm(由它关闭对话框) */
	public static void showDialogTwoButton(Context context, String title, String message, View.OnClickListener onConfirm) {
		dismissDialogButton();
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNegativeButton("取消", null).setPositiveButton("确定", null).show();
		// Replacing the listener after show removes AlertDialog's automatic dismissal, so the
		// dialog stays open until onConfirm closes it, for example through dismissDialogButton.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(onConfirm);
		sButtonDialog = dialog;
	}

	public static void dismissDialogButton() {
		if (sButtonDialog != null) {
			sButtonDialog.dismiss();
			sButtonDialog = null;
		}
	}

	/** 按gravity贴边(如Gravity.BOTTOM)显示content的面板 */
	public static void showDialogPlus(Context context, int gravity, View content) {
		dismissDialogPlus();
		Dialog dialog = new Dialog(context);
		// The no-title feature must be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		window.setGravity(gravity);
		// Full width and content height are set on the window so the panel spans the edge it is
		// pinned to.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
		sDialogPlus = dialog;
	}

	public static void dismissDialogPlus() {
		if (sDialogPlus != null) {
			sDialogPlus.dismiss();
			sDialogPlus = null;
		}
	}
}
