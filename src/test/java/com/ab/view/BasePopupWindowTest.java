/*
 * Checks that a BasePopupWindow subclass shows its view with the show animation on the animated
 * child. It also checks that both a tap on the dismiss view and a call to dismiss() take the view
 * off the window.
 */
package com.ab.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ab.view.base_popup.BasePopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasePopupWindowTest {

    /** 与 ShangPinShuXingSlideFromBottomPopup 同样的写法：字段在 super() 里由 onCreatePopupView 赋值 */
    static class Popup extends BasePopupWindow {
        /**
         * Must stay without an initializer: field initializers run after super() returns and would
         * reset the view that onCreatePopupView stored during super().
         */
        FrameLayout popupView;

        Popup(Activity activity) {
            super(activity);
        }

        @Override
        protected Animation initShowAnimation() {
            return getTranslateAnimation(500, 0, 300);
        }

        @Override
        public View getClickToDismissView() {
            return popupView;
        }

        @Override
        public View onCreatePopupView() {
            popupView = new FrameLayout(getContext());
            popupView.addView(new LinearLayout(getContext()));
            return popupView;
        }

        @Override
        public View initAnimaView() {
            // The child, not the container, gets the show animation, as the test checks.
            return popupView.getChildAt(0);
        }
    }

    @Test
    public void showsAndDismissesItsView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Popup popup = new Popup(activity);

        popup.showPopupWindow();
        assertNotNull(popup.popupView.getChildAt(0).getAnimation());
        // The window is attached only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.popupView.isAttachedToWindow());

        popup.popupView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.popupView.isAttachedToWindow());

        // Second show, this time closed by dismiss() rather than by a tap.
        popup.showPopupWindow();
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.popupView.isAttachedToWindow());
    }
}
