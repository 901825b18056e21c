package com.calbevik.common.model.alipay;

/**
 * Payload holding a single string field, body, read from the reply.
 */
public class AliData {
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
