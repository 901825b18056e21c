package com.calbevik.common.model.aliyun;

/**
 * Entry with one string, dictValue; AliyunTimeModel delivers a list of these.
 */
public class AliyunTime {
    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }
}
