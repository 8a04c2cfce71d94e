/*
 * Binds the preset-amount radio group and the amount EditText of Activity_ChongZhi, and forwards
 * debounced clicks on the submit button to its onClick. The button gets no field, so unbind nulls
 * only the two bound fields.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bralano.changgou.R;

public class Activity_ChongZhi$$ViewBinder<T extends com.bralano.changgou.activity.Activity_ChongZhi> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mrg_chong_zhi_jin_e, "field 'mMrgChongZhiJinE'");
    target.mMrgChongZhiJinE = finder.castView(view, R.id.mrg_chong_zhi_jin_e, "field 'mMrgChongZhiJinE'");
    view = finder.findRequiredView(source, R.id.et_jin_e, "field 'mEtJinE'");
    target.mEtJinE = finder.castView(view, R.id.et_jin_e, "field 'mEtJinE'");
    // This lookup exists only to attach the listener; the view is not stored on the target.
    view = finder.findRequiredView(source, R.id.btn_ti_jiao_shen_qing, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mMrgChongZhiJinE = null;
    target.mEtJinE = null;
  }
}
