// Replacement for okhttputils (com.zhy.http.okhttp): common part of the request builders (the url).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    protected Request.Builder requestBuilder(String requestUrl) {
        return new Request.Builder().url(requestUrl);
    }

    public abstract RequestCall build();
}
