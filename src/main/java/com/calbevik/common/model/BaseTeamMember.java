/*
 * Plain bean for one entry of TeamDetailResult's member list, holding teamLeader, avator and
 * nickName as the reply gives them; all three are references, so any the reply omits stay null.
 */
package com.calbevik.common.model;

public class BaseTeamMember {
    private Integer teamLeader;
    private String avator;
    private String nickName;

    public Integer getTeamLeader() {
        return teamLeader;
    }

    public void setTeamLeader(Integer teamLeader) {
        this.teamLeader = teamLeader;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
