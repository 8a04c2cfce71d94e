package com.bralano.changgou.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import com.ab.view.sliding.AbBottomTabView;
import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_Main;
import com.bralano.changgou.base.AppBaseApplication;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Screens reached from the launcher screen, against the shop server stand-in. */
public abstract class MainCase extends ShopTestCase {

	/** ButterKnife's click listeners let one click through until the main looper runs; a click left over by an earlier test is let go */
	@Before
	public void clicksEnabled() throws Exception {
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
	}

	/** A tap, then the main looper runs */
	static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Activity_Main as the launcher starts it, on tab i */
	static Activity_Main main(int tab) {
		Activity_Main a = Robolectric.buildActivity(Activity_Main.class).setup().get();
		((AbBottomTabView) a.findViewById(R.id.mBottomTabView)).getViewPager().setCurrentItem(tab);
		return a;
	}

	/** The view of the fragment of class c in a */
	static View page(FragmentActivity a, Class<? extends Fragment> c) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
		throw new AssertionError(c.getName());
	}

	/** Activity_Main once the user info of the logged-in user and the first-open update offer are in */
	static Activity_Main mainWithUser(int tab) throws Exception {
		Activity_Main a = main(tab);
		await(() -> AppBaseApplication.getSingleton().getM_userInfo().getContent() != null && ShadowAlertDialog.getLatestAlertDialog() != null);
		return a;
	}

	/** The screen last started from `from` (itself or its fragments), which must be c, brought up with its intent */
	static <T extends Activity> T next(Activity from, Class<T> c) {
		Intent i = started(from);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The intent last started from `from` (itself or its fragments), null if none */
	static Intent started(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
