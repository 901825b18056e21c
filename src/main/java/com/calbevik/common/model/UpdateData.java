package com.calbevik.common.model;

/**
 * Update check payload: isForce, where only 1 means forced in UpdateDialog and null counts as not
 * forced, plus a url.
 */
public class UpdateData {
    private Integer isForce;
    private String url;

    public Integer getIsForce() {
        return isForce;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
