/*
 * Turns response text into an object of the requested class with Gson, for callbacks that take an
 * IGenericsSerializator, such as those in JyUtil.
 */
package com.calbevik.common.net;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

public class JsonGenericsSerializator implements IGenericsSerializator {
    private final Gson gson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
