/*
 * Parses a list of users into an error code and entries of id, avatar address, money balance and
 * points count, all strings.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_FenXiao {

    /**
     * error : 0
     * content : [{"user_id":"31","headimg":"http://host/31.jpg","user_money":"12.00","pay_points":"3"}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_FenXiao(String json) {
        // fromReply is used here, as in M_MingXi and M_Message; error and content are then copied
        // across.
        M_FenXiao obj = AbJsonUtil.fromReply(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String user_id;
        private String headimg;
        private String user_money;
        /**
         * pay_points arrives as text such as "3". Parse it with Integer.parseInt before comparing
         * or summing, because string comparison would order "10" before "9".
         */
        private String pay_points;

        public String getUser_id() {
            return user_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getPay_points() {
            return pay_points;
        }
    }
}
