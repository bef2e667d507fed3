/*
 * Describes one upload job: the object-storage endpoint, bucket and temporary credentials that
 * authorize it, the target directory and business type, an overall status string, and the list of
 * files to send. Every field is a plain mutable property, so an uploader can fill in the
 * credentials after fetching them and update statuses and progress as work proceeds. Both this
 * class and the nested UploadInfo implement Serializable, which lets a whole job, file list
 * included, travel in an Intent or Bundle.
 */
package com.aldenex.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一次上传任务：OSS访问凭证 + 待上传的文件
 */
public class UploadResEntity implements Serializable {

    private String authServerUrl;//读取访问凭证的url
    private String endpoint;
    private String bucketName;
    /**
     * accessKeyId, accessKeySecret, expiration and securityToken together form one temporary
     * credential set; nothing here checks expiration, so whoever uploads must replace all four
     * together when they lapse.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String expiration;
    private String securityToken;
    private String fileDir;//OSS目录
    private String yewu;//业务类型
    private String status;//等待上传 / 上传成功
    /**
     * Null until setUploadInfo is called; getUploadInfo hands back this same list instance, so
     * changes made through it change this job.
     */
    private List<UploadInfo> uploadInfo;

    public String getAuthServerUrl() {
        return authServerUrl;
    }

    public void setAuthServerUrl(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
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

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public String getYewu() {
        return yewu;
    }

    public void setYewu(String yewu) {
        this.yewu = yewu;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UploadInfo> getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(List<UploadInfo> uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    /**
     * One file within the job; it has to stay Serializable, because serializing the outer job
     * serializes every element of uploadInfo and would otherwise fail with
     * NotSerializableException.
     */
    public static class UploadInfo implements Serializable {
        private String uploadUrl;//本地文件路径或content uri
        private String ossUrl;//OSS对象路径
        private String statue;//等待上传 / 上传中 / 上传成功 / 上传失败
        /**
         * Starts at 0 for a new instance; nothing here bounds its range.
         */
        private int uploadProgress;

        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public void setOssUrl(String ossUrl) {
            this.ossUrl = ossUrl;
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
    }
}
