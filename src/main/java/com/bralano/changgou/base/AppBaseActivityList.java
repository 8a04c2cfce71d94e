/*
 * List-screen activity base that only forwards onCreate to BaseActivityList and adds no behaviour
 * of its own.
 */
package com.bralano.changgou.base;

import android.os.Bundle;

import com.ab.base.BaseActivityList;

public class AppBaseActivityList extends BaseActivityList {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
