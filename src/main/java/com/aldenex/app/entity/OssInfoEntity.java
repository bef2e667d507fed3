/*
 * Holds the upload settings reply fetched for an activation code: code, message and a data block
 * with the access key id, key secret, bucket name and endpoint address needed to reach the object
 * store.
 */
package com.aldenex.app.entity;

/**
 * 按激活码获取的OSS上传参数
 */
public class OssInfoEntity {

    /**
     * code : 200
     * msg : 成功
     * data : {"accessKeyId":"LTAI...","accessKeySecret":"...","bucketName":"express-video","endpoint":"https://oss-cn-hangzhou.aliyuncs.com"}
     */

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String bucketName;
        private String endpoint;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getBucketName() {
            return bucketName;
        }

        /**
         * The endpoint in the sample is a full address including its scheme.
         */
        public String getEndpoint() {
            return endpoint;
        }
    }
}
