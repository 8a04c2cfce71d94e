/*
 * Drives the distribution screens, covering team lists, commission withdrawals and detail lists,
 * the one-yuan web page and two tabbed screens, against the server's tables. column reads, for
 * each tab fragment in order, the values under one key of that page's list rows. withdraw runs a
 * commission screen through four amount attempts, waits for the reloaded total, then builds the
 * details screen that the screen's own link starts. Tests without logIn run as a guest, whose
 * requests come back as error replies.
 */
package com.bralano.changgou.distribution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_Categories;
import com.bralano.changgou.activity.Activity_DaiLiMingXi;
import com.bralano.changgou.activity.Activity_DaiLiYongJin;
import com.bralano.changgou.activity.Activity_FenXiaoShangYongJin;
import com.bralano.changgou.activity.Activity_MingXi_1;
import com.bralano.changgou.activity.Activity_MyFanLi;
import com.bralano.changgou.activity.Activity_MyGroup;
import com.bralano.changgou.activity.Activity_YiYuanDuoBao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The distribution pages that Fragment_Three opens, against the shop server stand-in. */
public class DistributionTest extends ShopTestCase {

	/** The rows' values under key, of the list of each tab page in order. */
	static List<String> column(FragmentActivity a, String key) {
		List<String> out = new ArrayList<>();
		// There is one entry per fragment in manager order, and each fragment's view must hold a
		// lv_message_center list. A page with no rows gives "", which the callers' contains("")
		// checks use to mean still loading.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			out.add(String.join(",", values((ListView) f.getView().findViewById(R.id.lv_message_center), key)));
		}
		return out;
	}

	@Test
	public void myTeamShowsThreeLevelsOfTheReferralChain() throws Exception {
		logIn("demo", "123456");
		FragmentActivity a = Robolectric.buildActivity(Activity_MyGroup.class).setup().get();
		await(() -> !column(a, "itemsUserId").contains(""));
		// The first level has two members and the second and third levels have one each.
		assertEquals("[2,5, 3, 4]", column(a, "itemsUserId").toString());
	}

	/** A guest's team and agent detail lists (each level) show the server's message */
	@Test
	public void teamAndAgentDetailListsShowTheErrorReply() throws Exception {
		// ShadowToast is reset for each screen, so the count only covers that screen's three level
		// lists, each showing its own error toast.
		for (Class<? extends FragmentActivity> c : Arrays.asList(Activity_MyGroup.class, Activity_DaiLiMingXi.class)) {
			ShadowToast.reset();
			Robolectric.buildActivity(c).setup();
			await(() -> ShadowToast.shownToastCount() == 3);
			assertEquals("登陆超时，请重新登陆", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Withdraws through the commission screen a: the amount checks, the request, the reload; then opens the details. */
	static FragmentActivity withdraw(Activity a, String total, String rest) throws Exception {
		TextView sum = (TextView) a.findViewById(R.id.tv_total_price);
		await(() -> total.equals(text(sum)));
		// Each pair holds the typed amount and the expected toast: empty, below the 100 minimum,
		// above the total, then a valid 100 that is submitted. With a total of 140.00, 300 is
		// refused and 100 leaves 40.00.
		String[][] tries = {{"", "提现金额不能为空"}, {"99.5", "提现金额不能小于100元"}, {"300", "余额不足，提现金额不能大于总金额"}, {"100", "提现申请已提交，请等待审核"}};
		for (String[] t : tries) {
			type(a, R.id.cet_ti_xian_jin_e, t[0]);
			click(a, R.id.btn_ti_xian);
			toast(t[1]);
		}
		// After the accepted request the screen reloads, and the shown total must equal the old
		// total minus 100.
		await(() -> rest.equals(text(sum)));
		click(a, R.id.tv_my_ming_xi);
		Intent next = started();
		// The started intent's class is loaded by name and built with that same intent, so the
		// details screen runs as if launched normally. The raw Class cast is needed because the
		// type is known only at run time.
		return (FragmentActivity) Robolectric.buildActivity((Class) Class.forName(next.getComponent().getClassName()), next).setup().get();
	}

	@Test
	public void distributorCommissionWithdrawsAndListsDetails() throws Exception {
		logIn("demo", "123456");
		FragmentActivity d = withdraw(Robolectric.buildActivity(Activity_FenXiaoShangYongJin.class).setup().get(), "140.00", "40.00");
		ListView lv = (ListView) d.findViewById(R.id.lv_message_center);
		// Four detail rows, with the new withdrawal first.
		await(() -> lv.getAdapter().getCount() == 4);
		assertEquals("-100.00 提现", values(lv, "itemsMoney").get(0) + " " + values(lv, "itemsDes").get(0));
	}

	@Test
	public void agentCommissionWithdrawsAndListsThreeLevels() throws Exception {
		logIn("demo", "123456");
		FragmentActivity d = withdraw(Robolectric.buildActivity(Activity_DaiLiYongJin.class).setup().get(), "156.00", "56.00");
		await(() -> !column(d, "itemsMoney").contains(""));
		// One total per level page, in tab order.
		assertEquals("[30.00, 220.00, 6.00]", column(d, "itemsMoney").toString());
	}

	/** Before a total is known (a guest's balance request fails) no amount passes, and one that is no number is refused. */
	@Test
	public void withdrawalWithoutATotalOrANumberIsRefused() throws Exception {
		// Without logIn the balance request fails, so no total is known. "." is refused as no
		// number, and 100 is refused as more than the total.
		for (Class<? extends Activity> c : Arrays.asList(Activity_FenXiaoShangYongJin.class, Activity_DaiLiYongJin.class, Activity_MyFanLi.class)) {
			Activity a = Robolectric.buildActivity(c).setup().get();
			type(a, R.id.cet_ti_xian_jin_e, ".");
			click(a, R.id.btn_ti_xian);
			toast("提现金额格式不正确");
			type(a, R.id.cet_ti_xian_jin_e, "100");
			click(a, R.id.btn_ti_xian);
			toast("余额不足，提现金额不能大于总金额");
		}
	}

	@Test
	public void oneYuanPageOpensItsUrlWithTheImei() {
		Context c = RuntimeEnvironment.getApplication();
		// The device id is set before the activity is built because the page reads it when it
		// starts and puts it into the loaded URL.
		shadowOf((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		Activity a = Robolectric.buildActivity(Activity_YiYuanDuoBao.class).setup().get();
		assertEquals("https://m.shop.example/send.php?imei=860000000000001",
				shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void detailAndCategoryScreensShowTheirThreeTabs() {
		for (Class<? extends FragmentActivity> c : Arrays.asList(Activity_MingXi_1.class, Activity_Categories.class)) {
			FragmentActivity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
			// idle runs pending main-looper work so all three tab fragments are added before they
			// are counted.
			idle();
			assertEquals(3, a.getSupportFragmentManager().getFragments().size());
		}
	}
}
