/*
 * Plain holder for the five text values of a team to be created: app id, package name, team name,
 * photo and slogan. The constructor sets all five at once, and each has a getter and setter. No
 * value is checked, so nulls are stored as given.
 */
package com.talrator.jiajinglling.model;

public class CreateTeamInfo {
    private String appId;
    private String packageName;
    private String teamName;
    private String teamPhoto;
    private String teamSlogan;

    /**
     * All five parameters are Strings, so swapping two arguments still compiles but stores values
     * in the wrong fields.
     */
    public CreateTeamInfo(String appId, String packageName, String teamName, String teamPhoto, String teamSlogan) {
        this.appId = appId;
        this.packageName = packageName;
        this.teamName = teamName;
        this.teamPhoto = teamPhoto;
        this.teamSlogan = teamSlogan;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamPhoto() {
        return teamPhoto;
    }

    public void setTeamPhoto(String teamPhoto) {
        this.teamPhoto = teamPhoto;
    }

    public String getTeamSlogan() {
        return teamSlogan;
    }

    public void setTeamSlogan(String teamSlogan) {
        this.teamSlogan = teamSlogan;
    }
}
