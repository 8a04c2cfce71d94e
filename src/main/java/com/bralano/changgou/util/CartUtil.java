/*
 * Adds a product to the local cart table stored through ActiveAndroid, shows a toast, and
 * broadcasts a refresh request.
 */
package com.bralano.changgou.util;

import android.content.Context;
import android.content.Intent;

import com.ab.util.ToastUtil;
import com.activeandroid.query.Select;
import com.bralano.changgou.model.InCart;

public class CartUtil {

    public static void add2Cart(Context context, InCart mInCart) {
        // Looks up an existing row by goodsId; when one exists its count rises by one and the
        // passed object's own count is ignored.
        InCart inCart = new Select().from(InCart.class).where("goodsId=?", mInCart.getGoodsId()).executeSingle();
        if (inCart != null) {
            inCart.setNum(inCart.getNum() + 1);
            inCart.save();
        } else {
            mInCart.save();
        }
        ToastUtil.showMessage(context, "已添加至购物车");
        Intent intent = new Intent();
        // Receivers registered for "broadcast_filter" see "refresh_incart" and can reload the
        // cart.
        intent.setAction("broadcast_filter");
        intent.putExtra("broadcast_intent", "refresh_incart");
        context.sendBroadcast(intent);

    }
}
