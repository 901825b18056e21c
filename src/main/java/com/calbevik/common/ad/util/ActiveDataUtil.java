/*
 * Lazily created singleton that keeps the last ActiveData passed to setData. Each call replaces
 * the stored value, and the class offers no getter.
 */
package com.calbevik.common.ad.util;

import com.calbevik.common.model.jihuo.ActiveData;

/**
 * 激活数据
 */
public class ActiveDataUtil {

    private static ActiveDataUtil instance;

    private ActiveData data;

    public static ActiveDataUtil getInstance() {
        if (instance == null) {
            instance = new ActiveDataUtil();
        }
        return instance;
    }

    public void setData(ActiveData data) {
        this.data = data;
    }
}
