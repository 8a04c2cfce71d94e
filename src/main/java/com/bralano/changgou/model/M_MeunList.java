/*
 * Parses a menu reply into an error code and entries with a display name and an image path.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_MeunList {

    /**
     * error : 0
     * content : [{"menu_name":"分类","menu_img":"images/m1.png"}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_MeunList(String json) {
        M_MeunList obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        // The parsed list reference is copied directly, so getContent returns the parser's own
        // list object.
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String menu_name;
        /**
         * menu_img is relative in the sample and is stored unchanged.
         */
        private String menu_img;

        public String getMenu_name() {
            return menu_name;
        }

        public String getMenu_img() {
            return menu_img;
        }
    }
}
