/*
 * Presents tracking groups and their child records as plain TextViews built in code. Group rows
 * show the group name and child rows show the record's complete time, with more left padding so
 * children appear indented. Ids are just positions, so hasStableIds reports false.
 */
package com.bralano.changgou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bralano.changgou.model.ChildStatusEntity;
import com.bralano.changgou.model.GroupStatusEntity;

import java.util.List;

/**
 * 物流跟踪: 分组为时间, 子项为该时间的记录
 */
public class StatusExpandAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private List<GroupStatusEntity> mList;

	public StatusExpandAdapter(Context context, List<GroupStatusEntity> list) {
		mContext = context;
		mList = list;
	}

	public int getGroupCount() {
		return mList.size();
	}

	public int getChildrenCount(int groupPosition) {
		List<ChildStatusEntity> children = mList.get(groupPosition).getChildList();
		// A group whose child list is null reports zero children, so the list never asks getChild
		// for it.
		return children == null ? 0 : children.size();
	}

	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return mList.get(groupPosition).getChildList().get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled convertView is assumed to be a TextView made here. The padding values are in
		// pixels.
		TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
		tv.setPadding(16, 16, 16, 4);
		tv.setText(mList.get(groupPosition).getGroupName());
		return tv;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
		tv.setPadding(32, 4, 16, 16);
		tv.setText(((ChildStatusEntity) getChild(groupPosition, childPosition)).getCompleteTime());
		return tv;
	}

	/**
	 * Rows are for display only, and child rows cannot be selected.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
