/*
 * Connects the withdrawal screen's fields to views in its layout and routes the withdraw button's
 * clicks to the activity's onClick; bind sets six fields and unbind clears the same six.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;

public class Activity_UserTiXian$$ViewBinder<T extends Activity_UserTiXian> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field is looked up by id as a required view and then cast to its declared type; the
   * quoted text names the field in the error raised if the view is absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cet_card_name, "field 'cetCardName'");
    target.cetCardName = finder.castView(view, R.id.cet_card_name, "field 'cetCardName'");
    view = finder.findRequiredView(source, R.id.cet_card_no, "field 'cetCardNo'");
    target.cetCardNo = finder.castView(view, R.id.cet_card_no, "field 'cetCardNo'");
    view = finder.findRequiredView(source, R.id.cet_card_amount, "field 'cetCardAmount'");
    target.cetCardAmount = finder.castView(view, R.id.cet_card_amount, "field 'cetCardAmount'");
    view = finder.findRequiredView(source, R.id.cet_kai_hu_hang, "field 'cetKaiHuHang'");
    target.cetKaiHuHang = finder.castView(view, R.id.cet_kai_hu_hang, "field 'cetKaiHuHang'");
    view = finder.findRequiredView(source, R.id.tv_ke_ti_xian_amount, "field 'tvKeTiXianAmount'");
    target.tvKeTiXianAmount = finder.castView(view, R.id.tv_ke_ti_xian_amount, "field 'tvKeTiXianAmount'");
    view = finder.findRequiredView(source, R.id.btn_ti_xian, "field 'btnTiXian' and method 'onClick'");
    target.btnTiXian = finder.castView(view, R.id.btn_ti_xian, "field 'btnTiXian'");
    // The debouncing listener passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every bound field so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.cetCardName = null;
    target.cetCardNo = null;
    target.cetCardAmount = null;
    target.cetKaiHuHang = null;
    target.tvKeTiXianAmount = null;
    target.btnTiXian = null;
  }
}
