/*
 * Checks the distributor rows of the account tab, Fragment_Three, for three users: a guest,
 * zhaolei who is not a distributor, and demo who is. Each test opens the main screen through
 * main(String), which logs the user in first. It then clicks a row under the fragment's view from
 * three() and checks the toast, the next activity, the dialog, or the users table on the test
 * server. PayTask's test switch decides whether a payment succeeds, and every path that turns it
 * on turns it off again. NATIVE graphics mode makes drawn bitmaps hold real pixels, which the QR
 * test decodes.
 */
package com.bralano.changgou.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_FenXiaoShangYongJin;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.activity.Activity_Main;
import com.bralano.changgou.fragment.Fragment_Three;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DistributionTabTest extends ShopTestCase {

	/**
	 * Logs in with the password every test user shares, then opens the main screen with
	 * mainWithUser(2).
	 */
	static Activity_Main main(String user) throws Exception {
		logIn(user, "123456");
		return mainWithUser(2);
	}

	/**
	 * Rows are looked up under this view, the root of the main screen's Fragment_Three.
	 */
	static View three(Activity_Main a) {
		return fragment(a, Fragment_Three.class).getView();
	}

	@Test
	public void rowsCheckLoginAndDistributor() throws Exception {
		// The int overload, not main(String) above, opens the screen without logging in; the login
		// toast asserted next bears this out.
		Activity_Main guest = main(2);
		click(three(guest).findViewById(R.id.ll_my_group));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// After the toast the guest is sent on to Activity_Login.
		next(Activity_Login.class);
		Activity_Main zhaolei = main("zhaolei");
		click(three(zhaolei).findViewById(R.id.ll_fen_xiao_shang_yong_jin));
		assertEquals("您还不是分销商，请先升级为分销商", ShadowToast.getTextOfLatestToast());
		// The non-distributor's refusal starts no activity.
		assertNull(started());
		Activity_Main demo = main("demo");
		click(three(demo).findViewById(R.id.ll_fen_xiao_shang_yong_jin));
		next(Activity_FenXiaoShangYongJin.class);
		// For a distributor the upgrade row is refused rather than offered again.
		click(three(demo).findViewById(R.id.ll_dai_li_sheng_ji));
		assertEquals("您已是分销商，无需再次购买", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upgradeMakesADistributorOnlyWhenPaid() throws Exception {
		View t = three(main("zhaolei"));
		// Runs unpaid first, then paid, on the same view, so the paid pass still finds user 4 at
		// is_fenxiao 0 and can move it to 1.
		for (boolean paid : new boolean[]{false, true}) {
			PayTask.setPaidForTest(paid);
			try {
				click(t.findViewById(R.id.ll_dai_li_sheng_ji));
				await(() -> popup() != null);
				click(popup().findViewById(R.id.btn_sheng_ji));
				// Waits on both the payment toast and the stored flag, so the assertions below
				// read the state after the whole round trip.
				await(() -> ShadowToast.getTextOfLatestToast().startsWith("支付") && server.where("users", "user_id", "4").get(0).get("is_fenxiao").getAsString().equals(paid ? "1" : "0"));
			} finally {
				// Reset in finally, so a failing pass never leaves payments succeeding for later
				// tests.
				PayTask.setPaidForTest(false);
			}
			assertEquals(paid ? "支付成功" : "支付失败", ShadowToast.getTextOfLatestToast());
			assertEquals(paid ? "1" : "0", server.where("users", "user_id", "4").get(0).get("is_fenxiao").getAsString());
		}
	}

	@Test
	public void promotionQrCodeDecodesToTheReferralLink() throws Exception {
		click(three(main("demo")).findViewById(R.id.ll_tui_guang_er_wei_ma));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		Bitmap qr = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
		// Copies the dialog bitmap into ARGB pixels for ZXing; ZXing reads luminance from them,
		// binarizes them and decodes the QR code.
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
		// parent_id=1 is demo's user id, so the code carries who invited.
		assertEquals("http://mall.example/mobile/register_share.php?parent_id=1", text);
	}

	@Test
	public void sharePanelCarriesTheReferralLink() throws Exception {
		click(three(main("demo")).findViewById(R.id.ll_fen_xiang));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("大家用这个APP都赚翻了", shadowOf(d).getTitle().toString());
		// endsWith leaves any text before the link unchecked.
		assertTrue(shadowOf(d).getMessage().toString().endsWith("register_share.php?parent_id=1"));
	}
}
