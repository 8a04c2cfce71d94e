/*
 * Serves only as nesting: the outer classes declare no fields, and the innermost ValuesBean holds
 * an id and a price, both strings with getters only.
 */
package com.bralano.changgou.model;

/**
 * 商品属性的一个可选值，结构同 M_GoodsAttrs
 */
public class M_PropertiesBean {

    public static class ContentBean {

        public static class SpeBean {

            /**
             * id : 31
             * label : 红色
             * price : 5
             */
            public static class ValuesBean {
                private String id;
                private String price;

                public String getId() {
                    return id;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
