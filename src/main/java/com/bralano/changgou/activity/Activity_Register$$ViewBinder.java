/*
 * Connects Activity_Register's views to its fields and click handler. bind finds each required
 * view by id, failing with the quoted description if one is missing, and casts it into its field.
 * Two ids, btn_countdown and btn_register, get DebouncingOnClickListeners that forward to
 * target.onClick, so rapid repeat taps are dropped and both buttons share one handler. unbind
 * clears the six fields.
 */
package com.bralano.changgou.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ab.view.clear_edit_text.ClearEditText;
import com.bralano.changgou.R;

public class Activity_Register$$ViewBinder<T extends com.bralano.changgou.activity.Activity_Register> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_countdown, "field 'mBtnCountDown' and method 'onClick'");
    target.mBtnCountDown = finder.castView(view, R.id.btn_countdown, "field 'mBtnCountDown'");
    // The same lookup serves as both field and click source, which is why its description names
    // the field and the method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.register_username, "field 'mRegisterUsername'");
    target.mRegisterUsername = finder.castView(view, R.id.register_username, "field 'mRegisterUsername'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'mRegisterPhone'");
    target.mRegisterPhone = finder.castView(view, R.id.register_phone, "field 'mRegisterPhone'");
    view = finder.findRequiredView(source, R.id.register_security_code, "field 'mRegisterSecurityCode'");
    target.mRegisterSecurityCode = finder.castView(view, R.id.register_security_code, "field 'mRegisterSecurityCode'");
    view = finder.findRequiredView(source, R.id.register_password, "field 'mRegisterPassword'");
    target.mRegisterPassword = finder.castView(view, R.id.register_password, "field 'mRegisterPassword'");
    view = finder.findRequiredView(source, R.id.register_tui_jian_ren_username, "field 'mRegisterTuiJianRenUsername'");
    target.mRegisterTuiJianRenUsername = finder.castView(view, R.id.register_tui_jian_ren_username, "field 'mRegisterTuiJianRenUsername'");
    // btn_register has a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mBtnCountDown = null;
    target.mRegisterUsername = null;
    target.mRegisterPhone = null;
    target.mRegisterSecurityCode = null;
    target.mRegisterPassword = null;
    target.mRegisterTuiJianRenUsername = null;
  }
}
