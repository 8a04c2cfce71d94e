/*
 * Connects Fragment_Five to its inflated layout through ButterKnife. bind finds ten views, stores
 * them in the fragment's @Bind fields, and attaches click listeners to nineteen views that all
 * forward to the fragment's single onClick(View), which tells them apart by id. unbind is reached
 * from ButterKnife.unbind in the fragment's onDestroyView and clears those ten fields again. bind
 * must run before any field is read, and after unbind the fields stay null until the next bind.
 */
package com.bralano.changgou.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;

/**
 * T is bounded by Fragment_Five so bind can write its package-private view fields and call its
 * onClick directly.
 */
public class Fragment_Five$$ViewBinder<T extends Fragment_Five> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root ButterKnife was given to search, and the finder resolves every id against
   * it. target is final because each anonymous listener below captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, and each block overwrites it before use.
    View view;
    // findRequiredView fails with an error quoting this description string when the id is absent,
    // so every id listed here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    // castView converts the found View to the field's declared type and fails with the same
    // description on a mismatch, for example if tv_username were not a TextView.
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_hui_yuan_type, "field 'mTvHuiYuanType'");
    target.mTvHuiYuanType = finder.castView(view, R.id.tv_hui_yuan_type, "field 'mTvHuiYuanType'");
    view = finder.findRequiredView(source, R.id.tv_user_money, "field 'mUserMoney'");
    target.mUserMoney = finder.castView(view, R.id.tv_user_money, "field 'mUserMoney'");
    // tou_xiang is the only view that is both stored in a field and given a click listener, which
    // is why its description names both.
    view = finder.findRequiredView(source, R.id.tou_xiang, "field 'tou_xiang' and method 'onClick'");
    target.tou_xiang = finder.castView(view, R.id.tou_xiang, "field 'tou_xiang'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still being delivered. This keeps a double tap from starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on unchanged, and onClick's switch on its id decides the
        // action.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yong_jin, "field 'mTvYongJin'");
    target.mTvYongJin = finder.castView(view, R.id.tv_yong_jin, "field 'mTvYongJin'");
    view = finder.findRequiredView(source, R.id.tv_fan_li, "field 'mTvFanLi'");
    target.mTvFanLi = finder.castView(view, R.id.tv_fan_li, "field 'mTvFanLi'");
    view = finder.findRequiredView(source, R.id.img_dai_fu_kuan, "field 'mImgDaiFuKuan'");
    target.mImgDaiFuKuan = finder.castView(view, R.id.img_dai_fu_kuan, "field 'mImgDaiFuKuan'");
    view = finder.findRequiredView(source, R.id.img_dai_fa_huo, "field 'mImgDaiFaHuo'");
    target.mImgDaiFaHuo = finder.castView(view, R.id.img_dai_fa_huo, "field 'mImgDaiFaHuo'");
    view = finder.findRequiredView(source, R.id.img_dai_shou_huo, "field 'mImgDaiShouHuo'");
    target.mImgDaiShouHuo = finder.castView(view, R.id.img_dai_shou_huo, "field 'mImgDaiShouHuo'");
    view = finder.findRequiredView(source, R.id.img_dai_tui_kuan, "field 'mImgDaiTuiKuan'");
    target.mImgDaiTuiKuan = finder.castView(view, R.id.img_dai_tui_kuan, "field 'mImgDaiTuiKuan'");
    // From here on the views are only click targets. No field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_she_zhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ru_he_fan_li, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiao_xi_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ping_tai_jie_shao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_fan_li, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fan_li_ji_lu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dai_fu_kuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dai_fa_huo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dai_shou_huo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dai_tui_kuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_shou_cang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_zu_ji, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment's @OnClick list names these same nineteen ids, so adding an entry means adding
    // it in both places.
    view = finder.findRequiredView(source, R.id.ll_go_to_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chong_zhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ti_xian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the ten field references are nulled; the listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.mTvUsername = null;
    target.mTvHuiYuanType = null;
    target.mUserMoney = null;
    target.tou_xiang = null;
    target.mTvYongJin = null;
    target.mTvFanLi = null;
    target.mImgDaiFuKuan = null;
    target.mImgDaiFaHuo = null;
    target.mImgDaiShouHuo = null;
    target.mImgDaiTuiKuan = null;
  }
}
