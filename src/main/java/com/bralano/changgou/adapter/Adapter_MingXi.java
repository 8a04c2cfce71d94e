/*
 * Binds a list of maps to list rows. Each row's values are looked up by a fixed list of keys and
 * copied, in order, into TextViews of an inflated row layout, reusing recycled rows.
 */
package com.bralano.changgou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 明细列表: 金额, 时间, 描述
 */
public class Adapter_MingXi extends BaseAdapter {
	private List mData;
	private int mResource;
	private int[] mTo;
	private String[] mKeys;
	private LayoutInflater mInflater;

	public Adapter_MingXi(Context context, List data, int resource, String[] from, int[] to) {
		// The default keys put money, time and description into to[0], to[1] and to[2].
		this(context, data, resource, to, new String[]{"itemsMoney", "itemsTime", "itemsDes"});
	}

	/** 行数据的key依次显示在to的各个TextView上 */
	protected Adapter_MingXi(Context context, List data, int resource, int[] to, String[] keys) {
		mData = data;
		mResource = resource;
		mTo = to;
		// mKeys decides how many views get filled, so mTo must hold at least as many ids.
		mKeys = keys;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
		}
		// Each row must be a Map. A key with no value gives null, which a TextView shows as empty
		// text. A value that is not a String fails the cast.
		Map<String, Object> obj = (Map) mData.get(position);
		for (int i = 0; i < mKeys.length; i++) {
			TextView tv = AbViewHolder.get(convertView, mTo[i]);
			tv.setText((String) obj.get(mKeys[i]));
		}
		return convertView;
	}
}
