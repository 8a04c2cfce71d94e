/*
 * Parses a generic reply that holds only an error code and a content value, copying both from a
 * parsed instance.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_Base {

    /**
     * error : 0
     * content : 操作成功
     */

    private int error;

    /**
     * A message string in most replies; the error fallback also re-parses replies whose content is an
     * object or an array, so the field takes any JSON value and only its text is handed out.
     */
    private Object content;

    public int getError() {
        return error;
    }

    public String getContent() {
        // A null content gives null, not the text "null"; any other value is returned through its
        // toString.
        return content == null ? null : content.toString();
    }

    public M_Base(String json) {
        M_Base obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.error;
        this.content = obj.content;
    }
}
