// Stand-in for QQ sign-in IUiListener: result of a QQ call.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
