package com.calbevik.common.model;

import java.util.List;

/**
 * Team detail payload with id, name, slogan, photo, status and member list, filled by Gson and
 * exposed through getters and setters. Every field is a reference type, so any the reply omits
 * stays null; baseTeamMemberList in particular is null rather than empty then and needs a check
 * before iterating.
 */
public class TeamDetailResult {
    private Long id;
    private String teamName;
    private String teamSlogan;
    private String teamPhoto;
    private Integer status;
    /**
     * Gson uses this declared generic type to build each element as a BaseTeamMember.
     */
    private List<BaseTeamMember> baseTeamMemberList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<BaseTeamMember> getBaseTeamMemberList() {
        return baseTeamMemberList;
    }

    public void setBaseTeamMemberList(List<BaseTeamMember> baseTeamMemberList) {
        this.baseTeamMemberList = baseTeamMemberList;
    }
}
