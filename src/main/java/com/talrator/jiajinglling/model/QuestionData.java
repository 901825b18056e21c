/*
 * Stores one quiz question as a LitePal row: an int subject and type, four option texts, the
 * answer, an explanation and a picture reference. Extending LitePalSupport gives it the library's
 * persistence methods, and Serializable lets a question be handed between screens whole. Beside
 * this fixed content, result, answerResult and optionString are plain mutable strings, so the same
 * object can also carry the user's state for the question once it is loaded. Like every reference
 * field here, they stay null until set.
 */
package com.talrator.jiajinglling.model;

import org.litepal.crud.LitePalSupport;
import java.io.Serializable;

public class QuestionData extends LitePalSupport implements Serializable {
    private int subject;
    private String question;
    private int questionType;
    /**
     * There are exactly four option slots. A question with fewer options leaves the extra slots
     * null, because nothing gives them a default.
     */
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String answer;
    private String explanation;
    private String pic;
    /**
     * This questionNum is an int, while Option keeps its questionNum as a string, so matching the
     * two needs a conversion.
     */
    private int questionNum;
    private String result;
    private String answerResult;
    private String optionString;

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAnswerResult() {
        return answerResult;
    }

    public void setAnswerResult(String answerResult) {
        this.answerResult = answerResult;
    }

    public String getOptionString() {
        return optionString;
    }

    public void setOptionString(String optionString) {
        this.optionString = optionString;
    }
}
