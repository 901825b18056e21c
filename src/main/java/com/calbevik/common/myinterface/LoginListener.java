package com.calbevik.common.myinterface;

/**
 * Login outcome callback; LoginDialog calls LoginSuccess after storing the user and LoginFail on
 * any failure.
 */
public interface LoginListener {
    void LoginSuccess();

    void LoginFail();
}
