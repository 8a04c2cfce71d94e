/*
 * Serializable bean for one line of an order being confirmed. The constructor fixes the identity
 * and description fields. After that, only price, count and recId can change, and recId is filled
 * in by a later setRecId call.
 */
package com.bralano.changgou.model;

import java.io.Serializable;

/**
 * 确认订单中的一件商品
 */
public class GoodsInfo2 implements Serializable {

    private String id;
    private String goodsId;
    private String name;
    private String desc;
    private double price;
    private int count;
    private String color;
    private String size;
    private String goodsImg;
    private double discountPrice;
    private String isShipping;
    /**
     * 加入购物车后返回的 rec_id
     */
    private String recId;

    /**
     * Parameters map one-to-one, in order, onto the fields. recId is not among them, so it stays
     * null until setRecId runs.
     */
    public GoodsInfo2(String id, String goodsId, String name, String desc, double price, int count, String color, String size, String goodsImg, double discountPrice, String isShipping) {
        this.id = id;
        this.goodsId = goodsId;
        this.name = name;
        this.desc = desc;
        this.price = price;
        this.count = count;
        this.color = color;
        this.size = size;
        this.goodsImg = goodsImg;
        this.discountPrice = discountPrice;
        this.isShipping = isShipping;
    }

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Overwrites the price given to the constructor; discountPrice is a separate field and is left
     * as it was.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    /**
     * No bound is enforced, so zero or negative counts are stored as given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }
}
