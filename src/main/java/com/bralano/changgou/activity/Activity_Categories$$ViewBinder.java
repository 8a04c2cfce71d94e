/*
 * Wires the view fields of Activity_Categories to the views in its inflated layout and routes
 * clicks on the arrow image to the activity's onClick. unbind clears the same four fields so the
 * activity stops holding the views.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bralano.changgou.R;

public class Activity_Categories$$ViewBinder<T extends com.bralano.changgou.activity.Activity_Categories> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups throw with the quoted description if the id is absent from the layout, so
    // every field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.mAbSlidingTabView, "field 'mAbSlidingTabView'");
    target.mAbSlidingTabView = finder.castView(view, R.id.mAbSlidingTabView, "field 'mAbSlidingTabView'");
    view = finder.findRequiredView(source, R.id.vertical, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.vertical, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.img, "field 'mArrow' and method 'onClick'");
    target.mArrow = finder.castView(view, R.id.img, "field 'mArrow'");
    // This is the same view object stored in mArrow; the debouncing listener drops rapid repeat
    // taps before forwarding to target.onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_vertical_drawer_content, "field 'mLLVerticalDrawerContent'");
    target.mLLVerticalDrawerContent = finder.castView(view, R.id.ll_vertical_drawer_content, "field 'mLLVerticalDrawerContent'");
  }

  @Override public void unbind(T target) {
    target.mAbSlidingTabView = null;
    target.mDrawerLayout = null;
    target.mArrow = null;
    target.mLLVerticalDrawerContent = null;
  }
}
