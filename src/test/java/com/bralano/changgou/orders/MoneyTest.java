/*
 * Covers demo's money screens against the test server: the rebate total and its withdrawal, rebate
 * records, recharge through PayTask, and balance withdrawal with its input checks. Each test
 * builds its activity with Robolectric, types and clicks, then checks the toast and the server
 * rows or user(). @Before logs demo in; @After puts PayTask back to unpaid, so a paid test cannot
 * carry over into the next.
 */
package com.bralano.changgou.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_ChongZhi;
import com.bralano.changgou.activity.Activity_FanLiJiLu;
import com.bralano.changgou.activity.Activity_MyFanLi;
import com.bralano.changgou.activity.Activity_UserTiXian;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.model.M_UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** My rebate and its withdrawal, rebate records, recharge, withdrawal of the balance. */
public class MoneyTest extends ShopTestCase {

	@Before
	public void demo() throws Exception {
		logIn("demo", "123456");
	}

	@After
	public void unpaid() {
		PayTask.setPaidForTest(false);
	}

	@Test
	public void myRebateWithdrawsWithinTheTotal() throws Exception {
		Activity_MyFanLi a = Robolectric.buildActivity(Activity_MyFanLi.class).setup().get();
		// The total arrives by reply, so the wait comes before it is parsed.
		await(() -> !text(a.findViewById(R.id.tv_fan_li_zong_e)).isEmpty());
		double total = Double.parseDouble(text(a.findViewById(R.id.tv_fan_li_zong_e)));
		// Just over the limit: a total of 250.5 would type 251.5.
		type(a, R.id.cet_ti_xian_jin_e, String.valueOf(total + 1));
		click(a, R.id.btn_ti_xian);
		toast("余额不足，提现金额不能大于总金额");
		type(a, R.id.cet_ti_xian_jin_e, "100");
		click(a, R.id.btn_ti_xian);
		toast("提现申请已提交，请等待审核");
		// The shown total drops by 100, compared within 0.001 because it is parsed as a double;
		// 250.5 would become 150.5.
		await(() -> Math.abs(Double.parseDouble(text(a.findViewById(R.id.tv_fan_li_zong_e))) - (total - 100)) < 0.001);
		// Only one withdrawal row of kind back, so the refused attempt stored nothing.
		assertEquals(1, server.where("withdrawals", "kind", "back").size());
	}

	/** Pending rebates (back_log_list) first; the history tab shows the released ones (back_money_log). */
	@Test
	public void rebateRecordsPendingAndHistory() throws Exception {
		Activity_FanLiJiLu a = Robolectric.buildActivity(Activity_FanLiJiLu.class).setup().get();
		ListView lv = a.findViewById(R.id.lv_message_center);
		// The pending amounts, in row order, as the list shows them.
		await(() -> values(lv, "itemsMoney").toString().equals("[21.44, 39.98]"));
		click(a, R.id.tv_li_shi);
		await(() -> values(lv, "itemsMoney").toString().equals("[150.00, 32.62]"));
	}

	/** Unpaid (a preset, 100元): the recharge stays unpaid and the balance unchanged; paid (typed 50): credited once. */
	@Test
	public void rechargeCreditsOnlyWhenPaid() throws Exception {
		Activity_ChongZhi a = Robolectric.buildActivity(Activity_ChongZhi.class).setup().get();
		// Child 4 of the amount group is the preset whose recharge row is then stored as 100.00
		// with paid 0.
		click(((ViewGroup) a.findViewById(R.id.mrg_chong_zhi_jin_e)).getChildAt(4));
		click(a, R.id.btn_ti_jiao_shen_qing);
		toast("支付失败");
		assertEquals("0", server.where("recharges", "user_id", "1").get(0).get("paid").getAsString());
		assertEquals("100.00", server.where("recharges", "user_id", "1").get(0).get("amount").getAsString());
		// The unpaid recharge left the balance at 500.00.
		assertEquals("500.00", user("user_money"));
		// Typing 50 replaces the preset; paid, the balance goes from 500.00 to 550.00.
		type(a, R.id.et_jin_e, "50");
		PayTask.setPaidForTest(true);
		click(a, R.id.btn_ti_jiao_shen_qing);
		await(() -> user("user_money").equals("550.00"));
	}

	@Test
	public void withdrawalRefusesMoreThanTheBalance() throws Exception {
		// Puts the server's user_money into the app's cached user info before the screen is built,
		// since the refusal below compares against 500.00.
		AppBaseApplication.getSingleton().getM_userInfo().setContent(
				new M_UserInfo("{\"error\":0,\"content\":{\"user_money\":\"" + user("user_money") + "\"}}").getContent());
		Activity_UserTiXian a = Robolectric.buildActivity(Activity_UserTiXian.class).setup().get();
		type(a, R.id.cet_card_name, "张三");
		// three leading digits too many, selected and deleted
		type(a, R.id.cet_card_no, "1236222020200112345678");
		((EditText) a.findViewById(R.id.cet_card_no)).getText().delete(0, 3);
		type(a, R.id.cet_kai_hu_hang, "工商银行");
		// A lone dot is refused as a malformed amount.
		type(a, R.id.cet_card_amount, ".");
		click(a, R.id.btn_ti_xian);
		toast("提现金额格式不正确");
		// 600 exceeds the 500.00 balance.
		type(a, R.id.cet_card_amount, "600");
		click(a, R.id.btn_ti_xian);
		toast("余额不足,提现金额不能大于用户余额");
		type(a, R.id.cet_card_amount, "100");
		click(a, R.id.btn_ti_xian);
		toast("提现申请已提交，请等待审核");
		assertTrue(a.isFinishing());
		// 500.00 - 100 leaves 400.00 on the server.
		assertEquals("400.00", user("user_money"));
	}
}
