/*
 * Holds the summary of one exam attempt as a row stored through LitePal. Extending LitePalSupport
 * gives it the library's save, update and delete methods, and each private field becomes a column.
 * Implementing Serializable lets a whole record travel inside an Intent or Bundle between screens.
 * The counts, score, time and date are kept as strings, so any caller that compares or adds them
 * must parse them first.
 */
package com.talrator.jiajinglling.model;

import org.litepal.crud.LitePalSupport;
import java.io.Serializable;

public class ExamRecordsData extends LitePalSupport implements Serializable {
    private int type;
    private String questionsDoneNum;
    private String incorectQuestionNum;
    private String totalQuestionNum;
    private String score;
    private String time;
    private String date;
    /**
     * The start and end values are longs rather than strings, so two of them can be subtracted
     * directly. A new record holds 0 in both until the setters run.
     */
    private long startTime;
    private long endTime;
    private String answerResut;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestionsDoneNum() {
        return questionsDoneNum;
    }

    public void setQuestionsDoneNum(String questionsDoneNum) {
        this.questionsDoneNum = questionsDoneNum;
    }

    public String getIncorectQuestionNum() {
        return incorectQuestionNum;
    }

    public void setIncorectQuestionNum(String incorectQuestionNum) {
        this.incorectQuestionNum = incorectQuestionNum;
    }

    public String getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setTotalQuestionNum(String totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getAnswerResut() {
        return answerResut;
    }

    public void setAnswerResut(String answerResut) {
        this.answerResut = answerResut;
    }
}
