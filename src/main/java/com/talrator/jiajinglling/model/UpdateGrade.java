/*
 * Pairs a team id with a count of right answers. The constructor sets both at once, and the
 * setters let either one change afterwards.
 */
package com.talrator.jiajinglling.model;

public class UpdateGrade {
    private long teamId;
    private int rightCount;

    public UpdateGrade(long teamId, int rightCount) {
        this.teamId = teamId;
        this.rightCount = rightCount;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }
}
