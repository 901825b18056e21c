package com.calbevik.common.model;

/**
 * Immutable event payload carrying one flag, refresh, fixed at construction.
 */
public class EventData {
    private boolean refresh;

    public EventData(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
