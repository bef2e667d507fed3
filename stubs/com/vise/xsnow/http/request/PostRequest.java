// Stand-in for XSnow (com.vise.xiaoyaoyou:xsnowlib), which isn't served: a POST with its parameters as a form.
package com.vise.xsnow.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest extends BaseHttpRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(Request.Builder builder) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return builder.url(httpUrl()).post(form.build()).build();
    }
}
