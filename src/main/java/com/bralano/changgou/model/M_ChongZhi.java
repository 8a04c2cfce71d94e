/*
 * Holds a response with an int error code and a content object whose user_account_id is an int,
 * unlike the string id of the cart response; the JSON constructor fills both fields.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_ChongZhi {

    /**
     * content : {"user_account_id":27}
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
     * Works like the other response models: fromJson builds a temporary instance of getClass(),
     * and its error and content are copied here.
     */
    public M_ChongZhi(String json) {
        M_ChongZhi obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        /**
         * user_account_id : 27
         */

        private int user_account_id;

        public int getUser_account_id() {
            return user_account_id;
        }

        public void setUser_account_id(int user_account_id) {
            this.user_account_id = user_account_id;
        }
    }
}
