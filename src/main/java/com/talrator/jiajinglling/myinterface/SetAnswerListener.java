/*
 * Callback that hands a single int result back to its caller.
 */
package com.talrator.jiajinglling.myinterface;

public interface SetAnswerListener {
    void setResult(int result);
}
