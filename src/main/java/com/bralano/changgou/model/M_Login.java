/*
 * Parses a login reply, copying error, message, uid and token from the parsed instance.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

public class M_Login {

    /**
     * error : 0
     * content : 登陆成功
     * uid : 25
     * token : 3f2a...
     */

    private int error;
    private String content;
    /**
     * uid and token are strings and are kept exactly as received; this object holds them only as
     * long as it is referenced.
     */
    private String uid;
    private String token;

    public int getError() {
        return error;
    }

    public String getContent() {
        return content;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public M_Login(String json) {
        M_Login obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
        this.uid = obj.getUid();
        this.token = obj.getToken();
    }
}
