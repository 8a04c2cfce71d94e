/*
 * Checks that the crash-report library's R.string.app_name resolves to the same text as the app's
 * own app_name.
 */
package com.bralano.changgou;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void buglyRHoldsTheAppNameId() {
		Context c = RuntimeEnvironment.getApplication();
		assertEquals(c.getString(R.string.app_name),
				c.getString(com.tencent.bugly.nativecrashreport.R.string.app_name));
	}
}
