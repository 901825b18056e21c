package com.calbevik.common.myinterface;

/**
 * Single-method callback, enterListener, with no arguments.
 */
public interface UnlockListener {
    void enterListener();
}
