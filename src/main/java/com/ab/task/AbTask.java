/*
 * Each execute starts a new thread, so several calls run in parallel. The item's listener is read
 * on both threads, so it must stay the same until update has run.
 */
package com.ab.task;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * 执行AbTaskItem: 工作线程调getList(), 主线程调update(结果)
 */
public class AbTask {

	public static AbTask newInstance() {
		return new AbTask();
	}

	public void execute(final AbTaskItem item) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<?> result = item.getListener().getList();
				handler.post(new Runnable() {
					@Override
					public void run() {
						item.getListener().update(result);
					}
				});
			}
		}).start();
	}
}
