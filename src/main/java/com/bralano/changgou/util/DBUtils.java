/*
 * Static helpers over the ActiveAndroid local database: one saves a browsing record, the other
 * sums cart quantities.
 */
package com.bralano.changgou.util;

import com.activeandroid.query.Select;
import com.bralano.changgou.model.GoodsInfo;
import com.bralano.changgou.model.InCart;

import java.util.List;

/**
 * 本地数据库：浏览记录与购物车
 */
public class DBUtils {

    /**
     * 保存一条浏览记录
     */
    public static void save(GoodsInfo goodsInfo) {
        goodsInfo.save();
    }

    /**
     * 购物车中的商品件数（各商品 num 之和）
     */
    public static int getInCartNum() {
        // Loads every InCart row. An empty cart gives 0, and rows with num 2 and 3 give 5.
        List<InCart> inCarts = new Select().from(InCart.class).execute();
        int num = 0;
        for (InCart inCart : inCarts) {
            num += inCart.getNum();
        }
        return num;
    }
}
