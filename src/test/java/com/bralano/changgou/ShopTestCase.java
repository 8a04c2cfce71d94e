package com.bralano.changgou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ab.http.HttpUtil;
import com.ab.util.SharedPreferencesHelper;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.base.Constant;
import com.bralano.changgou.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		server = ShopServer.start(0);
		System.setProperty(HttpUtil.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
	}

	/** Also runs what a test left posted, e.g. ButterKnife's re-enabling of clicks, which is shared between tests. */
	@After
	public void stopServer() {
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
		System.clearProperty(HttpUtil.SERVER_PROPERTY);
	}

	/** Runs the main looper until done holds (replies are handed on there), at most 10 s. */
	public static void await(Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + 10_000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static SharedPreferencesHelper prefs() {
		return new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
	}

	/** Logs in through the login screen, as a user would, and waits for the saved session. */
	protected static void logIn(String username, String password) throws Exception {
		Activity_Login a = Robolectric.buildActivity(Activity_Login.class).setup().get();
		((EditText) a.findViewById(R.id.login_username)).setText(username);
		((EditText) a.findViewById(R.id.login_password)).setText(password);
		a.findViewById(R.id.btn_login).performClick();
		await(() -> prefs().getBoolean(Constant.IS_LOGIN));
	}
}
