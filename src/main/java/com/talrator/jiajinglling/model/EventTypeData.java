/*
 * Carries a single integer subject, set in the constructor and readable or replaceable afterwards.
 */
package com.talrator.jiajinglling.model;

public class EventTypeData {
    private int subject;

    public EventTypeData(int subject) {
        this.subject = subject;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }
}
