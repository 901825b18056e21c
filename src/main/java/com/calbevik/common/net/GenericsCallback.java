package com.calbevik.common.net;

import com.zhy.http.okhttp.callback.IGenericsSerializator;

/**
 * Thin subclass of the OkHttpUtils generic callback that only forwards the serializator; callers
 * still implement onError and onResponse.
 */
public abstract class GenericsCallback<T> extends com.zhy.http.okhttp.callback.GenericsCallback<T> {

    public GenericsCallback(IGenericsSerializator serializator) {
        super(serializator);
    }
}
