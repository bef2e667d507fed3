/*
 * Holds one uploaded file's record for reporting back: tracking number, activation code, file name
 * and address. It has setters only, so it is filled field by field, and the sample shows it sent
 * inside a JSON array.
 */
package com.aldenex.app.entity;

/**
 * 上传完成后回传服务器的文件信息
 * [{"expressNumber":"SF1234567890","activationCode":"A1B2C3","fileName":"video_003.mp4","fileUrl":"https://bucket.example/express/video_003.mp4"}]
 */
public class ResToServiceEntity {

    private String expressNumber;//快递单号
    private String activationCode;//激活码
    private String fileName;
    private String fileUrl;//预览地址

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
