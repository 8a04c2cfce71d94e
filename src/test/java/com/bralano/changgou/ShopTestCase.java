/*
 * Base class giving each screen test an in-process shop server and helpers that act as a user
 * would. Before each test the server starts on a free port, the app's server property points at
 * it, and ButterKnife's debounce flag is reset. After each test the main looper is drained before
 * the server stops. Helpers log in through the login screen, open the main screen on a tab, tap,
 * type, wait on the main looper and read what the screens show.
 */
package com.bralano.changgou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.ab.http.HttpUtil;
import com.ab.util.SharedPreferencesHelper;
import com.ab.view.sliding.AbBottomTabView;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.activity.Activity_Main;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.base.Constant;
import com.bralano.changgou.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base of the screens' job tests: the shop server stand-in runs in-process on a free port, freshly seeded
 * for each test, and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {

	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 is requested; the port actually used is read back from port() on the next line.
		server = ShopServer.start(0);
		System.setProperty(HttpUtil.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
	}

	/** ButterKnife's click listeners let one click through until the main looper runs; a click left over by an earlier test is let go */
	@Before
	public void clicksEnabled() throws Exception {
		// The flag is a static field, hence setBoolean(null, ...); every listener of that class
		// reads the same one.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
	}

	/** Also runs what a test left posted, e.g. ButterKnife's re-enabling of clicks, which is shared between tests. */
	@After
	public void stopServer() {
		idle();
		// Stopped only after the drain, so a request sent by the drained work still reaches a
		// running server.
		server.stop();
		System.clearProperty(HttpUtil.SERVER_PROPERTY);
	}

	/** Runs the main looper until done holds (replies are handed on there), at most 10 s. */
	public static void await(Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + 10_000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			idle();
			Thread.sleep(10);
		}
		// One more run after done holds, so work posted together with the reply also runs before
		// the test goes on.
		idle();
	}

	/** Runs what is due on the main looper */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static SharedPreferencesHelper prefs() {
		// A new helper on each call, over the application context, so reads see what the screens
		// saved.
		return new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
	}

	/**
	 * Logs in through the login screen, as a user would, and waits for the saved session.
	 * An older one is dropped first: the screen would log it in again.
	 */
	protected static void logIn(String username, String password) throws Exception {
		for (String key : new String[]{Constant.USERNAME, Constant.PASSWORD, Constant.IS_LOGIN}) prefs().removeString(key);
		Activity_Login a = Robolectric.buildActivity(Activity_Login.class).setup().get();
		type(a, R.id.login_username, username);
		type(a, R.id.login_password, password);
		click(a, R.id.btn_login);
		// Done once the login screen has stored IS_LOGIN as true.
		await(() -> prefs().getBoolean(Constant.IS_LOGIN));
	}

	/** demo's (user 1) value of key on the server */
	protected String user(String key) {
		// Takes the first users row with user_id 1; throws if that row or the key is missing.
		return server.where("users", "user_id", "1").get(0).get(key).getAsString();
	}

	/** Activity_Main as the launcher starts it, on tab i */
	protected static Activity_Main main(int tab) {
		Activity_Main a = Robolectric.buildActivity(Activity_Main.class).setup().get();
		((AbBottomTabView) a.findViewById(R.id.mBottomTabView)).getViewPager().setCurrentItem(tab);
		return a;
	}

	/** Activity_Main once the user info of the logged-in user and the first-open update offer are in */
	protected static Activity_Main mainWithUser(int tab) throws Exception {
		// Cleared first so the wait below needs user info loaded for this activity, not info left
		// from an earlier test; it also waits until an alert dialog is on record.
		AppBaseApplication.getSingleton().getM_userInfo().setContent(null);
		Activity_Main a = main(tab);
		await(() -> AppBaseApplication.getSingleton().getM_userInfo().getContent() != null && ShadowAlertDialog.getLatestAlertDialog() != null);
		return a;
	}

	/** A tap, then the main looper runs */
	public static void click(View v) {
		v.performClick();
		idle();
	}

	public static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	/**
	 * Sets the text without running the main looper.
	 */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The text of the TextView v */
	public static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** Waits for the toast text */
	public static void toast(String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps the positive button of the latest dialog */
	public static void confirmDialog() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The content of the latest popup window while it shows, else null */
	public static View popup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p != null && p.isShowing() ? p.getContentView() : null;
	}

	/** The fragment of class c in a */
	public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
		// Returns the first fragment of class c or a subclass; fails with c's name when none is
		// present.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
		throw new AssertionError(c.getName());
	}

	/** The intent started next (the app and its screens share one queue), null if none */
	public static Intent started() {
		// Each call takes the intent off the queue, so two calls return two different starts.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The screen started next, which must be c, brought up with its intent */
	public static <T extends Activity> T next(Class<T> c) {
		Intent i = started();
		// Throws when nothing was started.
		assertEquals(c.getName(), i.getComponent().getClassName());
		// Built with the started intent, so its extras reach the new screen.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The values under key of lv's rows */
	public static List<String> values(ListView lv, String key) {
		List<String> out = new ArrayList<>();
		// Each row must be a Map; a missing key reads as "null" through String.valueOf.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(String.valueOf(((Map) lv.getAdapter().getItem(i)).get(key)));
		return out;
	}

	/** The texts shown in v, one per line */
	public static String texts(View v) {
		StringBuilder out = new StringBuilder();
		// Subtrees that are GONE or INVISIBLE are skipped, and visible ones are read depth first:
		// a visible row holding "A" and a hidden "B" gives "A" plus a newline.
		if (v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
			if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	public static String texts(Activity a) {
		// Starts at the decor view, so the whole window is read.
		return texts(a.getWindow().getDecorView());
	}
}
