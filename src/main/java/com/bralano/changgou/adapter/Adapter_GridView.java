/*
 * Grid adapter for the home menu: cell i shows name i with the icon at URL i, reading both
 * caller-owned lists each time a cell is drawn.
 */
package com.bralano.changgou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.ab.util.AbViewHolder;
import com.bralano.changgou.R;

import java.util.List;

/**
 * 首页菜单: 图标和名称(两个列表由调用方原地更新)
 */
public class Adapter_GridView extends BaseAdapter {
	private List<String> mImgUrls;
	private List<String> mNames;
	private LayoutInflater mInflater;
	private AbImageLoader mAbImageLoader;

	public Adapter_GridView(Context context, List<String> imgUrls, List<String> names) {
		mImgUrls = imgUrls;
		mNames = names;
		mInflater = LayoutInflater.from(context);
		mAbImageLoader = AbImageLoader.getInstance(context);
	}

	public int getCount() {
		// The count comes from mNames alone, so mImgUrls must hold at least as many entries.
		return mNames.size();
	}

	public Object getItem(int position) {
		// The item is the menu name, and the id is simply the position.
		return mNames.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled views are reused; a new one is inflated only when convertView is null,
			// without attaching it to the parent.
			convertView = mInflater.inflate(R.layout.item_category_grid, parent, false);
		}
		TextView name = AbViewHolder.get(convertView, R.id.tv_category_grid);
		name.setText(mNames.get(position));
		ImageView img = AbViewHolder.get(convertView, R.id.img_category_grid);
		// No size is passed here, unlike the 150×150 used for goods pictures.
		mAbImageLoader.display(img, mImgUrls.get(position));
		return convertView;
	}
}
