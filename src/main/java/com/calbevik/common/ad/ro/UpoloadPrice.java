/*
 * Holds device and app details for an activation report, set one by one through setters. It has no
 * getters, so the fields can be read only from inside the class or by reflection. Strings not set
 * stay null, and version stays 0.
 */
package com.calbevik.common.ad.ro;

/**
 * 激活上报参数
 */
public class UpoloadPrice {

    private String oaid;
    private String channel;
    private String iphoneName;
    private String iphoneNumber;
    private int version;
    private String packageName;
    private String appName;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIphoneName(String iphoneName) {
        this.iphoneName = iphoneName;
    }

    public void setIphoneNumber(String iphoneNumber) {
        this.iphoneNumber = iphoneNumber;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
