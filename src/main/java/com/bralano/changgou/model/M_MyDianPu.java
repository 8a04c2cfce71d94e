/*
 * Holds a parsed reply whose content is a list of shops, each with a name and a logo path. The
 * constructor parses the JSON through AbJsonUtil.fromReply into a temporary instance and copies
 * its error and content into this one.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_MyDianPu {

    /**
     * error : 0
     * content : [{"shop_name":"小店","shop_logo":"/data/logo/1.jpg"}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_MyDianPu(String json) {
        M_MyDianPu obj = AbJsonUtil.fromReply(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String shop_name;
        private String shop_logo;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }
    }
}
