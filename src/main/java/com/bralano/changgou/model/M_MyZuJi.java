/*
 * Parses a reply that lists shops with a name, a logo path and a phone number. Only content is
 * copied from the temporary parsed instance, and this class has no field for the reply's error
 * key.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_MyZuJi {

    /**
     * error : 0
     * content : [{"shop_name":"小店","shop_logo":"/data/logo/1.jpg","tel":"010-12345678"}]
     */

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public M_MyZuJi(String json) {
        M_MyZuJi obj = AbJsonUtil.fromJson(json, getClass());
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String shop_name;
        private String shop_logo;
        private String tel;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getTel() {
            return tel;
        }
    }
}
