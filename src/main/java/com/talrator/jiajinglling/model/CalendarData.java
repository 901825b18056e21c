/*
 * LitePal record holding a date string, a day string and an integer examination value. Because it
 * extends LitePalSupport, each instance can be saved and queried as a table row.
 */
package com.talrator.jiajinglling.model;

import org.litepal.crud.LitePalSupport;

public class CalendarData extends LitePalSupport {
    private String date;
    private String day;
    private int examination;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getExamination() {
        return examination;
    }

    public void setExamination(int examination) {
        this.examination = examination;
    }
}
