// Stand-in for Aliyun device risk SecurityInitListener: result code of the SDK start.
package net.security.device.api;

public interface SecurityInitListener {

    void onInitFinish(int code);
}
