/*
 * Carries the goods chosen for order confirmation as two parallel lists that a caller fills
 * through the setters, so set both together to keep them the same length. Java serialization of it
 * succeeds only if every StoreInfo and GoodsInfo2 inside is serializable too.
 */
package com.bralano.changgou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 传给确认订单页的商品：店铺列表与每个店铺下的商品列表，下标一一对应
 */
public class M_QueRenDingDanGoods implements Serializable {

    private List<StoreInfo> storeInfoList;
    private List<List<GoodsInfo2>> goodsInfo2List;

    public List<StoreInfo> getStoreInfoList() {
        return storeInfoList;
    }

    public void setStoreInfoList(List<StoreInfo> storeInfoList) {
        this.storeInfoList = storeInfoList;
    }

    public List<List<GoodsInfo2>> getGoodsInfo2List() {
        return goodsInfo2List;
    }

    public void setGoodsInfo2List(List<List<GoodsInfo2>> goodsInfo2List) {
        this.goodsInfo2List = goodsInfo2List;
    }
}
