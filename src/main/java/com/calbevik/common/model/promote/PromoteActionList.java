package com.calbevik.common.model.promote;

/**
 * Bean pairing a promoteNo with an int status; status is primitive, so it reads 0 when the reply
 * omits it.
 */
public class PromoteActionList {
    private String promoteNo;
    private int status;

    public String getPromoteNo() {
        return promoteNo;
    }

    public void setPromoteNo(String promoteNo) {
        this.promoteNo = promoteNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
