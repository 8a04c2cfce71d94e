/*
 * Holds a response with an int error code and content of three amounts: a string total and two int
 * amounts. The constructor decodes JSON into a temporary instance of the runtime class and copies
 * error and content into this one.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_MyBack {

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
     * Copies both fields from the object fromJson returns; a null result makes the getter calls
     * throw NullPointerException.
     */
    public M_MyBack(String json) {
        M_MyBack obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    /**
     * The total is a string and keeps its decimals as sent, while the other two amounts are ints
     * and hold only whole numbers.
     */
    public static class ContentBean {
            /**
             * back_total_money : 16.00
             * back_ti_xian_total_money : 16
             * back_now_tixian : 0
             */

            /**
             * 总退款金额
             */
            private String back_total_money;

            /**
             * 退款申请提现金额
             */
            private int back_ti_xian_total_money;

            /**
             * 退款申请已提现金额
             */
            private int back_now_tixian;

            public String getBack_total_money() {
                return back_total_money;
            }

            public void setBack_total_money(String back_total_money) {
                this.back_total_money = back_total_money;
            }

            /**
             * Returned as an int, so comparing it with getBack_total_money needs that string
             * parsed first.
             */
            public int getBack_ti_xian_total_money() {
                return back_ti_xian_total_money;
            }

            public void setBack_ti_xian_total_money(int back_ti_xian_total_money) {
                this.back_ti_xian_total_money = back_ti_xian_total_money;
            }

            public int getBack_now_tixian() {
                return back_now_tixian;
            }

            public void setBack_now_tixian(int back_now_tixian) {
                this.back_now_tixian = back_now_tixian;
            }
    }
}
