/*
 * Holds the parsed detail of one order. Here content is a single object, not a list, carrying the
 * order number, status codes, fees, payment and shipping names, consignee, address and a log id.
 * The constructor runs AbJsonUtil.fromJson on the reply into a temporary M_OrderDetail and copies
 * error and content into this instance. Both are set once and have no setters.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_OrderDetail {

    /**
     * error : 0
     * content : {"order_sn":"2016010212345","pay_status":"0","shipping_status":"0","shipping_fee":"0.00","pay_name":"支付宝","total_fee":"99.00","pay_time":"","consignee":"张三","address":"某路1号","referer":"小店","goods_amount":"99.00","shipping_name":"快递","how_oos":"等待所有商品备齐后再发","log_id":"120"}
     */

    private int error;
    private ContentBean content;

    public int getError() {
        return error;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * getClass() returns the runtime class, so the JSON is parsed into that type. If the parse
     * returns null, obj.getError() throws NullPointerException.
     */
    public M_OrderDetail(String json) {
        M_OrderDetail obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    /**
     * Every field is a String, including the status codes and amounts such as "99.00". Callers
     * therefore compare statuses as text and parse fees before adding them. The class has only
     * getters, so values come only from the parse.
     */
    public static class ContentBean {
        private String order_sn;
        private String pay_status;
        private String shipping_status;
        private String shipping_fee;
        private String pay_name;
        private String total_fee;
        /**
         * 空串表示未付款
         */
        private String pay_time;
        private String consignee;
        private String address;
        private String referer;
        private String goods_amount;
        private String shipping_name;
        private String how_oos;
        private String log_id;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getShipping_status() {
            return shipping_status;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getAddress() {
            return address;
        }

        public String getReferer() {
            return referer;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getHow_oos() {
            return how_oos;
        }

        public String getLog_id() {
            return log_id;
        }
    }
}
