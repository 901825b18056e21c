// Stand-in for QQ sign-in UiError: the type of error callbacks, which the stand-in never makes.
package com.tencent.tauth;

/**
 * Empty here, unlike the SDK's UiError, which carries an error code, message and detail.
 */
public class UiError {
}
