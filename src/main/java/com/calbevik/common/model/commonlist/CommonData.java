package com.calbevik.common.model.commonlist;

/**
 * List entry pairing a sceneId with an amount; amount is kept as a string, so callers must parse
 * it before any arithmetic.
 */
public class CommonData {
    private String sceneId;
    private String amount;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
