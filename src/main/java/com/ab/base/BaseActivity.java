/*
 * Builds every screen as a shared header layout with the subclass's page inflated into its content
 * area. It then calls the subclass hooks in a fixed order, so each hook can rely on what the one
 * before it set up. Subclasses override bindLayout and any of initView, doBusiness and initData.
 * The header helpers work only after onCreate has called setContentView.
 */
package com.ab.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.SharedPreferencesHelper;
import com.bralano.changgou.R;

import butterknife.ButterKnife;

/**
 * Activity基类: 标题栏(ab_base.xml)下显示bindLayout(),
 * 顺序: sHelper/Operation -> setContentView -> ButterKnife -> initView -> doBusiness -> initData
 */
public class BaseActivity extends FragmentActivity {

	protected SharedPreferencesHelper sHelper;
	/** 上次按返回键的时间 */
	protected long mExitTime = 0;
	private Operation mOperation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before any hook runs, so subclasses can use the preferences and navigation
		// helpers from initView on.
		sHelper = new SharedPreferencesHelper(this);
		mOperation = new Operation(this);
		View root = getLayoutInflater().inflate(R.layout.ab_base, null);
		ViewGroup content = (ViewGroup) root.findViewById(R.id.ab_content);
		// Inflating with content as parent but without attaching gives the page the content area's
		// layout params. bindLayout must return a real layout id, because the default 0 names no
		// layout.
		View view = getLayoutInflater().inflate(bindLayout(), content, false);
		content.addView(view);
		setContentView(root);
		// Bound after setContentView, so the views to bind already exist when initView runs.
		ButterKnife.bind(this);
		initView(view);
		doBusiness(this);
		initData();
	}

	/** 页面布局id */
	public int bindLayout() {
		return 0;
	}

	public void initView(View view) {
	}

	public void doBusiness(Context mContext) {
	}

	public void initData() {
	}

	public Operation getOperation() {
		return mOperation;
	}

	/** 显示返回键, 点击关闭页面 */
	public void setHeaderBack() {
		View back = findViewById(R.id.ab_header_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	public void setHeaderTitle(int resId) {
		setHeaderTitle(getString(resId));
	}

	public void setHeaderTitle(String title) {
		((TextView) findViewById(R.id.ab_header_title)).setText(title);
	}

	/** 隐藏标题栏 */
	public void setTitleHidden() {
		findViewById(R.id.ab_header).setVisibility(View.GONE);
	}

	public String getEditTextValue(EditText editText) {
		return editText.getText().toString();
	}
}
