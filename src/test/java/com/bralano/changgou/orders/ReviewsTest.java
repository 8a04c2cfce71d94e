/*
 * Checks the three review tabs of Activity_PingJia for demo and the posting screen
 * Activity_FaBiaoPingLun. @Before builds the activity and keeps its three pager fragments in tabs.
 * The tests read each tab's list through listOf and recIds, recycle row views through the adapter,
 * and follow a row into the posting screen. Posting is checked for empty content, for success, and
 * for a second post on the same line.
 */
package com.bralano.changgou.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_FaBiaoPingLun;
import com.bralano.changgou.activity.Activity_PingJia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** My reviews (Activity_PingJia: all, awaiting review, reviewed) and posting one (Activity_FaBiaoPingLun). */
public class ReviewsTest extends ShopTestCase {

	/**
	 * Filled before each test with the pages for items 0 to 2: all, awaiting review, reviewed.
	 */
	Fragment[] tabs = new Fragment[3];

	@Before
	public void openMyReviews() throws Exception {
		logIn("demo", "123456");
		Activity_PingJia a = Robolectric.buildActivity(Activity_PingJia.class).setup().get();
		ViewPager pager = a.findViewById(R.id.ab_tab_pager);
		for (int i = 0; i < 3; i++) {
			tabs[i] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
		}
	}

	static ListView listOf(Fragment tab) {
		return tab.getView().findViewById(R.id.lv_message_center);
	}

	static List<String> recIds(Fragment tab) {
		// Goods-line ids in row order, one per row.
		return values(listOf(tab), "itemsRecId");
	}

	/** Order 104 was received: line 304 reviewed, line 305 not. */
	@Test
	public void threeTabsByReviewState() throws Exception {
		await(() -> recIds(tabs[0]).toString().equals("[304, 305]"));
		await(() -> recIds(tabs[1]).toString().equals("[305]"));
		await(() -> recIds(tabs[2]).toString().equals("[304]"));
	}

	/** A row view reused between a reviewed and an unreviewed line follows the line it shows */
	@Test
	public void recycledRowsFollowTheirReviewState() throws Exception {
		await(() -> recIds(tabs[0]).toString().equals("[304, 305]"));
		ListView lv = listOf(tabs[0]);
		// Row 0 (reviewed 304) is built on the view first made for row 1 (unreviewed 305), so it
		// must switch to 304's state.
		View row = lv.getAdapter().getView(0, lv.getAdapter().getView(1, null, lv), lv);
		// On a reviewed line the button starts nothing.
		click(row.findViewById(R.id.tv_li_ji_ping_jia));
		assertNull(started());
		// Reused back for 305, the button shows the review prompt again.
		row = lv.getAdapter().getView(1, row, lv);
		assertEquals("立即评价", text(row.findViewById(R.id.tv_li_ji_ping_jia)));
	}

	@Test
	public void postReviewRefusesEmptyContent() throws Exception {
		await(() -> recIds(tabs[1]).size() == 1);
		View row = listOf(tabs[1]).getAdapter().getView(0, null, listOf(tabs[1]));
		click(row.findViewById(R.id.tv_li_ji_ping_jia));
		Activity_FaBiaoPingLun post = next(Activity_FaBiaoPingLun.class);
		// Empty content is refused: the page stays open and no comment row is stored.
		click(post, R.id.btn_ok);
		toast("评价内容不能为空");
		assertTrue(!post.isFinishing());
		assertTrue(server.where("comments", "rec_id", "305").isEmpty());
		type(post, R.id.et_content, "质量很好");
		click(post, R.id.btn_ok);
		toast("评价成功");
		assertTrue(post.isFinishing());
		assertEquals("质量很好", server.where("comments", "rec_id", "305").get(0).get("content").getAsString());
		// posting the same line again is refused, and the page stays with its text
		Activity_FaBiaoPingLun again = Robolectric.buildActivity(Activity_FaBiaoPingLun.class, post.getIntent()).setup().get();
		type(again, R.id.et_content, "再评一次");
		click(again, R.id.btn_ok);
		toast("该商品已评价");
		assertTrue(!again.isFinishing());
	}
}
