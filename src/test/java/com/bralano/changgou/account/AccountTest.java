/*
 * Drives the account screens through their own views with Robolectric: login, registration,
 * password recovery, password change and settings. Each test types into fields by view id, clicks,
 * and then checks two things: the toast or finished state of the screen, and what ended up in the
 * preferences and in the server's tables. Screens opened by a click are picked up with next(...).
 * The server's "sms" table acts as the phone, so verification codes and reset passwords are read
 * back from the last message sent to a number.
 */
package com.bralano.changgou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_FindPwd;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.activity.Activity_ModifyPwd;
import com.bralano.changgou.activity.Activity_Register;
import com.bralano.changgou.activity.Activity_SheZhi;
import com.bralano.changgou.base.Constant;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 登录、注册、找回密码、修改密码、设置(检查更新, 退出登录), 经各自界面对服务器替身 */
public class AccountTest extends ShopTestCase {

	/** 发给 tel 的最后一条短信 */
	String sms(String tel) {
		// Every sms row whose tel matches is returned. The last element is taken as the latest
		// message, and an empty list yields "" so that callers' contains or substring checks work
		// on a string rather than an index error.
		List<JsonObject> l = server.where("sms", "tel", tel);
		return l.isEmpty() ? "" : l.get(l.size() - 1).get("content").getAsString();
	}

	@Test
	public void login() throws Exception {
		Activity_Login a = Robolectric.buildActivity(Activity_Login.class).setup().get();
		type(a, R.id.login_username, "demo");
		click(a, R.id.btn_login);
		// This is asserted straight after the click, with no waiting, so the empty-password
		// message must be shown synchronously by the screen itself.
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		type(a, R.id.login_password, "654321");
		click(a, R.id.btn_login);
		toast("用户名或密码错误");
		assertFalse(a.isFinishing());
		// A wrong password keeps the login screen open and stores no user id; the UID preference
		// is still the empty string.
		assertEquals("", prefs().getString(Constant.UID));

		type(a, R.id.login_password, "123456");
		click(a, R.id.btn_login);
		// A successful login finishes the screen, which is why the test waits on isFinishing
		// before reading the stored uid and token.
		await(a::isFinishing);
		assertEquals("1", prefs().getString(Constant.UID));
		assertEquals(user("token"), prefs().getString(Constant.TOKEN));
	}

	@Test
	public void register() throws Exception {
		Activity_Register a = Robolectric.buildActivity(Activity_Register.class).setup().get();
		type(a, R.id.register_username, "xiaoming");
		type(a, R.id.register_phone, "13900000009");
		type(a, R.id.register_password, "abc123");
		click(a, R.id.btn_countdown);
		toast("短信已发送");
		// The first six characters of the latest SMS are taken as the code, so the message must
		// begin with the code.
		String code = sms("13900000009").substring(0, 6);

		// Picks a code that can never match the real one: if the real code happens to be 000000,
		// 111111 is typed instead.
		type(a, R.id.register_security_code, code.equals("000000") ? "111111" : "000000");
		click(a, R.id.btn_register);
		assertEquals("验证码错误，请从新输入", ShadowToast.getTextOfLatestToast());

		type(a, R.id.register_security_code, code);
		click(a, R.id.btn_register);
		toast("注册成功");
		assertTrue(a.isFinishing());
		// The new users row is found by name, and must carry the phone number typed at
		// registration.
		assertEquals("13900000009", server.where("users", "user_name", "xiaoming").get(0).get("tel").getAsString());
	}

	@Test
	public void findPassword() throws Exception {
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		click(login, R.id.tv_find_pwd);
		Activity_FindPwd a = next(Activity_FindPwd.class);
		type(a, R.id.act_find_pwd_username, "13800000001");
		click(a, R.id.btn_countdown);
		// Sending is asynchronous here, so the test waits until a message containing 验证码 has
		// reached that number before reading it.
		await(() -> sms("13800000001").contains("验证码"));
		type(a, R.id.act_find_pwd_security_code, sms("13800000001").substring(0, 6));
		click(a, R.id.btn_find_pwd);
		await(a::isFinishing);

		// All non-digit characters are stripped from the reset SMS, so the new password is
		// whatever digits that message holds; any other digits in the text would be glued onto it.
		String pwd = sms("13800000001").replaceAll("\\D", "");
		logIn("demo", pwd);
		assertEquals("1", prefs().getString(Constant.UID));
	}

	@Test
	public void changePasswordThenLogInAgain() throws Exception {
		logIn("demo", "123456");
		Activity_SheZhi sheZhi = Robolectric.buildActivity(Activity_SheZhi.class).setup().get();
		click(sheZhi, R.id.tv_modify_pwd);
		Activity_ModifyPwd a = next(Activity_ModifyPwd.class);
		// A wrong old password with a matching new pair must be refused by the server and leave
		// the screen open.
		type(a, R.id.old_pwd, "111111");
		type(a, R.id.new_pwd, "777777");
		type(a, R.id.again_new_pwd, "777777");
		click(a, R.id.btn_modify_pwd);
		toast("原密码错误");
		assertFalse(a.isFinishing());

		type(a, R.id.old_pwd, "123456");
		click(a, R.id.btn_modify_pwd);
		await(a::isFinishing);
		// After a successful change the saved password is cleared, and the login screen is the
		// next activity started.
		assertEquals("", prefs().getString(Constant.PASSWORD));

		Activity_Login login = next(Activity_Login.class);
		type(login, R.id.login_username, "demo");
		type(login, R.id.login_password, "777777");
		click(login, R.id.btn_login);
		await(login::isFinishing);
		// Logging in again with the new password stores it, showing that the change reached the
		// server's users row.
		assertEquals("777777", prefs().getString(Constant.PASSWORD));
	}

	@Test
	public void settingsCheckUpdateAndLogOut() throws Exception {
		logIn("demo", "123456");
		Activity_SheZhi a = Robolectric.buildActivity(Activity_SheZhi.class).setup().get();
		// The dialog record is reset so that the null check below can only become true through the
		// update dialog opened by this click.
		ShadowAlertDialog.reset();
		click(a, R.id.tv_check_update);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发现新版本 1.0.9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		click(a, R.id.btn_logout);
		assertTrue(a.isFinishing());
		assertFalse(prefs().getBoolean(Constant.IS_LOGIN));
		// Each key's name is passed as the assertion message, so a failure tells which preference
		// logout left set.
		for (String key : new String[]{Constant.UID, Constant.TOKEN, Constant.USERNAME, Constant.PASSWORD}) {
			assertEquals(key, "", prefs().getString(key));
		}
		// 再开登录页不再自动登录
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		// A freshly opened login screen must not prefill the logged-out user's name.
		assertNotEquals("demo", text(login.findViewById(R.id.login_username)));
	}
}
