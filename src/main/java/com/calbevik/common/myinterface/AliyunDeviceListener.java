package com.calbevik.common.myinterface;

/**
 * Callback with one method, initDevice, that receives an int code.
 */
public interface AliyunDeviceListener {
    void initDevice(int code);
}
