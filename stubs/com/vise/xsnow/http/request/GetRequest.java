// Stand-in for XSnow (com.vise.xiaoyaoyou:xsnowlib), which isn't served: a GET with its parameters in the query.
package com.vise.xsnow.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseHttpRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(Request.Builder builder) {
        HttpUrl.Builder url = httpUrl().newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.url(url.build()).get().build();
    }
}
