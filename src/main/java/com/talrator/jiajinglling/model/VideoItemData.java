/*
 * Holds one video item as an int type, an int res and a url string, all plain mutable fields that
 * default to zero or null.
 */
package com.talrator.jiajinglling.model;

public class VideoItemData {
    private int type;
    private int res;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
