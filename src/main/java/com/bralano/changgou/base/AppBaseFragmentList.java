/*
 * Keeps the paging state for a pull-to-refresh list. initData and getMoreData set currentPage and
 * mLoadType before a subclass sends its request. On the reply path, rows move from newList into
 * list and then the matching header or footer animation ends. Listener wiring happens in
 * doBusiness because the views are only assigned in initView, which runs first.
 */
package com.bralano.changgou.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分页列表Fragment基类(同BaseActivityList): 子类在initView中赋值mAbPullToRefreshView、mListView、myListViewAdapter,
 * 应答里把行放入newList, 调currentPageAdd(newList)后myHandler.sendEmptyMessage(mLoadType);
 * 空页只调closeAbPullToRefreshView(mLoadType)。下拉刷新 -> initData()(第1页), 上拉 -> getMoreData()(下一页)。
 */
public class AppBaseFragmentList extends AppBaseFragment implements AdapterView.OnItemClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

	private static final int LOAD_REFRESH = 1;
	private static final int LOAD_MORE = 2;

	protected List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	protected List<Map<String, Object>> newList = new ArrayList<Map<String, Object>>();
	protected int currentPage = 1;
	protected int mLoadType = LOAD_REFRESH;
	protected ListView mListView;
	protected BaseAdapter myListViewAdapter;
	protected AbPullToRefreshView mAbPullToRefreshView;

	/**
	 * Bound to the main looper, so closeAbPullToRefreshView runs on the UI thread whichever thread
	 * sends the message; msg.what carries the load type.
	 */
	protected Handler myHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			closeAbPullToRefreshView(msg.what);
		}
	};

	/** 子类在initView中赋值的控件此时已有, 注册监听 */
	@Override
	public void doBusiness(Context mContext) {
		super.doBusiness(mContext);
		if (mAbPullToRefreshView != null) {
			mAbPullToRefreshView.setOnHeaderRefreshListener(this);
			mAbPullToRefreshView.setOnFooterLoadListener(this);
		}
		if (mListView != null) {
			mListView.setOnItemClickListener(this);
		}
	}

	/** 第1页 */
	@Override
	public void initData() {
		super.initData();
		// A pull-down always restarts at page 1, and the next reply replaces list instead of
		// appending to it.
		currentPage = 1;
		mLoadType = LOAD_REFRESH;
	}

	/** 下一页 */
	public void getMoreData() {
		// The counter moves before the request is sent, so an overriding subclass calls super
		// first and then asks for currentPage.
		currentPage++;
		mLoadType = LOAD_MORE;
	}

	/** 把本页的行移入list(第1页时替换) */
	public void currentPageAdd(List<Map<String, Object>> pageList) {
		if (mLoadType == LOAD_REFRESH) {
			// Example: with 20 rows shown, a refresh reply of 10 rows leaves 10, while a load-more
			// reply of 10 rows leaves 30.
			list.clear();
		}
		list.addAll(pageList);
		// Clearing pageList lets the next reply fill newList from empty.
		pageList.clear();
	}

	/** 刷新列表并结束loadType对应的刷新或加载状态 */
	public void closeAbPullToRefreshView(int loadType) {
		if (myListViewAdapter != null) {
			myListViewAdapter.notifyDataSetChanged();
		}
		if (mAbPullToRefreshView != null) {
			if (loadType == LOAD_MORE) {
				mAbPullToRefreshView.onFooterLoadFinish();
			} else {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		}
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		initData();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		getMoreData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
