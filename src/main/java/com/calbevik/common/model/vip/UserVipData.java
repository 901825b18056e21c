package com.calbevik.common.model.vip;

/**
 * Membership payload with endTime as a string and an int status that stays 0 when the reply leaves
 * it out.
 */
public class UserVipData {
    private String endTime;
    private int status;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
