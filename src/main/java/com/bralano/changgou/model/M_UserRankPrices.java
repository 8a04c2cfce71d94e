/*
 * Parses a reply whose content is a list of bare price strings. The entries carry no key, so
 * callers can tell them apart only by position, with index 0 being the first price in the reply.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_UserRankPrices {

    /**
     * error : 0
     * content : [{"price":"99.00"},{"price":"95.00"},{"price":"90.00"},{"price":"85.00"}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_UserRankPrices(String json) {
        M_UserRankPrices obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
