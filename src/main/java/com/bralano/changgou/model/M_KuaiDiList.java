/*
 * Parses a parcel tracking reply. A single content object names the carrier and the waybill
 * number, and its data list holds the tracking steps. Each step is a time string and a text
 * describing it.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_KuaiDiList {

    /**
     * error : 0
     * content : {"shipping_name":"快递","invoice_no":"123456","data":[{"time":"2016-01-02 10:00","context":"已签收"}]}
     */

    private int error;
    private ContentBean content;

    public int getError() {
        return error;
    }

    public ContentBean getContent() {
        return content;
    }

    public M_KuaiDiList(String json) {
        // Uses fromReply; error and content are copied from the parsed instance.
        M_KuaiDiList obj = AbJsonUtil.fromReply(json, getClass());
        this.error = obj.getError();
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private String shipping_name;
        private String invoice_no;
        private List<DataBean> data;

        public String getShipping_name() {
            return shipping_name;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * time is an unparsed string. Sorting steps by it requires parsing, because the list
             * keeps the order of the reply.
             */
            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
