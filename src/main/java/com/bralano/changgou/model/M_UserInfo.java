/*
 * Holds a user's profile parsed from a reply: id, name, balances, avatar path, points, a flag and
 * four order counts, all as strings. It can be built empty with the no-argument constructor and
 * filled later through setError and setContent. Alternatively it is built straight from JSON,
 * where a temporary instance is parsed by AbJsonUtil.fromJson and its two fields are copied over.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_UserInfo {

    /**
     * content : {"user_id":"25","user_name":"u","user_money":"120.00","frozen_money":"0.00","back_money":"16.00","headimg":"/data/h/25.jpg","rank_points":"1200","is_fenxiao":"1","order_count_await_pay":"0","order_count_await_ship":"1","order_count_await_receipt":"0","order_count_finished":"3"}
     * error : 0
     */

    private int error;
    private ContentBean content;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * The application's empty instance, before any userinfo reply: content is null.
     */
    public M_UserInfo() {
    }

    /**
     * A constructor cannot replace this, so the parsed copy is read field by field and then
     * discarded. If the parse returns null, obj.getError() throws NullPointerException.
     */
    public M_UserInfo(String json) {
        M_UserInfo obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    /**
     * Money fields such as user_money "120.00" and order counts such as "3" are strings, so a
     * badge number or a balance sum needs Integer.parseInt or a decimal parse first.
     */
    public static class ContentBean {
        private String user_id;
        private String user_name;
        private String user_money;
        private String frozen_money;
        private String back_money;
        private String headimg;
        private String rank_points;
        private String is_fenxiao;
        private String order_count_await_pay;
        private String order_count_await_ship;
        private String order_count_await_receipt;
        private String order_count_finished;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * This is ContentBean's only setter, so user_name is the one field that can change locally
         * after parsing. The others stay as the reply gave them.
         */
        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public String getBack_money() {
            return back_money;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getRank_points() {
            return rank_points;
        }

        public String getIs_fenxiao() {
            return is_fenxiao;
        }

        public String getOrder_count_await_pay() {
            return order_count_await_pay;
        }

        public String getOrder_count_await_ship() {
            return order_count_await_ship;
        }

        public String getOrder_count_await_receipt() {
            return order_count_await_receipt;
        }

        public String getOrder_count_finished() {
            return order_count_finished;
        }

    }
}
