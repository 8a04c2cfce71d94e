/*
 * Connects Activity_Detali to its layout: bind looks up the required sliding tab view and stores
 * it in the activity's field, and unbind clears that field again.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bralano.changgou.R;

public class Activity_Detali$$ViewBinder<T extends Activity_Detali> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mAbSlidingTabView, "field 'mAbSlidingTabView'");
    target.mAbSlidingTabView = finder.castView(view, R.id.mAbSlidingTabView, "field 'mAbSlidingTabView'");
  }

  @Override public void unbind(T target) {
    target.mAbSlidingTabView = null;
  }
}
