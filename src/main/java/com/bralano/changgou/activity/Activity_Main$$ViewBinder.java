/*
 * Binds the bottom tab view into Activity_Main's mBottomTabView on bind and sets it back to null
 * on unbind. The layout must contain that id or bind fails.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bralano.changgou.R;

public class Activity_Main$$ViewBinder<T extends com.bralano.changgou.activity.Activity_Main> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBottomTabView, "field 'mBottomTabView'");
    target.mBottomTabView = finder.castView(view, R.id.mBottomTabView, "field 'mBottomTabView'");
  }

  @Override public void unbind(T target) {
    target.mBottomTabView = null;
  }
}
