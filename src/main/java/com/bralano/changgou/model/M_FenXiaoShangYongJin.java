/*
 * Parses a reply whose content is a single object of three money amounts, each a decimal string,
 * copying error and content from the parsed instance.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_FenXiaoShangYongJin {

    /**
     * error : 0
     * content : {"total_money":"12.00","lei_ji_money":"556.00","ti_xian_money":"-544.00"}
     */

    private int error;
    private ContentBean content;

    public int getError() {
        return error;
    }

    public ContentBean getContent() {
        return content;
    }

    public M_FenXiaoShangYongJin(String json) {
        // Unlike the list replies, content here is one object, so getContent gives a single
        // ContentBean rather than a list.
        M_FenXiaoShangYongJin obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String total_money;
        private String lei_ji_money;
        /**
         * Amounts can be negative, as the sample's "-544.00" shows, so display and parsing code
         * must keep the leading minus sign.
         */
        private String ti_xian_money;

        public String getTotal_money() {
            return total_money;
        }

        public String getLei_ji_money() {
            return lei_ji_money;
        }

        public String getTi_xian_money() {
            return ti_xian_money;
        }
    }
}
