// Stand-in for XSnow (com.vise.xiaoyaoyou:xsnowlib), which isn't served: the global settings (base URL).
package com.vise.xsnow.http.config;

public class HttpGlobalConfig {
    private String baseUrl;

    public HttpGlobalConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
