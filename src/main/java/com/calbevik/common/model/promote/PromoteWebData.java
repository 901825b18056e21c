/*
 * Mutable data holder for promotion settings, with one getter and one setter per field and no
 * logic between them. Fields default to 0, 0L or null until set. The switch-like values are plain
 * ints, and timeInterval and intervalNum are Strings, so any numeric meaning is left to the code
 * that reads them. Both list setters keep the caller's list reference and both getters hand back
 * that same list, so a change made on either side shows on the other.
 */
package com.calbevik.common.model.promote;

import java.util.List;

public class PromoteWebData {
    /**
     * Stored as whatever int the caller passes; nothing here limits it to 0 or 1.
     */
    private int noAdvertSwitch;
    private int sendVipSwitch;
    private int baiduSwitch;
    private long clickTime;
    private List<AdvertAssessTierData> advertAssessTierList;
    private int entranceSwitch;
    private int mediaSwitch;
    private String photo;
    private String newsAddress;
    /**
     * Null until setPromoteActionList runs, so readers need a null check before iterating.
     */
    private List<PromoteActionList> promoteActionList;

    /**
     * Held as text, like intervalNum, so a non-numeric value passes through unchecked and parsing
     * is left to the reader.
     */
    private String timeInterval;
    private String intervalNum;
    private String putLink;
    /**
     * Stored as given; zero or negative values are not rejected here.
     */
    private int circleMax;
    private int simulation;

    public int getNoAdvertSwitch() {
        return noAdvertSwitch;
    }

    public void setNoAdvertSwitch(int noAdvertSwitch) {
        this.noAdvertSwitch = noAdvertSwitch;
    }

    public int getSendVipSwitch() {
        return sendVipSwitch;
    }

    public void setSendVipSwitch(int sendVipSwitch) {
        this.sendVipSwitch = sendVipSwitch;
    }

    public int getBaiduSwitch() {
        return baiduSwitch;
    }

    public void setBaiduSwitch(int baiduSwitch) {
        this.baiduSwitch = baiduSwitch;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public List<AdvertAssessTierData> getAdvertAssessTierList() {
        return advertAssessTierList;
    }

    public void setAdvertAssessTierList(List<AdvertAssessTierData> advertAssessTierList) {
        this.advertAssessTierList = advertAssessTierList;
    }

    public int getEntranceSwitch() {
        return entranceSwitch;
    }

    public void setEntranceSwitch(int entranceSwitch) {
        this.entranceSwitch = entranceSwitch;
    }

    public int getMediaSwitch() {
        return mediaSwitch;
    }

    public void setMediaSwitch(int mediaSwitch) {
        this.mediaSwitch = mediaSwitch;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNewsAddress() {
        return newsAddress;
    }

    public void setNewsAddress(String newsAddress) {
        this.newsAddress = newsAddress;
    }

    public List<PromoteActionList> getPromoteActionList() {
        return promoteActionList;
    }

    public void setPromoteActionList(List<PromoteActionList> promoteActionList) {
        this.promoteActionList = promoteActionList;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getIntervalNum() {
        return intervalNum;
    }

    public void setIntervalNum(String intervalNum) {
        this.intervalNum = intervalNum;
    }

    public String getPutLink() {
        return putLink;
    }

    public void setPutLink(String putLink) {
        this.putLink = putLink;
    }

    public int getCircleMax() {
        return circleMax;
    }

    public void setCircleMax(int circleMax) {
        this.circleMax = circleMax;
    }

    public int getSimulation() {
        return simulation;
    }

    public void setSimulation(int simulation) {
        this.simulation = simulation;
    }
}
