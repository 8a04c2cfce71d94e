/*
 * Parses a message list into an error code and entries of title, send time and body text, all
 * strings.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_Message {

    /**
     * error : 0
     * content : [{"title":"版本更新","sent_time":"2015-11-20 20:20","message":"版本更新..."}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_Message(String json) {
        // fromReply is used, matching M_MingXi and M_FenXiao rather than the siblings that call
        // fromJson.
        M_Message obj = AbJsonUtil.fromReply(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String title;
        /**
         * sent_time is kept as text; sort or compare messages only after parsing it.
         */
        private String sent_time;
        private String message;

        public String getTitle() {
            return title;
        }

        public String getSent_time() {
            return sent_time;
        }

        public String getMessage() {
            return message;
        }
    }
}
