/*
 * Carries one upload task as a serializable bean. It records where the local material is, where it
 * goes in OSS storage (endpoint, bucket, object name, resulting address), the key pair to use, and
 * status and progress values that are updated while the upload runs. Extra text fields keep an
 * express number, an activation code and a preview address next to the upload data. Fields are set
 * either all at once through the long constructor or one by one through setters, and nothing is
 * validated.
 */
package com.aldenex.app.db.bean;

import java.io.Serializable;

public class UploadResBean implements Serializable {
    /**
     * A fixed serial version lets instances serialized earlier still load after compatible field
     * changes; changing it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so the id can be null before a record has one, and getId may then return null.
     */
    private Long id;
    private String uploadUrl;
    /**
     * Status is free text; the class does not limit it to any set of values.
     */
    private String statue;
    /**
     * Progress is a plain int with no range enforced, so the caller decides the scale and starts
     * from 0 by default.
     */
    private int uploadProgress;

    private String ossUrl;//oss地址
    private String bucketName;//桶名
    private String fileName;//文件在oss中的名字 ：video_003.mp4
    private String resPath;//素材本地路径
    /**
     * The key id and secret are ordinary String fields, so they are written out along with every
     * other field whenever the bean is serialized.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String endpoint;
    private String expressNumber;

    private String activationCode;  //激活码
    private String previewUrl;  //预览地址

    /**
     * Takes all fourteen fields in declaration order; many neighbouring parameters are Strings, so
     * swapped arguments still compile and must be checked by position.
     */
    public UploadResBean(Long id, String uploadUrl, String statue, int uploadProgress, String ossUrl, String bucketName, String fileName, String resPath, String accessKeyId, String accessKeySecret, String endpoint, String expressNumber, String activationCode, String previewUrl) {
        this.id = id;
        this.uploadUrl = uploadUrl;
        this.statue = statue;
        this.uploadProgress = uploadProgress;
        this.ossUrl = ossUrl;
        this.bucketName = bucketName;
        this.fileName = fileName;
        this.resPath = resPath;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.endpoint = endpoint;
        this.expressNumber = expressNumber;
        this.activationCode = activationCode;
        this.previewUrl = previewUrl;
    }

    /**
     * Leaves every reference field null and uploadProgress at 0.
     */
    public UploadResBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getStatue() {
        return statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
