package com.bralano.changgou.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_EditOrAddNewAddress;
import com.bralano.changgou.activity.Activity_XuanZeDiZhi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends ShopTestCase {

	private Activity_XuanZeDiZhi list;

	private ListView lv() {
		return (ListView) list.findViewById(R.id.lv_message_center);
	}

	private View row(int i) {
		return lv().getAdapter().getView(i, null, lv());
	}

	/** Builds the screen the last one started, checking its class. */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private void openList(Activity from) throws Exception {
		list = next(from, Activity_XuanZeDiZhi.class);
		await(() -> lv().getAdapter().getCount() > 0);
	}

	private static void save(Activity_EditOrAddNewAddress e, String consignee, String address) {
		((EditText) e.findViewById(R.id.et_consignee)).setText(consignee);
		((EditText) e.findViewById(R.id.et_mobile)).setText("13900000009");
		((EditText) e.findViewById(R.id.et_address)).setText(address);
		e.findViewById(R.id.btn_save).performClick();
	}

	@Test
	public void addEditSetDefaultAndDrop() throws Exception {
		logIn("demo", "123456");
		list = Robolectric.buildActivity(Activity_XuanZeDiZhi.class).setup().get();
		await(() -> lv().getAdapter().getCount() == 2);

		// add
		list.findViewById(R.id.btn_add_address).performClick();
		Activity_EditOrAddNewAddress add = next(list, Activity_EditOrAddNewAddress.class);
		save(add, "王五", "人民路3号");
		await(() -> !server.where("addresses", "consignee", "王五").isEmpty());
		String id = server.where("addresses", "consignee", "王五").get(0).get("address_id").getAsString();
		openList(add);
		assertEquals(3, lv().getAdapter().getCount());

		// edit the new row (the last): the editor gets its fields
		row(2).findViewById(R.id.tv_edit).performClick();
		Activity_EditOrAddNewAddress edit = next(list, Activity_EditOrAddNewAddress.class);
		assertEquals("王五", ((EditText) edit.findViewById(R.id.et_consignee)).getText().toString());
		save(edit, "王五", "人民路5号");
		await(() -> server.where("addresses", "address", "人民路5号").size() == 1);
		assertEquals(id, server.where("addresses", "address", "人民路5号").get(0).get("address_id").getAsString());
		openList(edit);

		// set it as default
		row(2).findViewById(R.id.ll_mo_ren).performClick();
		await(() -> server.where("users", "user_id", "1").get(0).get("address_id").getAsString().equals(id));
		await(() -> ((CheckBox) row(2).findViewById(R.id.cb_mo_ren)).isChecked());

		// drop it
		row(2).findViewById(R.id.tv_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> server.where("addresses", "address_id", id).isEmpty());
		await(() -> lv().getAdapter().getCount() == 2);
		assertTrue(server.where("users", "user_id", "1").get(0).get("address_id").getAsString().matches("11|12"));
	}
}
