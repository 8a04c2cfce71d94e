/*
 * Holds one store's id, name, supplier id and shipping options, all set only in the constructor
 * with no setters. getShippingList returns the same list that was passed in, so changes to that
 * list show through. Because StoreInfo sits inside M_QueRenDingDanGoods, serializing it also
 * requires the shipping beans to be serializable.
 */
package com.bralano.changgou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单中的一个店铺（供货商）及其配送方式
 */
public class StoreInfo implements Serializable {

    private String id;
    private String name;
    private String supplierId;
    private List<M_Cart_One.ContentBean.ShippingListBean> shippingList;

    public StoreInfo(String id, String name, String supplierId, List<M_Cart_One.ContentBean.ShippingListBean> shippingList) {
        this.id = id;
        this.name = name;
        this.supplierId = supplierId;
        this.shippingList = shippingList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<M_Cart_One.ContentBean.ShippingListBean> getShippingList() {
        return shippingList;
    }
}
