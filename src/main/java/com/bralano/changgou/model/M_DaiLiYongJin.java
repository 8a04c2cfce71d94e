/*
 * Holds a response with an int error code and a content object of three money amounts kept as
 * strings. The constructor decodes the JSON into a temporary instance of the runtime class and
 * copies error and content from it.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_DaiLiYongJin {

    private int error;
    private ContentBean content;

    /**
     * If fromJson returns null, the getter calls throw NullPointerException; a missing content key
     * leaves content as whatever the decoder produced.
     */
    public M_DaiLiYongJin(String json) {
        M_DaiLiYongJin obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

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
     * Amounts stay strings, so the server's decimal formatting and any minus sign are kept as
     * sent; callers must parse them before doing arithmetic.
     */
    public static class ContentBean {

            /**
             * dai_li_total_money : 12.00
             * dai_li_lei_ji_money : 556.00
             * dai_li_ti_xian_money : -544.00
             */

            private String dai_li_total_money;

            private String dai_li_lei_ji_money;

            private String dai_li_ti_xian_money;

            public String getDai_li_total_money() {
                return dai_li_total_money;
            }

            public void setDai_li_total_money(String dai_li_total_money) {
                this.dai_li_total_money = dai_li_total_money;
            }

            public String getDai_li_lei_ji_money() {
                return dai_li_lei_ji_money;
            }

            public void setDai_li_lei_ji_money(String dai_li_lei_ji_money) {
                this.dai_li_lei_ji_money = dai_li_lei_ji_money;
            }

            public String getDai_li_ti_xian_money() {
                return dai_li_ti_xian_money;
            }

            public void setDai_li_ti_xian_money(String dai_li_ti_xian_money) {
                this.dai_li_ti_xian_money = dai_li_ti_xian_money;
            }
    }
}
