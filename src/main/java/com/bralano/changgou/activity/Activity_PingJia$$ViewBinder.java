/*
 * Binds Activity_PingJia's tab view. bind looks up mAbSlidingTabView in source, fails with the
 * quoted field description if it is absent, and casts it into the field; unbind sets it back to
 * null.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ab.view.sliding.AbSlidingTabView;
import com.bralano.changgou.R;

public class Activity_PingJia$$ViewBinder<T extends com.bralano.changgou.activity.Activity_PingJia> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mAbSlidingTabView, "field 'mAbSlidingTabView'");
    target.mAbSlidingTabView = finder.castView(view, R.id.mAbSlidingTabView, "field 'mAbSlidingTabView'");
  }

  @Override public void unbind(T target) {
    target.mAbSlidingTabView = null;
  }
}
