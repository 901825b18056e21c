/*
 * Plain data holder for one ad entry: its name, two status numbers, ad number, remark and scene
 * number. AdModel carries a list of these. No checks apply: unset strings stay null and unset
 * numbers stay 0.
 */
package com.calbevik.common.ad.model;

public class AdData {
    private String name;
    private int appStatus;
    private int status;
    private String adNo;
    private String remark;
    private String sceneNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAdNo() {
        return adNo;
    }

    public void setAdNo(String adNo) {
        this.adNo = adNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }
}
