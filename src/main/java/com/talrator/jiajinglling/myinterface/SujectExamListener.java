/*
 * Callback pair that lets a listener react to cancel or to confirm.
 */
package com.talrator.jiajinglling.myinterface;

public interface SujectExamListener {
    void cancleListener();

    void enterListener();
}
