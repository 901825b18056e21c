/*
 * Parses JSON with fastjson into the generic type a TypeReference captures, such as a List of a
 * model.
 */
package com.calbevik.common.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class JsonUtil {

    public static <T> T fromJson(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }
}
