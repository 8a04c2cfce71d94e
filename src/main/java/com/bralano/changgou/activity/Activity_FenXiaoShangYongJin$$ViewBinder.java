/*
 * Wires the commission screen's views into the activity's fields. Taps on the withdraw button and
 * on the detail link both go to the activity's single onClick handler. unbind clears the same
 * fields again.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;

public class Activity_FenXiaoShangYongJin$$ViewBinder<T extends com.bralano.changgou.activity.Activity_FenXiaoShangYongJin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails, quoting its description, if the id is absent from the inflated
    // layout. castView then assigns the view to the target field under that field's type, so the
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_ti_xian, "field 'tvTiXian'");
    target.tvTiXian = finder.castView(view, R.id.tv_ti_xian, "field 'tvTiXian'");
    view = finder.findRequiredView(source, R.id.tv_lei_ji_price, "field 'tvLeiJiPrice'");
    target.tvLeiJiPrice = finder.castView(view, R.id.tv_lei_ji_price, "field 'tvLeiJiPrice'");
    view = finder.findRequiredView(source, R.id.tv_yi_shen_qing, "field 'tvYiShenQing'");
    target.tvYiShenQing = finder.castView(view, R.id.tv_yi_shen_qing, "field 'tvYiShenQing'");
    view = finder.findRequiredView(source, R.id.cet_ti_xian_jin_e, "field 'cetTiXianJinE'");
    target.cetTiXianJinE = finder.castView(view, R.id.cet_ti_xian_jin_e, "field 'cetTiXianJinE'");
    view = finder.findRequiredView(source, R.id.btn_ti_xian, "field 'btn_ti_xian' and method 'onClick'");
    target.btn_ti_xian = finder.castView(view, R.id.btn_ti_xian, "field 'btn_ti_xian'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not fire onClick twice. Both listeners call the same
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_my_ming_xi is bound only for its click and no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_my_ming_xi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulls only the fields that bind assigned; the click listeners are left on the views.
    target.tvTotalPrice = null;
    target.tvTiXian = null;
    target.tvLeiJiPrice = null;
    target.tvYiShenQing = null;
    target.cetTiXianJinE = null;
    target.btn_ti_xian = null;
  }
}
