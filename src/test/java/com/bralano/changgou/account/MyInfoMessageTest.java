/*
 * Tests the profile screen and the paged message centre. changeMyInfo fills the app singleton's
 * user info before building Activity_MyInfo, saves a new name, then feeds a real PNG file back as
 * a picker result to upload an avatar, counting the application's broadcast intents to see exactly
 * one update per change. messageListPages first places orders straight through the HTTP API with
 * call(...), so that the list holds eleven messages. It then drives the pull-to-refresh view's
 * footer and header by hand to walk the pages and the error path.
 */
package com.bralano.changgou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.ab.http.HttpUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_Message;
import com.bralano.changgou.activity.Activity_MyInfo;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.base.Constant;
import com.bralano.changgou.model.M_UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;

/** 个人资料(改用户名, 换头像)与消息中心分页 */
public class MyInfoMessageTest extends ShopTestCase {

	@Test
	public void changeMyInfo() throws Exception {
		logIn("demo", "123456");
		// The profile screen reads its fields from the singleton's user info, so the content is
		// parsed through M_UserInfo and set before the activity is built.
		AppBaseApplication.getSingleton().getM_userInfo().setContent(new M_UserInfo(
				"{\"error\":0,\"content\":{\"user_id\":\"1\",\"user_name\":\"demo\",\"headimg\":\"/data/headimg/1.jpg\"}}").getContent());
		Activity_MyInfo a = Robolectric.buildActivity(Activity_MyInfo.class).setup().get();
		type(a, R.id.et_user_name, "demo2");
		click(a, R.id.btn_save);
		toast("修改成功");
		assertEquals("demo2", user("user_name"));
		assertEquals("demo2", prefs().getString(Constant.USERNAME));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("update_user_info", sent.get(sent.size() - 1).getStringExtra(Constant.BROADCAST_FILTER.EXTRA_CODE));
		// The count is taken after the name change, so the avatar step below can be checked for
		// exactly one further broadcast.
		int broadcasts = sent.size();

		File png = File.createTempFile("avatar", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A real 4×4 PNG is written so that the picked file can be decoded and uploaded like a
			// genuine image.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click(a, R.id.tou_xiang);
		// Tapping the avatar must start a GET_CONTENT request for a result; receiveResult then
		// hands the temp file's Uri back as if the user had chosen it.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		toast("上传成功");
		assertNotEquals("data/headimg/1.jpg", user("headimg"));
		assertEquals(broadcasts + 1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
	}

	/** 不经界面下单(每单一条"订单提交成功"消息) */
	JSONObject call(String path, Object... kv) throws Exception {
		// The varargs are read as key, value pairs into an insertion-ordered map. An odd count
		// throws ArrayIndexOutOfBoundsException, and a key that is not a String throws
		// ClassCastException.
		LinkedHashMap<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		// The map is encrypted with Api.encrypt, URL-encoded as the single form field data, and
		// posted to the path's full URL. The reply is parsed so callers can read content directly.
		return new JSONObject(HttpUtil.post(HttpUtil.getUrl(path), "data=" + URLEncoder.encode(Api.encrypt(m), "UTF-8")));
	}

	@Test
	public void messageListPages() throws Exception {
		logIn("demo", "123456");
		String uid = prefs().getString(Constant.UID), token = prefs().getString(Constant.TOKEN);
		// Each pass adds goods 4 to the cart and checks out just that rec_id, producing one order
		// and so one message.
		for (int i = 0; i < 8; i++) {    // 3 + 8 = 11 条
			String rec = call("/mobile/mapi/flow.php?act=add_to_cart", "uid", uid, "token", token, "goods_id", "4", "num", "1", "spec_id", "", "parent", "0")
					.getJSONObject("content").getString("rec_id");
			call("/mobile/mapi/flow.php?act=checkout", "uid", uid, "token", token, "postscript", "", "payment", "1", "pay_ship_id", "2",
					"rec_id", rec, "address_id", "11", "best_time", "", "how_oos", "");
		}
		Activity_Message a = Robolectric.buildActivity(Activity_Message.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_message_center);
		AbPullToRefreshView pull = (AbPullToRefreshView) a.findViewById(R.id.mPullRefreshView);
		// The first page holds ten of the eleven messages.
		await(() -> list.getAdapter().getCount() == 10);

		// Loading the footer fetches page two, which holds only the eleventh, oldest message, the
		// welcome one.
		pull.footerLoading();
		await(() -> list.getAdapter().getCount() == 11);
		assertEquals("欢迎加入商城", values(list, "itemsTitle").get(10));
		pull.footerLoading();              // 第3页为空: 只结束加载, 之后下拉刷新才会开始, 回到第1页
		// headerRefreshing is called on every poll because a refresh only starts once the empty
		// third-page load has ended; polling retries until page one's ten rows are back.
		await(() -> {
			pull.headerRefreshing();
			return list.getAdapter().getCount() == 10;
		});
		// an error reply (the token has run out) is toasted and ends the loading
		await(() -> pull.getHeaderView().getVisibility() == View.GONE);
		// Replacing the token makes the next page request come back as an error reply.
		prefs().putString(Constant.TOKEN, "stale");
		pull.footerLoading();
		toast("登陆超时，请重新登陆");
		// The footer is hidden again after the error, so the list is not left stuck in loading.
		assertEquals(View.GONE, pull.getFooterView().getVisibility());
	}
}
