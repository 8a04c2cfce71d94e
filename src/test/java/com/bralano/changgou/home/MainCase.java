package com.bralano.changgou.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.view.sliding.AbBottomTabView;
import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_Main;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screens reached from the launcher screen, against the shop server stand-in. */
public abstract class MainCase extends ShopTestCase {

	/** Activity_Main as the launcher starts it, on tab i */
	static Activity_Main main(int tab) {
		Activity_Main a = Robolectric.buildActivity(Activity_Main.class).setup().get();
		((AbBottomTabView) a.findViewById(R.id.mBottomTabView)).getViewPager().setCurrentItem(tab);
		return a;
	}

	/** The screen last started, which must be c, brought up with its intent */
	static <T extends Activity> T next(Class<T> c) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The texts shown in v, one per line */
	static String texts(View v) {
		StringBuilder out = new StringBuilder();
		if (v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
			if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}
}
