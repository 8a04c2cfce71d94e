/*
 * Binds the WebView and the loading layout of Activity_YiYuanDuoBao to the views with matching
 * ids; unbind drops both references.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bralano.changgou.R;

public class Activity_YiYuanDuoBao$$ViewBinder<T extends Activity_YiYuanDuoBao> implements ButterKnife.ViewBinder<T> {

  /**
   * Both views are required, so a layout missing either id fails at bind, and the quoted field
   * name appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_loading_dialog, "field 'llLoadingDialog'");
    target.llLoadingDialog = finder.castView(view, R.id.ll_loading_dialog, "field 'llLoadingDialog'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.llLoadingDialog = null;
  }
}
