/*
 * Binds the courses_title TextView of Activity_ChaKanWuLiu on bind, throwing if the layout lacks
 * it, and nulls the field on unbind.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bralano.changgou.R;

public class Activity_ChaKanWuLiu$$ViewBinder<T extends com.bralano.changgou.activity.Activity_ChaKanWuLiu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.courses_title, "field 'coursesTitle'");
    target.coursesTitle = finder.castView(view, R.id.courses_title, "field 'coursesTitle'");
  }

  /**
   * Clearing the field drops the activity's reference to the view.
   */
  @Override public void unbind(T target) {
    target.coursesTitle = null;
  }
}
