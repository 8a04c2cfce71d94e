/*
 * The row's tag must be left to this helper, because it is cast to SparseArray. A child that is
 * not found is stored as null and looked up again on the next call.
 */
package com.ab.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的子View缓存(存在行的tag里)
 */
public class AbViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> holder = (SparseArray<View>) view.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			view.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = view.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}
}
