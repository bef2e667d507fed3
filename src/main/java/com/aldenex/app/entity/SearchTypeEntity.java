/*
 * Holds the lot category tree reply: an error string and top-level types, each with id, name and a
 * list of subtypes. Only subtypes have setters, so subtype entries can also be built and changed
 * locally.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 拍品分类
 */
public class SearchTypeEntity {

    /**
     * error : 0
     * gytpe : [{"typeid":"1","typename":"机制币","subtype":[{"typeid":"101","typename":"银元"},{"typeid":"102","typename":"铜元"}]}]
     */

    private String error;
    private List<GytpeBean> gytpe;

    public String getError() {
        return error;
    }

    public List<GytpeBean> getGytpe() {
        return gytpe;
    }

    public static class GytpeBean {
        private String typeid;
        private String typename;
        /**
         * There are only two levels: subtypes hold no further list.
         */
        private List<SubtypeBean> subtype;

        public String getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }

        public List<SubtypeBean> getSubtype() {
            return subtype;
        }

        public static class SubtypeBean {
            /**
             * Subtype ids are strings like "101" in the sample, distinct from parent ids.
             */
            private String typeid;
            private String typename;

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }
        }
    }
}
