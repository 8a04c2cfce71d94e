/*
 * Binds three text views, the amount input and the withdraw button into Activity_MyFanLi. Clicks
 * on btn_ti_xian and tv_my_ming_xi both go to the target's single onClick, which tells them apart
 * by view id. unbind sets the five fields to null; the click listeners stay on their views.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;

public class Activity_MyFanLi$$ViewBinder<T extends Activity_MyFanLi> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fan_li_zong_e, "field 'mTvFanLiZongE'");
    target.mTvFanLiZongE = finder.castView(view, R.id.tv_fan_li_zong_e, "field 'mTvFanLiZongE'");
    view = finder.findRequiredView(source, R.id.tv_ti_xian_fan_li, "field 'mTvTiXianFanLi'");
    target.mTvTiXianFanLi = finder.castView(view, R.id.tv_ti_xian_fan_li, "field 'mTvTiXianFanLi'");
    view = finder.findRequiredView(source, R.id.tv_jin_ri_fan_li, "field 'mTvJinRiFanLi'");
    target.mTvJinRiFanLi = finder.castView(view, R.id.tv_jin_ri_fan_li, "field 'mTvJinRiFanLi'");
    view = finder.findRequiredView(source, R.id.cet_ti_xian_jin_e, "field 'mCetTiXianJinE'");
    target.mCetTiXianJinE = finder.castView(view, R.id.cet_ti_xian_jin_e, "field 'mCetTiXianJinE'");
    // btn_ti_xian is both a field and a click target, so one lookup serves both. The listener is
    // attached to that same view.
    view = finder.findRequiredView(source, R.id.btn_ti_xian, "field 'btn_ti_xian' and method 'onClick'");
    target.btn_ti_xian = finder.castView(view, R.id.btn_ti_xian, "field 'btn_ti_xian'");
    // Each click target gets its own debouncing listener, so a quick double tap on either one
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_my_ming_xi is only a click target; no field of the target is set for it.
    view = finder.findRequiredView(source, R.id.tv_my_ming_xi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvFanLiZongE = null;
    target.mTvTiXianFanLi = null;
    target.mTvJinRiFanLi = null;
    target.mCetTiXianJinE = null;
    target.btn_ti_xian = null;
  }
}
