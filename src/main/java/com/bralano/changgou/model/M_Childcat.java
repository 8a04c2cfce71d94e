/*
 * Parses a category reply into a list of entries with id, name, parent id and image path, all kept
 * as strings.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_Childcat {

    /**
     * error : 0
     * content : [{"cat_id":"1","cat_name":"分类","parent_id":"0","type_img":"images/c1.png"}]
     */

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * The class has no error field, so the reply's error value is dropped, and callers can judge
     * the reply only from content.
     */
    public M_Childcat(String json) {
        M_Childcat obj = AbJsonUtil.fromJson(json, getClass());
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String cat_id;
        private String cat_name;
        /**
         * parent_id is the string "0" in the sample; compare it with equals, not ==.
         */
        private String parent_id;
        private String type_img;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getType_img() {
            return type_img;
        }
    }
}
