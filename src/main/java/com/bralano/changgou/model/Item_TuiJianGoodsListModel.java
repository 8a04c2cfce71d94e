/*
 * Entity subclass holding a goods image, id, name and price, all strings.
 */
package com.bralano.changgou.model;

public class Item_TuiJianGoodsListModel extends Entity {
	public String goods_img;
	public String goods_id;
	public String goods_name;
	public String goods_price;
}
