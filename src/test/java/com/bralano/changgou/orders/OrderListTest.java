/*
 * Checks Activity_MyOrder's order list tabs and their paging for demo. openOrders builds the
 * activity on a tab item and hands back that item's page fragment. orderIds reads the page's row
 * ids, and OrderActionsTest reuses both. Paging is tested by placing extra orders through Api
 * first, so more than one page of ten exists.
 */
package com.bralano.changgou.orders;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_MyOrder;
import com.bralano.changgou.api.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class OrderListTest extends ShopTestCase {

	/** The order list page of tab item of Activity_MyOrder opened on "item". */
	static Fragment openOrders(int item) {
		// The item extra picks the starting tab, and the pager must land on it.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_MyOrder.class).putExtra("item", item);
		Activity_MyOrder a = Robolectric.buildActivity(Activity_MyOrder.class, i).setup().get();
		ViewPager pager = a.findViewById(R.id.ab_tab_pager);
		assertEquals(item, pager.getCurrentItem());
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(item);
	}

	static List<String> orderIds(Fragment page) {
		// One entry per goods line, so an order with two lines appears twice.
		return values(page.getView().findViewById(R.id.lv_message_center), "itemsOrderId");
	}

	/** Items 0..4 of the account tab: all, unpaid, awaiting shipment, awaiting receipt, finished; one row per goods line. */
	@Test
	public void eachItemListsItsOrders() throws Exception {
		logIn("demo", "123456");
		// Highest id first; 104 has two goods lines and so two rows.
		String[] want = {"[105, 104, 104, 103, 102, 101]", "[101]", "[102]", "[103]", "[104, 104]"};
		for (int item = 0; item < 5; item++) {
			Fragment page = openOrders(item);
			String w = want[item];
			await(() -> orderIds(page).toString().equals(w));
		}
	}

	/** Ten orders a page: pulling up appends the next page, an empty page adds nothing. */
	@Test
	public void pullingUpLoadsTheNextPage() throws Exception {
		logIn("demo", "123456");
		Context c = RuntimeEnvironment.getApplication();
		String uid = prefs().getString("uid"), token = prefs().getString("token");
		// Places six more orders, taking user 1 from 5 to 11, each by adding goods 7 to the cart
		// and checking out that cart line; each order must land before the next cart row is read.
		for (int n = 6; n < 12; n++) {
			Api.addToCart(c, uid, token, "7", "1", "", "7");
			await(() -> !server.where("cart", "goods_id", "7").isEmpty());
			Api.checkout(c, uid, token, "", "1", "1", server.where("cart", "goods_id", "7").get(0).get("rec_id").getAsString(), "11", "", "");
			// Copied into an effectively final local so the lambda can use it.
			int orders = n;
			await(() -> server.where("orders", "user_id", "1").size() == orders);
		}
		Fragment page = openOrders(0);
		// The first page of ten orders (six new ones plus 105 down to 102) gives 11 rows, since
		// 104 has two, and leaves 101 for page two.
		await(() -> orderIds(page).size() == 11 && !orderIds(page).contains("101"));
		AbPullToRefreshView pull = page.getView().findViewById(R.id.mPullRefreshView);
		pull.footerLoading();
		// Pulling up appends page two, order 101 alone, as row 12.
		await(() -> orderIds(page).size() == 12 && orderIds(page).get(11).equals("101"));
		// Page three is empty; after a pause the rows are still 12.
		pull.footerLoading();
		Thread.sleep(300);
		await(() -> orderIds(page).size() == 12);
	}
}
