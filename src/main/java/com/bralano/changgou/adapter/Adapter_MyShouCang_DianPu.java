/*
 * Shows a shop row with only its itemsTitle value, in to[0], and passes to[2] on to Adapter_Goods,
 * so the to array needs at least three ids.
 */
package com.bralano.changgou.adapter;

import android.content.Context;

import java.util.List;

/**
 * 【我的收藏】界面，店铺适配器: 标题, 照片
 */
public class Adapter_MyShouCang_DianPu extends Adapter_Goods {

	public Adapter_MyShouCang_DianPu(Context context, List data, int resource, String[] from, int[] to) {
		super(context, data, resource, new int[]{to[0]}, new String[]{"itemsTitle"}, to[2]);
	}
}
