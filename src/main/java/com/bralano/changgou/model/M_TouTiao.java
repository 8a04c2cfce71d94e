/*
 * Holds a parsed list of headline items, each with a title, an added time and a description. The
 * constructor parses the JSON into a temporary instance through AbJsonUtil.fromJson and copies
 * error and content.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_TouTiao {

    /**
     * error : 0
     * content : [{"title":"头条","add_time":"2016-01-02","description":"..."}]
     */

    private int error;
    private List<ContentBean> content;

    public int getError() {
        return error;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public M_TouTiao(String json) {
        M_TouTiao obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    /**
     * add_time is kept as the server's string and never parsed into a date type, so sorting or
     * formatting it is left to the caller.
     */
    public static class ContentBean {
        private String title;
        private String add_time;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getDescription() {
            return description;
        }
    }
}
