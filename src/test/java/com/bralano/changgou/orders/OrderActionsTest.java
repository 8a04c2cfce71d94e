/*
 * Works each button of an order row on Activity_MyOrder pages for demo: cancel, confirm receipt,
 * pay, logistics and order detail. openOrders from OrderListTest opens the page on a tab item.
 * row() waits for the order to be listed, then builds its row through the list adapter, so clicks
 * land on a view the adapter made. Results are read back from the server's orders table through
 * order().
 */
package com.bralano.changgou.orders;

import static com.bralano.changgou.orders.OrderListTest.openOrders;
import static com.bralano.changgou.orders.OrderListTest.orderIds;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_ChaKanWuLiu;
import com.bralano.changgou.activity.Activity_OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The actions of an order row (Adapter_Order) through Activity_MyOrder. */
public class OrderActionsTest extends ShopTestCase {

	@Before
	public void demo() throws Exception {
		logIn("demo", "123456");
	}

	@After
	public void unpaid() {
		PayTask.setPaidForTest(false);
	}

	/** The row of the order shown on the page, once listed. */
	static View row(Fragment page, String orderId) throws Exception {
		await(() -> orderIds(page).contains(orderId));
		ListView lv = page.getView().findViewById(R.id.lv_message_center);
		// An order with several goods lines has several rows; indexOf gives the first, and its
		// position is the adapter position.
		int pos = orderIds(page).indexOf(orderId);
		return lv.getAdapter().getView(pos, null, lv);
	}

	String order(String id, String key) {
		// The first orders row with that id; the field is read as a string.
		return server.where("orders", "order_id", id).get(0).get(key).getAsString();
	}

	@Test
	public void cancelAfterConfirmingTheDialog() throws Exception {
		// Item 1 lists unpaid orders, here only 101.
		Fragment page = openOrders(1);
		row(page, "101").findViewById(R.id.tv_qu_xiao_ding_dan).performClick();
		// Cancelling waits for the dialog; after confirming, order_status1 becomes 2.
		confirmDialog();
		toast("订单已取消");
		// The page reloads without 101, leaving it empty.
		await(() -> orderIds(page).isEmpty());
		assertEquals("2", order("101", "order_status1"));
	}

	@Test
	public void confirmReceiptMovesTheOrderOut() throws Exception {
		// Item 3 lists orders awaiting receipt; confirming sets shipping_status to 2.
		Fragment page = openOrders(3);
		row(page, "103").findViewById(R.id.tv_que_ren_shou_huo).performClick();
		toast("确认收货成功");
		await(() -> orderIds(page).isEmpty());
		assertEquals("2", order("103", "shipping_status"));
	}

	/** The order total (309.00 + 12.00) is paid. The stand-in answers unpaid: failure, order stays unpaid; answering paid, order_paid reaches the server. */
	@Test
	public void payFailsUnpaidAndReportsWhenPaid() throws Exception {
		View pay = row(openOrders(1), "101").findViewById(R.id.tv_li_ji_zhi_fu);
		pay.performClick();
		toast("支付失败");
		// The order info handed to PayTask carries 309.00 + 12.00 = 321.00 as total_fee.
		assertEquals(true, PayTask.lastOrderInfo.contains("total_fee=\"321.00\""));
		assertEquals("0", order("101", "pay_status"));
		// The same button is clicked again with payments succeeding; pay_status reaches 2 only
		// after the report is stored.
		PayTask.setPaidForTest(true);
		pay.performClick();
		toast("支付成功");
		await(() -> order("101", "pay_status").equals("2"));
	}

	@Test
	public void logisticsShowsTheTrackingTimeline() throws Exception {
		click(row(openOrders(3), "103").findViewById(R.id.tv_cha_kan_wu_liu));
		Activity a = next(Activity_ChaKanWuLiu.class);
		ExpandableListView timeline = a.findViewById(R.id.expandlist);
		await(() -> timeline.getExpandableListAdapter() != null);
		TextView title = a.findViewById(R.id.courses_title);
		// The header shows the waybill stored as invoice_no.
		assertEquals(true, text(title).contains(order("103", "invoice_no")));
		assertEquals(true, timeline.getExpandableListAdapter().getGroupCount() > 0);
		// an order not shipped yet: the server's message
		Robolectric.buildActivity(Activity_ChaKanWuLiu.class, new Intent().putExtra("order_id", "101")).setup();
		toast("该订单尚未发货");
	}

	@Test
	public void orderDetailFromTheRow() throws Exception {
		// Item 2 lists orders that are paid but not shipped.
		click(row(openOrders(2), "102").findViewById(R.id.tv_cha_kan_ding_dan));
		Activity a = next(Activity_OrderInfo.class);
		TextView sn = a.findViewById(R.id.tv_ding_dan_hao);
		// The order number arrives by reply, so the wait compares it with the stored order_sn.
		await(() -> text(sn).equals(order("102", "order_sn")));
		assertEquals("已付款 卖家未发货", text(a.findViewById(R.id.tv_yi_fu_kuan)));
	}
}
