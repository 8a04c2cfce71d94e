/*
 * Parses a banner reply. The JSON is parsed into a second instance, whose error and content are
 * copied into this one. The ads list under content gives each banner's ad_code and goods_no as
 * strings.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_BannerList {

    /**
     * error : 0
     * content : {"ads":[{"ad_code":"1.jpg","goods_no":"12"}]}
     */

    private int error;
    private ContentBean content;

    public int getError() {
        return error;
    }

    public ContentBean getContent() {
        return content;
    }

    public M_BannerList(String json) {
        // getClass() rather than a class literal, so the parsed type is the runtime class of the
        // object being built.
        M_BannerList obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private List<AdsBean> ads;

        public List<AdsBean> getAds() {
            return ads;
        }

        public static class AdsBean {
            private String ad_code;
            private String goods_no;

            public String getAd_code() {
                return ad_code;
            }

            public String getGoods_no() {
                return goods_no;
            }
        }
    }
}
