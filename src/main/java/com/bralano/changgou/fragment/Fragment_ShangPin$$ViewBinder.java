/*
 * Wires the product-detail fragment to its layout. bind looks up sixteen views by resource id,
 * casts each to its field's type and stores it on the fragment. It then attaches click listeners
 * to eight more views, and all of them route to the fragment's single onClick handler. unbind
 * undoes only the field assignments, so after it runs every bound field reads null while the
 * listeners remain on their views.
 */
package com.bralano.changgou.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;

/**
 * The type parameter lets one binder serve Fragment_ShangPin or a subclass, since it touches only
 * fields and the onClick method that this fragment declares.
 */
public class Fragment_ShangPin$$ViewBinder<T extends Fragment_ShangPin> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches in, and the local view variable is reused for every
   * lookup, so only the cast result survives each pair of calls. findRequiredView throws when an
   * id is absent, and the quoted description names the field in that error. A layout missing any
   * of these ids therefore fails at bind time rather than with a later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    // castView takes its target type from the assignment, here ViewPager and for mProgressBar1 a
    // ProgressBar, and reports a mismatch using the same description.
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tv_count_page, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count_page, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_all_page, "field 'mTvAllPage'");
    target.mTvAllPage = finder.castView(view, R.id.tv_all_page, "field 'mTvAllPage'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar1'");
    target.mProgressBar1 = finder.castView(view, R.id.progressBar1, "field 'mProgressBar1'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'mTvGoodName'");
    target.mTvGoodName = finder.castView(view, R.id.tv_good_name, "field 'mTvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'mTvGoodPrice'");
    target.mTvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'mTvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_market_price, "field 'mTvMarketPrice'");
    target.mTvMarketPrice = finder.castView(view, R.id.tv_market_price, "field 'mTvMarketPrice'");
    view = finder.findRequiredView(source, R.id.tv_zhe_kou, "field 'mTvZheKou'");
    target.mTvZheKou = finder.castView(view, R.id.tv_zhe_kou, "field 'mTvZheKou'");
    view = finder.findRequiredView(source, R.id.tv_ping_lun, "field 'mTvPingLun'");
    target.mTvPingLun = finder.castView(view, R.id.tv_ping_lun, "field 'mTvPingLun'");
    view = finder.findRequiredView(source, R.id.tv_yi_gou, "field 'mTvYiGou'");
    target.mTvYiGou = finder.castView(view, R.id.tv_yi_gou, "field 'mTvYiGou'");
    view = finder.findRequiredView(source, R.id.img_shou_cang, "field 'img_shou_cang'");
    target.img_shou_cang = finder.castView(view, R.id.img_shou_cang, "field 'img_shou_cang'");
    view = finder.findRequiredView(source, R.id.tv_cu_xiao_jia, "field 'tv_cu_xiao_jia'");
    target.tv_cu_xiao_jia = finder.castView(view, R.id.tv_cu_xiao_jia, "field 'tv_cu_xiao_jia'");
    view = finder.findRequiredView(source, R.id.tv_sheng_yu_shi_jian, "field 'tv_sheng_yu_shi_jian'");
    target.tv_sheng_yu_shi_jian = finder.castView(view, R.id.tv_sheng_yu_shi_jian, "field 'tv_sheng_yu_shi_jian'");
    view = finder.findRequiredView(source, R.id.tv_zeng_song_ji_fen, "field 'tv_zeng_song_ji_fen'");
    target.tv_zeng_song_ji_fen = finder.castView(view, R.id.tv_zeng_song_ji_fen, "field 'tv_zeng_song_ji_fen'");
    view = finder.findRequiredView(source, R.id.tv_incart, "field 'mTvInCartNum'");
    target.mTvInCartNum = finder.castView(view, R.id.tv_incart, "field 'mTvInCartNum'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // From here on the views are not stored. Each gets a DebouncingOnClickListener that drops
    // clicks arriving in quick succession and forwards the clicked view, so the fragment's onClick
    // tells the eight sources apart by view.getId().
    view = finder.findRequiredView(source, R.id.ll_hui_yuan_deng_ji_jia_ge, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_chan_pin_can_shu, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_collect, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_goto_cart, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add_to_cart, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_li_ji_gou_mai, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // rl_ke_fu is the last of the eight click targets. A view added here also needs a matching
    // case in the fragment's onClick switch, or its clicks reach the handler and match no case.
    view = finder.findRequiredView(source, R.id.rl_ke_fu, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the sixteen fields set in bind, in the same order. The click listeners are left
   * on their views and keep a reference to target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.mPager = null;
    target.mTvCount = null;
    target.mTvAllPage = null;
    target.mProgressBar1 = null;
    target.mTvGoodName = null;
    target.mTvGoodPrice = null;
    target.mTvMarketPrice = null;
    target.mTvZheKou = null;
    target.mTvPingLun = null;
    target.mTvYiGou = null;
    target.img_shou_cang = null;
    target.tv_cu_xiao_jia = null;
    target.tv_sheng_yu_shi_jian = null;
    target.tv_zeng_song_ji_fen = null;
    target.mTvInCartNum = null;
    target.tvDesc = null;
  }
}
