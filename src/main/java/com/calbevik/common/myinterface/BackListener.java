package com.calbevik.common.myinterface;

/**
 * Single-method callback, backListener, with no arguments and no result.
 */
public interface BackListener {
    void backListener();
}
