/*
 * Builds every page inside the shared ab_base frame. Each onCreateView makes fresh preference and
 * operation helpers, nests the subclass layout in the content area, binds views and then runs the
 * hooks. As a result, initView already sees bound views and doBusiness sees whatever initView set.
 * setFragmentTopBar reads mBaseView, so it works only after onCreateView.
 */
package com.bralano.changgou.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.base.Operation;
import com.ab.util.SharedPreferencesHelper;
import com.bralano.changgou.R;

import butterknife.ButterKnife;

/**
 * APP项目中Fragment基类: 布局放在ab_base.xml的内容区, 顶栏在setFragmentTopBar之前隐藏。
 * 每次创建View: ButterKnife -> initView -> doBusiness -> initData
 */
public class AppBaseFragment extends Fragment {

	protected SharedPreferencesHelper sHelper;
	protected String mUid;
	protected String mToken;
	private Operation mOperation;
	private View mBaseView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		sHelper = new SharedPreferencesHelper(getActivity());
		mOperation = new Operation(getActivity());
		mBaseView = inflater.inflate(R.layout.ab_base, container, false);
		mBaseView.findViewById(R.id.ab_header).setVisibility(View.GONE);
		ViewGroup content = (ViewGroup) mBaseView.findViewById(R.id.ab_content);
		// The page layout is inflated with content as its parent so it gets the right layout
		// params, but it is not attached; it is then added by hand.
		View view = inflater.inflate(bindLayout(), content, false);
		content.addView(view);
		// Binding against the whole frame makes both header views and page views reachable.
		ButterKnife.bind(this, mBaseView);
		initView(view, inflater);
		doBusiness(getActivity());
		initData();
		return mBaseView;
	}

	/** 页面布局id */
	public int bindLayout() {
		// Subclasses override this, and onCreateView inflates whatever id it returns.
		return 0;
	}

	public void initView(View view, LayoutInflater inflater) {
	}

	public void doBusiness(Context mContext) {
	}

	public void initData() {
	}

	public Operation getOperation() {
		return mOperation;
	}

	public boolean isLogin() {
		return sHelper.getBoolean(Constant.IS_LOGIN);
	}

	/** 显示顶栏并设置标题 */
	public void setFragmentTopBar(String title) {
		mBaseView.findViewById(R.id.ab_header).setVisibility(View.VISIBLE);
		((TextView) mBaseView.findViewById(R.id.ab_header_title)).setText(title);
	}

	public void startActivity(Class<?> cls) {
		startActivity(new Intent(getActivity(), cls));
	}
}
