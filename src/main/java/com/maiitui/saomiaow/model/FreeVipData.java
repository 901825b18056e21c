/*
 * Data holder for one record with a screenshot reference, a user info URL, a status and a creation
 * time. All four are strings, so any parsing of status or time is left to callers. FreeVipModel
 * carries a list of these records.
 */
package com.maiitui.saomiaow.model;

public class FreeVipData {
    private String goodScreenshot;
    private String userInfoUrl;
    private String status;
    private String createTime;

    public String getGoodScreenshot() {
        return goodScreenshot;
    }

    public void setGoodScreenshot(String goodScreenshot) {
        this.goodScreenshot = goodScreenshot;
    }

    public String getUserInfoUrl() {
        return userInfoUrl;
    }

    public void setUserInfoUrl(String userInfoUrl) {
        this.userInfoUrl = userInfoUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
