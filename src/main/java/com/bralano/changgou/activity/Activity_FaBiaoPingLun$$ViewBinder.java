/*
 * Connects Activity_FaBiaoPingLun to its layout: bind stores the text field, checkbox and four
 * rating bars in the activity's fields and sends clicks on the submit button to its onClick;
 * unbind clears the six fields.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;

public class Activity_FaBiaoPingLun$$ViewBinder<T extends Activity_FaBiaoPingLun> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups are required: a missing id or a view of the wrong type fails during bind, with the
    // quoted text naming the field.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.cb_is_ni_ming, "field 'cbIsNiMing'");
    target.cbIsNiMing = finder.castView(view, R.id.cb_is_ni_ming, "field 'cbIsNiMing'");
    view = finder.findRequiredView(source, R.id.simpleRatingBarMiaoShu, "field 'simpleRatingBarMiaoShu'");
    target.simpleRatingBarMiaoShu = finder.castView(view, R.id.simpleRatingBarMiaoShu, "field 'simpleRatingBarMiaoShu'");
    view = finder.findRequiredView(source, R.id.simpleRatingFuWu, "field 'simpleRatingFuWu'");
    target.simpleRatingFuWu = finder.castView(view, R.id.simpleRatingFuWu, "field 'simpleRatingFuWu'");
    view = finder.findRequiredView(source, R.id.simpleRatingBarFaHuo, "field 'simpleRatingBarFaHuo'");
    target.simpleRatingBarFaHuo = finder.castView(view, R.id.simpleRatingBarFaHuo, "field 'simpleRatingBarFaHuo'");
    view = finder.findRequiredView(source, R.id.simpleRatingBarWuLiu, "field 'simpleRatingBarWuLiu'");
    target.simpleRatingBarWuLiu = finder.castView(view, R.id.simpleRatingBarWuLiu, "field 'simpleRatingBarWuLiu'");
    // The button is looked up only to attach a listener, so no field holds it and unbind skips it;
    // the debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etContent = null;
    target.cbIsNiMing = null;
    target.simpleRatingBarMiaoShu = null;
    target.simpleRatingFuWu = null;
    target.simpleRatingBarFaHuo = null;
    target.simpleRatingBarWuLiu = null;
  }
}
