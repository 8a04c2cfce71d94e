/*
 * Sends a GoodsInfo through DBUtils.save, reads it back with an ActiveAndroid Select, then deletes
 * it, checking that the stored fields come back and that the row is gone afterwards.
 */
package com.bralano.changgou.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.activeandroid.query.Select;
import com.bralano.changgou.model.GoodsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBUtilsTest {

    /** The Select of Fragment_ShangPin.saveHistory finds the goods saved as history, and only with isFavor=0. */
    @Test
    public void savedHistoryIsFoundBySameSelect() {
        GoodsInfo goods = new GoodsInfo();
        goods.setGoodsId("12");
        goods.setGoodsName("g");
        goods.setGoodsPrice(99.5);
        // This must be 0, because the Select below matches only isFavor=0.
        goods.setIsFavor(0);
        DBUtils.save(goods);

        GoodsInfo found = new Select().from(GoodsInfo.class).where("goodsId=? AND isFavor=0", "12").executeSingle();
        assertEquals("g", found.getGoodsName());
        // A delta of 0 asks for an exact match, and 99.5 is exactly representable as a double.
        assertEquals(99.5, found.getGoodsPrice(), 0);
        found.delete();
        assertNull(new Select().from(GoodsInfo.class).where("goodsId=? AND isFavor=0", "12").executeSingle());
    }
}
