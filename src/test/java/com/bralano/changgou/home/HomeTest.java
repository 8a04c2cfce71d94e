/*
 * Exercises the main screen's home and recommended tabs, and the screens reached from them,
 * against the test server. Each test opens Activity_Main on a tab with main(int), waits until
 * server replies have filled the views, then clicks and checks the started activity or the texts
 * on screen. Some tests add rows to server tables before or right after opening a screen, so that
 * screen's requests see them. tuiJian and tuiJianRows read the paged recommended list, and Start
 * uses them as well.
 */
package com.bralano.changgou.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.ab.view.l_recycler_view.recyclerview.LRecyclerView;
import com.ab.view.l_recycler_view.recyclerview.LRecyclerViewAdapter;
import com.ab.view.l_recycler_view.util.RecyclerViewStateUtils;
import com.ab.view.l_recycler_view.view.LoadingFooter;
import com.ab.view.sliding.AbSlidingPlayView;
import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_Categories;
import com.bralano.changgou.activity.Activity_FenLeiAll;
import com.bralano.changgou.activity.Activity_GoodsList;
import com.bralano.changgou.activity.Activity_Main;
import com.bralano.changgou.activity.Activity_PinPaiGoods;
import com.bralano.changgou.activity.Activity_Search;
import com.bralano.changgou.model.GoodsInfo;
import com.google.gson.JsonObject;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ShopTestCase {

	/**
	 * lv_list on the home tab holds the paged recommended goods.
	 */
	static LRecyclerView tuiJian(Activity_Main a) {
		return (LRecyclerView) a.findViewById(R.id.lv_list);
	}

	/** rows of the paged recommended list */
	static int tuiJianRows(Activity_Main a) {
		LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) tuiJian(a).getAdapter();
		// Subtracts the headers, and one more when a footer is present; with h headers, 6 goods
		// and a footer, getItemCount gives 6 + h + 1 and this returns 6.
		return adapter.getItemCount() - adapter.getHeaderViewsCount() - (adapter.getFooterView() == null ? 0 : 1);
	}

	@Test
	public void startShowsTheServersHomePage() throws Exception {
		Activity_Main a = main(0);
		// Rows, the headline text and the brand name come from separate replies, so all three must
		// be in before anything is read.
		await(() -> tuiJianRows(a) == 6 && texts(a).contains("春季大促开始啦") && texts(a).contains("星辰数码"));
		// The sliding view holds its ViewPager as child 0, and that pager's adapter counts the
		// banners.
		ViewPager banners = (ViewPager) ((AbSlidingPlayView) a.findViewById(R.id.mAbSlidingPlayView)).getChildAt(0);
		assertEquals(3, banners.getAdapter().getCount());
		String t = texts(a);
		// Each text is matched as a substring of the joined screen texts; entries with \n also
		// check that a name line is followed by its price line.
		for (String s : new String[]{"一元夺宝", "海淘", "全部分类", "丽影", "禾苗", "禾苗婴儿配方奶粉 900g\n268.00", "远洋石英腕表\n￥599.00"})
			assertTrue(s, t.contains(s));
		// the first-open update check offers the server's newer release
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("1.0.9"));
	}

	/** A banner opens its goods; one whose goods number is empty does nothing */
	@Test
	public void bannersOpenTheirGoods() throws Exception {
		// Builds an ad 5 from ad 1's fields with goods_no emptied, and adds it before the screen
		// loads so the banner request sees four ads.
		JsonObject ad = server.where("ads", "ad_id", "1").get(0);
		ad.addProperty("ad_id", "5");
		ad.addProperty("goods_no", "");
		server.add("ads", ad);
		Activity_Main a = main(0);
		ViewPager banners = (ViewPager) ((AbSlidingPlayView) a.findViewById(R.id.mAbSlidingPlayView)).getChildAt(0);
		await(() -> banners.getAdapter().getCount() == 4);
		((View) banners.getAdapter().instantiateItem(new FrameLayout(a), 3)).performClick();
		// The banner at position 3 is ad 5, and with no goods number it starts nothing.
		assertNull(started());
		// Child 0 of the pager is the first banner; its goods id 1 arrives in the
		// goodsinfo_to_detail extra.
		banners.getChildAt(0).performClick();
		assertEquals("1", ((GoodsInfo) started().getSerializableExtra("goodsinfo_to_detail")).getGoodsId());
	}

	@Test
	public void loadMoreAsksForTheRowsAfterThoseShown() throws Exception {
		Activity_Main a = main(0);
		await(() -> tuiJianRows(a) == 6);
		// scrolled to the bottom: the next block is asked for after the 6 shown (the footer shows Loading);
		// the server has no more, and the empty reply ends the loading
		a.findViewById(R.id.mMyScrollview).scrollTo(0, 100000);
		// The footer must appear, which shows a load started, and then return to Normal once the
		// empty reply is handled.
		await(() -> ((LRecyclerViewAdapter) tuiJian(a).getAdapter()).getFooterView() != null
				&& RecyclerViewStateUtils.getFooterViewState(tuiJian(a)) == LoadingFooter.State.Normal);
		// Gives any later reply 1.5 s to change the list before the row count is checked again.
		long until = System.currentTimeMillis() + 1500;
		await(() -> System.currentTimeMillis() > until);
		assertEquals(6, tuiJianRows(a));
	}

	@Test
	public void recommendedTabListsHotGoods() throws Exception {
		// Tab 1 is the recommended tab, with its own list of six hot goods.
		Activity_Main a = main(1);
		ListView list = (ListView) a.findViewById(R.id.lv_message_center);
		await(() -> list.getAdapter().getCount() == 6);
		// Position 5 is the last of the six; the extra it starts carries name and price.
		list.performItemClick(null, 5, 5);
		GoodsInfo g = (GoodsInfo) started().getSerializableExtra("goodsinfo_to_detail");
		assertEquals("远洋深海鱼油软胶囊", g.getGoodsName());
		assertEquals(199.0, g.getGoodsPrice(), 0);
	}

	@Test
	public void categoriesLeadToTheirGoods() throws Exception {
		Activity_Main a = main(0);
		GridView menu = (GridView) a.findViewById(R.id.menu_gridview);
		// Eight menu tiles; the last, position 7, opens the full category screen.
		await(() -> menu.getCount() == 8);
		menu.performItemClick(null, 7, 7);
		Activity_FenLeiAll all = next(Activity_FenLeiAll.class);
		await(() -> texts(all).contains("美妆"));
		((GridView) all.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
		Activity_GoodsList goods = next(Activity_GoodsList.class);
		await(() -> texts(goods).contains("花颜丝绒口红"));
		// The goods list shows its category name and leaves out goods of other categories.
		assertTrue(texts(goods).contains("美妆"));
		assertFalse(texts(goods).contains("丽影真丝连衣裙"));
		// The category screen's scan icon starts CaptureActivity.
		click(all.findViewById(R.id.img_category_search_code));
		next(CaptureActivity.class);
	}

	@Test
	public void searchEntryFindsTheKeyword() throws Exception {
		Activity_Main a = main(0);
		// A single ACTION_UP at (1, 1) is dispatched to the title, and that touch alone opens the
		// search screen.
		a.findViewById(R.id.tv_top_title).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		Activity_Search s = next(Activity_Search.class);
		type(s, R.id.et_search, "星辰");
		click(s.findViewById(R.id.btn_search));
		await(() -> texts(s).contains("星辰无线蓝牙耳机"));
		// Another matching goods with its price line is listed, while a different brand's goods
		// stay out.
		assertTrue(texts(s).contains("星辰X1智能手机\n￥1999.00"));
		assertFalse(texts(s).contains("丽影"));
	}

	@Test
	public void brandTileListsTheBrandsGoods() throws Exception {
		Activity_Main a = main(0);
		await(() -> texts(a).contains("星辰数码"));
		// The 28 goods are added after the click and before next(), and the page counts below
		// expect all 30 goods to be listed.
		click(a.findViewById(R.id.ll_pin_pai_3));
		// 28 more goods of the brand: three pages of 10
		for (int i = 0; i < 28; i++) {
			// Each added goods takes goods 4's fields under ids 100 to 127.
			JsonObject g = server.where("goods", "goods_id", "4").get(0);
			g.addProperty("goods_id", String.valueOf(100 + i));
			server.add("goods", g);
		}
		Activity_PinPaiGoods p = next(Activity_PinPaiGoods.class);
		await(() -> texts(p).contains("星辰无线蓝牙耳机"));
		// The brand name as a line of its own.
		assertTrue(texts(p).contains("星辰数码\n"));
		assertFalse(texts(p).contains("丽影真丝连衣裙"));
		// each drag to the bottom asks for the next page, until all 30 are in
		LRecyclerView list = p.findViewById(R.id.lv_list);
		for (int n : new int[]{20, 30}) {
			// Scroll to the last item, let idle() run the pending work, then report
			// SCROLL_STATE_IDLE; that sequence is what asks for the next page here.
			list.scrollToPosition(list.getAdapter().getItemCount() - 1);
			idle();
			list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
			// The adapter counts two items besides the n goods rows, so 20 goods give 22.
			await(() -> list.getAdapter().getItemCount() == n + 2);
		}
		// the next page is empty: the footer shows the end
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		idle();
		list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
		// The fourth page has no goods, so the footer switches to TheEnd instead of adding rows.
		await(() -> RecyclerViewStateUtils.getFooterViewState(list) == LoadingFooter.State.TheEnd);
	}

	/** Opened on a passed row (1), its children are asked for once, and the loading ends; a tap on another row empties the lists, telling them, until its children come */
	@Test
	public void allCategoriesOpenOnThePassedRowAndSwitchRows() throws Exception {
		// selectedPosition picks row 1 as the row open at start.
		Activity_FenLeiAll all = Robolectric.buildActivity(Activity_FenLeiAll.class,
				new Intent().putExtra("selectedPosition", 1)).setup().get();
		ListView rows = all.findViewById(R.id.listView_category);
		// Six top rows and no ProgressDialog still showing mean row 1's children have finished
		// loading before the tap.
		await(() -> rows.getAdapter().getCount() == 6
				&& ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		// Passes a row view that the adapter built for position 2, instead of null.
		rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
		// Right after the tap the ListView's count still equals its adapter's, so the list was
		// told of the change.
		assertEquals(rows.getAdapter().getCount(), rows.getCount());
		// Row 2's children replace row 1's: one appears and the other is gone.
		await(() -> texts(all).contains("奶粉"));
		assertFalse(texts(all).contains("手机"));
	}

	/** The arrow opens the drawer, closes it, and opens it again with its content shown */
	@Test
	public void categoriesDrawerShowsItsContentEachTimeItOpens() throws Exception {
		// Activity_Categories starts with its drawer closed.
		Activity_Categories a = Robolectric.buildActivity(Activity_Categories.class).setup().get();
		View content = a.findViewById(R.id.ll_vertical_drawer_content);
		// Open, closed, open again: each click of the arrow toggles, and the third pass checks the
		// content shows again after reopening.
		for (boolean open : new boolean[]{true, false, true}) {
			click(a, R.id.img);
			idle();
			assertEquals(open, content.isShown());
		}
	}

	@Test
	public void pushMessageIsToastedWhileInFront() throws Exception {
		main(0);
		// A JPush message broadcast with its text and an extras JSON, sent while the main screen
		// is in front.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "今晚八点秒杀").putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":1}"));
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		// The toast labels both parts, and each line ends in \n.
		assertEquals("message : 今晚八点秒杀\nextras : {\"id\":1}\n", ShadowToast.getTextOfLatestToast());
	}
}
