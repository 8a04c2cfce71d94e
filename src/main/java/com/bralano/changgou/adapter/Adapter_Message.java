/*
 * Reuses the MingXi row binding, but fills the three given TextViews from each row's itemsTitle,
 * itemsTime and itemsText values.
 */
package com.bralano.changgou.adapter;

import android.content.Context;

import java.util.List;

/**
 * 消息中心列表: 标题, 时间, 内容
 */
public class Adapter_Message extends Adapter_MingXi {

	public Adapter_Message(Context context, List data, int resource, String[] from, int[] to) {
		super(context, data, resource, to, new String[]{"itemsTitle", "itemsTime", "itemsText"});
	}
}
