/*
 * Parses the product detail reply into an error code and one ContentBean holding every detail
 * field. Most values, numbers included, arrive as strings and are stored unchanged; integral and
 * gmt_end_time are the exceptions, typed int and long. Shipping options reuse M_Cart_One's
 * ShippingListBean, so code that handles a cart group's options can take this list too. Gallery
 * images come as a list of thumbnail paths.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_GoodsInfo {

    /**
     * error : 0
     * content : {"goods_id":"12","goods_name":"商品","goods_sn":"ECS000012","goods_weight":"0.500","add_time":"2016-01-02","goods_number":"100","shop_price":"99.00","market_price":"118.80","fanli":"5","is_promote":"0","integral":0,"gmt_end_time":0,"zhekou":"8.3","review_count":"3","order_num":"10","original_img":"images/o12.jpg","goods_thumb":"images/t12.jpg","goods_desc":"<p>...</p>","supplier_id":"0","supplier_name":"小店","is_shipping":"0","shipping_list":[{"supplier_id":"0","shipping_name":"快递"}],"gallery":[{"thumb_url":"../images/g12.jpg"}]}
     */

    private int error;
    private ContentBean content;

    public int getError() {
        return error;
    }

    public ContentBean getContent() {
        return content;
    }

    public M_GoodsInfo(String json) {
        // Error and content are copied from the instance the parser produced, and the nested beans
        // are shared with it, not rebuilt.
        M_GoodsInfo obj = AbJsonUtil.fromJson(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String goods_id;
        private String goods_name;
        private String goods_sn;
        /**
         * Weight is a decimal string such as "0.500"; parse it before comparing.
         */
        private String goods_weight;
        private String add_time;
        private String goods_number;
        private String shop_price;
        /**
         * shop_price and market_price are independent strings. With "99.00" and "118.80", any
         * saving (19.80) must be computed by the caller after parsing.
         */
        private String market_price;
        private String fanli;
        /**
         * is_promote is the string "0" in the sample, not a boolean, so test it with equals rather
         * than treating it as a flag.
         */
        private String is_promote;
        private int integral;
        /**
         * A long, so values beyond int range fit here; the int integral beside it has no such
         * room.
         */
        private long gmt_end_time;
        /**
         * zhekou is a decimal string such as "8.3". It is not derived from the two prices anywhere
         * in this class.
         */
        private String zhekou;
        private String review_count;
        private String order_num;
        private String original_img;
        private String goods_thumb;
        /**
         * goods_desc holds HTML markup as plain text and needs an HTML-capable view or parser to
         * show it as formatted content.
         */
        private String goods_desc;
        private String supplier_id;
        private String supplier_name;
        private String is_shipping;
        /**
         * Declared with M_Cart_One's nested type, so any change to that bean also changes how this
         * list is parsed.
         */
        private List<M_Cart_One.ContentBean.ShippingListBean> shipping_list;
        private List<GalleryBean> gallery;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getFanli() {
            return fanli;
        }

        public String getIs_promote() {
            return is_promote;
        }

        public int getIntegral() {
            return integral;
        }

        public long getGmt_end_time() {
            return gmt_end_time;
        }

        public String getZhekou() {
            return zhekou;
        }

        public String getReview_count() {
            return review_count;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getIs_shipping() {
            return is_shipping;
        }

        public List<M_Cart_One.ContentBean.ShippingListBean> getShipping_list() {
            return shipping_list;
        }

        public List<GalleryBean> getGallery() {
            return gallery;
        }

        public static class GalleryBean {
            /**
             * Sample paths start with "../", while goods_thumb and original_img start with
             * "images/", so the two kinds of path do not share one prefix.
             */
            private String thumb_url;

            public String getThumb_url() {
                return thumb_url;
            }
        }
    }
}
