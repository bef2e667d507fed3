/*
 * Pairs an int position with a list of UploadResBean records, both set in the constructor and
 * replaceable by setters. The list is held by reference, not copied, and position is not checked
 * against its size.
 */
package com.aldenex.app.event;

import com.aldenex.app.db.bean.UploadResBean;

import java.util.List;

/**
 * @类描述 更新上传进度
 */
public class UpdateUploadEvent {
    private int position;
    private List<UploadResBean> uploadInfoList;

    public UpdateUploadEvent(int position, List<UploadResBean> uploadInfoList) {
        this.position = position;
        this.uploadInfoList = uploadInfoList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<UploadResBean> getUploadInfoList() {
        return uploadInfoList;
    }

    public void setUploadInfoList(List<UploadResBean> uploadInfoList) {
        this.uploadInfoList = uploadInfoList;
    }
}
