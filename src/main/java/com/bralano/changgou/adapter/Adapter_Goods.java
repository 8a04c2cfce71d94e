/*
 * List adapter for goods rows: Adapter_MingXi binds four text fields by key, and this class adds
 * the picture.
 */
package com.bralano.changgou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.image.AbImageLoader;
import com.ab.util.AbViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 商品列表: 照片, 标题, 价格, 好评, 人数
 */
public class Adapter_Goods extends Adapter_MingXi {
	/**
	 * View id of the ImageView that shows the row's itemsImg URL.
	 */
	private int mImg;
	private AbImageLoader mAbImageLoader;

	public Adapter_Goods(Context context, List data, int resource, String[] from, int[] to) {
		// to[0] is the image view and to[1] to to[4] take itemsTitle, itemsPrice, itemsPercent and
		// itemsRenShu; the keys are fixed here, so from is not read and to needs at least five
		// ids.
		this(context, data, resource, new int[]{to[1], to[2], to[3], to[4]},
				new String[]{"itemsTitle", "itemsPrice", "itemsPercent", "itemsRenShu"}, to[0]);
	}

	/** 行数据的key依次显示在to的各个TextView上, "itemsImg"的图片显示在img上 */
	protected Adapter_Goods(Context context, List data, int resource, int[] to, String[] keys, int img) {
		super(context, data, resource, to, keys);
		mImg = img;
		mAbImageLoader = AbImageLoader.getInstance(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		ImageView img = AbViewHolder.get(view, mImg);
		// The super call binds the text first; the image then loads at 150×150 from the row map's
		// itemsImg.
		mAbImageLoader.display(img, (String) ((Map) getItem(position)).get("itemsImg"), 150, 150);
		return view;
	}
}
