/*
 * Binds the required mAbSlidingTabView from the layout into Activity_MingXi_1's field on bind, and
 * sets that field back to null on unbind.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bralano.changgou.R;

public class Activity_MingXi_1$$ViewBinder<T extends Activity_MingXi_1> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message if the id is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.mAbSlidingTabView, "field 'mAbSlidingTabView'");
    target.mAbSlidingTabView = finder.castView(view, R.id.mAbSlidingTabView, "field 'mAbSlidingTabView'");
  }

  @Override public void unbind(T target) {
    target.mAbSlidingTabView = null;
  }
}
