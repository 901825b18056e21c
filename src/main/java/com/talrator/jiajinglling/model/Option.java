/*
 * Describes one answer choice of a question as five strings that start empty and never become
 * null, because each setter stores an empty string in place of null.
 */
package com.talrator.jiajinglling.model;

public class Option {
    private String option = "";
    private String optionMessage = "";
    /**
     * The selection and result flags are strings, not booleans, so callers must compare them with
     * whatever marker text they store. An unset option reads as the empty string.
     */
    private String isSelect = "";
    private String isResult = "";
    private String questionNum = "";

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option == null ? "" : option;
    }

    public String getOptionMessage() {
        return optionMessage;
    }

    public void setOptionMessage(String optionMessage) {
        this.optionMessage = optionMessage == null ? "" : optionMessage;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect == null ? "" : isSelect;
    }

    public String getIsResult() {
        return isResult;
    }

    public void setIsResult(String isResult) {
        this.isResult = isResult == null ? "" : isResult;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum == null ? "" : questionNum;
    }
}
