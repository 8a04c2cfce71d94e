/*
 * Connects the password-recovery screen's countdown button and two input fields to the activity.
 * Taps on the countdown and recover buttons both go to the activity's onClick.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;

public class Activity_FindPwd$$ViewBinder<T extends com.bralano.changgou.activity.Activity_FindPwd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btn_countdown is both stored in mBtnCountDown and given a click listener, because the
    // activity drives its countdown through the field and also handles its taps.
    view = finder.findRequiredView(source, R.id.btn_countdown, "field 'mBtnCountDown' and method 'onClick'");
    target.mBtnCountDown = finder.castView(view, R.id.btn_countdown, "field 'mBtnCountDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_find_pwd_username, "field 'mFindPwdUsername'");
    target.mFindPwdUsername = finder.castView(view, R.id.act_find_pwd_username, "field 'mFindPwdUsername'");
    view = finder.findRequiredView(source, R.id.act_find_pwd_security_code, "field 'mActFindPwdSecurityCode'");
    target.mActFindPwdSecurityCode = finder.castView(view, R.id.act_find_pwd_security_code, "field 'mActFindPwdSecurityCode'");
    // btn_find_pwd gets no field; only its click is bound, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.btn_find_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three fields assigned in bind; the listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.mBtnCountDown = null;
    target.mFindPwdUsername = null;
    target.mActFindPwdSecurityCode = null;
  }
}
