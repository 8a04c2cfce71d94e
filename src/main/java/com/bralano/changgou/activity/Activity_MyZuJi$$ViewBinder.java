/*
 * Binds the empty-state layout of Activity_MyZuJi from a found view into its field, and clears
 * that field again on unbind.
 */
package com.bralano.changgou.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bralano.changgou.R;

public class Activity_MyZuJi$$ViewBinder<T extends Activity_MyZuJi> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView puts the quoted field description into its error when the id is absent.
    view = finder.findRequiredView(source, R.id.layout_my_zu_ji_empty, "field 'layout_my_zu_ji_empty'");
    target.layout_my_zu_ji_empty = finder.castView(view, R.id.layout_my_zu_ji_empty, "field 'layout_my_zu_ji_empty'");
  }

  @Override
  public void unbind(T target) {
    target.layout_my_zu_ji_empty = null;
  }
}
