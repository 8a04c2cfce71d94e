package com.bralano.changgou.model;

import java.io.Serializable;

/**
 * 购物车（flow.php?act=cart）；现有代码只用到其中的配送方式
 */
public class M_Cart_One {

    public static class ContentBean {

        /**
         * supplier_id : 0
         * shipping_name : 快递
         */
        public static class ShippingListBean implements Serializable {
            private String supplier_id;
            private String shipping_name;

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getShipping_name() {
                return shipping_name;
            }
        }
    }
}
