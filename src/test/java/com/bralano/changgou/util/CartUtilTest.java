/*
 * Checks under Robolectric that calling CartUtil.add2Cart twice with equal InCart values leaves a
 * single stored row instead of inserting a second one.
 */
package com.bralano.changgou.util;

import static org.junit.Assert.assertEquals;

import com.activeandroid.query.Select;
import com.bralano.changgou.model.InCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartUtilTest {

    /** The first add stores the goods as a row; adding the same goods again raises that row's num. */
    @Test
    public void addingSameGoodsTwiceRaisesNum() {
        CartUtil.add2Cart(RuntimeEnvironment.getApplication(), new InCart("12", "g", "", "", 99.0, "", 0, 0, 0, 1, 0));
        CartUtil.add2Cart(RuntimeEnvironment.getApplication(), new InCart("12", "g", "", "", 99.0, "", 0, 0, 0, 1, 0));
        // There is no where clause, so every InCart row counts, and a second row from the repeated
        // add would make the size 2.
        List<InCart> rows = new Select().from(InCart.class).execute();
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getNum());
    }
}
