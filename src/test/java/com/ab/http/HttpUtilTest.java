/*
 * Drives HttpUtil's form POSTs against a local HTTP server and checks which requester gets each
 * reply and through which callback overload. Each test starts the server on a free loopback port
 * and points HttpUtil.SERVER_PROPERTY at it, so the relative URLs the tests pass resolve there.
 * The handler logs each request and chooses its reply from the end of the query. A Recorder counts
 * the callbacks, and await runs the main looper until they arrive, since replies are expected
 * there.
 */
package com.ab.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ab.util.ProgressDialogUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

	/** Records each callback as "overload url body", and whether it ran on the main thread. */
	static class Recorder implements OnMessageResponse {
		final List<String> calls = new ArrayList<>();
		boolean offMain;

		void add(String s) {
			calls.add(s);
			// Sticky: a single callback off the main looper keeps offMain true, so one check at
			// the end covers every call.
			offMain |= Looper.myLooper() != Looper.getMainLooper();
		}

		public void onMessageResponse(String url, JSONObject jo) { add("object " + url + " " + jo); }

		public void onMessageResponse(String url, JSONArray ja) { add("array " + url + " " + ja); }

		public void onMessageResponse(String url, String s) { add("string " + url + " " + s); }
	}

	/**
	 * Public and static with a default constructor so Robolectric can create it; it forwards every
	 * overload to its Recorder.
	 */
	public static class RequesterActivity extends FragmentActivity implements OnMessageResponse {
		final Recorder r = new Recorder();

		public void onMessageResponse(String url, JSONObject jo) { r.onMessageResponse(url, jo); }

		public void onMessageResponse(String url, JSONArray ja) { r.onMessageResponse(url, ja); }

		public void onMessageResponse(String url, String s) { r.onMessageResponse(url, s); }
	}

	/**
	 * Same forwarding as RequesterActivity, for replies addressed to a fragment.
	 */
	public static class RequesterFragment extends Fragment implements OnMessageResponse {
		final Recorder r = new Recorder();

		public void onMessageResponse(String url, JSONObject jo) { r.onMessageResponse(url, jo); }

		public void onMessageResponse(String url, JSONArray ja) { r.onMessageResponse(url, ja); }

		public void onMessageResponse(String url, String s) { r.onMessageResponse(url, s); }
	}

	private HttpServer server;
	/**
	 * Filled on the server's threads, hence the lock; each entry is the request URI, a space, and
	 * the URL-decoded form body.
	 */
	private final List<String> posted = new ArrayList<>();
	private RequesterActivity activity;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String form = HttpUtil.readAll(exchange.getRequestBody());
			synchronized (posted) {
				posted.add(exchange.getRequestURI() + " " + URLDecoder.decode(form, "UTF-8"));
			}
			String act = exchange.getRequestURI().getQuery();
			// The reply follows the end of the query: act=obj gives a JSON object, act=arr a JSON
			// array, anything else the text ok; act=fail also sets status 500.
			String body = act.endsWith("obj") ? "{\"error\":0}" : act.endsWith("arr") ? "[1,2]" : "ok";
			int code = act.endsWith("fail") ? 500 : 200;
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(code, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		System.setProperty(HttpUtil.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
		activity = Robolectric.buildActivity(RequesterActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty(HttpUtil.SERVER_PROPERTY);
	}

	/**
	 * Polls done every 10 ms and runs the main looper each round so posted replies get delivered;
	 * fails once 10 s have passed.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + 10_000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private static AbRequestParams data(String value) {
		AbRequestParams params = new AbRequestParams();
		params.put("data", value);
		return params;
	}

	@Test
	public void replyGoesToRequestingActivityByShapeWithRelativeUrl() throws Exception {
		ProgressDialogUtils.showProgressDialog(activity, "加载中...");
		// The value holds +, / and =, so it survives only if the client form-encodes it: an
		// unencoded + would decode to a space on the server and fail the posted check below.
		HttpUtil.httpClientPostSend(activity, data("a+b/c=="), "/mobile/mapi/user.php?act=obj");
		HttpUtil.httpClientPostSend(activity, data("x"), "/mobile/mapi/user.php?act=arr");
		HttpUtil.httpClientPostSend(activity, data("x"), "/mobile/mapi/user.php?act=text");
		// The three replies may arrive in any order, so the checks below use contains.
		await(() -> activity.r.calls.size() == 3);

		assertTrue(activity.r.calls.contains("object /mobile/mapi/user.php?act=obj {\"error\":0}"));
		assertTrue(activity.r.calls.contains("array /mobile/mapi/user.php?act=arr [1,2]"));
		assertTrue(activity.r.calls.contains("string /mobile/mapi/user.php?act=text ok"));
		assertFalse(activity.r.offMain);
		assertTrue(posted.contains("/mobile/mapi/user.php?act=obj data=a+b/c=="));
		// The reply must also have taken down the progress dialog shown at the start.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void replyGoesToRequestingFragmentNotItsActivity() throws Exception {
		RequesterFragment fragment = new RequesterFragment();
		activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
		HttpUtil.httpClientFragmentPostSend(fragment, data("x"), "/mobile/mapi/user.php?act=obj");
		await(() -> fragment.r.calls.size() == 1);

		assertEquals("object /mobile/mapi/user.php?act=obj {\"error\":0}", fragment.r.calls.get(0));
		assertFalse(fragment.r.offMain);
		assertTrue(activity.r.calls.isEmpty());
	}

	@Test
	public void failureRemovesDialogAndToastsWithoutCallback() throws Exception {
		// The array is built once before the loop, so its second entry is still the test server's
		// URL after the first round overwrites the property: first a port nothing here listens on,
		// then a real 500 reply.
		for (String server : new String[]{"http://127.0.0.1:1", System.getProperty(HttpUtil.SERVER_PROPERTY)}) {
			System.setProperty(HttpUtil.SERVER_PROPERTY, server);
			// Reset so that the wait below counts only this round's single toast.
			ShadowToast.reset();
			ProgressDialogUtils.showProgressDialog(activity, "加载中...");
			HttpUtil.httpClientPostSend(activity, data("x"), "/mobile/mapi/user.php?act=fail");
			await(() -> ShadowToast.shownToastCount() == 1);

			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		}
		// Neither failure may reach any callback.
		assertTrue(activity.r.calls.isEmpty());
	}
}
