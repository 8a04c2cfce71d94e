/*
 * Connects a Fragment_One instance to its inflated layout. bind looks up fifteen views by resource
 * id, casts each one to the type of its matching field and stores it on the fragment. It then
 * attaches click listeners to seven more ids, and every one of them forwards to the fragment's
 * single onClick. unbind clears the same fifteen fields to null, so it belongs after bind, and the
 * fragment must not read those fields afterwards.
 */
package com.bralano.changgou.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;

public class Fragment_One$$ViewBinder<T extends Fragment_One> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given field text when the id is absent
    // from source, so every id here must exist in the layout. castView then casts the view to the
    // field's declared type, and that type must match the real view class in the layout.
    view = finder.findRequiredView(source, R.id.menu_gridview, "field 'mMenuGridView'");
    target.mMenuGridView = finder.castView(view, R.id.menu_gridview, "field 'mMenuGridView'");
    view = finder.findRequiredView(source, R.id.mAbSlidingPlayView, "field 'mSlidingPlayView'");
    target.mSlidingPlayView = finder.castView(view, R.id.mAbSlidingPlayView, "field 'mSlidingPlayView'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'mTvTopTitle'");
    target.mTvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'mTvTopTitle'");
    view = finder.findRequiredView(source, R.id.tou_tiao_jdadver, "field 'mTouTiaoJDAdverView'");
    target.mTouTiaoJDAdverView = finder.castView(view, R.id.tou_tiao_jdadver, "field 'mTouTiaoJDAdverView'");
    view = finder.findRequiredView(source, R.id.mMyScrollview, "field 'mMyScrollview'");
    target.mMyScrollview = finder.castView(view, R.id.mMyScrollview, "field 'mMyScrollview'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.viewpager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.ll_dot, "field 'mLlDot'");
    target.mLlDot = finder.castView(view, R.id.ll_dot, "field 'mLlDot'");
    view = finder.findRequiredView(source, R.id.tv_brand_1, "field 'mTvBrand1'");
    target.mTvBrand1 = finder.castView(view, R.id.tv_brand_1, "field 'mTvBrand1'");
    view = finder.findRequiredView(source, R.id.tv_brand_2, "field 'mTvBrand2'");
    target.mTvBrand2 = finder.castView(view, R.id.tv_brand_2, "field 'mTvBrand2'");
    view = finder.findRequiredView(source, R.id.tv_brand_3, "field 'mTvBrand3'");
    target.mTvBrand3 = finder.castView(view, R.id.tv_brand_3, "field 'mTvBrand3'");
    view = finder.findRequiredView(source, R.id.tv_brand_4, "field 'mTvBrand4'");
    target.mTvBrand4 = finder.castView(view, R.id.tv_brand_4, "field 'mTvBrand4'");
    view = finder.findRequiredView(source, R.id.img_brand_1, "field 'mImgBrand1'");
    target.mImgBrand1 = finder.castView(view, R.id.img_brand_1, "field 'mImgBrand1'");
    view = finder.findRequiredView(source, R.id.img_brand_2, "field 'mImgBrand2'");
    target.mImgBrand2 = finder.castView(view, R.id.img_brand_2, "field 'mImgBrand2'");
    view = finder.findRequiredView(source, R.id.img_brand_3, "field 'mImgBrand3'");
    target.mImgBrand3 = finder.castView(view, R.id.img_brand_3, "field 'mImgBrand3'");
    view = finder.findRequiredView(source, R.id.img_brand_4, "field 'mImgBrand4'");
    target.mImgBrand4 = finder.castView(view, R.id.img_brand_4, "field 'mImgBrand4'");
    // Each of the seven click ids gets its own listener, but all of them call target.onClick,
    // which tells them apart by view id. The debouncing wrapper drops a tap that arrives before an
    // earlier tap has been handled, so one quick double tap does not open two screens.
    view = finder.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    // The quoted method text only appears in the error raised when this id is missing; it does not
    // pick which method is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tong_zhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pin_pai_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pin_pai_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pin_pai_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pin_pai_4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fifteen view fields are reset here. The click listeners set in bind stay on their
    // views.
    target.mMenuGridView = null;
    target.mSlidingPlayView = null;
    target.mTvTopTitle = null;
    target.mTouTiaoJDAdverView = null;
    target.mMyScrollview = null;
    target.mPager = null;
    target.mLlDot = null;
    target.mTvBrand1 = null;
    target.mTvBrand2 = null;
    target.mTvBrand3 = null;
    target.mTvBrand4 = null;
    target.mImgBrand1 = null;
    target.mImgBrand2 = null;
    target.mImgBrand3 = null;
    target.mImgBrand4 = null;
  }
}
