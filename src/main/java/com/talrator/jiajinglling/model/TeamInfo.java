/*
 * Holds one team as an entry in a list: an id, a name, a slogan, a photo reference, a grade, and
 * the ints num and status, all plain mutable fields with no checks. The grade is an int, so
 * rankings compare it numerically.
 */
package com.talrator.jiajinglling.model;

public class TeamInfo {
    private int id;
    private String teamName;
    private String teamSlogan;
    private String teamPhoto;
    private int teamGrade;
    private int num;
    private int status;
    /**
     * This flag is separate from the team's own data and lets a list screen mark the entry the
     * user picked. It starts false for every new instance, so nothing shows as selected until
     * setSelect(true) runs.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamSlogan() {
        return teamSlogan;
    }

    public void setTeamSlogan(String teamSlogan) {
        this.teamSlogan = teamSlogan;
    }

    public String getTeamPhoto() {
        return teamPhoto;
    }

    public void setTeamPhoto(String teamPhoto) {
        this.teamPhoto = teamPhoto;
    }

    public int getTeamGrade() {
        return teamGrade;
    }

    public void setTeamGrade(int teamGrade) {
        this.teamGrade = teamGrade;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
