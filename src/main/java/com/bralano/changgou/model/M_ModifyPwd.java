/*
 * Parses a password change reply into an error code and a message string, both copied from the
 * parsed instance.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_ModifyPwd {

    /**
     * error : 0
     * content : 操作成功
     */

    private int error;
    private String content;

    public int getError() {
        return error;
    }

    public String getContent() {
        return content;
    }

    public M_ModifyPwd(String json) {
        M_ModifyPwd obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }
}
