package com.calbevik.common.model;

/**
 * Order result payload with a url and an orderNo, both strings left null when the reply omits
 * them.
 */
public class WxPayOrderData {
    private String url;
    private String orderNo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
