/*
 * Parses a product's selectable specifications. content is a list, each entry wraps one spe, and
 * each spe has a name such as a colour plus a list of values. Each value carries an id, a label
 * and a price.
 */
package com.bralano.changgou.model;

import com.ab.util.AbJsonUtil;

import java.util.List;

public class M_GoodsAttrs {

    /**
     * error : 0
     * content : [{"spe":{"name":"颜色","values":[{"id":"31","label":"红色","price":"5"}]}}]
     */

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Only content is copied. There is no error field, so the reply's error value is not kept.
     */
    public M_GoodsAttrs(String json) {
        M_GoodsAttrs obj = AbJsonUtil.fromJson(json, getClass());
        this.content = obj.getContent();
    }

    public static class ContentBean {
        private SpeBean spe;

        public SpeBean getSpe() {
            return spe;
        }

        public static class SpeBean {
            private String name;
            private List<ValuesBean> values;

            public String getName() {
                return name;
            }

            /**
             * One spe's choices. An empty list leaves that specification with nothing to pick, so
             * callers should not assume a first element.
             */
            public List<ValuesBean> getValues() {
                return values;
            }

            /**
             * price 为加价，空串按 0 计
             */
            public static class ValuesBean {
                private String id;
                private String label;
                /**
                 * Once parsed, a value of "5" adds 5 to the base price. Picking values priced "5"
                 * and "" adds 5 in total.
                 */
                private String price;

                public String getId() {
                    return id;
                }

                public String getLabel() {
                    return label;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
