/*
 * Binds the category screen's scroll view, category list, grid and progress bar to the activity's
 * fields by view ID. It also sends clicks on the search layout and the scan icon to the activity's
 * onClick. Each lookup is required, so a missing ID stops binding with an error naming the field
 * or method.
 */
package com.bralano.changgou.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;
import com.bralano.changgou.view.ListViewForScrollView;

public class Activity_FenLeiAll$$ViewBinder<T extends Activity_FenLeiAll> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only goes into the error message when the ID is absent, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.scrollView_category, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView_category, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.listView_category, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView_category, "field 'listView'");
    view = finder.findRequiredView(source, R.id.gridView1, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView1, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'");
    target.progressBar1 = finder.castView(view, R.id.progressBar1, "field 'progressBar1'");
    view = finder.findRequiredView(source, R.id.layout_category_search, "method 'onClick'");
    // Both clickable views share the activity's single onClick, which tells them apart by view ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_category_search_code, "method 'onClick'");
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
   * Only the four view fields are cleared here, and the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.listView = null;
    target.gridView = null;
    target.progressBar1 = null;
  }
}
