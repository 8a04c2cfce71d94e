/*
 * Holds an add-to-cart response as an int error code plus a content object with a string rec_id;
 * the JSON constructor fills both fields.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_AddToCart {

    /**
     * error : 0
     * content : {"rec_id":"21"}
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
     * Decodes into a second instance of the runtime class, then copies its two fields; if fromJson
     * returns null, the getter calls throw NullPointerException.
     */
    public M_AddToCart(String json) {
        M_AddToCart obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        /**
         * rec_id : 21
         */

        private String rec_id;

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }
    }
}
