package com.calbevik.common.myinterface;

/**
 * Button callbacks for PublicTextDialog, each called after the dialog is dismissed.
 */
public interface PublicTextDialogInterface {
    void enterClick();

    void cancleClick();
}
