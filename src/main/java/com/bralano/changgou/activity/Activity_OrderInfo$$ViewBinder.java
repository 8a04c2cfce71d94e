/*
 * Attaches Activity_OrderInfo's annotated view fields and its pay button handler to the inflated
 * layout, and detaches them again. bind looks up each id in source through the Finder, casts the
 * view to the field's declared type and stores it on the target, then wires btn_li_ji_zhi_fu to
 * the target's onClick. unbind clears each view field that bind set. The ids and field types here
 * must stay in step with the @Bind and @OnClick annotations on the activity and with the layout it
 * inflates.
 */
package com.bralano.changgou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralano.changgou.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity. The target's fields
 * have package access, so this class has to sit in the same package.
 */
public class Activity_OrderInfo$$ViewBinder<T extends Activity_OrderInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches for each id, and target is the object that receives the
   * views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted description when the id is
    // absent, so a layout missing any of these views stops binding at the first gap instead of
    // leaving a null field. The local view is reused for every lookup.
    view = finder.findRequiredView(source,R.id.tv_yi_fu_kuan,"field 'tvYiFuKuan'");
    // castView checks the found view against the field's type, here TextView, and fails with the
    // same description if the layout puts some other widget under that id.
    target.tvYiFuKuan = finder.castView(view, R.id.tv_yi_fu_kuan,"field 'tvYiFuKuan'");
    view = finder.findRequiredView(source,R.id.tv_pei_song_fei_yong,"field 'tvPeiSongFeiYong'");
    target.tvPeiSongFeiYong = finder.castView(view, R.id.tv_pei_song_fei_yong,"field 'tvPeiSongFeiYong'");
    view = finder.findRequiredView(source,R.id.tv_ying_xuan_zhi_fu_fang_shi,"field 'tvYingXuanZhiFuFangShi'");
    target.tvYingXuanZhiFuFangShi = finder.castView(view, R.id.tv_ying_xuan_zhi_fu_fang_shi,"field 'tvYingXuanZhiFuFangShi'");
    view = finder.findRequiredView(source,R.id.tv_ying_fu_kuan_jin_e,"field 'tvYingFuKuanJinE'");
    target.tvYingFuKuanJinE = finder.castView(view, R.id.tv_ying_fu_kuan_jin_e,"field 'tvYingFuKuanJinE'");
    view = finder.findRequiredView(source,R.id.tv_fu_kuan_yu,"field 'tvFuKuanYu'");
    target.tvFuKuanYu = finder.castView(view, R.id.tv_fu_kuan_yu,"field 'tvFuKuanYu'");
    view = finder.findRequiredView(source,R.id.tv_shou_huo_ren,"field 'tvShouHuoRen'");
    target.tvShouHuoRen = finder.castView(view, R.id.tv_shou_huo_ren,"field 'tvShouHuoRen'");
    view = finder.findRequiredView(source,R.id.tv_address,"field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address,"field 'tvAddress'");
    view = finder.findRequiredView(source,R.id.tv_shop_name,"field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name,"field 'tvShopName'");
    // The ImageView here and the RelativeLayout at rl_Image go through the same generic cast; only
    // the declared field type differs.
    view = finder.findRequiredView(source,R.id.img_goods_img,"field 'imgGoodsImg'");
    target.imgGoodsImg = finder.castView(view, R.id.img_goods_img,"field 'imgGoodsImg'");
    view = finder.findRequiredView(source,R.id.rl_Image,"field 'rlImage'");
    target.rlImage = finder.castView(view, R.id.rl_Image,"field 'rlImage'");
    view = finder.findRequiredView(source,R.id.tv_goods_name,"field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name,"field 'tvGoodsName'");
    view = finder.findRequiredView(source,R.id.tv_goods_price,"field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price,"field 'tvGoodsPrice'");
    view = finder.findRequiredView(source,R.id.tv_goods_num,"field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num,"field 'tvGoodsNum'");
    view = finder.findRequiredView(source,R.id.tv_goods_total_price,"field 'tvGoodsTotalPrice'");
    target.tvGoodsTotalPrice = finder.castView(view, R.id.tv_goods_total_price,"field 'tvGoodsTotalPrice'");
    view = finder.findRequiredView(source,R.id.tv_pei_song_fei_yong_1,"field 'tvPeiSongFeiYong1'");
    target.tvPeiSongFeiYong1 = finder.castView(view, R.id.tv_pei_song_fei_yong_1,"field 'tvPeiSongFeiYong1'");
    view = finder.findRequiredView(source,R.id.tv_shi_yong_yu_e,"field 'tvShiYongYuE'");
    target.tvShiYongYuE = finder.castView(view, R.id.tv_shi_yong_yu_e,"field 'tvShiYongYuE'");
    view = finder.findRequiredView(source,R.id.tv_ying_fu_kuan_jin_e_1,"field 'tvYingFuKuanJinE1'");
    target.tvYingFuKuanJinE1 = finder.castView(view, R.id.tv_ying_fu_kuan_jin_e_1,"field 'tvYingFuKuanJinE1'");
    view = finder.findRequiredView(source,R.id.tv_ding_dan_hao,"field 'tvDingDanHao'");
    target.tvDingDanHao = finder.castView(view, R.id.tv_ding_dan_hao,"field 'tvDingDanHao'");
    view = finder.findRequiredView(source,R.id.tv_pei_song_fang_shi,"field 'tvPeiSongFangShi'");
    target.tvPeiSongFangShi = finder.castView(view, R.id.tv_pei_song_fang_shi,"field 'tvPeiSongFangShi'");
    view = finder.findRequiredView(source,R.id.tv_zhi_fu_fang_shi,"field 'tvZhiFuFangShi'");
    target.tvZhiFuFangShi = finder.castView(view, R.id.tv_zhi_fu_fang_shi,"field 'tvZhiFuFangShi'");
    view = finder.findRequiredView(source,R.id.tv_que_huo_chu_li,"field 'tvQueHuoChuLi'");
    target.tvQueHuoChuLi = finder.castView(view, R.id.tv_que_huo_chu_li,"field 'tvQueHuoChuLi'");
    // These two layouts hold no text of their own; the activity switches their visibility once the
    // order reply shows whether a pay time exists.
    view = finder.findRequiredView(source,R.id.ll_fu_kuan_yu,"field 'll_fu_kuan_yu'");
    target.ll_fu_kuan_yu = finder.castView(view, R.id.ll_fu_kuan_yu,"field 'll_fu_kuan_yu'");
    view = finder.findRequiredView(source,R.id.ll_li_ji_zhi_fu,"field 'll_li_ji_zhi_fu'");
    target.ll_li_ji_zhi_fu = finder.castView(view, R.id.ll_li_ji_zhi_fu,"field 'll_li_ji_zhi_fu'");

    // The button is looked up but never stored in a field; it is required only so the click
    // handler can be attached.
    view = finder.findRequiredView(source, R.id.btn_li_ji_zhi_fu, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through so the activity's switch on getId can match
        // btn_li_ji_zhi_fu.
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button and still
   * refers to target.
   */
  @Override public void unbind(T target) {
    // Each field set in bind is reset here in the same order, so a field added to bind needs a
    // matching line here.
    target.tvYiFuKuan = null;
    target.tvPeiSongFeiYong = null;
    target.tvYingXuanZhiFuFangShi = null;
    target.tvYingFuKuanJinE = null;
    target.tvFuKuanYu = null;
    target.tvShouHuoRen = null;
    target.tvAddress = null;
    target.tvShopName = null;
    target.imgGoodsImg = null;
    target.rlImage = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvGoodsTotalPrice = null;
    target.tvPeiSongFeiYong1 = null;
    target.tvShiYongYuE = null;
    target.tvYingFuKuanJinE1 = null;
    target.tvDingDanHao = null;
    target.tvPeiSongFangShi = null;
    target.tvZhiFuFangShi = null;
    target.tvQueHuoChuLi = null;
    target.ll_fu_kuan_yu = null;
    target.ll_li_ji_zhi_fu = null;
  }
}
