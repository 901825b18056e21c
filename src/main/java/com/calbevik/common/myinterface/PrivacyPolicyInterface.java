package com.calbevik.common.myinterface;

/**
 * Single-method callback, onPrivacyPolicy, with no arguments.
 */
public interface PrivacyPolicyInterface {
    void onPrivacyPolicy();
}
