/*
 * Tests the main screen's account tab, Fragment_Five, and the screens it opens. Guests are sent to
 * login; a logged-in user sees balance and name, and an unpaid-order badge that follows a
 * user-info reload. Other tests cover the broadcast path with the tab's views detached,
 * favourites, a stale saved token, and footprints. Each entry is checked through the next activity
 * started, comparing class names or intent extras.
 */
package com.bralano.changgou.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.view.sliding.AbBottomTabView;
import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_ChongZhi;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.activity.Activity_Main;
import com.bralano.changgou.activity.Activity_Message;
import com.bralano.changgou.activity.Activity_MyOrder;
import com.bralano.changgou.activity.Activity_MyShouCang;
import com.bralano.changgou.activity.Activity_MyZuJi;
import com.bralano.changgou.activity.Activity_SheZhi;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.base.Constant;
import com.bralano.changgou.fragment.Fragment_Five;
import com.bralano.changgou.fragment.Fragment_MyShouCang_BaoBei;
import com.bralano.changgou.fragment.Fragment_MyShouCang_DianPu;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AccountTabTest extends ShopTestCase {

	@Test
	public void cartTabAndAccountEntriesAskGuestsToLogIn() throws Exception {
		Activity_Main a = main(3);
		// A guest on the cart tab gets this toast and is sent to the login screen.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		next(Activity_Login.class);
		// A guest tapping the account tab's order entry is likewise sent to login.
		click(fragment(a, Fragment_Five.class).getView().findViewById(R.id.ll_my_order));
		next(Activity_Login.class);
	}

	@Test
	public void accountTabShowsTheUserAndOpensItsEntries() throws Exception {
		logIn("demo", "123456");
		Activity_Main a = mainWithUser(4);
		View five = fragment(a, Fragment_Five.class).getView();
		// The balance appears only once user info has arrived, so it gates the other checks.
		await(() -> texts(five).contains("500.00"));
		assertTrue(texts(five).contains("demo"));
		// 待付款 badge: demo's unpaid order; once cancelled, the reloaded user info replaces the badge
		ViewGroup fuKuan = (ViewGroup) five.findViewById(R.id.img_dai_fu_kuan).getParent();
		// The badge area's texts hold only the count, one unpaid order.
		assertEquals("1\n", texts(fuKuan));
		// The order is cancelled through the API directly; only the broadcast below tells the tab
		// to reload.
		Api.cancelOrder(fragment(a, Fragment_Five.class), prefs().getString("uid"), prefs().getString("token"), "101");
		await(() -> server.where("orders", "order_id", "101").get(0).get("order_status1").getAsString().equals("2"));
		// A broadcast_filter intent with update_user_info makes the tab fetch user info again,
		// after which the cancelled order no longer counts and the badge is empty.
		a.sendBroadcast(new Intent("broadcast_filter").putExtra("broadcast_intent", "update_user_info"));
		await(() -> texts(fuKuan).isEmpty());
		click(five.findViewById(R.id.ll_dai_fa_huo));
		// The awaiting-shipment entry opens the order list with item 2 as its extra.
		assertEquals(2, next(Activity_MyOrder.class).getIntent().getIntExtra("item", -1));
		int[] ids = {R.id.btn_chong_zhi, R.id.ll_my_shou_cang, R.id.ll_my_zu_ji, R.id.ll_she_zhi, R.id.ll_message};
		Class<?>[] screens = {Activity_ChongZhi.class, Activity_MyShouCang.class, Activity_MyZuJi.class, Activity_SheZhi.class, Activity_Message.class};
		// Each entry at index i must start the screen at the same index; only the started intent's
		// class name is compared.
		for (int i = 0; i < ids.length; i++) {
			click(five.findViewById(ids[i]));
			assertEquals(screens[i].getName(), started().getComponent().getClassName());
		}
		// 购物车 opens the main screen on the cart tab
		click(five.findViewById(R.id.ll_go_to_cart));
		Activity_Main cart = next(Activity_Main.class);
		// Tab index 3 of the bottom tab pager is the cart.
		assertEquals(3, ((AbBottomTabView) cart.findViewById(R.id.mBottomTabView)).getViewPager().getCurrentItem());
	}

	/** The account tab's views gone, the fragment kept: an update broadcast's user info is still kept, and its handler leaves the views be */
	@Test
	public void userInfoUpdateWithTheTabsViewGone() throws Exception {
		logIn("demo", "123456");
		Activity_Main a = mainWithUser(4);
		// Detaching removes the fragment's view but keeps the fragment, and commitNow applies this
		// before the broadcast is sent.
		a.getSupportFragmentManager().beginTransaction().detach(fragment(a, Fragment_Five.class)).commitNow();
		// The content is cleared so that the wait below can only pass once the broadcast's reload
		// has stored new user info.
		AppBaseApplication.getSingleton().getM_userInfo().setContent(null);
		a.sendBroadcast(new Intent("broadcast_filter").putExtra("broadcast_intent", "update_user_info"));
		await(() -> AppBaseApplication.getSingleton().getM_userInfo().getContent() != null);
		// No HttpUtil log entry may equal the userinfo path; the check reads the log messages
		// only.
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("HttpUtil")) assertNotEquals("/mobile/mapi/user.php?act=userinfo", l.msg);
	}

	@Test
	public void favouritesListDropAndAddToCart() throws Exception {
		logIn("demo", "123456");
		Activity_Main a = mainWithUser(4);
		click(fragment(a, Fragment_Five.class).getView().findViewById(R.id.ll_my_shou_cang));
		Activity_MyShouCang s = next(Activity_MyShouCang.class);
		ListView goods = (ListView) fragment(s, Fragment_MyShouCang_BaoBei.class).getView().findViewById(R.id.lv_message_center);
		ListView shops = (ListView) fragment(s, Fragment_MyShouCang_DianPu.class).getView().findViewById(R.id.lv_message_center);
		// The goods and shop favourite lists each load two rows.
		await(() -> goods.getCount() == 2 && shops.getCount() == 2);
		assertTrue(texts(shops.getAdapter().getView(1, null, shops)).contains("远洋海外旗舰店"));
		View row = goods.getAdapter().getView(0, null, goods);
		assertTrue(texts(row).contains("远洋石英腕表\n￥599.00"));
		// Adding from a favourite row creates a cart row for goods 6.
		click(row.findViewById(R.id.tv_add_to_cart));
		toast("添加成功");
		assertEquals(1, server.where("cart", "goods_id", "6").size());
		// The tv_num control on this row removes favourite 802 from the server, leaving one goods
		// row.
		click(row.findViewById(R.id.tv_num));
		await(() -> goods.getCount() == 1);
		assertEquals(0, server.where("collections", "rec_id", "802").size());
		assertTrue(texts(goods.getAdapter().getView(0, null, goods)).contains("星辰X1智能手机"));
	}

	/** A saved session whose token the server no longer knows: both the main screen's and the account tab's user-info handlers get the error reply, and neither crashes the app */
	@Test
	public void staleTokenLeadsToTheLoginScreen() throws Exception {
		logIn("demo", "123456");
		// The saved token is replaced so both user-info requests come back as error replies.
		prefs().putString("token", "stale");
		main(4);
		toast("登陆超时，请重新登陆");
		next(Activity_Login.class);
		// The pause and the extra idle let the second handler's late reply run, so a crash there
		// would surface before the assertion.
		Thread.sleep(300);
		idle();
		// The error reply logs the user out by clearing the login flag.
		assertFalse(prefs().getBoolean(Constant.IS_LOGIN));
	}

	@Test
	public void footprintsListTheFollowedShops() throws Exception {
		logIn("demo", "123456");
		Activity_Main a = mainWithUser(4);
		click(fragment(a, Fragment_Five.class).getView().findViewById(R.id.ll_my_zu_ji));
		Activity_MyZuJi z = next(Activity_MyZuJi.class);
		await(() -> texts(z).contains("远洋海外旗舰店"));
		// The shop's name is followed by its phone on the next text line.
		assertTrue(texts(z).contains("自营店\n400-800-0001"));
	}
}
