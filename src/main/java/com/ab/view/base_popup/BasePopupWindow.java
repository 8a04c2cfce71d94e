/*
 * Base for full-screen popups shown over an Activity. The constructor asks the subclass for the
 * popup view, the view to animate, an optional view that closes the popup when tapped and an
 * optional show animation. It then wraps the popup view in a focusable MATCH_PARENT PopupWindow.
 * showPopupWindow displays it over the whole window and replays the same show animation each time,
 * and dismiss or a tap on the dismiss view closes it.
 */
package com.ab.view.base_popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * 全屏弹窗基类。构造时依次调用 onCreatePopupView()、initAnimaView()、getClickToDismissView()、
 * initShowAnimation()，所以子类在这些方法里只能用 getContext() 和自己在其中建的字段。
 * 显示时动画 View 播放显示动画；点“点击消失”View 或返回键关闭。
 */
public abstract class BasePopupWindow {
    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private final View mAnimaView;
    private final Animation mShowAnimation;

    public BasePopupWindow(Activity context) {
        mContext = context;
        View popupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        if (mAnimaView != null) {
            // 点在面板上不算点到外面的“点击消失”View
            mAnimaView.setClickable(true);
        }
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mShowAnimation = initShowAnimation();
        // Focusable true lets the popup take key input, so the back key reaches it and closes it.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent background leaves all visible drawing to the popup view itself.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** 弹窗的整个 View */
    public abstract View onCreatePopupView();

    /** 播放显示动画的 View */
    public abstract View initAnimaView();

    /** 显示动画，null 为无 */
    protected Animation initShowAnimation() {
        return null;
    }

    /** 点击即关闭弹窗的 View，null 为无 */
    public View getClickToDismissView() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public void showPopupWindow() {
        // The decor view only supplies the window token; with MATCH_PARENT size, CENTER gravity
        // and zero offsets, the popup covers the whole window.
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The animation starts after the window is shown, because the view must be attached for
        // the animation to be seen.
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /** 纵向平移动画：从 fromY 移到 toY(像素)，历时 durationMillis 毫秒 */
    protected Animation getTranslateAnimation(int fromY, int toY, int durationMillis) {
        // X stays 0 at both ends; for example (800, 0, 300) slides the view up from 800px below
        // its layout position to that position in 300ms.
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        return animation;
    }
}
