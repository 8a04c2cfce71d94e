/*
 * Plain bean for one product, persisted through ActiveAndroid's Model and passed between screens
 * through Java serialization. Every field starts at its Java default (null, 0 or 0.0) until
 * something sets it, and goodsType, goodsPercent, goodsComment and isPhone have only getters here,
 * so the setters cannot change them.
 */
package com.bralano.changgou.model;

import com.activeandroid.Model;

import java.io.Serializable;

/**
 * 商品：进入详情页时传递，并作为浏览记录（isFavor=0）存入本地数据库
 */
public class GoodsInfo extends Model implements Serializable {

    private String goodsId;
    private String goodsName;
    private String goodsIcon;
    private String goodsType;
    /**
     * A double, unlike the string prices in the M_ reply models, so a price taken from a reply
     * must be parsed before it is set here.
     */
    private double goodsPrice;
    private String goodsPercent;
    private int goodsComment;
    private int isPhone;
    /**
     * An int flag rather than a boolean; setIsFavor stores any int it is given, with no check that
     * the value is 0 or 1.
     */
    private int isFavor;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsPercent() {
        return goodsPercent;
    }

    public int getGoodsComment() {
        return goodsComment;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public int getIsFavor() {
        return isFavor;
    }

    public void setIsFavor(int isFavor) {
        this.isFavor = isFavor;
    }
}
