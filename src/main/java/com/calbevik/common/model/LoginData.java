package com.calbevik.common.model;

/**
 * Login reply filled by Gson; it has only getters, and every field is a reference type that stays
 * null when omitted, which saveLogin replaces with defaults.
 */
public class LoginData {
    private String token;
    private Long userId;
    private String userNumber;
    private String nickname;
    private String headimgurl;
    private Boolean isVip;

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public Boolean getIsVip() {
        return isVip;
    }
}
