/*
 * Parses a list of money records into an error code and entries of amount, time and description,
 * all strings.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_DaiLiMingXi {

    /**
     * error : 0
     * content : [{"money":"10.00","time":"2016-01-02 10:00","change_desc":"佣金"}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_DaiLiMingXi(String json) {
        // Goes through fromReply. M_MingXi has the same fields and the same parse call, so the two
        // stay interchangeable only while they are kept in step.
        M_DaiLiMingXi obj = AbJsonUtil.fromReply(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        /**
         * A decimal string such as "10.00"; parse it before summing amounts.
         */
        private String money;
        private String time;
        private String change_desc;

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getChange_desc() {
            return change_desc;
        }
    }
}
