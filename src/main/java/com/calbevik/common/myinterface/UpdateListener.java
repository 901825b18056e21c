package com.calbevik.common.myinterface;

/**
 * UpdateDialog actions: update from the update button, exit or dismiss from cancel depending on
 * the force flag.
 */
public interface UpdateListener {
    void update();

    void exit();

    void dismiss();
}
