/*
 * Carries a single integer type, set at construction and replaceable through its setter.
 */
package com.talrator.jiajinglling.model;

public class EventNewBie {
    private int type;

    public EventNewBie(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
