// Stand-in for Aliyun device risk SecurityToken: a result code and the device token.
package net.security.device.api;

public class SecurityToken {

    public int code;
    public String token;

    public SecurityToken(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
