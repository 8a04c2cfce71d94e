/*
 * Backs the platform grid: each cell is a centered TextView showing the platform's name, and
 * subclasses only fix the column count.
 */
package com.bralano.changgou.share.sharesdk.onekeyshare.themes.classic;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/** 平台九宫格: 每格显示平台名, 每行格数由横竖屏决定 */
public abstract class PlatformPageAdapter extends BaseAdapter {

	private ArrayList<Object> platforms;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> platforms) {
		this.platforms = platforms;
	}

	/** 每行格数 */
	public abstract int getNumColumns();

	public int getCount() {
		return platforms.size();
	}

	public Object getItem(int position) {
		return platforms.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled cell when one is given, which works because every cell this adapter
		// creates is a TextView. The padding is 24 pixels above and below.
		TextView cell = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 24, 0, 24);
		cell.setText(((Platform) platforms.get(position)).getName());
		return cell;
	}
}
