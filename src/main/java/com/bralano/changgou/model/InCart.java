/*
 * ActiveAndroid row for one cart entry, carrying the same product fields as GoodsInfo plus num and
 * isChecked. After construction, only num can change, through setNum.
 */
package com.bralano.changgou.model;

import com.activeandroid.Model;

/**
 * 购物车中的一件商品（本地数据库），num 为数量
 */
public class InCart extends Model {

    private String goodsId;
    private String goodsName;
    private String goodsIcon;
    private String goodsType;
    private double goodsPrice;
    private String goodsPercent;
    private int goodsComment;
    private int isPhone;
    private int isFavor;
    private int num;
    private int isChecked;

    /**
     * ActiveAndroid creates instances through this no-argument constructor when it loads rows;
     * removing it breaks loading.
     */
    public InCart() {
    }

    /**
     * Arguments follow the field order. isChecked and isFavor are ints and are never checked to be
     * 0 or 1.
     */
    public InCart(String goodsId, String goodsName, String goodsIcon, String goodsType, double goodsPrice, String goodsPercent, int goodsComment, int isPhone, int isFavor, int num, int isChecked) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsIcon = goodsIcon;
        this.goodsType = goodsType;
        this.goodsPrice = goodsPrice;
        this.goodsPercent = goodsPercent;
        this.goodsComment = goodsComment;
        this.isPhone = isPhone;
        this.isFavor = isFavor;
        this.num = num;
        this.isChecked = isChecked;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getNum() {
        return num;
    }

    /**
     * Any int is accepted, including zero or negative counts.
     */
    public void setNum(int num) {
        this.num = num;
    }
}
