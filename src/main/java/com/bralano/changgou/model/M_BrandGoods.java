/*
 * Parses a brand's goods reply into an error code and a list of products. Each product's id, name,
 * thumbnail path and price are kept as strings.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_BrandGoods {

    /**
     * error : 0
     * content : [{"goods_id":"12","goods_name":"商品","goods_thumb":"images/g1.jpg","shop_price":"99.00"}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_BrandGoods(String json) {
        // Uses AbJsonUtil.fromReply, not the fromJson call that M_BrandList and several siblings
        // make. Keep this call when editing or copying the constructor.
        M_BrandGoods obj = AbJsonUtil.fromReply(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String goods_id;
        private String goods_name;
        private String goods_thumb;
        /**
         * A price such as "99.00" must be parsed, for example with Double.parseDouble, before any
         * arithmetic.
         */
        private String shop_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getShop_price() {
            return shop_price;
        }
    }
}
