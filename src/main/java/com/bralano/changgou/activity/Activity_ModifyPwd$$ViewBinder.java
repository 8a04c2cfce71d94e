/*
 * Binds the old, new and repeated password inputs into Activity_ModifyPwd's fields. It also routes
 * clicks on btn_modify_pwd to its onClick through a debouncing listener. unbind sets the three
 * fields to null; the click listener is not removed from the button.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;

public class Activity_ModifyPwd$$ViewBinder<T extends Activity_ModifyPwd> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'mOldPwd'");
    target.mOldPwd = finder.castView(view, R.id.old_pwd, "field 'mOldPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'mNewPwd'");
    target.mNewPwd = finder.castView(view, R.id.new_pwd, "field 'mNewPwd'");
    view = finder.findRequiredView(source, R.id.again_new_pwd, "field 'mAgainNewPwd'");
    target.mAgainNewPwd = finder.castView(view, R.id.again_new_pwd, "field 'mAgainNewPwd'");
    // The button is looked up only to attach a listener; no field of the target holds it.
    view = finder.findRequiredView(source, R.id.btn_modify_pwd, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that come right after one it accepted, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mOldPwd = null;
    target.mNewPwd = null;
    target.mAgainNewPwd = null;
  }
}
