/*
 * Parses the user's reviewable purchases into an error code and entries of goods_id, rec_id, name,
 * thumbnail, add time, price and comment state, all strings.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_MyComment {

    /**
     * error : 0
     * content : [{"goods_id":"12","rec_id":"301","goods_name":"商品","goods_thumb":"images/g1.jpg","add_time":"2016-01-02","shop_price":"99.00","comment_state":"0"}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_MyComment(String json) {
        // Calls fromJson, not fromReply; error and content are copied from the parsed instance.
        M_MyComment obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String goods_id;
        private String rec_id;
        private String goods_name;
        private String goods_thumb;
        private String add_time;
        /**
         * A price string such as "99.00"; parse it before any arithmetic.
         */
        private String shop_price;
        /**
         * comment_state is text such as "0". Compare it with equals, because == on strings
         * compares references.
         */
        private String comment_state;

        public String getGoods_id() {
            return goods_id;
        }

        public String getRec_id() {
            return rec_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getComment_state() {
            return comment_state;
        }
    }
}
