/*
 * Feeds fixed JSON replies to the model classes' string constructors and checks their getters. The
 * cases are an order list with a nested goods-line bean, goods info as one object with typed
 * numbers and nested lists, and M_Base, which keeps either a message or the raw content. Plain
 * JUnit without Robolectric, since only parsing is involved.
 */
package com.bralano.changgou.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RepliesTest {

    @Test
    public void orderListParsesIntoNestedBeans() {
        // Numbers quoted in the JSON stay strings, as order_status1 "0" shows, and goods_list
        // becomes a list inside each order.
        M_OrderList m = new M_OrderList("{\"error\":0,\"content\":[{\"order_id\":\"88\",\"order_status1\":\"0\",\"pay_id\":\"1\","
                + "\"total_fee\":\"99.00\",\"goods_list\":[{\"goods_name\":\"g\",\"goods_thumb\":\"../images/g1.jpg\",\"goods_number\":\"2\",\"comment_state\":\"0\"}]}]}");
        assertEquals(0, m.getError());
        M_OrderList.ContentBean order = m.getContent().get(0);
        assertEquals("88", order.getOrder_id());
        assertEquals("0", order.getOrder_status1());
        assertEquals("2", order.getGoods_list().get(0).getGoods_number());
    }

    @Test
    public void goodsInfoParsesIntoObject() {
        M_GoodsInfo m = new M_GoodsInfo("{\"error\":0,\"content\":{\"goods_id\":\"12\",\"shop_price\":\"99.00\",\"goods_number\":\"100\","
                + "\"integral\":5,\"gmt_end_time\":1451606400,\"shipping_list\":[{\"supplier_id\":\"0\",\"shipping_name\":\"快递\"}],"
                + "\"gallery\":[{\"thumb_url\":\"../images/g12.jpg\"}]}}");
        M_GoodsInfo.ContentBean goods = m.getContent();
        assertEquals("12", goods.getGoods_id());
        // integral and gmt_end_time are bare JSON numbers, read back as int and long.
        assertEquals(5, goods.getIntegral());
        assertEquals(1451606400L, goods.getGmt_end_time());
        assertEquals("快递", goods.getShipping_list().get(0).getShipping_name());
        assertEquals("../images/g12.jpg", goods.getGallery().get(0).getThumb_url());
    }

    /** M_Base reads the message of an error reply, and also re-parses object and array replies (the error fallback). */
    @Test
    public void baseTakesMessageObjectOrArrayContent() {
        M_Base timeout = new M_Base("{\"error\":1,\"content\":\"登陆超时，请重新登陆\"}");
        assertEquals(1, timeout.getError());
        // With error 1 the content is the plain message string.
        assertEquals("登陆超时，请重新登陆", timeout.getContent());
        // For object or array content, getContent gives text that still holds the inner keys and
        // values, so only contains is checked, not the exact form.
        assertTrue(new M_Base("{\"error\":0,\"content\":{\"rank_points\":\"x\"}}").getContent().contains("rank_points"));
        assertTrue(new M_Base("{\"error\":0,\"content\":[{\"order_id\":\"88\"}]}").getContent().contains("88"));
    }
}
