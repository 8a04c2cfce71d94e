/*
 * Walks the address list through add, edit, set-default and delete, checking the server's
 * addresses table and the address_id on the user's row. Each save in the editor leads to a new
 * list screen, so openList reassigns the list field. Because of this, lv() and row() always read
 * the screen currently in front.
 */
package com.bralano.changgou.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.bralano.changgou.R;
import com.bralano.changgou.ShopTestCase;
import com.bralano.changgou.activity.Activity_EditOrAddNewAddress;
import com.bralano.changgou.activity.Activity_XuanZeDiZhi;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AddressTest extends ShopTestCase {

	private Activity_XuanZeDiZhi list;

	private ListView lv() {
		// The address list reuses the lv_message_center id.
		return (ListView) list.findViewById(R.id.lv_message_center);
	}

	private View row(int i) {
		// With a null convertView the adapter inflates a fresh row for position i, so clicks on it
		// run that row's listeners even though it is not on screen.
		return lv().getAdapter().getView(i, null, lv());
	}

	private void openList() throws Exception {
		// After a save the editor starts a new list screen; this waits until its rows have loaded
		// before any row is used.
		list = next(Activity_XuanZeDiZhi.class);
		await(() -> lv().getAdapter().getCount() > 0);
	}

	private static void save(Activity_EditOrAddNewAddress e, String consignee, String address) {
		type(e, R.id.et_consignee, consignee);
		type(e, R.id.et_mobile, "13900000009");
		type(e, R.id.et_address, address);
		click(e, R.id.btn_save);
	}

	@Test
	public void addEditSetDefaultAndDrop() throws Exception {
		logIn("demo", "123456");
		list = Robolectric.buildActivity(Activity_XuanZeDiZhi.class).setup().get();
		// The test user starts with two addresses.
		await(() -> lv().getAdapter().getCount() == 2);

		// add
		click(list, R.id.btn_add_address);
		Activity_EditOrAddNewAddress add = next(Activity_EditOrAddNewAddress.class);
		save(add, "王五", "人民路3号");
		await(() -> !server.where("addresses", "consignee", "王五").isEmpty());
		// The new row's id is kept to prove later that editing updates this same row instead of
		// adding one.
		String id = server.where("addresses", "consignee", "王五").get(0).get("address_id").getAsString();
		openList();
		assertEquals(3, lv().getAdapter().getCount());

		// edit the new row (the last): the editor gets its fields
		row(2).findViewById(R.id.tv_edit).performClick();
		Activity_EditOrAddNewAddress edit = next(Activity_EditOrAddNewAddress.class);
		assertEquals("王五", text(edit.findViewById(R.id.et_consignee)));
		save(edit, "王五", "人民路5号");
		await(() -> server.where("addresses", "address", "人民路5号").size() == 1);
		// The edited address carries the same address_id, so the editor updated in place.
		assertEquals(id, server.where("addresses", "address", "人民路5号").get(0).get("address_id").getAsString());
		openList();

		// set it as default
		row(2).findViewById(R.id.ll_mo_ren).performClick();
		// Setting the default is stored as address_id on the user's row. The checkbox is then
		// awaited separately because the list redraws after the reply.
		await(() -> user("address_id").equals(id));
		await(() -> ((CheckBox) row(2).findViewById(R.id.cb_mo_ren)).isChecked());

		// drop it
		row(2).findViewById(R.id.tv_delete).performClick();
		// Deleting asks for confirmation, and only the confirmed dialog sends the request.
		confirmDialog();
		await(() -> server.where("addresses", "address_id", id).isEmpty());
		await(() -> lv().getAdapter().getCount() == 2);
		// Once the default row is deleted, the user's address_id must fall back to one of the two
		// remaining ids; which one is not fixed.
		assertTrue(user("address_id").matches("11|12"));
	}
}
