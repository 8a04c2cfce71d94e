/*
 * Holds a parsed list of orders, each with a nested list of its goods, so one reply gives both the
 * orders and the rows inside each order. The constructor parses the reply with AbJsonUtil.fromJson
 * into a temporary instance and copies error and content. Neither field has a setter.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_OrderList {

    /**
     * error : 0
     * content : [{"order_id":"88","shopname":"小店","order_status":"未确认","order_status1":"0","shipping_status":"0","pay_id":"1","pay_log_id":"120","total_fee":"99.00","goods_list":[{"goods_name":"商品","goods_thumb":"../images/g1.jpg","goods_price":"99.00","goods_number":"1","comment_state":"0"}]}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_OrderList(String json) {
        M_OrderList obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    /**
     * In the sample reply order_status carries text while order_status1 carries a digit string.
     * Both are kept as strings, as are the ids and total_fee, so numeric use needs a parse first.
     */
    public static class ContentBean {
        private String order_id;
        private String shopname;
        private String order_status;
        private String order_status1;
        private String shipping_status;
        private String pay_id;
        private String pay_log_id;
        private String total_fee;
        private List<GoodsListBean> goods_list;

        public String getOrder_id() {
            return order_id;
        }

        public String getShopname() {
            return shopname;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_status1() {
            return order_status1;
        }

        public String getShipping_status() {
            return shipping_status;
        }

        public String getPay_id() {
            return pay_id;
        }

        public String getPay_log_id() {
            return pay_log_id;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Each goods entry keeps price and count as strings, so a line total such as "99.00" times
         * "1" needs both parsed first. In the sample, goods_thumb is a relative path starting with
         * "../".
         */
        public static class GoodsListBean {
            private String goods_name;
            private String goods_thumb;
            private String goods_price;
            private String goods_number;
            private String comment_state;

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

            public String getComment_state() {
                return comment_state;
            }
        }
    }
}
