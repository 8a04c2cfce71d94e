/*
 * Parses a recommended goods list into an error code and entries of id, name, thumbnail path,
 * price and count, all kept as strings.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_GoodsList_ShouYeTuiJian {

    /**
     * error : 0
     * content : [{"id":"12","name":"商品","thumb":"../images/g1.jpg","shop_price":"99.00","count":"5"}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_GoodsList_ShouYeTuiJian(String json) {
        // fromJson builds the parsed copy from the class of the running instance; its error and
        // content are then copied across.
        M_GoodsList_ShouYeTuiJian obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String id;
        private String name;
        private String thumb;
        private String shop_price;
        /**
         * count is text like "5". Integer.parseInt is needed for numeric use, and a non-numeric
         * value would throw NumberFormatException there.
         */
        private String count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getCount() {
            return count;
        }
    }
}
