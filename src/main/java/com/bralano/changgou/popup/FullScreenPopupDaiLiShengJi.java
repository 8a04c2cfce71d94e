/*
 * Shows a full-screen popup that presents the upgrade fee. The upgrade button closes the popup and
 * starts an Alipay payment through AlipayUtil, while the close icon only dismisses.
 * onCreatePopupView inflates popupView once, and the constructor, the animation hook and the
 * click-to-dismiss hook all look up their child views in that same view.
 */
package com.bralano.changgou.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ab.util.SharedPreferencesHelper;
import com.ab.view.base_popup.BasePopupWindow;
import com.bralano.changgou.R;
import com.bralano.changgou.alipay.AlipayUtil;

import java.util.UUID;

/**
 * 代理升级: 介绍升级分销商并用支付宝支付升级费, 支付成功后由AlipayUtil通知服务器升级
 */
public class FullScreenPopupDaiLiShengJi extends BasePopupWindow implements View.OnClickListener {
    /** 升级分销商的费用(元) */
    private static final String SHENG_JI_PRICE = "99.00";
    private View popupView;
    private Activity mActivity;
    private SharedPreferencesHelper sHelper;

    public FullScreenPopupDaiLiShengJi(Activity context, SharedPreferencesHelper sHelper) {
        super(context);
        mActivity = context;
        this.sHelper = sHelper;
        ((TextView) popupView.findViewById(R.id.tv_price)).setText("升级费用：￥" + SHENG_JI_PRICE);
        popupView.findViewById(R.id.btn_sheng_ji).setOnClickListener(this);
        popupView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_full_screen_dai_li_sheng_ji, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sheng_ji:
                // Dismisses first, so the popup is gone before the payment flow starts. The fourth
                // argument is "shengji" plus a random UUID, so each press passes a new, distinct
                // string.
                dismiss();
                new AlipayUtil(mActivity, SHENG_JI_PRICE, "代理升级", "shengji" + UUID.randomUUID(), sHelper).alipay();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
