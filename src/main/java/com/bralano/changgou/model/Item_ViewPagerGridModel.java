/*
 * Immutable holder for one grid cell: four strings fixed by the constructor, exposed through
 * getters, with no setters.
 */
package com.bralano.changgou.model;

/**
 * 首页新品推荐的一格；所有字段都是字符串，goods_price 用前须先转换
 */
public class Item_ViewPagerGridModel {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String goods_price;

    /**
     * Values are stored exactly as passed, null or empty strings included; nothing is trimmed or
     * validated.
     */
    public Item_ViewPagerGridModel(String goods_id, String goods_name, String goods_img, String goods_price) {
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_img = goods_img;
        this.goods_price = goods_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }
}
