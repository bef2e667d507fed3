/*
 * Holds the custom label list reply: an integer code and label entries with id, name, type and
 * mid. Apart from the name, entry fields have only setters, so outside code can write them but
 * read back only the name.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 自定义标签（自选钱币）
 */
public class CustomLabelEntity {

    /**
     * code : 200
     * data : [{"labelId":"12","labelName":"袁大头","labelType":0,"mid":"10086"}]
     */

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String labelId;
        private String labelName;
        /**
         * Label type is an int, 0 in the sample, unlike the string id fields.
         */
        private int labelType;
        private String mid;

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }
    }
}
