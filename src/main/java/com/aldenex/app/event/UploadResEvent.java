/*
 * Bundles a list of UploadResEntity values with an isShow flag; both come from the constructor and
 * can be replaced later, and the list is kept as the same reference, not a copy.
 */
package com.aldenex.app.event;

import com.aldenex.app.entity.UploadResEntity;

import java.util.List;

public class UploadResEvent {

    private List<UploadResEntity> list;

    private boolean isShow;

    public UploadResEvent(List<UploadResEntity> list, boolean isShow) {
        this.list = list;
        this.isShow = isShow;
    }

    public List<UploadResEntity> getList() {
        return list;
    }

    public void setList(List<UploadResEntity> list) {
        this.list = list;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
