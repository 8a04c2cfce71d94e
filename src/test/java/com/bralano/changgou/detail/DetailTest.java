/*
 * Exercises goods detail, its attribute popup, the cart tab and the confirm-order screen through
 * their views, checking the server's cart and order tables. openDetail builds Activity_Detali from
 * an intent carrying a GoodsInfo that holds only the goods id, and waits until the name is shown.
 * cartLine looks up user 1's cart row for a goods id. The confirm screen is reached either by
 * buying from a detail screen or by building the M_QueRenDingDanGoods extra by hand, and both
 * paths are then checked down to payment.
 */
package com.bralano.changgou.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ab.util.AbJsonUtil;
import com.ab.view.sliding.AbBottomTabView;
import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_Detali;
import com.bralano.changgou.activity.Activity_Main;
import com.bralano.changgou.activity.Activity_QueRenDingDan;
import com.bralano.changgou.activity.Activity_XuanZeDiZhi;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.fragment.Fragment_DetailBannerItem;
import com.bralano.changgou.fragment.Fragment_Four;
import com.bralano.changgou.fragment.Fragment_PingJia;
import com.bralano.changgou.fragment.Fragment_XiangQing;
import com.bralano.changgou.model.GoodsInfo;
import com.bralano.changgou.model.GoodsInfo2;
import com.bralano.changgou.model.M_Cart_One;
import com.bralano.changgou.model.M_QueRenDingDanGoods;
import com.bralano.changgou.model.StoreInfo;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Goods detail, its attribute popup, the cart tab and the confirm-order screen against the shop server stand-in. */
public class DetailTest extends ShopTestCase {

	private static Activity_Detali openDetail(String goodsId) throws Exception {
		// Only the id is set; everything else shown must come from the detail request.
		GoodsInfo info = new GoodsInfo();
		info.setGoodsId(goodsId);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Detali.class).putExtra("goodsinfo_to_detail", info);
		Activity_Detali a = Robolectric.buildActivity(Activity_Detali.class, intent).setup().get();
		// A non-empty goods name marks the detail reply as handled, so callers can read the other
		// fields straight away.
		await(() -> text(a.findViewById(R.id.tv_good_name)).length() > 0);
		return a;
	}

	private JsonObject cartLine(String goodsId) {
		// Scans user 1's cart rows and returns the first with that goods_id, or null when the
		// goods is not in the cart.
		for (JsonObject c : server.where("cart", "user_id", "1")) if (c.get("goods_id").getAsString().equals(goodsId)) return c;
		return null;
	}

	@Test
	public void detailShowsTheServersGoods() throws Exception {
		Activity_Detali a = openDetail("1");
		assertEquals("丽影真丝连衣裙", text(a.findViewById(R.id.tv_good_name)));
		assertTrue(text(a.findViewById(R.id.tv_good_price)).startsWith("￥299.00"));
		// gallery
		assertEquals("/2", text(a.findViewById(R.id.tv_all_page)));
		assertEquals(2, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
		assertNotNull(fragment(a, Fragment_DetailBannerItem.class));
		// member-rank prices
		click(a, R.id.ll_hui_yuan_deng_ji_jia_ge);
		// Waits until the latest dialog is the member-price one, identified by a view only it has,
		// rather than any dialog shown earlier.
		await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_zuan_shi_price) != null);
		Dialog prices = ShadowDialog.getLatestDialog();
		assertEquals("289.00", text(prices.findViewById(R.id.tv_tong_pai_price)));
		assertEquals("259.00", text(prices.findViewById(R.id.tv_zuan_shi_price)));
		prices.findViewById(R.id.btn_close).performClick();
		// description tab
		Fragment_XiangQing desc = fragment(a, Fragment_XiangQing.class);
		((ViewPager) desc.getView().getParent()).setCurrentItem(1);
		await(() -> text(desc.getView().findViewById(R.id.tv_desc)).contains("100%桑蚕丝"));
		// reviews tab: lili's review, anonymous
		ListView reviews = (ListView) fragment(a, Fragment_PingJia.class).getView().findViewById(R.id.lv_message_center);
		await(() -> reviews.getAdapter().getCount() == 1);
		// The row is inflated fresh from the adapter to read the review's title and content.
		View row = reviews.getAdapter().getView(0, null, reviews);
		assertTrue(text(row.findViewById(R.id.tv_message_center_title)).startsWith("匿名用户"));
		assertEquals("面料舒服，尺码标准。", text(row.findViewById(R.id.tv_message_center_content)));
		// a second detail screen (3 pictures) leaves this one's banner as it is
		openDetail("3");
		// A second detail screen with three pictures must leave the first screen's pager at two
		// pages, so the screens do not share banner state.
		assertEquals(2, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void addToCartFromTheAttributePopup() throws Exception {
		logIn("demo", "123456");
		Activity_Detali a = openDetail("1");
		click(a, R.id.btn_add_to_cart);
		await(() -> popup() != null);
		View p = popup();
		// second attribute row (尺码): L costs 20 more
		ViewGroup sizes = ((ViewGroup) p.findViewById(R.id.ll_parent_goods_attrs)).getChildAt(1).findViewById(R.id.mrg_tv_attrs_value);
		sizes.getChildAt(2).performClick();
		// The shown price adds the size surcharge to the base: 299 + 20 = 319, formatted as "￥
		// 319.0".
		assertEquals("￥ 319.0", text(p.findViewById(R.id.tv_goods_price)));
		p.findViewById(R.id.btn_que_ding).performClick();
		await(() -> cartLine("1") != null);
		// The cart row stores the chosen value ids joined by a comma, and a price of 319.00 that
		// already includes the surcharge.
		assertEquals("11,15", cartLine("1").get("spec_id").getAsString());
		assertEquals("319.00", cartLine("1").get("goods_price").getAsString());
		toast("添加成功");
	}

	@Test
	public void collectAGoods() throws Exception {
		logIn("demo", "123456");
		// the detail reads the user id the main screen loads
		Robolectric.buildActivity(Activity_Main.class).setup();
		await(() -> AppBaseApplication.getSingleton().getM_userInfo().getContent() != null);
		Activity_Detali a = openDetail("7");
		click(a, R.id.btn_collect);
		toast("收藏成功");
		// Exactly one collection row must exist for goods 7.
		assertEquals(1, server.where("collections", "goods_id", "7").size());
	}

	@Test
	public void cartListsDropsAndClears() throws Exception {
		logIn("demo", "123456");
		// demo has line 51 (goods 4); a second one
		Api.addToCart(RuntimeEnvironment.getApplication(), prefs().getString("uid"), prefs().getString("token"), "2", "2", "21", "2");
		await(() -> cartLine("2") != null);
		// The tabSelected extra "cart" makes the main screen open on the cart tab.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Main.class).putExtra("tabSelected", "cart");
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
		Fragment_Four cart = fragment(main, Fragment_Four.class);
		ListView lv = (ListView) cart.getView().findViewById(R.id.lv_cart);
		await(() -> lv.getAdapter().getCount() == 2);
		// The total covers both lines.
		assertEquals("合计：￥337.00", text(cart.getView().findViewById(R.id.tv_total_price)));
		// on to the confirm screen with both lines
		cart.getView().findViewById(R.id.btn_jie_suan).performClick();
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		// Checking out passes both lines to the confirm screen in the first store group of the
		// serializable extra.
		M_QueRenDingDanGoods goods = (M_QueRenDingDanGoods) started().getSerializableExtra("M_QueRenDingDanGoods");
		assertEquals(2, goods.getGoodsInfo2List().get(0).size());
		// drop goods 4
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_delete).performClick();
		confirmDialog();
		await(() -> lv.getAdapter().getCount() == 1);
		assertEquals(null, cartLine("4"));
		// clear
		cart.getView().findViewById(R.id.btn_clear_cart).performClick();
		confirmDialog();
		await(() -> lv.getAdapter().getCount() == 0);
		// Clearing must leave user 1 with no cart rows at all on the server.
		assertTrue(server.where("cart", "user_id", "1").isEmpty());
		// added elsewhere, with no broadcast: back on the cart tab, it shows the server's cart
		Api.addToCart(RuntimeEnvironment.getApplication(), prefs().getString("uid"), prefs().getString("token"), "2", "2", "21", "2");
		await(() -> cartLine("2") != null);
		// No broadcast announces this addition, so only leaving the cart tab for tab 0 and coming
		// back to tab 3 can make the list reload it.
		ViewPager tabs = ((AbBottomTabView) main.findViewById(R.id.mBottomTabView)).getViewPager();
		tabs.setCurrentItem(0);
		tabs.setCurrentItem(3);
		await(() -> lv.getAdapter().getCount() == 1);
	}

	@Test
	public void buyNowConfirmAndCheckOut() throws Exception {
		logIn("demo", "123456");
		Activity_Detali a = openDetail("7");
		click(a, R.id.btn_li_ji_gou_mai);
		await(() -> popup() != null);
		popup().findViewById(R.id.btn_que_ding).performClick();
		// Confirming the popup from buy-now starts the confirm-order screen directly.
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity_QueRenDingDan confirm = next(Activity_QueRenDingDan.class);
		// demo's default address, the shop's two shipping ways, Alipay first
		await(() -> text(confirm.findViewById(R.id.tv_consignee)).equals("张三"));
		assertEquals("广东省广州市天河区体育西路1号", text(confirm.findViewById(R.id.tv_address)));
		assertEquals(2, ((RadioGroup) confirm.findViewById(R.id.rg_pei_song_fang_shi)).getChildCount());
		assertEquals("商品合计：￥128.00", text(confirm.findViewById(R.id.tv_total_price)));
		click(confirm, R.id.btn_ti_jiao_ding_dan);
		// The submitted order brings user 1's orders to six.
		await(() -> server.where("orders", "user_id", "1").size() == 6);
		// User 1 has other orders, so the new one is picked out by shipping name, address ending,
		// payment name and first goods id. get() throws if none matches.
		JsonObject order = server.where("orders", "shipping_name", "顺丰速运").stream()
				.filter(o -> o.get("address").getAsString().endsWith("体育西路1号") && o.get("pay_name").getAsString().equals("支付宝")
						&& o.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsString().equals("7"))
				.findFirst().get();
		// Only the sum of goods amount and shipping fee is checked, formatted to two decimals, so
		// it holds however the server splits the total.
		assertEquals("140.00", String.format("%.2f", Double.parseDouble(order.get("goods_amount").getAsString()) + Double.parseDouble(order.get("shipping_fee").getAsString())));
		// the payment stand-in answers unpaid
		toast("支付失败");
		// After the unpaid answer, the order's pay_status stays 0.
		assertEquals("0", server.where("orders", "order_id", order.get("order_id").getAsString()).get(0).get("pay_status").getAsString());
	}

	@Test
	public void confirmOrderTakesTheDefaultSetInTheAddressListAndPaysByBalance() throws Exception {
		logIn("demo", "123456");
		// demo's cart line 51: goods 4 at 159.00
		M_Cart_One.ContentBean.ShippingListBean ship = AbJsonUtil.fromJson("{\"shipping_id\":\"1\",\"shipping_name\":\"顺丰速运\"}", M_Cart_One.ContentBean.ShippingListBean.class);
		GoodsInfo2 line = new GoodsInfo2("4", "4", "星辰无线蓝牙耳机", "", 159, 1, "", "", "", 199, "0");
		// rec id 51 ties this hand-made line to the user's existing cart row, so checkout refers
		// to a real cart line.
		line.setRecId("51");
		M_QueRenDingDanGoods goods = new M_QueRenDingDanGoods();
		goods.setStoreInfoList(Collections.singletonList(new StoreInfo("0", "自营店", "1", Collections.singletonList(ship))));
		goods.setGoodsInfo2List(Collections.singletonList(Collections.singletonList(line)));
		// The controller is kept so the screen can be paused and resumed after the default address
		// changes.
		ActivityController<Activity_QueRenDingDan> c = Robolectric.buildActivity(Activity_QueRenDingDan.class,
				new Intent(RuntimeEnvironment.getApplication(), Activity_QueRenDingDan.class).putExtra("M_QueRenDingDanGoods", goods)).setup();
		Activity_QueRenDingDan confirm = c.get();
		await(() -> text(confirm.findViewById(R.id.tv_address)).endsWith("体育西路1号"));
		// the address row opens the list; the second address becomes the default
		click(confirm, R.id.ll_address);
		Activity list = next(Activity_XuanZeDiZhi.class);
		ListView lv = (ListView) list.findViewById(R.id.lv_message_center);
		await(() -> lv.getAdapter().getCount() == 2);
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.ll_mo_ren).performClick();
		// The second row's address, id 12, is now the user's default.
		await(() -> user("address_id").equals("12"));
		// Pausing and resuming makes the confirm screen read the default address again; without
		// this it would keep the first one.
		c.pause().resume();
		await(() -> text(confirm.findViewById(R.id.tv_address)).endsWith("科技园2栋"));
		// balance: the server pays at once
		((RadioGroup) confirm.findViewById(R.id.rg_zhi_fu_fang_shi)).check(1);
		click(confirm, R.id.btn_ti_jiao_ding_dan);
		await(confirm::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		JsonObject order = server.where("orders", "address", "广东省深圳市南山区科技园2栋").get(0);
		// Paying by balance sets pay_status to 2 at once and lowers the user's money to 329.00.
		assertEquals("2", order.get("pay_status").getAsString());
		assertEquals("329.00", user("user_money"));
	}
}
