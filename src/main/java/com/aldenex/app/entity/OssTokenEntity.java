/*
 * Holds a reply that supplies temporary storage credentials. It carries a key id, a secret and a
 * security token with an expiration time, plus the upload host, target directory, object name,
 * file type and an error code. Several fields keep the JSON keys' capitalisation, such as
 * Expiration and AccessKeyId, because there are no SerializedName annotations and a mapper that
 * matches by field name needs the exact spelling.
 */
package com.aldenex.app.entity;

public class OssTokenEntity {

    /**
     * Expiration : 2018-09-18T08:40:45Z
     * RequestId : 5B9F1B6B9EB6DA2F65661232
     * dir : folder/2018/06/v1411c5e736c0747c689f307c486ad8899/
     */

    private String cb;
    /**
     * An ISO-8601 timestamp ending in Z (UTC), kept as a String, so it must be parsed before
     * comparing it with the current time.
     */
    private String Expiration;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String RequestId;
    /**
     * The sample value ends in a slash, so an object name can be appended directly to form the
     * full key.
     */
    private String dir;
    private String host;
    private String ossname;
    private String error;
    private String filetype;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getOssname() {
        return ossname;
    }

    public void setOssname(String ossname) {
        this.ossname = ossname;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    public String getExpiration() {
        return Expiration;
    }

    /**
     * The parameter has the same capitalised name as the field, which is why this. is required
     * here and in the other capitalised setters.
     */
    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }
}
