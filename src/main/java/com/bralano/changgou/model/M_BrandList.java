/*
 * Parses a brand list reply into an error code and entries of id, name and logo path, all of them
 * strings.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_BrandList {

    /**
     * error : 0
     * content : [{"brand_id":"3","brand_name":"品牌","brand_logo":"../data/brandlogo/3.jpg"}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_BrandList(String json) {
        // The parsed instance only carries the values; its two fields are copied, and then it is
        // no longer referenced.
        M_BrandList obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String brand_id;
        private String brand_name;
        /**
         * The sample logo path starts with "../", so it is relative and is stored without being
         * resolved.
         */
        private String brand_logo;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }
    }
}
