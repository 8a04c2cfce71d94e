package com.bralano.changgou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** 先处理主线程消息(ButterKnife的防连击在其中恢复), 再点击 */
	static void click(Activity a, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(id).performClick();
	}

	static void awaitToast(String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 发给 tel 的最后一条短信 */
	String sms(String tel) {
		List<JsonObject> l = server.where("sms", "tel", tel);
		return l.isEmpty() ? "" : l.get(l.size() - 1).get("content").getAsString();
	}

	@Test
	public void login() throws Exception {
		Activity_Login a = Robolectric.buildActivity(Activity_Login.class).setup().get();
		type(a, R.id.login_username, "demo");
		click(a, R.id.btn_login);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		type(a, R.id.login_password, "654321");
		click(a, R.id.btn_login);
		awaitToast("用户名或密码错误");
		assertFalse(a.isFinishing());
		assertEquals("", prefs().getString(Constant.UID));

		type(a, R.id.login_password, "123456");
		click(a, R.id.btn_login);
		await(a::isFinishing);
		assertEquals("1", prefs().getString(Constant.UID));
		assertEquals(server.where("users", "user_id", "1").get(0).get("token").getAsString(), prefs().getString(Constant.TOKEN));
	}

	@Test
	public void register() throws Exception {
		Activity_Register a = Robolectric.buildActivity(Activity_Register.class).setup().get();
		type(a, R.id.register_username, "xiaoming");
		type(a, R.id.register_phone, "13900000009");
		type(a, R.id.register_password, "abc123");
		click(a, R.id.btn_countdown);
		awaitToast("短信已发送");
		String code = sms("13900000009").substring(0, 6);

		type(a, R.id.register_security_code, code.equals("000000") ? "111111" : "000000");
		click(a, R.id.btn_register);
		assertEquals("验证码错误，请从新输入", ShadowToast.getTextOfLatestToast());

		type(a, R.id.register_security_code, code);
		click(a, R.id.btn_register);
		awaitToast("注册成功");
		assertTrue(a.isFinishing());
		assertEquals("13900000009", server.where("users", "user_name", "xiaoming").get(0).get("tel").getAsString());
	}

	@Test
	public void findPassword() throws Exception {
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		click(login, R.id.tv_find_pwd);
		Intent next = shadowOf(login).getNextStartedActivity();
		Activity_FindPwd a = Robolectric.buildActivity(Activity_FindPwd.class, next).setup().get();
		type(a, R.id.act_find_pwd_username, "13800000001");
		click(a, R.id.btn_countdown);
		await(() -> sms("13800000001").contains("验证码"));
		type(a, R.id.act_find_pwd_security_code, sms("13800000001").substring(0, 6));
		click(a, R.id.btn_find_pwd);
		await(a::isFinishing);

		String pwd = sms("13800000001").replaceAll("\\D", "");
		logIn("demo", pwd);
		assertEquals("1", prefs().getString(Constant.UID));
	}

	@Test
	public void changePasswordThenLogInAgain() throws Exception {
		logIn("demo", "123456");
		Activity_SheZhi sheZhi = Robolectric.buildActivity(Activity_SheZhi.class).setup().get();
		click(sheZhi, R.id.tv_modify_pwd);
		Activity_ModifyPwd a = Robolectric.buildActivity(Activity_ModifyPwd.class, shadowOf(sheZhi).getNextStartedActivity()).setup().get();
		type(a, R.id.old_pwd, "111111");
		type(a, R.id.new_pwd, "777777");
		type(a, R.id.again_new_pwd, "777777");
		click(a, R.id.btn_modify_pwd);
		awaitToast("原密码错误");
		assertFalse(a.isFinishing());

		type(a, R.id.old_pwd, "123456");
		click(a, R.id.btn_modify_pwd);
		await(a::isFinishing);
		assertEquals("", prefs().getString(Constant.PASSWORD));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());

		Activity_Login login = Robolectric.buildActivity(Activity_Login.class, next).setup().get();
		type(login, R.id.login_username, "demo");
		type(login, R.id.login_password, "777777");
		click(login, R.id.btn_login);
		await(login::isFinishing);
		assertEquals("777777", prefs().getString(Constant.PASSWORD));
	}

	@Test
	public void settingsCheckUpdateAndLogOut() throws Exception {
		logIn("demo", "123456");
		Activity_SheZhi a = Robolectric.buildActivity(Activity_SheZhi.class).setup().get();
		ShadowAlertDialog.reset();
		click(a, R.id.tv_check_update);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发现新版本 1.0.9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		click(a, R.id.btn_logout);
		assertTrue(a.isFinishing());
		assertFalse(prefs().getBoolean(Constant.IS_LOGIN));
		for (String key : new String[]{Constant.UID, Constant.TOKEN, Constant.USERNAME, Constant.PASSWORD}) {
			assertEquals(key, "", prefs().getString(key));
		}
		// 再开登录页不再自动登录
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		assertNotEquals("demo", ((EditText) login.findViewById(R.id.login_username)).getText().toString());
	}
}
