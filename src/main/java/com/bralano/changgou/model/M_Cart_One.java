/*
 * Parses the cart reply into an error code and a list of supplier groups. Each group carries its
 * supplier id and name, the shipping options for that supplier, and the cart lines that belong to
 * it. A screen therefore walks the groups first, then each group's two lists. Every value inside a
 * line, prices and quantities included, is a string.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车（flow.php?act=cart）：按店铺（供货商）分组的商品及各店铺的配送方式
 */
public class M_Cart_One {

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_Cart_One(String json) {
        // fromJson fills a separate instance, and only error and content are copied from it. The
        // nested lists are the same objects the parser built, not new copies.
        M_Cart_One obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String supplier_id;
        private String supplier_name;
        /**
         * Per-supplier options. A cart total spanning several groups needs one choice from each
         * group's list.
         */
        private List<ShippingListBean> shipping_list;
        private List<GoodsListBean> goods_list;

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public List<ShippingListBean> getShipping_list() {
            return shipping_list;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * rec_id : 51
         * goods_name : 商品
         */
        public static class GoodsListBean {
            /**
             * GoodsInfo2.recId holds a value of this name, returned after adding to the cart.
             * goods_id is a separate field beside it.
             */
            private String rec_id;
            private String goods_id;
            private String goods_name;
            private String goods_thumb;
            private String goods_price;
            /**
             * goods_number is text. A line with goods_price "99.00" and goods_number "2" needs
             * Double.parseDouble and Integer.parseInt before it yields 198.00, and a non-numeric
             * value throws NumberFormatException in those calls.
             */
            private String goods_number;
            private String goods_attr;
            /**
             * market_price sits beside goods_price as another unparsed string; nothing here
             * compares the two.
             */
            private String market_price;

            public String getRec_id() {
                return rec_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public String getMarket_price() {
                return market_price;
            }
        }

        /**
         * shipping_id : 1
         * supplier_id : 0
         * shipping_name : 快递
         */
        public static class ShippingListBean implements Serializable {
            /**
             * Serializable, so an option can be written out along with other Serializable objects.
             * M_GoodsInfo reuses this same nested type for its shipping_list.
             */
            private String shipping_id;
            private String supplier_id;
            private String shipping_name;

            public String getShipping_id() {
                return shipping_id;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            /**
             * The only setter in these reply beans. It lets a caller overwrite supplier_id after
             * parsing, replacing the value that came from the reply.
             */
            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getShipping_name() {
                return shipping_name;
            }
        }
    }
}
