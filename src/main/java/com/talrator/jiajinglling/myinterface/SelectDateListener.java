/*
 * Callback that delivers a chosen date string together with its year and month.
 */
package com.talrator.jiajinglling.myinterface;

public interface SelectDateListener {
    void selectListener(String date, int year, int month);
}
