/*
 * Parses a reply and keeps only its content message string. The class has no field for the reply's
 * error key.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_SendSMS {

    /**
     * error : 0
     * content : 操作成功
     */

    private String content;

    public String getContent() {
        return content;
    }

    public M_SendSMS(String json) {
        M_SendSMS obj = AbJsonUtil.fromJson(json, getClass());
        this.content = obj.getContent();
    }
}
