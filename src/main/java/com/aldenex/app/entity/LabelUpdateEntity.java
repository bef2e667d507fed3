/*
 * Immutable event carrying one label and its change flag, both fixed in the constructor and only
 * read afterwards.
 */
package com.aldenex.app.entity;

/**
 * 自选钱币标签变化事件，flag：add / delete
 */
public class LabelUpdateEntity {

    private String label;
    private String flag;

    public LabelUpdateEntity(String label, String flag) {
        this.label = label;
        this.flag = flag;
    }

    public String getLabel() {
        return label;
    }

    public String getFlag() {
        return flag;
    }
}
